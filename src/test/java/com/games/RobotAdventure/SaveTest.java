/*
 * Checks Robot00.ini against the bytes save() builds. A file written before launch must fill
 * CCSave. Leaving the missions screen must write all 754 bytes back unchanged. A first launch must
 * write the default file. LoadData must read a short file as if it were padded with zeros.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.games.RobotAdventure.Data.CCSave;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Job 15: Robot00.ini is read on start and written again when a screen is left.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class SaveTest extends GameTestBase {
	File saveFile() {
		return RuntimeEnvironment.getApplication().getFileStreamPath("Robot00.ini");
	}

	@Test
	public void saveIsReadOnStartAndWrittenOnLeavingMissions() throws Exception {
		writeSave(save(DAY, 4, COINS, 321, BEST_HEIGHT, 5000));
		toMenu();
		assertEquals(4, CCSave.DayCount);
		assertEquals(321, CCSave.CoinNum);
		assertEquals(5000, CCSave.BestHeight);
		// The file is deleted so that finding it again proves leaving the missions wrote it.
		assertTrue(saveFile().delete());
		tap(160, 353);
		waitScene(R.drawable.act_taska00);
		key(KeyEvent.KEYCODE_BACK);
		waitScene(R.drawable.act_menua00);
		assertEquals(754, saveFile().length());
		assertTrue(Arrays.equals(save(DAY, 4, COINS, 321, BEST_HEIGHT, 5000), MenuTest.savedFile()));
	}

	@Test
	public void firstStartWritesFreshSave() throws Exception {
		assertFalse(saveFile().exists());
		toMenu();
		assertTrue(Arrays.equals(save(), MenuTest.savedFile()));
	}

	@Test
	public void shortSaveIsPaddedWithZeros() throws Exception {
		writeSave(save(DAY, 4, COINS, 321));
		toMenu();
		// Pausing first lets the game's own save on pause happen before the short file is written,
		// not after it.
		controller.pause();
		// Only the first 700 bytes are kept. ENGINE_LV at 670 survives as 1, while COINS at 734
		// and DAY at 746 fall past the end and load as 0, replacing the 321 and 4 read at launch.
		writeSave(Arrays.copyOf(save(), 700));
		CCSave.LoadData();
		assertEquals(0, CCSave.CoinNum);
		assertEquals(0, CCSave.DayCount);
		assertEquals(1, CCSave.Engine_LV);
	}
}
