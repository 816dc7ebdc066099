/*
 * Runs the top-level scene dispatcher and receives the platform's touch and key events. GameMain
 * loops until exit mode is reached. On each pass it polls touch input, clears the multi-key flag,
 * and calls the scene that CCGlobal.g_GameMode selects. Each scene's GameMain blocks in its own
 * frame loop and calls CCPUB.setGameMode before it returns, so the next pass runs the scene it
 * chose. The event handlers below only feed the shared input object, which the scenes read on
 * their own frames.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCMedia;
import com.games.RobotAdventure.Function.CCPUB;

public class CCRobotAdventure {//主要负责主画面的游戏场景控制 
	private CCCompanyLogo c_CompanyLogo = null;
	private CCSceneRun c_SceneRun = null;
 
    private CCSceneMenu c_SceneMenu = null;
    private CCSceneShop c_SceneShop = null;
    private CCSceneTask c_SceneTask = null;
    private CCSceneHelp c_SceneHelp = null;
    private CCSceneRecord c_SceneRecord = null;
	
    /**
     * Only the EXIT case clears this flag, and clearing it ends GameMain.
     */
    private boolean m_isRun = true;
		
	private void Initialize() {
		C_OPhoneApp.cLib.getGameCanvas().SetViewRect(-128, -128, 128, 128); 
		m_isRun = true;
		// Starting in MODE_INIT makes the first pass switch to the logo, and the pass after that
		// switches to the menu.
		CCPUB.setGameMode(CCDEF.MODE_INIT);
		CCMedia.Initialize();
  
		
		CCGlobal.g_isRate=false;
		
		CCGlobal.g_BegCount = 0;
  
  
		
	};

	public CCRobotAdventure(){
		c_CompanyLogo = new CCCompanyLogo();
		c_SceneRun = new CCSceneRun();
 
		c_SceneMenu = new CCSceneMenu();
		c_SceneShop = new CCSceneShop();
		c_SceneTask = new CCSceneTask();
		c_SceneHelp = new CCSceneHelp();
		c_SceneRecord = new CCSceneRecord();
		
   
	}
	
	
	/**
	 * Blocks until the player exits. Ads are turned on and aligned to the bottom before the first
	 * scene draws, and the menu and record scenes shift their buttons for that ad.
	 */
	public void GameMain(){ 
		CCPUB.setAdVisibility(true);
		CCPUB.SetAdViewAlign(RelativeLayout.ALIGN_PARENT_BOTTOM);

		Initialize();//做了一些初始化
		while(m_isRun){//主循环
			C_OPhoneApp.cLib.getInput().ReadTouch();
			CCGlobal.g_isMultiKey = false;//是否多控处理  
			
			switch(CCGlobal.g_GameMode){
				case CCDEF.MODE_INIT:  
					CCPUB.setGameMode(CCDEF.MODE_LOGO); //初始&跳转界面
				break;  
				case CCDEF.MODE_LOGO:
					c_CompanyLogo.GameMain();//开场画面
					CCPUB.setGameMode(CCDEF.MODE_MENU);
				break;
				case CCDEF.MODE_MENU: 
					c_SceneMenu.GameMain();//主画面
				break;
				case CCDEF.MODE_SHOP: 
					c_SceneShop.GameMain();//商店画面
				break; 
				case CCDEF.MODE_TASK: 
					c_SceneTask.GameMain();//关卡画面	
				break;
				case CCDEF.MODE_RUN:
					// The help scene sets MODE_MENU when it ends. Resetting MODE_RUN right after
					// it lets the run scene still start on this pass and keeps the mode on RUN
					// afterward.
					if (CCSave.DayCount == 1) {//第一天先显示教学画面
						c_SceneHelp.GameMain();
						CCPUB.setGameMode(CCDEF.MODE_RUN);
					} 
					c_SceneRun.GameMain();
				break;
				case CCDEF.MODE_HELP: 
					c_SceneHelp.GameMain();//教学画面
				break;
				case CCDEF.MODE_EXIT:
					// Data is saved before the loop flag is cleared. One WaitBLK still runs after
					// this case before the loop test ends GameMain.
					CCSave.UpdataData();//保存数据
					m_isRun = false;
					CCMedia.StopAllSound();
					break;
				case CCDEF.MODE_RECORD:
					// The record screen is told to return to the menu when it closes.
					c_SceneRecord.GameMain(CCDEF.MODE_MENU);
				break;
			} 
			
			C_OPhoneApp.cLib.WaitBLK();
		} 
	};
	
	public void freeResouce(){
		C_OPhoneApp.cLib.getGameCanvas().FreeAllACT();
		C_OPhoneApp.cLib.getGameCanvas().ViewDark(16);
	}
	
	/**
	 * Returns true for every event, so all touches count as consumed. Actions other than down, up
	 * and move are ignored. The x and y values come from the caller, not from the event.
	 */
	public boolean onTouchEvent(MotionEvent event,int x,int y) {//触屏响应
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			C_OPhoneApp.cLib.getInput().SetTouchDown(x, y);break;
		case MotionEvent.ACTION_UP:
			C_OPhoneApp.cLib.getInput().SetTouchUp(x, y);break;
 		case MotionEvent.ACTION_MOVE:
			C_OPhoneApp.cLib.getInput().SetTouchMove(x, y);break; 
		}
		
		return true;
	}
	
	public boolean onKeyDown(int keyCode) {//按键响应
		boolean processed = true;
		// The system keys return false so the platform handles them. Volume up passes 0 and volume
		// down passes 1 to SetSystemVolume, and both report as handled. Any other key goes to the
		// game input and is also reported as handled.
		switch (keyCode){ 
		case KeyEvent.KEYCODE_HOME://home键 
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
			processed = false;
		break;
		case KeyEvent.KEYCODE_VOLUME_UP://音量增大键
			C_OPhoneApp.cLib.getMediaManager().SetSystemVolume(0);
		break;
		case KeyEvent.KEYCODE_VOLUME_DOWN://音量减小键
			C_OPhoneApp.cLib.getMediaManager().SetSystemVolume(1);
		break;
		
		default:
			C_OPhoneApp.cLib.getInput().onKeyDown(keyCode);  
		break;
		} 
		return processed;
	}
	
	public boolean onKeyUp(int keyCode) {
		boolean processed = true;
		// Unlike onKeyDown, the volume keys return false here, so their release is left to the
		// platform.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
			processed = false;
		break; 
		default:
			C_OPhoneApp.cLib.getInput().onKeyUp(keyCode);
		break;
		} 
		return processed;
	}
 
	
}
