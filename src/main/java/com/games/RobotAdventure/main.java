/*
 * Hosts the game. onCreate measures the screen as portrait and computes vertical offsets that fit
 * a 576-high background and a 480-high action area into it. It then sizes and scales the engine
 * canvas and stacks the GameView and an AdMob banner in a RelativeLayout. Lifecycle and input
 * calls go to C_OPhoneApp. Ad visibility, ad alignment and the More Games screen are changed by
 * posting messages to Handlers, so callers don't touch views directly. clickMoreGames removes the
 * banner and opens MoreGames, and resumeMoreGames re-adds the banner on the next resume.
 */
package com.games.RobotAdventure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.MoreGames.API.MoreGames;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Function.CCAccelerometer;
import com.games.RobotAdventure.Function.CCPUB;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import oms.GameEngine.C_MultiTouch;
import oms.GameEngine.GameView;

public class main extends Activity implements AdListener{
	

	private GameView cView = null;
	private C_OPhoneApp cOPhoneApp = null;

	/**
	 * Visibility requested by setAdVisibility; mHandler reads it when applying the change.
	 */
	private boolean adViewStatus  = true;
	private String AdMobID = "YOUR_ADMOB_PUBLISHER_ID";

	/** Google AdMob Ads */
	public static AdView adView;
	/**
	 * Current banner alignment rule; onCreate sets it to bottom, and AdViewHandler and
	 * resumeMoreGames reuse it.
	 */
	private static int mLayoutMode = RelativeLayout.ALIGN_PARENT_TOP;
	public RelativeLayout activityLayout;
	
	/**
	 * Reapplies the banner alignment from mLayoutMode when SetAdViewLayout posts to it.
	 */
	private static Handler mAdHandler = new Handler() {
		@Override 
		public void handleMessage(Message msg) {
		       AdViewHandler();
		}
	 };

