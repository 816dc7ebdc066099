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
	private static final int PROP_IDX = 0;
	private static final int PROP_TITALACT1 = 1;
	private static final int PROP_TITALACT2 = 2;
	private static final int PROP_SUMMACT = 3;
	private static final int PROP_MAXLEVEL = 4;
	private static final int PROP_MENU1SETOFF_Y = 5;
	private static final int PROP_MENU2SETOFF_X = 6;
	private static final int CONTACTARM_ENABLED = 1;
	private static final int ARM_ENABLED = 2;
	private static final int ARM_DISABLED = 3;
	private static final int SCENEPULL_S = 32;
	private static final int MENU_S = 62;
	private static final int MENU_UY = 52;
	private static final int MENU_X = 12;
	private static final int MENU_DY = 366;
	private int m_PreScene;
	private int m_SetOff_X;
	private int m_SetOff_Y;
	private int m_SelIdx;
	private static final int[] LVNumTBL;
	private static int[][] PropIdxTBL;
	private static final int[][] PropIconTBL;
	private static final int[][] UpDataCost;

	static {
		// Columns: index, title, alternate title, summary, level count, list Y offset, dialog X offset
		int[][] propIdx = new int[17][];

		int[] row = new int[7];
		row[0] = 0;
		row[1] = R.drawable.act_shope00;
		row[3] = R.drawable.act_shope01;
		row[4] = 6;
		row[6] = -24;
		propIdx[0] = row;

		row = new int[7];
		row[0] = 1;
		row[1] = R.drawable.act_shope02;
		row[3] = R.drawable.act_shope03;
		row[4] = 6;
		row[6] = -22;
		propIdx[1] = row;

		row = new int[7];
		row[0] = 2;
		row[1] = R.drawable.act_shope04;
		row[3] = R.drawable.act_shope05;
		row[4] = 6;
		row[6] = -42;
		propIdx[2] = row;

		row = new int[7];
		row[0] = 3;
		row[1] = R.drawable.act_shope06;
		row[3] = R.drawable.act_shope07;
		row[4] = 6;
		row[6] = -24;
		propIdx[3] = row;

		row = new int[7];
		row[0] = 4;
		row[1] = R.drawable.act_shope08;
		row[3] = R.drawable.act_shope09;
		row[4] = 6;
		row[6] = -14;
		propIdx[4] = row;

		row = new int[7];
		row[0] = 5;
		row[1] = R.drawable.act_shope12;
		row[3] = R.drawable.act_shope13;
		row[4] = 6;
		row[5] = -5;
		row[6] = -40;
		propIdx[5] = row;

		row = new int[7];
		row[0] = 6;
		row[1] = R.drawable.act_shope0a;
		row[3] = R.drawable.act_shope0b;
		row[4] = 6;
		row[5] = -5;
		row[6] = -53;
		propIdx[6] = row;

		row = new int[7];
		row[0] = 7;
		row[1] = R.drawable.act_shope0c;
		row[3] = R.drawable.act_shope0d;
		row[4] = 10;
		row[5] = -5;
		row[6] = -72;
		propIdx[7] = row;

		row = new int[7];
		row[0] = 8;
		row[1] = R.drawable.act_shope0e;
		row[3] = R.drawable.act_shope0f;
		row[4] = 10;
		row[5] = -5;
		row[6] = -77;
		propIdx[8] = row;

		row = new int[7];
		row[0] = 9;
		row[1] = R.drawable.act_shope10;
		row[3] = R.drawable.act_shope11;
		row[4] = 10;
		row[6] = -47;
		propIdx[9] = row;

		row = new int[7];
		row[0] = 10;
		row[1] = R.drawable.act_shope14;
		row[3] = R.drawable.act_shope15;
		row[4] = 10;
		row[5] = -5;
		row[6] = -17;
		propIdx[10] = row;

		row = new int[7];
		row[0] = 11;
		row[1] = R.drawable.act_shope16;
		row[3] = R.drawable.act_shope17;
		row[4] = 5;
		row[5] = -5;
		row[6] = -32;
		propIdx[11] = row;

		row = new int[7];
		row[0] = 12;
		row[1] = R.drawable.act_shope18;
		row[3] = R.drawable.act_shope19;
		row[4] = 4;
		row[5] = -5;
		row[6] = -12;
		propIdx[12] = row;

		row = new int[7];
		row[0] = 13;
		row[1] = R.drawable.act_shope1a;
		row[2] = R.drawable.act_shope1b;
		row[4] = 2;
		row[6] = -64;
		propIdx[13] = row;

		row = new int[7];
		row[0] = 14;
		row[1] = R.drawable.act_shope1a;
		row[2] = R.drawable.act_shope1c;
		row[4] = 2;
		row[6] = -64;
		propIdx[14] = row;

		row = new int[7];
		row[0] = 15;
		row[1] = R.drawable.act_shope1a;
		row[2] = R.drawable.act_shope1d;
		row[4] = 2;
		row[6] = -64;
		propIdx[15] = row;

		row = new int[7];
		row[0] = 16;
		row[1] = R.drawable.act_shope1a;
		row[2] = R.drawable.act_shope1e;
		row[4] = 2;
		row[6] = -64;
		propIdx[16] = row;
		PropIdxTBL = propIdx;

		int[][] table = { { R.drawable.act_shopc00, R.drawable.act_shopc01, R.drawable.act_shopc02,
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

		PropIconTBL = table;

		table = new int[17][];

		row = new int[6];
		row[0] = 100;
		row[1] = 500;
		row[2] = 1000;
		row[3] = 4000;
		row[4] = 8000;
		table[0] = row;

		row = new int[6];
		row[1] = 500;
		row[2] = 3000;
		row[3] = 10000;
		row[4] = 20000;
		table[1] = row;

		row = new int[6];
		row[0] = 300;
		row[1] = 800;
		row[2] = 3000;
		row[3] = 8000;
		row[4] = 15000;
		table[2] = row;

		row = new int[6];
		row[0] = 300;
		row[1] = 800;
		row[2] = 3000;
		row[3] = 8000;
		row[4] = 15000;
		table[3] = row;

		row = new int[6];
		row[0] = 60;
		row[1] = 200;
		row[2] = 800;
		row[3] = 2000;
		row[4] = 3000;
		table[4] = row;

		row = new int[6];
		row[0] = 100;
		row[1] = 500;
		row[2] = 1000;
		row[3] = 4000;
		row[4] = 8000;
		table[5] = row;

		row = new int[6];
		row[0] = 200;
		row[1] = 700;
		row[2] = 2000;
		row[3] = 5000;
		row[4] = 10000;
		table[6] = row;

		row = new int[10];
		row[0] = 40;
		row[1] = 80;
		row[2] = 200;
		row[3] = 400;
		row[4] = 800;
		row[5] = 2000;
		row[6] = 4000;
		row[7] = 6000;
		row[8] = 8000;
		table[7] = row;

		row = new int[10];
		row[0] = 30;
		row[1] = 60;
		row[2] = 100;
		row[3] = 200;
		row[4] = 400;
		row[5] = 800;
		row[6] = 1500;
		row[7] = 3000;
		row[8] = 6000;
		table[8] = row;

		row = new int[10];
		row[0] = 40;
		row[1] = 80;
		row[2] = 200;
		row[3] = 400;
		row[4] = 800;
		row[5] = 2000;
		row[6] = 4000;
		row[7] = 6000;
		row[8] = 8000;
		table[9] = row;

		row = new int[10];
		row[0] = 30;
		row[1] = 60;
		row[2] = 100;
		row[3] = 200;
		row[4] = 400;
		row[5] = 800;
		row[6] = 1000;
		row[7] = 2000;
		row[8] = 3000;
		table[10] = row;

		row = new int[5];
		row[0] = 100;
		row[1] = 300;
		row[2] = 1000;
		row[3] = 3000;
		table[11] = row;

		row = new int[4];
		row[0] = 1000;
		row[1] = 2500;
		row[2] = 5000;
		table[12] = row;

		row = new int[2];
		row[0] = 50000;
		table[13] = row;

		row = new int[2];
		row[0] = 50000;
		table[14] = row;

		row = new int[2];
		row[0] = 50000;
		table[15] = row;

		row = new int[2];
		row[0] = 50000;
		table[16] = row;
		UpDataCost = table;

		int num0 = R.drawable.act_shopd00;
		int num1 = R.drawable.act_shopd01;
		int num2 = R.drawable.act_shopd02;
		int num3 = R.drawable.act_shopd03;
		int num4 = R.drawable.act_shopd04;
		int num5 = R.drawable.act_shopd05;
		int num6 = R.drawable.act_shopd06;
		int num7 = R.drawable.act_shopd07;
		int num8 = R.drawable.act_shopd08;
		int num9 = R.drawable.act_shopd09;
		LVNumTBL = new int[] { num0, num1, num2, num3, num4, num5, num6, num7, num8, num9 };
	}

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

	public void GameMain() {
		Initialize();
		LoadSCR();
		while (CCGlobal.g_isRun) {
			CCPUB.ClearACT();
			ReadTouch();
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
		CCSave.UpdataData();
		C_OPhoneApp.cLib.ViewDark(64);
	}

	private void LoadSCR() {
		int taskScr = R.drawable.scr_task;
		C_OPhoneApp.cLib.getGameCanvas().LoadText(taskScr, 0, 0);
		int shopScr = R.drawable.scr_shop;
		C_OPhoneApp.cLib.getGameCanvas().LoadText(shopScr, 2, 2);
		CCPUB.InitSCR(1);
	}

	private void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			CCPUB.ExecBTN(CCDEF.BTN_BACK);
		}
	}

	private void GameCoin() {
		int coinIcon = R.drawable.act_shopa05;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(coinIcon, 225, 26, 3);
		int coinNum = CCSave.CoinNum;
		int[] numTable = CCTBL.NUMBTBL;
		CCPUB.ShowNum(coinNum, 240, 26, 14, 1, CCDEF.ALIGN_LEFT, numTable, 3);
	}

	private void BTNMain() {
		int X = this.m_SetOff_X + 160;

		int Y = CCPUB.getADOffset(438) + 413;
		CCPUB.BTNFun(CCDEF.BTN_BACK, R.drawable.act_taska03, R.drawable.act_menua04, X - 80, Y, CCDEF.SPD_BTN, true);
		CCPUB.BTNFun(CCDEF.BTN_START, R.drawable.act_shopa02, R.drawable.act_menua04, X + 80, Y, CCDEF.SPD_BTN, true);
		if (CCGlobal.g_GameState == CCDEF.STATE_SCENE2) {
			int buyBack = R.drawable.act_menua04;
			CCPUB.BTNFun(CCDEF.BTN_OK, R.drawable.act_shopb01, buyBack, 320 + X - 80, Y, 6,
					true);
			int cancelBack = R.drawable.act_menua04;
			CCPUB.BTNFun(CCDEF.BTN_CANCEL, R.drawable.act_shopb02, cancelBack, 320 + X + 80, Y, 6,
					true);
		}
		if (CCGlobal.g_GameState == CCDEF.STATE_SCENE3) {
			int cancelBack = R.drawable.act_menua04;
			CCPUB.BTNFun(CCDEF.BTN_CANCEL, R.drawable.act_shopb02, cancelBack, 320 + X + 80, Y, 6,
					true);
		}
	}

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
			case CCDEF.BTN_OK:
				int max = PropIdxTBL[this.m_SelIdx][4] - 1;
				int cur = getCurLevel(this.m_SelIdx);
				if (cur < max) {
					CCSave.CoinNum -= getPropCost(this.m_SelIdx);
					AddLevel(this.m_SelIdx);
				}
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
			case CCDEF.BTN_CANCEL:
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
		}

		for (int i = 0; i < 17; i++) {
			if (CCGlobal.g_ExecBTN != i + 300)
				continue;
			this.m_SelIdx = PropIdxTBL[i][0];
			if ((IsUpGraded(this.m_SelIdx)) || (SpecialArm(this.m_SelIdx) == 1))
				continue;
			if (CCSave.CoinNum >= getPropCost(this.m_SelIdx))
				CCPUB.setGameState(CCDEF.STATE_SCENE2);
			else {
				CCPUB.setGameState(CCDEF.STATE_SCENE3);
			}
			this.m_PreScene = CCGlobal.g_GameState;
		}
		CCGlobal.g_ExecBTN = -1;
	}

	private int getCurLevel(int LevelIdx) {
		switch (LevelIdx) {
			case 0:
				int hatLv = CCSave.Hat_LV;
				return hatLv;
			case 1:
				int engineLv = CCSave.Engine_LV;
				return engineLv;
			case 2:
				int boosterLv = CCSave.Booster_LV;
				return boosterLv;
			case 3:
				int shellLv = CCSave.Shell_LV;
				return shellLv;
			case 4:
				int lifeLv = CCSave.Life_LV;
				return lifeLv;
			case 5:
				int controlLv = CCSave.Control_LV;
				return controlLv;
			case 6:
				int fuelTankLv = CCSave.FuelTank_LV;
				return fuelTankLv;
			case 7:
				int fuelCLv = CCSave.Fuel_C_LV;
				return fuelCLv;
			case 8:
				int boosterCLv = CCSave.Booster_C_LV;
				return boosterCLv;
			case 9:
				int airResistanceLv = CCSave.AirResistance_LV;
				return airResistanceLv;
			case 10:
				int windLv = CCSave.Wind_LV;
				return windLv;
			case 11:
				int rateLv = CCSave.Rate_LV;
				return rateLv;
			case 12:
				int vipCardLv = CCSave.VIPCard_LV;
				return vipCardLv;
			case 13:
				int hatQ = CCSave.Hat_Q;
				return hatQ;
			case 14:
				int engineQ = CCSave.Engine_Q;
				return engineQ;
			case 15:
				int boosterQ = CCSave.Booster_Q;
				return boosterQ;
			case 16:
				int shellQ = CCSave.Shell_Q;
				return shellQ;
			default:
				int none = 0;
				return none;
		}
	}

	private void AddLevel(int LevelIdx) {
		int max = PropIdxTBL[this.m_SelIdx][4];
		switch (LevelIdx) {
			case 0:
				CCSave.Hat_LV += 1;
				CCSave.Hat_LV %= max;
				break;
			case 1:
				CCSave.Engine_LV += 1;
				CCSave.Engine_LV %= max;
				break;
			case 2:
				CCSave.Booster_LV += 1;
				CCSave.Booster_LV %= max;
				break;
			case 3:
				CCSave.Shell_LV += 1;
				CCSave.Shell_LV %= max;
				break;
			case 4:
				CCSave.Life_LV += 1;
				CCSave.Life_LV %= max;
				break;
			case 5:
				CCSave.Control_LV += 1;
				CCSave.Control_LV %= max;
				break;
			case 6:
				CCSave.FuelTank_LV += 1;
				CCSave.FuelTank_LV %= max;
				break;
			case 7:
				CCSave.Fuel_C_LV += 1;
				CCSave.Fuel_C_LV %= max;
				break;
			case 8:
				CCSave.Booster_C_LV += 1;
				CCSave.Booster_C_LV %= max;
				break;
			case 9:
				CCSave.AirResistance_LV += 1;
				CCSave.AirResistance_LV %= max;
				break;
			case 10:
				CCSave.Wind_LV += 1;
				CCSave.Wind_LV %= max;
				break;
			case 11:
				CCSave.Rate_LV += 1;
				CCSave.Rate_LV %= max;
				break;
			case 12:
				CCSave.VIPCard_LV += 1;
				CCSave.VIPCard_LV %= max;
				break;
			case 13:
				CCSave.Hat_Q += 1;
				CCSave.Hat_Q %= max;
				break;
			case 14:
				CCSave.Engine_Q += 1;
				CCSave.Engine_Q %= max;
				break;
			case 15:
				CCSave.Booster_Q += 1;
				CCSave.Booster_Q %= max;
				break;
			case 16:
				CCSave.Shell_Q += 1;
				CCSave.Shell_Q %= max;
		}
	}

	private int getPropCost(int SelIdx) {
		int cur = getCurLevel(SelIdx);
		int cost = UpDataCost[SelIdx][cur];
		int price = (int) (cost * CCAircraft.getVIPCard_LV());
		return price;
	}

	private boolean IsUpGraded(int Index) {
		int max = PropIdxTBL[Index][4] - 1;
		int cur = getCurLevel(Index);
		return cur >= max;
	}

	// 1: replaced by its special item, 2: special item owned, 3: special item not owned, 0: otherwise
	private int SpecialArm(int LevelIdx) {
		switch (LevelIdx) {
			case 0:
				if (CCSave.Hat_Q != 0)
					return 1;
				break;
			case 1:
				if (CCSave.Engine_Q != 0)
					return 1;
				break;
			case 2:
				if (CCSave.Booster_Q != 0)
					return 1;
				break;
			case 3:
				if (CCSave.Shell_Q != 0)
					return 1;
				break;
			case 13:
				if (CCSave.Hat_Q == 0)
					return 3;
				return 2;
			case 14:
				if (CCSave.Engine_Q == 0)
					return 3;
				return 2;
			case 15:
				if (CCSave.Booster_Q == 0)
					return 3;
				return 2;
			case 16:
				if (CCSave.Shell_Q == 0)
					return 3;
				return 2;
		}
		return 0;
	}

	private void Scene1Ctrl() {
		if (this.m_SetOff_X != 0) {
			this.m_SetOff_X += 32;
			if (this.m_SetOff_X > 0)
				this.m_SetOff_X = 0;
		} else {
			CCPUB.CHKTouchMove_Y();
			this.m_SetOff_Y -= CCPUB.getMoverArea();
			if (this.m_SetOff_Y > 0)
				this.m_SetOff_Y = 0;
			int maxScroll = 740;
			if (this.m_SetOff_Y < -maxScroll)
				this.m_SetOff_Y = (-maxScroll);
			for (int i = 0; i < 17; i++) {
				int Y = this.m_SetOff_Y + (52 + i * 62);
				int X = this.m_SetOff_X + 12;
				if (!chkYArea(Y))
					continue;
				int itemACT = R.drawable.act_shopa01;
				CCPUB.BTNFun_Lite(i + 300, 0, itemACT, X, Y, 1);
				if ((!CCPUB.IsClick()) || (!CCPUB.CHKTouchUp(R.drawable.act_shopa01, X, Y)))
					continue;
				CCPUB.ExecBTN(i + 300);
			}
		}
	}

	private boolean chkYArea(int Y_top) {
		return (Y_top >= -10) && (Y_top <= 366);
	}

	private void Scene1Show() {
		for (int i = 0; i < 17; i++) {
			int Y = this.m_SetOff_Y + (52 + i * 62);
			int X = this.m_SetOff_X + 12;
			if (!chkYArea(Y))
				continue;
			int index = PropIdxTBL[i][0];
			int Max = PropIdxTBL[index][4] - 1;
			int Cur = getCurLevel(index);
			int TitleACT = PropIdxTBL[index][1];
			int SummaryACT = PropIdxTBL[index][3];
			int IconACT = PropIconTBL[index][Cur];
			int SetOff_Y = PropIdxTBL[index][5];
			int backACT = R.drawable.act_shopa00;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(backACT, X, Y, 0);
			int frameACT = R.drawable.act_shopa04;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(frameACT, X + 6, Y + 6, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X + 6 + 24, Y + 6 + 26, 0);
			if (SpecialArm(index) == 1) {
				int lockACT = R.drawable.act_shopb05;
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(lockACT, X + 6 + 25, Y + 6 + 26, 0);
			}
			if (SpecialArm(index) == 2)
				TitleACT = PropIdxTBL[index][2];
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + 60, Y + 15 + SetOff_Y, 0);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(SummaryACT, X + 60, Y + 15 + SetOff_Y, 0);

			int CoinNum = getPropCost(index);
			if (CoinNum != 0) {
				int coinACT = R.drawable.act_shopa06;
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(coinACT, X + 235, Y + 18, 0);
				int[] numTable = CCTBL.NUMATBL;
				CCPUB.ShowNum(CoinNum, X + 235 + 10, Y + 18, 10, 1, CCDEF.ALIGN_LEFT, numTable, 0);
			}
			int lvACT = R.drawable.act_shopd0a;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(lvACT, X + 235, Y + 43, 0);
			int curNumACT = LVNumTBL[(Cur % 10)];
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(curNumACT, X + 235 + 20, Y + 43, 0);
			int slashACT = R.drawable.act_shopd0b;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(slashACT, X + 235 + 30, Y + 43, 0);
			int maxNumACT = LVNumTBL[(Max % 10)];
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(maxNumACT, X + 235 + 40, Y + 43, 0);
		}
	}

	private void Scene2Ctrl() {
		if (this.m_SetOff_X != -320) {
			this.m_SetOff_X -= 32;
			if (this.m_SetOff_X < -320)
				this.m_SetOff_X = -320;
		}
	}

	private void Scene2Show() {
		if (this.m_PreScene != CCDEF.STATE_SCENE2)
			return;
		int X = this.m_SetOff_X + 480;
		int Y = 194;
		int Cur = getCurLevel(this.m_SelIdx);
		int TitleACT = PropIdxTBL[this.m_SelIdx][1];
		int SetOff_X = PropIdxTBL[this.m_SelIdx][6];

		int dialogACT = R.drawable.act_shopb00;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(dialogACT, X, Y, 0);
		int headerACT = R.drawable.act_shopb04;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(headerACT, X, Y - 50, 0);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + SetOff_X, Y - 27, 0);

		int frameACT = R.drawable.act_shopa04;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(frameACT, X - 25, Y, 0);

		int IconACT = PropIconTBL[this.m_SelIdx][Cur];
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X - 25 + 24, Y + 26, 0);

		int coinACT = R.drawable.act_shopa06;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(coinACT, X + 25, Y + 66, 0);

		int cost = getPropCost(this.m_SelIdx);
		int[] numTable = CCTBL.NUMATBL;
		CCPUB.ShowNum(cost, X + 25 + 10, Y + 66, 12, 1, CCDEF.ALIGN_LEFT, numTable, 0);
	}

	private void Scene3Ctrl() {
		if (this.m_SetOff_X != -320) {
			this.m_SetOff_X -= 32;
			if (this.m_SetOff_X < -320)
				this.m_SetOff_X = -320;
		}
	}

	private void Scene3Show() {
		if (this.m_PreScene != CCDEF.STATE_SCENE3)
			return;
		int X = this.m_SetOff_X + 480;
		int Y = 194;
		int Cur = getCurLevel(this.m_SelIdx);
		int TitleACT = PropIdxTBL[this.m_SelIdx][1];
		int SetOff_X = PropIdxTBL[this.m_SelIdx][6];

		int dialogACT = R.drawable.act_shopb00;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(dialogACT, X, Y, 0);
		int headerACT = R.drawable.act_shopb03;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(headerACT, X, Y - 50, 0);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TitleACT, X + SetOff_X, Y - 22, 0);

		int frameACT = R.drawable.act_shopa04;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(frameACT, X - 25, Y, 0);

		int IconACT = PropIconTBL[this.m_SelIdx][Cur];
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(IconACT, X - 25 + 24, Y + 26, 0);

		int lockACT = R.drawable.act_shopb05;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(lockACT, X - 25 + 25, Y + 25, 0);

		int coinACT = R.drawable.act_shopa06;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(coinACT, X + 25, Y + 66, 0);

		int cost = getPropCost(this.m_SelIdx);
		int[] numTable = CCTBL.NUMATBL;
		CCPUB.ShowNum(cost, X + 25 + 10, Y + 66, 12, 1, CCDEF.ALIGN_LEFT, numTable, 0);
	}
}
