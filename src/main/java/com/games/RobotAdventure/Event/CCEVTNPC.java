/*
 * Spawns and animates the pooled enemies, cyclone bars, clouds, nebulae and items that share one
 * CCEVTNPC array, telling them apart by the type code in EVT.Flag. CreateNPC rolls what to spawn,
 * the get*Type helpers pick a code from tables keyed on CCGlobal.g_SCRPULL_Y, and CreateNPCSub
 * claims the first slot whose EVT.Valid is false and sets it up through SetNPCType. Each tick
 * EVTRUN unpacks the fixed-point position into whole units and screen coordinates, then NPCRun
 * calls the per-type behaviour followed by NPCPub, which bounces enemies off the spawn area edges
 * or applies fall physics after setNPCCrash. Globals carry state between slots: g_CLOUD_SPACE and
 * g_CLOUD_TYPE space out nebulae, and g_RunTime times the animations.
 */
package com.games.RobotAdventure.Event;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Data.CCDEF;
import com.games.RobotAdventure.Data.CCGlobal;
import com.games.RobotAdventure.Data.CCSave;
import com.games.RobotAdventure.Function.CCAircraft;
import com.games.RobotAdventure.Function.CCCtrlMain;
import com.games.RobotAdventure.Function.CCPUB;
import com.games.RobotAdventure.R;

import oms.GameEngine.GameEvent;

/**
 * Each instance is one pool slot whose role changes with every spawn, since CreateNPCSub resets
 * the per-instance fields below.
 */
public class CCEVTNPC extends GameEvent {

	/**
	 * Per-type scratch value reset to 0 on spawn: NPCD uses it as a 1/2 toggle for vertical
	 * direction, NPCG as a heading fed to CCPUB.AngleToRadian.
	 */
	private float m_Angle;
	/**
	 * m_FRM is the animation frame recomputed each tick; m_LV is -1 after spawn and later holds
	 * NPCH's speed index (0..2) or the cyclone bar's bolt pattern (0..7).
	 */
	private int m_FRM,m_LV;
	/**
	 * Whole-unit position taken at the start of each EVTRUN; NPCPub's edge tests read these, so
	 * they lag moves made later in the same tick.
	 */
	private int m_XVal,m_YVal;
	/**
	 * Screen position: whole-unit position plus the global scene offsets.
	 */
	private int m_DispX,m_DispY;
	/**
	 * CCDEF.LEFT or CCDEF.RIGHT, kept in step with the NORMAL_L/NORMAL_R state; it selects the
	 * crash state and NPCG's turn direction.
	 */
	public int m_Dire;

	/**
	 * Each group base is its own power of two and member codes add a small offset, so (Flag &
	 * base) == base tells the group; only the enemy bit is tested this way, and no code outside
	 * 257..264 carries bit 256.
	 */
	public static final int T_NPCFLAG = 256;							//敵
	public static final int T_NPCA = T_NPCFLAG + 1;					//敵A
	public static final int T_NPCB = T_NPCFLAG + 2;					//敵B
	public static final int T_NPCC = T_NPCFLAG + 3;					//敵C
	public static final int T_NPCD = T_NPCFLAG + 4;					//敵D
	public static final int T_NPCE = T_NPCFLAG + 5;					//敵E
	public static final int T_NPCF = T_NPCFLAG + 6;					//敵F
	public static final int T_NPCG = T_NPCFLAG + 7;					//敵G
	public static final int T_NPCH = T_NPCFLAG + 8;					//敵H

	public static final int T_ACCBARFLAG = 512;						//氣旋
	public static final int T_ACCBAR_D = T_ACCBARFLAG + 16;			//氣旋_下
	public static final int T_ACCBAR_U = T_ACCBARFLAG + 17;			//氣旋_上

	public static final int T_CLOUDFLAG = 1024;						//雲
	public static final int T_CLOUDA = T_CLOUDFLAG + 32;				//雲A
	public static final int T_CLOUDB = T_CLOUDFLAG + 33;				//雲B
	public static final int T_CLOUDC = T_CLOUDFLAG + 34;				//雲C
	public static final int T_CLOUDD = T_CLOUDFLAG + 35;				//雲D

	public static final int T_NEBULAA = T_CLOUDFLAG + 36;				//星雲A
	public static final int T_NEBULAB = T_CLOUDFLAG + 37;				//星雲B
	public static final int T_NEBULAC = T_CLOUDFLAG + 38;				//星雲C
	public static final int T_NEBULAD = T_CLOUDFLAG + 39;				//星雲D

	public static final int T_PROPFLAG = 2048;						//道具
	public static final int T_PROPA = T_PROPFLAG + 48;				//道具A
	public static final int T_PROPB = T_PROPFLAG + 49;				//道具B
	public static final int T_PROPC = T_PROPFLAG + 50;				//道具C

