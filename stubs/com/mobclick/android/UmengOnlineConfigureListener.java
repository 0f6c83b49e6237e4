// Stand-in for Umeng's online parameter listener.
package com.mobclick.android;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
