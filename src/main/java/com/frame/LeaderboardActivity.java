/*
 * Shows the score service's scores as a numbered list, or a line of text when loading fails.
 * onCreate only asks a ScoreController to load the scores. The screen is built only in the
 * observer's callbacks, so the activity has no content view until an answer arrives.
 */
package com.frame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.List;

// The score service's scores, best first
public class LeaderboardActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ScoreController(new RequestControllerObserver() {
			// The exception is not shown; a failed load always gives the same fixed message.
			public void requestControllerDidFail(RequestController controller, Exception exception) {
				TextView text = new TextView(LeaderboardActivity.this);
				text.setText("The leaderboard could not be loaded.");
				setContentView(text);
			}

			public void requestControllerDidReceiveResponse(RequestController controller) {
				List<String> lines = new ArrayList<String>();
				// Lines are numbered from the list's size so far. A first score with result 50
				// gives "1.  50.0", since the result is a Double.
				for(Score score : ((ScoreController)controller).getScores())
					lines.add((lines.size() + 1) + ".  " + score.getResult());
				ListView list = new ListView(LeaderboardActivity.this);
				list.setAdapter(new ArrayAdapter<String>(LeaderboardActivity.this, android.R.layout.simple_list_item_1, lines));
				setContentView(list);
			}
		}).loadScores();
	}
}
