// Stand-in for Scoreloop's request observer.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController controller, Exception exception);
	void requestControllerDidReceiveResponse(RequestController controller);
}
