/*
 * Draws the scrolling backdrop from the camera pull offsets g_SCRPULL_X and g_SCRPULL_Y. SCRMain
 * calls GroundMain, showGameSCR and showBestHeight in that order. They draw two alternating ground
 * tiles near the start height, bands of sky tiles that shift slowly with height, and a line
 * marking the saved best height. m_ScrAct holds only the sprite currently being tiled.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.R;

public class CCSCRMain {
	private static final int SCR_W=32;
	private static final int SCR_H=120;
	private static final int GROUND_WIDTH=320;
	/**
	 * Total sky height is 16 bands of 120, which is 1920.
	 */
	private static final int IMG_H=SCR_H*16;
	/**
	 * The pull distance that maps to the whole sky; a pull of 10000 shifts the bands
	 * 10000*1920/40000 = 480.
	 */
	private static final int FLY_H=40000;
	private static final int MAXGROUNDIDX=2;
	private static final int GROUND_TYPE1=0;
	private static final int GROUND_TYPE2=1;
	
	public static int BestHeight_X=0;
	private final static int[] GroundIdxTBL={GROUND_TYPE1 , GROUND_TYPE2};
	/**
	 * The first entry is drawn lowest, at LineY 576, and each later band sits 120 higher.
	 */
	private final static int[] SCRTBL=
	{
		R.drawable.act_sky0c,
		R.drawable.act_sky0b,
		R.drawable.act_sky0a,
		R.drawable.act_sky09,
		R.drawable.act_sky08,
		R.drawable.act_sky07,
		R.drawable.act_sky06,
		R.drawable.act_sky05,
		R.drawable.act_sky04,
		R.drawable.act_sky03,
		R.drawable.act_sky02,
		R.drawable.act_sky01,
		R.drawable.act_sky00,
		R.drawable.act_sky00,
		R.drawable.act_sky00,
		R.drawable.act_sky00,
		-1
	};

	private final static int[][] GroundActTBL=
	{
		{R.drawable.act_ground00 ,-1},
		{R.drawable.act_ground01,-1}
	};
	
	private static int m_ScrAct=0;
	
	public CCSCRMain()
	{
		
	}
	
	public static void SCRMain()
	{
		GroundMain();
		
		showGameSCR();
		
		showBestHeight();
	}
	
	/**
	 * The line's y is pull minus best plus 380; for example, pull 0 and best 200 give 180. The
	 * base sprite is drawn at x 0, then four segments at x 0, 80, 160 and 240.
	 */
	private static void showBestHeight()
	{
		int XVal = 0;
		int YVal = 0;
		
		YVal = CCGlobal.g_SCRPULL_Y - CCSave.BestHeight + 380;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_bestline00,XVal,YVal,0);
		
		for( int i=0;i<4;i++ )
		{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_bestline01,XVal,YVal, 0 );
			XVal+=80;
		}
	}
	
	private static void showGameSCR()
	{
			int ActY = 0;
			int ActX = 0;
			int Line = 0;
			int LineY = 576;
			int DispDash = CCGlobal.g_SCRPULL_Y*IMG_H/FLY_H;
			
			// The clamp stops the shift at 1344, past which the top bands stay fixed.
			if( DispDash > 1344 )
			    DispDash=1344;
			
			// Bands whose y falls outside -48..696 are skipped; visible ones are tiled as ten
			// 32-wide sprites across 320 pixels.
			while( (m_ScrAct=SCRTBL[Line])!=-1 )
			{
				ActY = LineY+DispDash - CCGlobal.g_ACTOffset_U;
				if( chkSCRSide(ActY)==false )
				{
					Line++;
					LineY-=SCR_H;
					continue;
				}
				ActX = 0;
				while( ActX < GROUND_WIDTH )
				{
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite( m_ScrAct,ActX,ActY,0 );
					ActX += SCR_W;
				}
				Line++;
				LineY-=SCR_H;
			}
	}
	
	private static boolean chkSCRSide(int Y)
	{
		if( Y > 696 )
			return false;
		
		if( Y < -48 )
			return false;
		
		return true;
	}
	
	/**
	 * Wraps an index into 0..1, so -1 becomes 1.
	 */
	private static int getGroundSCR(int Idx)
	{
		if( Idx < 0 )
			return MAXGROUNDIDX-1;

		return Idx%MAXGROUNDIDX;
	}
	
	/**
	 * Ground is drawn only while the vertical pull is at most 512. A neighbour tile goes left when
	 * SCR_X is positive, otherwise right. For example, pull_X 650 and dash 0 give SCR_X 10 and
	 * index 0, so type 1 is drawn at 10 and type 2 at -310.
	 */
	private static void GroundMain()
	{
	    int GroundSCRIdx = 0;
	    int SCR_X = 0;
	    int SCR_Y = 0;
	    
	    if( CCGlobal.g_SCRPULL_Y > 512 )
	    {	
	    	return ;
	    }
	    
	    SCR_X = (CCGlobal.g_SCRPULL_X%GROUND_WIDTH)+CCGlobal.g_SceneDash_X;
	    SCR_Y = CCGlobal.g_SCRPULL_Y+480+CCGlobal.g_SceneDash_Y;
	    GroundSCRIdx = Math.abs((CCGlobal.g_SCRPULL_X/GROUND_WIDTH)%MAXGROUNDIDX);
      
	    ShowGround(GroundIdxTBL[GroundSCRIdx] ,SCR_X,SCR_Y);
	    
	    if( SCR_X > 0 )
	    {
	       ShowGround(GroundIdxTBL[getGroundSCR(GroundSCRIdx-1)] ,SCR_X-GROUND_WIDTH,SCR_Y );
	    }
	    else
	    {
		   ShowGround(GroundIdxTBL[getGroundSCR(GroundSCRIdx+1)] ,SCR_X+GROUND_WIDTH,SCR_Y );
	    }
	}
	
	/**
	 * Each ground type lists one sprite then -1, so it is drawn once, and only when X is in [-320,
	 * 320).
	 */
	private static void ShowGround(int GroundType , int X,int Y)
	{
		int ActX = X;
		int i=0;
		int Act=0;
		while((Act=GroundActTBL[GroundType][i++])!=-1)
		{
			if( (ActX>=-GROUND_WIDTH) && (ActX<GROUND_WIDTH) )
			{
			   C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act,ActX,Y,1 );
			}
			ActX+=GROUND_WIDTH;
		}
	}
}
