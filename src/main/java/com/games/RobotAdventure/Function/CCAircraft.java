/*
 * Simulates and draws the player's flying robot for one run. Init copies the saved upgrade levels
 * into CCGlobal and fills fuel and life from the level tables. Main then runs once per frame: it
 * reads the on-screen buttons or the accelerometer, integrates velocity and position in 16.16
 * fixed point, and draws the buttons and sprites. Most state is public static so other game code
 * can read position, speed, fuel and life, while pickups and hazards call public methods such as
 * FuelIncrease, SetElectricEnable or DamageConsumption_Air. Once m_IsCrash is set, Main skips
 * input and physics and only lets the robot fall until the game is set to STATE_OVER.
 */
package com.games.RobotAdventure.Function;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Data.CCTBL;
import com.games.RobotAdventure.R;

/**
 * Holds one run's flight state. Positions are long 16.16 fixed point, velocities and powers are
 * int in the same 1/65536-pixel units per frame, and angles are degrees, with -90 pointing
 * straight up the screen.
 */
public class CCAircraft {
	/**
	 * Start position in pixels. Init shifts both by 16 into fixed point, and SCRPullCtrl measures
	 * the screen scroll as the distance from this point.
	 */
	public static final int AIRCRAFT_X = 160;							// 飛機的X軸
	public static final int AIRCRAFT_Y = 380;							// 飛機的Y軸
	/**
	 * Largest Y the robot can reach, since GroundLine clamps Aircraft_Y to it; a larger Y is lower
	 * on the screen.
	 */
	public static final int GROUNDLINE = 380;							// 接地的線
	/**
	 * Rate handed to CCPUB.getOffset when GroundLine slows horizontal speed toward zero on the
	 * ground.
	 */
	public static final int GROUNDFRICTION = 2048;						// 接地摩擦力
	/**
	 * Upper limit for Life in LifeIncrease; the starting Life from Life_LVTBL never exceeds it
	 * either.
	 */
	public static final int MAXDAMAGE = 100;							// 最大的損傷度
	public static final int MAX_LIFE = 6;								// 血量的總等級
	public static final int MAX_HAT = 6;								// 帽子的總等級
	public static final int MAX_ENGINE = 6;								// 引擎的總等級
	public static final int MAX_BOOSTER = 6;							// 後火引擎的最大等級
	public static final int MAX_SHELL = 6;								// 貝殼引擎的總等級
	public static final int MAX_FUELANK = 6;							// 油櫃的最大等級
	public static final int MAX_FUEL_C = 10;							// 油耗的總等級
	public static final int MAX_BOOSTER_C = 10;							// 後火引擎的總等級
	public static final int MAX_CONTROL = 6;							// 操控的總等級
	public static final int MAX_AIR_RESIS = 10;							// 空氣阻力的總等級
	public static final int MAX_WIND = 10;								// 風力耐力的總等級
	public static final int MAX_RATE = 5;								// 稀有度的總等級
	public static final int MAX_VIP = 4;								// VIP的總等級
	/**
	 * Fuel amounts count in units of 65536, so this is 16 units.
	 */
	public static final int BOOSTER_FT_WL = 16 * 65536;					// 後火引擎加速的油耗量
	public static final int SHELL_FT_WL = 16 * 65536;					// 貝殼引擎加速的油耗量
	public static final int ENGINE_FT_WL = 16 * 65536;					// 主引擎加速的油耗量
	/**
	 * Cap for every refill in FuelIncrease, BoosterFuelIncrease and ShellFuelIncrease, and the
	 * full load Init gives the booster and shell.
	 */
	public static final int MAXFUELTANK = 100 * 65536;					// 總共油量
	public static final int MAX_QUESTIONA = 2;							// 器械系列的總等級
	public static final int MAX_QUESTIONB = 2;							// 器械系列的總等級
	public static final int MAX_QUESTIONC = 2;							// 器械系列的總等級
	public static final int MAX_QUESTIOND = 2;							// 器械系列的總等級
	// -------------------------------------------------------------------------
	private static final int[] Engine_MaxPower = {
		0,
		18944,
		19840,
		20736,
		21632,
		22528,
		24320,
	};
	// ------------------------------------------------------------------------------
	private static final int[] Booster_MaxPower = {
		0,
		384,
		512,
		640,
		768,
		896,
		1152,
	};
	// ------------------------------------------------------------------------------
	private static final int[] Shell_MaxPower = {
		0,
		19072,	
		19840,
		20608,	
		21376,
		22144,
		23680,
	};
	// -------------------------------------------------------------------------
	private static final int[] MaxEngine_FT_LVTBL = {				// 引擎燃料量
		50 * 65536,
		60 * 65536,
		70 * 65536,
		80 * 65536,
		90 * 65536,
		100 * 65536,
	};
	/**
	 * A single entry, so the booster always starts with a full 100-unit tank whatever its level.
	 */
	private static final int[] MaxBooster_FT_LVTBL = {			// 後火引擎燃料量
		MAXFUELTANK,
	};
	/**
	 * Also a single entry: the shell starts full at any level.
	 */
	private static final int[] MaxShell_FT_LVTBL = {				// 殼火引擎燃料量
		MAXFUELTANK,
	};
	// ------------------------------------------------------------------------------
	private static final int[] Fuel_C_LVTBL = {					// 主引擎燃料
		4096,	
		2432,
		2304,
		2176,	
		2048,
		1920,	
		1792,
		1664,	
		1536,
		1408,
	};	
	/**
	 * Booster fuel used per powered frame, indexed by CCSave.Booster_C_LV. At level 0 a full tank
	 * of 6553600 lasts about 6553600 / 10752 ≈ 609 frames.
	 */
	private static final int[] Booster_C_LVTBL = {				// 後火引擎燃料
		10752,
		9984,
		9216,
		8448,
		7680,
		7168,
		6656,
		6144,
		5632,
		5120,
	};
	/**
	 * Shell fuel burned per powered frame, indexed by the shell level rather than by a save
	 * consumption level; entry 0, meaning no shell, is 0.
	 */
	private static final int[] Shell_C_LVTBL = {					// 殼引擎燃料
		0,
		12288,
		10752,
		9216,
		7680,
		6144,
		4096,
	};
	// ------------------------------------------------------------------------------
	public static final int[] BoosterStart_LV = {			// 後火噴發起始值
		0,
		76,
		134,
		191,
		248,
		306,
		459,
	};

	/**
	 * Life lost per air collision in DamageConsumption_Air. It falls from 35 at level 0 to 3 at
	 * level 6, the level Hat_Q forces.
	 */
	private static final int[] Hat_LVTBL = {						// 帽子等級
		35,
		30,	
		25,
		20,	
		15,	
		10,	
		3,
	};
	// ------------------------------------------------------------------------------
	public static final int[] Gravity_LVTBL = {				// 重力等級
		16384,
	};
	// -------------------------------------------------------------------------
	private static final int[] AirResistance_LVTBL = {			// 空氣阻力等級
		1360,	
		1280,
		1216,	
		1152,
		1088,	
		1024,	
		960,	
		896,	
		832,	
		768,
	};
	// -------------------------------------------------------------------------
	private static final double[] ControlBTN_LVTBL = {			// 操控等級
		0.8,
		1.1,
		1.4,
		1.6,
		1.8,
		2.0,
	};
	// -------------------------------------------------------------------------
	private static final double[] ControlGSenser_LVTBL = {		// 操控等級
		0.28,
		0.36,
		0.44,
		0.52,
		0.60,
		0.68,
		0.76,
		0.84,
		0.92,
		1.00,
	};
	// ------------------------------------------------
	private static final int[]    Life_LVTBL = {					// 血量等級
		50,
		60,
		70,
		80,	
		90,	
		100,	
	};
	// ------------------------------------------------
	private static final double[] Wind_LVTBL = {					// 耐風
		1.00,	
		0.95,
		0.90,	
		0.85,
		0.80,   
		0.75,  
		0.70,	
		0.65,	  
		0.60,  
		0.55,
	};	
	// ---------------------------------------------
	private static final int[] Rate_LVTBL = {						// 稀有度
		6, 
		9, 
		12, 
		15, 
		18,
	};	
	// ---------------------------------------------
	private static final double[]	VIPCard_LVTBL = {				// VIP等級
		1.0,
		0.95,
		0.9025,
		0.8573749999999999,
	};

