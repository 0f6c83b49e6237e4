// Stand-in for Scoreloop's score.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {

	final Double mResult;

	/**
	 * This stub drops the context map, unlike Scoreloop's Score, which keeps it.
	 */
	public Score(Double result, Map context) {
		mResult = result;
	}

	public Double getResult() {
		return mResult;
	}
}
