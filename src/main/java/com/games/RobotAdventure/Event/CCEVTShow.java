/*
 * Collects sprite draw requests in a fixed buffer of 50 rows and draws them later in the order
 * they were added. Callers reset it with InitAct, queue requests with AddAct, then draw them with
 * ShowAct.
 */
package com.games.RobotAdventure.Event;

import com.games.RobotAdventure.C_OPhoneApp;

public class CCEVTShow {
	private static final int COL_ACT	 = 0;
	private static final int COL_X		 = 1;
	private static final int COL_Y		 = 2;
	private static final int COL_SPD	 = 3;
	private static final int COL_MAX	 = 4;
	private static final int BUFF_MAX	 = 50;

	/**
	 * Holds the count of filled rows; InitAct resets only this count, and ShowAct never reads past
	 * it.
	 */
	private static int ActIdx = 0;
	private static int [][] ActBuff =new int [BUFF_MAX][COL_MAX];

	//	初始化EVENT列表
	public static void InitAct(){
		ActIdx = 0;
	}

	//	加入 EVENT列表
	public static void AddAct(int Act,int X,int Y,int SPD ) {
		// A zero action, and any request after the fiftieth, is dropped without notice.
		if ( Act == 0 ) return;		//	非法的EVENT ACTION指定結束
		if ( ActIdx >= BUFF_MAX ) return;

		ActBuff[ActIdx][COL_ACT] = Act;
		ActBuff[ActIdx][COL_X]   = X;
		ActBuff[ActIdx][COL_Y]   = Y;
		ActBuff[ActIdx][COL_SPD] = SPD;
		ActIdx ++;
	}

	//	顯示 EVENT
	public static void ShowAct(){
		for(int i = 0 ; i < ActIdx; i++){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ActBuff[i][COL_ACT],ActBuff[i][COL_X],ActBuff[i][COL_Y],ActBuff[i][COL_SPD]);
		}
	}

}
