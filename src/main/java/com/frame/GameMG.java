package com.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// 创建绘图管理类: the game canvas, and the messages that reach the game
public class GameMG {

	public static View mGameView = null;
	public static Bitmap mCanvas = null;

	// State the game reads
	public static int mTouchX = 0, mTouchY = 0;
	public static boolean isPressed = false;
	public static int mKey = 0;	// held key, 0 for none
	public static boolean isSoundOn = true;
	public static boolean isRunning = false;

	static Handler mHandler = new Handler(Looper.getMainLooper());

	public void InitGameMG(Context context, int sdkVersion, int width, int height, Bitmap.Config config) {
		mCanvas = Bitmap.createBitmap(width, height, config);
		isRunning = true;
		// Draws the canvas scaled to the view; takes no touch
		mGameView = new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				if(mCanvas != null)
					canvas.drawBitmap(mCanvas, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}
		};
	}

	// Handled in order on the main thread
	public static void PostMessage(final int msg, final int x, final int y) {
		mHandler.post(new Runnable() {
			public void run() {
				HandleMessage(msg, x, y);
			}
		});
	}

	static void HandleMessage(int msg, int x, int y) {
		// 7 ended the game: later messages are ignored
		if(!isRunning)
			return;
		switch(msg) {
		case 1:	// 按下
		case 2:	// 抬起
		case 3:	// 移动
			isPressed = msg != 2;
			mTouchX = x;
			mTouchY = y;
			break;
		case 4:	// keypad: key x, y 1 down, 0 up
			mKey = y == 1 ? x : 0;
			break;
		case 5:	// 失去焦点: sound off, held touch and key released
			isSoundOn = false;
			isPressed = false;
			mKey = 0;
			break;
		case 6:
			isSoundOn = true;
			break;
		case 7:	// 结束游戏
			isRunning = false;
			mCanvas.recycle();
			mCanvas = null;
			break;
		}
		if(mGameView != null)
			mGameView.invalidate();
	}
}