	// *************************************************************************
	// 攻擊版動畫
	// *************************************************************************
	public static final int[] EnginePowerACTTBL = {
		0,
		R.drawable.act_engine00,
		R.drawable.act_engine01,
		R.drawable.act_engine02,
		R.drawable.act_engine03,
		R.drawable.act_engine04,
		R.drawable.act_superarm01,
	};
	// -------------------------------
	public static final int BoosterPowerACTTBL[] = {
		R.drawable.act_engine1e,
		R.drawable.act_engine0f,
		R.drawable.act_engine10,
		R.drawable.act_engine11,
		R.drawable.act_engine12,
		R.drawable.act_engine13,
		R.drawable.act_superarm02,
	};
	// -------------------------------
	public static final int ShellPowerACTTBL[] = {
		0,
		R.drawable.act_shell00,
		R.drawable.act_shell01,
		R.drawable.act_shell02,
		R.drawable.act_shell03,
		R.drawable.act_shell04,
		R.drawable.act_superarm03,
	};
	// -------------------------------
	public static final int HatACTTBL[] = {
		0,
		R.drawable.act_hat00,
		R.drawable.act_hat01,
		R.drawable.act_hat02,
		R.drawable.act_hat03,
		R.drawable.act_hat04,
		R.drawable.act_superarm00,
	};
	// *************************************************************************
	// 攻擊版引擎氣
	// *************************************************************************
	private static final int [][]EnginePowerBlazeTBL =  {
			{ 
				0,
				0,
			},
			{ 
				R.drawable.act_engine05, 
				R.drawable.act_engine0a, 		
			},
			{ 
				R.drawable.act_engine06,
				R.drawable.act_engine0b,
			},
			{ 
				R.drawable.act_engine07,
				R.drawable.act_engine0c,
			},
			{ 
				R.drawable.act_engine08,
				R.drawable.act_engine0d,
			},
			{ 
				R.drawable.act_engine09,
				R.drawable.act_engine0e,
			},
			{
				R.drawable.act_superarm04,
				R.drawable.act_superarm07,
			},
			
	};
	// -------------------------------
	private static final int [][]BoosterPowerBlazeTBL =  {
		{ 
			0,
			0,
		},
		{ 
			R.drawable.act_engine14, 
			R.drawable.act_engine19, 		
		},
		{ 
			R.drawable.act_engine15,
			R.drawable.act_engine1a,
		},
		{ 
			R.drawable.act_engine16,
			R.drawable.act_engine1b,
		},
		{ 
			R.drawable.act_engine17,
			R.drawable.act_engine1c,
		},
		{ 
			R.drawable.act_engine18,
			R.drawable.act_engine1d,
		},
		{
			R.drawable.act_superarm05,
			R.drawable.act_superarm08,
		},
	};
	// -------------------------------
	private static final int [][]ShellPowerBlazeTBL =  {
		{ 
			0,
			0,
		},
		{
			R.drawable.act_shell05, 
			R.drawable.act_shell0a, 		
		},
		{ 
			R.drawable.act_shell06,
			R.drawable.act_shell0b,
		},
		{ 
			R.drawable.act_shell07,
			R.drawable.act_shell0c,
		},
		{ 
			R.drawable.act_shell08,
			R.drawable.act_shell0d,
		},
		{ 
			R.drawable.act_shell09,
			R.drawable.act_shell0e,
		},
		{
			R.drawable.act_superarm06,
			R.drawable.act_superarm09,
		},
	};
	// *************************************************************************
	// 攻擊版按鍵動畫
	// *************************************************************************
	private static final int[] DireBTN_LTBL = {
		R.drawable.act_ctrlbtn04,
		R.drawable.act_ctrlbtn05,
	};
	// -------------------------------
	private static final int[] DireBTN_RTBL = {
		R.drawable.act_ctrlbtn02,
		R.drawable.act_ctrlbtn03,
	};
	// -------------------------------
	private static final int[] EngineACTTBL = {
		R.drawable.act_ctrlbtn00,
		R.drawable.act_ctrlbtn01,
	};
	
	// #########################################################################
	private static final int   MAXMETER = 280;
	/**
	 * Speed above which the meter stops rising. getMPHTOMeter clamps to 450, and on alternate
	 * frame pairs to 440, which makes the needle flicker at the top.
	 */
	private static final int   MAXMPH = 450;
	private static final int   MAXMPH_L = 440;
	/**
	 * Screen positions of the left and right steer buttons and the throttle. The Y values get the
	 * CCPUB.getScreenOffset_D offset added both when hit-testing and when drawing, so the two stay
	 * aligned.
	 */
	private static final int   DIREBTN_L_X = 35;
	private static final int   DIREBTN_L_Y = 450;
	private static final int   DIREBTN_R_X = 120;
	private static final int   DIREBTN_R_Y = 450;
	private static final int   ENGINE_X = 285;
	private static final int   ENGINE_Y = 440;
	/**
	 * Screen Y (position plus scroll and dash offsets) past which a falling crashed robot ends the
	 * game.
	 */
	private static final int   AIRCRAFTCRASH_Y = 600;
	/**
	 * Screen position of the wind warning arrow that WindCtrl draws.
	 */
	private static final int   WIND_X = 160;
	private static final int   WIND_Y = 118;
	/**
	 * Frames between wind checks; each gust lasts half this, 96 frames.
	 */
	private static final int   WIND_DLY = 192;
	
