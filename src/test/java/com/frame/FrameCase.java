package com.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import com.mobclick.android.MobclickAgent;
import com.scoreloop.client.android.core.controller.ScoreController;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// What the tests share: the start, online parameters, and the static state they reset
@RunWith(RobolectricTestRunner.class)
public abstract class FrameCase {

	ActivityController<FrameActivity> mController;
	FrameActivity mActivity;

	@Before
	public void Reset() {
		MobclickAgent.setOnlineConfigureListener(null);
		FrameActivity.mAdBannerView = null;
		FrameActivity.havePopADS = false;
		FrameActivity.mPopActivity = null;
		ScoreController.mUnreachable = false;
		GameMG.isPressed = false;
		GameMG.mKey = GameMG.mTouchX = GameMG.mTouchY = 0;
	}

	// Online parameters as key, value pairs, where the Umeng stand-in keeps them
	static void Params(String... params) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("mobclick_online_config", Context.MODE_PRIVATE).edit();
		for(int i = 0; i < params.length; i += 2)
			editor.putString(params[i], params[i + 1]);
		editor.commit();
	}

	// Starts the game as the launcher does and runs past the 3 s online-config delay
	void Start(String... params) {
		Params(params);
		mController = Robolectric.buildActivity(FrameActivity.class).setup();
		mActivity = mController.get();
		mActivity.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void Touch(int action, float x, float y) {
		mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		Idle();
	}

	Intent NextStarted() {
		return shadowOf(mActivity).getNextStartedActivity();
	}

	// The activity class or the address that a started intent opens
	static String Started(Intent intent) {
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	static String Text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static AlertDialog Click(int button) {
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		Idle();
		return dialog;
	}
}
