// Stand-in for the AdWhirl ad banner: fetches no ad, shows a plain bar with the word "Ad".
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdWhirlLayout extends TextView {

	// setMaxHeight, inherited, caps the measured height
	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinWidth((int)(320 * density));
		setMinHeight((int)(50 * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(30, 90, 200));
		setTextColor(Color.WHITE);
		setText("Ad");
	}
}
