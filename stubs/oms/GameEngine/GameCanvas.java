// Stand-in for the maker's 2D engine (oms.GameEngine): the frame of sprites that a scene writes.
// There is no art: every sprite is a 32 x 32 box centred on the point where it is written.
package oms.GameEngine;

import java.util.ArrayList;
import java.util.List;

public class GameCanvas {
	public static final int ACT_SIZE = 32;

	// One sprite of a frame.
	public static class Sprite {
		public final int act, x, y, layer;
		public final float rotate, scale;

		Sprite(int act, int x, int y, int layer, float rotate, float scale) {
			this.act = act;
			this.x = x;
			this.y = y;
			this.layer = layer;
			this.rotate = rotate;
			this.scale = scale;
		}
	}

	private List<Sprite> mFrame = new ArrayList<Sprite>();
	private volatile List<Sprite> mShown = new ArrayList<Sprite>();
	volatile int mFade = 16;
	int mWidth = 320, mHeight = 480;
	float mScaleX = 1, mScaleY = 1;
	int mBackground;
	int mMaxLayer;
	int mBackgroundOffsetX, mBackgroundOffsetY;
	int mSpriteOffsetX, mSpriteOffsetY;
	int[] mViewRect = new int[4];

	public void LoadText(int res, int x, int y) {
		mBackground = res;
	}

	public void InitACT(int table, int res) {
	}

	public void SetMaxLogicLayer(int layers) {
		mMaxLayer = layers;
	}

	public void SetViewRect(int left, int top, int right, int bottom) {
		mViewRect = new int[] {left, top, right, bottom};
	}

	public void SetBackgroundDrawOffset(int x, int y) {
		mBackgroundOffsetX = x;
		mBackgroundOffsetY = y;
	}

	public void SetSpriteDrawOffset(int x, int y) {
		mSpriteOffsetX = x;
		mSpriteOffsetY = y;
	}

	public void ViewDark(int type) {
		mFade = 0;
	}

	public synchronized void WriteSprite(int act, int x, int y, int layer) {
		WriteSprite(act, x, y, layer, 0, 1);
	}

	public synchronized void WriteSprite(int act, int x, int y, int layer, float rotate, float scale) {
		if (act != 0) {
			mFrame.add(new Sprite(act, x, y, layer, rotate, scale));
		}
	}

	public synchronized void ClearACT() {
		mFrame.clear();
	}

	public void FreeAllACT() {
		ClearACT();
	}

	synchronized void EndFrame() {
		mShown = new ArrayList<Sprite>(mFrame);
	}

	// The last finished frame, as the view draws it.
	public List<Sprite> getShownFrame() {
		return mShown;
	}

	public boolean CHKACTTouch(int sAct, int sx, int sy, int dAct, int dx, int dy) {
		if (sAct == 0 || dAct == 0) {
			return false;
		}
		return Math.abs(sx - dx) < ACT_SIZE && Math.abs(sy - dy) < ACT_SIZE;
	}

	public boolean CHKACTTouch(int x, int y, int left, int up, int right, int down, int act, int ax, int ay) {
		if (act == 0) {
			return false;
		}
		int half = ACT_SIZE / 2;
		return x - left < ax + half && x + right > ax - half && y - up < ay + half && y + down > ay - half;
	}
}
