/*
 * Wraps the game library's media manager in a table-driven sound layer. SoundResTBL rows are
 * indexed by the SFX_* constants, and its -1 sentinel row ends the loops in Initialize and
 * StopAllSound. Every static method reads the library from C_OPhoneApp.cLib, so the constructor
 * must run first. The one-argument PlaySound is throttled by CCGlobal.g_PalyerCount, which
 * MediaContrl resets every 30 runtime ticks. The flag-taking PlaySound, StopSound and
 * PlaySound_Loop share the m_OnePlayer bit mask, so a flagged sound is started once and not again
 * until it is stopped.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.R;

import oms.GameEngine.C_Lib;

public class CCMedia {
	private static int m_SFXContro = 0;
	private static int m_OnePlayer = 0;

	//-- SOUNDID , CHANNEL ID , SOUND LEN(MS) , PLAY FLAG --//
	public final static int SOUNDID=0;
	public final static int CHANNEL=1;
	public final static int SOUNDLEN=2;
	public final static int ISPLAY=3;
	
	/**
	 * Row order must match the SFX_* values. Each channel equals its row index, so every sound has
	 * its own channel. Only the engine row has a nonzero length, which PlaySound_Loop uses to
	 * decide when to restart it.
	 */
	public final static int[][] SoundResTBL =
	{
		{R.raw.sfx_engine_15,	0,	     16000,	1},
		{R.raw.sfx_click,		1,     0,	1},
		{R.raw.sfx_hit,			2,     0,	1},
		{R.raw.sfx_achievement,	3,     0,	1},
		{R.raw.sfx_addbar,		4,     0,	1},
		{R.raw.sfx_boosterdivide,5,    0,	1},
		{R.raw.sfx_enginestart,	6,	 0,	1},
		{R.raw.sfx_getcoin,		7,	 0,	1},
		{R.raw.sfx_getlife,	    8,	 0,	1},
		{R.raw.sfx_getoil,		9,	 0,	1},
		{R.raw.sfx_weather,	    10,	 0,	1},
		{R.raw.sfx_electric,	11,	 0,	1},
		{R.raw.sfx_dividea,	    12,	 0,	1},
		{R.raw.sfx_divideb,	    13,	 0,	1},
		{R.raw.sfx_warninga,	14,	 0,	1},
		{R.raw.sfx_warningb,	15,	 0,	1},			
		{-1}
	};
	
	//-- 0 , CH 0 --//
	public final static int BGM_MUSICCHANNEL=0; 
	
	//-- 0 ~ 15 --//
	public final static int SFX_ENGINE=0;	    
	public final static int SFX_CLICK=1;
	public final static int SFX_HIT=2;
	public final static int SFX_ACHIEVEMENT=3;
	public final static int SFX_ADDBAR=4;
	public final static int SFX_BOOSTERDIVIDE=5;
	public final static int SFX_ENGINESTART=6;
	public final static int SFX_GETCOIN=7;
	public final static int SFX_GETLIFE=8;
	public final static int SFX_GETOIL=9;
	public final static int SFX_WEATHER=10;
	public final static int SFX_ELECTRIC=11;
	public final static int SFX_DIVIDEA=12;
	public final static int SFX_DIVIDEB=13;
	public final static int SFX_WARNINGA=14;
	public final static int SFX_WARNINGB=15;
	
	//-- 0 ~ 31 BIT --// 
	public final static int	F_ENGINE=0x00000002;		
	public final static int	F_BOOSTER=0x00000004;		
	public final static int	F_TEST=0x00000008;			
	
	/**
	 * Stores the library globally; every static method here dereferences C_OPhoneApp.cLib.
	 */
	public CCMedia(C_Lib clib)
	{
		C_OPhoneApp.cLib=clib;
	}

	/**
	 * The sentinel row has only one element, but reading its SOUNDID column is enough to stop the
	 * loop.
	 */
	public static void Initialize()
	{
		int i=0;
		while(SoundResTBL[i][SOUNDID]!=-1)
		{
				C_OPhoneApp.cLib.getMediaManager().addSound(SoundResTBL[i++][SOUNDID]);
		}
	}
	
	public static void InitMedia()
	{
		m_SFXContro = 0;
	}
	
	public static void StopAllSound()
	{
		int i=0;
		while(SoundResTBL[i][SOUNDID]!=-1)
		{
			C_OPhoneApp.cLib.getMediaManager().soundStop(SoundResTBL[i++][SOUNDID]);
		}
	}
	
	public static void StopMusic() 
	{
		C_OPhoneApp.cLib.getMediaManager().CH_MediaStop(BGM_MUSICCHANNEL);	
	}
	
	/**
	 * The playing check keeps repeated calls from restarting the looping track. If game music
	 * already holds channel 0, menu music does not replace it until StopMusic is called.
	 */
	public static void PlayMenuMusic() 
	{
		if (!C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(BGM_MUSICCHANNEL))
			C_OPhoneApp.cLib.getMediaManager().CH_MediaPlay(BGM_MUSICCHANNEL,R.raw.bgm_menu,true);
	}
	
	public static void PlayGameMusic() 
	{
		if (!C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(BGM_MUSICCHANNEL))
			C_OPhoneApp.cLib.getMediaManager().CH_MediaPlay(BGM_MUSICCHANNEL,R.raw.bgm_music,true);
	}
	
	/**
	 * While the state is running, a call is dropped once more than 16 plays have been counted
	 * since the last reset. The counter still increments when ISPLAY is not 1 and when the state
	 * is not running.
	 */
	public static void PlaySound(int SoundResID) 
	{
		if( CCGlobal.g_GameState == CCDEF.STATE_RUNNING )
		{
			if(CCGlobal.g_PalyerCount > 16)
			{
				return ;
			}
		}

		if( SoundResTBL[SoundResID][ISPLAY] == 1 )
		{
		  C_OPhoneApp.cLib.getMediaManager().CH_SoundPlay(SoundResTBL[SoundResID][CHANNEL], SoundResTBL[SoundResID][SOUNDID]);
		}
		CCGlobal.g_PalyerCount++; 
	}
	
	public static void StopSound(int SoundResID) 
	{
		C_OPhoneApp.cLib.getMediaManager().CH_SoundStop(SoundResTBL[SoundResID][CHANNEL]);
	}

	
	public static void SetMediaCrl(int fix_Flag)
	{
	    m_SFXContro |= fix_Flag ;
	}
	
	/**
	 * Clears the control mask and resets the play counter only when g_RunTime is a multiple of 30
	 * (0, 30, 60...), so the 16-play cap applies per 30-tick window.
	 */
	public static void MediaContrl()
	{	
		m_SFXContro = 0 ;
		
		if( (CCGlobal.g_RunTime%30) == 0 )
		{
			CCGlobal.g_PalyerCount = 0;
		}
	}
	
	/**
	 * Returns if every bit of Flag is already set; otherwise it marks them, plays, then sets the
	 * rate. The bits stay set even when ISPLAY is not 1.
	 */
	public static void PlaySound(int SoundResID , int Flag , float Rate) 
	{
	    if( (m_OnePlayer & Flag ) == Flag  )
	    {
	       return ;
	    }
	    m_OnePlayer |= Flag ;
		
		if( SoundResTBL[SoundResID][ISPLAY] == 1 )
		{
			C_OPhoneApp.cLib.getMediaManager().CH_SoundPlay(SoundResTBL[SoundResID][CHANNEL], SoundResTBL[SoundResID][SOUNDID]);
			C_OPhoneApp.cLib.getMediaManager().CH_SoundSetRate(SoundResTBL[SoundResID][CHANNEL],Rate);
		}	
	}

	/**
	 * Stops only if all bits of Flag are set, and clears them so the next flagged PlaySound can
	 * start again.
	 */
	public static void StopSound(int SoundResID , int Flag) 
	{
	    if( (m_OnePlayer & Flag) != Flag)
		{
		   return ;
		}
		else
		{
			m_OnePlayer &= ~Flag;
    		C_OPhoneApp.cLib.getMediaManager().CH_SoundStop(SoundResTBL[SoundResID][CHANNEL]);
		}	
	}
	
	/**
	 * The channel restarts once its played time exceeds length/Rate. For example, the engine at
	 * 16000 ms and Rate 2 restarts after 8000 ms. A zero-length row restarts whenever any time has
	 * been played.
	 */
	public static void PlaySound_Loop(int SoundResID , int Flag ,float Rate) 
	{
		int RuntTime = C_OPhoneApp.cLib.getMediaManager().CH_GetPlayedTime(SoundResTBL[SoundResID][CHANNEL]);
		
		if(RuntTime > (SoundResTBL[SoundResID][SOUNDLEN]/Rate))
		{ 
			PlaySound_LoopSub(SoundResID,Flag,Rate);
		}
		
		// This assigns the whole mask to Flag, so switching to a different flag starts playback at
		// once and drops any other bits set by the flagged PlaySound.
		if(m_OnePlayer != Flag) 
		{ 
			m_OnePlayer = Flag;
			
			if( SoundResTBL[SoundResID][ISPLAY] == 1 )
			{
				PlaySound_LoopSub(SoundResID,Flag,Rate);
			}		
		}
	}

	private static void PlaySound_LoopSub(int SoundResID , int Flag ,float Rate) 
	{
		C_OPhoneApp.cLib.getMediaManager().CH_SoundPlay(SoundResTBL[SoundResID][CHANNEL], SoundResTBL[SoundResID][SOUNDID]);
		C_OPhoneApp.cLib.getMediaManager().CH_SoundSetRate(SoundResTBL[SoundResID][CHANNEL],Rate);
	}
}
