/*
 * Builds FrameActivity under Robolectric, lets the main looper run queued work, then walks every
 * window's view tree and prints one line per view. It asserts nothing.
 */
package com.frame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: runs FrameActivity as the launcher does and prints what is on screen.
// Not a test: run it with mvn -q test -Dtest=FrameStart
@RunWith(RobolectricTestRunner.class)
public class FrameStart {

	@Test
	public void Start() {
		Robolectric.buildActivity(FrameActivity.class).setup().get().onWindowFocusChanged(true);
		// Four seconds covers the 3 s online-config delay that FrameCase.Start also waits out, so
		// the ads that delay brings are on screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Each root view belongs to its own window, so dialogs print as trees separate from the
		// activity.
		for(View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			System.out.println("window:");
			Print(window, "  ");
		}
	}

	/**
	 * Depth-first, with two more spaces of indent per level. A line holds the class name, size in
	 * pixels, visibility (neither visible nor invisible prints "gone") and, for any TextView
	 * including buttons, its quoted text.
	 */
	static void Print(View view, String indent) {
		String vis = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
		String text = view instanceof TextView ? " \"" + ((TextView)view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + " " + vis + text);
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				Print(((ViewGroup)view).getChildAt(i), indent + "  ");
	}
}
