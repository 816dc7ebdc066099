/*
 * Plays the missions and shop screens with real touches. swipe moves the finger in eight steps one
 * frame apart, so the screen sees a drag rather than a jump. The tests cover done marks, a locked
 * page refusing Start, a finished page asking first, and the shop's scrolling, buying and
 * refusals. Mode 5 is the missions and mode 4 the shop.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Jobs 9 and 10: the missions and the shop, with the mistakes each screen checks for.
// Their Back and Start buttons sit at y 407, clear of the banner.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class TaskShopTest extends GameTestBase {
	void swipe(int fromX, int fromY, int toX, int toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 8; i++) {
			frames(1);
			// Steps use integer division. From x 250 to 60 the first step is 250 + (-190 * 1) / 8
			// = 227, and the eighth lands exactly on 60.
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 8, fromY + (toY - fromY) * i / 8);
		}
		frames(1);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void missionPagesSwipeMarkDoneAndLockedPagesRefuseStart() throws Exception {
		byte[] data = save(DAY, 3);
		// With the first two records of page 0 done, their marks show at y 132 and 164.
		data[TASKS] = data[TASKS + 1] = 1;
		writeSave(data);
		toMissions();
		assertTrue(shownAt(R.drawable.act_taskb20, 54, 132));
		assertTrue(shownAt(R.drawable.act_taskb20, 54, 164));
		// A left swipe turns to page 1, which stays locked here. Start then shows the refusal, and
		// (160, 270) closes it.
		swipe(250, 200, 60, 200);
		waitFor("page 2", () -> CCSave.TaskPage == 1 && shown(R.drawable.act_taskc00));
		frames(20);
		// 4 missions of page 1 less the 2 done
		assertTrue(shownAt(R.drawable.act_taskb02, 198, 145));
		tap(240, 407);
		waitFor("refusal", () -> shown(R.drawable.act_taskc03));
		tap(160, 270);
		waitFor("refusal closed", () -> CCGlobal.g_GameState == 32 && !shown(R.drawable.act_taskc03));
		key(KeyEvent.KEYCODE_BACK);
		waitScene(R.drawable.act_menua00);
	}

	@Test
	public void startOnACompletedPageAsksThenGoesToShop() throws Exception {
		byte[] data = save(DAY, 3);
		// All five rows of page 0 are done, so Start asks first, and (160, 244) goes on to the
		// shop.
		for (int row = 0; row < 5; row++) data[TASKS + row] = 1;
		writeSave(data);
		toMissions();
		tap(240, 407);
		waitFor("question", () -> shown(R.drawable.act_taskc02));
		tap(160, 244);
		waitScene(R.drawable.act_shopa05);
		assertEquals(4, CCGlobal.g_GameMode);
	}

	@Test
	public void shopScrollsAndBuyPaysDiscountedPriceAndRaisesLevel() throws Exception {
		writeSave(save(DAY, 3, COINS, 1000, VIP_LV, 1));
		toShop();
		// The list scrolls up until the first row is gone, then back down to its place at (72,
		// 67). Then (12, 52) buys from the first row, and (80, 407) confirms, raising Hat_LV to 1.
		swipe(160, 300, 160, 100);
		waitFor("list scrolled up", () -> !shown(R.drawable.act_shope00) && shown(R.drawable.act_shope12));
		swipe(160, 100, 160, 400);
		waitFor("list scrolled down", () -> shownAt(R.drawable.act_shope00, 72, 67));
		frames(5);
		tap(12, 52);
		waitFor("buy question", () -> shown(R.drawable.act_shopb04));
		frames(12);
		tap(80, 407);
		waitFor("bought", () -> CCSave.Hat_LV == 1 && CCGlobal.g_GameState == 32);
		// 100 coins less the VIP card's 5 %
		assertEquals(905, CCSave.CoinNum);
		frames(12);
		key(KeyEvent.KEYCODE_BACK);
		waitScene(R.drawable.act_taska00);
		assertEquals(5, CCGlobal.g_GameMode);
	}

	@Test
	public void shopSaysCoinsAreShortAndIgnoresTopLevel() throws Exception {
		writeSave(save(DAY, 3, COINS, 50, SHELL_LV, 5));
		toShop();
		// Row 3 lies at 52 + 3 * 62 = 238, and with Shell_LV at 5 a tap there opens nothing, so
		// the state stays 32. The hat at 100 coins is more than the 50 held, so (12, 52) shows the
		// coins-short dialog, and closing it changes nothing.
		tap(12, 52 + 3 * 62);
		frames(20);
		assertEquals(32, CCGlobal.g_GameState);
		tap(12, 52);
		waitFor("coins short", () -> shown(R.drawable.act_shopb03));
		frames(12);
		tap(240, 407);
		waitFor("closed", () -> CCGlobal.g_GameState == 32);
		assertEquals(50, CCSave.CoinNum);
		assertEquals(0, CCSave.Hat_LV);
	}

	@Test
	public void shopStartFlies() throws Exception {
		writeSave(save(DAY, 3));
		toShop();
		// The shop's Start goes straight to flight: mode 6, state 7.
		tap(240, 407);
		waitFor("flight", () -> CCGlobal.g_GameMode == 6 && CCGlobal.g_GameState == 7);
	}
}
