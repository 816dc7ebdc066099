/*
 * Runs one play session of the game as a frame loop driven by shared static state in CCGlobal.
 * GameMain first sets the state to STATE_INIT, so the first frame resets the run through InitAgain
 * and then switches to STATE_RUNNING. After that, each frame reads input, dispatches on
 * g_GameState, runs the aircraft, control, info, time and screen subsystems, handles buttons,
 * updates and draws the NPC and effect pools, and waits for the next frame. The loop ends when
 * g_isRun becomes false; the code then clears every pooled event, fades the view and switches the
 * music.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Event.CCEVTEff;
import com.games.RobotAdventure.Event.CCEVTNPC;
import com.games.RobotAdventure.Event.CCEVTShow;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCCtrlMain;
import com.games.RobotAdventure.Function.CCDay;
import com.games.RobotAdventure.Function.CCGameInfo;
import com.games.RobotAdventure.Function.CCGameOver;
import com.games.RobotAdventure.Function.CCMedia;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.Function.CCRate;
import com.games.RobotAdventure.Function.CCSCRMain;
import com.games.RobotAdventure.Function.CCTime;
import com.games.RobotAdventure.R;

public class CCSceneRun {
	/**
	 * Margin of 64 pixels around the screen that chkShowArea still treats as visible.
	 */
	private static final int VIEWAREA =  (1 << 6);//区视范域围格
	private CCSceneRecord c_SceneRecord = null;

	private CCAircraft c_Aircraft = null;
	private CCGameInfo c_GameInfo = null;

	private CCEVTNPC c_NPC = null;
	private CCCtrlMain c_CtrlMain = null;
	private CCEVTEff c_Eff = null;

	/**
	 * Fixed-size pools whose slots are reused; a slot counts as live only while its EVT.Valid is
	 * set.
	 */
	private CCEVTNPC[] c_EVTNPC = null;
	private CCEVTEff[] c_EVTEff = null;

	/**
	 * Fills every pool slot up front, so the loops below index elements without checking them for
	 * null.
	 */
	public CCSceneRun(){
		super();
		this.c_SceneRecord = new CCSceneRecord();

		this.c_GameInfo = new CCGameInfo();

		this.c_Aircraft = new CCAircraft();
		this.c_NPC = new CCEVTNPC();
		this.c_CtrlMain = new CCCtrlMain();
		this.c_Eff = new CCEVTEff();

		// Objects
		this.c_EVTNPC = new CCEVTNPC[CCDEF.EVT_MAXNPC];
		for(int i = 0; i < CCDEF.EVT_MAXNPC; i++){
			this.c_EVTNPC[i] = new CCEVTNPC();
		}

		this.c_EVTEff = new CCEVTEff[CCDEF.EVT_MAXEFF];
		for(int i = 0; i < CCDEF.EVT_MAXEFF; i++){
			this.c_EVTEff[i] = new CCEVTEff();
		}

	}

	/**
	 * Sets g_isRun so the GameMain loop runs, and gives the NPC pool to CCCtrlMain so that it
	 * shares the same slots this class updates and draws.
	 */
	private void Initialize(){

		CCGlobal.g_isRun = true;


		CCGlobal.g_isMultiKey = true;

		this.c_Aircraft.InitWeather();//Weather
		this.c_CtrlMain.InitCtrlMainOBJ(this.c_EVTNPC , this.c_NPC);

		CCPUB.setGameState(CCDEF.STATE_INIT);

	}

	/**
	 * Resets the per-run globals before each start, whether it is the first run or one reached
	 * through BTN_RESET; g_BegCount is the only counter here that increases instead of being
	 * zeroed.
	 */
	private void InitAgain(){
		CCGlobal.g_isGamePause = false;
		CCGlobal.g_isPrompt = false;
		CCGameOver.m_isResult = false;

		CCGlobal.g_RunTime = 0;
		CCGlobal.g_Process = 0;
		CCGlobal.g_BegCount ++;
		CCGlobal.g_PalyerCount = 0;

		CCGlobal.g_SceneDash_Idx = 0;
		CCGlobal.g_SceneDash_X = 0;
		CCGlobal.g_SceneDash_Y = 0;
		CCGlobal.g_SCRPULL_X = 0;
		CCGlobal.g_SCRPULL_Y = 0;
		CCGlobal.g_SCRPULL_PreX = 0;
		CCGlobal.g_SCRPULL_PreY = 0;

		CCGlobal.g_MakePos_U = 0;
		CCGlobal.g_MakePos_D = 0;
		CCGlobal.g_MakePos_L = 0;
		CCGlobal.g_MakePos_R = 0;

		CCGlobal.g_Pull_X_H = 0;
		CCGlobal.g_Pull_Y_H = 0;
		CCGlobal.g_Pull_X_L = 0;
		CCGlobal.g_Pull_Y_L = 0;

		CCGlobal.g_CLOUD_SPACE = 0;
		CCGlobal.g_CLOUD_TYPE = 0;

		CCSceneTask.m_TaskPrise = 0;

		CCDay.InitDay();

		this.c_CtrlMain.InitCtrlMain();
		this.c_Aircraft.Init();

		CCPUB.InitBTN();
		CCPUB.InitTouch();


		CCSceneTask.CloseTaskComplete();
		// Clears every slot so objects from the previous run do not carry over into the restarted
		// one.
		ExitEVENT();
	}

	public void GameMain(){
		Initialize();

		CCPUB.InitSCR(2);

		CCMedia.StopMusic();
		CCMedia.PlayGameMusic();

		CCPUB.SetAdViewAlign(RelativeLayout.ALIGN_PARENT_TOP); //set ad align
		while(CCGlobal.g_isRun){
			CCPUB.ClearACT();

			ReadTouch();

			// The pause flag is set first and cleared only for RUNNING and OVER, so during INIT,
			// PAUSE and RATE frames ExecEVT, ExecRUN and ExecTouch do no work.
			CCGlobal.g_isGamePause = true;
			switch(CCGlobal.g_GameState){
				case CCDEF.STATE_INIT:
					InitAgain();
					CCPUB.setGameState(CCDEF.STATE_RUNNING);
					CCTime.InitTime();
					break;
				case CCDEF.STATE_RUNNING:
					CCGlobal.g_isGamePause = false;
					this.c_Eff.CreateSmoke(this.c_EVTEff , 1);
					CCSceneTask.chkTaskComplete();
					break;
				case CCDEF.STATE_PAUSE:
					GamePause();
					break;
				// Stays unpaused so objects keep moving behind the result screen;
				// CCGameOver.GameOver is called only while chkRateCondition returns false.
				case CCDEF.STATE_OVER:
					CCGlobal.g_isGamePause = false;
					CCPUB.showPauseSCR();
					if(!CCRate.chkRateCondition()){
						CCGameOver.GameOver();
					}
					break;
				case CCDEF.STATE_RATE:
					CCRate.RateFun();
					break;
				default:
					break;
			}
		//Excute
			CCDay.DayMain();
			this.c_Aircraft.Main();
			this.c_CtrlMain.CtrlMain();
			this.c_GameInfo.GameInfo();
			CCGameOver.chkAircraftFall();
			CCMedia.MediaContrl();
			CCPUB.SceneDashCtrl();
			CCTime.TimeMain();
			CCSCRMain.SCRMain();
			// Buttons are handled after g_isGamePause was chosen for this frame, so a Pause press
			// takes effect on the next frame.
			BTNMain();
			BTNSel();
			ExecEVENT();
			ShowEVENT();
			TestFun();
			CCPUB.ViewOpen();
			// Paces the loop so that each iteration is one frame.
			C_OPhoneApp.cLib.WaitBLK();
		}
		ExitEVENT();
		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);
		CCMedia.StopMusic();
		// Menu music is skipped when leaving with MODE_EXIT.
		if(CCGlobal.g_GameMode != CCDEF.MODE_EXIT){
			CCMedia.PlayMenuMusic();
		}
		CCPUB.SetAdViewAlign(RelativeLayout.ALIGN_PARENT_BOTTOM); //set ad align
	}

	/**
	 * The Back key toggles between RUNNING and PAUSE; on the over screen it acts like the Shop
	 * button through ExecBTN.
	 */
	private void ReadTouch(){

		C_OPhoneApp.cTouch.ReadTouch();

		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		if(C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){
			switch(CCGlobal.g_GameState){
				case CCDEF.STATE_RUNNING:
					CCPUB.setGameState(CCDEF.STATE_PAUSE);
					break;
				case CCDEF.STATE_PAUSE:
					CCPUB.setGameState(CCDEF.STATE_RUNNING);
					break;
				case CCDEF.STATE_OVER:
					CCPUB.ExecBTN(CCDEF.BTN_SHOP);
					break;
				default:
					break;
			}
		}

	}

	public void TestFun(){
	}

	/**
	 * Draws the paused background, the board sprite and the task list for the current task page.
	 */
	private void GamePause(){
	//background
		CCPUB.showPauseSCR();
	//black board
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_pause00, 160, 80, 6);
	//task info
		CCSceneTask.TaskShowSub(36, 112, 0, CCSave.TaskPage, 5);
	}

	/**
	 * Registers only the buttons for the current state each frame. In OVER, an unfinished task
	 * gives two buttons at x 80 and 240, and a finished one gives a single OK button centred at
	 * 160.
	 */
	private void BTNMain(){
		switch(CCGlobal.g_GameState){
			default:
				break;
			case CCDEF.STATE_RUNNING:
				//pause
				CCPUB.BTNFun_Multi(CCDEF.BTN_PAUSE , R.drawable.act_pause03 ,  0 , 300 , 80+CCGameInfo.m_AdSetOff_Y , CCDEF.SPD_BTN);
				break;
			case CCDEF.STATE_PAUSE:
				//resume
				CCPUB.BTNFun_Multi(CCDEF.BTN_RESUME , R.drawable.act_pause02,  R.drawable.act_menua04 ,   80 , 390 , CCDEF.SPD_BTN);
				//over
				CCPUB.BTNFun_Multi(CCDEF.BTN_END ,   R.drawable.act_pause01,  R.drawable.act_menua04 ,  240 , 390 , CCDEF.SPD_BTN);
				break;
			case CCDEF.STATE_OVER:
				if(!CCSceneTask.chkTaskComplete(CCSave.TaskPage)){
				//Continue
					CCPUB.BTNFun_Multi(CCDEF.BTN_SHOP , R.drawable.act_over03 , R.drawable.act_menua04 ,   80 , 350 , CCDEF.SPD_BTN);
				//OK
					CCPUB.BTNFun_Multi(CCDEF.BTN_MENU , R.drawable.act_over02 , R.drawable.act_menua04 ,   240 , 350 , CCDEF.SPD_BTN);
				}else{
					//OK
					CCPUB.BTNFun_Multi(CCDEF.BTN_MENU , R.drawable.act_over02 , R.drawable.act_menua04 ,   160 , 350 , CCDEF.SPD_BTN);
				}
				//RECORD
				CCPUB.BTNFun_Multi(CCDEF.BTN_RECORD , R.drawable.act_menua0e,  R.drawable.act_menua05 ,   255 , 158 , CCDEF.SPD_BTN);
				CCSceneRecord.ShowBTN_R(255 , 158 , 6);
				break;
		}
	}

	/**
	 * Acts on the button that BTNRun reported, then sets g_ExecBTN to -1 so that each press is
	 * handled exactly once.
	 */
	private void BTNSel(){
		CCPUB.BTNRun();
		switch(CCGlobal.g_ExecBTN){
			default:
				break;
			case CCDEF.BTN_RESUME:
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
				break;
			case CCDEF.BTN_PAUSE:
				CCPUB.setGameState(CCDEF.STATE_PAUSE);
				break;
			case CCDEF.BTN_RESET:
				CCPUB.setGameState(CCDEF.STATE_INIT);
				break;
			case CCDEF.BTN_END:
				CCPUB.setGameState(CCDEF.STATE_OVER);
				break;
			case CCDEF.BTN_QUIT:
			// Quit and OK both leave the scene and return to task mode.
			case CCDEF.BTN_MENU:
				CCPUB.setGameState(CCDEF.STATE_EXIT);
				CCPUB.setGameMode(CCDEF.MODE_TASK);
				break;
			case CCDEF.BTN_SHOP:
				CCPUB.setGameState(CCDEF.STATE_EXIT);
				CCPUB.setGameMode(CCDEF.MODE_SHOP);
				break;
			// Runs the record scene nested inside this loop, with multi-key input turned off while
			// it runs.
			case CCDEF.BTN_RECORD:
				C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);
				CCMedia.StopMusic();
				CCMedia.PlayMenuMusic();

				CCGlobal.g_isMultiKey = false;
				this.c_SceneRecord.GameMain(CCDEF.MODE_RUN);
				CCGlobal.g_isMultiKey = true;

				// Forces g_isRun back to true so this loop keeps running after the record scene
				// returns, then restores the game music and screen.
				CCGlobal.g_isRun = true;

				CCMedia.StopMusic();
				CCMedia.PlayGameMusic();
				CCPUB.InitSCR(2);
				break;
			// Each of the three rating answers is saved and leads back to the over screen.
			case CCDEF.BTN_RATE:
				CCPUB.Rate();
				CCSave.UpDataRateFlag(CCSave.RATE_RATE);
				CCPUB.setGameState(CCDEF.STATE_OVER);
				break;
			case CCDEF.BTN_LATER:
				CCSave.UpDataRateFlag(CCSave.RATE_LATER);
				CCPUB.setGameState(CCDEF.STATE_OVER);
				break;
			case CCDEF.BTN_NOSHOW:
				CCSave.UpDataRateFlag(CCSave.RATE_NOSHOW);
				CCPUB.setGameState(CCDEF.STATE_OVER);
				break;
		}
		CCGlobal.g_ExecBTN = -1;

	}

	/**
	 * g_RunTime counts only unpaused frames. Objects advance before touches are checked, so
	 * collisions use this frame's positions.
	 */
	private void ExecEVENT(){
		if(!CCGlobal.g_isGamePause){
			CCGlobal.g_RunTime ++;
			CCEVTShow.InitAct();
		}

		ExecEVT();
		ExecRUN();
		ExecTouch();

	}

	/**
	 * Positions are 16.16 fixed point; shifting right by 16 gives whole pixels for the overlap
	 * test.
	 */
	private void ExecTouch(){
		if(!CCGlobal.g_isGamePause){
			int SACTName = CCAircraft.GetAircraftACT();
			int SXVal = CCAircraft.AIRCRAFT_X;
			int SYVal = CCAircraft.AIRCRAFT_Y;
			int DACTName;
			int DXVal;
			int DYVal;
			for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
				// Once the aircraft is at or below its landing height, no NPC contact is checked.
				if(CCAircraft.Aircraft_Y >= CCPUB.getInt_H(SYVal))	break;//aircraft landsite
				if( !this.c_EVTNPC[i].EVT.Valid)continue;

				DACTName = this.c_EVTNPC[i].EVT.ACTIdx;
				DXVal = this.c_EVTNPC[i].EVT.XVal >> 16;
				DYVal = this.c_EVTNPC[i].EVT.YVal >> 16;
				if(C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(SACTName , SXVal , SYVal , DACTName , DXVal , DYVal)){
					switch(this.c_EVTNPC[i].EVT.Flag){
						case CCEVTNPC.T_NPCA:
						case CCEVTNPC.T_NPCB:
						case CCEVTNPC.T_NPCC:
						case CCEVTNPC.T_NPCD:
						case CCEVTNPC.T_NPCE:
						case CCEVTNPC.T_NPCF:
						case CCEVTNPC.T_NPCG:
						case CCEVTNPC.T_NPCH:
							CCMedia.PlaySound(CCMedia.SFX_HIT);
							// Clamps speed to 65536 (1.0 in 16.16), then points it away from the
							// NPC. For example, with the aircraft at x=100 and the NPC at x=120,
							// IncX becomes negative and the NPC is pushed by (20<<16). The
							// vertical speed becomes ±196608, which is 3.0 pixels.
							if(CCAircraft.Aircraft_IncX > 65536)
								CCAircraft.Aircraft_IncX = 65536;
							if(CCAircraft.Aircraft_IncY > 65536)
								CCAircraft.Aircraft_IncY = 65536;
							CCAircraft.AccelerationDly = 0;
							if(SXVal > DXVal)CCAircraft.Aircraft_IncX = Math.abs(CCAircraft.Aircraft_IncX);
							if(SXVal < DXVal)CCAircraft.Aircraft_IncX = -Math.abs(CCAircraft.Aircraft_IncX);

							if(SYVal > DYVal)CCAircraft.Aircraft_IncY = 196608;
							if(SYVal < DYVal)CCAircraft.Aircraft_IncY = -196608;
							this.c_EVTNPC[i].setNPCCrash((DXVal - SXVal) << 16 , (DYVal - SYVal) << 16);
							this.c_Aircraft.DamageConsumption_Air();
							// Returns after the first hit, so each frame allows at most one hit
							// and skips the NPC-to-NPC pass.
							return;
						// Pickups are cleared and scanning continues, so several pickups can be
						// collected in one frame.
						case CCEVTNPC.T_PROPA:
							CCMedia.PlaySound(CCMedia.SFX_GETLIFE);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.LifeIncrease();
							continue;
						case CCEVTNPC.T_PROPB:
							CCMedia.PlaySound(CCMedia.SFX_GETOIL);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.FuelIncrease();
							continue;
						case CCEVTNPC.T_PROPC:
							CCMedia.PlaySound(CCMedia.SFX_GETOIL);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.BoosterFuelIncrease();
							continue;
						// This item is not cleared, so it re-enables the electric effect on every
						// frame of overlap.
						case CCEVTNPC.T_ACCBAR_D:
							this.c_Aircraft.SetElectricEnable();
							break;
						// Diamond types add 1, 2, 4 or 6.
						case CCEVTNPC.T_PRISEA:
							CCMedia.PlaySound(CCMedia.SFX_GETCOIN);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.GainDiamondNum(1);
							break;
						case CCEVTNPC.T_PRISEB:
							CCMedia.PlaySound(CCMedia.SFX_GETCOIN);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.GainDiamondNum(2);
							break;
						case CCEVTNPC.T_PRISEC:
							CCMedia.PlaySound(CCMedia.SFX_GETCOIN);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.GainDiamondNum(4);
							break;
						case CCEVTNPC.T_PRISED:
							CCMedia.PlaySound(CCMedia.SFX_GETCOIN);
							this.c_EVTNPC[i].EVTCLR();
							this.c_Aircraft.GainDiamondNum(6);
							break;
					}
				}
			}
			//触发型物件 对撞检测
			for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
				if( !this.c_EVTNPC[i].EVT.Valid)continue;
				if(this.c_EVTNPC[i].isTouchNPC() && this.c_EVTNPC[i].isTouchCtrl()){
					SACTName = this.c_EVTNPC[i].EVT.ACTIdx;
					SXVal = this.c_EVTNPC[i].EVT.XVal >> 16;
					SYVal = this.c_EVTNPC[i].EVT.YVal >> 16;
					for(int j = 0; j < CCDEF.EVT_MAXNPC; j ++){
						if( !this.c_EVTNPC[j].EVT.Valid)continue;
						if(this.c_EVTNPC[j].isTouchNPC() && i != j){
							DACTName = this.c_EVTNPC[j].EVT.ACTIdx;
							DXVal = this.c_EVTNPC[j].EVT.XVal >> 16;
							DYVal = this.c_EVTNPC[j].EVT.YVal >> 16;
							if(C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(SACTName , SXVal  ,SYVal , DACTName , DXVal , DYVal)){
								CCMedia.PlaySound(CCMedia.SFX_HIT);
								this.c_EVTNPC[i].setNPCCrash(-this.c_EVTNPC[i].EVT.XInc , -this.c_EVTNPC[i].EVT.YInc);
								this.c_EVTNPC[j].setNPCCrash(-this.c_EVTNPC[j].EVT.XInc , -this.c_EVTNPC[j].EVT.YInc);
								break;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Called on every slot whatever its Valid flag is, and skipped entirely while paused.
	 */
	private void ExecEVT(){
		if(!CCGlobal.g_isGamePause){
			if(this.c_EVTNPC != null){
				for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
					this.c_EVTNPC[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if(this.c_EVTEff != null){
				for(int i = 0; i < CCDEF.EVT_MAXEFF; i ++){
					this.c_EVTEff[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
		}

	}

	private void ExecRUN(){
		if(!CCGlobal.g_isGamePause){
			if(this.c_EVTNPC != null){
				for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
					this.c_EVTNPC[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if(this.c_EVTEff != null){
				for(int i = 0; i < CCDEF.EVT_MAXEFF; i ++){
					this.c_EVTEff[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
		}

	}

	/**
	 * Drawing runs even while paused, so the frozen scene stays on screen.
	 */
	private void ShowEVENT(){

		CCEVTShow.ShowAct();

		if(this.c_EVTNPC != null){
			for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
				if(!this.c_EVTNPC[i].EVT.Valid)continue;
				this.c_EVTNPC[i].EVT.Status |= 0x800;

				// The screen position is the pixel position plus the scene dash offset, and it is
				// recomputed every frame.
				this.c_EVTNPC[i].EVT.DispX = (this.c_EVTNPC[i].EVT.XVal >> 16) + CCGlobal.g_SceneDash_X;
				this.c_EVTNPC[i].EVT.DispY = (this.c_EVTNPC[i].EVT.YVal >> 16) + CCGlobal.g_SceneDash_Y;

				if(chkShowArea(i , this.c_EVTNPC[i].EVT.DispX , this.c_EVTNPC[i].EVT.DispY)){
					this.c_EVTNPC[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
		}

		if(this.c_EVTEff != null){
			for(int i = 0; i < CCDEF.EVT_MAXEFF; i ++){
				this.c_EVTEff[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
			}
		}

	}

	// only objects with flag 0x100 are clipped to the visible area
	private boolean chkShowArea(int Idx , int X , int Y){
		if((this.c_EVTNPC[Idx].EVT.Flag & CCEVTNPC.T_NPCFLAG)  != CCEVTNPC.T_NPCFLAG){
			return true;
		}
		// The visible window is x in [-64, 384) and y in [-112, 640). For example, X=390 is hidden
		// and X=-64 is drawn.
		if(X >= 320 + VIEWAREA || X < -VIEWAREA)return false;
		if(Y >= 640 || Y < -VIEWAREA - 48)return false;

		return true;
	}

	/**
	 * Clears every NPC and effect slot. It is called at each restart through InitAgain and again
	 * after the loop ends.
	 */
	public void ExitEVENT(){

        if(this.c_EVTNPC != null){
	        for(int i = 0; i < CCDEF.EVT_MAXNPC; i ++){
	        	this.c_EVTNPC[i].EVTCLR();
	        }
        }

        if(this.c_EVTEff != null){
	        for(int i = 0; i < CCDEF.EVT_MAXEFF; i ++){
	        	this.c_EVTEff[i].EVTCLR();
	        }
        }
	}
}