	public static final int T_PRISEFLAG = 4096;						//道具
	public static final int T_PRISEA = T_PRISEFLAG + 64;				//道具A
	public static final int T_PRISEB = T_PRISEFLAG + 65;				//道具B
	public static final int T_PRISEC = T_PRISEFLAG + 66;				//道具C
	public static final int T_PRISED = T_PRISEFLAG + 67;				//道具D

	/**
	 * Values of EVT.Ctrl; isTouchCtrl treats only the two NORMAL states as touchable. The NPC
	 * action tables below have four rows, the same count, with rows 0-1 and rows 2-3 sharing an
	 * image.
	 */
	public static final int NPC_NORMAL_L = 0;
	public static final int NPC_CRASHL_L = 1;
	public static final int NPC_NORMAL_R = 2;
	public static final int NPC_CRASHL_R = 3;

	public static final int PROP_NORMAL = 0;
	public static final int PROP_CLR = 1;

	/**
	 * Counts of the type columns after the threshold in T_NPCTBL, Prop_TYPETBL and CLOUD_TYPETBL
	 * rows; PROP_NUM and CLOUD_NUM bound the random column picks.
	 */
	private static final int NPC_NUM = 6;							//出現的NPC種類數目
	private static final int PROP_NUM = 7;							//出現的道具種類數目
	private static final int CLOUD_NUM = 4;							//出現的雲種類數目

	/**
	 * Per-tick gain in YInc while crashing, 12288/65536 = 0.1875 of a whole unit; GRAVITY>>3 =
	 * 1536 is passed when a crash starts.
	 */
	private static final int GRAVITY = 12288;

	/**
	 * Each row: a threshold compared with g_SCRPULL_Y, then six enemy codes picked uniformly; {-1}
	 * ends the table. In every row but the last, one pick in six is a cyclone bar.
	 */
	private static final int[][] T_NPCTBL = {
		{2000,T_NPCA,T_NPCA,T_NPCA,T_NPCA,T_NPCA,T_ACCBAR_D},
		{5000,T_NPCA,T_NPCB,T_NPCB,T_NPCB,T_NPCB,T_ACCBAR_D},
		{8000,T_NPCA,T_NPCB,T_NPCC,T_NPCC,T_NPCC,T_ACCBAR_D},
		{12000,T_NPCB,T_NPCC,T_NPCD,T_NPCD,T_NPCD,T_ACCBAR_D},
		{16000,T_NPCC,T_NPCD,T_NPCE,T_NPCE,T_NPCE,T_ACCBAR_D},
		{20000,T_NPCD,T_NPCE,T_NPCF,T_NPCF,T_NPCF,T_ACCBAR_D},
		{25000,T_NPCE,T_NPCF,T_NPCG,T_NPCG,T_NPCG,T_NPCG},
		{-1},
	};

	/**
	 * Same layout with seven item codes; T_PROPB fills two columns, so it comes up 2/7 of the
	 * time, more when getPropType swaps T_PROPC for it.
	 */
	private static final int[][] Prop_TYPETBL = {
		{1000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEA,T_PRISEA,T_PRISEA},
		{2000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEA,T_PRISEA,T_PRISEB},
		{6000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEA,T_PRISEB,T_PRISEB},
		{15000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEB,T_PRISEB,T_PRISEC},
		{20000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEB,T_PRISEC,T_PRISEC},
		{25000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEC,T_PRISEC,T_PRISED},
		{30000,T_PROPB,T_PROPB,T_PROPA,T_PROPC,T_PRISEC,T_PRISED,T_PRISED},
		{-1},
	};

	/**
	 * Row 0 holds clouds and row 1 nebulae; getCloudType chooses the row from g_SCRPULL_Y and its
	 * own divide line, not from the first column.
	 */
	private static final int[][] CLOUD_TYPETBL = {
		{1000,T_CLOUDA,T_CLOUDB,T_CLOUDC,T_CLOUDD},
		{2000,T_NEBULAA,T_NEBULAB,T_NEBULAC,T_NEBULAD},
		{-1},
	};

	/**
	 * Spawn direction, indexed with CCPUB.Random(2).
	 */
	private static final int[] NPC_DIRETBL = {
		CCDEF.LEFT,
		CCDEF.RIGHT,
	};

	private static final int[] CloudA00 = {R.drawable.act_clouda00};
	private static final int[] CloudB00 = {R.drawable.act_clouda01};
	private static final int[] CloudC00 = {R.drawable.act_clouda02};
	private static final int[] CloudD00 = {R.drawable.act_clouda03};

	private static final int[] NebulaA00 = {R.drawable.act_cloudb00};
	private static final int[] NebulaB00 = {R.drawable.act_cloudb01};
	private static final int[] NebulaC00 = {R.drawable.act_cloudb02};
	private static final int[] NebulaD00 = {R.drawable.act_cloudb03};

