// Stand-in for the maker's 2D engine (oms.GameEngine), which is not to be had: no art and no
// sound device. It keeps the frame, the fades, the game thread's timing and its pause for real.
package oms.GameEngine;

import android.app.Activity;
import android.content.Context;

public class C_Lib {
	private static final int FADE_FRAMES = 16;

	private Context mContext;
	private Activity mActivity;
	private GameCanvas cCanvas;
	private C_Input cInput;
	private C_MediaManager cMediaManager;
	GameView cView;

	private long mFrameTime = 30;
	private long mFrameStart = System.nanoTime();
	private int mVBLCount = 0;
	private boolean mPaused = false;

	public C_Lib(Context context, int maxAct, int maxSprite, int maxLayer) {
		mContext = context;
		cCanvas = new GameCanvas();
		cInput = new C_Input();
		cMediaManager = new C_MediaManager(context);
	}

	public Context getMContext() {
		return mContext;
	}

	public void SetActivity(Activity activity) {
		mActivity = activity;
	}

	public Activity GetActivity() {
		return mActivity;
	}

	public GameCanvas getGameCanvas() {
		return cCanvas;
	}

	public C_Input getInput() {
		return cInput;
	}

	public C_MediaManager getMediaManager() {
		return cMediaManager;
	}

	public void setFrameReflashTime(int ms) {
		mFrameTime = ms;
	}

	public void SetCanvaseSize(int width, int height) {
		cCanvas.mWidth = width;
		cCanvas.mHeight = height;
	}

	public void SetCanvasScale(float scaleX, float scaleY) {
		cCanvas.mScaleX = scaleX;
		cCanvas.mScaleY = scaleY;
		cInput.SetScale(scaleX, scaleY);
		C_MultiTouch.SetScale(scaleX, scaleY);
	}

	public int getVBLCount() {
		return mVBLCount;
	}

	public void ClearACT() {
		cCanvas.ClearACT();
	}

	// Ends a frame: hands it to the view, sleeps out the period, and holds here while paused.
	public void WaitBLK() {
		cCanvas.EndFrame();
		mVBLCount++;
		if (cView != null) {
			cView.postInvalidate();
		}
		long rest = mFrameTime - (System.nanoTime() - mFrameStart) / 1000000;
		try {
			if (rest > 0) {
				Thread.sleep(rest);
			}
			synchronized (this) {
				while (mPaused) {
					wait();
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		mFrameStart = System.nanoTime();
	}

	public void ViewOpen(int type) {
		for (int i = 1; i <= FADE_FRAMES; i++) {
			cCanvas.mFade = i;
			WaitBLK();
		}
	}

	public void ViewDark(int type) {
		for (int i = FADE_FRAMES - 1; i >= 0; i--) {
			cCanvas.mFade = i;
			WaitBLK();
		}
	}

	public synchronized void onPause() {
		mPaused = true;
	}

	public synchronized void onResume() {
		mPaused = false;
		notifyAll();
	}
}
