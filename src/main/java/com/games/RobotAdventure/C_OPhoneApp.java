/*
 * Connects the Android activity to the game scene. The constructor configures the shared engine
 * library. onResume loads saved data and starts one game thread, which runs the scene's main loop
 * and then ends the process. onPause and onDestory save data. Key and touch events go to the
 * scene, except that touches go to the multi-touch handler while the multi-key flag is set. cLib
 * and cTouch are static so code such as setAdVisibility can reach them without an instance, and
 * each construction replaces them.
 */
package com.games.RobotAdventure;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.Scene.CCRobotAdventure;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MultiTouch;

public class C_OPhoneApp{
	
	private C_GameThread cGameThread;
	static public C_Lib cLib;
	private CCRobotAdventure c_RobotAdventure;
	static public C_MultiTouch cTouch;
	
	private class C_GameThread extends Thread {
		CCRobotAdventure c_RobotAdventure;
		public C_GameThread(C_Lib clib,CCRobotAdventure cRobotAdventure){
			c_RobotAdventure = cRobotAdventure;
		}
		@Override
		public void run() {
			c_RobotAdventure.GameMain();
			// When the game's main loop returns, the whole process is terminated rather than just
			// this thread.
			System.exit(0);
		}
	}
	
    public C_OPhoneApp(Context context){
    	cLib = new C_Lib(context,3,2048,512);
    	c_RobotAdventure = new CCRobotAdventure();
    	cLib.setFrameReflashTime(30);
    	cLib.getMediaManager().Init(35, 2);
    	cLib.getMediaManager().SetSoundStopEn(true);
    	
    	cLib.getGameCanvas().SetMaxLogicLayer(10);
    	
    	// A null thread marks "not started yet"; onResume relies on this to start the game loop
    	// only once.
    	cGameThread = null;
    	cTouch = new C_MultiTouch();	
    }
	
	public C_Lib getCLib() {
		return cLib;
	}
	
	public void onPause(){
		
		// Only a game that is actively running in play mode is switched to the paused state; other
		// states are left as they are.
		if( CCGlobal.g_GameMode == CCDEF.MODE_RUN &&
			CCGlobal.g_GameState == CCDEF.STATE_RUNNING ){
			CCPUB.setGameState(CCDEF.STATE_PAUSE);
		}

		CCSave.UpdataData();
		cLib.onPause();
	}
	
	public void onResume(){

		// Saved data is loaded and the loop started on the first resume only; later resumes just
		// resume the engine library.
		if(cGameThread == null){
			CCSave.LoadData();
			cGameThread = new C_GameThread(cLib,c_RobotAdventure);
			cGameThread.start();
		}
		
		cLib.onResume();
	}
	
	public void onDestory(){
		CCSave.UpdataData();
		cLib.getMediaManager().release();
		boolean retry = true;
	    // Waits for the game thread to finish before dropping the reference.
	    while (retry) {
		try {
			  cGameThread.join();
		      retry = false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	    }
	    cGameThread = null;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return c_RobotAdventure.onKeyDown(keyCode);
	}

	/**
	 * Repeated key events are consumed without reaching the scene.
	 */
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event){
		return true;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event){
		return c_RobotAdventure.onKeyUp(keyCode);
	}
	
	public boolean onTouchEvent(MotionEvent event){ 
		if ( CCGlobal.g_isMultiKey ){
			cTouch.handleTouch(event);
			return true;
		}

		return c_RobotAdventure.onTouchEvent(event,(int)event.getX(),(int)event.getY());
	}
	
	static public void setAdVisibility(boolean status){
		// The activity registered with the library is cast to the hosting activity so the ad
		// banner can be toggled from static game code.
		main activity = (main) cLib.GetActivity();
		if(activity != null){
			activity.setAdVisibility(status);
		}
	}
	
}