	private static final int[][] CloudAACT = {CloudA00};
	private static final int[][] CloudBACT = {CloudB00};
	private static final int[][] CloudCACT = {CloudC00};
	private static final int[][] CloudDACT = {CloudD00};

	private static final int[][] NebulaAACT = {NebulaA00};
	private static final int[][] NebulaBACT = {NebulaB00};
	private static final int[][] NebulaCACT = {NebulaC00};
	private static final int[][] NebulaDACT = {NebulaD00};

	/**
	 * Assigned to EVT.EVTPtr for clouds and nebulae; one row, as each cloud action table has one
	 * row.
	 */
	public static final int[][] CloudSpriteEVT = {{
		0,0,0,0,0,0,1,1,
	}};

	private static final int[] NPCA00 = {R.drawable.act_npca00};
	private static final int[] NPCA01 = {R.drawable.act_npca03};
	private static final int[] NPCB00 = {R.drawable.act_npcb00};
	private static final int[] NPCB01 = {R.drawable.act_npcb01};
	private static final int[] NPCC00 = {R.drawable.act_npcc00};
	private static final int[] NPCC01 = {R.drawable.act_npcc01};
	private static final int[] NPCD00 = {R.drawable.act_npcd00};
	private static final int[] NPCD01 = {R.drawable.act_npcd01};
	private static final int[] NPCE00 = {R.drawable.act_npce00};
	private static final int[] NPCE01 = {R.drawable.act_npce00};
	private static final int[] NPCF00 = {R.drawable.act_npcf00};
	private static final int[] NPCF01 = {R.drawable.act_npcf00};
	private static final int[] NPCG00 = {R.drawable.act_npcg00};
	private static final int[] NPCG01 = {R.drawable.act_npcg00};
	private static final int[] NPCH00 = {R.drawable.act_npch00};
	private static final int[] NPCH01 = {R.drawable.act_npch01};
	private static final int[] NPCH02 = {R.drawable.act_npch02};

	private static final int[] ACCBAR_D00 = {R.drawable.act_accbar00};
	private static final int[] ACCBAR_U00 = {R.drawable.act_accbar00};

	/**
	 * Four rows each, matching the four rows of NPCSpriteEVT. NPCH has three tables, one chosen at
	 * random by SetNPCType.
	 */
	private static final int[][] NPCAACT = {NPCA00,NPCA00,NPCA01,NPCA01,};
	private static final int[][] NPCBACT = {NPCB00,NPCB00,NPCB01,NPCB01,};
	private static final int[][] NPCCACT = {NPCC00,NPCC00,NPCC01,NPCC01,};
	private static final int[][] NPCDACT = {NPCD00,NPCD00,NPCD01,NPCD01,};
	private static final int[][] NPCEACT = {NPCE00,NPCE00,NPCE01,NPCE01,};
	private static final int[][] NPCFACT = {NPCF00,NPCF00,NPCF01,NPCF01,};
	private static final int[][] NPCGACT = {NPCG00,NPCG00,NPCG01,NPCG01,};
	private static final int[][] NPCH0ACT = {NPCH00,NPCH00,NPCH00,NPCH00,};
	private static final int[][] NPCH1ACT = {NPCH01,NPCH01,NPCH01,NPCH01,};
	private static final int[][] NPCH2ACT = {NPCH02,NPCH02,NPCH02,NPCH02,};

	private static final int[][] ACCBAR_DACT = {ACCBAR_D00,ACCBAR_D00,ACCBAR_D00,ACCBAR_D00,};
	private static final int[][] ACCBAR_UACT = {ACCBAR_U00,ACCBAR_U00,ACCBAR_U00,ACCBAR_U00,};

	public static final int[][] NPCSpriteEVT = {
		{
		0,0,0,0,0,0,1,1,
		},
		{
		0,0,0,0,0,0,1,1,
		},
		{
		0,0,0,0,0,0,1,1,
		},
		{
		0,0,0,0,0,0,1,1,
		},
	};

	/**
	 * Two-frame flame tables indexed by m_FRM, which EVTRUN sets to (g_RunTime / 2) % 2, so the
	 * image swaps every 2 ticks.
	 */
	private static final int[] NPCABlaze_LTBL = {
		R.drawable.act_npca01,R.drawable.act_npca02
	};
	private static final int[] NPCABlaze_RTBL = {
		R.drawable.act_npca04,R.drawable.act_npca05
	};

	/**
	 * Five wing frames, indexed by (g_RunTime / 3) % 5 in NPCBExe.
	 */
	private static final int[] NPCBWingTBL = {
		R.drawable.act_npcb02,R.drawable.act_npcb03,
		R.drawable.act_npcb04,R.drawable.act_npcb05,
		R.drawable.act_npcb06,
	};

	private static final int[] NPCCBlaze_LTBL = {
		R.drawable.act_npcc02,R.drawable.act_npcc04
	};
	private static final int[] NPCCBlaze_RTBL = {
		R.drawable.act_npcc03,R.drawable.act_npcc05
	};

