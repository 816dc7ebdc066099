/*
 * Shared static helpers for the game's frame loop: switching state and mode, toggling sound, music
 * and vibration, drawing menu buttons that flash and act after a delay, reading single-pointer and
 * four-pointer touch, drag scrolling that keeps coasting after release, drawing numbers as digit
 * sprites, and small step, angle and random-number helpers. Nearly every method reads or writes
 * fields in CCGlobal and CCSave, so results depend on calls happening in frame order. A button
 * press is handled in two steps. BTNFun or BTNFun_Multi calls ExecBTN on a touch, and ExecBTN
 * records the flag and starts a countdown; BTNRun, called each frame, later publishes that flag in
 * g_ExecBTN. Scrolling needs InitTouchMove first, then each frame CHKTouchMove_X or CHKTouchMove_Y
 * before getMoverArea.
 */
package com.games.RobotAdventure.Function;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.R;
import com.games.RobotAdventure.main;

public class CCPUB 
{
	/**
	 * Capacity of MoveDataBuf; the coasting speed after a drag averages at most this many of the
	 * latest per-frame moves.
	 */
	public static final int MoveDataMAX = 10;
	
	//Scene Dash X, Y 
	private static int SceneDashTBLX[] = {	-1, +1, +1, -1, +1, 
		                                          +1, -1, +1, +1, -1};
	/**
	 * Y offsets paired by index with the X table above. SceneDashCtrl reads both tables backwards
	 * from the index setSceneDash sets, so only entries 4 down to 0 are reached that way.
	 */
	private static int SceneDashTBLY[] = {	-1, -1, +1, +1, -1,
		                                          +1, +1, -1, +1, +1};
	
	/**
	 * Set by CHKIsTouch_Multi only when a new press lands on the sprite, not when a moving pointer
	 * slides onto it; cleared at the start of each of its calls.
	 */
	public static boolean m_IsTouchDown_MUL = false;
	public static boolean m_IsTouchUp_MUL   = false;
	public static boolean m_IsTouch_MUL1   = false;
	
	//Scroll Screen
	private static int m_MoveArea;
	/**
	 * True while a pointer is held during CHKTouchMove_X/Y; cleared on release, which switches
	 * getMoverArea to coasting.
	 */
	private static boolean m_IsTouch   = false;
	/**
	 * Stays true from a press until the net drag since that press exceeds 12 pixels; once false it
	 * stays false until the next press.
	 */
	private static boolean m_IsClick   = false;
	/**
	 * Running sum of per-frame moves since the press, compared against the 12-pixel click
	 * threshold.
	 */
	private static int m_ClickArea;
	private static int m_New_X         = 0;
	private static int m_Old_X         = 0;
	private static int m_New_Y         = 0;
	private static int m_Old_Y         = 0;
	/**
	 * Count of valid entries in MoveDataBuf, from 0 to MoveDataMAX.
	 */
	public static int MoveDataIdx           = 0;
	/**
	 * Per-frame scroll amount kept after release; getMoverArea decays it toward 0.
	 */
	public static int MoveInc               = 0;
	public static int[] MoveDataBuf         = new int[MoveDataMAX];
	
	//Set Game State
	public static void setGameState(int mGameState)
	{
		// Restarting the counters gives the new state its own timing; GetOneOfNum, for one,
		// divides g_RunTime.
		CCGlobal.g_GameState = mGameState;
		CCGlobal.g_RunTime   = 0;
		CCGlobal.g_Process   = 0;
		// Only the exit state also clears g_isRun, which ends the run loop.
		if(CCGlobal.g_GameState == CCDEF.STATE_EXIT)
		{
			CCGlobal.g_isRun = false;
		}
	}
	
	//Set Game Mode
	public static void setGameMode(int mGameMode)
	{
		CCGlobal.g_GameMode = mGameMode;
	}