	// #########################################################################
	public	static final int	TOUCH_UP		= 0;
	public	static final int	TOUCH_DOWN		= 1;
	// -------------------------------------------------------------------------
	public 	static long  		Aircraft_X;							// 飛機的位置X
	public 	static long  		Aircraft_Y;							// 飛機的位置Y
	// -------------------------------------------------------------------------
	public 	static	int			Engine_Power;						// 引擎的動力
	public 	static  int			Booster_Power;						// 後火引擎的動力
	public 	static	int			Shell_Power;						// 殼引擎的動力
	// -------------------------------------------------------------------------
	public 	static  int			Aircraft_IncX;						// 飛機的X移動量
	/**
	 * Velocity per frame in 1/65536 pixels. Positive Y is downward, so gravity adds to it and
	 * upward flight is negative.
	 */
	public 	static  int			Aircraft_IncY;						// 飛機的Y移動量
	// -------------------------------------------------------------------------
	public 	static  float		Aircraft_Angle;						// 角度
	// -------------------------------------------------------------------------
	private static double    	AngleSetOff;						// 角度偏移
	// -------------------------------------------------------------------------
	public	static 	int			Life;								// 飛機的血量
	/**
	 * Displayed upward speed, derived in getMPH from Aircraft_IncY; it also gates the booster
	 * through getBoosterStart_LV.
	 */
	public	static 	int			MPH;								// 飛機的時速
	/**
	 * Engine fuel left, in units of 65536; the throttle only gives power while this is nonzero.
	 */
	public 	static 	int			Engine_FT;							// 飛機的填料
	public 	static 	int			Booster_FT;							// 後火引擎的填料
	public 	static 	int			Shell_FT;							// 殼引擎的填料
	public 	static 	int			FT;									// real FT
	/**
	 * Diamonds collected this run; GainDiamondNum adds to it only while the game is running.
	 */
	public 	static 	int			DiamondNum;							// 鑽石數量
	//--------------------------------------------------------------------------
	public 	static  boolean		isTouch;							// 是否碰到屏幕
	/**
	 * Extra drag per unit of speed, so drag grows with velocity; see getAirResistance.
	 */
	public 	final static  double AIRRESISTANCE_SCALE_X = 0.015;	// 飛機的空氣阻力刻度/x軸
	public 	final static  double AIRRESISTANCE_SCALE_Y = 0.015;	// 飛機的空氣阻力刻度/y軸
	// -------------------------------------------------------------------------
	public 	static  int 		Max_Hight;							// 最高高度
	// -------------------------------------------------------------------------
	public	static	boolean		m_IsCrash;							// 是否撞機
	// -------------------------------------------------------------------------
	public	static	int			AccelerationDly;					// 加速板延遲
	/**
	 * Downward velocity push from an acceleration board; see setAcceleration_D.
	 */
	public	static	int			AccelerationSpeed;					// 加速板速度
	//--------------------------------------------------------------------------
	public 	static  boolean		EngineEnable;						// 引擎開放
	/**
	 * True while the booster is attached. It drops off for good when its fuel runs out, unless
	 * Booster_Q is set.
	 */
	public 	static  boolean		BoosterEnable;						// 後火引擎開放
	/**
	 * True while the shell is attached. While true, the shell replaces both engine and booster,
	 * absorbs damage as fuel loss, and is lost once Shell_FT goes below zero.
	 */
	public 	static  boolean		ShellEnable;						// 殼引擎開放
	//--------------------------------------------------------------------------
	private	boolean		m_isWind = false;
	private	int			m_Wind_LV;
	private	int			m_Wind_Dire;
	private	int			m_Wind_DLY;
	/**
	 * Highest wind level a gust may roll, 1 to 4, set by InitWeather from the height.
	 */
	public  static  int			m_Wind_Area = 0;
	/**
	 * Degrees per frame that a gust of each level turns the robot, before the Wind_LVTBL
	 * resistance factor is applied.
	 */
	private static final double[]	m_Wind_LVTBL = {
		0,
		0.2,
		0.4,
		0.6,
		0.8,		
	};
	// -------------------------------------------------------------------------
	private	int					DireBTNCtrl_L;
	/**
	 * Frame index into the button sprite tables: 1 while the button is held, 0 otherwise.
	 */
	private	int					DireBTNCtrl_R;
	/**
	 * Same for the throttle; WingFun and Touch_Ground also test it to see whether the throttle is
	 * held.
	 */
	public	static	int			EngineCtrl;
	// -------------------------------------------------------------------------
	private int		DireBTNTouchID_L;
	/**
	 * Touch pointer ids returned by CCPUB.CHKIsTouch_Multi and passed back in on the next frame;
	 * -1 means not pressed.
	 */
	private int		DireBTNTouchID_R;
	private int		EngineTouchID;
	// -------------------------------------------------------------------------
	private static final int[]   ElectricTBL = {
		R.drawable.act_electrica00,
		R.drawable.act_electrica01,
		R.drawable.act_electrica02,		
	};
	/**
	 * Frames of electric shock left. While nonzero, thrust is zeroed every frame and steering is
	 * blocked.
	 */
	private int        ElectricDly;
	// -------------------------------------------------------------------------
	private static final double[]  WingRate = { 
		0.10, 0.20, 0.30, 0.40 ,0.50, 0.45, 0.40, 0.35, 0.30, 0.25,	
		0.20, 0.15, 0.10, 0.05, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00,
		0.00, 0.00, 0.05, 0.1, 0.15, 0.20, 0.25, 0.30, 0.35, 0.40,
		0.45, 0.50, 0.40, 0.30, 0.20, 0.10,
	};
	// -------------------------------------------------------------------------
	private static final int[]	ShellDivideACT = {
		R.drawable.act_effa00,
		R.drawable.act_effa01,
		R.drawable.act_effa02,
		R.drawable.act_effa03,
		R.drawable.act_effa04,
		R.drawable.act_effa05,
		R.drawable.act_effa06,
		R.drawable.act_effa07,
	};
	// -------------------------------------------------------------------------
	private static final int[]	DustEffACT = {
		R.drawable.act_effb00,
		R.drawable.act_effb01,
		R.drawable.act_effb02,
		R.drawable.act_effb03,
		R.drawable.act_effb04,
		R.drawable.act_effb05,
	};

	/**
	 * Shell break-off animation state; DivideDly counts the effect's ticks.
	 */
	private boolean		IsShellDivide;
	private int			DivideDly;
	/**
	 * Frame counter of the ground dust effect; 0 means idle.
	 */
	private int			DustDly;
	
	/**
	 * Booster break-off animation: the falling sprite, its screen position captured on the first
	 * drawn frame, and its spin angle.
	 */
	private boolean		IsBoosterDivide;
	private int			BoosterACT;
	private int			BoosterACT_X;
	private int			BoosterACT_Y;
	private float		BoosterAngle;
	
    /**
     * Nothing is set here; Init prepares the state for each run.
     */
    public CCAircraft() {

	}
	
	// #########################################################################
	// 取得等級TBL值
	// #########################################################################
	private int getEngine_MaxPower() {
		// Engine_Q selects the level-6 power entry, the same entry Init selects by forcing
		// g_Engine_LV to 6.
		return (CCSave.Engine_Q == 0)?Engine_MaxPower[CCGlobal.g_Engine_LV]: Engine_MaxPower[6];
	}
	private int getEngine_LV() {
		// Fixed rate passed to CCPUB.getOffset when engine power rises; the booster uses 16 and
		// the shell 4096.
		return 8192;
	}

	private int getBooster_MaxPower() {
		return Booster_MaxPower[CCGlobal.g_Booster_LV];
	}
	private int getBooster_LV() {
		return 16;
	}
	
	private int getShell_MaxPower() {
		return Shell_MaxPower[CCGlobal.g_Shell_LV];
	}
	private int getShell_LV() {
		return 4096;
	}
	
	private int   getMaxEngine_FT_LV() {
		// Starting engine fuel: 50 units at tank level 0, up to 100 at level 5.
		return MaxEngine_FT_LVTBL[CCSave.FuelTank_LV];
	}
	
	private int   getMaxBooster_FT_LV() {
		return MaxBooster_FT_LVTBL[0];
	}
	
	private int   getMaxShell_FT_LV() {
		return MaxShell_FT_LVTBL[0];
	}
	
	private int   getFuel_C_LV() {
		int Fuel_C = Fuel_C_LVTBL[CCSave.Fuel_C_LV];
		// Engine_Q cuts usage by a quarter. At level 0, 4096 becomes 4096 - 1024 = 3072 per frame,
		// so a 50-unit tank of 3276800 lasts about 1066 frames instead of 800.
		return (CCSave.Engine_Q == 0)?Fuel_C:Fuel_C - Fuel_C/4;
	}
	
	private int   getBooster_C_LV() {
		int Booster_C = Booster_C_LVTBL[CCSave.Booster_C_LV];
		// Booster_Q cuts booster usage by a quarter in the same way, e.g. 10752 - 2688 = 8064.
		return (CCSave.Booster_Q == 0)?Booster_C:Booster_C - Booster_C/4;
	}
	
	private int   getShell_C_LV() {
		return Shell_C_LVTBL[CCGlobal.g_Shell_LV];
	}
	
	public  static int   getBoosterStart_LV() {
		// Speed MPH must exceed before the booster ignites, scaled by 0.8, or by 0.5 with
		// Engine_Q. Engine level 2 gives (int)(134 * 0.8) = 107, and with Engine_Q the forced
		// level 6 gives (int)(459 * 0.5) = 229; level 0 gives 0.
		return    (CCSave.Engine_Q == 0)?(int)(BoosterStart_LV[CCGlobal.g_Engine_LV] * 0.8):
										 (int)(BoosterStart_LV[CCGlobal.g_Engine_LV] * 0.5);
	}
	
