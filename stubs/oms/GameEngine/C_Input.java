// Stand-in for the maker's 2D engine (oms.GameEngine): single touch and keys. The UI thread
// hands them in; the game thread takes in, once a frame, what came since its previous read.
package oms.GameEngine;

import java.util.HashSet;
import java.util.Set;

public class C_Input {
	private float mScaleX = 1, mScaleY = 1;
	private int mOffsetX, mOffsetY;

	private boolean mDown, mMove, mUp;
	private int mDownX, mDownY, mMoveX, mMoveY, mUpX, mUpY;
	private boolean mReadDown, mReadMove, mReadUp;
	private int mReadDownX, mReadDownY, mReadMoveX, mReadMoveY, mReadUpX, mReadUpY;

	private Set<Integer> mKeysUp = new HashSet<Integer>();
	private Set<Integer> mReadKeysUp = new HashSet<Integer>();

	synchronized void SetScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public synchronized void SetScreenOffset(int x, int y) {
		mOffsetX = x;
		mOffsetY = y;
	}

	private int gameX(int x) {
		return (int) (x / mScaleX) - mOffsetX;
	}

	private int gameY(int y) {
		return (int) (y / mScaleY) - mOffsetY;
	}

	public synchronized void SetTouchDown(int x, int y) {
		mDown = true;
		mDownX = gameX(x);
		mDownY = gameY(y);
	}

	public synchronized void SetTouchMove(int x, int y) {
		mMove = true;
		mMoveX = gameX(x);
		mMoveY = gameY(y);
	}

	public synchronized void SetTouchUp(int x, int y) {
		mUp = true;
		mUpX = gameX(x);
		mUpY = gameY(y);
	}

	public synchronized void onKeyDown(int code) {
	}

	public synchronized void onKeyUp(int code) {
		mKeysUp.add(code);
	}

	public synchronized void ReadTouch() {
		mReadDown = mDown;
		mReadMove = mMove;
		mReadUp = mUp;
		mReadDownX = mDownX;
		mReadDownY = mDownY;
		mReadMoveX = mMoveX;
		mReadMoveY = mMoveY;
		mReadUpX = mUpX;
		mReadUpY = mUpY;
		mDown = mMove = mUp = false;
	}

	public synchronized void ReadKeyBoard() {
		mReadKeysUp = mKeysUp;
		mKeysUp = new HashSet<Integer>();
	}

	public synchronized boolean CHKTouchDown() {
		return mReadDown;
	}

	public synchronized boolean CHKTouchMove() {
		return mReadMove;
	}

	public synchronized boolean CHKTouchUp() {
		return mReadUp;
	}

	public synchronized int GetTouchDownX() {
		return mReadDownX;
	}

	public synchronized int GetTouchDownY() {
		return mReadDownY;
	}

	public synchronized int GetTouchMoveX() {
		return mReadMoveX;
	}

	public synchronized int GetTouchMoveY() {
		return mReadMoveY;
	}

	public synchronized int GetTouchUpX() {
		return mReadUpX;
	}

	public synchronized int GetTouchUpY() {
		return mReadUpY;
	}

	public synchronized boolean CHKUpKey(int code) {
		return mReadKeysUp.contains(code);
	}
}
