/*
 * Runs the main menu. GameMain resets the shared run flag and state, plays menu music, and loads
 * the background. Each frame it then polls the Back key, draws the header, and draws a dialog if
 * g_GameState asks for one (SCENE2 for the new-game confirm, SCENE3 for options). Next it draws
 * the buttons and acts on the button CCPUB.BTNRun left in g_ExecBTN. Buttons that leave the menu
 * set a game mode and clear g_isRun, so the loop fades out and the main dispatcher picks up that
 * mode.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCMedia;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

//主菜单画面
public class CCSceneMenu {
	private static final int NEWGAME_X = 160;
	private static final int NEWGAME_Y = 240;
	private static final int OPTIONS_X = 160;
	private static final int OPTIONS_Y = 240;
	
	private void Initialize() {//初始化(加载初始信息)
		// g_isRun is shared, and every scene clears it before it returns. Without this reset the
		// loop would end at once.
		CCGlobal.g_isRun = true;
		CCPUB.setGameState(CCDEF.STATE_SCENE1);//游戏状态 (主菜单状态)
		CCPUB.InitBTN();//初始化菜单按钮
	}
	
	public void GameMain(){//主菜单画面
		Initialize();
    	CCMedia.PlayMenuMusic();//菜单音乐(依赖播放设定)
		LoadSCR();
		while(CCGlobal.g_isRun){ 
			CCPUB.ClearACT();//画面表初始化
			ReadTouch();//触屏等的读取
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menua00,160,55,0);//绘制菜单上方图像
			switch(CCGlobal.g_GameState){
				case CCDEF.STATE_SCENE1:  
				break;
				case CCDEF.STATE_SCENE2: 
					NewGame();//新游戏确认
				break;
				case CCDEF.STATE_SCENE3:
					Options();//进入设置选项
				break;   
			}

			BTNMain();//绘制按钮
			BTNSel();//对应的按钮动作			
			
			CCPUB.ViewOpen();//淡入画面
			
			C_OPhoneApp.cLib.WaitBLK();//释放时间资源
		}
		
		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);//淡出
	}
	
	private void BTNMain(){//绘制按钮
		// While a dialog is open, the main buttons are still drawn but get false as their last
		// BTNFun argument, so only the dialog buttons take presses.
		boolean TouchFlag = true;
		if (CCGlobal.g_GameState != CCDEF.STATE_SCENE1) { 
			TouchFlag = false;
		}

		// The three large buttons sit 53 px apart at 300, 353 and 406, shifted by the ad offset
		// for 431. The small buttons use a second offset computed for 480.
		int AdSetOff_Y = CCPUB.getADOffset(431);//有广告时调整位置

		CCPUB.BTNFun(CCDEF.BTN_NEWGAME,R.drawable.act_menua01,R.drawable.act_menua04,160,AdSetOff_Y+300,3,TouchFlag);//新游戏
		CCPUB.BTNFun(CCDEF.BTN_CONTINUE,R.drawable.act_menua02,R.drawable.act_menua04,160,AdSetOff_Y+353,3,TouchFlag);//继续游戏
		CCPUB.BTNFun(CCDEF.BTN_MORE,R.drawable.act_menua03,R.drawable.act_menua04,160,AdSetOff_Y+406,3,TouchFlag);//更多
		
		AdSetOff_Y = CCPUB.getADOffset(480);//广告
		CCPUB.BTNFun(CCDEF.BTN_RECORD,R.drawable.act_menua0e,R.drawable.act_menua05,30,AdSetOff_Y+415,3,TouchFlag);//纪录
        CCSceneRecord.ShowBTN_R(30,AdSetOff_Y+415,3);//记录的一闪一闪图案
		CCPUB.BTNFun(CCDEF.BTN_HELP,R.drawable.act_menua06,R.drawable.act_menua05,30,AdSetOff_Y+455,3,TouchFlag);//帮助
		CCPUB.BTNFun(CCDEF.BTN_OPTIONS,R.drawable.act_menua07,R.drawable.act_menua05,290,AdSetOff_Y+375,3,TouchFlag);//设置
		// Sound and music status are read again from the media manager on every frame and stored
		// in CCSave. A toggle made in BTNSel therefore shows its new icon on the next frame.
		CCSave.SoundStatus=C_OPhoneApp.cLib.getMediaManager().GetSoundStatus();//音效状态
		if(CCSave.SoundStatus==true){
			 CCPUB.BTNFun(CCDEF.BTN_SOUND,R.drawable.act_menua08,R.drawable.act_menua05,290,AdSetOff_Y+415,3,TouchFlag);//音效
		}else{
			 CCPUB.BTNFun(CCDEF.BTN_SOUND,R.drawable.act_menua0a,R.drawable.act_menua05,290,AdSetOff_Y+415,3,TouchFlag);//音效
		}
		CCSave.MusicStatus=C_OPhoneApp.cLib.getMediaManager().GetMediaStatus();//背景音乐状态
		if(CCSave.MusicStatus==true){
			CCPUB.BTNFun(CCDEF.BTN_MUSIC,R.drawable.act_menua09,R.drawable.act_menua05,290,AdSetOff_Y+455,3,TouchFlag);//音乐
		}else{
		    CCPUB.BTNFun(CCDEF.BTN_MUSIC,R.drawable.act_menua0b,R.drawable.act_menua05,290,AdSetOff_Y+455,3,TouchFlag);//音乐
		} 
	}
	
	
	
 
	private void NewGame(){//新游戏确认
		CCPUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub00,160,240,5);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub02,160,240-48,5);
		// Dialog buttons always accept touch and are stacked 40 px apart, at y 240 and 280.
		CCPUB.BTNFun(CCDEF.BTN_YES,R.drawable.act_menub03,R.drawable.act_menub01,160,240,CCDEF.SPD_BTN,true);
		CCPUB.BTNFun(CCDEF.BTN_NO,R.drawable.act_menub04,R.drawable.act_menub01,160,240+40,CCDEF.SPD_BTN,true);
	}
	
	private void Options(){//系统设置
		CCPUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub00,160,240,5);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_menub05,160,240-48,5);
	 		CCPUB.BTNFun(CCDEF.BTN_CANCEL,R.drawable.act_menub0a,R.drawable.act_menua05,160+82,240+64,CCDEF.SPD_BTN,true);
		// The current control type is shown by swapping the sprite pair: touch mode uses b06/b09
		// and tilt mode uses b08/b07.
		if(CCSave.ControlType==CCSave.CTRL_TOUCH){
			CCPUB.BTNFun(CCDEF.BTN_TOUCH,R.drawable.act_menub06,R.drawable.act_menub01,160,240,CCDEF.SPD_BTN,true);
			CCPUB.BTNFun(CCDEF.BTN_TILT,R.drawable.act_menub09,R.drawable.act_menub01,160,240+40,CCDEF.SPD_BTN,true);
		}else{
			CCPUB.BTNFun(CCDEF.BTN_TOUCH,R.drawable.act_menub08,R.drawable.act_menub01,160,240,CCDEF.SPD_BTN,true);
			CCPUB.BTNFun(CCDEF.BTN_TILT,R.drawable.act_menub07,R.drawable.act_menub01,160,240+40,CCDEF.SPD_BTN,true);
		}
 	}
	 
	private void BTNSel(){//根据菜单按钮响应
		CCPUB.BTNRun();//对应动作
		// Sound, music, control-type, cancel, options and More act without leaving the menu. Help,
		// continue, record, day-1 new game and YES set a mode and end the loop.
		switch(CCGlobal.g_ExecBTN){
			case CCDEF.BTN_HELP: { 
				CCPUB.setGameMode(CCDEF.MODE_HELP);
				CCGlobal.g_isRun = false;
			}break;
			case CCDEF.BTN_SOUND: { 
				CCPUB.setSoundStatus();
			}break;
			case CCDEF.BTN_MUSIC: { 
				CCPUB.setMusicStatus();
			}break;
			case CCDEF.BTN_TOUCH: { 
				CCPUB.disableAccelerometer();	
			}break;
			case CCDEF.BTN_TILT: { 
				CCPUB.enableAccelerometer();
			}break;
			case CCDEF.BTN_CANCEL:{  
				CCPUB.setGameState(CCDEF.STATE_SCENE1);						
			}break;
		
			case CCDEF.BTN_NEWGAME: { 
				// On day 1, New Game goes straight to the task screen with no dialog. On other
				// days it opens the SCENE2 confirm dialog, where YES resets and NO returns to
				// SCENE1.
				if(CCSave.DayCount == 1){//第一天直接进入关卡画面
					CCPUB.setGameMode(CCDEF.MODE_TASK);
					CCGlobal.g_isRun = false;
				}else{  
					CCPUB.setGameState(CCDEF.STATE_SCENE2);//先确认
				}
				
			}break;
		
			case CCDEF.BTN_YES:{  
				// The data is reset first and then saved, so the reset is kept in storage before
				// the task screen opens.
				CCSave.InitData();//初始化游戏数据
				CCSave.UpdataData();
				CCPUB.setGameMode(CCDEF.MODE_TASK);
				CCGlobal.g_isRun = false;
			}break;
		
			case CCDEF.BTN_NO:{  
				CCPUB.setGameState(CCDEF.STATE_SCENE1);
			}break;
		
			case CCDEF.BTN_OPTIONS:{ 
				CCPUB.setGameState(CCDEF.STATE_SCENE3);
			}break;
		
			case CCDEF.BTN_CONTINUE:{ 
				// Continue goes to the task screen and keeps the saved data as it is.
				CCPUB.setGameMode(CCDEF.MODE_TASK);
				CCGlobal.g_isRun = false;
			}break;
			
			case CCDEF.BTN_RECORD:{
				CCPUB.setGameMode(CCDEF.MODE_RECORD);	
				CCGlobal.g_isRun = false;
			}break;
				
			case CCDEF.BTN_MORE:{
				CCPUB.To_More();
			}break;
		
		}
		
		// Cleared every frame so that one press acts only once.
		CCGlobal.g_ExecBTN = -1;
 	}
	
 
	private void LoadSCR(){//加载游戏主画面
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_menu,0,0);//加载游戏主画面
		CCPUB.InitSCR(1);
	}
	
	private void ReadTouch(){//读取触屏
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
        // Back goes to MODE_EXIT in every state, even while a dialog is open.
        if(C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) ){//返回键，退出游戏
        	CCMedia.PlaySound(CCMedia.SFX_CLICK);
			CCGlobal.g_isRun = false;//开关
			CCPUB.setGameMode(CCDEF.MODE_EXIT);
		}
        
	}  
}
