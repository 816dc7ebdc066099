/*
 * Drives the flight scene through the real screen. Each test writes a save file, walks menu,
 * missions and shop with toFlight, then sends taps, holds, keys or sensor events while polling
 * static game state and the sprites drawn. As the waits use them, mode 6 is flight, state 7
 * flying, 11 paused and 13 the flight's end.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCTime;
import com.games.RobotAdventure.Scene.CCSceneTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// Jobs 11 to 14, 16 and the flight's banner (19). In flight the banner is at the top: the pause
// button sits 48 lower (CCGameInfo.m_AdSetOff_Y); the engine button is at (285, 440).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class FlightTest extends GameTestBase {
	/**
	 * The 20 frames after the flight state appears give the scene time to settle before the first
	 * touch arrives.
	 */
	void toFlight() {
		toShop();
		tap(240, 407);
		waitFor("flight", () -> CCGlobal.g_GameMode == 6 && CCGlobal.g_GameState == 7);
		frames(20);
	}

	/**
	 * Keeps the finger down for the given number of game frames, so steering or thrust acts that
	 * long. The two frames after the release let the game read the up event before the caller
	 * checks anything.
	 */
	void hold(int x, int y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(frames);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	void waitState(int state) {
		waitFor("game state " + state, () -> CCGlobal.g_GameState == state);
	}

	// Pause, End.
	void endFlight() {
		tap(300, 128);
		waitState(11);
		// The 12 frames let the pause screen open before its End button at (240, 390) is hit.
		frames(12);
		tap(240, 390);
	}

	@Test
	public void flightShowsDayClimbsOnEngineAndTurns() throws Exception {
		writeSave(save(DAY, 2));
		toFlight();
		assertTrue(shown(R.drawable.act_day0b));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		// Engine_FT is the fuel. Holding the engine button must burn some of it while the screen
		// climbs past 10.
		int fuel = CCAircraft.Engine_FT;
		touch(MotionEvent.ACTION_DOWN, 285, 440);
		waitFor("climb", () -> CCGlobal.g_SCRPULL_Y > 10);
		touch(MotionEvent.ACTION_UP, 285, 440);
		assertTrue(CCAircraft.Engine_FT < fuel);
		float angle = CCAircraft.Aircraft_Angle;
		// A hold at the bottom left must turn the aircraft by more than 5 one way, and one at
		// (120, 450) by more than 5 back the other way.
		hold(35, 450, 10);
		assertTrue(CCAircraft.Aircraft_Angle < angle - 5);
		angle = CCAircraft.Aircraft_Angle;
		hold(120, 450, 10);
		assertTrue(CCAircraft.Aircraft_Angle > angle + 5);
	}

	@Test
	public void pauseResumesAndEndsTheFlight() throws Exception {
		writeSave(save(DAY, 2));
		toFlight();
		tap(300, 128);
		waitState(11);
		waitFor("pause screen", () -> shown(R.drawable.act_pause00));
		tap(80, 390);
		waitState(7);
		// Back toggles between flying and paused. Pausing the activity pauses the game too, which
		// is state 11.
		key(KeyEvent.KEYCODE_BACK);
		waitState(11);
		key(KeyEvent.KEYCODE_BACK);
		waitState(7);
		controller.pause();
		assertEquals(11, CCGlobal.g_GameState);
		controller.resume();
		frames(5);
		// After the resume, End on the pause screen must still lead to the results.
		tap(240, 390);
		waitFor("results", () -> shown(R.drawable.act_over00));
	}

	@Test
	public void firstDayFlightAfterHelpPausesOnLeaving() {
		// The default save is day 1, so a help screen comes before the flight. The game gets 40
		// frames before a tap in the middle dismisses it.
		toShop();
		tap(240, 407);
		waitMode(6);
		frames(40);
		tap(160, 240);
		waitFor("flight", () -> CCGlobal.g_GameState == 7);
		frames(20);
		controller.pause();
		assertEquals(11, CCGlobal.g_GameState);
	}

	@Test
	public void landingEndsFlightPaysCoinsKeepsBestAndLeadsOn() throws Exception {
		writeSave(save(DAY, 2, COINS, 40));
		toFlight();
		// The engine runs for 30 frames, then the flight goes on until it ends on its own in state
		// 13.
		hold(285, 440, 30);
		waitState(13);
		waitFor("results", () -> shown(R.drawable.act_over00));
		int seconds = CCTime.hh * 3600 + CCTime.mm * 60 + CCTime.ss;
		// The results' pay at the starting levels: a tenth of the best height, 6 coins a diamond,
		// one a second flown and the missions' reward. For example, 1234 high, 2 diamonds and 20 s
		// give 123 + 12 + 20 plus the reward.
		int paid = (int) (CCAircraft.Max_Hight * 0.1) + CCAircraft.DiamondNum * 6 + seconds + CCSceneTask.m_TaskPrise;
		assertTrue(CCAircraft.Max_Hight > 0);
		assertEquals(40 + paid, CCSave.CoinNum);
		assertEquals(CCAircraft.Max_Hight, CCSave.BestHeight);
		// Opens the records from the results. Back must return to the results, and the second
		// assertion on CoinNum proves the flight was not paid twice.
		tap(255, 158);
		waitScene(R.drawable.act_record00);
		key(KeyEvent.KEYCODE_BACK);
		waitFor("results again", () -> CCGlobal.g_GameMode == 6 && shown(R.drawable.act_over00));
		frames(20);
		assertEquals(40 + paid, CCSave.CoinNum);
		// This results button leads to the shop (mode 4). The one at (240, 350) leads to the
		// missions.
		tap(80, 350);
		waitScene(R.drawable.act_shopa05);
		assertEquals(4, CCGlobal.g_GameMode);
	}

	@Test
	public void resultsOkGoesToMissions() throws Exception {
		writeSave(save(DAY, 2));
		toFlight();
		endFlight();
		waitFor("results", () -> shown(R.drawable.act_over00));
		frames(12);
		tap(240, 350);
		waitScene(R.drawable.act_taska00);
	}

	@Test
	public void rateAsksAfterEnoughFlightsAndOpensMarket() throws Exception {
		// Day 9 on task page 2, with the first 12 mission records marked done. g_BegCount is
		// raised just before the flight ends so that the end asks for a rating.
		byte[] data = save(DAY, 9, TASK_PAGE, 2);
		for (int i = 0; i < 12; i++) data[TASKS + i] = 1;
		writeSave(data);
		toFlight();
		CCGlobal.g_BegCount = 8;
		endFlight();
		waitFor("rate question", () -> shown(R.drawable.act_rate00));
		frames(12);
		// Yes sets RateFlag and starts a market intent for the game's package; the results follow.
		tap(100, 352);
		waitFor("rated", () -> CCSave.RateFlag == 1);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.games.RobotAdventure", market.getDataString());
		waitFor("results", () -> shown(R.drawable.act_over00));
	}

	void tiltFlight(int controlType) throws Exception {
		// The accelerometer must be added before toFlight launches the game, because
		// CCAccelerometer looks up the default sensor only in its constructor. The save chooses
		// the control type. With the engine held, one reading of (5, 0, 9) is sent. In tilt mode
		// the aircraft must turn by more than 5 within 10 frames. In touch mode its angle must
		// stay within 0.01.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		writeSave(save(DAY, 2, CONTROL, controlType));
		toFlight();
		touch(MotionEvent.ACTION_DOWN, 285, 440);
		waitFor("engine on", () -> CCAircraft.EngineEnable);
		float angle = CCAircraft.Aircraft_Angle;
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {5, 0, 9}).build());
		frames(10);
		touch(MotionEvent.ACTION_UP, 285, 440);
		if (controlType == CCSave.CTRL_TILT) {
			assertTrue(CCAircraft.Aircraft_Angle < angle - 5);
		} else {
			assertEquals(angle, CCAircraft.Aircraft_Angle, 0.01);
		}
	}

	@Test
	public void tiltControlSteersWithTheAccelerometer() throws Exception {
		tiltFlight(CCSave.CTRL_TILT);
	}

	@Test
	public void touchControlIgnoresTheAccelerometer() throws Exception {
		tiltFlight(CCSave.CTRL_TOUCH);
	}
}
