/*
 * Decides when to offer the rating prompt and draws it. chkRateCondition switches the game to
 * STATE_RATE only when g_isRate is false, the saved flag is not RATE_RATE, TaskPage is at least 2
 * and g_BegCount is at least 8. RateFun then pauses the game and draws the prompt box with its two
 * buttons.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.R;

public class CCRate {
	public final static int RATEBOX_X=160;
	public final static int RATEBOX_Y=232;
	
	public CCRate()
    {
		
    }
	
	public static boolean chkRateCondition()
	{
		if( CCGlobal.g_isRate )
	    {
	    	return false;
	    }
		
		if( CCSave.RateFlag == CCSave.RATE_RATE )
	    {
	    	return false;
	    }
	    
	    if( CCSave.TaskPage < 2 )
	    {
	    	return false;
	    }
	    
	    if( CCGlobal.g_BegCount < 8 )
	    {
	    	return false;
	    }
	    
	    // Setting g_isRate makes every later call return false until something clears it.
	    CCGlobal.g_isRate=true;
	    CCPUB.setGameState(CCDEF.STATE_RATE);
	    return true;
	}
	
	/**
	 * Draws the pause screen first, then the box and the rate and later buttons side by side at y
	 * 352.
	 */
	public static void RateFun()
	{
		CCGlobal.g_isGamePause=true;
	    CCPUB.showPauseSCR();
	 
	    C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_rate00, RATEBOX_X , RATEBOX_Y , 5);
	    CCPUB.BTNFun_Multi(CCDEF.BTN_RATE,R.drawable.act_rate02,R.drawable.act_menub01,100,352,CCDEF.SPD_BTN );
	    CCPUB.BTNFun_Multi(CCDEF.BTN_LATER,R.drawable.act_rate01,R.drawable.act_menub01,220,352,CCDEF.SPD_BTN );
	}
}
