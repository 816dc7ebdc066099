/*
 * Decides when a falling aircraft counts as crashed, and builds the results screen.
 * chkAircraftFall works only while running or over and with the engine enabled. It records the
 * height each time EngineCtrl is 1, and for records of 3500 or more it first stops downward NPC
 * spawning and then sets the crash flag as the drop grows. GameOver computes the four reward parts
 * and their sum once, latched by m_isResult, adds the sum to CCSave.CoinNum and updates best
 * records, then draws the stored figures on every call.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.R;
import com.games.RobotAdventure.Scene.CCSceneTask;

public class CCGameOver
{
	/**
	 * Drops are measured from Record_Y, and a record below CRASH_LINE never leads to a crash here.
	 */
	private static final int CRASH_LINE		=	3500;
	private static final int CRASH_Y1		=	2000; 
	private static final int CRASH_Y2		=	3000;
	private static int		 Record_Y		=	0;	
	
	public static boolean	m_isResult		=	false;
	
	private static final int	OVER_Y1		=	165;
	private static final int	OVER_Y2		=	189;
	private static final int	OVER_Y3		=	213;
	private static final int	OVER_Y4		=	237;
	private static final int	OVER_Y5		=	285;
	private static final int	OVER_X		=	180;
	
	private static int		m_Height		=	0;
	private static int		m_DiamondPrise	=	0;
	private static int		m_Duration		=	0;
	private static int		m_TaskPrise		=	0;
	private static int		m_Sum			=	0;
	
	public static void chkAircraftFall()
	{
		int					Val				=	0;
		
		// Once m_IsCrash is set, this check does nothing.
		if ( CCAircraft.m_IsCrash )					return;
		if ( CCGlobal.g_GameState != CCDEF.STATE_RUNNING &&
				CCGlobal.g_GameState != CCDEF.STATE_OVER )		return;

		if ( CCAircraft.EngineEnable )
		{
			if ( CCAircraft.EngineCtrl == 1 )
			{
				Record_Y				=	CCGlobal.g_SCRPULL_Y;
				
				// Each new record re-enables downward spawning that an earlier drop may have
				// switched off.
				CCCtrlMain.setMakeNPCAttr( CCDEF.DOWN, true );
			}
			else if ( Record_Y >=	CRASH_LINE )
			{
				// Example: recorded 5000, now 2500, a drop of 2500 only stops downward spawning;
				// at 1900 the drop of 3100 also sets m_IsCrash.
				Val						=	Record_Y - CCGlobal.g_SCRPULL_Y;

				if ( Val > CRASH_Y1 )
				{
					CCCtrlMain.setMakeNPCAttr( CCDEF.DOWN, false );
				}
				
				if ( Val>CRASH_Y2 )
				{
					CCAircraft.m_IsCrash = true;
				}
			}
		}
	}


	public static void GameOver()
	{
		// Latch: totals are computed and added to CCSave.CoinNum only on the first call, and later
		// calls only redraw them.
		if ( m_isResult == false )
		{
		    m_isResult				=	true;
		    
		    // Height reward is a tenth of Max_Hight, truncated.
		    m_Height				=	(int)((CCAircraft.Max_Hight)*0.1);
		    
		    m_DiamondPrise			=	CCAircraft.DiamondNum*CCAircraft.getRate_LV();

		    {
			    // Elapsed seconds; Rate rises linearly from 1, so 900 s gives 900/14400*16 + 1 = 2
			    // and 1800 points, and the rate reaches its cap of 16 at 13500 s.
			    int			ss					=	CCTime.hh*60*60 + CCTime.mm*60 + CCTime.ss;
			    double      Rate				=   (double)ss/14400 * 16 + 1;
			    
			    if ( Rate < 1.0 )	Rate	=	1.0;
			    if ( Rate > 16.0 )	Rate	=	16.0;
			    
			    m_Duration			=	(int)( (double)ss * Rate );
		    }

		    m_TaskPrise				=	CCSceneTask.m_TaskPrise;
		    
		    m_Sum					=	m_Height + m_DiamondPrise + m_Duration + m_TaskPrise ;
		    
			CCSave.CoinNum			+= 	m_Sum ;

			// Best height compares the raw Max_Hight, not the tenth used for the reward.
			if ( CCSave.BestHeight < CCAircraft.Max_Hight )			CCSave.BestHeight			=	CCAircraft.Max_Hight;
			if ( CCSave.BestDiamondPrise < CCAircraft.DiamondNum )	CCSave.BestDiamondPrise		= 	CCAircraft.DiamondNum;
			if ( CCSave.BestDuration < CCTime.hh*60*60 + CCTime.mm*60 + CCTime.ss )	CCSave.BestDuration	=	CCTime.hh*60*60 + CCTime.mm*60 + CCTime.ss;
		}
		
		{
			// Reward rows are 24 apart from y 165 to 237, and the total sits lower at 285; numbers
			// start 12 right of OVER_X, and the total 35 left of it.
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_over00, 160,	90,		5 );
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_over01, 160,	220,	5 );

			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_shopa06, OVER_X, OVER_Y1, 5 );
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_shopa06, OVER_X, OVER_Y2, 5 );
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_shopa06, OVER_X, OVER_Y3, 5 );
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_shopa06, OVER_X, OVER_Y4, 5 );
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_shopa05, OVER_X-50, OVER_Y5, 5 );

			CCPUB.ShowNum(	m_Height,		OVER_X + 12,	OVER_Y1,
						10, 1, CCDEF.ALIGN_LEFT,
						CCTBL.NUMATBL, 5 );

			CCPUB.ShowNum(	m_DiamondPrise,	OVER_X + 12,	OVER_Y2,
					10, 1, CCDEF.ALIGN_LEFT,
					CCTBL.NUMATBL, 5 );

			CCPUB.ShowNum(	m_Duration,	OVER_X + 12,	OVER_Y3,
					10, 1, CCDEF.ALIGN_LEFT,
					CCTBL.NUMATBL, 5 );

			CCPUB.ShowNum(	m_TaskPrise,	OVER_X + 12,	OVER_Y4,
					10, 1, CCDEF.ALIGN_LEFT,
					CCTBL.NUMATBL, 5 );

			CCPUB.ShowNum(	m_Sum,			OVER_X - 35,	OVER_Y5,
					14, 1, CCDEF.ALIGN_LEFT,
					CCTBL.NUMBTBL, 5 );
		}
	}
}
