/*
 * Robolectric tests of FrameActivity's game side: window setup, touches turned into GameMG touch
 * state, lifecycle and focus turned into messages 5, 6 and 7, orientation changes, the ad banner
 * and the keypad. GameMG.PostMessage only queues work on the main looper, so every input is
 * followed by an idle before GameMG's fields are checked. All tests except PortraitGame start
 * through FrameCase.Start.
 */
package com.frame;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.adwhirl.AdWhirlLayout;
import com.netstar.bartendermixgenius.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

// Start, touches, lifecycle, orientation, banner, keypad
public class GameTest extends FrameCase {

	// The window hides in one orientation and shows again in the other, the activity kept
	void AssertHiddenIn(ActivityController<FrameActivity> controller, int hidden, int shown) {
		// Robolectric leaves false what the host sets on resume; setVisible hides nothing without it
		ReflectionHelpers.setField(mActivity, "mVisibleFromServer", true);
		// The configuration is copied so that only orientation differs. assertSame shows the
		// activity handles the change itself instead of being recreated.
		Configuration config = new Configuration(mActivity.getResources().getConfiguration());
		config.orientation = hidden;
		controller.configurationChange(config);
		assertSame(mActivity, controller.get());
		assertEquals(View.INVISIBLE, mActivity.getWindow().getDecorView().getVisibility());
		config.orientation = shown;
		controller.configurationChange(config);
		assertEquals(View.VISIBLE, mActivity.getWindow().getDecorView().getVisibility());
	}

