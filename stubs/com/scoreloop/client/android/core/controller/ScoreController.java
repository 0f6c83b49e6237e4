// Stand-in for the Scoreloop score service: holds the scores, best first, while the process lives,
// and answers the observer on the main thread after the request has returned.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Score;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScoreController extends RequestController {

	static final List<Score> mService = new ArrayList<Score>();
	public static boolean mUnreachable = false;	// set only by a test's own call

	final RequestControllerObserver mObserver;
	List<Score> mScores = null;

	public ScoreController(RequestControllerObserver observer) {
		mObserver = observer;
	}

	public void submitScore(final Score score) {
		Request(new Runnable() {
			public void run() {
				int i = 0;
				while(i < mService.size() && mService.get(i).getResult() >= score.getResult())
					i++;
				mService.add(i, score);
			}
		});
	}

	// The scores, best first, for getScores
	public void loadScores() {
		Request(new Runnable() {
			public void run() {
				mScores = new ArrayList<Score>(mService);
			}
		});
	}

	public List<Score> getScores() {
		return mScores;
	}

	void Request(final Runnable work) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if(mUnreachable) {
					mObserver.requestControllerDidFail(ScoreController.this, new IOException("score service unreachable"));
					return;
				}
				work.run();
				mObserver.requestControllerDidReceiveResponse(ScoreController.this);
			}
		});
	}
}
