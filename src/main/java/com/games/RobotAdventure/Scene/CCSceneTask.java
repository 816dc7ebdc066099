/*
 * Runs the mission-list screen and tracks in-game mission goals. GameMain loops once per frame: it
 * reads input, scrolls and draws the eight 320-pixel pages, draws the back/next buttons plus any
 * dialog for the current game state, then acts on the pressed button until one clears
 * CCGlobal.g_isRun, after which progress is saved. A page is unlocked by comparing getMissionNum
 * with getMissionCompleted, both built from TaskDataTBL and the CCSave records. The static
 * chkTaskComplete() tests the current page's open goals against live values, records and pays
 * them, and slides a banner in and out over repeated calls.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCMedia;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.Function.CCTime;
import com.games.RobotAdventure.R;

public class CCSceneTask
{
	/**
	 * Equals MAXPAGE*320; adding it to the scroll offset keeps the snap modulo non-negative, since
	 * Java's % keeps the sign of a negative left side.
	 */
	public static final int AREA_MAX=2560;
	private final static int[] PageNumTBL=
	{
		R.drawable.act_taska06,R.drawable.act_taska07,
		R.drawable.act_taska08,R.drawable.act_taska09,
		R.drawable.act_taska0a,R.drawable.act_taska0b,
		R.drawable.act_taska0c,R.drawable.act_taska0d,
		R.drawable.act_taska0e,R.drawable.act_taska0f,
	};
	/**
	 * Row 0 holds the sprites for unfinished tasks and row 1 those for finished ones; the first
	 * five columns are per-task icons and index MAXTASK is the sprite drawn behind the prize.
	 */
	private final static int[][] TaskTBL=
	{//未完成/完成
		{
			R.drawable.act_taskb14,R.drawable.act_taskb16,R.drawable.act_taskb18,
			R.drawable.act_taskb1a,R.drawable.act_taskb1c,R.drawable.act_taskb1e,
		},
		{
			R.drawable.act_taskb15,R.drawable.act_taskb17,R.drawable.act_taskb19,
			R.drawable.act_taskb1b,R.drawable.act_taskb1d,R.drawable.act_taskb1f,
		}
	};
	/**
	 * Rows 0 and 1 are ten-digit sets for unfinished and finished rows; row 2 is the digit set for
	 * the page number.
	 */
	private final static int[][] TaskNumTBL=
	{
		{
			R.drawable.act_taskb00,R.drawable.act_taskb01,R.drawable.act_taskb02,
			R.drawable.act_taskb03,R.drawable.act_taskb04,

			R.drawable.act_taskb05,R.drawable.act_taskb06,R.drawable.act_taskb07,
			R.drawable.act_taskb08,R.drawable.act_taskb09,
		},
		{
			R.drawable.act_taskb0a,R.drawable.act_taskb0b,R.drawable.act_taskb0c,
			R.drawable.act_taskb0d,R.drawable.act_taskb0e,

			R.drawable.act_taskb0f,R.drawable.act_taskb10,R.drawable.act_taskb11,
			R.drawable.act_taskb12,R.drawable.act_taskb13,
		},
		{
			R.drawable.act_taska11,R.drawable.act_taska12,R.drawable.act_taska13,
			R.drawable.act_taska14,R.drawable.act_taska15,

			R.drawable.act_taska16,R.drawable.act_taska17,R.drawable.act_taska18,
			R.drawable.act_taska19,R.drawable.act_taska1a,
		}
	};
	/**
	 * One entry per page, five {target, prize} rows each; -1 marks a row with no task, which the
	 * display, completion and counting code all skip.
	 */
	private final static int[][][] TaskDataTBL=
	{
		{//第一關
			{2700,100},{85,100},{60,100},{6,100},{2200,100}
		},
		{//第二關
			{7600,600},{176,600},{95,600},{15,600},{6300,600}
		},
		{//第三關
			{15000,2300},{250,2300},{120,2300},{30,2300},{12000,2300}
		},
		{//第四關
			{22000,5400},{320,5400},{140,5400},{60,5400},{18000,5400}
		},
		{//第五關
			{33000,9000},{390,9000},{170,9000},{100,9000},{23000,9000}
		},
		{//第六關
			{38000,9000},{400,9000},{190,9000},{120,9000},{27000,9000}
		},
		{//第七關
			{50000,20000},{-1,-1},{-1,-1},{-1,-1},{-1,-1}
		},
		{//第八關
			{70000,30000},{-1,-1},{-1,-1},{-1,-1},{-1,-1}
		},
	};
	/**
	 * X offset of each row's target number inside its task row.
	 */
	private final static int[] Task_XTBL=
	{104,72,73,79,95};
	/**
	 * Per page, the value subtracted from the earlier pages' task count in getMissionNum.
	 */
	private final static int[] MissionTBL=
	{1,1,2,2,2,2,2,2};

	/**
	 * Banner state shared by MakeTaskComplete, ShowTaskComplete and CloseTaskComplete.
	 */
	private static boolean m_isTaskComplete=false;
	private static int m_Task_X,m_TaskRow;
	private static int m_TaskRunTime=0;
	private final static int[] TASKOFFSET_X=
	{
		26,26,26,26,16
	};

	//=========================參數設定=========================//
	public static final int MAXTASK=5;
	public static final int MAXPAGE=8;
	/**
	 * The banner slides between x = -TASKSIDE_L (off screen) and x = TASKSIDE_R, moving TASKMOVE
	 * pixels per call.
	 */
	private static final int TASKSIDE_L=244;
	private static final int TASKSIDE_R=38;
	private static final int TASKMOVE=32;
	public static final int TASKBOX_X=36;
	public static final int TASKBOX_Y=82;
	public static final int PAGEICONSPACE=20;
	/**
	 * Sum of prizes earned since Initialize, added to in chkTaskexecution.
	 */
	public static int m_TaskPrise=0;

	//=========================移動資料=========================//
	private static final int MOVESPEED=24;
	/**
	 * Horizontal scroll offset: 0 shows page 0 and -320*n shows page n.
	 */
	private int m_SetOff_X=0;

	//=========================對話框參數=========================//
	private static final int PROMPTBOX_X=160;
	private static final int PROMPTBOX_Y=240;
	private static final int TASKBOX_W=244;

	public void GameMain()
	{
		Initialize();
		LoadSCR();
		while(CCGlobal.g_isRun==true)
		{
			CCPUB.ClearACT();
			ReadTouch();
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taska00,PROMPTBOX_X,40,0);
			switch(CCGlobal.g_GameStage)
			{
				default:
					PageMain();
					BTNMain();
					BTNSel();
					CCPUB.ViewOpen();
					C_OPhoneApp.cLib.WaitBLK();
					break;
			}
		}
		// Persists records and TaskPage once the loop ends.
		CCSave.UpdataData();
		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);
	}

	private void LoadSCR()
	{
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_task,0,0);
		CCPUB.InitSCR(1);
	}

	private void Initialize()
	{
		CCGlobal.g_isRun=true;
		// Restores the last viewed page, e.g. TaskPage 3 gives -960.
		m_SetOff_X=-CCSave.TaskPage*320;
		m_TaskPrise=0;

		CCPUB.InitBTN();
		CCPUB.InitTouchMove();
		CCPUB.setGameState(CCDEF.STATE_SCENE1);
	}

	private void ReadTouch()
	{
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		// The back key routes through the same button id as the on-screen back button, so it
		// leaves for the menu even while a dialog is open.
		if(C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)==true)
		{
			CCPUB.ExecBTN(CCDEF.BTN_BACK);
		}
	}

	private void BTNMain()
	{
		boolean TouchFlag=true;
		// Page buttons ignore touches while a dialog state is active.
		if(CCGlobal.g_GameState!=CCDEF.STATE_SCENE1)
		{
			TouchFlag=false;
		}

		int Y=413+CCPUB.getADOffset(438);
		CCPUB.BTNFun(CCDEF.BTN_BACK,R.drawable.act_taska03,R.drawable.act_menua04,80,Y,3,TouchFlag);
		CCPUB.BTNFun(CCDEF.BTN_NEXT,R.drawable.act_taska02,R.drawable.act_menua04,240,Y,3,TouchFlag);

		switch(CCGlobal.g_GameState)
		{
			case CCDEF.STATE_SCENE2://詢問視窗一
			{
				Scene2BTN();
				break;
			}
			case CCDEF.STATE_SCENE3://詢問視窗二
			{
				Scene3BTN();
				break;
			}
		}
	}

	/**
	 * Acts on the button id set during this frame and then clears it to -1, so each press is
	 * handled once.
	 */
	private void BTNSel()
	{
		CCPUB.BTNRun();
		switch(CCGlobal.g_ExecBTN)
		{
			case CCDEF.BTN_YES:
			{
				CCPUB.setGameMode(CCDEF.MODE_SHOP);
				CCGlobal.g_isRun=false;
				break;
			}
			case CCDEF.BTN_NO:
			{
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
			}
			case CCDEF.BTN_OK:
			{
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
				break;
			}
			case CCDEF.BTN_BACK:
			{
				CCPUB.setGameMode(CCDEF.MODE_MENU);
				CCGlobal.g_isRun=false;
				break;
			}
			case CCDEF.BTN_NEXT:
			{
				// A fully finished page asks for confirmation (SCENE2); a locked page shows a
				// notice (SCENE3); any other page goes straight to the shop.
				if(chkTaskComplete(CCSave.TaskPage)==true)
				{
					CCPUB.setGameState(CCDEF.STATE_SCENE2);
				}
				else
				{
					int MissionNum=getMissionNum(CCSave.TaskPage);
					int MissionCompleted=getMissionCompleted(CCSave.TaskPage);
					if(MissionCompleted<MissionNum)
					{
						CCPUB.setGameState(CCDEF.STATE_SCENE3);
					}
					else
					{
						CCPUB.setGameMode(CCDEF.MODE_SHOP);
						CCGlobal.g_isRun=false;
					}
				}
				break;
			}
		}
		CCGlobal.g_ExecBTN=-1;
	}

	private void Scene2BTN()
	{
		CCPUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub00,PROMPTBOX_X,PROMPTBOX_Y,5);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskc02,PROMPTBOX_X,196,5);
		CCPUB.BTNFun(CCDEF.BTN_YES,R.drawable.act_menub03,R.drawable.act_menub01,PROMPTBOX_X,244,CCDEF.SPD_BTN,true);
		CCPUB.BTNFun(CCDEF.BTN_NO,R.drawable.act_menub04,R.drawable.act_menub01,PROMPTBOX_X,284,CCDEF.SPD_BTN,true);
	}

	private void Scene3BTN()
	{
		CCPUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub00,PROMPTBOX_X,PROMPTBOX_Y,5);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskc03,PROMPTBOX_X,210,5);
		CCPUB.BTNFun(CCDEF.BTN_OK,R.drawable.act_menub03,R.drawable.act_menub01,PROMPTBOX_X,270,CCDEF.SPD_BTN,true);
	}

	private void PageMain()
	{
		PageCtrl();
		PageShow();
		TaskShow();
	}

	private void PageCtrl()
	{
		if(CCPUB.CHKTouchMove_X()==true&&CCGlobal.g_GameState==CCDEF.STATE_SCENE1)
		{
			// While dragging, the offset follows the finger and snapping is suspended.
			m_SetOff_X-=CCPUB.getMoverArea();
		}
		else
		{
			// Snap toward the nearest page boundary
			int ABS=(((m_SetOff_X+AREA_MAX+PROMPTBOX_X)%320));
			
			// Target is ABS == 160, i.e. an offset that is a multiple of 320. Example: -100 gives
			// ABS 60, so it rises by 24 per frame until 0; -200 gives ABS 280, so it falls until
			// -320; exactly -160 gives ABS 0 and returns to 0.
			if(ABS!=PROMPTBOX_X)
			{
				if(ABS>PROMPTBOX_X)//向左
				{
					if(ABS-MOVESPEED>PROMPTBOX_X)
					{
						m_SetOff_X-=MOVESPEED;
					}
					else
					{
						m_SetOff_X-=(ABS-PROMPTBOX_X);
					}
				}
				else
				{
					if(ABS+MOVESPEED<PROMPTBOX_X)
					{
						m_SetOff_X+=MOVESPEED;
					}
					else
					{
						m_SetOff_X+=PROMPTBOX_X-ABS;
					}
				}
			}
		}

		// Lets the offset overscroll up to 159 pixels past either end; the snap then pulls it
		// back, e.g. -2399 snaps to -2240 and 159 to 0.
		int Side_R=320*MAXPAGE-320+PROMPTBOX_X-1;
		if(m_SetOff_X<=-Side_R)m_SetOff_X=-Side_R;

		int Side_L=320-320+PROMPTBOX_X-1;
		if(m_SetOff_X>Side_L)m_SetOff_X=Side_L;

		// Integer division truncates toward zero, so -319 maps to page 0 and -320 to page 1; the
		// clamps keep the result within 0..7.
		CCSave.TaskPage=Math.abs(m_SetOff_X/320);
	}

	private void PageShow()
	{
		int X=90,Y=359;
		for(int i=0;i<MAXPAGE;i++)
		{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taska05,X+i*PAGEICONSPACE,Y,3);
			if(CCSave.TaskPage==i)
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taska04,X+i*PAGEICONSPACE,Y,3);
				// i+1 is 1..8 here, so index 0 and 9 of PageNumTBL are never reached.
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PageNumTBL[(i+1)%10],X+i*PAGEICONSPACE,Y,3);
			}
		}
	}

	private void TaskShow()
	{
		for(int page=0;page<MAXPAGE;page++)
		{
			int SetOff_X=m_SetOff_X+page*320;
			// Only pages whose offset falls within (-320, 640) are drawn.
			if(SetOff_X>-320&&SetOff_X<320*2)
			{
				TaskShowSub(TASKBOX_X,TASKBOX_Y,SetOff_X,page,3);
			}
		}
	}

	/**
	 * Draws one page at screen offset SetOff_X: the frame and its 1-based number, then either its
	 * task rows or, if locked, how many more completions are needed.
	 */
	public static void TaskShowSub(int DispX,int DispY,int SetOff_X,int page,int SPD)
	{
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taska01,DispX+SetOff_X,DispY,SPD);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taska10,DispX+SetOff_X+110,DispY+30,SPD);
		CCPUB.ShowNum(page+1,DispX+SetOff_X+110+30,DispY+30,8,1,CCDEF.ALIGN_MID,TaskNumTBL[2],SPD);

		// getCurPage only remaps -1 and MAXPAGE; TaskShow passes 0..7, so page is unchanged.
		int CurPage=getCurPage(page);
		int MissionNum=getMissionNum(page);
		int MissionCompleted=getMissionCompleted(page);
		if(MissionCompleted>=MissionNum)
		{
			int x=DispX+SetOff_X+18;
			for(int Row=0;Row<MAXTASK;Row++)
			{
				// Rows are stacked 32 pixels apart.
				int y=DispY+50+Row*32;
				TaskShowRow(x,y,CurPage,Row,SPD);
			}
		}
		else
		{
			int x=SetOff_X+PROMPTBOX_X;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskc00,x,DispY+63,SPD);
			CCPUB.ShowNum(MissionNum-MissionCompleted,x+38,DispY+63,10,1,CCDEF.ALIGN_MID,TaskNumTBL[0],SPD);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskc01,x,DispY+138,SPD);
		}
	}

	public static void TaskShowRow(int DispX,int DispY,int CurPage,int Row,int SPD)
	{
		int x=DispX,y=DispY;
		int Task=TaskDataTBL[CurPage][Row][0];
		int Prise=TaskDataTBL[CurPage][Row][1];
		// Rows marked -1 draw nothing, leaving a gap.
		if(Task!=-1&&Prise!=-1)
		{
			int recordState=0;
			if(CCSave.getTaskRecord(CurPage,Row)==true)
			{
				recordState=1;
			}
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TaskTBL[recordState][Row],x,y,SPD);
			CCPUB.ShowNum(Task,x+Task_XTBL[Row],y+8,8,1,CCDEF.ALIGN_MID,TaskNumTBL[recordState],SPD);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(TaskTBL[recordState][MAXTASK],x,y,SPD);
			CCPUB.ShowNum(Prise,x+172,y+8,8,1,CCDEF.ALIGN_LEFT,TaskNumTBL[recordState],SPD);
			// Finished rows get an extra overlay sprite.
			if(recordState==1)
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskb20,x,y,SPD);
			}
		}
	}

	/**
	 * True when every real task on the page is recorded; the last page always returns false, so
	 * its next button never opens the SCENE2 dialog.
	 */
	public static boolean chkTaskComplete(int Page)
	{
		if(Page!=MAXPAGE-1)
		{
			for(int i=0;i<MAXTASK;i++)
			{
				if(TaskDataTBL[Page][i][0]!=-1)
				{
					if(CCSave.getTaskRecord(Page,i)==false)
					{
						return false;
					}
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Count of completions needed to unlock a page. Example: page 1 has 5 earlier tasks minus
	 * MissionTBL[1] = 1, giving 4; page 7 has 31 minus 2, giving 29. Page 0 needs 0.
	 */
	public static int getMissionNum(int CurPage)
	{
		int MissionNum;

		if(CurPage!=0)
		{
			MissionNum=0;
			for(int page=0;page<CurPage;page++)
			{
				for(int row=0;row<MAXTASK;row++)
				{
					if(TaskDataTBL[page][row][0]!=-1)
					{
						MissionNum++;
					}
				}
			}
			MissionNum-=MissionTBL[CurPage];
		}
		else
		{
			MissionNum=0;
		}
		return MissionNum;
	}

	/**
	 * Counts every recorded row on the earlier pages; page 0 returns 0.
	 */
	public static int getMissionCompleted(int CurPage)
	{
		int MissionCompleted;

		if(CurPage!=0)
		{
			MissionCompleted=0;
			for(int page=0;page<CurPage;page++)
			{
				for(int i=0;i<MAXTASK;i++)
				{
					if(CCSave.getTaskRecord(page,i)==true)
					{
						MissionCompleted++;
					}
				}
			}
		}
		else
		{
			MissionCompleted=0;
		}
		return MissionCompleted;
	}

	private static int getCurPage(int page)
	{
		switch(page)
		{
			case -1:
				page=MAXPAGE-1;
				break;
			case MAXPAGE:
				page=0;
				break;
		}
		return page;
	}

	/**
	 * Each call checks goals on CCSave.TaskPage and advances the banner by one step.
	 */
	public static void chkTaskComplete()
	{
		chkTaskexecution();
		ShowTaskComplete();
	}

	/**
	 * Unrecorded rows are checked against live values: row 0 g_SCRPULL_Y, row 1 MPH, row 2 elapsed
	 * seconds, row 3 DiamondNum, row 4 g_SCRPULL_Y with isTouch false. Each met goal is recorded,
	 * its prize added and the banner restarted, so if several are met in one pass the banner shows
	 * the last one.
	 */
	private static void chkTaskexecution()
	{
		boolean Result=true;
		for(int row=0;row<MAXTASK;row++)
		{
			if(CCSave.getTaskRecord(CCSave.TaskPage,row)==false)
			{
				int Task=TaskDataTBL[CCSave.TaskPage][row][0];
				if(Task!=-1)
				{
					Result=false;
					switch(row)
					{
						case 0:
							if(CCGlobal.g_SCRPULL_Y>=Task)
							{
								Result=true;
							}
							break;
						case 1:
							if(CCAircraft.MPH>=Task)
							{
								Result=true;
							}
 							break;
 						case 2:
 							// Converts the clock to seconds, e.g. 0:01:25 is 85, which meets page
 							// 0's target of 60.
 							int ss=CCTime.hh*60*60+CCTime.mm*60+CCTime.ss;
 							if(ss>=Task)
 							{
 								Result=true;
 							}
 							break;
 						case 3:
 							if(CCAircraft.DiamondNum>=Task)
 							{
 								Result=true;
 							}
 							break;
 						case 4:
 							if(CCGlobal.g_SCRPULL_Y>=Task&&CCAircraft.isTouch==false)
 							{
 								Result=true;
 							}
 							break;
					}
					if(Result==true)
					{
						CCSave.UpDataTaskRecord(true,CCSave.TaskPage,row);
						m_TaskPrise+=TaskDataTBL[CCSave.TaskPage][row][1];
						MakeTaskComplete(row);
					}
				}
				else
				{
					// An unrecorded -1 row ends the scan, so later rows on that page are not
					// checked.
					return;
				}
			}
		}
	}

	/**
	 * Hides the banner at once, wherever it is.
	 */
	public static void CloseTaskComplete()
	{
		m_isTaskComplete=false;
	}

	/**
	 * Starts the banner off screen at the left with a fresh timer and plays the achievement sound.
	 */
	private static void MakeTaskComplete(int row)
	{
		m_isTaskComplete=true;
		m_Task_X=-TASKSIDE_L;
		m_TaskRunTime=0;
		m_TaskRow=row;
		CCMedia.PlaySound(CCMedia.SFX_ACHIEVEMENT);
	}

	private static void ShowTaskComplete()
	{
		int Task_Y=PROMPTBOX_Y-80;
		if(m_isTaskComplete==true)
		{
			m_TaskRunTime++;
			// Starting at -244, the banner reaches 38 on the 9th call and is clamped there. From
			// call 112 it moves left and reaches -250 on call 120, which clears the flag; that
			// frame is still drawn.
			if(m_TaskRunTime<56*2)
			{
				m_Task_X+=TASKMOVE;
			}
			else
			{
				m_Task_X-=TASKMOVE;
			}

			if(m_Task_X>TASKSIDE_R)
			{
				m_Task_X=TASKSIDE_R;
			}

			if(m_Task_X<-TASKSIDE_L)
			{
				m_isTaskComplete=false;
			}

			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_mission00,m_Task_X,Task_Y,5);
			// TASKOFFSET_X is added to the banner's y to place the completed row inside it.
			TaskShowRow(m_Task_X+15,TASKOFFSET_X[m_TaskRow]+Task_Y,CCSave.TaskPage,m_TaskRow,5);
		}
	}
}
