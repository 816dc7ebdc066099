/*
 * Runs the upgrade shop screen as a self-contained frame loop. The player scrolls a list of
 * upgrades, picks one, and then sees either a purchase dialog or a not-enough-coins dialog. Each
 * frame polls input, runs the control step for the current state (list, confirm dialog or
 * insufficient-funds dialog), draws every layer, then handles whichever button fired. Purchases
 * subtract from CCSave.CoinNum and raise a per-item level counter in CCSave. The loop ends when
 * Start or Back clears CCGlobal.g_isRun, and the save data is then updated.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCDay;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

public class CCSceneShop {
	/**
	 * Menu item indices; each value is also the row number in PropIdxTBL, PropIconTBL and
	 * UpDataCost, so those tables must keep this order.
	 */
	private static final int MENU_AIR_RESIS = 9;
	private static final int MENU_ENGINE = 1;
	private static final int MENU_HAT = 0;
	private static final int MENU_BOOSTER = 2;
	private static final int MENU_DAMAGE = 4;
	private static final int MENU_SHELL = 3;
	private static final int MENU_CONTROL = 5;
	private static final int MENU_FUELANK = 6;
	private static final int MENU_FUEL_C = 7;
	private static final int MENU_BOOSTER_C = 8;
	private static final int MENU_WIND = 10;
	private static final int MENU_RATE = 11;
	private static final int MENU_VIP = 12;
	private static final int MENU_QUESTIONA = 13;
	private static final int MENU_QUESTIONB = 14;
	private static final int MENU_QUESTIONC = 15;
	private static final int MENU_QUESTIOND = 16;
	private static final int MENU_MAX = 17;
	/**
	 * Column indices into PropIdxTBL.
	 */
	private static final int PROP_IDX = 0;
	private static final int PROP_TITALACT1 = 1;
	private static final int PROP_TITALACT2 = 2;
	private static final int PROP_SUMMACT = 3;
	private static final int PROP_MAXLEVEL = 4;
	private static final int PROP_MENU1SETOFF_Y = 5;
	private static final int PROP_MENU2SETOFF_X = 6;
	/**
	 * Results of SpecialArm: 1 means a base item has been superseded by its special item, 2 means
	 * a special item is owned and 3 means it is not.
	 */
	private static final int CONTACTARM_ENABLED = 1;
	private static final int ARM_ENABLED = 2;
	private static final int ARM_DISABLED = 3;
	/**
	 * SCENEPULL_S is the horizontal slide step per frame. MENU_S is the row spacing, MENU_UY the
	 * first row's top, MENU_X the row's left edge and MENU_DY the lowest row top still drawn.
	 */
	private static final int SCENEPULL_S = 32;
	private static final int MENU_S = 62;
	private static final int MENU_UY = 52;
	private static final int MENU_X = 12;
	private static final int MENU_DY = 366;
	private int m_PreScene;
	private int m_SetOff_X;
	private int m_SetOff_Y;
	private int m_SelIdx;
	/**
	 * Single-digit level sprites for 0 to 9, indexed by a level modulo 10.
	 */
	private static final int[] LVNumTBL = { R.drawable.act_shopd00, R.drawable.act_shopd01, R.drawable.act_shopd02,
			R.drawable.act_shopd03, R.drawable.act_shopd04, R.drawable.act_shopd05, R.drawable.act_shopd06,
			R.drawable.act_shopd07, R.drawable.act_shopd08, R.drawable.act_shopd09 };
	// Columns: index, title, alternate title, summary, level count, list Y offset, dialog X offset
	private static final int[][] PropIdxTBL = {
		{ MENU_HAT, R.drawable.act_shope00, 0, R.drawable.act_shope01, CCAircraft.MAX_HAT, 0, -24 },
		{ MENU_ENGINE, R.drawable.act_shope02, 0, R.drawable.act_shope03, CCAircraft.MAX_ENGINE, 0, -22 },
		{ MENU_BOOSTER, R.drawable.act_shope04, 0, R.drawable.act_shope05, CCAircraft.MAX_BOOSTER, 0, -42 },
		{ MENU_SHELL, R.drawable.act_shope06, 0, R.drawable.act_shope07, CCAircraft.MAX_SHELL, 0, -24 },
		{ MENU_DAMAGE, R.drawable.act_shope08, 0, R.drawable.act_shope09, CCAircraft.MAX_LIFE, 0, -14 },
		{ MENU_CONTROL, R.drawable.act_shope12, 0, R.drawable.act_shope13, CCAircraft.MAX_CONTROL, -5, -40 },
		{ MENU_FUELANK, R.drawable.act_shope0a, 0, R.drawable.act_shope0b, CCAircraft.MAX_FUELANK, -5, -53 },
		{ MENU_FUEL_C, R.drawable.act_shope0c, 0, R.drawable.act_shope0d, CCAircraft.MAX_FUEL_C, -5, -72 },
		{ MENU_BOOSTER_C, R.drawable.act_shope0e, 0, R.drawable.act_shope0f, CCAircraft.MAX_BOOSTER_C, -5, -77 },
		{ MENU_AIR_RESIS, R.drawable.act_shope10, 0, R.drawable.act_shope11, CCAircraft.MAX_AIR_RESIS, 0, -47 },
		{ MENU_WIND, R.drawable.act_shope14, 0, R.drawable.act_shope15, CCAircraft.MAX_WIND, -5, -17 },
		{ MENU_RATE, R.drawable.act_shope16, 0, R.drawable.act_shope17, CCAircraft.MAX_RATE, -5, -32 },
		{ MENU_VIP, R.drawable.act_shope18, 0, R.drawable.act_shope19, CCAircraft.MAX_VIP, -5, -12 },
		{ MENU_QUESTIONA, R.drawable.act_shope1a, R.drawable.act_shope1b, 0, CCAircraft.MAX_QUESTIONA, 0, -64 },
		{ MENU_QUESTIONB, R.drawable.act_shope1a, R.drawable.act_shope1c, 0, CCAircraft.MAX_QUESTIONB, 0, -64 },
		{ MENU_QUESTIONC, R.drawable.act_shope1a, R.drawable.act_shope1d, 0, CCAircraft.MAX_QUESTIONC, 0, -64 },
		{ MENU_QUESTIOND, R.drawable.act_shope1a, R.drawable.act_shope1e, 0, CCAircraft.MAX_QUESTIOND, 0, -64 },
	};
	/**
	 * One icon per level for each item, indexed as [item][current level].
	 */
	private static final int[][] PropIconTBL = { { R.drawable.act_shopc00, R.drawable.act_shopc01, R.drawable.act_shopc02,
				R.drawable.act_shopc03, R.drawable.act_shopc04, R.drawable.act_shopc04 }, { R.drawable.act_shopc05,
				R.drawable.act_shopc06, R.drawable.act_shopc07, R.drawable.act_shopc08, R.drawable.act_shopc09,
				R.drawable.act_shopc09 }, { R.drawable.act_shopc0a, R.drawable.act_shopc0b, R.drawable.act_shopc0c,
				R.drawable.act_shopc0d, R.drawable.act_shopc0e, R.drawable.act_shopc0e }, { R.drawable.act_shopc0f,
				R.drawable.act_shopc10, R.drawable.act_shopc11, R.drawable.act_shopc12, R.drawable.act_shopc13,
				R.drawable.act_shopc13 }, { R.drawable.act_shopc19, R.drawable.act_shopc19, R.drawable.act_shopc19,
				R.drawable.act_shopc19, R.drawable.act_shopc19, R.drawable.act_shopc19 }, { R.drawable.act_shopc18,
				R.drawable.act_shopc18, R.drawable.act_shopc18, R.drawable.act_shopc18, R.drawable.act_shopc18,
				R.drawable.act_shopc18 }, { R.drawable.act_shopc14, R.drawable.act_shopc14, R.drawable.act_shopc14,
				R.drawable.act_shopc14, R.drawable.act_shopc14, R.drawable.act_shopc14 }, { R.drawable.act_shopc15,
				R.drawable.act_shopc15, R.drawable.act_shopc15, R.drawable.act_shopc15, R.drawable.act_shopc15,
				R.drawable.act_shopc15, R.drawable.act_shopc15, R.drawable.act_shopc15, R.drawable.act_shopc15,
				R.drawable.act_shopc15, R.drawable.act_shopc15 }, { R.drawable.act_shopc16, R.drawable.act_shopc16,
				R.drawable.act_shopc16, R.drawable.act_shopc16, R.drawable.act_shopc16, R.drawable.act_shopc16,
				R.drawable.act_shopc16, R.drawable.act_shopc16, R.drawable.act_shopc16, R.drawable.act_shopc16,
				R.drawable.act_shopc16 }, { R.drawable.act_shopc17, R.drawable.act_shopc17, R.drawable.act_shopc17,
				R.drawable.act_shopc17, R.drawable.act_shopc17, R.drawable.act_shopc17, R.drawable.act_shopc17,
				R.drawable.act_shopc17, R.drawable.act_shopc17, R.drawable.act_shopc17, R.drawable.act_shopc17 }, {
				R.drawable.act_shopc1a, R.drawable.act_shopc1a, R.drawable.act_shopc1a, R.drawable.act_shopc1a,
				R.drawable.act_shopc1a, R.drawable.act_shopc1a, R.drawable.act_shopc1a, R.drawable.act_shopc1a,
				R.drawable.act_shopc1a, R.drawable.act_shopc1a, R.drawable.act_shopc1a }, { R.drawable.act_shopc1b,
				R.drawable.act_shopc1b, R.drawable.act_shopc1b, R.drawable.act_shopc1b, R.drawable.act_shopc1b,
				R.drawable.act_shopc1b }, { R.drawable.act_shopc1c, R.drawable.act_shopc1c, R.drawable.act_shopc1c,
				R.drawable.act_shopc1c, R.drawable.act_shopc1c, R.drawable.act_shopc1c }, { R.drawable.act_shopc1d,
				R.drawable.act_shopc1e, R.drawable.act_shopc1e }, { R.drawable.act_shopc1d, R.drawable.act_shopc1f,
				R.drawable.act_shopc1f }, { R.drawable.act_shopc1d, R.drawable.act_shopc20, R.drawable.act_shopc20 }, {
				R.drawable.act_shopc1d, R.drawable.act_shopc21, R.drawable.act_shopc21 } };
	/**
	 * Base price per item and current level; getPropCost scales it. Each row ends with 0, so a
	 * level that reaches its last entry has no price and the list draws none.
	 */
	private static final int[][] UpDataCost = {
		{ 100, 500, 1000, 4000, 8000, 0 },
		{ 0, 500, 3000, 10000, 20000, 0 },
		{ 300, 800, 3000, 8000, 15000, 0 },
		{ 300, 800, 3000, 8000, 15000, 0 },
		{ 60, 200, 800, 2000, 3000, 0 },
		{ 100, 500, 1000, 4000, 8000, 0 },
		{ 200, 700, 2000, 5000, 10000, 0 },
		{ 40, 80, 200, 400, 800, 2000, 4000, 6000, 8000, 0 },
		{ 30, 60, 100, 200, 400, 800, 1500, 3000, 6000, 0 },
		{ 40, 80, 200, 400, 800, 2000, 4000, 6000, 8000, 0 },
		{ 30, 60, 100, 200, 400, 800, 1000, 2000, 3000, 0 },
		{ 100, 300, 1000, 3000, 0 },
		{ 1000, 2500, 5000, 0 },
		{ 50000, 0 },
		{ 50000, 0 },
		{ 50000, 0 },
		{ 50000, 0 },
	};

	/**
	 * Resets the scroll and slide offsets, the selection and the remembered dialog. Clearing
	 * m_PreScene matters because Scene2Show and Scene3Show draw whenever it matches their state.
	 */
	private void Initialize() {
		CCGlobal.g_isRun = true;
		this.m_SetOff_Y = 0;
		this.m_SetOff_X = 0;
		this.m_SelIdx = 0;
		this.m_PreScene = 0;
		CCPUB.InitBTN();
		CCPUB.InitTouchMove();
		CCPUB.setGameState(CCDEF.STATE_SCENE1);
	}

	/**
	 * Blocks until the player leaves the shop through Start or Back; the caller learns which one
	 * from the game mode that BTNSel sets.
	 */
	public void GameMain() {
		Initialize();
		LoadSCR();
		while (CCGlobal.g_isRun) {
			CCPUB.ClearACT();
			ReadTouch();
			// Only the active state's control step runs, but all three Show methods run every
			// frame. This lets a dialog keep drawing while it slides back out after the state
			// returns to SCENE1.
			switch (CCGlobal.g_GameState) {
				case CCDEF.STATE_SCENE1:
					Scene1Ctrl();
					break;
				case CCDEF.STATE_SCENE2:
					Scene2Ctrl();
					break;
				case CCDEF.STATE_SCENE3:
					Scene3Ctrl();
					break;
			}
			// Draw order matters: the list and dialogs go first, then the coin counter and buttons
			// on top.
			Scene1Show();
			Scene2Show();
			Scene3Show();
			GameCoin();
			BTNMain();
			BTNSel();
			CCDay.ShopDay();
			CCPUB.ViewOpen();
			C_OPhoneApp.cLib.WaitBLK();
		}
		// Persisting happens once, after the loop, so purchases made in this visit are saved when
		// leaving.
		CCSave.UpdataData();
		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);
	}

	private void LoadSCR() {
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_task, 0, 0);
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_shop, 2, 2);
		CCPUB.InitSCR(1);
	}

	private void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		// The hardware back key is routed through the same button path as the on-screen Back
		// button, so BTNSel handles both alike.
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			CCPUB.ExecBTN(CCDEF.BTN_BACK);
		}
	}

	/**
	 * Draws the coin icon and the player's current coin balance in the top bar.
	 */
	private void GameCoin() {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa05, 225, 26, 3);
		CCPUB.ShowNum(CCSave.CoinNum, 240, 26, 14, 1, CCDEF.ALIGN_LEFT, CCTBL.NUMBTBL, 3);
	}

	/**
	 * Every button x position includes m_SetOff_X. At offset 0, Back/Start sit at 80/240 and
	 * OK/Cancel at 400/560; at -320 these become -240/-80 and 80/240, so the dialog buttons slide
	 * in as the list slides out.
	 */
	private void BTNMain() {
		int X = this.m_SetOff_X + 160;

		int Y = CCPUB.getADOffset(438) + 413;
		CCPUB.BTNFun(CCDEF.BTN_BACK, R.drawable.act_taska03, R.drawable.act_menua04, X - 80, Y, CCDEF.SPD_BTN, true);
		CCPUB.BTNFun(CCDEF.BTN_START, R.drawable.act_shopa02, R.drawable.act_menua04, X + 80, Y, CCDEF.SPD_BTN, true);
		// The confirm dialog offers OK and Cancel, while the insufficient-funds dialog below
		// offers only Cancel.
		if (CCGlobal.g_GameState == CCDEF.STATE_SCENE2) {
			CCPUB.BTNFun(CCDEF.BTN_OK, R.drawable.act_shopb01, R.drawable.act_menua04, 320 + X - 80, Y, CCDEF.SPD_BTN, true);
			CCPUB.BTNFun(CCDEF.BTN_CANCEL, R.drawable.act_shopb02, R.drawable.act_menua04, 320 + X + 80, Y, CCDEF.SPD_BTN, true);
		}
		if (CCGlobal.g_GameState == CCDEF.STATE_SCENE3) {
			CCPUB.BTNFun(CCDEF.BTN_CANCEL, R.drawable.act_shopb02, R.drawable.act_menua04, 320 + X + 80, Y, CCDEF.SPD_BTN, true);
		}
	}

	/**
	 * Acts on the button recorded for this frame, then clears it to -1 so no action repeats on the
	 * next frame.
	 */
	private void BTNSel() {
		CCPUB.BTNRun();

		switch (CCGlobal.g_ExecBTN) {
			case CCDEF.BTN_START:
				CCPUB.setGameMode(CCDEF.MODE_RUN);
				CCGlobal.g_isRun = false;
				break;
			case CCDEF.BTN_BACK:
				CCPUB.setGameMode(CCDEF.MODE_TASK);
				CCGlobal.g_isRun = false;
				break;
			// Level is checked again against the maximum before charging. For example, with 6
			// levels, max is 5, so a purchase happens only from levels 0 to 4. Coins are not
			// rechecked here; the check happens when SCENE2 is entered.
			case CCDEF.BTN_OK:
				int max = PropIdxTBL[this.m_SelIdx][PROP_MAXLEVEL] - 1;
				int cur = getCurLevel(this.m_SelIdx);
				if (cur < max) {
					CCSave.CoinNum -= getPropCost(this.m_SelIdx);
					AddLevel(this.m_SelIdx);
				}
				// Both OK and Cancel return to the list state; Scene1Ctrl then slides the list
				// back in.
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
			case CCDEF.BTN_CANCEL:
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
		}

		// A list row fires BTN_MENU plus its row number. Rows that are fully upgraded or
		// superseded by a special item open no dialog.
		for (int i = 0; i < MENU_MAX; i++) {
			if (CCGlobal.g_ExecBTN != CCDEF.BTN_MENU + i)
				continue;
			// m_SelIdx is updated even if the row is then skipped; a dialog reads it only after
			// one of the two states below is set.
			this.m_SelIdx = PropIdxTBL[i][PROP_IDX];
			if ((IsUpGraded(this.m_SelIdx)) || (SpecialArm(this.m_SelIdx) == CONTACTARM_ENABLED))
				continue;
			// Picks the dialog by affordability: the confirm dialog when coins cover the scaled
			// cost, otherwise the insufficient-funds dialog.
			if (CCSave.CoinNum >= getPropCost(this.m_SelIdx))
				CCPUB.setGameState(CCDEF.STATE_SCENE2);
			else {
				CCPUB.setGameState(CCDEF.STATE_SCENE3);
			}
			// Remembers which dialog to draw, so it stays visible during the slide back after the
			// state has left SCENE2 or SCENE3.
			this.m_PreScene = CCGlobal.g_GameState;
		}
		CCGlobal.g_ExecBTN = -1;
	}

	/**
	 * Maps an item index to its saved level counter. The four question items share counters with
	 * SpecialArm: Hat_Q, Engine_Q, Booster_Q and Shell_Q. Unknown indices read as level 0.
	 */
	private int getCurLevel(int LevelIdx) {
		switch (LevelIdx) {
			case MENU_HAT:
				return CCSave.Hat_LV;
			case MENU_ENGINE:
				return CCSave.Engine_LV;
			case MENU_BOOSTER:
				return CCSave.Booster_LV;
			case MENU_SHELL:
				return CCSave.Shell_LV;
			case MENU_DAMAGE:
				return CCSave.Life_LV;
			case MENU_CONTROL:
				return CCSave.Control_LV;
			case MENU_FUELANK:
				return CCSave.FuelTank_LV;
			case MENU_FUEL_C:
				return CCSave.Fuel_C_LV;
			case MENU_BOOSTER_C:
				return CCSave.Booster_C_LV;
			case MENU_AIR_RESIS:
				return CCSave.AirResistance_LV;
			case MENU_WIND:
				return CCSave.Wind_LV;
			case MENU_RATE:
				return CCSave.Rate_LV;
			case MENU_VIP:
				return CCSave.VIPCard_LV;
			case MENU_QUESTIONA:
				return CCSave.Hat_Q;
			case MENU_QUESTIONB:
				return CCSave.Engine_Q;
			case MENU_QUESTIONC:
				return CCSave.Booster_Q;
			case MENU_QUESTIOND:
				return CCSave.Shell_Q;
			default:
				return 0;
		}
	}

	/**
	 * Raises the saved counter for LevelIdx by one and wraps it modulo the item's level count.
	 */
	private void AddLevel(int LevelIdx) {
		// The level count comes from the row for m_SelIdx, not LevelIdx; the only caller passes
		// m_SelIdx, so both are the same.
		int max = PropIdxTBL[this.m_SelIdx][PROP_MAXLEVEL];
		switch (LevelIdx) {
			case MENU_HAT:
				CCSave.Hat_LV += 1;
				// The modulo wraps a counter back to 0 only if it reaches the level count. BTNSel
				// calls this only below count minus 1, so from there it never wraps.
				CCSave.Hat_LV %= max;
				break;
			case MENU_ENGINE:
				CCSave.Engine_LV += 1;
				CCSave.Engine_LV %= max;
				break;
			case MENU_BOOSTER:
				CCSave.Booster_LV += 1;
				CCSave.Booster_LV %= max;
				break;
			case MENU_SHELL:
				CCSave.Shell_LV += 1;
				CCSave.Shell_LV %= max;
				break;
			case MENU_DAMAGE:
				CCSave.Life_LV += 1;
				CCSave.Life_LV %= max;
				break;
			case MENU_CONTROL:
				CCSave.Control_LV += 1;
				CCSave.Control_LV %= max;
				break;
			case MENU_FUELANK:
				CCSave.FuelTank_LV += 1;
				CCSave.FuelTank_LV %= max;
				break;
			case MENU_FUEL_C:
				CCSave.Fuel_C_LV += 1;
				CCSave.Fuel_C_LV %= max;
				break;
			case MENU_BOOSTER_C:
				CCSave.Booster_C_LV += 1;
				CCSave.Booster_C_LV %= max;
				break;
			case MENU_AIR_RESIS:
				CCSave.AirResistance_LV += 1;
				CCSave.AirResistance_LV %= max;
				break;
			case MENU_WIND:
				CCSave.Wind_LV += 1;
				CCSave.Wind_LV %= max;
				break;
			case MENU_RATE:
				CCSave.Rate_LV += 1;
				CCSave.Rate_LV %= max;
				break;
			case MENU_VIP:
				CCSave.VIPCard_LV += 1;
				CCSave.VIPCard_LV %= max;
				break;
			case MENU_QUESTIONA:
				CCSave.Hat_Q += 1;
				CCSave.Hat_Q %= max;
				break;
			case MENU_QUESTIONB:
				CCSave.Engine_Q += 1;
				CCSave.Engine_Q %= max;
				break;
			case MENU_QUESTIONC:
				CCSave.Booster_Q += 1;
				CCSave.Booster_Q %= max;
				break;
			case MENU_QUESTIOND:
				CCSave.Shell_Q += 1;
				CCSave.Shell_Q %= max;
		}
	}

	/**
	 * Price for the next upgrade is the table entry at the current level, times
	 * CCAircraft.getVIPCard_LV(), cast to int. For example, Hat at level 2 gives 1000 times that
	 * factor.
	 */
	private int getPropCost(int SelIdx) {
		int cur = getCurLevel(SelIdx);
		return (int) (UpDataCost[SelIdx][cur] * CCAircraft.getVIPCard_LV());
	}

	/**
	 * An item counts as fully upgraded at level count minus 1. For example, with 6 levels, levels
	 * run 0 to 5 and level 5 is full.
	 */
	private boolean IsUpGraded(int Index) {
		int max = PropIdxTBL[Index][PROP_MAXLEVEL] - 1;
		int cur = getCurLevel(Index);
		return cur >= max;
	}

	// 1: replaced by its special item, 2: special item owned, 3: special item not owned, 0: otherwise
	private int SpecialArm(int LevelIdx) {
		// Each of the first four items is superseded once its matching question counter is
		// nonzero. Each question item reports owned or not owned from that same counter. All other
		// items return 0.
		switch (LevelIdx) {
			case MENU_HAT:
				if (CCSave.Hat_Q != 0)
					return CONTACTARM_ENABLED;
				break;
			case MENU_ENGINE:
				if (CCSave.Engine_Q != 0)
					return CONTACTARM_ENABLED;
				break;
			case MENU_BOOSTER:
				if (CCSave.Booster_Q != 0)
					return CONTACTARM_ENABLED;
				break;
			case MENU_SHELL:
				if (CCSave.Shell_Q != 0)
					return CONTACTARM_ENABLED;
				break;
			case MENU_QUESTIONA:
				if (CCSave.Hat_Q == 0)
					return ARM_DISABLED;
				return ARM_ENABLED;
			case MENU_QUESTIONB:
				if (CCSave.Engine_Q == 0)
					return ARM_DISABLED;
				return ARM_ENABLED;
			case MENU_QUESTIONC:
				if (CCSave.Booster_Q == 0)
					return ARM_DISABLED;
				return ARM_ENABLED;
			case MENU_QUESTIOND:
				if (CCSave.Shell_Q == 0)
					return ARM_DISABLED;
				return ARM_ENABLED;
		}
		return 0;
	}

	/**
	 * No scrolling or row clicks are accepted while the list is still sliding back. For example,
	 * from -320 it takes ten steps of 32 to reach 0, and the last step is clamped.
	 */
	private void Scene1Ctrl() {
		if (this.m_SetOff_X != 0) {
			this.m_SetOff_X += SCENEPULL_S;
			if (this.m_SetOff_X > 0)
				this.m_SetOff_X = 0;
		} else {
			// Vertical drag distance is subtracted from the scroll offset, so dragging up moves
			// the list up.
			CCPUB.CHKTouchMove_Y();
			this.m_SetOff_Y -= CCPUB.getMoverArea();
			// Scroll is clamped to [-740, 0]. At -740 the last row's top is -740 + 52 + 16 * 62 =
			// 304, inside MENU_DY, so every row can be reached.
			if (this.m_SetOff_Y > 0)
				this.m_SetOff_Y = 0;
			if (this.m_SetOff_Y < -740)
				this.m_SetOff_Y = -740;
			// Only rows whose top lies inside the visible band get a button. A click counts only
			// on touch-up within the row sprite, so a drag-scroll does not also select a row.
			for (int i = 0; i < MENU_MAX; i++) {
				int Y = this.m_SetOff_Y + (MENU_UY + i * MENU_S);
				int X = this.m_SetOff_X + MENU_X;
				if (!chkYArea(Y))
					continue;
				CCPUB.BTNFun_Lite(CCDEF.BTN_MENU + i, 0, R.drawable.act_shopa01, X, Y, 1);
				if ((!CCPUB.IsClick()) || (!CCPUB.CHKTouchUp(R.drawable.act_shopa01, X, Y)))
					continue;
				CCPUB.ExecBTN(CCDEF.BTN_MENU + i);
			}
		}
	}

	/**
	 * Accepts row tops from -10 to MENU_DY inclusive. The small negative margin keeps a row
	 * slightly above the top edge drawable and clickable.
	 */
	private boolean chkYArea(int Y_top) {
		return (Y_top >= -10) && (Y_top <= MENU_DY);
	}

	/**
	 * Draws each visible row with the same y formula and visibility test as Scene1Ctrl, so rows
	 * line up with their click areas.
	 */
	private void Scene1Show() {
		for (int i = 0; i < MENU_MAX; i++) {
			int Y = this.m_SetOff_Y + (MENU_UY + i * MENU_S);
			int X = this.m_SetOff_X + MENU_X;
			if (!chkYArea(Y))
				continue;
			// The row's index column is used to index the tables again, which relies on each row's
			// index matching its position.
			int index = PropIdxTBL[i][PROP_IDX];
			int Max = PropIdxTBL[index][PROP_MAXLEVEL] - 1;
			int Cur = getCurLevel(index);
			int TitleACT = PropIdxTBL[index][PROP_TITALACT1];
			int SummaryACT = PropIdxTBL[index][PROP_SUMMACT];
			// The icon changes with the current level. The 11-entry icon rows cover items whose
			// cost rows have 10 entries.
			int IconACT = PropIconTBL[index][Cur];
			int SetOff_Y = PropIdxTBL[index][PROP_MENU1SETOFF_Y];
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa00, X, Y, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa04, X + 6, Y + 6, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X + 6 + 24, Y + 6 + 26, 0);
			// A superseded base item gets an overlay sprite on its icon, and BTNSel ignores clicks
			// on it.
			if (SpecialArm(index) == CONTACTARM_ENABLED) {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb05, X + 6 + 25, Y + 6 + 26, 0);
			}
			// An owned question item swaps its generic title for its own alternate title. Question
			// items have summary 0 in PropIdxTBL, while the others have no alternate title.
			if (SpecialArm(index) == ARM_ENABLED)
				TitleACT = PropIdxTBL[index][PROP_TITALACT2];
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + 60, Y + 15 + SetOff_Y, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(SummaryACT, X + 60, Y + 15 + SetOff_Y, 0);

			// The price is hidden when the scaled cost is 0, such as at a cost row's trailing 0.
			int CoinNum = getPropCost(index);
			if (CoinNum != 0) {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa06, X + 235, Y + 18, 0);
				CCPUB.ShowNum(CoinNum, X + 235 + 10, Y + 18, 10, 1, CCDEF.ALIGN_LEFT, CCTBL.NUMATBL, 0);
			}
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopd0a, X + 235, Y + 43, 0);
			// Shows current and maximum level as single digits; the modulo keeps the index within
			// the 10 digit sprites.
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LVNumTBL[Cur % 10], X + 235 + 20, Y + 43, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopd0b, X + 235 + 30, Y + 43, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LVNumTBL[Max % 10], X + 235 + 40, Y + 43, 0);
		}
	}

	/**
	 * Slides the list and dialog left by 32 per frame until the offset reaches exactly -320, where
	 * the dialog sits at x 160.
	 */
	private void Scene2Ctrl() {
		if (this.m_SetOff_X != -320) {
			this.m_SetOff_X -= SCENEPULL_S;
			if (this.m_SetOff_X < -320)
				this.m_SetOff_X = -320;
		}
	}

	/**
	 * Draws the confirm dialog whenever m_PreScene is SCENE2, including while it slides out after
	 * OK or Cancel.
	 */
	private void Scene2Show() {
		if (this.m_PreScene != CCDEF.STATE_SCENE2)
			return;
		// The dialog's x is offset by 480 from m_SetOff_X: 480 at offset 0 and 160 at -320.
		int X = this.m_SetOff_X + 480;
		int Y = 194;
		int Cur = getCurLevel(this.m_SelIdx);
		int TitleACT = PropIdxTBL[this.m_SelIdx][PROP_TITALACT1];
		int SetOff_X = PropIdxTBL[this.m_SelIdx][PROP_MENU2SETOFF_X];

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb00, X, Y, 0);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb04, X, Y - 50, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + SetOff_X, Y - 27, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa04, X - 25, Y, 0);

		int IconACT = PropIconTBL[this.m_SelIdx][Cur];
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X - 25 + 24, Y + 26, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa06, X + 25, Y + 66, 0);

		CCPUB.ShowNum(getPropCost(this.m_SelIdx), X + 25 + 10, Y + 66, 12, 1, CCDEF.ALIGN_LEFT, CCTBL.NUMATBL, 0);
	}

	/**
	 * Same slide as Scene2Ctrl; the two dialog states share m_SetOff_X with the list.
	 */
	private void Scene3Ctrl() {
		if (this.m_SetOff_X != -320) {
			this.m_SetOff_X -= SCENEPULL_S;
			if (this.m_SetOff_X < -320)
				this.m_SetOff_X = -320;
		}
	}

	/**
	 * Draws the insufficient-funds dialog with the same layout as Scene2Show, but with a different
	 * banner, a title 5 pixels lower and an extra overlay on the icon.
	 */
	private void Scene3Show() {
		if (this.m_PreScene != CCDEF.STATE_SCENE3)
			return;
		int X = this.m_SetOff_X + 480;
		int Y = 194;
		int Cur = getCurLevel(this.m_SelIdx);
		int TitleACT = PropIdxTBL[this.m_SelIdx][PROP_TITALACT1];
		int SetOff_X = PropIdxTBL[this.m_SelIdx][PROP_MENU2SETOFF_X];

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb00, X, Y, 0);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb03, X, Y - 50, 0);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + SetOff_X, Y - 22, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa04, X - 25, Y, 0);

		int IconACT = PropIconTBL[this.m_SelIdx][Cur];
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X - 25 + 24, Y + 26, 0);

		// Same overlay sprite that the list draws on superseded items, placed here on the dialog's
		// icon.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopb05, X - 25 + 25, Y + 25, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa06, X + 25, Y + 66, 0);

		CCPUB.ShowNum(getPropCost(this.m_SelIdx), X + 25 + 10, Y + 66, 12, 1, CCDEF.ALIGN_LEFT, CCTBL.NUMATBL, 0);
	}
}