	//Rate
	public static void Rate()
	{
		// Opens this package's store listing through whichever activity handles market URIs;
		// startActivity throws ActivityNotFoundException if none does.
		Uri uri = Uri.parse("market://details?id=com.games.RobotAdventure");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);

		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		C_OPhoneApp.cLib.GetActivity().startActivity(it);
	}

	//To_More
	public static void To_More() 
	{
		// The cast requires the current activity to be main; another activity type throws
		// ClassCastException, and the null check only covers having no activity.
		main main = (com.games.RobotAdventure.main)C_OPhoneApp.cLib.GetActivity();
		if (main != null)
			main.clickMoreGames();
	}

	public static void To_Buy()
	{
		
	}	
	
	public static void SoundBTN(int XVal, int YVal)
	{
		// The status is read back from the media manager on every call, so the icon follows the
		// real setting: act_menua05 when on, act_menua09 when off. Both use act_menua08 as the
		// flash and accept touch.
		CCSave.SoundStatus = C_OPhoneApp.cLib.getMediaManager().GetSoundStatus();
		if(CCSave.SoundStatus == true)
		{
			BTNFun(CCDEF.BTN_SOUND, R.drawable.act_menua05, R.drawable.act_menua08,
					XVal, YVal, CCDEF.SPD_BTN, true);
		}
		else
		{
			BTNFun(CCDEF.BTN_SOUND, R.drawable.act_menua09, R.drawable.act_menua08,
					XVal, YVal, CCDEF.SPD_BTN, true);
		}
	}
	
	public static void MusicBTN(int XVal, int YVal)
	{
		// Same as SoundBTN for music: act_menua06 when on, act_menua0a when off.
		CCSave.MusicStatus = C_OPhoneApp.cLib.getMediaManager().GetMediaStatus();
		if(CCSave.MusicStatus == true)
		{
			BTNFun(CCDEF.BTN_MUSIC, R.drawable.act_menua06, R.drawable.act_menua08,
					XVal, YVal, CCDEF.SPD_BTN, true);
		}
		else
		{
			BTNFun(CCDEF.BTN_MUSIC, R.drawable.act_menua0a, R.drawable.act_menua08,
					XVal, YVal, CCDEF.SPD_BTN, true);
		}
	}
	

	//Set SoundStatus
	public static void setSoundStatus()
	{
		// A toggle. CCSave.SoundStatus keeps the value from before the flip, and the click plays
		// only after enabling, so switching sound on is heard.
		CCSave.SoundStatus = ((C_OPhoneApp.cLib.getMediaManager().GetSoundStatus()));
		if(CCSave.SoundStatus == false)
		{
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(true);
			CCMedia.PlaySound(CCMedia.SFX_CLICK);
		}
		else
		{
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(false);
		}
	}

	//Set MusicStatus
	public static void setMusicStatus()
	{
		// A toggle. When enabling, the track matching the current mode restarts; when disabling,
		// channel 0 is stopped before the media is disabled.
		CCSave.MusicStatus = ((C_OPhoneApp.cLib.getMediaManager().GetMediaStatus()));
		if(CCSave.MusicStatus == false)
		{
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(true);
			if(CCGlobal.g_GameMode == CCDEF.MODE_RUN)
			{
				CCMedia.PlayGameMusic();			
			}
			else
			{
				CCMedia.PlayMenuMusic();
			}
		}
		else
		{
			C_OPhoneApp.cLib.getMediaManager().CH_MediaStop(0);
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(false);
		}
	}

	//VibratorStatus
	public static void setVibratorStatus()
	{
		// Flips the Vibrator state from its current flag, then always requests a 500 ms vibration
		// through setVibratorTime.
		CCSave.ShakeStatus = Vibrator.enabled;
		if(CCSave.ShakeStatus == false)
		{
			Vibrator.enable();
		}
		else
		{
			Vibrator.disable();
		}
		setVibratorTime();
	}

	//VibratorTime
	public static void setVibratorTime()
	{
		Vibrator.vibrate(500);
	}

	public static void InitSCR(int Dly)
	{
		// Frame countdown read by ViewOpen; 0 means no open is pending.
		CCGlobal.g_ViewOpenDly = Dly;
	}
	
	public static void ViewOpen()
	{
		// Called each frame. The view opens exactly once, on the call that brings the count to
		// zero; for example, after InitSCR(3) the third call opens it.
		if(CCGlobal.g_ViewOpenDly != 0)
		{
			CCGlobal.g_ViewOpenDly--;
			if(CCGlobal.g_ViewOpenDly == 0)
			{
				C_OPhoneApp.cLib.ViewOpen(64);
			}
		}		
	}
	
	public static void ClearACT()
	{
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}
	
	public static void showPauseSCR()
	{
		// Tiles act_pausescr00 in 36 rows, 16 pixels apart, at x=160, from y = -g_ACTOffset_U down
		// to 560 - g_ACTOffset_U.
		for(int i = 0; i < 36; ++i)
		{
			C_OPhoneApp.cLib.getGameCanvas()
				.WriteSprite(R.drawable.act_pausescr00, 
						160, 16*i-CCGlobal.g_ACTOffset_U, 5);
		}
	}
	//Show AD_View
	public static void setAdVisibility(boolean Flag)
	{
		C_OPhoneApp.setAdVisibility(Flag);
	}
	
	public static void SetAdViewAlign(int align)
	{
		main.SetAdViewLayout(align);
	}
	
	//SceneDash Ctrl
	public static void SceneDashCtrl()
	{
		// Offsets are zeroed every call so the shake stops once the index reaches 0. After
		// setSceneDash the next calls give (+1,-1), (-1,+1), (+1,+1), (+1,-1), (-1,-1), then
		// (0,0).
		CCGlobal.g_SceneDash_X = 0;
		CCGlobal.g_SceneDash_Y = 0;
        if (CCGlobal.g_SceneDash_Idx > 0) 
        {
			CCGlobal.g_SceneDash_Idx--;
			CCGlobal.g_SceneDash_X = SceneDashTBLX[CCGlobal.g_SceneDash_Idx];
			CCGlobal.g_SceneDash_Y = SceneDashTBLY[CCGlobal.g_SceneDash_Idx];
		}
	}
	
	public static void setSceneDash()
	{
		// Starts a five-frame shake; SceneDashCtrl must run each frame to play it.
		CCGlobal.g_SceneDash_Idx = 5;
	}
	
	//Random Ran=0~...
	public static int Random(int Ran)
	{
		if(Ran == 0)
			return(0);
		else
		{        
			// nextInt(Ran*2) yields 0..2*Ran-1, and the modulo folds that into 0..Ran-1, each
			// value hit twice; for Ran=3, 0..5 maps to 0,1,2,0,1,2. Ran must be positive and Ran*2
			// must not overflow, or nextInt throws IllegalArgumentException.
			int Value = CCGlobal.m_random.nextInt(Ran*2);
			    Value = Value % Ran;
			return(Value);
		}	
	}
	
	//GetOneOfNum:1/Num
	public static boolean GetOneOfNum(int Num)
	{
		// True on frames 0, Num, 2*Num and so on of the current state's g_RunTime; Num 0 throws
		// ArithmeticException.
		if((CCGlobal.g_RunTime % Num) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}	
	}

	//Angle To Radian
	public static double AngleToRadian(double Angle)
	{
		double Radian = (Math.PI * Angle)/180;
		return Radian;
	}
	
	//Radian To Angle
	public static double RadianToAngle(double Radian)
	{
		double Angle = (180 * Radian)/Math.PI;
		return Angle;		
	}
	
	//Get Offset
	public static int getOffset(int Cur, int Tar, int Offset)
	{
		// Returns a signed step from Cur toward Tar no larger than Offset, so it never overshoots.
		// For Offset 4: Cur=10, Tar=3 gives -4; Cur=5, Tar=3 gives -2; Cur=Tar gives 0.
		if(Cur>Tar)
		{
			if((Cur-Tar)<Offset)
			{
				Offset = -(Cur - Tar);
			}
			else
			{
				Offset = -Offset;
			}
		}
		else
		{
			if((Tar-Cur)<Offset)
			{
				Offset = Tar - Cur;
			}
		}
		return Offset;
	}
	
	public static long getInt_H(int Val)
	{
		// Converts to 16.16 fixed point in a long so large values do not overflow int; 3 becomes
		// 196608.
		return ((long)Val* 65536);
	}
	
	public static int chkDataArea(int Val, int Area)
	{
		// The result is |Area| with the sign of Val, where zero counts as negative. For any Val <=
		// 0, Val < |Area| holds, or both branches give 0 when Area is 0. For example, Val=0 and
		// Area=5 give -5.
		Area = Math.abs(Area);
		if(Val>0)
		{
			return Area;
		}
		else
		{
			if(Val < Area)
			{
				return -Area;
			}
			else
			{
				return Area;
			}
		}
	}
	
	public static void ShowBar_H(int len, int x,int y, int[][] ACTPtr,int ACT_SPD)
	{
		int ActIdx,ActLen;

		// Zero or negative lengths draw nothing.
		if (len <= 0)
		{
			return;
		}

		
		int Idx =0;
		// table ends with an entry of 65535
		while (ACTPtr[Idx][0] != 65535)
		{	
			ActIdx = ACTPtr[Idx][0]; 
			ActLen = ACTPtr[Idx][1];
			// Each row is {sprite, width}. As many copies of that piece as fit are drawn left to
			// right before moving to the next row. Rows {A,10},{B,1} with len 23 draw A at x and
			// x+10, then B at x+20, x+21 and x+22. Widths must be positive for this loop to end,
			// and any remainder left after the last row is not drawn.
			while (len >= ActLen)
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ActIdx, x, y, ACT_SPD);
				len -= ActLen;
				x += ActLen;
			}	
			
			Idx++;
		}	
	}

	//Get TBLIdx
	public static int getTBLIdx(int[][] TBL)
	{
		int Idx = 0;
		while(true)
		{
			// Rows are in ascending order of column 0 and end with a -1 marker. The result is the
			// last row whose threshold is at or below g_SCRPULL_Y, with row 0 as the floor.
			// Thresholds {0,100,250,-1} with Y=120 give 1. Without the marker the scan runs past
			// the array.
			if((CCGlobal.g_SCRPULL_Y >= TBL[Idx+1][0]) && (TBL[Idx+1][0] != -1)) 
			{
				Idx++;
			}
			else
			{
				break;
			}				
		}
		return Idx; 
	}
	
	//Turn Angle
	public static double TurnAngle(double CurAngle, double TarAngle, double SetOff)
	{
		double Val = 0, Return = 0;	
		
		// Java's % keeps the dividend's sign, so negative angles are shifted into 0..360 before
		// comparing.
		CurAngle = CurAngle%360;
		if(CurAngle<0)
		{
			CurAngle +=360;
		}
		TarAngle = TarAngle%360;
		if(TarAngle<0)
		{
			TarAngle +=360;
		}
		
		Val = Math.abs(CurAngle-TarAngle);
		
		// Turns the shorter way round, clamped to the remaining gap. Cur=10, Tar=30, SetOff=50
		// gives +20. Cur=350, Tar=10, SetOff=5 takes the else branch with gap 20 and gives +5,
		// crossing 360.
		if(Val<180)
		{
			if(SetOff>Val)
			{
				SetOff = Val;
			}			
			if(CurAngle>TarAngle)
			{
				Return = -SetOff;
			}
			else
			{
				Return =SetOff;
			}					
		}
		else
		{
			Val = 360-Val;
			if(SetOff>Val)
			{
				SetOff = Val;
			}			
			if(CurAngle<TarAngle)
			{
				Return = -SetOff;
			}
			else
			{
				Return =SetOff;
			}					
		}		
		return Return;
	}
	
	public static void enableAccelerometer()
	{
		// The flag, the sensor and the saved control type change together so tilt and touch
		// control never disagree.
		CCGlobal.accelerometerEnabled = true;
		CCGlobal.accelerometer.enable();
		CCSave.ControlType = CCSave.CTRL_TILT;
	}
	
	public static void disableAccelerometer()
	{
		CCGlobal.accelerometerEnabled = false;
		CCGlobal.accelerometer.disable();
		CCSave.ControlType = CCSave.CTRL_TOUCH;
	}
	
	public static void InitTouch()
	{
		// Four pointer slots; id -1 marks a free slot.
		for(int i = 0; i<4; ++i)
		{
			CCGlobal.g_TouchId[i]   = -1;
			CCGlobal.g_TouchFlag[i] =  0;
			CCGlobal.g_Touch_X[i]   =  0;
			CCGlobal.g_Touch_Y[i]   =  0;			
		}
	}
	
	public static void CHKTouch_Input()
	{
		//Clear Config
		for(int i = 0; i<4; ++i)
		{
			// Slots released last frame are wiped here, so TOUCHUP is visible for exactly one
			// frame. The down and up edge bits are cleared every frame, while ISTOUCH and
			// TOUCHMOVE remain until release wipes the slot.
			if((CCGlobal.g_TouchFlag[i]&CCDEF.TOUCHUP)==CCDEF.TOUCHUP)
			{
				CCGlobal.g_TouchId[i]   = -1;
				CCGlobal.g_TouchFlag[i] =  0;
				CCGlobal.g_Touch_X[i]   =  0;
				CCGlobal.g_Touch_Y[i]   =  0;
			}
			CCGlobal.g_TouchFlag[i] &= ~CCDEF.TOUCHDOWN;
			CCGlobal.g_TouchFlag[i] &= ~CCDEF.TOUCHUP;			
		}
		
		if(C_OPhoneApp.cTouch.CHKTouchDown() == true)
		{
			for(int i = 0; i<4; ++i)
			{
				if(C_OPhoneApp.cTouch.getTouchDownId(i)!=-1)
				{
					// The stored id is the slot index i, not a platform pointer id.
					CCGlobal.g_TouchId[i]   = i;
					CCGlobal.g_TouchFlag[i] |= CCDEF.ISTOUCH;
					CCGlobal.g_TouchFlag[i] |= CCDEF.TOUCHDOWN;
					CCGlobal.g_Touch_X[i]   = C_OPhoneApp.cTouch.getTouchDownX(i);
					CCGlobal.g_Touch_Y[i]   = C_OPhoneApp.cTouch.getTouchDownY(i);
				}
			}
		}

		if(C_OPhoneApp.cTouch.CHKTouchMove() == true)
		{
			for(int i = 0; i<4; ++i)
			{
				int MoveCount = C_OPhoneApp.cTouch.getTouchMoveCount(i);
				if((C_OPhoneApp.cTouch.getTouchMoveId(i)!=-1)&&(MoveCount>0))
				{
				    CCGlobal.g_TouchId[i]   = i;
					CCGlobal.g_TouchFlag[i] |= CCDEF.ISTOUCH;
				    CCGlobal.g_TouchFlag[i] |= CCDEF.TOUCHMOVE;
				    // Uses the last move sample recorded for this pointer in the frame.
				    CCGlobal.g_Touch_X[i]   = C_OPhoneApp.cTouch.getTouchMoveX(i, MoveCount-1);
				    CCGlobal.g_Touch_Y[i]   = C_OPhoneApp.cTouch.getTouchMoveY(i, MoveCount-1);					
				}
			}
		}		

		// Handled after moves so the release position overwrites any move position from the same
		// frame.
		if(C_OPhoneApp.cTouch.CHKTouchUp() == true)
		{
			for(int i = 0; i<4; ++i)
			{
				if(C_OPhoneApp.cTouch.getTouchUpId(i)!=-1)
				{
					CCGlobal.g_TouchId[i]   = i;
					CCGlobal.g_TouchFlag[i] |= CCDEF.ISTOUCH;
					CCGlobal.g_TouchFlag[i] |= CCDEF.TOUCHUP;
					CCGlobal.g_Touch_X[i]   = C_OPhoneApp.cTouch.getTouchUpX(i);
					CCGlobal.g_Touch_Y[i]   = C_OPhoneApp.cTouch.getTouchUpY(i);
				}
			}
		}
		
		{
			// Every call draws each slot's id, flags, x and y as digit sprites in four columns 50
			// pixels apart, with rows 30 apart starting at (80,200).
			int X = 80;
			int Y =200;
			for(int i = 0; i<4; ++i)
			{
				ShowNum_Dec(CCGlobal.g_TouchId[i], X+0,   Y, 12);
				ShowNum_Dec(CCGlobal.g_TouchFlag[i], X+50,  Y, 12);
				ShowNum_Dec(CCGlobal.g_Touch_X[i], X+100, Y, 12);
				ShowNum_Dec(CCGlobal.g_Touch_Y[i], X+150, Y, 12);
				Y += 30;
			}
		}
	}	
	
	public static boolean CHKTouchDown_Multi(int DACTName,int DXVal,int DYVal)
	{      
		int Touch_X,Touch_Y;
		if(C_OPhoneApp.cTouch.CHKTouchDown() == true)
		{
			for(int i = 0; i<4; ++i)
			{
				if(C_OPhoneApp.cTouch.getTouchDownId(i)!=-1)
				{
					Touch_X = C_OPhoneApp.cTouch.getTouchDownX(i);
					Touch_Y = C_OPhoneApp.cTouch.getTouchDownY(i);
					
					// Only fresh presses count; the first of the four pointers that hits the
					// sprite returns true.
					if(C_OPhoneApp.cLib.getGameCanvas()
							.CHKACTTouch(Touch_X,
										 Touch_Y, 
										 2, 2, 
										 2, 2,
										 DACTName, DXVal,DYVal) == true)
					{
						return true;
					}					
				}
			}				
		}
		return false;
	}	
	
	public static int CHKIsTouch_Multi(int DACTName,int DXVal,int DYVal, int ID)
	{
		int Touch_X,Touch_Y;		
		// Tracks one pointer on a sprite. Pass -1 to search and the returned id on later frames to
		// keep tracking; the caller must store the result between frames.
		m_IsTouchDown_MUL = false;
		if(ID == -1)
		{
			if(C_OPhoneApp.cTouch.CHKTouchDown() == true)
			{
				for(int i = 0; i<4; ++i)
				{
					if(C_OPhoneApp.cTouch.getTouchDownId(i)!=-1)
					{
						Touch_X = C_OPhoneApp.cTouch.getTouchDownX(i);
						Touch_Y = C_OPhoneApp.cTouch.getTouchDownY(i);
						
						if(C_OPhoneApp.cLib.getGameCanvas()
								.CHKACTTouch(Touch_X, Touch_Y,
										     2, 2, 
										     2, 2,
										     DACTName, DXVal, DYVal) == true)
						{
							// A new press on the sprite captures that pointer and raises
							// m_IsTouchDown_MUL.
							m_IsTouchDown_MUL = true;
							ID = i;
							return ID;
						}					
					}
				}				
			}
			
			if(C_OPhoneApp.cTouch.CHKTouchMove() == true)
			{
				for(int i = 0; i<4; ++i)
				{
					if((C_OPhoneApp.cTouch.getTouchMoveId(i)!=-1)&&
					   (C_OPhoneApp.cTouch.getTouchMoveCount(i)!=0))
					{
						Touch_X = C_OPhoneApp.cTouch.getTouchMoveX(i, C_OPhoneApp.cTouch.getTouchMoveCount(i)-1);
						Touch_Y = C_OPhoneApp.cTouch.getTouchMoveY(i, C_OPhoneApp.cTouch.getTouchMoveCount(i)-1);
						
						if(C_OPhoneApp.cLib.getGameCanvas()
								.CHKACTTouch(Touch_X, Touch_Y,
										     2, 2, 
										     2, 2,
										     DACTName, DXVal, DYVal) == true)
						{
							// A moving pointer that slides onto the sprite is also captured, but
							// without the down flag.
							ID = i;
							return ID;
						}						
					}
				}				
			}			
		}
		else
		{
			if(C_OPhoneApp.cTouch.CHKTouchMove() == true)
			{
				if(C_OPhoneApp.cTouch.getTouchMoveId(ID)!=-1)
				{
					if(C_OPhoneApp.cTouch.getTouchMoveCount(ID)==0)
					{
						// A move event with no samples for this pointer keeps it captured.
						return ID;
					}
					Touch_X = C_OPhoneApp.cTouch.getTouchMoveX(ID, C_OPhoneApp.cTouch.getTouchMoveCount(ID)-1);
					Touch_Y = C_OPhoneApp.cTouch.getTouchMoveY(ID, C_OPhoneApp.cTouch.getTouchMoveCount(ID)-1);
					
					if(C_OPhoneApp.cLib.getGameCanvas()
							.CHKACTTouch(Touch_X, Touch_Y,
									     2, 2,
									     2, 2,
									     DACTName, DXVal, DYVal) == false)
					{						
						// The tracked pointer is dropped as soon as its latest position leaves the
						// sprite.
						ID = -1;
						return ID;
					}					
				}				
			}
			
			if(C_OPhoneApp.cTouch.CHKTouchUp() == true)
			{
				if(C_OPhoneApp.cTouch.getTouchUpId(ID)!=-1)
				{
					// Releasing the tracked pointer drops it wherever it lifts.
					ID = -1;
				}			
			}			
		}		
		return ID;
	}
	
	public static boolean CHKTouchUp_Multi(int DACTName,int DXVal,int DYVal)
	{  
		int Touch_X,Touch_Y;
		// True if any of the four pointers lifted over the sprite this frame.
		if(C_OPhoneApp.cTouch.CHKTouchUp() == true)
		{
			for(int i = 0; i<4; ++i)
			{
				if(C_OPhoneApp.cTouch.getTouchUpId(i)!=-1)
				{
					Touch_X = C_OPhoneApp.cTouch.getTouchUpX(i);
					Touch_Y = C_OPhoneApp.cTouch.getTouchUpY(i);
					
					if(C_OPhoneApp.cLib.getGameCanvas()
							.CHKACTTouch(Touch_X, Touch_Y,
									     2, 2, 
									     2, 2,
									     DACTName, DXVal, DYVal) == true)
					{
						return true;
					}					
				}
			}				
		}
		return false;
	}		
	
	public static boolean CHKTouchDown(int Act,int XVal,int YVal)
	{      
		int Touch_X,Touch_Y;
		// Single-pointer version that reads getInput rather than the four-pointer cTouch source.
		if(C_OPhoneApp.cLib.getInput().CHKTouchDown() == true)
		{
			Touch_X = C_OPhoneApp.cLib.getInput().GetTouchDownX();
			Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchDownY();
			if(C_OPhoneApp.cLib.getGameCanvas()
								.CHKACTTouch(Touch_X,
											 Touch_Y, 
											 2, 2,
											 2, 2,
							                 Act, XVal,YVal) == true)
			{
				return true;
			}
		}
		return false;
	}	
	
	public static boolean CHKTouchUp(int Act,int XVal,int YVal)
	{  
		int Touch_X,Touch_Y;
		if(C_OPhoneApp.cLib.getInput().CHKTouchUp() == true)
		{
			Touch_X = C_OPhoneApp.cLib.getInput().GetTouchUpX();
			Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchUpY();
			
			if(C_OPhoneApp.cLib.getGameCanvas()
								.CHKACTTouch(Touch_X, Touch_Y,
										     2, 2,
										     2, 2,
										     Act, XVal, YVal) == true)
			{
				return true;
			}			
		}
		return false;
	}	
	
	public static void InitTouchMove()
	{
		// Clears the drag and coasting state so a new scroll view does not inherit the previous
		// speed.
		m_MoveArea = 0;
		m_IsTouch = false;
		m_IsClick = false;
		
		m_New_X = 0;
		m_Old_X = 0;
		m_New_Y = 0;
		m_Old_Y = 0;
		
		MoveDataIdx = 0;
		MoveInc = 0;
	}

	public static boolean CHKTouchMove_X()
	{
		// Zeroed every frame so a frame without movement reports no move.
		m_MoveArea = 0;
		if(C_OPhoneApp.cLib.getInput().CHKTouchDown() == true)
		{    
			m_New_X = C_OPhoneApp.cLib.getInput().GetTouchDownX();
			// Old equals new on press, so the first move is measured from the press point.
			m_Old_X = m_New_X;
			m_IsTouch = true;
			MoveDataIdx = 0;
			MoveInc = 0;
			m_ClickArea = 0;
			m_IsClick = true;
		}		
		
		if(C_OPhoneApp.cLib.getInput().CHKTouchMove() == true)
		{
			m_New_X = C_OPhoneApp.cLib.getInput().GetTouchMoveX();
			m_IsTouch = true;
			// Old minus new, so dragging toward smaller x gives a positive move.
			m_MoveArea = m_Old_X-m_New_X;
			
			m_ClickArea += m_MoveArea;
			if(Math.abs(m_ClickArea)>12)
			{
				m_IsClick = false;
			}
			
		}		
		
		// A click leaves no coasting; a real drag sets MoveInc from the recorded moves.
		if(C_OPhoneApp.cLib.getInput().CHKTouchUp() == true)
		{	
			if(m_IsClick == true)
			{
				MoveInc = 0;
			}
			else
			{
				GetMoveInc();
			}
			m_IsTouch = false;
		}
		
		// Saved for the next frame's difference.
		m_Old_X = m_New_X;
		return m_IsTouch;	
	}	
	
	public static boolean CHKTouchMove_Y()
	{
		m_MoveArea = 0;
		if(C_OPhoneApp.cLib.getInput().CHKTouchDown() == true)
		{    
			m_New_Y = C_OPhoneApp.cLib.getInput().GetTouchDownY();
			m_IsTouch = true;
			m_Old_Y = m_New_Y;
			MoveDataIdx = 0;
			MoveInc = 0;
			m_ClickArea = 0;
			m_IsClick = true;
		}		
		
		if(C_OPhoneApp.cLib.getInput().CHKTouchMove() == true)
		{
			m_New_Y = C_OPhoneApp.cLib.getInput().GetTouchMoveY();
			m_IsTouch = true;
			// Same as the X version, measured on Y: dragging toward smaller y gives a positive
			// move.
			m_MoveArea = m_Old_Y-m_New_Y;
			m_ClickArea += m_MoveArea;
			if(Math.abs(m_ClickArea)>12)
			{
				m_IsClick = false;
			}			
		}		
		
		if(C_OPhoneApp.cLib.getInput().CHKTouchUp() == true)
		{	
			if(m_IsClick == true)
			{
				MoveInc = 0;
			}
			else
			{
				GetMoveInc();
			}
			m_IsTouch = false;
		}
		m_Old_Y = m_New_Y;
		return m_IsTouch;	
	}		
	
	public static int getMoverArea()
	{
		int Val = 0;
		if(m_IsTouch == true)
		{
			// While held, every frame's move is recorded, even zero, and returned unless the
			// gesture is still a click. It reads m_MoveArea, so it must follow CHKTouchMove_X/Y in
			// the same frame.
			RecordMoveData(m_MoveArea); 
			if(m_IsClick==true)
			{
				Val = 0;
			}
			else
			{
				Val = m_MoveArea;
			}
		}
		else
		{
			// After release the speed moves one step toward 0 on every 8th VBL count; MoveInc 5
			// stops after about 40 frames.
			if((C_OPhoneApp.cLib.getVBLCount() % 8) == 0)
			{
				MoveInc += getOffset(MoveInc, 0, 1);
			}
			Val = MoveInc;
		}
		return Val;
	}
	
	public static boolean m_IsTouch()
	{
		return m_IsTouch;
	}
	
	public static boolean IsClick()
	{
		// True only in the frame the pointer lifts without having dragged past the threshold;
		// depends on CHKTouchMove_X/Y having run.
		if((C_OPhoneApp.cLib.getInput().CHKTouchUp()==true)&&
		   (m_IsClick==true))
		{
			return true;
		}
		return false;
    } 
	
	public static void RecordMoveData(int Data)
	{
		// Once full, entries shift left, dropping the oldest, so the buffer holds the latest 10
		// moves in order.
		if (MoveDataIdx >= MoveDataMAX)
		{
			for(int i = 0; i<MoveDataMAX-1; ++i)
			{
				MoveDataBuf[i] = MoveDataBuf[i+1];
			}			
			MoveDataIdx = MoveDataMAX-1;
		}
		MoveDataBuf[MoveDataIdx] = Data;
		MoveDataIdx++;			
	}	
	
	private static void GetMoveInc()
	{
		int Sum = 0;
		
		for(int i = 0; i<MoveDataIdx; ++i)
		{
			Sum += MoveDataBuf[i];
		}
		
		if((MoveDataIdx == 0)||(Sum == 0))
		{
			MoveInc = 0;
		}
		else
		{
			// Integer average first, then scaled by 0.7 and truncated toward zero: Sum 50 over 10
			// gives 3; Sum -47 over 10 gives -4, then -2.
			MoveInc = (int)(Sum/MoveDataIdx*0.7);
		}		
	}
	
	public static int getADOffset(int Y)
	{
		// Returns the shift that moves Y clear of the ad. With a top ad, Y=30 and g_adMAXTop_Y=50
		// give +20. With a bottom ad, a Y past g_adMAXButtom_Y gives a negative value. Otherwise
		// 0.
		if(CCGlobal.g_isAD)
		{
			if(main.getADLayoutMode() == RelativeLayout.ALIGN_PARENT_TOP)
			{
				if(Y < CCGlobal.g_adMAXTop_Y)
				{
					return(CCGlobal.g_adMAXTop_Y-Y);
				}
			}
			else if(main.getADLayoutMode() == RelativeLayout.ALIGN_PARENT_BOTTOM)
			{
				if(Y > CCGlobal.g_adMAXButtom_Y)
				{
					return(CCGlobal.g_adMAXButtom_Y-Y);
				}				
			}
		}
		return 0;		
	}
	
	public static int getScreenOffset_D(int Y)
	{
		// Negative correction when Y falls below the usable height, which is the screen height
		// minus g_ACTOffset_M.
		int ScrHeight = (CCGlobal.g_scrHeight-CCGlobal.g_ACTOffset_M);
		if(Y > ScrHeight)
		{
			return(ScrHeight-Y);
		}
		return 0;
	}
	
	public static void InitBTN()
	{
		// -1 in g_BTNFlag means no button is pressed; -1 in g_ExecBTN means no action is pending.
		CCGlobal.g_BTNFlag      = -1;
		CCGlobal.g_BTNRuntime   = 0;
		CCGlobal.g_BTNRuntime_Pre = 0;	
		CCGlobal.g_ExecBTN = -1;
	}

	public static void BTNFun_Lite(int Flag, int Act, int FlashAct, int X, int Y, int SPD)
	{
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, X , Y, SPD);
		// Unlike BTNFun, the flash can show even when the countdown is 0, and no touch is checked
		// here.
		if((CCGlobal.g_BTNFlag==-1)||(CCGlobal.g_BTNFlag==Flag))
		{
			if((CCGlobal.g_BTNRuntime % CCDEF.BTNCNT1)>CCDEF.BTNCNT2)
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(FlashAct, X , Y, SPD);
			}
		}				
	}

	public static void BTNFun(int BTNFlag, int Act, int FlashAct, int X, int Y, int SPD, boolean TouchFlag)
	{
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, X , Y, SPD);
			
		// While a countdown runs, only the pressed button flashes, and only on frames where
		// runtime modulo BTNCNT1 exceeds BTNCNT2.
		if((CCGlobal.g_BTNFlag==-1)||(CCGlobal.g_BTNFlag==BTNFlag))
		{
			if(CCGlobal.g_BTNRuntime!=0)
			{
				if((CCGlobal.g_BTNRuntime % CCDEF.BTNCNT1)>CCDEF.BTNCNT2)
				{
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(FlashAct, X , Y, SPD);
				}				
			}				
		}
		
		if(TouchFlag == true)
		{
			// When Act is 0, the hit test uses the flash sprite's shape.
			int TouchAct = ((Act==0)?FlashAct:Act);
			if(CHKTouchDown(TouchAct, X, Y) == true)
			{
				ExecBTN(BTNFlag);				
			}			
		}		
	}	

	public static void BTNFun_Multi(int Flag, int Act, int FlashAct, int X, int Y, int SPD)
	{
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, X , Y, SPD);
			
		if((CCGlobal.g_BTNFlag==-1)||(CCGlobal.g_BTNFlag==Flag))
		{
			if(CCGlobal.g_BTNRuntime!=0)
			{
				if((CCGlobal.g_BTNRuntime % CCDEF.BTNCNT1)>CCDEF.BTNCNT2)
				{
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(FlashAct, X , Y, SPD);
				}				
			}				
		}
		
		// Same as BTNFun with touch on, but any of the four pointers can press.
		int TouchAct = ((Act==0)?FlashAct:Act);
		if(CHKTouchDown_Multi(TouchAct, X, Y)== true)
		{
			ExecBTN(Flag);				
		}		
	}		
	
	public static void ExecBTN(int Flag)
	{
        // Presses during a running countdown are ignored, so the first press wins and the click
        // plays once.
        if(CCGlobal.g_BTNRuntime == 0)
        {
        	CCGlobal.g_BTNFlag = Flag;
        	CCMedia.PlaySound(CCMedia.SFX_CLICK);
        	CCGlobal.g_BTNRuntime = CCDEF.BTNDLY;
        }		
	}
	
	public static void BTNRun()
	{
        // Must run every frame. When BTNDLY frames pass, g_ExecBTN receives the flag and g_BTNFlag
        // frees up; g_ExecBTN keeps that value until InitBTN or other code resets it.
        if(CCGlobal.g_BTNRuntime != 0)
        {
        	CCGlobal.g_BTNRuntime--;
        	if(CCGlobal.g_BTNRuntime == 0)
        	{
        		CCGlobal.g_ExecBTN = CCGlobal.g_BTNFlag;
        		CCGlobal.g_BTNFlag = -1;
        	}
        }		
	}
	
	public static int ShowNum(int number, int x, int y, int s,
			     				int  NumLenth,int Align, 
			     				int[] ACTPtr, int ACT_SPD)
	{
		int Return = 0;
		
		// The sign is dropped; only magnitudes are drawn.
		number = Math.abs(number);
		int Value = number;
		int Bit = getScoreLength(Value);

		// A NumLenth longer than the value pads with leading zeros.
		if(Bit<NumLenth)
		{
			Bit = NumLenth;
		}
		
		switch(Align)
		{
			case CCDEF.ALIGN_LEFT:
					// Digits are drawn right to left, at most 8. For left alignment x first moves
					// to the rightmost digit. 42 with NumLenth 3, s=10, x=100 draws 2 at 120, 4 at
					// 110 and 0 at 100, and returns 100, the x of the leftmost digit.
					x += (Bit-1)*s;
					for(int i =0; i<8; ++i)
					{                     
						if((Value!=0)||(i<NumLenth))
						{
							int Num = Value%10;
							Value /=10;
							Return = x-(i*s);
									C_OPhoneApp.cLib.getGameCanvas()
												  .WriteSprite(ACTPtr[Num], 
														         x-(i*s), y, ACT_SPD);
						}					
					}
					break;

			case CCDEF.ALIGN_MID:
					// Shifts by half the span so the digits centre on x.
					x += ((Bit-1)*s)/2;
					 for(int i =0; i<8; ++i)
					 {                     
						 if((Value!=0)||(i<NumLenth))
						 {
							 int Num = Value%10;
							 Value /=10;
							 Return = x-(i*s);
									 C_OPhoneApp.cLib.getGameCanvas()
												   .WriteSprite(ACTPtr[Num], 
														         x-(i*s), y, ACT_SPD);
						 }                     
					 }
				break;
				
			case CCDEF.ALIGN_RIGHT:
					 // x is the position of the rightmost digit.
					 for(int i =0; i<8; ++i)
					 {                     
						 if((Value!=0)||(i<NumLenth))
						 {
							 int Num = Value%10;
							 Value /=10;
							 Return = x-(i*s);
									 C_OPhoneApp.cLib.getGameCanvas()
												   .WriteSprite(ACTPtr[Num], 
														         x-(i*s), y, ACT_SPD);
						 }					
					 }
					 break;
					 
			default:
				// An unknown Align draws nothing and returns 0.
				break;
		}
		return Return;
	}		

	public static void ShowNumScale(int number, int x, int y, int s,
		     				int  NumLenth,int Align, int[] ACTPtr, int ACT_SPD,
		     				float rotate, float scale)
	{
		number = Math.abs(number);
		int Value = number;
		int Bit = getScoreLength(Value);

		if(Bit<NumLenth)
		{
			Bit = NumLenth;
		}

		// Same layout as ShowNum, with rotation and scale passed to each sprite; nothing is
		// returned.
		switch(Align)
		{
			case CCDEF.ALIGN_LEFT:
					x += (Bit-1)*s;
						
					for(int i =0; i<8; ++i)
					{                     
						if((Value!=0)||(i<NumLenth))
						{
							int Num = Value%10;
							Value /=10;
									C_OPhoneApp.cLib.getGameCanvas()
											.WriteSprite(ACTPtr[Num], 
													 x-(i*s), y, ACT_SPD,
													 rotate, scale);
												  }					
					}
					break;
					 
			case CCDEF.ALIGN_MID:
					x += ((Bit-1)*s)/2;
						 for(int i =0; i<8; ++i)
						 {                     
							 if((Value!=0)||(i<NumLenth))
							 {
								 int Num = Value%10;
								 Value /=10;
										 C_OPhoneApp.cLib.getGameCanvas()
												 .WriteSprite(ACTPtr[Num], 
														 	   x-(i*s), y, ACT_SPD,
														 	   rotate, scale);
												   }                     
							 }
					break;
						 
			case CCDEF.ALIGN_RIGHT:
					for(int i =0; i<8; ++i)
					{                     
						if((Value!=0)||(i<NumLenth))
						{
							int Num = Value%10;
							Value /=10;
									C_OPhoneApp.cLib.getGameCanvas()
											.WriteSprite(ACTPtr[Num], 
													 x-(i*s), y, ACT_SPD,
													 rotate, scale);
											  }					
					}
					break;
						 
			default:
				break;
		}
	}	
	
	public static int getScoreLength(int num)
	{
		int bit = 0;
		
		num = Math.abs(num);
		
		while(true)
		{			
			// Counts at least one digit, so 0 gives 1 and 1000 gives 4.
			bit++;
			num /= 10;
			if(num == 0)
			{
				return bit;
			}
		}
	}
	
	public static void ShowNum_Dec(long number, int x, int y, int s)
	{
		long Value = Math.abs(number);
		int i = 0;
		
		for(i = 0; i<8; ++i)
		{                     
			// Draws at least one digit, right-aligned at x, and stops once the remaining value is
			// 0: 100 draws 0, 0, 1 and leaves i=3.
			if((Value!=0)||(i==0))
			{
				int Num = (int)(Value%10);
				Value /=10;
				C_OPhoneApp.cLib.getGameCanvas()
											   .WriteSprite(CCTBL.TESTNUMTBL[Num], 
															 x-(i*s), y, 7);
			}
			else
			{
				break;
			}
		}
		// i equals the digit count here, so table entry 16 is drawn one step left of the digits
		// for negative numbers.
		if(number<0)
		{
			C_OPhoneApp.cLib.getGameCanvas()
			   .WriteSprite(CCTBL.TESTNUMTBL[16], 
							 x-(s*i), y, 7);
		}
	}	
	
	public static void ShowNum_Hex(long number, int x, int y, int s)
	{
		for(int i = 0; i<8; ++i)
		{                     
			// Always draws 8 nibbles, including leading zeros, with the lowest at x, so only the
			// low 32 bits appear.
			int Value = (int)(number&0x0f);
			C_OPhoneApp.cLib.getGameCanvas()
						      .WriteSprite(CCTBL.TESTNUMTBL[Value], 
					    		                 x-(i*s), y, 7);
			number>>=4;
		}		
	}		
}
