/*
 * Checks game rules by calling them directly, without launching the activity. Each test starts
 * from a new C_OPhoneApp and CCSave.InitData, sets static fields of CCSave, CCAircraft, CCTime and
 * CCSceneTask by hand, calls one rule and compares the static results. All this state is static,
 * so the @Before reset is what keeps the tests apart.
 */
package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCGameOver;
import com.games.RobotAdventure.Function.CCTime;
import com.games.RobotAdventure.Scene.CCSceneTask;

import org.junit.Before;
import org.junit.Test;

// The rules the jobs rest on: mission unlocking, pickups and damage, and the results' coins.
public class RulesTest {
	@Before
	public void freshGame() {
		new C_OPhoneApp(null);
		CCSave.InitData();
	}

	@Test
	public void missionPagesUnlockByMissionsDoneOnEarlierPages() {
		// Mission counts that unlock pages 0, 1, 2 and 6. getMissionCompleted(p) counts the done
		// missions on the pages before p: two on page 0 give 2 for page 1, and one more on page 1
		// gives 3 for page 2.
		assertEquals(0, CCSceneTask.getMissionNum(0));
		assertEquals(4, CCSceneTask.getMissionNum(1));
		assertEquals(8, CCSceneTask.getMissionNum(2));
		assertEquals(28, CCSceneTask.getMissionNum(6));
		CCSave.UpDataTaskRecord(true, 0, 1);
		CCSave.UpDataTaskRecord(true, 0, 3);
		CCSave.UpDataTaskRecord(true, 1, 0);
		assertEquals(2, CCSceneTask.getMissionCompleted(1));
		assertEquals(3, CCSceneTask.getMissionCompleted(2));
		assertFalse(CCSceneTask.chkTaskComplete(0));
		// Page 0 is complete with all five rows done. Page 6 already counts as complete with row 0
		// alone, while page 7 does not even with all five rows.
		for (int row = 0; row < 5; row++) CCSave.UpDataTaskRecord(true, 0, row);
		assertTrue(CCSceneTask.chkTaskComplete(0));
		CCSave.UpDataTaskRecord(true, 6, 0);
		assertTrue(CCSceneTask.chkTaskComplete(6));
		for (int row = 0; row < 5; row++) CCSave.UpDataTaskRecord(true, 7, row);
		assertFalse(CCSceneTask.chkTaskComplete(7));
	}

	@Test
	public void missionsDoneInFlightAreRecordedPaidOnceAndShown() {
		CCSave.TaskPage = 0;
		// A 2700 climb on page 0 completes row 0 but not row 4, and it pays 100. The second check
		// pays nothing more because the record is already set. One frame later the mission sprite
		// is drawn.
		CCGlobal.g_SCRPULL_Y = 2700;
		CCAircraft.isTouch = true;
		CCAircraft.MPH = CCAircraft.DiamondNum = 0;
		CCTime.hh = CCTime.mm = CCTime.ss = 0;
		CCSceneTask.m_TaskPrise = 0;
		CCSceneTask.chkTaskComplete();
		assertTrue(CCSave.getTaskRecord(0, 0));
		assertFalse(CCSave.getTaskRecord(0, 4));
		assertEquals(100, CCSceneTask.m_TaskPrise);
		CCSceneTask.chkTaskComplete();
		assertEquals(100, CCSceneTask.m_TaskPrise);
		C_OPhoneApp.cLib.WaitBLK();
		assertTrue(GameTestBase.shown(R.drawable.act_mission00));
	}

