// Stand-in for the maker's 2D engine (oms.GameEngine): the base of the game's moving objects,
// with 16.16 fixed-point motion and a frame animation read from the subclass's tables.
package oms.GameEngine;

public abstract class GameEvent {
	// The state of one object.
	public static class EVENT {
		public boolean Valid;
		public int Flag, Ctrl, Attrib, Status;
		public int XVal, YVal, XInc, YInc;
		public int DispX, DispY;
		public int ACTIdx;
		public int[][] ACTPtr;
		public int[][] EVTPtr;
	}

	public EVENT EVT = new EVENT();
	private int mFrame, mTick;
	private boolean mACTEnd;

	public abstract void EVTRUN();

	public void MakeEVENT(int x, int y, int ctrl) {
		EVT.Valid = true;
		EVT.Flag = EVT.Attrib = EVT.Status = 0;
		EVT.XVal = x << 16;
		EVT.YVal = y << 16;
		EVT.XInc = EVT.YInc = 0;
		EVT.DispX = EVT.DispY = EVT.ACTIdx = 0;
		SetEVTCtrl(ctrl, 0);
	}

	public void EVTCLR() {
		EVT.Valid = false;
	}

	public void SetEVTCtrl(int ctrl, int n) {
		EVT.Ctrl = ctrl;
		mFrame = mTick = 0;
		mACTEnd = false;
	}

	public boolean CHKEVTACTEnd() {
		return mACTEnd;
	}

	public void ExecEVT(GameCanvas canvas) {
		if (EVT.Valid) {
			EVTRUN();
		}
	}

	public void ExecRUN(GameCanvas canvas) {
		if (!EVT.Valid) {
			return;
		}
		EVT.XVal += EVT.XInc;
		EVT.YVal += EVT.YInc;
		int[] row = EVT.EVTPtr[EVT.Ctrl];
		EVT.ACTIdx = EVT.ACTPtr[EVT.Ctrl][mFrame];
		if (++mTick >= row[6]) {
			mTick = 0;
			if (mFrame + 1 < row[7]) {
				mFrame++;
			} else {
				mACTEnd = true;
			}
		}
	}

	public void ShowEVENT(GameCanvas canvas) {
		if (!EVT.Valid) {
			return;
		}
		if ((EVT.Status & 0x800) != 0) {
			canvas.WriteSprite(EVT.ACTIdx, EVT.DispX, EVT.DispY, EVT.Attrib);
		} else {
			canvas.WriteSprite(EVT.ACTIdx, EVT.XVal >> 16, EVT.YVal >> 16, EVT.Attrib);
		}
	}
}