	private int   getHat_LV() {
		// Because Hat_Q makes Init set g_Hat_LV to 6, the smallest damage value, 3, applies.
		return Hat_LVTBL[CCGlobal.g_Hat_LV];
	}
	
	private int   getGravity_LV() {
		return Gravity_LVTBL[0];
	}
	
	private static int   getAirResistance_LV() {
		// Base drag rate, falling from 1360 to 768 across the ten levels.
		return  AirResistance_LVTBL[CCSave.AirResistance_LV];
	}
	
	private double   getControlBTN_LV() {
		// Degrees turned per frame while a steer button is held.
		return  ControlBTN_LVTBL[CCSave.Control_LV];
	}
	
	private double   getControlGSenser_LV() {
		// Multiplier on the tilt reading in accelerometer steering.
		return  ControlGSenser_LVTBL[CCSave.Control_LV];
	}
	
	private int   getLife_LV() {
		return   Life_LVTBL[CCSave.Life_LV];
	}
	
	private double getWind_LV() {
		// Factor of 1 or less that weakens both wind gusts and acceleration board pushes at higher
		// levels.
		return   Wind_LVTBL[CCSave.Wind_LV];
	}
	
	public	 static int	getRate_LV() {
		return	Rate_LVTBL[CCSave.Rate_LV];
	}
	
	public static double	getVIPCard_LV() {
		return	VIPCard_LVTBL[CCSave.VIPCard_LV];
	}
	
	private static int	getEnginePowerAct() {
		// A nonzero Q flag picks the last sprite of each table in place of the level sprite.
		return	(CCSave.Engine_Q == 0)?EnginePowerACTTBL[CCGlobal.g_Engine_LV]:EnginePowerACTTBL[6];
	}
	
	private static int	getBoosterPowerAct() {
		return	(CCSave.Booster_Q == 0)?BoosterPowerACTTBL[CCGlobal.g_Booster_LV]:BoosterPowerACTTBL[6];
	}
	
	private static int	getShellPowerAct() {
		return	(CCSave.Shell_Q == 0)?ShellPowerACTTBL[CCGlobal.g_Shell_LV]:ShellPowerACTTBL[6];
	}
	
	private int	getHatrAct() {
		return	(CCSave.Hat_Q == 0)?HatACTTBL[CCGlobal.g_Hat_LV]:HatACTTBL[6];
	}
	
	private int getEnginePowerBlazeAct(int FRM) {
		// FRM is 0 or 1, supplied by ShowAircraft to alternate the flame frames.
		return		EnginePowerBlazeTBL[CCGlobal.g_Engine_LV][FRM];
	}
	
	private int getBoosterPowerBlazeAct(int FRM) {
		return		BoosterPowerBlazeTBL[CCGlobal.g_Booster_LV][FRM];
	}
	
	private int getShellPowerBlazeAct(int FRM) {
		return		ShellPowerBlazeTBL[CCGlobal.g_Shell_LV][FRM];
	}
	
