// Stand-in for the Airpush push and smart-wall ads: logs each call and shows no ad.
package com.piBWdzR.zbbONLF119368;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context) {
		Log.i("Airpush", "created");
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification " + test);
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd");
	}
}
