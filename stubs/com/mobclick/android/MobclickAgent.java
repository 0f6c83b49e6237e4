// Stand-in for Umeng's analytics and online parameters: reports go nowhere; the parameters are
// those cached on the device, in the SharedPreferences file "mobclick_online_config".
package com.mobclick.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class MobclickAgent {

	static UmengOnlineConfigureListener mListener = null;

	static SharedPreferences Params(Context context) {
		return context.getSharedPreferences("mobclick_online_config", Context.MODE_PRIVATE);
	}

	public static void onError(Context context) {}
	public static void update(Context context) {}
	public static void onPause(Context context) {}
	public static void onResume(Context context) {}

	public static String getConfigParams(Context context, String key) {
		return Params(context).getString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		mListener = listener;
	}

	// Hands all stored parameters to the listener
	public static void updateOnlineConfig(Context context) {
		if(mListener != null)
			mListener.onDataReceived(new JSONObject(Params(context).getAll()));
	}
}
