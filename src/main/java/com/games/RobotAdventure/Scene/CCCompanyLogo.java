/*
 * Shows the company logo screen once for each call: it loads the logo image, fades it in, sets up
 * animation table 0 from the opening animation resource, runs a single frame with no loop, and
 * then fades out.
 */
package com.games.RobotAdventure.Scene;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.R;

public class CCCompanyLogo {//公司LOGO

	public void GameMain(){ 
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_logo,0,0);//LOGO画面
		
	    C_OPhoneApp.cLib.ViewOpen(64);//淡入 Fade_Type
	    
	    C_OPhoneApp.cLib.getGameCanvas().InitACT(0,R.raw.opeapp);//第一个参数是动画表的编号;第二个参数是动画文件的资源编号
	     
	    
	    
	    C_OPhoneApp.cLib.ClearACT();
	    C_OPhoneApp.cTouch.ReadTouch();
	
		C_OPhoneApp.cLib.WaitBLK();//等待提交，释放时间资源   
	     
	    C_OPhoneApp.cLib.ViewDark(CCDEF.FadeOutDLY);//Fade_Type 用于设置各种不同的淡入/淡出效果
	    
    }  
	
  
}