	/**
	 * Three wing frames, indexed by (g_RunTime / 4) % 3 in NPCDExe.
	 */
	private static final int[] NPCDWingTBL = {
		R.drawable.act_npcd02,R.drawable.act_npcd03,
		R.drawable.act_npcd04,
	};

	/**
	 * NPCEExe uses this table for both directions.
	 */
	private static final int[] NPCEBlaze_LTBL = {
		R.drawable.act_npce01,R.drawable.act_npce02
	};

	/**
	 * Per-tick YVal step for NPCH: 2, 3 or 4 whole units (n × 65536), chosen once per spawn
	 * through m_LV.
	 */
	private static final int[] NPCHSpeed = {131072,196608,262144};

	/**
	 * Six bolt frames cycled by (g_RunTime / 4) % 6 in ACCBARExe.
	 */
	private static final int[] ElectACT = {
		R.drawable.act_electricb00,
		R.drawable.act_electricb01,
		R.drawable.act_electricb02,
		R.drawable.act_electricb03,
		R.drawable.act_electricb04,
		R.drawable.act_electricb05,
	};
	/**
	 * Offsets from the bar's screen Y for the three bolt rows ACCBARExe can draw.
	 */
	private static final int[] Elect_Y = {-15,0,15};

	private static final int[] PropA00 = {R.drawable.act_prop02,R.drawable.act_prop02};
	private static final int[] PropB00 = {R.drawable.act_prop00,R.drawable.act_prop00};
	private static final int[] PropC00 = {R.drawable.act_prop01,R.drawable.act_prop01};
	private static final int[] PriseA00 = {R.drawable.act_prise00};
	private static final int[] PriseB00 = {R.drawable.act_prise01};
	private static final int[] PriseC00 = {R.drawable.act_prise02};
	private static final int[] PriseD00 = {R.drawable.act_prise03};

	private static final int[][] PropAACT = {
		PropA00,PropA00
	};
	private static final int[][] PropBACT = {
		PropB00,PropB00
	};
	private static final int[][] PropCACT = {
			PropC00,PropC00
	};
	private static final int[][] PriseAACT = {
		PriseA00,PriseA00
	};
	private static final int[][] PriseBACT = {
		PriseB00,PriseB00
	};
	private static final int[][] PriseCACT = {
			PriseC00,PriseC00
	};
	private static final int[][] PriseDACT = {
			PriseD00,PriseD00
	};
	/**
	 * Two rows, matching the two rows of each item action table.
	 */
	public static final int[][] PropSpriteEVT = {{
		0,0,0,0,0,0,1,1,
	},
	{
		0,0,0,0,0,0,1,1,
	}};

	/**
	 * Points at the NPCA tables so an object has valid tables before its first spawn; SetNPCType
	 * replaces them.
	 */
	public CCEVTNPC()
	{
		EVT.ACTPtr = NPCAACT;
		EVT.EVTPtr = NPCSpriteEVT;
	}

	@Override
	public void EVTRUN()
	{
		// Runs 0,0,1,1,0,0... with g_RunTime; NPCB and NPCD overwrite it with their own frame
		// counts.
		m_FRM = (CCGlobal.g_RunTime / 2) % 2;
		// Drops the 16 fraction bits to get whole units, e.g. XVal 1310720 (20 × 65536) gives 20.
		m_XVal = EVT.XVal >> 16;
		m_YVal = EVT.YVal >> 16;
		m_DispX = m_XVal + CCGlobal.g_SceneDash_X;
		m_DispY = m_YVal + CCGlobal.g_SceneDash_Y;

		// Codes outside these lists get no update.
		switch(EVT.Flag)
		{
		case T_NPCA:
		case T_NPCB:
		case T_NPCC:
		case T_NPCD:
		case T_NPCE:
		case T_NPCF:
		case T_NPCG:
		case T_NPCH:
		case T_ACCBAR_D:
		case T_ACCBAR_U:
			{
				NPCRun();
				break;
			}
		case T_CLOUDA:
		case T_CLOUDB:
		case T_CLOUDC:
		case T_CLOUDD:
		case T_NEBULAA:
		case T_NEBULAB:
		case T_NEBULAC:
		case T_NEBULAD:
			{
				CloudRun();
				break;
			}
		case T_PROPA:
		case T_PROPB:
		case T_PROPC:
		case T_PRISEA:
		case T_PRISEB:
		case T_PRISEC:
		case T_PRISED:
			{
				PropRun();
				break;
			}
		}
	}

