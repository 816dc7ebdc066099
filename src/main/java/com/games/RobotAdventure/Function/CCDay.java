/*
 * Plays the day-number banner. InitDay captures the saved day count and advances the save. DayMain
 * is then called each frame: it shrinks the banner from ten times size to full size, holds it
 * until a touch or the engine starts, and shrinks it away, drawing it through ShowDay on every
 * frame. DayExec reports whether the first zoom has ended, and ShopDay draws the count at a fixed
 * size for the shop.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.R;

public class CCDay
{
	/**
	 * NUM_S and DAY_S are the digit and label widths at scale 1; ShowDay multiplies both by
	 * m_Scale.
	 */
	private static final int NUM_S			=	28;
	
	private static final int	DAY_Y			=	240;
	private static final int	DAY_S			=	80;	
	/**
	 * The shop number starts one SHOPDAY_S step right of the label.
	 */
	private static final int	SHOPDAY_Y		=	26;
	private static final int	SHOPDAY_X		=	175;
	private static final int	SHOPDAY_S		=	28;	

	private static int			m_NumLen		=	0;
	
	private static final int	STAGE_ZOOM1		=	1;
	private static final int	STAGE_ZOOM2		=	2;	
	private static final int	STAGE_WAIT		=	3;
	private static final int	STAGE_MOVE		=	4;

	/**
	 * Each zoom step is multiplied by DAYSPD/8, which is 0.5 at 4.
	 */
	private static final int	DAYSPD			=	4;	
	private static int			m_DayCount		=	0;
	private static int			m_Stage			=	0;
	private static int			m_RunTime		=	0;
	private static int			m_Day_S			=	0;
	private static int			m_Num_S			=	0;
	private static float		m_Scale			=	0.0f;
	private static boolean		m_Flag			=	false;
	
	/**
	 * Digit sprites indexed by value; ShopDay passes DayNum1 and ShowDay uses DayNum2.
	 */
	public final static int[] 	DayNum1 		=   {	
		R.drawable.act_day01,
		R.drawable.act_day02,
		R.drawable.act_day03,
		R.drawable.act_day04,
		R.drawable.act_day05,
		R.drawable.act_day06,
		R.drawable.act_day07,
		R.drawable.act_day08,
		R.drawable.act_day09,
		R.drawable.act_day0a,
	};
	//     0  1  2  3  4  5  6  7  8  9
	public final static int[] 	DayNum2			= 	{	
		R.drawable.act_day0c,
		R.drawable.act_day0d,
		R.drawable.act_day0e,
		R.drawable.act_day0f,
		R.drawable.act_day10,
		R.drawable.act_day11,
		R.drawable.act_day12,
		R.drawable.act_day13,
		R.drawable.act_day14,
		R.drawable.act_day15,
	};
	
	public static void InitDay()
	{
		// init
		m_Flag				=	true;
		m_Scale				=	10.0f;
		m_Stage				=	STAGE_ZOOM1;

		// The banner shows the count from before the increment below, which only affects the next
		// banner and ShopDay.
		m_DayCount			=	CCSave.DayCount	;
		m_NumLen			=	CCPUB.getScoreLength( m_DayCount );
		{
			CCSave.DayCount	++;
			CCSave.RecoredArms();
		}
	}
	
	public static boolean DayExec()
	{
		// True once the first zoom has ended, and also before InitDay ever runs, since m_Stage
		// starts at 0.
		return (m_Stage != STAGE_ZOOM1);
	}

	public static void DayMain()
	{
		if ( m_Flag )
		{
			m_RunTime	++;
			
			switch ( m_Stage )
			{
				case	STAGE_ZOOM1:
				{
					// Scale falls from 10 by 0.5 a frame; 10 - 0.5*19 = 0.5 is the first value
					// under 1, so the zoom-in lasts 19 frames before the clamp.
					m_Scale	-= ( 1.0f * ( DAYSPD/8.0f ) );

					if ( m_Scale < 1.0f )
					{
						m_Scale		=	1.0f;

						m_Stage		=	STAGE_WAIT;
						// m_RunTime restarts here and keeps counting through the wait, so ZOOM2's
						// 32-tick delay is already met after a wait of 32 frames or more.
						m_RunTime	=	0;
					}
				}
				break;

				case	STAGE_ZOOM2:
				{
					if ( m_RunTime >= 32 )
					{
						// Shrinks by 0.1 a frame and goes below 0 in about eleven frames, after
						// which m_Flag stops both updates and drawing.
						m_Scale	-= ( 0.2f * ( DAYSPD/8.0f ) );

						if ( m_Scale < 0.0f )
						{
							m_Scale	= 0.0f;
							m_Flag	= false;
						}
					}
				}
				break;

				case	STAGE_WAIT:
				{
					if ( CHKTouchDown() )	{	m_Stage	= STAGE_ZOOM2;	}
					
					if ( CCAircraft.EngineEnable ) {	m_Stage	= STAGE_ZOOM2;	}
				}
				break;
				
				default:break;
			}
			
			ShowDay( m_DayCount );
		}
	}
	
	private static void ShowDay( int DayCount )
	{
		int				Digit					=	 0;
		int				Num						=	 0;

		m_Day_S		=	(int)( DAY_S * CCDay.m_Scale );
		m_Num_S		=	(int)( NUM_S * CCDay.m_Scale );

		// Centres the label plus digits on x = 160; with day 12, m_NumLen 2 and scale 1 this gives
		// 160 - (80 + 56)/2 = 92.
		int				Day_X					=	160 - ( CCDay.m_Day_S + CCDay.m_Num_S * CCDay.m_NumLen )/2;

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_day0b, Day_X, DAY_Y, 4, 1.0f, m_Scale );

		// Moves to the ones digit (92 + 28 + 80 = 200 in the example); digits are drawn right to
		// left, 2 at 200 and 1 at 172.
		Day_X		+=	CCDay.m_Num_S * ( CCDay.m_NumLen - 1 ) + CCDay.m_Day_S ;

		while ( Digit < CCDay.m_NumLen )
		{
			Num			=	DayCount%10;
			DayCount	=	DayCount/10;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite( DayNum2[Num], Day_X-CCDay.m_Num_S*Digit, DAY_Y, 4, 1.0f, m_Scale );
			Digit++;
		}
	}
	// 画面のタッチチェック
	private static boolean CHKTouchDown()
	{
		// A touch is counted if any of the first four slots holds an id other than -1.
		for ( int TEMP = 0; TEMP < 4; TEMP ++ )
		{
			if ( C_OPhoneApp.cTouch.getTouchDownId(TEMP) != -1 )
				{ return true; }
		}
		return false;
	}

	public static void ShopDay()
	{
		// The label sits half the digit run left of x = 175, and the digits follow one step to its
		// right.
		int	XVal				=	 SHOPDAY_X-(CCPUB.getScoreLength(CCSave.DayCount)*SHOPDAY_S)/2;

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_day00, XVal,			SHOPDAY_Y, 4 );
		
		XVal							+=	SHOPDAY_S;

		CCPUB.ShowNum( CCSave.DayCount,	XVal,
							SHOPDAY_Y,
							16,	1, CCDEF.ALIGN_LEFT,
							DayNum1, 4 );
	}
}
