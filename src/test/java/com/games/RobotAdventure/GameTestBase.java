/*
 * A harness that plays the game as the player does: it builds save files byte by byte, launches
 * main and turns taps and keys into dispatched events. The game runs its own thread in real time,
 * so every check goes through waitFor, which polls a condition while letting the main looper run.
 * frames counts the engine's VBL ticks. The to* helpers chain menu, missions and shop, each
 * waiting for its scene.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.RobotAdventure.Data.CCGlobal;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import oms.GameEngine.GameCanvas;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Launches the game as Robolectric's host and plays it as a player does, in real time.
public abstract class GameTestBase {
	// Offsets in Robot00.ini, in the order of CCSave.SaveBuff.
	static final int SOUND = 8, MUSIC = 9, TASKS = 11, BEST_HEIGHT = 650, ENGINE_LV = 670, SHELL_LV = 678,
			VIP_LV = 714, COINS = 734, TASK_PAGE = 742, DAY = 746, CONTROL = 750;

	ActivityController<main> controller;
	main activity;

	// A save file as CCSave.InitData leaves it, with the given ints (offset, value, ...) written over.
	static byte[] save(int... offsetValues) {
		// 754 bytes is the full save length, which SaveTest also checks. Every field is a
		// little-endian int, except the single bytes at 8, 9 and 10.
		ByteBuffer b = ByteBuffer.allocate(754).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0, 1000).putInt(4, 43690).put(SOUND, (byte) 1).put(MUSIC, (byte) 1).put(10, (byte) 1);
		b.putInt(ENGINE_LV, 1).putInt(DAY, 1);
		// Arguments come in pairs, and each pair writes 4 bytes. save(DAY, 2, COINS, 40) writes 2
		// at 746 and 40 at 734. An odd count or an offset past 750 throws.
		for (int i = 0; i < offsetValues.length; i += 2) {
			b.putInt(offsetValues[i], offsetValues[i + 1]);
		}
		return b.array();
	}

	static void writeSave(byte[] data) throws Exception {
		// Mode 0 is MODE_PRIVATE, which replaces any earlier file.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("Robot00.ini", 0)) {
			out.write(data);
		}
	}

	void launch() {
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	@After
	public void pauseGame() throws Exception {
		if (controller != null) {
			controller.pause();
			Thread.sleep(100);
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Fails after 15 s, naming what was awaited. Each pass runs the UI work that has been
		// posted, advances Robolectric's clock by 10 ms and sleeps 10 ms of real time so that the
		// game thread moves on.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A final idle runs any UI work posted as the condition turned true, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static GameCanvas.Sprite find(int act) {
		// Scans the sprites of the last frame shown and returns the first with that act, or null
		// if there is none.
		for (GameCanvas.Sprite s : C_OPhoneApp.cLib.getGameCanvas().getShownFrame()) {
			if (s.act == act) return s;
		}
		return null;
	}

	static boolean shown(int act) {
		return find(act) != null;
	}

	static boolean shownAt(int act, int x, int y) {
		for (GameCanvas.Sprite s : C_OPhoneApp.cLib.getGameCanvas().getShownFrame()) {
			if (s.act == act && s.x == x && s.y == y) return true;
		}
		return false;
	}

	// Waits until the scene that draws act is running and has faded in.
	static void waitScene(int act) {
		waitFor("sprite " + act, () -> shown(act));
		frames(18);
	}

	static void frames(int n) {
		// The count is relative: if 100 frames have passed, frames(20) waits for 120.
		int end = C_OPhoneApp.cLib.getVBLCount() + n;
		waitFor(n + " frames", () -> C_OPhoneApp.cLib.getVBLCount() >= end);
	}

	static void waitMode(int mode) {
		waitFor("game mode " + mode, () -> CCGlobal.g_GameMode == mode);
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Both the down time and the event time are now, with meta state 0. At mdpi one dp is one
		// pixel, so the coordinates are the 320 by 480 screen's.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(int x, int y) {
		// The down and the up go in back to back, so the game may read both in the same frame.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	// Launches and waits for the main menu.
	void toMenu() {
		launch();
		waitScene(R.drawable.act_menua00);
	}

	// Menu, Continue: the missions.
	void toMissions() {
		toMenu();
		tap(160, 353);
		waitScene(R.drawable.act_taska00);
	}

	// Missions, Start: the shop.
	void toShop() {
		toMissions();
		tap(240, 407);
		waitScene(R.drawable.act_shopa05);
	}
}
