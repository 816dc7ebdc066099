/*
 * Draws the in-play status display each frame. GameInfo first computes a shared vertical offset,
 * m_AdSetOff_Y, that every element adds to its y. It then draws the damage bar, either the master
 * fuel bar plus an optional booster bar or the shell bar alone, the speed gauge, the height
 * readout and the diamond count. Values on a 0-100 scale become lengths out of BAR_LEN, and fuel
 * counters are first shifted right 16 bits to their whole part.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.R;

public class CCGameInfo
{
	public static final int		GAMEINFO_Y	=	 20;

	/**
	 * Rows step 18 down from GAMEINFO_Y + 2: 22, 40, 58 and 76.
	 */
	public static final int		BAR_Y1		=	GAMEINFO_Y +  2;
	public static final int		BAR_Y2		=	BAR_Y1 + 18;
	public static final int		BAR_Y3		=	BAR_Y2 + 18;
	public static final int		BAR_Y4		=	BAR_Y3 + 18;
	public static final int		BAR_X		=	 25;
	public static final int		BAR_LEN		=	 46;	

	/**
	 * Gauge overlay per engine level, indexed by g_Engine_LV; level 0 maps to 0.
	 */
	private static final int[]	 			BoosterPointTBL			= 	{
		0,
		R.drawable.act_infoc02,
		R.drawable.act_infoc03,
		R.drawable.act_infoc04,
		R.drawable.act_infoc05,
		R.drawable.act_infoc06,
		R.drawable.act_infoc07,
	};
	
	/**
	 * Set at the start of GameInfo and read by every draw method here, so they must run after it.
	 */
	public static int				m_AdSetOff_Y				=	0;

	public void GameInfo()
	{
		{
			// Negates the action offset and adds whatever getADOffset returns for that value.
			m_AdSetOff_Y	=	-CCGlobal.g_ACTOffset_M + CCPUB.getADOffset( -CCGlobal.g_ACTOffset_M );			
		}

		ShowDamage();
		
		// The shell bar replaces both fuel bars and takes the master bar's row, y = 36.
		if ( !CCAircraft.ShellEnable )
		{
			ShowMasterFuel();
			
			if ( CCAircraft.BoosterEnable )
			{
				ShowBoosterFuel();
			}
		}
		else
		{
			ShowShellFuel();
		}
		
		ShowMPH();
		ShowFT();
		ShowCoin();
	}

	private void ShowDamage()
	{
		int		Max		=	100;
		int		X		=	BAR_X;
		int		Y		=	18+m_AdSetOff_Y;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoa00, X,			Y,		4 );
		
		// Life out of 100 maps to a length out of 46: Life 50 gives 50*46/100 = 23.
		CCPUB.ShowBar_H( CCAircraft.Life*BAR_LEN/Max, X, Y, CCTBL.BAR_AACTTBL, 4 );

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob00, X-12,	Y+4,	4 );
	}

	private void ShowMasterFuel()
	{
		int		Cur		=	CCAircraft.Engine_FT >> 16;
		int		Max		=	100;

		int		X		=	BAR_X;
		int		Y		=	36+m_AdSetOff_Y;

		boolean	Flag	=	false;

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoa00, X,			Y,		4 );

		// Blink phase: true when the tick modulo 8 is 5, 6 or 7, i.e. three frames in eight.
		if ( (CCGlobal.g_RunTime % 8) > 4 )	Flag	=	true;

		// While the oil warning holds, the bar uses BAR_CACTTBL in the blink phase and BAR_AACTTBL
		// the rest of the time.
		if ( CCAircraft.chkOilWarning( ) && Flag )
		{
			CCPUB.ShowBar_H( Cur*BAR_LEN/Max, X, Y, CCTBL.BAR_CACTTBL, 4 );
		}
		else
		{
			CCPUB.ShowBar_H( Cur*BAR_LEN/Max, X, Y, CCTBL.BAR_AACTTBL, 4 );
		}
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob01, X-12,	Y+4,	4 );
	}

	private void ShowBoosterFuel()
	{
		int		Max		=	100;
		// Whole part of the booster counter, on the same 0-100 scale as the other bars.
		int		Cur		=	CCAircraft.Booster_FT  >> 16;
		
		int		X		=	BAR_X;
		int		Y		=	54+m_AdSetOff_Y;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoa00, X,			Y,		4 );
		
		CCPUB.ShowBar_H( Cur*BAR_LEN/Max, X, Y, CCTBL.BAR_BACTTBL, 4 );

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob02, X-12,	Y+4,	4 );
	}

	private void ShowShellFuel()
	{
		int		Max		=	100;
		int		Cur		=	CCAircraft.Shell_FT >> 16;
		
		int		X		=	BAR_X;
		int		Y		=	36+m_AdSetOff_Y;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoa00, X,			Y,		4 );

		CCPUB.ShowBar_H( Cur*BAR_LEN/Max, X, Y, CCTBL.BAR_DACTTBL, 4 );
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob03, X-12,	Y+4,	4 );
	}
	
	private void ShowMPH()
	{
		int		X			=	275;
		int		Y			=	40 + m_AdSetOff_Y;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoc00, X, Y, 4 );

		// Draws the level overlay on the gauge face, then the needle rotated by the angle
		// getMPHTOMeter gives for the speed.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( BoosterPointTBL[CCGlobal.g_Engine_LV], X, Y, 4 );

		int			Angle	=	CCAircraft.getMPHTOMeter( CCAircraft.MPH );
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infoc01, X, Y, 4, Angle, 1.0f );

		CCPUB.ShowNum(	CCAircraft.MPH, X+22,	Y+17,
				9, 1, CCDEF.ALIGN_MID,
				CCTBL.NUMDTBL, 4 );
	}
	private void ShowFT()
	{
		int		X		=	225;
		int		Y		=	BAR_Y1 + m_AdSetOff_Y;
		
		// Raw g_SCRPULL_Y is drawn right-aligned at x = 225, with its unit sprite 15 further
		// right.
		CCPUB.ShowNum(	CCGlobal.g_SCRPULL_Y+0, X,	Y,
						11, 1, CCDEF.ALIGN_RIGHT,
						CCTBL.NUMCTBL, 4 );
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob05, X+15, Y, 4 );
	}

	private static void ShowCoin()
	{
		int	X	=	93;
		int	Y	=	40 + m_AdSetOff_Y;

		// Draws the diamond icon, then act_infob04 18 to the right, then the count left-aligned 12
		// beyond that.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_prise04, X,		Y,	4 );
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite( R.drawable.act_infob04, X+18,	Y,	4 );
		CCPUB.ShowNum( CCAircraft.DiamondNum,	X+18+12,	Y,
				10, 1, CCDEF.ALIGN_LEFT,
				CCTBL.NUMATBL, 4 );
	}
}