	/**
	 * True only for enemy codes T_NPCA..T_NPCH; cyclone bars, clouds and items lack bit 256.
	 */
	public boolean isTouchNPC()
	{
		if((EVT.Flag & T_NPCFLAG) == T_NPCFLAG)
			return true;
		else
			return false;
	}
	/**
	 * False while crashing; for non-enemies it depends on whatever Ctrl the slot holds, since
	 * CreateNPCSub sets Ctrl only for enemies.
	 */
	public boolean isTouchCtrl()
	{
		if(EVT.Ctrl == NPC_NORMAL_L || EVT.Ctrl == NPC_NORMAL_R)
			return true;
		else
			return false;
	}
	private void SetNPCType(int setflag)
	{
		// Default for enemies and items; cyclone bars, clouds and nebulae override it. EVT.Attrib
		// is the last argument of the draw calls, with +1 added in NPCB, NPCD and ACCBAR.
		EVT.Attrib = 2;
		switch(setflag)
		{
		case T_NPCA:
			{
				EVT.ACTPtr = NPCAACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCB:
			{
				EVT.ACTPtr = NPCBACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCC:
			{
				EVT.ACTPtr = NPCCACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCD:
			{
				EVT.ACTPtr = NPCDACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCE:
			{
				EVT.ACTPtr = NPCEACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCF:
			{
				EVT.ACTPtr = NPCFACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCG:
			{
				EVT.ACTPtr = NPCGACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_NPCH:
			{

				// Picks one of the three NPCH action tables at each spawn.
				switch (CCPUB.Random(3)) {
				case 0:
					EVT.ACTPtr = NPCH0ACT;
					break;
				case 1:
					EVT.ACTPtr = NPCH1ACT;
					break;
				case 2:
					EVT.ACTPtr = NPCH2ACT;
					break;
				}
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_ACCBAR_D:
			{
				EVT.Attrib = 1;
				EVT.ACTPtr = ACCBAR_DACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}
		case T_ACCBAR_U:
			{
				EVT.Attrib = 1;
				EVT.ACTPtr = ACCBAR_UACT;
				EVT.EVTPtr = NPCSpriteEVT;
				break;
			}

		case T_CLOUDA:
			{
				EVT.ACTPtr = CloudAACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 1;
				break;
			}
		case T_CLOUDB:
			{
				EVT.ACTPtr = CloudBACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 1;
				break;
			}
		case T_CLOUDC:
			{
				EVT.ACTPtr = CloudCACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 1;
				break;
			}
		case T_CLOUDD:
			{
				EVT.ACTPtr = CloudDACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 1;
				break;
			}

		case T_NEBULAA:
			{
				EVT.ACTPtr = NebulaAACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 0;
				break;
			}
		case T_NEBULAB:
			{
				EVT.ACTPtr = NebulaBACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 0;
				break;
			}
		case T_NEBULAC:
			{
				EVT.ACTPtr = NebulaCACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 0;
				break;
			}
		case T_NEBULAD:
			{
				EVT.ACTPtr = NebulaDACT;
				EVT.EVTPtr = CloudSpriteEVT;
				EVT.Attrib = 0;
				break;
			}
		case T_PROPA:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PropAACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PROPB:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PropBACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PROPC:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PropCACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PRISEA:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PriseAACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PRISEB:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PriseBACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PRISEC:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PriseCACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		case T_PRISED:
			{
				EVT.Attrib = 2;
				EVT.ACTPtr = PriseDACT;
				EVT.EVTPtr = PropSpriteEVT;
				break;
			}
		}
	}
	/**
	 * With a given type, spawns exactly that. With -1, three independent rolls may spawn a cloud
	 * at XVal (3 in 10), an item 50 to the left (6 in 10) and an enemy 50 to the right (5 in 10);
	 * the last two only when MakeFlag is true, so one call makes zero to three objects.
	 */
	public void CreateNPC(CCEVTNPC[] c_EVTNPC,int XVal,int YVal,int NPCType,boolean MakeFlag) 
	{
		if(NPCType != -1)
			CreateNPCSub(c_EVTNPC,XVal,YVal,NPCType);
		else
		{
			if(CCPUB.Random(10) < 3)
			{
				CreateNPCSub(c_EVTNPC,XVal,YVal,getCloudType(YVal));
			}
			if(CCPUB.Random(10) < 6 && MakeFlag == true)
			{
				CreateNPCSub(c_EVTNPC,XVal-50,YVal,getPropType());
			}
			if(CCPUB.Random(10) < 5 && MakeFlag == true)
			{
				CreateNPCSub(c_EVTNPC,XVal+50,YVal,getNPCType());
			}
		}
	}

	/**
	 * Does nothing for type -1, which getCloudType returns while nebulae are held back, or when
	 * YVal exceeds g_SCRPULL_Y. When all CCDEF.EVT_MAXNPC slots are valid, nothing spawns and no
	 * error is raised.
	 */
	public void CreateNPCSub(CCEVTNPC[] c_EVTNPC,int XVal,int YVal,int NPCType)
	{
		if(YVal-CCGlobal.g_SCRPULL_Y >0 || NPCType == -1)
			return;
		for(int SetCnt = 0; SetCnt < CCDEF.EVT_MAXNPC; SetCnt++)
		{
			if(c_EVTNPC[SetCnt].EVT.Valid == false)
			{
				c_EVTNPC[SetCnt].MakeEVENT(XVal,YVal,0);
				c_EVTNPC[SetCnt].EVT.Flag = NPCType;
				c_EVTNPC[SetCnt].EVT.Status = c_EVTNPC[SetCnt].EVT.Status | 0x2400;
				c_EVTNPC[SetCnt].m_Dire = NPC_DIRETBL[CCPUB.Random(2)];
				// Clears state left by the slot's previous occupant; m_LV = -1 makes NPCHExe pick
				// a speed and keeps ACCBARExe from drawing until its first 24-tick roll.
				c_EVTNPC[SetCnt].m_FRM = 0;
				c_EVTNPC[SetCnt].m_Angle = 0f;
				c_EVTNPC[SetCnt].m_XVal = 0;
				c_EVTNPC[SetCnt].m_YVal = 0;
				c_EVTNPC[SetCnt].m_DispX = 0;
				c_EVTNPC[SetCnt].m_DispY = 0;
				c_EVTNPC[SetCnt].m_LV = -1;
				// Called on the claimed slot, so that slot's EVT receives the tables and Attrib.
				c_EVTNPC[SetCnt].SetNPCType(NPCType);
				// Only enemies get a movement state here, with the side matching the random
				// m_Dire.
				if((NPCType & T_NPCFLAG) == T_NPCFLAG)
				{
					if(c_EVTNPC[SetCnt].m_Dire == CCDEF.LEFT)
						c_EVTNPC[SetCnt].SetEVTCtrl(NPC_NORMAL_L,9216);
					else
						c_EVTNPC[SetCnt].SetEVTCtrl(NPC_NORMAL_R,9216);
				}
				// Stops after one slot, so each call spawns at most one object.
				break;
			}
		}
	}

	/**
	 * Chooses the first row whose threshold exceeds g_SCRPULL_Y, or row 6 at the end. Example at
	 * 5000: row 0 fails 5000 < 2000 and 5000 < 5000, so Idx becomes 1; on row 1, 5000 < 8000 moves
	 * Idx to 2 and row 2 is used. At 1000 row 0 is used; from 20000 on, row 6.
	 */
	private int getNPCType()
	{
		int Idx = 0;
		for(;;)
		{
			if(CCGlobal.g_SCRPULL_Y < T_NPCTBL[Idx][0] || T_NPCTBL[Idx+1][0] == -1)
				break;
			if(CCGlobal.g_SCRPULL_Y < T_NPCTBL[Idx+1][0])
			{
				Idx++;
				break;
			}
			Idx++;
		}
		CCGlobal.g_Test2 = Idx;
		// Columns 1..6, so the threshold column is never returned.
		return T_NPCTBL[Idx][CCPUB.Random(6)+1];
	}
	/**
	 * Unlike getNPCType, uses the last row whose threshold is at or below g_SCRPULL_Y, with row 0
	 * below 2000. Example: 1500 stays on row 0; 2000 fails 2000 < 2000, then 2000 < 6000 stops on
	 * row 1; from 30000 the -1 terminator stops it on row 6.
	 */
	private int getPropType()
	{
		int Idx = 0;
		for(;;)
		{
			if(CCGlobal.g_SCRPULL_Y < Prop_TYPETBL[Idx+1][0] || Prop_TYPETBL[Idx+1][0] == -1)
			{
				break;
			}
			Idx++;
		}
		int PropType = Prop_TYPETBL[Idx][CCPUB.Random(PROP_NUM)+1];
		// So T_PROPC never spawns while CCSave.Booster_C_LV is 0.
		if(PropType == T_PROPC && CCSave.Booster_C_LV == 0)
			PropType = T_PROPB;
		return PropType;
	}
	/**
	 * Below the divide line returns a random cloud; at or above it returns a nebula only once
	 * g_CLOUD_SPACE has built up enough, else -1. The line is 21000, or 26000 when YVal is over
	 * 240.
	 */
	private int getCloudType(int YVal)
	{
		int DivideLine = 21000;
		if(YVal > 240)
			DivideLine += 5000;

		if(CCGlobal.g_SCRPULL_Y < DivideLine)
			return CLOUD_TYPETBL[0][CCPUB.Random(CLOUD_NUM)+1];
		else
		{
			// 12<<21 is 25,165,824; until |g_CLOUD_SPACE| reaches it no nebula spawns, and each
			// nebula resets the count to 0, so the next needs the same total again.
			if(Math.abs(CCGlobal.g_CLOUD_SPACE) < (12<<21))
				return -1;
			else
				CCGlobal.g_CLOUD_SPACE = 0;
			int Type = -1;
			// Rerolls until the type differs from the last nebula chosen, so none appears twice in
			// a row; each roll has at least a 3 in 4 chance to end the loop.
			do
			{
				Type = CLOUD_TYPETBL[1][CCPUB.Random(CLOUD_NUM)+1];
			}while(CCGlobal.g_CLOUD_TYPE == Type);

			CCGlobal.g_CLOUD_TYPE = Type;
			return CCGlobal.g_CLOUD_TYPE;
		}				
	}
	private void CloudRun()
	{
	
	}
	 
	 /**
	  * Static because the counter it feeds is global and shared by all slots; getCloudType reads
	  * it.
	  */
	 public static void setCoudMove(int SetOff)
	 {
		CCGlobal.g_CLOUD_SPACE += SetOff;
	 }
	/**
	 * Type behaviour runs first, then NPCPub applies the edge bounce or crash physics for the Ctrl
	 * state.
	 */
	private void NPCRun()
	{
		switch(EVT.Flag)
		{
		case T_NPCA:
			{
				NPCAExe();
				break;
			}
		case T_NPCB:
			{
				NPCBExe();
				break;
			}
		case T_NPCC:
			{
				NPCCExe();
				break;
			}
		case T_NPCD:
			{
				NPCDExe();
				break;
			}
		case T_NPCE:
			{
				NPCEExe();
				break;
			}
		case T_NPCF:
			{
				NPCFExe();
				break;
			}
		case T_NPCG:
			{
				NPCGExe();
				break;
			}
		case T_NPCH:
			{
				NPCHExe();
				break;
			}
		case T_ACCBAR_D:
		case T_ACCBAR_U:
			{
				ACCBARExe();
			break;
			}
		}
		NPCPub();
	}
	
	/**
	 * Draws only; NPCA sets no speed here, and in a crash state this method draws nothing.
	 */
	private void NPCAExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
			{
				CCEVTShow.AddAct(NPCABlaze_LTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib);
				break;
			}
		case NPC_NORMAL_R:
			{
				CCEVTShow.AddAct(NPCABlaze_RTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib);
				break;
			}
		}
	}
	/**
	 * Speed is half a whole unit (32768/65536). In crash states it draws one still frame and
	 * returns before the wing animation, leaving XInc to NPCCrash.
	 */
	private void NPCBExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
			{
				EVT.XInc = -32768;
				break;
			}
		case NPC_NORMAL_R:
			{
				EVT.XInc = 32768;
				break;
			}
		default:
			{
				CCEVTShow.AddAct(R.drawable.act_npcb02,m_DispX,m_DispY,EVT.Attrib+1);
				return;
			}
		}
		m_FRM = (CCGlobal.g_RunTime / 3) % 5;
		CCEVTShow.AddAct(NPCBWingTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib+1);
	}
	/**
	 * Like NPCA, but also sets XInc to 1.5 units (98304/65536), three times NPCB's.
	 */
	private void NPCCExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
			{
				EVT.XInc = -98304;
				CCEVTShow.AddAct(NPCCBlaze_LTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib);
				break;
			}
		case NPC_NORMAL_R:
			{
				EVT.XInc = 98304;
				CCEVTShow.AddAct(NPCCBlaze_RTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib);
				break;
			}
		}
	}
	/**
	 * Moves YVal directly by one unit per tick. m_Angle starts at 0, so YVal decreases until
	 * g_RunTime hits a multiple of 50, where the toggle sets it to 1; from then the direction
	 * flips every 50 ticks.
	 */
	private void NPCDExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
		case NPC_NORMAL_R:
			{
				if(m_Angle == 1)
					EVT.YVal += 65536;
				else
					EVT.YVal -= 65536;
				// The else pairs with the inner if: on every 50th tick 1 becomes 2 and any other
				// value becomes 1.
				if((CCGlobal.g_RunTime%50) == 0)
					if(m_Angle == 1)
						m_Angle = 2;
					else
						m_Angle = 1;

				m_FRM = (CCGlobal.g_RunTime / 4) % 3;
				CCEVTShow.AddAct(NPCDWingTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib+1);
				break;
			}
		default:
			{
				CCEVTShow.AddAct(R.drawable.act_npcd02,m_DispX,m_DispY,EVT.Attrib+1);
				break;
			}
		}
	}
	/**
	 * Sets YInc to -1 unit while not crashing; m_FRM keeps EVTRUN's two-frame value.
	 */
	private void NPCEExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
		case NPC_NORMAL_R:
			{
				EVT.YInc = -65536;
				CCEVTShow.AddAct(NPCEBlaze_LTBL[m_FRM],m_DispX,m_DispY,EVT.Attrib);
				break;
			}
		}
	}
	private void NPCFExe()
	{
	}
	/**
	 * m_Angle gains 1 per tick facing left and loses 1 facing right, so the two directions turn
	 * opposite ways, and an NPCPub bounce reverses the turn. Each tick adds cos × 2 units to XVal
	 * and sin × 2 units halved to YVal, making the path twice as wide as tall; the int cast comes
	 * before the /2.
	 */
	private void NPCGExe()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
		case NPC_NORMAL_R:
			{
				if(m_Dire == CCDEF.LEFT)
				{
					m_Angle += 1;
				}
				else
				{
					m_Angle -= 1;
				}
				double Radian = CCPUB.AngleToRadian(m_Angle);
				EVT.XVal += (int)(Math.cos(Radian)*2*65536);
				EVT.YVal += (int)(Math.sin(Radian)*2*65536)/2;
				break;
			}
		}
	}
	/**
	 * Picks a speed index on the first tick after spawn, then adds NPCHSpeed[m_LV] to YVal on
	 * every non-crash tick.
	 */
	private void NPCHExe()
	{
		if(m_LV == -1)
			m_LV = CCPUB.Random(3);
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
		case NPC_NORMAL_R:
			{
				EVT.XVal += 0;
				EVT.YVal += NPCHSpeed[m_LV];
				break;
			}
		}
	}
	/**
	 * Every 24th tick rerolls m_LV to 0..7; before the first reroll it is -1 and, like 0, matches
	 * no case, so nothing is drawn. Cases 1-3 draw one bolt row (+15, 0, -15), 4-6 two rows and 7
	 * all three, straight to the game canvas with Attrib+1 (2 for bars).
	 */
	private void ACCBARExe()
	{
		if((CCGlobal.g_RunTime %24 == 0))
			m_LV = CCPUB.Random(8);
		int FRM = (CCGlobal.g_RunTime/4) % 6;
		int SPD = EVT.Attrib+1;
		switch(m_LV)
		{
		case 1:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[2],SPD);
				break;
			}
		case 2:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[1],SPD);
				break;
			}
		case 3:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[0],SPD);
				break;
			}
		case 4:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[1],SPD);
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[2],SPD);
				break;
			}
		case 5:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[0],SPD);
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[1],SPD);
				break;
			}
		case 6:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[0],SPD);
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[2],SPD);
				break;
			}
		case 7:
			{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[0],SPD);
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[1],SPD);
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ElectACT[FRM],m_DispX,m_DispY+Elect_Y[2],SPD);
				break;
			}
		}
	}
	/**
	 * An enemy heading left that comes within 20 of CCCtrlMain.MAKEAREA_L turns right, and the
	 * mirror case at MAKEAREA_R; m_Dire changes with Ctrl so later crashes and NPCG turns follow.
	 * Crash states get NPCCrash each tick.
	 */
	private void NPCPub()
	{
		switch(EVT.Ctrl)
		{
		case NPC_NORMAL_L:
			{
				if(m_XVal < CCCtrlMain.MAKEAREA_L + 20)
				{
					SetEVTCtrl(NPC_NORMAL_R,0);
					m_Dire = CCDEF.RIGHT;
				}
				break;
			}
		case NPC_CRASHL_L:
		case NPC_CRASHL_R:
			{
				NPCCrash();
				break;
			}
		case NPC_NORMAL_R:
			{
				if(m_XVal > CCCtrlMain.MAKEAREA_R - 20)
				{
					SetEVTCtrl(NPC_NORMAL_L,0);
					m_Dire = CCDEF.LEFT;
				}
				break;
			}
		}
	
	}
	/**
	 * GRAVITY goes into YInc before the air resistance is worked out, so drag (coefficient 0.015)
	 * uses this tick's speed. XInc is adjusted through CCPUB.getOffset with 0 and GRAVITY.
	 */
	private void NPCCrash()
	{
		EVT.XInc += CCPUB.getOffset(EVT.XInc,0,GRAVITY);
		EVT.YInc += GRAVITY;
		int AirReg = CCAircraft.getAirResistance(EVT.YInc,0.015);
		EVT.YInc += CCPUB.getOffset(EVT.YInc, 0, AirReg);
	}

	/**
	 * Enters the crash state matching m_Dire, calling SetEVTCtrl only when not already in it. The
	 * velocity is replaced on every call by the given values divided by 20, truncated toward zero:
	 * XInc 100000 gives 5000.
	 */
	public void setNPCCrash(int XInc,int YInc)
	{
		if(m_Dire == CCDEF.LEFT)
		{
			if(EVT.Ctrl != NPC_CRASHL_L)
			{
				SetEVTCtrl(NPC_CRASHL_L,GRAVITY>>3);
			}
		}
		else
		{	
			if(EVT.Ctrl != NPC_CRASHL_R)
			{
				SetEVTCtrl(NPC_CRASHL_R,GRAVITY>>3);
			}
		}
		EVT.XInc = XInc/20;
		EVT.YInc = YInc/20;
	}


	private void PropRun()
	{

	}
}
