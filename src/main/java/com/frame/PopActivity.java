/*
 * Shows a screen promoting the publisher's other apps: the app icon, a line of text and a button
 * that opens the pub_url string. While it exists it is registered in FrameActivity.mPopActivity,
 * and onDestroy clears it, so FrameActivity can reach and close an open pop-up.
 */
package com.frame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netstar.bartendermixgenius.R;

// 弹出更多: the publisher's other apps
public class PopActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While open, POP_ADS can close it
		FrameActivity.mPopActivity = this;

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.icon);
		layout.addView(icon);
		TextView text = new TextView(this);
		text.setText("More games from our publisher");
		layout.addView(text);
		// The button is the layout's third child (index 2), which ScreensTest clicks by position;
		// adding a view before it shifts that index.
		Button more = new Button(this);
		more.setText("More Games");
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The address is read from resources at click time, and ACTION_VIEW lets the
				// system choose the app that opens it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pub_url))));
			}
		});
		layout.addView(more);
		setContentView(layout);
	}

	@Override
	public void onDestroy() {
		// Clearing the static field keeps it from holding a destroyed activity.
		FrameActivity.mPopActivity = null;
		super.onDestroy();
	}
}
