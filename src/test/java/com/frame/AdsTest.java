/*
 * Tests how FrameActivity runs ads from online parameters: Airpush push ads, the PopActivity
 * pop-up, the MORE_APP_LINK targets, the menu key and the quit dialog. Parameters are stored
 * through FrameCase.Params before or after Start. Effects are read from the next started intent
 * and from the log lines that Airpush writes here, which Logged searches.
 */
package com.frame;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.mobclick.android.MobclickAgent;
import com.netstar.bartendermixgenius.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

// Push and pop-up ads, online config, more apps, quit dialog
public class AdsTest extends FrameCase {

	/**
	 * Airpush here logs each call under the tag Airpush; this looks for an exact message among the
	 * lines ShadowLog captured.
	 */
	static boolean Logged(String msg) {
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("Airpush"))
			if(item.msg.equals(msg))
				return true;
		return false;
	}

	/**
	 * FrameActivity keeps the pop-up's last display time here, in milliseconds, under
	 * last_pop_time.
	 */
	SharedPreferences PopPrefs() {
		return mActivity.getSharedPreferences("POP_ADS_KEY", Context.MODE_PRIVATE);
	}

	@Test
	public void PushAdsStartOnlyWhenOn() {
		Start("PUSH_ADS_FLAG", "yes");
		assertNull(mActivity.airpush);
		// "yes" leaves airpush null, while "On" creates it and calls startPushNotification with
		// false; other tests pass "ON", so letter case does not matter but the word does.
		Params("PUSH_ADS_FLAG", "On");
		mActivity.Open_PushAds();
		assertNotNull(mActivity.airpush);
		assertTrue(Logged("startPushNotification false"));
	}

	@Test
	public void PopAdsOpenOnceADayAndOncePerProcess() {
		// The first start shows the pop-up and stores the current time.
		Start("POP_ADS_FLAG", "ON");
		assertEquals(PopActivity.class.getName(), Started(NextStarted()));
		long shown = PopPrefs().getLong("last_pop_time", 0);
		assertTrue(System.currentTimeMillis() - shown < 60000);
		// A time of 0 still shows nothing, because havePopADS records that this process already
		// showed the pop-up.
		PopPrefs().edit().putLong("last_pop_time", 0).commit();
		mActivity.POP_ADS();
		assertNull(NextStarted());
		// Once that flag is cleared, only the time decides.
		FrameActivity.havePopADS = false;
		// 23 hours after the last show is too soon and 25 hours is enough, so the required gap
		// lies between them.
		PopPrefs().edit().putLong("last_pop_time", System.currentTimeMillis() - 23 * 3600000L).commit();
		mActivity.POP_ADS();
		assertNull(NextStarted());
		PopPrefs().edit().putLong("last_pop_time", System.currentTimeMillis() - 25 * 3600000L).commit();
		mActivity.POP_ADS();
		assertNotNull(NextStarted());
	}

	@Test
	public void PopAdsOffClosesAnOpenPopActivity() {
		// With the flag off, POP_ADS finishes the PopActivity that registered itself in
		// mPopActivity when it was created.
		Start("POP_ADS_FLAG", "off");
		PopActivity pop = Robolectric.buildActivity(PopActivity.class).create().get();
		mActivity.POP_ADS();
		assertTrue(pop.isFinishing());
	}

	@Test
	public void NewOnlineConfigRunsTheAdsAgain() {
		// A start with no parameters shows no ad. After parameters are stored, updateOnlineConfig
		// hands them to the listener FrameActivity registered, and both ads run without a restart.
		Start();
		assertNull(mActivity.airpush);
		assertNull(NextStarted());
		Params("PUSH_ADS_FLAG", "ON", "POP_ADS_FLAG", "ON");
		MobclickAgent.updateOnlineConfig(mActivity);
		assertNotNull(mActivity.airpush);
		assertEquals(PopActivity.class.getName(), Started(NextStarted()));
	}

	@Test
	public void MenuKeyOpensMoreApps() {
		Start();
		assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(Text(R.string.pub_url), Started(NextStarted()));
	}

	/**
	 * Returns the intent More_Link started, or null when it started none.
	 */
	Intent More(String link) {
		Params("MORE_APP_LINK", link);
		mActivity.More_Link();
		return NextStarted();
	}

	@Test
	public void MoreAppLinkBranches() {
		Start("PUSH_ADS_FLAG", "ON");
		// "off" opens pub_url; "AirPush" starts the smart wall and no activity; "more" opens
		// PopActivity; a package name opens its market details page; any other text opens a market
		// search by publisher.
		assertEquals(Text(R.string.pub_url), Started(More("off")));
		assertNull(More("AirPush"));
		assertTrue(Logged("startSmartWallAd"));
		assertEquals(PopActivity.class.getName(), Started(More("more")));
		assertEquals("market://details?id=com.some.game", Started(More("com.some.game")));
		assertEquals("market://search?q=pub:Some Maker", Started(More("Some Maker")));
	}

	@Test
	public void QuitDialog() {
		// Back is not consumed but opens a dialog. Negative only closes it. Neutral opens pub_url
		// without the smart wall. Positive finishes the activity and shows the smart wall, and the
		// pause after finishing ends the game.
		Start("PUSH_ADS_FLAG", "ON");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(Click(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertNull(NextStarted());
		assertFalse(mActivity.isFinishing());
		mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Text(R.string.pub_url), Started(NextStarted()));
		assertFalse(Logged("startSmartWallAd"));
		mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(mActivity.isFinishing());
		assertTrue(Logged("startSmartWallAd"));
		mController.pause();
		Idle();
		assertFalse(GameMG.isRunning);
	}
}
