// Stand-in for the maker's 2D engine (oms.GameEngine): the view that shows the last finished
// frame. With no art, the background and each sprite are plain placeholders: a solid box in a
// colour of its own, with a word on each button's image; the pause screen's mask stays clear.
package oms.GameEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.games.RobotAdventure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends View {
	private static final int MASK = R.drawable.act_pausescr00;
	// The words on the buttons' images: touch targets and their on/off or pressed states.
	private static final Map<Integer, String> WORDS = new HashMap<Integer, String>();
	static {
		WORDS.put(R.drawable.act_menua01, "New Game");
		WORDS.put(R.drawable.act_menua02, "Continue");
		WORDS.put(R.drawable.act_menua03, "More");
		WORDS.put(R.drawable.act_menua06, "Help");
		WORDS.put(R.drawable.act_menua07, "Options");
		WORDS.put(R.drawable.act_menua08, "Sound on");
		WORDS.put(R.drawable.act_menua0a, "Sound off");
		WORDS.put(R.drawable.act_menua09, "Music on");
		WORDS.put(R.drawable.act_menua0b, "Music off");
		WORDS.put(R.drawable.act_menua0e, "Records");
		WORDS.put(R.drawable.act_menub03, "OK");
		WORDS.put(R.drawable.act_menub04, "No");
		WORDS.put(R.drawable.act_menub06, "Touch on");
		WORDS.put(R.drawable.act_menub08, "Touch off");
		WORDS.put(R.drawable.act_menub07, "Tilt on");
		WORDS.put(R.drawable.act_menub09, "Tilt off");
		WORDS.put(R.drawable.act_menub0a, "Close");
		WORDS.put(R.drawable.act_taska02, "Next");
		WORDS.put(R.drawable.act_taska03, "Back");
		WORDS.put(R.drawable.act_shopa02, "Start");
		WORDS.put(R.drawable.act_shopb01, "Buy");
		WORDS.put(R.drawable.act_shopb02, "Cancel");
		WORDS.put(R.drawable.act_pause01, "End");
		WORDS.put(R.drawable.act_pause02, "Resume");
		WORDS.put(R.drawable.act_pause03, "Pause");
		WORDS.put(R.drawable.act_over02, "OK");
		WORDS.put(R.drawable.act_over03, "Shop");
		WORDS.put(R.drawable.act_rate01, "Later");
		WORDS.put(R.drawable.act_rate02, "Rate");
		WORDS.put(R.drawable.act_ctrlbtn00, "Engine");
		WORDS.put(R.drawable.act_ctrlbtn01, "Engine");
		WORDS.put(R.drawable.act_ctrlbtn02, "Right");
		WORDS.put(R.drawable.act_ctrlbtn03, "Right");
		WORDS.put(R.drawable.act_ctrlbtn04, "Left");
		WORDS.put(R.drawable.act_ctrlbtn05, "Left");
	}

	private C_Lib cLib;
	private Paint mPaint = new Paint();
	private Paint mEdge = new Paint();
	// Words are white, edged in black.
	private Paint mWordEdge = new Paint();
	private Paint mWord = new Paint();

	public GameView(Context context) {
		super(context);
		mEdge.setStyle(Paint.Style.STROKE);
		mWordEdge.setStyle(Paint.Style.STROKE);
		mWordEdge.setStrokeWidth(3);
		mWord.setColor(Color.WHITE);
		for (Paint paint : new Paint[] {mWordEdge, mWord}) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(11);
		}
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
		mPaint.setColor(colour(game.mBackground, 0.35f));
		canvas.drawRect(game.mBackgroundOffsetX, game.mBackgroundOffsetY,
				game.mBackgroundOffsetX + game.mWidth, game.mBackgroundOffsetY + game.mHeight, mPaint);
		List<GameCanvas.Sprite> sprites = new ArrayList<GameCanvas.Sprite>(game.getShownFrame());
		sprites.sort((a, b) -> a.layer - b.layer);
		for (GameCanvas.Sprite s : sprites) {
			float half = GameCanvas.ACT_SIZE * s.scale / 2;
			float x = s.x + game.mSpriteOffsetX;
			float y = s.y + game.mSpriteOffsetY;
			if (s.act != MASK) {
				mPaint.setColor(colour(s.act, 0.9f));
				canvas.drawRect(x - half, y - half, x + half, y + half, mPaint);
			}
			mEdge.setColor(s.act == MASK ? Color.WHITE : Color.BLACK);
			canvas.drawRect(x - half, y - half, x + half, y + half, mEdge);
		}
		// Words go over every box, so that none is covered.
		for (GameCanvas.Sprite s : sprites) {
			String word = WORDS.get(s.act);
			if (word != null) {
				float x = s.x + game.mSpriteOffsetX;
				float y = s.y + game.mSpriteOffsetY + 4;
				canvas.drawText(word, x, y, mWordEdge);
				canvas.drawText(word, x, y, mWord);
			}
		}
		canvas.restore();
		canvas.drawColor(Color.argb(255 - light, 0, 0, 0));
	}

	// A colour of each image's own, far in hue from the images beside it in R.
	private static int colour(int res, float value) {
		return Color.HSVToColor(new float[] {(res & 0xFFFF) * 137.5f % 360, 0.5f, value});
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
