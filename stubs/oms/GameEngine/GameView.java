// Stand-in for the maker's 2D engine (oms.GameEngine): the view that shows the last finished
// frame. With no art, the background and each sprite are blank placeholders.
package oms.GameEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameView extends View {
	private C_Lib cLib;
	private Paint mPaint = new Paint();

	public GameView(Context context) {
		super(context);
	}

	public void SetDraw(C_Lib lib) {
		cLib = lib;
		lib.cView = this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cLib == null) {
			return;
		}
		GameCanvas game = cLib.getGameCanvas();
		int light = 255 * game.mFade / 16;
		canvas.drawColor(Color.BLACK);
		canvas.save();
		canvas.scale(game.mScaleX, game.mScaleY);
		mPaint.setColor(Color.rgb(light / 2, light / 2, light / 2));
		canvas.drawRect(game.mBackgroundOffsetX, game.mBackgroundOffsetY,
				game.mBackgroundOffsetX + game.mWidth, game.mBackgroundOffsetY + game.mHeight, mPaint);
		List<GameCanvas.Sprite> sprites = new ArrayList<GameCanvas.Sprite>(game.getShownFrame());
		sprites.sort((a, b) -> a.layer - b.layer);
		mPaint.setColor(Color.rgb(light, light, light));
		mPaint.setStyle(Paint.Style.STROKE);
		for (GameCanvas.Sprite s : sprites) {
			float half = GameCanvas.ACT_SIZE * s.scale / 2;
			float x = s.x + game.mSpriteOffsetX;
			float y = s.y + game.mSpriteOffsetY;
			canvas.drawRect(x - half, y - half, x + half, y + half, mPaint);
		}
		mPaint.setStyle(Paint.Style.FILL);
		canvas.restore();
	}

	public void onPause() {
	}

	public void onResume() {
		invalidate();
	}

	public void onDestory() {
		cLib = null;
	}
}
