/*
 * Tests the screens around the game: PopActivity, score submission, LeaderboardActivity, and
 * FrameActivity's rate, feedback and menu actions. ScoreController here keeps scores in a static
 * list and posts its answers to the main looper, so each step idles before checking. Setting
 * mUnreachable, which FrameCase resets, makes every request fail.
 */
package com.frame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netstar.bartendermixgenius.R;
import com.scoreloop.client.android.core.controller.ScoreController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

// Pop-up screen, score, leaderboard, rate, feedback, options menu
public class ScreensTest extends FrameCase {

	/**
	 * The activity's own root view is the first child of the content frame.
	 */
	static View Content(Activity activity) {
		return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Idling runs both the handler's message and the score service's posted answer, so the result
	 * dialogs exist when this returns.
	 */
	static void SubmitScore(double score) {
		FrameActivity.mSubmitScore = score;
		FrameActivity.mMSG_Handler.sendEmptyMessage(FrameActivity.UI_MSG.UI_MSG_SUBMIT_SCORE);
		Idle();
	}

	@Test
	public void PopActivityOpensThePublishersApps() {
		ActivityController<PopActivity> pop = Robolectric.buildActivity(PopActivity.class).setup();
		// Creating PopActivity registers it, and child 2 of its layout is the button.
		assertSame(pop.get(), FrameActivity.mPopActivity);
		((ViewGroup)Content(pop.get())).getChildAt(2).performClick();
		assertEquals(Text(R.string.pub_url), Started(shadowOf(pop.get()).getNextStartedActivity()));
		pop.pause().stop().destroy();
		assertNull(FrameActivity.mPopActivity);
	}

	@Test
	public void ScoreIsSubmitted() {
		Start();
		SubmitScore(20);
		// The progress dialog shown during the request is the first dialog and is closed once the
		// answer arrives. The latest dialog is the confirmation, after which the score is back to
		// 0 and mSubmitDialog is null.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		AlertDialog done = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(Text(R.string.score_submitted), shadowOf(done).getMessage());
		assertNull(FrameActivity.mSubmitDialog);
		assertEquals(0, FrameActivity.mSubmitScore, 0);
	}

	@Test
	public void LeaderboardListsTheScoresBestFirst() {
		Start();
		// The score service keeps scores best first, so 50 lists before 30. The positive button of
		// the latest confirmation opens the leaderboard.
		SubmitScore(30);
		SubmitScore(50);
		Click(AlertDialog.BUTTON_POSITIVE);
		Intent board = NextStarted();
		assertEquals(LeaderboardActivity.class.getName(), Started(board));
		// The leaderboard is built from the started intent, and the idle lets its load answer
		// arrive.
		Activity leaderboard = Robolectric.buildActivity(LeaderboardActivity.class, board).setup().get();
		Idle();
		ListView list = (ListView)Content(leaderboard);
		assertEquals("1.  50.0", list.getAdapter().getItem(0));
		assertEquals("2.  30.0", list.getAdapter().getItem(1));
	}

	@Test
	public void UnreachableServiceSaysSo() {
		Start();
		// With the service unreachable, submission shows the error with a too_bad button, and the
		// leaderboard falls back to its text message.
		ScoreController.mUnreachable = true;
		SubmitScore(10);
		AlertDialog error = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(Text(R.string.score_submit_error), shadowOf(error).getMessage());
		assertEquals(Text(R.string.too_bad), error.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertNull(FrameActivity.mSubmitDialog);
		Activity leaderboard = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
		Idle();
		assertTrue(Content(leaderboard) instanceof TextView);
	}

	@Test
	public void RateDialogOpensTheAppPage() {
		Start();
		// Negative only closes the dialog; positive opens app_url.
		mActivity.RateDialog();
		assertFalse(Click(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertNull(NextStarted());
		mActivity.RateDialog();
		Click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Text(R.string.app_url), Started(NextStarted()));
	}

	@Test
	public void FeedbackMailsTheDeveloper() {
		Start();
		mActivity.Feedback();
		// Feedback starts a chooser that wraps a mailto SENDTO intent; the subject joins the app
		// name, model, release and device with "+".
		Intent mail = NextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + Text(R.string.feedback_mail), mail.getDataString());
		assertEquals(Text(R.string.app_name) + "+" + Build.MODEL + "+" + Build.VERSION.RELEASE + "+" + Build.DEVICE,
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void OptionsMenuItems() {
		Start();
		// Item ids 0, 1 and 2 open PopActivity, pub_url and a chooser.
		mActivity.onOptionsItemSelected(new RoboMenuItem(0));
		assertEquals(PopActivity.class.getName(), Started(NextStarted()));
		mActivity.onOptionsItemSelected(new RoboMenuItem(1));
		assertEquals(Text(R.string.pub_url), Started(NextStarted()));
		mActivity.onOptionsItemSelected(new RoboMenuItem(2));
		assertEquals(Intent.ACTION_CHOOSER, NextStarted().getAction());
	}
}