	// -------------------------------------------------------------------------
	public void Init() {
		// Clears every flag and counter so a new run starts at rest, at the start position,
		// pointing up at -90 degrees.
		EngineEnable = BoosterEnable = ShellEnable = false;
		isTouch = false;
		// 飛機的位置
		Aircraft_X = AIRCRAFT_X << 16;
		// Converts the start pixel to 16.16 fixed point.
		Aircraft_Y = AIRCRAFT_Y << 16;
		Aircraft_IncX = Aircraft_IncY = 0;
		Engine_Power = Booster_Power = Shell_Power = 0;
		// 飛機的角度
		Aircraft_Angle = -90;
		// 馬達燃料/油耗量
		Engine_FT = Booster_FT = Shell_FT = 0;
		MPH	= 0;
		FT = 0;
		DiamondNum = 0;	
		AccelerationDly = AccelerationSpeed = 0;
		Max_Hight = 0;
		// -------------------------------------------------------------------------
		IsShellDivide = false;
		DivideDly = 0;
		ElectricDly = 0;
		DustDly = 0;
		// -------------------------------------------------------------------------
		IsBoosterDivide = false;
		BoosterACT = BoosterACT_X = BoosterACT_Y = 0;
		BoosterAngle = 0;
		// -------------------------------------------------------------------------
		DireBTNCtrl_L = DireBTNCtrl_R = 0;
		EngineCtrl = 0;
		// -1 marks every touch slot as free.
		DireBTNTouchID_L = DireBTNTouchID_R = EngineTouchID = -1;
		// -------------------------------------------------------------------------
		m_IsCrash = false;
		
		// Copies the saved levels into CCGlobal, where the tables and sprite getters read them.
		CCGlobal.g_Hat_LV 		= CCSave.Hat_LV;
		CCGlobal.g_Engine_LV 	= CCSave.Engine_LV;
		CCGlobal.g_Booster_LV 	= CCSave.Booster_LV;
		CCGlobal.g_Shell_LV 	= CCSave.Shell_LV;
		
		// A nonzero Q flag overrides the saved level with the top level, 6.
		if (CCSave.Hat_Q != 0) 		CCGlobal.g_Hat_LV = 6;
		if (CCSave.Engine_Q != 0)  	CCGlobal.g_Engine_LV = 6; 
		if (CCSave.Booster_Q != 0) 	CCGlobal.g_Booster_LV  = 6;
		if (CCSave.Shell_Q != 0) 	CCGlobal.g_Shell_LV = 6;
		
		// 取得血量等級
		Life = getLife_LV();
		// --------------------------------------------------------------------
		EngineEnable = false;
		
		// The engine always gets fuel, but EngineEnable stays false until the throttle is first
		// pressed.
		Engine_FT = getMaxEngine_FT_LV();
		// Level 0 means no booster, so it stays disabled and empty.
		if (CCGlobal.g_Booster_LV != 0)	{
			BoosterEnable = true;
			Booster_FT = getMaxBooster_FT_LV();
		}
		// A shell is attached whenever its level is nonzero; EngineBTNCtrl then drives the shell
		// instead of the engine and booster.
		if (CCGlobal.g_Shell_LV    != 0)   {
			ShellEnable   = true;
			Shell_FT   = getMaxShell_FT_LV();
		}
	}
	// #########################################################################
	// 飛機的主程式
	// #########################################################################
	public void Main() {
		// Input and physics run only before a crash. Buttons and the robot are drawn every frame
		// either way, after the update.
		if (!m_IsCrash) {
			chkTouch();
			DireBTNCtrl();
			EngineBTNCtrl();
			AircraftMain();
		} else {
			AircraftCrash();
		}
		ShowBTN();
		ShowAircraft();
	}
	// #########################################################################
	//  撞機程式  
	// #########################################################################
	private void AircraftCrash() {
		// get 角度
		float Angle = Aircraft_Angle % 360;
		// Java % keeps the dividend's sign, so negative angles are moved into 0..360 before the
		// range test.
		if (Angle < 0) Angle += 360;
		// Between 60 and 120 degrees the robot already points roughly down; otherwise
		// CCPUB.TurnAngle supplies a turn toward 90.
		if (!((Angle > 60) && (Angle < 120))) {
			Aircraft_Angle += CCPUB.TurnAngle(Aircraft_Angle, 90, 1);
		}
		// -------------------------------------------------------------------------	
		if (((int)(Aircraft_Y >> 16) + CCGlobal.g_SCRPULL_Y + CCGlobal.g_SceneDash_Y) > AIRCRAFTCRASH_Y) {
			// Once the on-screen Y passes 600 the game is over. Until then the robot drops 3
			// pixels a frame, since 0x30000 is 3 in 16.16.
			CCPUB.setGameState(CCDEF.STATE_OVER);
		} else {
			Aircraft_Y += 0x30000;
		}
	}
	// #########################################################################
	//  Touch Check 
	// #########################################################################
	private void chkTouch() {
					
	}
	// #########################################################################
	//  第Ｌ／第Ｒ方向鍵控制
	// #########################################################################
	private void DireBTNCtrl() {
		// Tilt steering turns by accelerometer_x * 0.6 * the level factor. For example, a reading
		// of 2 at level 0 turns 2 * 0.6 * 0.28 = 0.336 degrees per frame.
		if (CCGlobal.accelerometerEnabled) {	// 開啟加速器
			if (BTNIsValid()) {
				Aircraft_Angle -= CCGlobal.accelerometer_x * 0.6 * getControlGSenser_LV();
			}
		} else  {
			// On-screen buttons: each held button turns the robot by the level rate per frame.
			// Left decreases and right increases the angle by the same amount, so holding both
			// cancels out.
			int AdSetOff_Y = CCPUB.getScreenOffset_D(475);
			// Left
			DireBTNCtrl_L  =  0;
			if (BTNIsValid()) {
				DireBTNTouchID_L = CCPUB.CHKIsTouch_Multi(DireBTN_LTBL[0], DIREBTN_L_X, DIREBTN_L_Y + AdSetOff_Y, DireBTNTouchID_L);
				if (DireBTNTouchID_L != -1) {
					DireBTNCtrl_L = 1;
					Aircraft_Angle -= getControlBTN_LV();
				}
			}
			// Right 
			DireBTNCtrl_R	= 0;
			if (BTNIsValid()) {
				DireBTNTouchID_R = CCPUB.CHKIsTouch_Multi(DireBTN_RTBL[0], DIREBTN_R_X, DIREBTN_R_Y + AdSetOff_Y, DireBTNTouchID_R);
				if (DireBTNTouchID_R != -1) {
					DireBTNCtrl_R = 1;
					Aircraft_Angle += getControlBTN_LV();
				}
			}			
		}	
	}
	// -------------------------------------------------------------------------
	// 					BTNIsValid
	// -------------------------------------------------------------------------
	private boolean BTNIsValid() {
		// Steering needs the running state, an engine started at least once, and no electric shock
		// in progress.
		return ((CCGlobal.g_GameState == CCDEF.STATE_RUNNING) && EngineEnable && (ElectricDly == 0));
	}
	// #########################################################################
	//  引擎踏板控制
	// #########################################################################
	private void EngineBTNCtrl() {
		// Engine
		int AdSetOff_Y = CCPUB.getScreenOffset_D(465);
		// The throttle is hit-tested on every call, and the returned id is passed back in on the
		// next call.
		EngineTouchID = CCPUB.CHKIsTouch_Multi(EngineACTTBL[0], ENGINE_X, ENGINE_Y + AdSetOff_Y, EngineTouchID);
		// -------------------------------------------------------
		if ((CCGlobal.g_GameState == CCDEF.STATE_RUNNING)  && (EngineTouchID != -1) && (Engine_FT != 0)) {
			// Holding the throttle with fuel in any running frame starts the engine for the rest
			// of the run.
			EngineEnable = true;
			EngineCtrl = 1;
			// Calls CCPUB.setSceneDash when CCPUB.m_IsTouchDown_MUL is set and the robot is not
			// moving upward.
			if (CCPUB.m_IsTouchDown_MUL && (Aircraft_IncY >= 0)) CCPUB.setSceneDash();
			// ---------------------------------------------------------------------							
			if (ShellEnable) {		// 殼引擎
				Shell_Power += CCPUB.getOffset(Shell_Power, getShell_MaxPower(), getShell_LV());
				ShellFuelConsumption();
			} else {				// 引擎與後火引擎
				Engine_Power += CCPUB.getOffset(Engine_Power, getEngine_MaxPower(), getEngine_LV());
				// 油耗
				EngineFuelConsumption();
				
				// The booster adds power only with fuel left and MPH above the start threshold;
				// otherwise its power drops straight to 0.
				if ((Booster_FT != 0) && (MPH > getBoosterStart_LV())) {	// 後火引擎
					Booster_Power += CCPUB.getOffset(Booster_Power, getBooster_MaxPower(), getBooster_LV());
					BoosterFuelConsumption();
				} else Booster_Power = 0;
				Shell_Power = 0;
			}
		} else {
			// Releasing the throttle, running out of engine fuel or leaving the running state cuts
			// all thrust at once.
			EngineCtrl = 0;
			Engine_Power = Booster_Power = Shell_Power = 0;
		}
	}
	// #########################################################################
	//  Show Button
	// #########################################################################
	private void ShowBTN() {
		// Button sprites show frame 1 while held, and use the same screen offsets as the hit tests
		// so they stay aligned.
		int AdSetOff_Y = CCPUB.getScreenOffset_D(475);
		//飛機的按鍵
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(DireBTN_LTBL[DireBTNCtrl_L], DIREBTN_L_X, DIREBTN_L_Y + AdSetOff_Y, 4);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(DireBTN_RTBL[DireBTNCtrl_R], DIREBTN_R_X, DIREBTN_R_Y + AdSetOff_Y, 4);
		// -------
		AdSetOff_Y = CCPUB.getScreenOffset_D(465);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(EngineACTTBL[EngineCtrl],	ENGINE_X, 	ENGINE_Y +AdSetOff_Y, 4);
	}
	// #########################################################################
	//  飛機的主程式
	// #########################################################################
	private void AircraftMain(){
		// Order matters. ExecElectric zeroes thrust before EnginePower reads it, and all forces
		// are summed into the velocity before UinePower moves the robot. Touch_Ground reads the
		// landing speed before GroundLine clears Aircraft_IncY, and SCRPullCtrl uses the clamped
		// position.
		if (!CCGlobal.g_isGamePause) {
			ExecElectric();
			WindCtrl();
			Gravity();
			EnginePower();
			AccelerationBar();
			AirResistance();
			WingFun();
			UinePower();
			Touch_Ground();
			GroundLine();
			SCRPullCtrl();
			getMPH();
			OilWarning();
			GameOverCtrl();
			EngineSound();
			DustDlyEff();
		}
	}

	// #########################################################################
	//  看現在是哪一個等級的風力
	// #########################################################################
	public	void	InitWeather() {
		// The wind strength limit grows with height: a scroll of 5000 gives 5000 / 2000 = 2,
		// clamped to the range 1..4.
		m_Wind_Area = CCGlobal.g_SCRPULL_Y / 2000;
		if (m_Wind_Area < 1) m_Wind_Area = 1;
		if (m_Wind_Area > 4) m_Wind_Area = 4;
	}
	
