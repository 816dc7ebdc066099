/*
 * Checks each main-menu button from touch to effect. Each test launches to the menu, taps a spot
 * and waits for the sprite, game state or media change it causes. Settings are then read back from
 * the save file, which the game writes when the activity pauses. Mode 3 is the menu, and state 32
 * is what a screen returns to when its dialog closes.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MoreGames.API.MoreGames;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;

import java.io.FileInputStream;
import java.security.Permission;

import oms.GameEngine.C_MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Jobs 1 to 8, 17, 18 and 19 of the main menu. The banner is at the bottom: the buttons at the
// bottom edge sit 48 higher (CCPUB.getADOffset).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class MenuTest extends GameTestBase {
	static byte[] savedFile() throws Exception {
		// Reads the whole save and throws if the file is absent.
		try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput("Robot00.ini")) {
			return in.readAllBytes();
		}
	}

	@Test
	public void launchReachesMenuWithMusicAndBanner() {
		toMenu();
		assertEquals(3, CCGlobal.g_GameMode);
		// Channel 0 carries the menu music.
		assertTrue(C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(0));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(CCGlobal.g_isAD);
		assertTrue(shownAt(R.drawable.act_menua06, 30, 407));
	}

	@Test
	public void soundButtonTogglesSoundAndIsSaved() throws Exception {
		toMenu();
		// The icon at (290, 367) switches from act_menua08 to act_menua0a and the sound goes off.
		// The pause writes 0 into the save's SOUND byte, and a second tap turns the sound back on.
		tap(290, 367);
		waitFor("sound off icon", () -> shownAt(R.drawable.act_menua0a, 290, 367));
		assertFalse(C_OPhoneApp.cLib.getMediaManager().GetSoundStatus());
		controller.pause();
		assertEquals(0, savedFile()[SOUND]);
		controller.resume();
		tap(290, 367);
		waitFor("sound on icon", () -> shownAt(R.drawable.act_menua08, 290, 367));
		assertTrue(C_OPhoneApp.cLib.getMediaManager().GetSoundStatus());
	}

	@Test
	public void musicButtonStopsAndRestartsMenuMusic() throws Exception {
		toMenu();
		C_MediaManager media = C_OPhoneApp.cLib.getMediaManager();
		// The music button stops channel 0, writes 0 into the MUSIC byte on pause, and starts the
		// music again on the second tap.
		tap(290, 407);
		waitFor("music off icon", () -> shownAt(R.drawable.act_menua0b, 290, 407));
		assertFalse(media.CH_MediaIsPlaying(0));
		controller.pause();
		assertEquals(0, savedFile()[MUSIC]);
		controller.resume();
		tap(290, 407);
		waitFor("music on", () -> media.CH_MediaIsPlaying(0));
		assertTrue(media.GetMediaStatus());
	}

	@Test
	public void optionsButtonOpensOptionsAndTiltIsSaved() throws Exception {
		toMenu();
		tap(290, 327);
		waitFor("options dialog", () -> shown(R.drawable.act_menub05));
		// In the options dialog, (160, 280) picks tilt, which also turns on the accelerometer, and
		// (242, 304) closes the dialog. The assertion reads only the low byte of the little-endian
		// int at CONTROL.
		tap(160, 280);
		waitFor("tilt chosen", () -> CCSave.ControlType == CCSave.CTRL_TILT);
		assertTrue(CCGlobal.accelerometerEnabled);
		tap(242, 304);
		waitFor("options closed", () -> CCGlobal.g_GameState == 32);
		controller.pause();
		assertEquals(1, savedFile()[CONTROL]);
	}

	@Test
	public void helpReturnsToMenuOnTouchOrBack() {
		toMenu();
		// Help is mode 9. Both a tap and Back return to mode 3, each after 40 frames on the help
		// screen.
		tap(30, 407);
		waitMode(9);
		frames(40);
		tap(160, 240);
		waitMode(3);
		waitScene(R.drawable.act_menua00);
		tap(30, 407);
		waitMode(9);
		frames(40);
		key(KeyEvent.KEYCODE_BACK);
		waitMode(3);
	}

	@Test
	public void recordsShowOneCardPerOutfitSwipedSideways() {
		toMenu();
		tap(30, 367);
		waitScene(R.drawable.act_record00);
		// The records open on card 1. The cards sit 161 - 55 = 106 apart, so the engine card
		// passing x = 55 - 106 = -51 means the row slid by more than one card.
		assertEquals(1, CCSave.ArmsRecord_Idx);
		assertTrue(shownAt(R.drawable.act_engine00, 55, 250));
		assertTrue(shownAt(R.drawable.act_shopc1d, 161, 250));
		touch(android.view.MotionEvent.ACTION_DOWN, 250, 300);
		// The drag moves left 20 px a frame, from 250 to 90.
		for (int x = 230; x >= 90; x -= 20) {
			frames(1);
			touch(android.view.MotionEvent.ACTION_MOVE, x, 300);
		}
		frames(1);
		touch(android.view.MotionEvent.ACTION_UP, 90, 300);
		waitFor("cards moved left", () -> find(R.drawable.act_engine00).x < 55 - 106);
		key(KeyEvent.KEYCODE_BACK);
		waitMode(3);
	}

	@Test
	public void moreGamesOpensMoreGamesAndBannerReturns() {
		toMenu();
		// More Games starts its own activity and takes the banner off the layout. Pausing and
		// resuming puts the banner back into activityLayout.
		tap(160, 406);
		waitFor("MoreGames started", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), started.getComponent().getClassName());
		assertEquals(null, main.adView.getParent());
		controller.pause().resume();
		assertSame(activity.activityLayout, main.adView.getParent());
	}

	@Test
	public void newGameOnDayOneGoesStraightToMissions() {
		// On day 1, New Game asks nothing and goes straight to the missions (mode 5).
		toMenu();
		tap(160, 300);
		waitScene(R.drawable.act_taska00);
		assertEquals(5, CCGlobal.g_GameMode);
	}

	@Test
	public void newGameLaterAsksNoStaysYesResets() throws Exception {
		// From day 5 with 900 coins, New Game asks first. (160, 280) answers no and keeps
		// everything. (160, 240) answers yes, which resets to day 1 with no coins and writes the
		// save.
		writeSave(save(DAY, 5, COINS, 900));
		toMenu();
		tap(160, 300);
		waitFor("new game question", () -> shown(R.drawable.act_menub02));
		tap(160, 280);
		waitFor("question closed", () -> CCGlobal.g_GameState == 32 && !shown(R.drawable.act_menub02));
		assertEquals(3, CCGlobal.g_GameMode);
		assertEquals(900, CCSave.CoinNum);
		tap(160, 300);
		waitFor("new game question", () -> shown(R.drawable.act_menub02));
		tap(160, 240);
		waitScene(R.drawable.act_taska00);
		assertEquals(1, CCSave.DayCount);
		assertEquals(0, CCSave.CoinNum);
		assertEquals(1, savedFile()[DAY]);
	}

	@Test
	public void continueGoesToMissions() throws Exception {
		// Continue keeps the saved mission page.
		writeSave(save(DAY, 3, TASK_PAGE, 1));
		toMenu();
		tap(160, 353);
		waitScene(R.drawable.act_taska00);
		assertEquals(5, CCGlobal.g_GameMode);
		assertEquals(1, CCSave.TaskPage);
	}

	@Test
	public void volumeKeysChangeMusicVolume() {
		toMenu();
		// Each volume key press moves the music stream by one step: 5, then 6 after up, then 4
		// after two downs.
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backOnMenuSavesAndExits() throws Exception {
		int[] exitStatus = {-1};
		// This security manager lets everything through except System.exit. It records the exit
		// status and throws, so the test's JVM survives the game's exit.
		SecurityManager refuseExit = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit refused in test");
			}
		};
		toMenu();
		// Sound is turned off first, so a 0 in the saved SOUND byte proves the save was written on
		// the way out.
		tap(290, 367);
		waitFor("sound off icon", () -> shownAt(R.drawable.act_menua0a, 290, 367));
		System.setSecurityManager(refuseExit);
		try {
			key(KeyEvent.KEYCODE_BACK);
			waitFor("exit", () -> exitStatus[0] == 0);
		} finally {
			// The finally block removes the manager even after a timeout, so later tests run
			// without it.
			System.setSecurityManager(null);
		}
		// Mode 10 is the state the game is left in after it asks to exit.
		assertEquals(10, CCGlobal.g_GameMode);
		assertEquals(0, savedFile()[SOUND]);
	}
}