	@Test
	public void StartShowsGameHiddenKeypadAndBanner() {
		Start();
		assertTrue(mActivity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Masking with both flags checks that each is set, while other window flags cannot fail
		// the check.
		int flags = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, mActivity.getWindow().getAttributes().flags & flags);
		assertEquals(AudioManager.STREAM_MUSIC, mActivity.getVolumeControlStream());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mActivity.getRequestedOrientation());
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		// A landscape canvas is as wide as the display's long side and as high as its short side,
		// whatever orientation the emulated display reports.
		assertEquals(Math.max(metrics.widthPixels, metrics.heightPixels), GameMG.mCanvas.getWidth());
		assertEquals(Math.min(metrics.widthPixels, metrics.heightPixels), GameMG.mCanvas.getHeight());
		ViewGroup game = mActivity.findViewById(android.R.id.content);
		// The game view sits in a container that is the content frame's first child, and the
		// keypad view is added to the same container after it, so the keypad draws over the game.
		assertSame(GameMG.mGameView.getParent(), game.getChildAt(0));
		assertSame(GameMG.mGameView.getParent(), FrameActivity.mKeyPad.mView.getParent());
		assertEquals(View.INVISIBLE, FrameActivity.mKeyPad.mView.getVisibility());
		assertTrue(FrameActivity.mAdBannerView.isAttachedToWindow());
		ViewGroup ad = FrameActivity.mAdBannerView.findViewById(R.id.AdView);
		assertTrue(ad.getChildAt(0) instanceof AdWhirlLayout);
	}

	@Test
	public void PortraitGame() {
		// is_Landscape_Game must be set before setup, which creates the activity and picks the
		// orientation and canvas shape from it.
		ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class);
		controller.get().is_Landscape_Game = false;
		mActivity = controller.setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mActivity.getRequestedOrientation());
		assertTrue(GameMG.mCanvas.getWidth() < GameMG.mCanvas.getHeight());
		AssertHiddenIn(controller, Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT);
	}

	@Test
	public void TouchesReachTheGame() {
		Start();
		// 10.7 and 20.2 arrive as 10 and 20, because the coordinates are cut to int, not rounded.
		Touch(ACTION_DOWN, 10.7f, 20.2f);
		assertTrue(GameMG.isPressed);
		assertEquals(10, GameMG.mTouchX);
		assertEquals(20, GameMG.mTouchY);
		Touch(ACTION_MOVE, 30, 40);
		assertEquals(30, GameMG.mTouchX);
		Touch(ACTION_UP, 31, 41);
		assertFalse(GameMG.isPressed);
		assertEquals(41, GameMG.mTouchY);
		// A cancel is not passed on: mTouchX stays 31 from the preceding up.
		Touch(ACTION_CANCEL, 50, 60);
		assertEquals(31, GameMG.mTouchX);
	}

	@Test
	public void LifecycleReachesTheGame() {
		Start();
		Touch(ACTION_DOWN, 5, 5);
		// A held key is set directly through message 4, so the check after the pause can show that
		// the key was released.
		GameMG.PostMessage(4, KeyEvent.KEYCODE_DPAD_UP, 1);
		// Pause turns sound off and releases the touch and the key, as message 5 does; resume
		// turns sound back on.
		mController.pause();
		Idle();
		assertFalse(GameMG.isSoundOn);
		assertFalse(GameMG.isPressed);
		assertEquals(0, GameMG.mKey);
		mController.resume();
		Idle();
		assertTrue(GameMG.isSoundOn);
		// Losing window focus also turns sound off.
		mActivity.onWindowFocusChanged(false);
		Idle();
		assertFalse(GameMG.isSoundOn);
		mActivity.onWindowFocusChanged(true);
		// Stopping alone does not end the game; isRunning turns false only at a pause after
		// finish().
		mController.pause().stop();
		Idle();
		assertFalse(GameMG.isSoundOn);
		assertTrue(GameMG.isRunning);
		mController.restart().resume();
		mActivity.finish();
		mController.pause();
		Idle();
		assertFalse(GameMG.isRunning);
	}

	@Test
	public void MessagesAfterTheGameEndedChangeNothing() {
		Start();
		// Message 7 is handled first, so the touch and message 5 behind it are dropped: isPressed
		// stays false and isSoundOn stays true.
		GameMG.PostMessage(7, 0, 0);
		GameMG.PostMessage(1, 9, 9);
		GameMG.PostMessage(5, 0, 0);
		Idle();
		assertNull(GameMG.mCanvas);
		assertFalse(GameMG.isPressed);
		assertTrue(GameMG.isSoundOn);
	}

	@Test
	public void WindowHiddenInTheOtherOrientation() {
		Start();
		AssertHiddenIn(mController, Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE);
	}

	@Test
	public void BannerFollowsFocusAndGoesOnDestroy() {
		Start();
		// Losing focus hides the banner; ShowAdBanner and HideAdBanner are each followed by an
		// idle before their result is checked.
		View banner = FrameActivity.mAdBannerView;
		mActivity.onWindowFocusChanged(false);
		Idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		FrameActivity.ShowAdBanner();
		Idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		FrameActivity.HideAdBanner();
		Idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// Calling Create_AdBanner again keeps the existing banner rather than adding a second one.
		mActivity.Create_AdBanner(null);
		assertSame(banner, FrameActivity.mAdBannerView);
		// Destroy detaches the banner and clears the static field, so a later activity builds a
		// new banner.
		mController.pause().stop().destroy();
		Idle();
		assertNull(FrameActivity.mAdBannerView);
		assertFalse(banner.isAttachedToWindow());
	}

	@Test
	public void KeypadTakesTouchesOnItsKeys() {
		Start();
		// The keypad is shown through the UI message handler, the route the game uses to ask for
		// it.
		FrameActivity.mMSG_Handler.sendEmptyMessage(FrameActivity.UI_MSG.UI_MSG_SHOW_KEYPAD);
		Idle();
		assertTrue(FrameActivity.mKeyPad.isEnable);
		assertEquals(View.VISIBLE, FrameActivity.mKeyPad.mView.getVisibility());
		Rect up = FrameActivity.mKeyPad.KeyRect(0);
		// A touch on a key goes only to the keypad: mKey gets the key code while isPressed stays
		// false.
		Touch(ACTION_DOWN, up.centerX(), up.centerY());
		assertEquals(KeyEvent.KEYCODE_DPAD_UP, GameMG.mKey);
		assertFalse(GameMG.isPressed);
		Touch(ACTION_UP, up.centerX(), up.centerY());
		assertEquals(0, GameMG.mKey);
		FrameActivity.mMSG_Handler.sendEmptyMessage(FrameActivity.UI_MSG.UI_MSG_HIDE_KEYPAD);
		Idle();
		assertFalse(FrameActivity.mKeyPad.isEnable);
		assertEquals(View.INVISIBLE, FrameActivity.mKeyPad.mView.getVisibility());
	}

	@Test
	public void TouchesOffTheKeysOrWithTheKeypadHiddenReachTheGame() {
		Start();
		// With the keypad hidden, a touch on the OK cell reaches the game as a plain touch. Once
		// the keypad is shown, a point just right of and above OK lies off every key, so it also
		// reaches the game.
		Rect ok = FrameActivity.mKeyPad.KeyRect(4);
		Touch(ACTION_DOWN, ok.centerX(), ok.centerY());
		assertTrue(GameMG.isPressed);
		assertEquals(0, GameMG.mKey);
		Touch(ACTION_UP, ok.centerX(), ok.centerY());
		FrameActivity.mKeyPad.ShowKeyPad();
		Touch(ACTION_DOWN, ok.right + 1, ok.top - 1);
		assertTrue(GameMG.isPressed);
		assertEquals(0, GameMG.mKey);
	}
}
