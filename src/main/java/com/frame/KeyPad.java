package com.frame;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

// 虚拟键盘: a game pad over the game; FrameActivity hands it each touch
public class KeyPad {

	static final int[] KEYS = { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
			KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER };
	static final String[] WORDS = { "Up", "Down", "Left", "Right", "OK" };
	// Key cells as (column, row) from the lower left, OK's column from the lower right
	static final int[][] CELLS = { {1, 3}, {1, 1}, {0, 2}, {2, 2}, {-2, 2} };

	public boolean isEnable = false;
	View mView;
	int mPressed = 0;

	public KeyPad(Activity activity, FrameLayout gameLayout) {
		mView = new View(activity) {
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			{ mPaint.setTextAlign(Paint.Align.CENTER); }
			@Override
			protected void onDraw(Canvas canvas) {
				for(int i = 0; i < KEYS.length; i++) {
					Rect rect = KeyRect(i);
					mPaint.setColor(KEYS[i] == mPressed ? Color.rgb(240, 140, 0) : Color.GRAY);
					canvas.drawRect(rect, mPaint);
					mPaint.setColor(Color.WHITE);
					mPaint.setTextSize(rect.height() / 3);
					canvas.drawText(WORDS[i], rect.exactCenterX(), rect.exactCenterY() + rect.height() / 9, mPaint);
				}
			}
		};
		mView.setVisibility(View.INVISIBLE);
		gameLayout.addView(mView);
	}

	public void ShowKeyPad() {
		mView.setVisibility(View.VISIBLE);
		isEnable = true;
	}

	public void HideKeyPad() {
		mView.setVisibility(View.INVISIBLE);
		isEnable = false;
	}

	Rect KeyRect(int i) {
		int size = Math.min(mView.getWidth(), mView.getHeight()) / 6;
		int left = CELLS[i][0] < 0 ? mView.getWidth() + CELLS[i][0] * size : CELLS[i][0] * size;
		int top = mView.getHeight() - CELLS[i][1] * size;
		return new Rect(left, top, left + size, top + size);
	}

	// True when the touch is on a key, whose down and up go to the game as message 4
	public boolean onTouchEvent(MotionEvent evt) {
		int key = 0;
		for(int i = 0; i < KEYS.length; i++)
			if(KeyRect(i).contains((int)evt.getX(), (int)evt.getY()))
				key = KEYS[i];
		int action = evt.getAction();
		// A held key is released wherever the finger lifts
		if(action == MotionEvent.ACTION_UP && mPressed != 0)
			key = mPressed;
		if(key == 0)
			return false;
		if(action == MotionEvent.ACTION_DOWN) {
			mPressed = key;
			GameMG.PostMessage(4, key, 1);
		}
		else if(action == MotionEvent.ACTION_UP) {
			mPressed = 0;
			GameMG.PostMessage(4, key, 0);
		}
		mView.invalidate();
		return true;
	}
}
