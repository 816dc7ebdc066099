/*
 * Shows the tutorial image and fades it in. It then runs frames on the shared CCGlobal.g_isRun
 * flag until a touch-down or a release of the Back key clears it. After that it fades out and
 * always sets the mode to MENU.
 */
package com.games.RobotAdventure.Scene;

import android.view.KeyEvent;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Function.CCMedia;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

//游戏中的教学画面
public class CCSceneHelp {
	 
	public void GameMain(){//游戏中会呼出的教学画面
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_help,0,0);//教学画面
		C_OPhoneApp.cLib.ViewOpen(64);//淡入
		CCGlobal.g_isRun = true;
		while(CCGlobal.g_isRun){//只读触屏和实体键 
			C_OPhoneApp.cLib.ClearACT();
			ReadTouch();//触屏,按键
			C_OPhoneApp.cLib.WaitBLK();//释放时间资源
		}
		C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);//淡出
		// Any caller that needs a different mode next must set it again after this returns, as the
		// RUN case in the main loop does.
		CCPUB.setGameMode(CCDEF.MODE_MENU); //主画面
	}
	 
	private void ReadTouch(){
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		
		if(C_OPhoneApp.cLib.getInput().CHKTouchDown()){
			CCMedia.PlaySound(CCMedia.SFX_CLICK);
			CCGlobal.g_isRun = false;//退出画面
		} 
		
		if(C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){
			CCMedia.PlaySound(CCMedia.SFX_CLICK);
			CCGlobal.g_isRun = false;
		}  
	}
	 

}
