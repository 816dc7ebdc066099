/*
 * Spawns and runs short-lived smoke puffs around the player's aircraft. When called, CreateSmoke
 * uses CCGlobal.g_RunTime to decide which puffs to emit on this tick. It places each puff from the
 * aircraft's heading, its position and its shell, engine or booster level. CreateSmokeSub then
 * puts each puff into the first free slot of a shared CCEVTEff pool and sets its flag, drift and
 * animation tables. Each live puff later runs through EVTRUN, which hands smoke events to SmokeExe
 * to follow the screen scroll until the animation ends and the event is cleared.
 */
package com.games.RobotAdventure.Event;

import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

import oms.GameEngine.GameEvent;

public class CCEVTEff extends GameEvent {
	/**
	 * EVTRUN acts only when EVT.Flag equals this value, and CreateSmokeSub sets it on every puff.
	 */
	public static final int EFF_SMOKE  = 1;				//	煙

	/**
	 * These are effect types passed to SetEffType: SMOKE_B selects the EffSmokeA tables and
	 * SMOKE_S the EffSmokeB tables.
	 */
	private static final int SMOKE_B = 0;
	private static final int SMOKE_S  = 1;

	//	煙塵動畫A
	private static final int[]  EffSmokeA00  =	{
		R.drawable.act_smokea00,R.drawable.act_smokea01,R.drawable.act_smokea02,R.drawable.act_smokea03,R.drawable.act_smokea04,
		R.drawable.act_smokea05,R.drawable.act_smokea06,R.drawable.act_smokea07,R.drawable.act_smokea08,
	};

	//	煙塵動畫B
	private static final int[] EffSmokeB00  =	{
		R.drawable.act_smokeb00,R.drawable.act_smokeb01,R.drawable.act_smokeb02,R.drawable.act_smokeb03,R.drawable.act_smokeb04,
		R.drawable.act_smokeb05,R.drawable.act_smokeb06,R.drawable.act_smokeb07,R.drawable.act_smokeb08,
	};

	//	煙塵A延續設定
	public final static int	EffSmokeSpriteAEVT[][] = {
			{
				0,0,0,0,0,0,4,9,
			},
	};
	/**
	 * Both rows point at the same frame array, so either row shows the same nine drawables.
	 */
	private final static int[][]  EffSmokeAACT =		{EffSmokeA00,EffSmokeA00};

	//	煙塵B延續設定
	public final static int	EffSmokeSpriteBEVT[][] = {
			{
				0,0,0,0,0,0,2,9,
			},
	};
	private final static int[][]  EffSmokeBACT =		{EffSmokeB00,EffSmokeB00};

	//--------------------------------------------------------------
	//		煙位置設定資料（LV１～６）
	//--------------------------------------------------------------
	private final static int EngineSmokeTBL []  = {
		0x00000000,0x00280000,0x00340000,0x00340000,0x003C0000,0x00380000,0x00380000
	};

	//--------------------------------------------------------------
	//		位置設定資料（LV１～６）
	//--------------------------------------------------------------
	private final static int BoosterSmokeTBL [] = {
		0x00000000,0x00120000,0x00100000,0x00180000,0x00200000,0x00240000,0x00240000
	};

	//--------------------------------------------------------------
	//		砲彈噴火設定資料（LV１～６）
	//--------------------------------------------------------------
	private final static int ShellSmokeTBL []  = {
		0x00000000,0x002C0000,0x002C0000,0x00280000,0x00380000,0x00380000,0x00380000
	};

	/**
	 * Indexed by CCGlobal.g_Booster_LV and gives the sideways step of each booster puff before the
	 * backward step.
	 */
	private final static int BoosterSmoke_LRTBL []    = {
		0x00000000,0x00180000,0x001A0000,0x00180000,0x001A0000,0x001A0000,0x001A0000
	};

	//	建構子
	public CCEVTEff () {
		// Gives a fresh instance the SMOKE_B tables so its animation pointers are set before any
		// SetEffType call.
		EVT.ACTPtr = EffSmokeAACT;
		EVT.EVTPtr = EffSmokeSpriteAEVT;
	}