	/**
	 * Set when the More Games screen is opened, so the next resume knows to put the removed banner
	 * back.
	 */
	private boolean mClickMoreGames = false;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (adViewStatus) {
				adView.setVisibility(View.VISIBLE);
			} else {
				adView.setVisibility(View.GONE);
			}
		}
	};
	
	private Handler mMoreGames = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			moreGames();
		}
	};
	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        cOPhoneApp = new C_OPhoneApp(this);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        cOPhoneApp.getCLib().SetActivity(this);
        int scrWidth;
        int scrHeight;
        // Always treat the screen as portrait: width is the shorter side
        if( dm.widthPixels < dm.heightPixels ) {
        	scrWidth = dm.widthPixels;
        	scrHeight = dm.heightPixels;
        } else {
        	scrHeight = dm.widthPixels;
        	scrWidth  = dm.heightPixels;
        }
        CCGlobal.g_scrWidth = scrWidth;
        CCGlobal.g_scrHeight = scrHeight;
        // HD mode is off only when both sides fit within 320x576; for example 240x400 keeps native
        // size, while 480x800 turns it on.
        boolean hdFlag = true;
        if( scrWidth <= 320 && scrHeight <= 576) {
        	hdFlag = false;
        }
        // These offsets center the content vertically; for a height of 800, the background offset
        // is (800-576)/2 = 112 and the action offset is (800-480)/2 = 160.
        CCGlobal.g_SCROffset_M = ( scrHeight - 576 ) / 2;
        CCGlobal.g_ACTOffset_M = ( scrHeight - 480 ) / 2;
        // isExecAD reads g_scrHeight, so it must be stored first. Without room for the ad, the
        // centered offsets are kept; with room, the background sits at the top and the action area
        // is pushed down by the ad height.
        if(!isExecAD()){
        	CCGlobal.g_SCROffset_U = (scrHeight - 576) / 2;
        	CCGlobal.g_ACTOffset_U = (scrHeight - 480) / 2;
        	CCGlobal.g_isSCROffset_M = false;
        }else{
        	CCGlobal.g_SCROffset_U = 0;
        	CCGlobal.g_ACTOffset_U = CCDEF.AD_H;
        	CCGlobal.g_isSCROffset_M = true;
        }
     
        cOPhoneApp.getCLib().SetCanvaseSize(scrWidth, scrHeight);
        // In HD mode the canvas height is fixed at 576 and stretched to the screen; for 480x800
        // the scale is 1.5 horizontally and 800/576 ≈ 1.39 vertically. The "U" offsets then
        // replace the centered ones.
        if( hdFlag ) {
        	cOPhoneApp.getCLib().SetCanvaseSize(scrWidth, 576);
        	CCGlobal.g_SCROffset_M = CCGlobal.g_SCROffset_U;
        	CCGlobal.g_ACTOffset_M = CCGlobal.g_ACTOffset_U;
        	setScreenOffset_M();
        	cOPhoneApp.getCLib().SetCanvasScale((float)scrWidth/(float)320, (float)scrHeight/(float)576);
        	scrHeight = 576;
        } else {
        	setScreenOffset_M();
        }
        CCGlobal.g_ACTOffset_Y = 0;
      
        // The Y offset is a quarter of the height above 480; with the HD height of 576, it is
        // (96/2)/2 = 24.
        if( scrHeight > 480 ) {
        	CCGlobal.g_ACTOffset_Y = (( scrHeight - 480 ) / 2 )/2;
        }
        
      //AD       		
		/////////////////////Activity View/////////////////////////////
		// Create a layout to hold the game view and the ad
		activityLayout = new RelativeLayout(this);			
		setContentView(activityLayout);			
			
        cView = new GameView(this);      
        cView.SetDraw(cOPhoneApp.getCLib()); 
        activityLayout.addView(cView);
        
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, AdMobID);              
        AdRequest request = new AdRequest();
        adView.setAdListener(this);
        adView.loadAd(request);
        RelativeLayout.LayoutParams adWhirlLayoutParams =
               new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                               LayoutParams.WRAP_CONTENT);
        adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        
        // Records the bottom alignment so later relayouts keep the banner where it was first
        // placed.
        mLayoutMode = RelativeLayout.ALIGN_PARENT_BOTTOM;
        activityLayout.addView(adView, adWhirlLayoutParams);
        
        CCGlobal.accelerometer = new CCAccelerometer(this);
        // The accelerometer object exists from start-up but begins disabled.
        CCPUB.disableAccelerometer();
    }
	
	/**
	 * True only when the screen height leaves room for the 480-high action area plus the ad
	 * banner.
	 */
	public static boolean isExecAD(){
		return CCGlobal.g_scrHeight > 480 + CCDEF.AD_H;
	}
	
	public static void setScreenOffset_M(){
		ScreenOffset(CCGlobal.g_SCROffset_M,CCGlobal.g_ACTOffset_M);
	}
	
	/**
	 * Switches to the "U" offsets only when onCreate found room for the ad; otherwise it does
	 * nothing.
	 */
	public static void setScreenOffset_U1(){
		if( CCGlobal.g_isSCROffset_M) ScreenOffset(CCGlobal.g_SCROffset_U,CCGlobal.g_ACTOffset_U);
	}
	
	/**
	 * The background is shifted by the screen offset, while input, multi-touch and sprites share
	 * the action offset so touches line up with what is drawn.
	 */
	private static void ScreenOffset(int SCR_Offset,int ACT_OffSet){
		C_OPhoneApp.cLib.getGameCanvas().SetBackgroundDrawOffset( 0, SCR_Offset );
		C_OPhoneApp.cLib.getInput().SetScreenOffset(0, ACT_OffSet);
		C_MultiTouch.SetScreenOffset(0,ACT_OffSet);
		C_OPhoneApp.cLib.getGameCanvas().SetSpriteDrawOffset( 0, ACT_OffSet );
	}
	
	public void FullScreen(boolean full){
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if(full)
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		else
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
    protected void onPause() {
    	cOPhoneApp.onPause();
    	cView.onPause();
    	super.onPause();
    }
    
    protected void onResume() {
    	// The banner is re-added before the game and view resume, in case the player is returning
    	// from More Games.
    	FullScreen(true);
    	resumeMoreGames();
    	cOPhoneApp.onResume();
    	cView.onResume();
        super.onResume();
    }
    
    protected void onDestroy() {
    	cOPhoneApp.onDestory();
    	cView.onDestory();
        super.onDestroy();
        // Ends the process after the game thread has been joined and the data saved.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
 
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Key codes 92 and above are reported as unhandled and never reach the game.
		if (keyCode >= 92) {
		    return false; 
		}
		return cOPhoneApp.onKeyDown(keyCode, event);
	}
	
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event){
		if (keyCode >= 92) {
		    return false; 
		}
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if (keyCode >= 92) {
		    return false; 
		}
		return cOPhoneApp.onKeyUp(keyCode, event);
	}
	
	public boolean onTouchEvent(MotionEvent event){ 
		cOPhoneApp.onTouchEvent(event);
		// The touch is always passed to the game, but false is returned whatever the game does
		// with it.
		return false;
	}

	/** CALLBACK: User clicked on an ad. About to go into the background. */
	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	/** CALLBACK: User dismissed full screen ad and returns to app. */
	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	/** CALLBACK: User is presented a full screen ad view. */
	@Override
	public void onPresentScreen(Ad arg0) {
	}

	/** CALLBACK: Ad request successfully returned an ad. */
	@Override
	public void onReceiveAd(Ad arg0) {
		// Records that an ad arrived and the vertical bounds the ad leaves for the action area,
		// measured in action-area coordinates.
		CCGlobal.g_isAD = true;
		CCGlobal.g_adMAXButtom_Y = CCGlobal.g_scrHeight - CCDEF.AD_H - CCGlobal.g_ACTOffset_M;
		CCGlobal.g_adMAXTop_Y    = CCDEF.AD_H - CCGlobal.g_ACTOffset_M;
	}
	
	/**
	 * The bundle contents are not read; mHandler only uses adViewStatus to show or hide the
	 * banner.
	 */
	public void setAdVisibility(boolean status){
		
		adViewStatus  = status;
		Message msg = mHandler.obtainMessage();
	    Bundle b = new Bundle();
	    b.putString("text", "VISIBLE");
	    b.putInt("viz", 0 /*View.VISIBLE*/);
	    msg.setData(b);
	    mHandler.sendMessage(msg);

	}
	
	public static int getADLayoutMode(){
		return mLayoutMode;
	}
	 
	/**
	 * Sets the chosen alignment to TRUE and clears the opposite one so the two rules can't
	 * conflict; any other mode leaves the banner with no vertical rule.
	 */
	public static void AdViewHandler() {
		   RelativeLayout.LayoutParams adWhirlLayoutParams =
                   new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                                   LayoutParams.WRAP_CONTENT);    	
		   
		   if(mLayoutMode == RelativeLayout.ALIGN_PARENT_TOP){	 
			   adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			   adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		   }
		   else if(mLayoutMode == RelativeLayout.ALIGN_PARENT_BOTTOM) {		   	
			   adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			   adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		   }
		   adView.setLayoutParams(adWhirlLayoutParams);
           adView.invalidate();     
	}
	 

	/**
	 * Stores the alignment first so AdViewHandler sees it when the posted message is handled.
	 */
	public static void SetAdViewLayout(int align){
		 mLayoutMode = align;	 
		 Message msg = mAdHandler.obtainMessage();
		 Bundle b = new Bundle();
		 b.putString("text", "VISIBLE");
		 b.putInt("viz", 0 /*View.VISIBLE*/);
		 msg.setData(b);
		 mAdHandler.sendMessage(msg); 
	 }
	
	/**
	 * Re-adds the banner that moreGames removed, with the alignment stored in mLayoutMode, and
	 * clears the flag so it is added only once.
	 */
	public void resumeMoreGames(){
		if( mClickMoreGames ) {
			mClickMoreGames = false;
			if (adView != null) {
			   RelativeLayout.LayoutParams adWhirlLayoutParams =
	                    new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
	                                                    LayoutParams.WRAP_CONTENT);    		
			    adWhirlLayoutParams.addRule(mLayoutMode, RelativeLayout.TRUE); // ALIGN_PARENT_TOP ALIGN_PARENT_BOTTOM
			   
			    activityLayout.addView(adView, adWhirlLayoutParams);
			}						
		}
	}
	
	/**
	 * The flag is set before the message is posted, so the following resume restores the banner.
	 */
	public void clickMoreGames() {
		mClickMoreGames = true;
	    Message msg = mMoreGames.obtainMessage();
	    Bundle b = new Bundle();
	    b.putString("text", "VISIBLE");
	    b.putInt("viz", 0 /*View.VISIBLE*/);
	    msg.setData(b);
	    mMoreGames.sendMessage(msg);
	}
	
	private void moreGames() {		
		// The banner is detached before the MoreGames activity starts; resumeMoreGames adds it
		// back.
		activityLayout.removeView(adView);
		Intent intent = new Intent(this, MoreGames.class);
		startActivity(intent);
	}
    
}
