/*
 * Runs and draws the in-game clock as minutes, seconds and hundredths. TimeMain keeps re-basing
 * the start until CCAircraft.EngineEnable sets it running. After that, time spent outside
 * STATE_RUNNING is added to m_StartTime so it is left out of the clock. Elapsed time is split into
 * the public hh, mm, ss and ms fields before drawing.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.R;

public class CCTime {
	private static final int TIME_X = 88;
	private static final int TIME_Y = 22;
	private static final int TIME_S = 10; 
	private static final int SYMBOL=R.drawable.act_infob07;
	
	private static final int HH=1000*60*60;
	private static final int MM=1000*60;
	private static final int SS=1000;
	
	private static boolean m_IsRunTime=false;
    private static long m_StartTime = 0;
	private static long m_PreTime = 0;
	
	public static int hh=0;
	public static int mm=0;
	public static int ss=0;
	public static int ms=0;
	
	
	public CCTime()
	{
	    
	}
	
	public static void InitTime()
	{
	    m_IsRunTime=false;
		m_StartTime = System.currentTimeMillis();
		m_PreTime=System.currentTimeMillis();
	}
	
	public static void setRunTime()
	{
		m_IsRunTime=true;
	}
	
	public static void TimeMain()
	{
		long CurrentTime=0;
		
		// This reset runs before the engine check, so the first frame with the engine enabled
		// counts from zero.
		if( m_IsRunTime==false )
		{
	       InitTime();
		}
		
		//-- 彈射管才開始跑時間 --//
		if( CCAircraft.EngineEnable )
		{
			setRunTime();
		}
		
		CurrentTime=System.currentTimeMillis();
		
		//-- 暫停沒算進遊戲時間 --//
		if(CCGlobal.g_GameState!=CCDEF.STATE_RUNNING)
		{
			// Moving the start forward by this frame's delta freezes the clock.
			m_StartTime+=(CurrentTime-m_PreTime);
		}

		m_PreTime=CurrentTime;
		
		CurrentTime=CurrentTime-m_StartTime;
		
		// For example, 125340 ms gives hh 0, mm 2, ss 5 and ms 340. Hours are not drawn, and
		// minutes above 99 show only their last two digits.
		hh = (int) (CurrentTime/HH);
		mm = (int) ((CurrentTime - (hh * HH))/ MM);
		ss = (int) (( CurrentTime - (hh * HH) - (mm*MM) ) / SS);
		ms = (int) (CurrentTime - (hh * HH) - (mm*MM) - (ss*SS) );
		
		// The row is shifted down by CCGameInfo.m_AdSetOff_Y.
		int Y=CCGameInfo.m_AdSetOff_Y+TIME_Y;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[(mm/10)%10],TIME_X,Y,4);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[mm%10],TIME_X+TIME_S,Y,4);
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(SYMBOL,TIME_X+(TIME_S*2),Y+2,4);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[(ss/10)%10],TIME_X+(TIME_S*3),Y,4);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[ss%10],TIME_X+(TIME_S*4),Y,4);
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(SYMBOL,TIME_X+(TIME_S*5),Y+2,4);
		// For ms 340, these two digits are 3 and 4, which shows hundredths of a second.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[(ms/10/10)%10],TIME_X+(TIME_S*6),Y,4);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMATBL[(ms/10)%10],TIME_X+(TIME_S*7),Y,4);
	}
}