	//	EVENT執行
	@Override
	public void EVTRUN () {

		// Any flag other than EFF_SMOKE matches no case, so such an event does nothing when run.
		switch ( EVT.Flag ) {
			case EFF_SMOKE	:	SmokeExe () ;	break;	//	煙處理
		}
	}

	//	設定延續類型
	private void SetEffType ( int t_EffType ) {
		// An unknown type leaves both pointers as they were.
		switch ( t_EffType ) {
			case SMOKE_B: EVT.ACTPtr = EffSmokeAACT; EVT.EVTPtr = EffSmokeSpriteAEVT;	break;
			case SMOKE_S: EVT.ACTPtr = EffSmokeBACT; EVT.EVTPtr = EffSmokeSpriteBEVT;	break;
		}
	}

	//	煙處理
	private void SmokeExe ()  {
		// Shifts the puff by a quarter of the scroll increment reported by CCAircraft, so it
		// partly follows the scrolling view.
		EVT.XVal	+=  CCAircraft.getSCRPull_IncX() / 4;
		EVT.YVal	+=  CCAircraft.getSCRPull_IncY() / 4;

		if ( CHKEVTACTEnd () ) {
			EVTCLR () ; 	//	EVENT消除
		}
	}

	//	煙產生（距離表為16.16定點數，>>16取整數部分）
	public void CreateSmoke (CCEVTEff []pt_EVTEff,int t_i){
		int iX,iY;
		float Angle;
		double Rad ;

		// Adding 180 points straight back from the aircraft heading, and the same Rad serves both
		// the shell branch and the engine branch.
		Angle	= CCAircraft.Aircraft_Angle + 180 ;
		Rad  	= CCPUB.AngleToRadian ( Angle ) ;

		// Shell or engine smoke fires on ticks where g_RunTime is a multiple of 6, and booster
		// smoke below fires on multiples of 4, so both fire on multiples of 12.
		if ( ( CCGlobal.g_RunTime % 6 ) == 0 ) {

			// Shell smoke takes priority: when Shell_Power is nonzero the engine branch is skipped
			// even if Engine_Power is set.
			if ( CCAircraft.Shell_Power != 0 ) {
				// The 16.16 distance is multiplied by cos or sin and then shifted right 16 to give
				// whole units. For example, cos 1 with 0x002C0000 gives 44, and cos -0.5 gives
				// -22; shifting a negative product rounds it toward negative infinity.
				iX		= ( ( int )( Math.cos ( Rad ) * ShellSmokeTBL[ CCGlobal.g_Shell_LV ] ) ) >> 16;
				iY		= ( ( int )( Math.sin ( Rad ) * ShellSmokeTBL[ CCGlobal.g_Shell_LV ] ) ) >> 16;

				iX		= CCAircraft.AIRCRAFT_X + iX ;
				iY		= CCAircraft.AIRCRAFT_Y + iY ;

				CreateSmokeSub ( pt_EVTEff ,SMOKE_B ,iX ,iY );		//	砲彈噴煙

				// Only shell levels 3 and 5 add a pair of side puffs; every other level emits just
				// the rear puff.
				switch( CCGlobal.g_Shell_LV ) {
					case 3 :
						// The left puff steps 44 units sideways at heading +90 from the aircraft
						// position, then 20 units back at +180.
						Angle	= CCAircraft.Aircraft_Angle + 90 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		= ( ( int )( Math.cos ( Rad ) * 0x002C0000 ) ) >> 16;
						iY		= ( ( int )( Math.sin ( Rad ) * 0x002C0000 ) ) >> 16;

						iX		= CCAircraft.AIRCRAFT_X + iX ;
						iY		= CCAircraft.AIRCRAFT_Y + iY ;

						Angle	= CCAircraft.Aircraft_Angle + 180 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		+= ( ( int )( Math.cos ( Rad ) * 0x00140000 )) >> 16;
						iY		+= ( ( int )( Math.sin ( Rad ) * 0x00140000 )) >> 16;
						CreateSmokeSub ( pt_EVTEff ,SMOKE_S ,iX ,iY );	//	側煙（左）

						// The right puff mirrors the left one, using -90 in place of +90.
						Angle	= CCAircraft.Aircraft_Angle - 90 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		= ( ( int )( Math.cos ( Rad ) * 0x002C0000 )) >> 16;
						iY		= ( ( int )( Math.sin ( Rad ) * 0x002C0000 )) >> 16;

						iX		= CCAircraft.AIRCRAFT_X + iX ;
						iY		= CCAircraft.AIRCRAFT_Y + iY ;

						Angle	= CCAircraft.Aircraft_Angle + 180 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		+= ( ( int )( Math.cos ( Rad ) * 0x00140000)) >> 16;
						iY		+= ( ( int )( Math.sin ( Rad ) * 0x00140000)) >> 16;
						CreateSmokeSub ( pt_EVTEff ,SMOKE_S ,iX ,iY );		//	側煙（右）

						break;

					case 5  :
						// Level 5 uses a narrower sideways step of 26 units and a longer backward
						// step of 40 units than level 3.
						Angle	= CCAircraft.Aircraft_Angle + 90 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;
						iX		= ( ( int )( Math.cos ( Rad ) * 0x001A0000 )) >> 16;
						iY		= ( ( int )( Math.sin ( Rad ) * 0x001A0000 )) >> 16;

						iX		= CCAircraft.AIRCRAFT_X + iX ;
						iY		= CCAircraft.AIRCRAFT_Y + iY ;

						Angle	= CCAircraft.Aircraft_Angle + 180 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		+= ( ( int )( Math.cos ( Rad ) * 0x00280000 )) >> 16;
						iY		+= ( ( int )( Math.sin ( Rad ) * 0x00280000 )) >> 16;
						CreateSmokeSub ( pt_EVTEff ,SMOKE_S ,iX ,iY );	//	側煙（左）

						Angle	= CCAircraft.Aircraft_Angle - 90 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;
						iX		= ( ( int )( Math.cos ( Rad ) * 0x001A0000 )) >> 16;
						iY		= ( ( int )( Math.sin ( Rad ) * 0x001A0000 )) >> 16;

						iX		= CCAircraft.AIRCRAFT_X + iX ;
						iY		= CCAircraft.AIRCRAFT_Y + iY ;

						Angle	= CCAircraft.Aircraft_Angle + 180 ;
						Rad  	= CCPUB.AngleToRadian ( Angle ) ;

						iX		+= ( ( int )( Math.cos ( Rad ) * 0x00280000 )) >> 16;
						iY		+= ( ( int )( Math.sin ( Rad ) * 0x00280000 )) >> 16;
						CreateSmokeSub ( pt_EVTEff,SMOKE_S,iX,iY );		//	側煙（右）

						break;
				}

			} else if ( CCAircraft.Engine_Power != 0 ) {
				// Engine smoke reuses the rear angle computed above, scaled by EngineSmokeTBL at
				// the engine level.
				iX		= ( ( int )( Math.cos ( Rad ) * EngineSmokeTBL[ CCGlobal.g_Engine_LV ] ) ) >> 16;
				iY		= ( ( int )( Math.sin ( Rad ) * EngineSmokeTBL[ CCGlobal.g_Engine_LV ] ) ) >> 16;

				iX		= CCAircraft.AIRCRAFT_X + iX ;
				iY		= CCAircraft.AIRCRAFT_Y + iY ;

				CreateSmokeSub ( pt_EVTEff ,SMOKE_B ,iX ,iY );//	主引擎噴煙
			}
		}

		// These returns leave the whole method; they come after the shell and engine block, so
		// that block has already run on this tick.
		if ( ( CCGlobal.g_RunTime % 4 ) == 0 ) {
			if ( CCAircraft.BoosterEnable == false )   return;
			if ( CCGlobal.g_Booster_LV == 0 )          return;
			if ( CCAircraft.Booster_Power == 0 )       return;

			//-----　輔助引擎（煙）　-----
			Angle	= CCAircraft.Aircraft_Angle + 90;
			Rad  	= CCPUB.AngleToRadian ( Angle ) ;

			iX		= ( ( int )( Math.cos ( Rad ) * BoosterSmoke_LRTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;
			iY		= ( ( int )( Math.sin ( Rad ) * BoosterSmoke_LRTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;

			iX		= CCAircraft.AIRCRAFT_X + iX ;
			iY		= CCAircraft.AIRCRAFT_Y + iY ;

			Angle	= CCAircraft.Aircraft_Angle + 180  ;
			Rad  	= CCPUB.AngleToRadian ( Angle ) ;

			iX		+= ( ( int )( Math.cos ( Rad ) * BoosterSmokeTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;
			iY		+= ( ( int )( Math.sin ( Rad ) * BoosterSmokeTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;

			CreateSmokeSub ( pt_EVTEff ,SMOKE_S ,iX ,iY );	//	副引擎噴煙左

			// The right booster puff repeats the left puff's steps with heading -90.
			Angle	= CCAircraft.Aircraft_Angle  - 90 ;
			Rad  	= CCPUB.AngleToRadian ( Angle ) ;

			iX		= ( ( int )( Math.cos ( Rad ) * BoosterSmoke_LRTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;
			iY		= ( ( int )( Math.sin ( Rad ) * BoosterSmoke_LRTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;

			iX		= CCAircraft.AIRCRAFT_X + iX ;
			iY		= CCAircraft.AIRCRAFT_Y + iY ;

			Angle	= CCAircraft.Aircraft_Angle + 180  ;
			Rad  	= CCPUB.AngleToRadian ( Angle ) ;

			iX		+= ( ( int )( Math.cos ( Rad ) * BoosterSmokeTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;
			iY		+= ( ( int )( Math.sin ( Rad ) * BoosterSmokeTBL[ CCGlobal.g_Booster_LV ] ) ) >> 16;

			CreateSmokeSub ( pt_EVTEff ,SMOKE_S ,iX ,iY );			//	副引擎噴煙右
		}
	}

	//	煙設定（使用第一個空的EVENT）
	public void CreateSmokeSub ( CCEVTEff []pt_EVTEff,int t_EffType,int t_iX,int t_iY ) {
		int	i,SMKArea;
		float Angle;
		double Rad ;

		// The loop scans CCDEF.EVT_MAXEFF slots, so pt_EVTEff needs at least that many non-null
		// entries. If every slot is valid, the puff is dropped.
		for ( i = 0 ; i < CCDEF.EVT_MAXEFF ; i++ ) {
			if ( pt_EVTEff[i].EVT.Valid == false ) {
				pt_EVTEff[i].MakeEVENT ( t_iX,t_iY,0 );
				pt_EVTEff[i].EVT.Flag   = EFF_SMOKE ;
				pt_EVTEff[i].EVT.Attrib = CCDEF.SPD_EFF ;
				// Sets bits 0x2400 on top of the status MakeEVENT left, keeping the other bits.
				pt_EVTEff[i].EVT.Status |= 0x2400 ;

				// Subtracting 30 from CCPUB.Random(60) spreads each puff's drift on both sides of
				// the rear direction.
				SMKArea	= CCPUB.Random ( 60 ) - 30 ;
				Angle	= CCAircraft.Aircraft_Angle + 180 + SMKArea;
				Rad = CCPUB.AngleToRadian ( Angle ) ;

				// 0x00010000 is 1.0 in 16.16, so this adds a drift of unit length along that angle
				// to the current increments.
				pt_EVTEff[i].EVT.XInc += ( 0x00010000 *Math.cos ( Rad ) ) ;
				pt_EVTEff[i].EVT.YInc += ( 0x00010000 *Math.sin ( Rad ) ) ;

				// The type is set per slot, so a reused slot switches to the tables of the new
				// puff.
				pt_EVTEff[i].SetEffType ( t_EffType ) ;	//	設定延續類型

				break;
			}
		}
	}
}
