// Stand-in for the maker's 2D engine (oms.GameEngine): touches of up to four pointers. The UI
// thread hands them in; the game thread takes in, once a frame, what came since its previous read.
package oms.GameEngine;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class C_MultiTouch {
	private static final int MAX = 4;
	private static float sScaleX = 1, sScaleY = 1;
	private static int sOffsetX, sOffsetY;

	// What one pointer sent: live on the UI thread, or as read for the game thread.
	private static class Pointer {
		boolean down, up, held;
		int downX, downY, upX, upY;
		List<int[]> moves = new ArrayList<int[]>();
	}

	private Pointer[] mLive = new Pointer[MAX];
	private Pointer[] mRead = new Pointer[MAX];

	public C_MultiTouch() {
		for (int i = 0; i < MAX; i++) {
			mLive[i] = new Pointer();
			mRead[i] = new Pointer();
		}
	}

	static synchronized void SetScale(float scaleX, float scaleY) {
		sScaleX = scaleX;
		sScaleY = scaleY;
	}

	public static synchronized void SetScreenOffset(int x, int y) {
		sOffsetX = x;
		sOffsetY = y;
	}

	private static synchronized int[] gamePoint(float x, float y) {
		return new int[] {(int) (x / sScaleX) - sOffsetX, (int) (y / sScaleY) - sOffsetY};
	}

	public synchronized boolean handleTouch(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				int id = event.getPointerId(i);
				if (id < MAX && mLive[id].held) {
					mLive[id].moves.add(gamePoint(event.getX(i), event.getY(i)));
				}
			}
			return true;
		}
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		if (id >= MAX) {
			return true;
		}
		Pointer p = mLive[id];
		int[] point = gamePoint(event.getX(index), event.getY(index));
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				p.down = p.held = true;
				p.downX = point[0];
				p.downY = point[1];
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				p.up = true;
				p.held = false;
				p.upX = point[0];
				p.upY = point[1];
				break;
		}
		return true;
	}

	public synchronized void ReadTouch() {
		for (int i = 0; i < MAX; i++) {
			Pointer live = mLive[i];
			Pointer read = new Pointer();
			read.down = live.down;
			read.up = live.up;
			read.held = live.held;
			read.downX = live.downX;
			read.downY = live.downY;
			read.upX = live.upX;
			read.upY = live.upY;
			read.moves = live.moves;
			mRead[i] = read;
			live.down = live.up = false;
			live.moves = new ArrayList<int[]>();
		}
	}

	public synchronized boolean CHKTouchDown() {
		for (Pointer p : mRead) {
			if (p.down) return true;
		}
		return false;
	}

	public synchronized boolean CHKTouchMove() {
		for (Pointer p : mRead) {
			if (!p.moves.isEmpty()) return true;
		}
		return false;
	}

	public synchronized boolean CHKTouchUp() {
		for (Pointer p : mRead) {
			if (p.up) return true;
		}
		return false;
	}

	public synchronized int getTouchDownId(int i) {
		return mRead[i].down ? i : -1;
	}

	public synchronized int getTouchDownX(int i) {
		return mRead[i].downX;
	}

	public synchronized int getTouchDownY(int i) {
		return mRead[i].downY;
	}

	public synchronized int getTouchUpId(int i) {
		return mRead[i].up ? i : -1;
	}

	public synchronized int getTouchUpX(int i) {
		return mRead[i].upX;
	}

	public synchronized int getTouchUpY(int i) {
		return mRead[i].upY;
	}

	public synchronized int getTouchMoveId(int i) {
		return mRead[i].held ? i : -1;
	}

	public synchronized int getTouchMoveCount(int i) {
		return mRead[i].moves.size();
	}

	public synchronized int getTouchMoveX(int i, int k) {
		return mRead[i].moves.get(k)[0];
	}

	public synchronized int getTouchMoveY(int i, int k) {
		return mRead[i].moves.get(k)[1];
	}
}