	@Test
	public void pickupsRefuelHealAndPayOnlyInFlightWithinLimits() {
		CCAircraft aircraft = new CCAircraft();
		// With Booster_LV 1, Init gives 50 life and 50 fuel in units of 1/65536. The pickups do
		// nothing in state 13. In state 7, fuel gains 3 units, life gains 5 and the diamonds are
		// counted. Thirty more rounds of pickups stop at the caps.
		CCSave.Booster_LV = 1;
		aircraft.Init();
		assertEquals(50, CCAircraft.Life);
		assertEquals(50 * 65536, CCAircraft.Engine_FT);
		CCGlobal.g_GameState = 13;
		aircraft.FuelIncrease();
		aircraft.GainDiamondNum(4);
		assertEquals(50 * 65536, CCAircraft.Engine_FT);
		assertEquals(0, CCAircraft.DiamondNum);
		CCGlobal.g_GameState = 7;
		aircraft.FuelIncrease();
		aircraft.LifeIncrease();
		aircraft.GainDiamondNum(4);
		assertEquals(53 * 65536, CCAircraft.Engine_FT);
		assertEquals(55, CCAircraft.Life);
		assertEquals(4, CCAircraft.DiamondNum);
		for (int i = 0; i < 30; i++) {
			aircraft.FuelIncrease();
			aircraft.LifeIncrease();
			aircraft.BoosterFuelIncrease();
		}
		assertEquals(CCAircraft.MAXFUELTANK, CCAircraft.Engine_FT);
		assertEquals(CCAircraft.MAXDAMAGE, CCAircraft.Life);
		assertEquals(CCAircraft.MAXFUELTANK, CCAircraft.Booster_FT);
	}

	@Test
	public void hitsCostLifeByHatOrShellFuelAndEmptyLifeEndsFlight() {
		CCAircraft aircraft = new CCAircraft();
		// At Hat_LV 2 a hit costs 25 of the 50 life and sets isTouch. The second hit empties life
		// and ends the flight in state 13.
		CCSave.Hat_LV = 2;
		aircraft.Init();
		CCGlobal.g_GameState = 7;
		aircraft.DamageConsumption_Air();
		assertTrue(CCAircraft.isTouch);
		assertEquals(50 - 25, CCAircraft.Life);
		aircraft.DamageConsumption_Air();
		assertEquals(0, CCAircraft.Life);
		assertEquals(13, CCGlobal.g_GameState);

		// After Init with Shell_LV 1, a hit takes 640 * 1024 from the shell's fuel and leaves life
		// alone. Ten more hits stop the fuel at 0 and turn the shell off.
		CCSave.Shell_LV = 1;
		aircraft.Init();
		CCGlobal.g_GameState = 7;
		aircraft.DamageConsumption_Air();
		assertEquals(50, CCAircraft.Life);
		assertEquals(CCAircraft.MAXFUELTANK - 640 * 1024, CCAircraft.Shell_FT);
		for (int i = 0; i < 10; i++) aircraft.DamageConsumption_Air();
		assertEquals(0, CCAircraft.Shell_FT);
		assertFalse(CCAircraft.ShellEnable);
	}

	@Test
	public void groundFrictionSlowsDriftWithoutReversingIt() {
		CCAircraft aircraft = new CCAircraft();
		aircraft.Init();
		CCGlobal.g_GameState = 7;
		// One Main step in flight with a rightward drift of 20 units must slow the drift but keep
		// it positive.
		CCAircraft.Aircraft_IncX = 20 * 65536;
		aircraft.Main();
		assertTrue(CCAircraft.Aircraft_IncX > 0);
		assertTrue(CCAircraft.Aircraft_IncX < 20 * 65536);
	}

	@Test
	public void resultsPayOnceAndKeepOnlyBetterRecords() {
		CCSave.CoinNum = 10;
		CCSave.Rate_LV = 1;
		CCSave.BestHeight = 900;
		CCSave.BestDiamondPrise = 8;
		CCSave.BestDuration = 30;
		CCAircraft.Max_Hight = 1234;
		CCAircraft.DiamondNum = 3;
		CCTime.hh = 0;
		CCTime.mm = 1;
		CCTime.ss = 5;
		CCSceneTask.m_TaskPrise = 100;
		// m_isResult is cleared so the first GameOver pays: 123 is a tenth of 1234, and at Rate_LV
		// 1 each of the 3 diamonds pays 9. The best height becomes 1234, BestDiamondPrise keeps 8,
		// and BestDuration becomes 65, the 1 min 5 s flown. The second call adds no coins.
		CCGameOver.m_isResult = false;
		CCGameOver.GameOver();
		// 65 s flown pay 65 * (1 + 65 * 16 / 14400) = 69
		assertEquals(10 + 123 + 3 * 9 + 69 + 100, CCSave.CoinNum);
		assertEquals(1234, CCSave.BestHeight);
		assertEquals(8, CCSave.BestDiamondPrise);
		assertEquals(65, CCSave.BestDuration);
		CCGameOver.GameOver();
		assertEquals(10 + 123 + 3 * 9 + 69 + 100, CCSave.CoinNum);
	}
}
