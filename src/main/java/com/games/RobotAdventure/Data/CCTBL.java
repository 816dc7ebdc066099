/*
 * Holds constant tables of drawable resource ids: four ten-entry tables, a larger test table, an
 * all-zero action table, and four tables that pair a drawable with a count. The six rows of
 * EVTNULLACT are one shared array of 60 zeros, so writing any element through one row changes
 * every row.
 */
package com.games.RobotAdventure.Data;

import com.games.RobotAdventure.R;

public class CCTBL {
	/**
	 * NUMATBL through NUMDTBL each hold ten drawable ids, so any index outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[]	NUMATBL  =	{
		R.drawable.act_num00,
		R.drawable.act_num01,
		R.drawable.act_num02,
		R.drawable.act_num03,
		R.drawable.act_num04,
		R.drawable.act_num05,
		R.drawable.act_num06,
		R.drawable.act_num07,
		R.drawable.act_num08,
		R.drawable.act_num09,
	};

	public static final int[]	NUMBTBL  =	{
		R.drawable.act_num0a,
		R.drawable.act_num0b,
		R.drawable.act_num0c,
		R.drawable.act_num0d,
		R.drawable.act_num0e,
		R.drawable.act_num0f,
		R.drawable.act_num10,
		R.drawable.act_num11,
		R.drawable.act_num12,
		R.drawable.act_num13,
	};

	public static final int[]	NUMCTBL  =	{
		R.drawable.act_num14,
		R.drawable.act_num15,
		R.drawable.act_num16,
		R.drawable.act_num17,
		R.drawable.act_num18,
		R.drawable.act_num19,
		R.drawable.act_num1a,
		R.drawable.act_num1b,
		R.drawable.act_num1c,
		R.drawable.act_num1d,
	};

	public static final int[]	NUMDTBL  =	{
		R.drawable.act_num1e,
		R.drawable.act_num1f,
		R.drawable.act_num20,
		R.drawable.act_num21,
		R.drawable.act_num22,
		R.drawable.act_num23,
		R.drawable.act_num24,
		R.drawable.act_num25,
		R.drawable.act_num26,
		R.drawable.act_num27,
	};

	/**
	 * Holds 17 drawable ids, so valid indexes run from 0 to 16.
	 */
	public static final int[]	TESTNUMTBL  =	{
		R.drawable.act_num_t00,
		R.drawable.act_num_t01,
		R.drawable.act_num_t02,
		R.drawable.act_num_t03,
		R.drawable.act_num_t04,
		R.drawable.act_num_t05,
		R.drawable.act_num_t06,
		R.drawable.act_num_t07,
		R.drawable.act_num_t08,
		R.drawable.act_num_t09,
		R.drawable.act_num_t0a,
		R.drawable.act_num_t0b,
		R.drawable.act_num_t0c,
		R.drawable.act_num_t0d,
		R.drawable.act_num_t0e,
		R.drawable.act_num_t0f,
		R.drawable.act_num_t11,
	};

	//	延續消失（無延續動畫）
	private final static int EVTNULL00ACT[] = {
		 0,0,0,0,0,0,0,0,0,0,
		 0,0,0,0,0,0,0,0,0,0,
		 0,0,0,0,0,0,0,0,0,0,
		 0,0,0,0,0,0,0,0,0,0,
		 0,0,0,0,0,0,0,0,0,0,
		 0,0,0,0,0,0,0,0,0,0,
	};

	//	延續消失（無延續動畫）
	public final static int[][] EVTNULLACT = {
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
	};

	/**
	 * Each row pairs a drawable id with a count, and the counts halve from 16 down to 1. A closing
	 * row set to 0xFFFF in both columns, a value no other row uses, ends the table.
	 */
	public final static int BAR_AACTTBL[][] = {
		{R.drawable.act_infoa0a,16},	//	１６０環
		{R.drawable.act_infoa09,8},	//	　８０環
		{R.drawable.act_infoa08,4},	//	　４０環
		{R.drawable.act_infoa07,2},	//	　２０環
		{R.drawable.act_infoa06,1},	//	　１０環
		{0xFFFF,0xFFFF},
	};

	/**
	 * Uses the same layout as BAR_AACTTBL with a different set of drawables; keep the 16, 8, 4, 2,
	 * 1 order and the closing 0xFFFF row when editing.
	 */
	public final static int BAR_BACTTBL[][] = {
		{R.drawable.act_infoa05, 16 },		//	１６０環
		{R.drawable.act_infoa04,  8 },		//	　８０環
		{R.drawable.act_infoa03,  4 },		//	　４０環
		{R.drawable.act_infoa02,  2 },		//	　２０環
		{R.drawable.act_infoa01,  1 },		//	　１０環
		{0xFFFF,0xFFFF},
	};

	/**
	 * Uses the same row layout and closing row as BAR_AACTTBL.
	 */
	public final static int BAR_CACTTBL[][] = {
		{R.drawable.act_infoa14,16},	//	１６０環
		{R.drawable.act_infoa13,8},	//	　８０環
		{R.drawable.act_infoa12,4},	//	　４０環
		{R.drawable.act_infoa11,2},	//	　２０環
		{R.drawable.act_infoa10,1},	//	　１０環
		{0xFFFF,0xFFFF},
	};

	/**
	 * Uses the same row layout and closing row as BAR_AACTTBL.
	 */
	public final static int BAR_DACTTBL[][] = {
		{R.drawable.act_infoa0f,16},	//	１６０環
		{R.drawable.act_infoa0e,8},	//	　８０環
		{R.drawable.act_infoa0d,4},	//	　４０環
		{R.drawable.act_infoa0c,2},	//	　２０環
		{R.drawable.act_infoa0b,1},	//	　１０環
		{0xFFFF,0xFFFF},
	};
}
