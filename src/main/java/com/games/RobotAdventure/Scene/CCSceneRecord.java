/*
 * Runs the record screen. GameMain first adds the current equipment to the record list. Each frame
 * it then draws the best stats and a horizontally scrolling strip of record slots. Dragging
 * scrolls the strip, and after release it snaps to the slot grid. The Back key or button ends the
 * loop and sets the mode that was passed in. ShowBTN_R is used by the menu to flash its record
 * button while ArmsRecord_Flag is set, and Initialize clears that flag when this screen opens.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

public class CCSceneRecord {  
	private static final int BEST_X = 130;//自己的最好记录坐标
	private static final int BEST_Y = 90;
	private static final int BEST_S = 25;
	
	private static final int NUM_W = 8;
	private static final int DAY_W = 26;

	private static final int IMAGE_X = 160;//在画面上展示记录时的参数
	private static final int IMAGE_Y = 260;
	private static final int IMAGE_S = 106;
	/**
	 * Half a slot width, 53 px, used to round to the nearest slot when snapping.
	 */
	private static final int IMAGE_S_2_1 = IMAGE_S >>1;
	private static final int WORD_S = NUM_W;
	
	/**
	 * Eight frames that step forward through the images and back again, so the flash pulses.
	 */
	private static final int[] RecordBTNTBL = {R.drawable.act_menua0c,R.drawable.act_menua0d,R.drawable.act_menua0e,R.drawable.act_menua0f,
		R.drawable.act_menua10,R.drawable.act_menua0f,R.drawable.act_menua0e,R.drawable.act_menua0d};
	
	/**
	 * True while the strip is snapping to a slot. It is set on a frame with no drag movement and
	 * cleared while a touch is held.
	 */
	private boolean  AutoAdjustFlag;
	
	/**
	 * Horizontal scroll offset of the strip, kept between Side_R and 0 by TouchCtrl.
	 */
	private int   m_SetOff_X;
	private int   m_PageNum;   
	private int   m_NextMode; //返回后切换的模式
	
	private void Initialize(){//初始化状态
		m_SetOff_X = 0;
		AutoAdjustFlag = false;
		CCSave.ArmsRecord_Flag = false;
		CCGlobal.g_isRun = true;
		
		// At least five slots are shown, so a list with fewer records gets empty slots on the
		// right.
		m_PageNum = CCSave.ArmsRecord_Idx;
		if(m_PageNum < 5){
			m_PageNum = 5;//至少显示5份纪录
		}
	} 

    public void GameMain(int NextMode){//纪录页面
    	CCSave.RecoredArms();//向纪录集中添加装备项目
    	
 		Initialize();    	
    	m_NextMode = NextMode;
    	 
   		LoadSCR(); //加载背景图像
    	while(CCGlobal.g_isRun) {    		  
    		C_OPhoneApp.cLib.ClearACT();//清除之前显示的其他画面
    		ReadTouch();//返回方式的读取
            TouchCtrl();//获取触屏的移动范围后移动位置
    		ShowBest();//展示自己的纪录
            ShowRecord();//显示各条纪录的装备                
            
            BTNMain();//BTN绘制返回按钮
            BTNSel();//返回按钮动作
 
			CCPUB.ViewOpen();//淡入画面
			
			C_OPhoneApp.cLib.WaitBLK();//释放时间资源
    	}

 		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);
 		CCPUB.setGameMode(m_NextMode);
  	}; 	 
  	 
  	private void LoadSCR(){//加载画面
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_task,0,0);
		CCPUB.InitSCR(1);
  	}
  	
	private void ReadTouch(){//触屏读取
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		
		if(C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) ){//返回键
			// The Back key goes through ExecBTN as BTN_BACK, so the key and the on-screen button
			// share the exit path in BTNSel.
			CCPUB.ExecBTN(CCDEF.BTN_BACK);
		}
		
	} 
	
	private void BTNMain(){//按钮绘制 只有一个返回按钮
		int Y = 445;
		int Y_OFF = CCPUB.getADOffset(Y+25);//有广告时调整位置
		Y+= Y_OFF;
		CCPUB.BTNFun(CCDEF.BTN_BACK,R.drawable.act_taska03,R.drawable.act_menua04,240,Y,CCDEF.SPD_BTN,true);//返回按钮
  	}
  	
	private void BTNSel(){//按钮的动作
		CCPUB.BTNRun();
		switch(CCGlobal.g_ExecBTN){
			case CCDEF.BTN_BACK : {
				CCGlobal.g_isRun = false;
			}break;
		} 
		CCGlobal.g_ExecBTN = -1;
	} 

	private void TouchCtrl(){//获取触屏的移动范围后移动位置
		CCPUB.CHKTouchMove_X();
		int MoveInc = CCPUB.getMoverArea();
		 
		if(MoveInc == 0){
			AutoAdjustFlag = true;
		}
		
		if(CCPUB.m_IsTouch()){
			AutoAdjustFlag = false;
		} 
		  
		int Tar_X ;
		if(AutoAdjustFlag){//松手后对齐到最近的一格
			// Java division truncates toward zero. For example, -150 gives (-203/106)*106 = -106
			// and -160 gives -212. The target is then approached in steps from CCPUB.getOffset
			// with 4 passed as its third argument.
			Tar_X = ((m_SetOff_X-IMAGE_S_2_1)/IMAGE_S)*IMAGE_S;
			m_SetOff_X+=CCPUB.getOffset(m_SetOff_X,Tar_X,4);
		}else{
			// While dragging, the strip moves by the amount CCPUB.getMoverArea returned this
			// frame.
			m_SetOff_X-=MoveInc;
		}
			 
		int Side_L = 0;
		// This is the leftmost offset. With 5 slots it is -(530-320) = -210, so the last slot
		// lines up with the 320 px screen edge.
		int Side_R = -(m_PageNum*IMAGE_S-320);
 		 
		if(m_SetOff_X>Side_L){
			m_SetOff_X = Side_L;
		}
			
		if(m_SetOff_X<Side_R){
			m_SetOff_X = Side_R;
		}
 
 		  
	}
	
	private void ShowBest(){ 
		int SPD = 0;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_record00,160,40,SPD);//自己的最好记录
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_recordb00,BEST_X,BEST_Y,SPD);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_recordb01,BEST_X,BEST_Y+BEST_S,SPD);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_recordb02,BEST_X,BEST_Y+(BEST_S<<1),SPD);
	    
		CCPUB.ShowNum(CCSave.BestHeight,230,BEST_Y+0*BEST_S,NUM_W+2,1,CCDEF.ALIGN_LEFT,CCTBL.NUMATBL,SPD);//自己的最好记录的数字部分
		CCPUB.ShowNum(CCSave.BestDiamondPrise,230,BEST_Y+1*BEST_S,NUM_W+2,1,CCDEF.ALIGN_LEFT,CCTBL.NUMATBL,SPD);
		CCPUB.ShowNum(CCSave.BestDuration,230,BEST_Y+2*BEST_S,NUM_W+2,1,CCDEF.ALIGN_LEFT,CCTBL.NUMATBL,SPD);
	}
	
	private void ShowRecord(){ 

    	C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_record01,IMAGE_X,IMAGE_Y,0);//纪录区背景
		
		// Slots start 6 px right of the scroll offset and are laid out every 106 px.
		int X = m_SetOff_X+6;
		int Y = IMAGE_Y-6;

  		int SPG = 0;
 	    
		for(int Idx =0;Idx<m_PageNum;Idx++){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_record02,X,Y,SPG);

			// Indexes at or past ArmsRecord_Idx have no record and get the blank image.
			if(Idx>=CCSave.ArmsRecord_Idx){//没有纪录的格子显示空白图像
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopc1d,X+49,Y-4,SPG);
				X+=IMAGE_S;

			}else{//有纪录就显示当时的装备
				int Day = CCSave.getRecordDay(Idx);
				int Hat_LV = CCSave.getRecordHat(Idx);
				int Engine_LV = CCSave.getRecordEngine(Idx);
				int Booster_LV = CCSave.getRecordBooster(Idx);
				int Shell_LV = CCSave.getRecordShell(Idx);
				 
				

					// A shell level of 0 draws the engine, booster and hat sprites stacked at the
					// same point. Any other shell level draws only the shell sprite.
					if(Shell_LV==0){//是不是装备外壳
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCAircraft.EnginePowerACTTBL[Engine_LV],X+49,Y-4,SPG);
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCAircraft.BoosterPowerACTTBL[Booster_LV],X+49,Y-4,SPG);
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCAircraft.HatACTTBL[Hat_LV],X+49,Y-4,SPG); 
					}else{
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCAircraft.ShellPowerACTTBL[Shell_LV],X+49,Y-4,SPG); 
					}
					 
					ShowDay(Day,X+48,Y+74,SPG);//显示天数
					X+=IMAGE_S;
				
			}
		} 	
	}
	
	
	private void ShowDay(int Day,int X,int Y,int SPD){
		int Len = CCPUB.getScoreLength(Day);
		// Starts the day label left of X so that label and number sit centred on X. For Len 2, i =
		// X - 12.
		int i = X-(Len*WORD_S+WORD_S)/2;
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_record03,i,Y,SPD);
		
		CCPUB.ShowNum(Day,i+13+WORD_S,Y,NUM_W+2,1,CCDEF.ALIGN_LEFT,CCTBL.NUMATBL,SPD);
	}
	
	public static void ShowBTN_R(int XVal,int YVal,int SPD){//有新的纪录时纪录按钮会闪动
		if(CCSave.ArmsRecord_Flag){
			 // Each image is held for 4 counts of getVBLCount, so one full flash cycle takes 32
			 // counts.
			 int FRM = (C_OPhoneApp.cLib.getVBLCount()/4)%8;
			 C_OPhoneApp.cLib.getGameCanvas().WriteSprite(RecordBTNTBL[FRM],XVal,YVal,SPD);
		} 
	}
	
}
