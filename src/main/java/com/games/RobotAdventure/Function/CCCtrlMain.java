/*
 * Keeps field NPCs in step with scrolling, once per frame. Unless the game is paused, CtrlMain
 * shifts the four spawn edges, splits the pull increment into a whole part and a fraction, moves
 * every pooled NPC, spawns NPCs where an edge has crossed its line, clears NPCs outside the keep
 * area, and clamps the edges. setPullpara must run before PullNPC, and setMakeAreaPara (called
 * from MakeNPC) must run before ClrNPC and AdjustMakeLine, because each reads values the earlier
 * step writes. The area values and spawn switches are static, so IsViewArea and setMakeNPCAttr
 * work on state shared by all instances.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Event.CCEVTNPC;

public class CCCtrlMain
{
	// 方位
	public static	int						MAKEAREA_U						=	0;
	public static	int						MAKEAREA_D						=	0;
	public static	int						MAKEAREA_L						=	0;
	public static	int						MAKEAREA_R						=	0;

	//リンク
	private CCEVTNPC    					c_NPC   							= null;
	/**
	 * Pool walked up to CCDEF.EVT_MAXNPC entries; PullNPC and ClrNPC do nothing while it is null,
	 * but MakeNPC still passes it to CreateNPC.
	 */
	private CCEVTNPC[]  					c_EVTNPC							= null;

	// 範囲幅
	private static	int						MAKEAREA_V						=	0;
	private static	int						MAKEAREA_H						=	0;
	
	/**
	 * Make lines: a spawn edge that is inside its line steps one gap outward and spawns a row or
	 * column there.
	 */
	private static	int						MAKELINE_U						=	0;
	private static	int						MAKELINE_D						=	0;
	private static	int						MAKELINE_L						=	0;
	private static	int						MAKELINE_R						=	0;
	
	/**
	 * Current spawn gap from MakeAreaTBL, also the step each spawn edge moves outward.
	 */
	private static int						m_MakeArea						=	0;
	
	/**
	 * Per-side switches handed to CreateNPC; InitCtrlMain sets all four to true and setMakeNPCAttr
	 * changes one.
	 */
	private static boolean					m_isMAKENPC_U					= false;
	private static boolean					m_isMAKENPC_D					= false;
	private static boolean					m_isMAKENPC_L					= false;
	private static boolean					m_isMAKENPC_R					= false;
	
	/**
	 * Rows of {height threshold, gap}, ended by a one-element -1 row that only stops the scan; the
	 * gap narrows as g_SCRPULL_Y rises.
	 */
	private final static int[][] 			MakeAreaTBL						={	{       1000, 120	},
																				{       3000,  90	},
																				{       5000,  80	},
																				{      10000,  75	},
																				{      15000,  70	},
																				{      20000,  65	},
																				{      25000,  60	},
																				{      30000,  55	},
																				{         -1		}	};
	
	public CCCtrlMain()
	{
		
	}
	
	/**
	 * Must run before CtrlMain, since MakeNPC calls c_NPC without a null check.
	 */
	public void InitCtrlMainOBJ( CCEVTNPC[] EVTNPC, CCEVTNPC NPC )
	{
		c_NPC	=	NPC;
		c_EVTNPC=	EVTNPC;		
	}
	public void InitCtrlMain()
	{
		m_isMAKENPC_U			= true;
		m_isMAKENPC_D			= true;
		m_isMAKENPC_L			= true;
		m_isMAKENPC_R			= true;
	}
	public void CtrlMain()
	{
		// While paused nothing runs, not even the Pre update, so the whole scroll change since the
		// last run is applied on the first frame after the pause.
		if ( CCGlobal.g_isGamePause ) return;

		//	PullParameter ( 高度補正初期化 )
		setPullpara();

		//	NPCをPullに合わせて移動
		PullNPC();

		//	移動位置情報(NPC生成)として補正
		MakeNPC();

		//	表示(描画)範囲外NPCの消滅	
		ClrNPC();

		//	全描画範囲の補正
		AdjustMakeLine();

		TestFun();
	}

	private void setPullpara()
	{
		{
			// Edges move by the scroll change since the previous frame; the Pre values are updated
			// right after, so each change is applied once.
			CCGlobal.g_MakePos_U				+=	( CCGlobal.g_SCRPULL_Y - CCGlobal.g_SCRPULL_PreY );
			CCGlobal.g_MakePos_D				+=	( CCGlobal.g_SCRPULL_Y - CCGlobal.g_SCRPULL_PreY );
			CCGlobal.g_MakePos_L				+=	( CCGlobal.g_SCRPULL_X - CCGlobal.g_SCRPULL_PreX );
			CCGlobal.g_MakePos_R				+=	( CCGlobal.g_SCRPULL_X - CCGlobal.g_SCRPULL_PreX );
			
			CCGlobal.g_SCRPULL_PreY				=	CCGlobal.g_SCRPULL_Y;
			CCGlobal.g_SCRPULL_PreX				=	CCGlobal.g_SCRPULL_X;
		}
		
		//	Pull[X/Y]の増分
		int		XInc							=	CCAircraft.getSCRPull_IncX();
		int		YInc							=	CCAircraft.getSCRPull_IncY();

		{
			// Example: L = 0xC000 plus 0x8000 gives 0x14000, so H = 0x10000 and L keeps 0x4000; a
			// sum of -0x8000 gives H = -0x10000 and L = 0x8000, rounding down.
			CCGlobal.g_Pull_X_L					+=	XInc;
			CCGlobal.g_Pull_Y_L					+=	YInc;

			//	上位16bitを今回の移動量、下位16bitを端数として持ち越す
			CCGlobal.g_Pull_X_H					=	CCGlobal.g_Pull_X_L & 0xFFFF0000;
			CCGlobal.g_Pull_Y_H					=	CCGlobal.g_Pull_Y_L & 0xFFFF0000;

			CCGlobal.g_Pull_X_L					&=	0x0000FFFF;
			CCGlobal.g_Pull_Y_L					&=	0x0000FFFF;
		}
	}
	
	private void PullNPC()
	{
		int		XInc						=	CCAircraft.getSCRPull_IncX();
		int		YInc						=	CCAircraft.getSCRPull_IncY();
		
		// Passes a tenth of the vertical increment, truncated toward zero by integer division.
		CCEVTNPC.setCoudMove( YInc/10 );
		
		if ( c_EVTNPC == null ) return;
		for ( int Idx = 0; Idx < CCDEF.EVT_MAXNPC; Idx ++ )
		{
			// Nebula types move by a truncated tenth of the raw increment with no remainder
			// carried; all other flags move by the whole part from setPullpara, whose fraction
			// carries over.
			switch ( c_EVTNPC[Idx].EVT.Flag )
			{
				case CCEVTNPC.T_NEBULAA:	
				case CCEVTNPC.T_NEBULAB:	
				case CCEVTNPC.T_NEBULAC:
				case CCEVTNPC.T_NEBULAD:
					{
						c_EVTNPC[Idx].EVT.XVal	+=	XInc/10;
						c_EVTNPC[Idx].EVT.YVal	+=	YInc/10;
					}
					break;
				default:
					{
						c_EVTNPC[Idx].EVT.XVal	+=	CCGlobal.g_Pull_X_H;
						c_EVTNPC[Idx].EVT.YVal	+=	CCGlobal.g_Pull_Y_H;
					}
					break;
			}
		}
	}
	
	private void setMakeAreaPara()
	{
		int				Idx					=	0;

		//	高度に応じた生成間隔をテーブルから取得
		while ( true )
		{
			// Row i is kept while the height is below row i+1's threshold; a height of 12000 stops
			// at row 3 (next threshold 15000) for gap 75, and anything under 3000 keeps row 0's
			// 120.
			if (CCGlobal.g_SCRPULL_Y < MakeAreaTBL[Idx+1][0])
			{
				break;
			}
			// Reaching the -1 row leaves Idx on the last real row, so heights of 30000 and above
			// use gap 55.
			if (MakeAreaTBL[Idx+1][0] == -1)
			{
				break;
			}
			Idx++;
		}
		
		m_MakeArea			= MakeAreaTBL[Idx][1];
		
		// With gap 75 the lines are -75 and 395 across and -75 and 555 down, the spans are 470 and
		// 630, and the area bounds are -375, 695, -375 and 855.
		MAKELINE_L			= -(0+m_MakeArea);
		MAKELINE_R			= (320+m_MakeArea);
		MAKEAREA_H			= (320+m_MakeArea) + m_MakeArea;
		MAKELINE_U			= -(0+m_MakeArea);
		MAKELINE_D			= (480+m_MakeArea);		
		MAKEAREA_V			= (480+m_MakeArea) + m_MakeArea;

		MAKEAREA_U			= MAKELINE_U-300;
		MAKEAREA_D			= MAKELINE_D+300;
		MAKEAREA_L			= MAKELINE_L-300;
		MAKEAREA_R			= MAKELINE_R+300;
	}

	private void MakeNPC()
	{
		setMakeAreaPara();

		{	// 高度25000を超えたらクラウドの発生
			// Extra T_NPCH spawns at the top edge, only while running: every 64th tick above 30000
			// and every 128th from 25000 up to 30000, with the switch forced to true.
			if ( CCGlobal.g_GameState == CCDEF.STATE_RUNNING )
			{
				if ( CCGlobal.g_SCRPULL_Y > (30000) )
				{
					if ((CCGlobal.g_RunTime % 64) == 0)
					{
						c_NPC.CreateNPC(c_EVTNPC,
								CCPUB.Random(MAKEAREA_H)-m_MakeArea,
								CCGlobal.g_MakePos_U,
								CCEVTNPC.T_NPCH, true );
					}
				}
				else if ( CCGlobal.g_SCRPULL_Y > (25000) )
				{
					if ((CCGlobal.g_RunTime % 128) == 0)
					{
						c_NPC.CreateNPC(c_EVTNPC,
								CCPUB.Random(MAKEAREA_H)-m_MakeArea,
								CCGlobal.g_MakePos_U,
								CCEVTNPC.T_NPCH, true );
					}
				}
			}
		}
		
		// Each side spawns at most one row or column per frame, so a larger distance is covered
		// over later frames.
		if ( CCGlobal.g_MakePos_U > MAKELINE_U )
		{
			CCGlobal.g_MakePos_U		-=	m_MakeArea;

			// Type -1 is passed together with the side switch, leaving the choice of what spawns
			// to CreateNPC.
			c_NPC.CreateNPC( c_EVTNPC, CCPUB.Random( MAKEAREA_H )-m_MakeArea, CCGlobal.g_MakePos_U, -1, m_isMAKENPC_U );
		}

		if ( CCGlobal.g_MakePos_D < MAKELINE_D )
		{
			CCGlobal.g_MakePos_D		+=	m_MakeArea;

			c_NPC.CreateNPC( c_EVTNPC, CCPUB.Random( MAKEAREA_H )-m_MakeArea, CCGlobal.g_MakePos_D, -1, m_isMAKENPC_D );
		}

		if ( CCGlobal.g_MakePos_L > MAKELINE_L )
		{
			CCGlobal.g_MakePos_L		-=	m_MakeArea;

			c_NPC.CreateNPC( c_EVTNPC, CCGlobal.g_MakePos_L, CCPUB.Random( MAKEAREA_V )-m_MakeArea, -1, m_isMAKENPC_L );
		}

		if ( CCGlobal.g_MakePos_R < MAKELINE_R )
		{
			CCGlobal.g_MakePos_R		+=	m_MakeArea;

			c_NPC.CreateNPC( c_EVTNPC, CCGlobal.g_MakePos_R, CCPUB.Random( MAKEAREA_V )-m_MakeArea, -1, m_isMAKENPC_R );
		}
	}
	// NPC作成停止機能
	public static void setMakeNPCAttr( int Dire, boolean Flag )
	{
		// Unknown directions are ignored; a flag stays as set until InitCtrlMain or another call
		// changes it.
		switch( Dire )
		{
			case	CCDEF.LEFT:	m_isMAKENPC_L	=	Flag;	break;	
			case	CCDEF.RIGHT:	m_isMAKENPC_R	=	Flag;	break;
			case	CCDEF.UP:	m_isMAKENPC_U	=	Flag;	break;
			case	CCDEF.DOWN:	m_isMAKENPC_D	=	Flag;	break;		
		}
	}

	private void ClrNPC()
	{
		if ( c_EVTNPC == null ) return;
		for ( int Idx = 0; Idx < CCDEF.EVT_MAXNPC; Idx ++ )
		{
			// Positions are shifted right 16 bits to whole units before the test, and any entry
			// outside the keep area is cleared; the bounds themselves count as inside.
			if ( IsViewArea( (c_EVTNPC[Idx].EVT.XVal) >> 16, (c_EVTNPC[Idx].EVT.YVal) >> 16 ) != true )
			{
				c_EVTNPC[Idx].EVTCLR();
			}		
		}
	}

	private void AdjustMakeLine()
	{
		// Clamps each edge to its area bound, so an edge pushed far out by scrolling is pulled
		// back; with gap 75 a top edge at -900 becomes -375.
		int		CurArea = 0;

		{
			CurArea = GetMakeArea( CCDEF.UP );
			if ( CCGlobal.g_MakePos_U <		CurArea	)
			{
				CCGlobal.g_MakePos_U	=	CurArea;
			}
		}

		{
			CurArea = GetMakeArea( CCDEF.DOWN );
			if ( CCGlobal.g_MakePos_D >		CurArea	)
			{
				CCGlobal.g_MakePos_D	=	CurArea;
			}
		}

		{
			CurArea = GetMakeArea( CCDEF.LEFT );
			if ( CCGlobal.g_MakePos_L <		CurArea	)
			{
				CCGlobal.g_MakePos_L	=	CurArea;
			}
		}

		{
			CurArea = GetMakeArea( CCDEF.RIGHT );
			if ( CCGlobal.g_MakePos_R >		CurArea	)
			{
				CCGlobal.g_MakePos_R	=	CurArea;
			}
		}
	}
	/**
	 * Returns 0 for any direction other than the four.
	 */
	private static int GetMakeArea( int Dir )
	{
		int		Area	=	0;

		switch ( Dir )
		{
			case CCDEF.UP:	{ Area	=	MAKEAREA_U;	}		break;
			case CCDEF.DOWN:	{ Area	=	MAKEAREA_D;	}		break;
			case CCDEF.LEFT:	{ Area	=	MAKEAREA_L;	}		break;
			case CCDEF.RIGHT:	{ Area	=	MAKEAREA_R;	}		break;
		}

		return Area;
	}
	/**
	 * Uses the inclusive bounds from the last setMakeAreaPara run, and expects whole-unit
	 * coordinates, as ClrNPC passes them.
	 */
	public static boolean IsViewArea( int XVal, int YVal )
	{
		if ( YVal <	GetMakeArea( CCDEF.UP ) )	return false;
		if ( YVal >	GetMakeArea( CCDEF.DOWN ) )	return false;
		if ( XVal <	GetMakeArea( CCDEF.LEFT ) )	return false;
		if ( XVal >	GetMakeArea( CCDEF.RIGHT ) )	return false;

		return true;
	}
	
	
	private void TestFun()
	{
	}
}