	// #########################################################################
	//  風up ctrl
	// #########################################################################
	private void WindCtrl() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Wind only blows once the scroll reaches 500 pixels and the engine has started; a new
			// gust starts every 192 frames.
			if ((CCGlobal.g_SCRPULL_Y >= 500) && EngineEnable) {
				if ((CCGlobal.g_RunTime % WIND_DLY) == 0) {
					boolean Flag = true;
					InitWeather();
					// 風的等級
					m_Wind_LV = CCPUB.Random(m_Wind_Area) + 1;
					// --------------------------
					if (Flag) {
						m_isWind = true;
						// A gust lasts 96 frames, and its direction is chosen by whether
						// CCPUB.Random(2) returns 1.
						m_Wind_DLY = WIND_DLY / 2;
						if (CCPUB.Random(2) == 1) m_Wind_Dire = CCDEF.RIGHT;
						else m_Wind_Dire = CCDEF.LEFT;
					}
				}
				// --------------------------------------
				if (m_isWind) {
					// A warning sound plays every 32 frames during a gust. The arrow and level
					// digit are drawn here, during the update, rather than in ShowBTN.
					if ((CCGlobal.g_RunTime % 32) == 0) CCMedia.PlaySound(CCMedia.SFX_WARNINGA);
					// ------------------------------------
					int Y = CCGameInfo.m_AdSetOff_Y + WIND_Y;
					if (m_Wind_Dire == CCDEF.LEFT) {
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_infob09, WIND_X, Y, 4);
						// The digit sits 14 pixels right of the arrow for a left gust and 14
						// pixels left of it for a right gust, in both cases 7 pixels higher.
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMBTBL[m_Wind_LV], (WIND_X + 7) + 7, (Y - 7), 4);
					} else {
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_infob0a, WIND_X, Y, 4);
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(CCTBL.NUMBTBL[m_Wind_LV], (WIND_X - 7) - 7, (Y - 7), 4);
					}
					// Turn per frame; for example, gust level 2 with wind resistance level 4 gives
					// 0.4 * 0.80 = 0.32 degrees.
					double Wind_LV = m_Wind_LVTBL[m_Wind_LV] * getWind_LV();
					if (m_Wind_Dire == CCDEF.LEFT) Aircraft_Angle -= Wind_LV;
					else Aircraft_Angle += Wind_LV;
					// When the count reaches 0 the gust ends and its level resets.
					if (--m_Wind_DLY == 0) {
						m_isWind = false;
						m_Wind_LV = 0;
					}
				}
			}
		}
	}
	
	// #########################################################################
	//  方向阻力
	// #########################################################################
	private void AirResistance() {
		// Drag pulls both velocity components toward 0 through CCPUB.getOffset, with a rate that
		// rises with speed.
		Aircraft_IncX += CCPUB.getOffset(Aircraft_IncX, 0, getAirResistance(Aircraft_IncX, AIRRESISTANCE_SCALE_X));
		Aircraft_IncY += CCPUB.getOffset(Aircraft_IncY, 0, getAirResistance(Aircraft_IncY, AIRRESISTANCE_SCALE_Y));
	}
	
	public	static int getAirResistance(int IncX, double Scale) { 
		// Base level drag plus 1.5% of the absolute speed; for example, level 0 at a speed of
		// 65536 gives (int)(1360 + 983.04) = 2343.
		int Resistance = (int) (getAirResistance_LV() + Math.abs(IncX) * Scale);
		return  Resistance;
	}
	
	// #########################################################################
	//  重力
	// #########################################################################
	private void Gravity() {
		// Adds 16384, a quarter pixel, to the downward speed every frame.
		Aircraft_IncY += getGravity_LV();
	}
	
	// #########################################################################
	//  結合引擎的衝力
	// #########################################################################
	private void EnginePower() {
		// Summed thrust is split along the facing angle. At -90 degrees cos is 0 and sin is -1, so
		// all of it goes into upward, negative Y.
		int Power = Engine_Power + Booster_Power + Shell_Power;
		Aircraft_IncX += Math.cos(CCPUB.AngleToRadian(Aircraft_Angle)) * Power;
		Aircraft_IncY += Math.sin(CCPUB.AngleToRadian(Aircraft_Angle)) * Power;	
	}
	/**************************************************
	/* 觸電
	/**************************************************/
	public void SetElectricEnable() {
		// A hit during a running shock is ignored, so overlapping hits cost damage only once.
		// Otherwise velocity stops dead, 48 frames of shock begin, and the hit counts as a
		// collision.
		if (ElectricDly == 0) {
			Aircraft_IncX = Aircraft_IncY = 0;
			ElectricDly = 48;
			CCMedia.PlaySound(CCMedia.SFX_ELECTRIC);
			DamageConsumption_Air();
		}
	}
	
	public void ExecElectric() {
		if (ElectricDly != 0) {
			ElectricDly--;
			Engine_Power = Booster_Power = Shell_Power = 0;
			// ----------------------------------------
			int FRM = (CCGlobal.g_RunTime / 2) % 3;
			int XVal = (int) (Aircraft_X >> 16) + CCGlobal.g_SCRPULL_X + CCGlobal.g_SceneDash_X;
			int YVal = (int) (Aircraft_Y >> 16) + CCGlobal.g_SCRPULL_Y + CCGlobal.g_SceneDash_Y;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectricTBL[FRM], XVal, YVal, 3);
		}
	}
	/**************************************************
	/* 加速板
	/**************************************************/
	public  void setAcceleration_D() {
		// A new board is ignored until the previous board's 96 frames have passed.
		if (AccelerationDly == 0) {
			AccelerationDly = 96;
			// Starts at 81920 and falls by 4096 a frame in AccelerationBar, so the push lasts 20
			// frames while the delay runs for 96.
			AccelerationSpeed = 1280 * 4 * 16;
			CCMedia.PlaySound(CCMedia.SFX_ADDBAR);
		}
	}
	
	private void AccelerationBar() {
		if (AccelerationDly > 0) {
			AccelerationDly--;
			// The push is scaled by the wind resistance factor and added to Y velocity, in the
			// same direction as gravity.
			int YInc = (int) (AccelerationSpeed * getWind_LV());
			Aircraft_IncY += YInc;
			AccelerationSpeed -= 4096;
			if (AccelerationSpeed < 0) {
				AccelerationSpeed = 0;
			}
		}
	}
	
	// #########################################################################
	//  計算飛機的機翼，移動向量
	// #########################################################################
	private void WingFun() {
		// Wing lift applies only while the throttle is held.
		if (EngineCtrl == 1)  {
			int Angle = (int) (Aircraft_Angle % 360);
			// Folds positive angles into -360..0, so pointing up is near -90.
			if (Angle > 0) Angle = -(360 - Angle);
			// For angles strictly between -180 and 0, |Angle| / 5 picks one of the 36 WingRate
			// entries. For example, -25 gives index 5 and rate 0.45, so (int)(16384 * 0.45 * 0.6)
			// = 4423 is added to X speed and subtracted from Y speed. From -70 to -109 the rate is
			// 0.
			if ((Angle > -180) && (Angle < 0)) {
				Angle = Math.abs(Angle);
				Angle = Angle / 5;
				int Gravity = getGravity_LV();
				int SetOff = (int)(Gravity * WingRate[Angle] * 0.6);
				Aircraft_IncX += SetOff;
				Aircraft_IncY -= SetOff;
			}
		}
	}
	
	// #########################################################################
	//  實際位移飛機X,Y
	// #########################################################################
	private void  UinePower() {
		// Integration step: the per-frame velocity is added to the 16.16 position.
		Aircraft_X	+= Aircraft_IncX;
		Aircraft_Y	+= Aircraft_IncY;
	}
	
	// #########################################################################
	//  控制螢幕拉動位置
	// #########################################################################
	private void  SCRPullCtrl() {
		// Subtraction binds tighter than >>, so the scroll is (start - position) >> 16 in pixels
		// and grows as the robot climbs. Max_Hight keeps the largest vertical value reached this
		// run.
		CCGlobal.g_SCRPULL_X = (int) (CCPUB.getInt_H(AIRCRAFT_X) - Aircraft_X >> 16);
		CCGlobal.g_SCRPULL_Y = (int) (CCPUB.getInt_H(AIRCRAFT_Y) - Aircraft_Y >> 16);
		// 保留最高的高度
		if (CCGlobal.g_SCRPULL_Y > Max_Hight) Max_Hight = CCGlobal.g_SCRPULL_Y;
	}
	
	// #########################################################################
	//  接地：停在地線上並以地面摩擦力減速
	// #########################################################################
	private void  GroundLine() {
		// At or below the ground the robot is held on the line, its vertical speed is cleared, and
		// its horizontal speed is slowed by GROUNDFRICTION each frame.
		if (Aircraft_Y >= CCPUB.getInt_H(GROUNDLINE)) {
			Aircraft_Y = CCPUB.getInt_H(GROUNDLINE);
			Aircraft_IncX += CCPUB.getOffset(Aircraft_IncX, 0, GROUNDFRICTION);
			Aircraft_IncY = 0;
		}
	}
	
	// #########################################################################
	//  加速&減低動力
	// #########################################################################
	public	void  Touch_Ground() {
		// Ground handling applies only after the engine has started.
		if (EngineEnable) {
			if (Aircraft_Y < CCPUB.getInt_H(GROUNDLINE)) {
				// In the air, the tipping rate resets to 1 degree per frame.
				AngleSetOff = 1;
			} else {
				// Landing speed in whole pixels per frame. Touch_Ground runs before GroundLine
				// clears Aircraft_IncY, so this is the impact speed.
				double Rate = (Aircraft_IncY >> 16);
				// --------------------------------------------------
				if ((EngineCtrl != 1) && (DireBTNCtrl_L != 1) && (DireBTNCtrl_R != 1)) {
					// With no button held, a robot lying tilted tips over further. Angles from -90
					// to 0 turn toward 0 and angles from -180 to -90 turn toward -180, 0.1 degree
					// per frame faster each frame, and a scene dash starts once the robot would
					// pass flat.
					int Angle = (int) (Aircraft_Angle % 360);
					if (Angle > 0) Angle = -(360 - Angle);
					if ((Angle >= -90) && (Angle < 0)) {
						Aircraft_Angle += AngleSetOff;
						AngleSetOff += 0.1;
						if ((Angle + AngleSetOff) > 0) CCPUB.setSceneDash(); 
					}		
					
					if ((Angle > -180) && (Angle < -90)) {
						Aircraft_Angle -= AngleSetOff;
						AngleSetOff += 0.1;
						if ((Angle - AngleSetOff ) < -180) CCPUB.setSceneDash(); 
					}	
				} else	AngleSetOff = 1; 
				// ----------------------------------------------------
				// 低速時每8幀才扣一次
				if ((Rate >= 1) || ((CCGlobal.g_RunTime % 8) == 0)) {
					// Damage applies every frame when landing at 1 pixel a frame or more,
					// otherwise every 8th frame, and above 3 it adds dust and a scene dash. Rate
					// is halved and clamped to 1..7: landing at 5 gives 2.5, costing 25 life or
					// 1638400 shell fuel. With no other force, resting still costs 10 life every
					// 8th frame, since gravity leaves IncY at 16384, which is 0 after >> 16.
					if (Rate > 3) {
						CCPUB.setSceneDash();
						SetDustDlyEff();
					}
					Rate = 0.5 * Rate;
					Rate = (Rate < 1)?1:Rate;
					Rate = (Rate > 7)?7:Rate;
					if (ShellEnable)	
						Shell_FTReduce((int) (10 * 64 * 1024 * Rate));
					else
						LifeReduce((int) (10 * Rate));
				}
			}
		}
	}
	
	// #########################################################################
	//  計算飛機的時速
	// #########################################################################
	private void getMPH() {
		// Speed in 1/1024-pixel units, so an IncY of -307200 gives 300; downward motion counts as
		// 0.
		int mph =  Math.abs(Aircraft_IncY >> 10);
		if (Aircraft_IncY > 0) mph = 0; 
		// MPH moves toward the target through CCPUB.getOffset with rate 1, but is capped at the
		// target, so it never reads above the current climb speed.
		MPH += CCPUB.getOffset(MPH, mph, 1);
		if (MPH > mph) MPH = mph;
	}
	
	// #########################################################################
	//  油告警 
	// #########################################################################
	private void OilWarning() {
		// Beeps every 32 frames while fuel is low but not empty.
		if ((CCGlobal.g_GameState == CCDEF.STATE_RUNNING) && 
			(Engine_FT > 0) && chkOilWarning() && 
			((CCGlobal.g_RunTime % 32) == 0))
			CCMedia.PlaySound(CCMedia.SFX_WARNINGB);
	}
	
	// #########################################################################
	//  油量沒有了嗎?	
	// #########################################################################
	public static boolean chkOilWarning() {
		// True below 16 units of fuel, that is, under 1048576.
		return (Engine_FT < (16 * 65536));
	}
	
	// #########################################################################
	//  MPH
	// #########################################################################
	public static int getMPHTOMeter(int CurMPH) {
		CurMPH = (CurMPH > MAXMPH) ? MAXMPH:CurMPH; 
		if (((CCGlobal.g_RunTime % 4) >= 2) && (CurMPH > MAXMPH_L)) CurMPH = MAXMPH_L;
		// Maps 0..450 onto 0..280; for example, 225 gives 140. On two of every four frames, values
		// above 440 read 440 (meter 273), so the needle shakes at full speed.
		int Meter = (CurMPH * MAXMETER) / MAXMPH;
		return Meter;
	}
	// #########################################################################
	//  Game Over	
	// #########################################################################
	private void GameOverCtrl() {
		// After game over, a robot still above the ground is turned nose down the same way as in
		// AircraftCrash.
		if (Aircraft_Y < CCPUB.getInt_H(GROUNDLINE)) {
			if (CCGlobal.g_GameState == CCDEF.STATE_OVER) {
				float Angle = Aircraft_Angle % 360;
				if (Angle < 0) Angle += 360;
				if (!((Angle > 60) && (Angle < 120))) {
					Aircraft_Angle += CCPUB.TurnAngle(Aircraft_Angle, 90, 1);
				}
			}		
		}
	}
	
	// #########################################################################
	//  Engine Sound
	// #########################################################################
	private void EngineSound() {
		// Booster power takes priority over the plain engine loop; with no thrust, both loops are
		// stopped.
		if (Booster_Power != 0) CCMedia.PlaySound_Loop(CCMedia.SFX_ENGINE, CCMedia.F_BOOSTER, 2);
		else {
			if ((Engine_Power != 0) || (Shell_Power != 0)) CCMedia.PlaySound_Loop(CCMedia.SFX_ENGINE, CCMedia.F_ENGINE, 1);
			else {
				CCMedia.StopSound(CCMedia.SFX_ENGINE, CCMedia.F_BOOSTER);
				CCMedia.StopSound(CCMedia.SFX_ENGINE, CCMedia.F_ENGINE);
			}
		}
	}
	
	// #########################################################################
	// 飛機顯示
	// #########################################################################
	private void ShowAircraft() {
		// Screen position is the pixel position plus both the scroll and dash offsets.
		int XVal = (int) (Aircraft_X >> 16) + CCGlobal.g_SCRPULL_X + CCGlobal.g_SceneDash_X;
		int YVal = (int) (Aircraft_Y >> 16) + CCGlobal.g_SCRPULL_Y + CCGlobal.g_SceneDash_Y;
		
		// For its first 6 frames the shell break-off effect replaces the robot. BoosterDivideEff
		// draws the falling booster but always returns false, so the robot is still drawn.
		if (!ShellDivideEff(XVal, YVal)) {
			if (!BoosterDivideEff(XVal, YVal)) {
				// The flame frame flips between 0 and 1 every 2 frames.
				int FRM = (CCGlobal.g_RunTime / 2) % 2;
				if (ShellEnable) {
					// Sprites are rotated by Angle + 90, so -90 (straight up) draws unrotated; the
					// flame is drawn first so the body covers it.
					if (Shell_Power != 0) C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getShellPowerBlazeAct(FRM), XVal, YVal, 2, Aircraft_Angle + 90, 1);
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getShellPowerAct(), XVal, YVal, 2, Aircraft_Angle + 90, 1);
				} else {
					if (Engine_Power != 0) C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getEnginePowerBlazeAct(FRM), XVal, YVal, 2, Aircraft_Angle + 90, 1);
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getEnginePowerAct(),      							XVal, YVal, 2, Aircraft_Angle + 90, 1);
					// The hat is drawn on top of the engine body.
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getHatrAct(), 										XVal, YVal, 2, Aircraft_Angle + 90, 1);
					if (BoosterEnable) {
						if (Booster_Power != 0) C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getBoosterPowerBlazeAct(FRM), XVal, YVal, 2, Aircraft_Angle + 90, 1);
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(getBoosterPowerAct(),      					   			XVal, YVal, 2, Aircraft_Angle + 90, 1);
					} else {
						// Without a booster, the first booster table entry is drawn.
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(BoosterPowerACTTBL[0], 			   					XVal, YVal, 2, Aircraft_Angle + 90, 1);
					}
				}
			}
		}
	}
	
	public static int	GetAircraftACT() {
		// Body sprite for use elsewhere: the shell sprite while a shell is attached, otherwise the
		// engine sprite.
		return	(ShellEnable)?getShellPowerAct():getEnginePowerAct();
	}
	
	// #########################################################################
	//  油耗
	// #########################################################################
	private void EngineFuelConsumption() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Burns the per-frame usage only while running and clamps at 0, which makes
			// EngineBTNCtrl cut thrust on the next frame.
			Engine_FT -= getFuel_C_LV();
			if (Engine_FT <= 0) Engine_FT = 0;
		}
	}
	
	private void BoosterFuelConsumption() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			Booster_FT -= getBooster_C_LV();
			if (Booster_FT < 0) Booster_FT = 0;
			// --------------------------------------------------------------------------------
			if ((Booster_FT == 0) && (CCSave.Booster_Q == 0)) {
				// An empty booster falls off unless Booster_Q is set, and its sprite and angle are
				// captured for BoosterDivideEff. With Booster_Q the booster stays attached but
				// gives no power while empty.
				BoosterEnable = false;
				CCMedia.PlaySound(CCMedia.SFX_DIVIDEB);
				IsBoosterDivide = true;
				BoosterACT = getBoosterPowerAct();
				BoosterAngle = Aircraft_Angle;
			} 
		}
	}
	
	private void ShellFuelConsumption() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			Shell_FT -= getShell_C_LV();
			// The shell is lost only once fuel would go negative, so a tank that lands exactly on
			// 0 stays attached until the next burn.
			if (Shell_FT < 0) {
				Shell_FT = 0;
				ShellEnable = false;
				CCMedia.PlaySound(CCMedia.SFX_DIVIDEA);
				// -------------------------------------------------------------------------------------------
				IsShellDivide = true;
			} 
		}
	}
	// #########################################################################
	//  補充燃料 
	// #########################################################################
	public	void	FuelIncrease() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Adds 3 units, capped at 100 units even if the tank level started lower.
			Engine_FT += 3 * 65536;
			if (Engine_FT > MAXFUELTANK) Engine_FT = MAXFUELTANK;
		}
	}
	
	public	void	BoosterFuelIncrease() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Refills only an attached booster, 5 units at a time.
			if (BoosterEnable) {
				Booster_FT += 5 * 65536;
				if (Booster_FT > MAXFUELTANK) Booster_FT = MAXFUELTANK;
			}
		}
	}
	
	public	void	ShellFuelIncrease() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			if (ShellEnable) {
				Shell_FT += 5 * 65536;
				if (Shell_FT > MAXFUELTANK) Shell_FT = MAXFUELTANK;
			}
		}
	}
	
	public	void	LifeIncrease() {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Adds 5 life, up to MAXDAMAGE.
			Life += 5;
			if (Life > MAXDAMAGE) Life = MAXDAMAGE;
		}
	}
	// #########################################################################
	//  取得鑽石
	// #########################################################################
	public	void	GainDiamondNum(int Num)	{
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) DiamondNum += Num;
	}
	// #########################################################################
	//  燃料消耗 
	// #########################################################################	
	public	void	Shell_FTReduce(int Val) {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) {
			// Same drop rule as ShellFuelConsumption, but without the sound.
			Shell_FT -= Val;
			if (Shell_FT < 0) {
				Shell_FT = 0;
				ShellEnable = false;
				IsShellDivide = true;
			}
		}
	}
	// #########################################################################
	//  消耗血量  
	// #########################################################################	
	public	void	LifeReduce(int Val) {
		if (CCGlobal.g_GameState == CCDEF.STATE_RUNNING) { 
			Life -= Val;
			// Reaching 0 ends the game; later calls do nothing because the state is no longer
			// running.
			if (Life <= 0)  { 
				Life = 0;
				CCPUB.setGameState(CCDEF.STATE_OVER);
			}
		}
	}
	
	// #########################################################################
	//  取得移動的距離 
	// #########################################################################
	public	static int getSCRPull_IncX() {
		// Negated velocity, the amount the scene scrolls by per frame.
		return -Aircraft_IncX;
	}
	
	public	static int getSCRPull_IncY() {
		return -Aircraft_IncY;
	}
	
	// #########################################################################
	//  空撞或者撞牆 
	// #########################################################################
	public	void  DamageConsumption_Air() {
		// A shell absorbs the hit as 640 * 1024 = 655360 fuel, which is 10 units. Otherwise life
		// drops by the hat value, e.g. 35 at hat level 0.
		isTouch = true;
		if (ShellEnable) Shell_FTReduce(640 * 1024);
		else LifeReduce(getHat_LV());
	}
	// #########################################################################
	//  Shell Divide Effect
	// #########################################################################
	private boolean ShellDivideEff(int XVal, int YVal) {
		if (IsShellDivide) {
			DivideDly++;
			// DivideDly counts up from 1, and each effect frame lasts 4 ticks, so at 32 the index
			// reaches 8 and the effect ends. Frames 0 to 5 hide the robot; frames 6 and 7 are
			// drawn along with it.
			int FRM = (DivideDly / 4) % 9; 
			if (FRM == 8) {
				IsShellDivide = false;
				DivideDly   = 0;
			} else {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ShellDivideACT[FRM], XVal, YVal, 3);
				if (FRM < 6) return true;
			}
		}
		return false;
	}
	// #########################################################################
	//  Booster Effect
	// #########################################################################
	private boolean BoosterDivideEff(int XVal, int YVal) {
		if (IsBoosterDivide) {
			// The position is taken from the robot the first time this runs. The part then spins 2
			// degrees and drops 4 pixels a frame until its Y reaches 576 (12 * 48).
			if ((BoosterACT_X == 0) || (BoosterACT_Y == 0)) {
				BoosterACT_X = XVal;
				BoosterACT_Y = YVal;
			}
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(BoosterACT, BoosterACT_X, BoosterACT_Y, 2, BoosterAngle + 90, 1);
			BoosterAngle += 2;
			BoosterACT_Y += 4;
			if (BoosterACT_Y >= 12 * 48) IsBoosterDivide = false;
		}
		return false;
	}
	// #########################################################################
	//  Dust Delay Effect
	// #########################################################################
	private void SetDustDlyEff() {
		// Restarting sets the counter back to 1, even in the middle of an effect.
		DustDly = 1;
		CCMedia.PlaySound(CCMedia.SFX_HIT);
	}
	
	private void DustDlyEff() {
		if (DustDly != 0) {
			DustDly++;
			// Six frames of 4 ticks each. The counter starts at 1, so the effect ends when it
			// reaches 24, and it is drawn at the fixed screen point (160, 400).
			int FRM = (DustDly / 4) % 7;
			if (FRM == 6) DustDly = 0;
			else {
				int Y = 380 + 20;
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(DustEffACT[FRM], 160, Y, 3);
			}
		}
	}
}
