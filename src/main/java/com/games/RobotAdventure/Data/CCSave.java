/*
 * Keeps the player's saved progress in static fields and moves it to and from the file Robot00.ini
 * through one 754-byte buffer. LoadData fills Buff from the file and decodes it with LoadBuff; if
 * the file cannot be opened, it resets every field with InitData and writes a fresh file. On both
 * paths it then sets CCGlobal.g_IsSave. UpdataData encodes the fields back with SaveBuff and
 * writes them, so it must run after LoadData. RecoredArms adds or updates rows of ArmsRecordBuff
 * keyed by DayCount, and the getters read those rows back.
 */
package com.games.RobotAdventure.Data;

import com.games.RobotAdventure.C_OPhoneApp;
import com.games.RobotAdventure.Function.CCPUB;

import oms.GameEngine.DataAccess;

public class CCSave{
	private static final int GAMEVERSIONNUM = 1000;
	/**
	 * A loaded file must carry this exact value as its second int, or UpdataData never writes the
	 * file back; InitData sets it.
	 */
	private static final int SAVEFLAG_VAL = 43690;

	private static final int AR_DAY = 0;
	private static final int AR_HAT = 1;
	private static final int AR_ENGINE = 2;
	private static final int AR_BOOSTER = 3;
	private static final int AR_SHELL = 4;

	public static int GameVersion = GAMEVERSIONNUM;
	public static int SaveFlag = 0;
	public static boolean SoundStatus = true;
	public static boolean MusicStatus = true;
	public static boolean ShakeStatus = true;
	
	//////////////////////////////////////////////////////////////////////////
	//   Save Data                                                          //
	//////////////////////////////////////////////////////////////////////////
	public static final int GAMEVERSION   = 1; // Int
	public static final int SAVEFLAG   = 1; // Int

	public static final int COINNUM   = 1; // Int
	public static final int CONTROLTYPE   = 1; // Int
	
	public static final int HAT_LV   = 1; // Int
	public static final int ENGINE_LV   = 1; // Int
	public static final int BOOSTER_LV   = 1; // Int
	public static final int SHELL_LV   = 1; // Int
	
	public static final int FUELTANK_LV   = 1; // Int
	public static final int FUEL_C_LV   = 1; // Int
	public static final int BOOSTER_C_LV   = 1; // Int
	
	public static final int AIRRESISTANCE_LV   = 1; // Int
	public static final int CONTROL_LV   = 1; // Int
	
	public static final int LIFE_LV   = 1; // Int
	public static final int WIND_LV   = 1; // Int
	
	public static final int RATE_LV   = 1; // Int
	public static final int VIPCARD_LV   = 1; // Int
	
	public static final int HAT_Q   = 1; // Int
	public static final int ENGINE_Q   = 1; // Int
	public static final int BOOSTER_Q   = 1; // Int
	public static final int SHELL_Q   = 1; // Int
	
	public static final int RATEFLAG   = 1; // Int
	
	public static final int DAYCOUNT   = 1; // Int
	
	public static final int BESTHEIGHT          = 1;
    public static final int BESTDIAMONDPRISE    = 1;
    public static final int BESTDURATION        = 1;
    public static final int BESTTASKPRISE       = 1;
    
    public static final int ARMSRECORED_IDX   = 1; // Int
    public static final int ARMSRECOREDFlag  = 1;
    
    public static final int TASKPAGE   = 1; // Int
    
    public static final int MUSICSTATUS  = 1;
    public static final int SOUNDSTATUS  = 1;
	public static final int SHAKESTATUS  = 1;

	/**
	 * ArmsRecordBuff has 29 rows of 5 ints. Column 0 holds the day, columns 1 to 3 the hat, engine
	 * and booster levels, and column 4 the shell level, as the getRecord methods read them.
	 * TaskRecordBuff holds 9 pages of 6 flags.
	 */
	public static final int ARMSRECORD_R   = 29; // Int
    public static final int ARMSRECORD_C   = 5; // Int
    public static final int TASKRECORD_R   = 9; // Int
    public static final int TASKRECORD_C   = 6; // Int
    	
	/**
	 * Must equal the byte count SaveBuff writes: 8 for version and flag, 3 status bytes, 54 task
	 * flags, 580 bytes of arms records, 1 flag byte, then 27 ints (108 bytes), giving 754.
	 */
	public static final int USER_SIZE   = 754;
	
	public static int CoinNum   = 0; // Int
	public static int ControlType   = 0; // Int
	
	public static int Hat_LV   = 0; // Int
	public static int Engine_LV   = 0; // Int
	public static int Booster_LV   = 0; // Int
	public static int Shell_LV   = 0; // Int
	
	public static int FuelTank_LV   = 0; // Int
	public static int Fuel_C_LV   = 0; // Int
	public static int Booster_C_LV   = 0; // Int
	
	public static int AirResistance_LV   = 0; // Int
	public static int Control_LV   = 0; // Int
	
	public static int Life_LV   = 0; // Int
	public static int Wind_LV   = 0; // Int
	
	public static int Rate_LV   = 0; // Int
	public static int VIPCard_LV   = 0; // Int
	
	public static int Hat_Q   = 0; // Int
	public static int Engine_Q   = 0; // Int
	public static int Booster_Q   = 0; // Int
	public static int Shell_Q   = 0; // Int
	
	public static int RateFlag   = 0; // Int
	public static final int RATE_WAIT      = 0;
	  public static final int RATE_LATER     = 2;
	  public static final int RATE_NOSHOW    = 3;
	  public static final int RATE_RATE    = 1;
	
public static final int CTRL_TOUCH   = 0; 
public static final int CTRL_TILT   = 1; // Int
public static int DayCount   = 0; // Int

public static int BestHeight   = 0; // Int
public static int BestDiamondPrise   = 0; // Int
public static int BestDuration   = 0; // Int
public static int BestTaskPrise   = 0; // Int

public static int ArmsRecord_Idx   = 0; // Int
public static boolean ArmsRecord_Flag = false;

public static int TaskPage   = 0; // Int

public static boolean [][] TaskRecordBuff  = new boolean[TASKRECORD_R][TASKRECORD_C];
public static int [][] ArmsRecordBuff  = new int[ARMSRECORD_R][ARMSRECORD_C];
    
private final static byte Buff[] = new byte[USER_SIZE];
/**
 * Shared cursor into Buff. SaveBuff and LoadBuff reset it to 0, and each int or boolean moves it
 * on by 4 or 1.
 */
private static int BuffIdx;
private static final String FILENAME = "Robot00.ini";

public static void LoadData()
{
	DataAccess UserData = new DataAccess();
    if (UserData.OpenInputFile(C_OPhoneApp.cLib.getMContext(), FILENAME))             
    {
    	UserData.read(Buff);
    	// Zero the tail before decoding, so a short file gives 0 for the missing trailing fields
    	// instead of leftovers from an earlier SaveBuff.
    	checkInputFileSize(UserData.inputFileLen);        	
    	LoadBuff();      	   	
        UserData.CloseInputFile();               	
    }
    else
    {//初始化工作   
    	
    	ResetData();         	  
    }
    CCGlobal.g_IsSave = true;
}

public static void checkInputFileSize(int CurFileSize){
	int BuffUseSize = USER_SIZE;
    // Only a file shorter than 754 bytes changes anything. A 734-byte file has bytes 734 to 753
    // set to 0, so CoinNum, RateFlag, TaskPage, DayCount and ControlType load as 0. A longer file
    // skips the loop.
    if (CurFileSize != BuffUseSize){
    	for (int i = CurFileSize; i < BuffUseSize; i++){
    		Buff[i] = 0;
        }
    }
}

public static void ResetData(){
	InitData();
	// Encode the defaults first so the file written below holds them; if the file cannot be
	// opened, the fields keep their defaults but nothing is stored.
	SaveBuff(); 
	DataAccess UserData = new DataAccess();
    if (UserData.OpenOutFile(C_OPhoneApp.cLib.getMContext(), FILENAME))
    {//如果可写
    	UserData.write(Buff);
        UserData.CloseOutputFile();
    }      
}

public static void InitData(){
	GameVersion = GAMEVERSIONNUM;
	SaveFlag = SAVEFLAG_VAL;
	SoundStatus = true;
	MusicStatus = true;
	ShakeStatus = true;
	for (int i = 0; i < TASKRECORD_R; i++)
    {
        for (int j = 0; j < TASKRECORD_C; j++)
        {
            TaskRecordBuff[i][j] = false;
        }
    }
	
	for (int i = 0; i < ARMSRECORD_R; i++)
    {
        for (int j = 0; j < ARMSRECORD_C; j++)
        {
            ArmsRecordBuff[i][j] = 0;
        }
    }
	
	ArmsRecord_Flag = false;
	ArmsRecord_Idx = 0;
	
	BestHeight = 0;
	BestDiamondPrise = 0;
	BestDuration = 0;
	BestTaskPrise = 0;
	
	Hat_LV = 0;
	// Engine starts at level 1 while every other level starts at 0, and DayCount starts at 1.
	// RateFlag 0 is RATE_WAIT, and ControlType is touch.
	Engine_LV = 1;
	Booster_LV = 0;
	Shell_LV = 0;
	
	FuelTank_LV = 0;
	Fuel_C_LV = 0;
	Booster_C_LV = 0;
	AirResistance_LV = 0;
	Control_LV = 0;
	Life_LV = 0;
	Wind_LV = 0;
	
	Rate_LV = 0;
	VIPCard_LV = 0;
	
	Hat_Q = 0;
	Engine_Q = 0;
	Booster_Q = 0;
	Shell_Q = 0;
	
	CoinNum  = 0;
	RateFlag  = 0;
	
	TaskPage = 0;
	
	DayCount = 1;
	ControlType = CTRL_TOUCH;
}

public static void UpdataData(){	
    if (CCGlobal.g_IsSave){
    	// Buff is re-encoded on every call, but the file is written only while SaveFlag holds
    	// SAVEFLAG_VAL; a file loaded with any other flag is never overwritten.
    	SaveBuff();

    	if (SaveFlag == SAVEFLAG_VAL){
    		DataAccess UserData = new DataAccess();
    		if (UserData.OpenOutFile(C_OPhoneApp.cLib.getMContext(), FILENAME)){
    			UserData.write(Buff);
    			UserData.CloseOutputFile();
    		}
    	}    	
    }
}
private static void SaveBuff()
{
	// Field order here must match LoadBuff byte for byte. Adding, removing or reordering a field
	// means changing both methods and USER_SIZE, or every later field loads from the wrong offset.
	BuffIdx = 0;
	
	SaveInt(GameVersion);
	SaveInt(SaveFlag);
	SaveBln(SoundStatus);
	SaveBln(MusicStatus);
	SaveBln(ShakeStatus);
	for (int i = 0; i < TASKRECORD_R; i++)
    {
        for (int j = 0; j < TASKRECORD_C; j++)
        {
        	SaveBln(TaskRecordBuff[i][j]);
        }
    }
	
	for (int i = 0; i < ARMSRECORD_R; i++)
    {
        for (int j = 0; j < ARMSRECORD_C; j++)
        {
        	SaveInt(ArmsRecordBuff[i][j]);
        }
    }
	
	SaveBln(ArmsRecord_Flag);
	SaveInt(ArmsRecord_Idx);
	
	SaveInt(BestHeight);
	SaveInt(BestDiamondPrise);
	SaveInt(BestDuration);
	SaveInt(BestTaskPrise);
	
	SaveInt(Hat_LV);
	SaveInt(Engine_LV);
	SaveInt(Booster_LV);
	SaveInt(Shell_LV);
	
	SaveInt(FuelTank_LV);
	SaveInt(Fuel_C_LV);
	SaveInt(Booster_C_LV);
	SaveInt(AirResistance_LV);
	SaveInt(Control_LV);
	SaveInt(Life_LV);
	SaveInt(Wind_LV);
	
	SaveInt(Rate_LV);
	SaveInt(VIPCard_LV);
	
	SaveInt(Hat_Q);
	SaveInt(Engine_Q);
	SaveInt(Booster_Q);
	SaveInt(Shell_Q);
	
	SaveInt(CoinNum);
	SaveInt(RateFlag);
	SaveInt(TaskPage);
	SaveInt(DayCount);
	SaveInt(ControlType);
}

private static void LoadBuff()
{
	BuffIdx = 0;
	GameVersion  = LoadInt();	SaveFlag  = LoadInt();
	SoundStatus  = LoadBln();	MusicStatus  = LoadBln();ShakeStatus  = LoadBln();
	for (int i = 0; i < TASKRECORD_R; i++)
    {
        for (int j = 0; j < TASKRECORD_C; j++)
        {
        	TaskRecordBuff[i][j]= LoadBln();
        }
    }
	
	for (int i = 0; i < ARMSRECORD_R; i++)
    {
        for (int j = 0; j < ARMSRECORD_C; j++)
        {
        	ArmsRecordBuff[i][j]= LoadInt();
        }
    }
	
	ArmsRecord_Flag  = LoadBln();ArmsRecord_Idx = LoadInt();
	BestHeight = LoadInt();BestDiamondPrise = LoadInt();
	BestDuration = LoadInt();BestTaskPrise = LoadInt();
	Hat_LV = LoadInt();Engine_LV = LoadInt();
	Booster_LV = LoadInt();Shell_LV = LoadInt();
	FuelTank_LV = LoadInt();Fuel_C_LV = LoadInt();
	Booster_C_LV = LoadInt();AirResistance_LV = LoadInt();
	Control_LV = LoadInt();Life_LV = LoadInt();
	Wind_LV = LoadInt();Rate_LV = LoadInt();VIPCard_LV = LoadInt();
	
	Hat_Q = LoadInt();Engine_Q = LoadInt();
	Booster_Q = LoadInt();Shell_Q = LoadInt();
	CoinNum  = LoadInt();RateFlag  = LoadInt();
	
	TaskPage = LoadInt();
	
	DayCount = LoadInt();
	ControlType = LoadInt();

	// Decoding also applies the loaded sound and music switches to the media manager, and turns on
	// the accelerometer when tilt control was saved.
	C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(SoundStatus);
	C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(MusicStatus);
	
	if (ControlType == CTRL_TILT){
		CCPUB.enableAccelerometer();
	}

}

private static void SaveInt(int Data)
{
	// Little-endian, low byte first: 1000 (0x03E8) is stored as 0xE8, 0x03, 0x00, 0x00.
	Buff[BuffIdx++] = (byte)( Data & 0xFF);
	Buff[BuffIdx++] = (byte)((Data>>8) & 0xFF);
	Buff[BuffIdx++] = (byte)(( Data>>16 ) & 0xFF);
	Buff[BuffIdx++] = (byte)((Data>>24) & 0xFF);
}
private static void SaveBln(boolean Data)

{
	if (Data)
	{
		Buff[BuffIdx++] = 1;
	}
	else
	{
		Buff[BuffIdx++] = 0; 			
	}
}

private static int LoadInt(){
	byte temp0; byte temp1; byte temp2; byte temp3;
	temp0 = Buff[BuffIdx++]; temp1 = Buff[BuffIdx++]; temp2 = Buff[BuffIdx++]; temp3 = Buff[BuffIdx++];
	// Each byte is masked with 0xFF because Java bytes are signed. Without the mask, 0xE8 would
	// read as -24 and its sign bits would overwrite the higher bytes; with it, 0xE8, 0x03, 0, 0
	// gives back 1000.
	return (temp0&0xFF) | ((temp1&0xFF)<<8) | ((temp2&0xFF)<<16) | ((temp3&0xFF)<<24);
} 

private static boolean LoadBln()
{
	boolean Data;
	// Only a byte of exactly 1 reads as true; 0, zero padding or any other value reads as false.
	if (Buff[BuffIdx++] == 1)
	{
		Data = true;
	}			
	else
	{
		Data = false;
	}			
	return Data;
}

// Save Info
public static void UpDataRateFlag(int Flag)
{
	RateFlag = Flag;
}

public static void UpDataTaskRecord(boolean Data, int page, int row){
	// page must be 0 to 8 and row 0 to 5, or the array access throws.
	TaskRecordBuff[page][row] = Data;
}

public static boolean getTaskRecord(int page, int row)
{
	return TaskRecordBuff[page][row];
}

public static void RecoredArms()
{
    int HatLV = Hat_LV, EngineLV = Engine_LV, BoosterLV = Booster_LV, ShellLV = Shell_LV;

    // A nonzero _Q count records that part as level 6 instead of its real level; for example,
    // Hat_LV 2 with Hat_Q 1 records hat 6.
    if (Hat_Q != 0) HatLV = 6;
    if (Engine_Q != 0) EngineLV = 6;
    if (Booster_Q != 0) BoosterLV = 6;
    if (Shell_Q != 0) ShellLV = 6;

    // The shell record goes first. A row it appends has column 4 set, so the backward scan in
    // UpDataRecord2 passes over it.
    UpDataRecord1( ShellLV );
    UpDataRecord2( HatLV, EngineLV, BoosterLV );
}

private static void UpDataRecord1(final int ShellLV)
{
    // A shell level of 0 records nothing. Otherwise the loop walks back to the newest row with a
    // nonzero shell: the same level stops, a row from today is overwritten, and an older row ends
    // the search so a new row is appended. For example, with a newest shell row of day 3, level 2
    // and ShellLV 4, DayCount 3 updates that row, while DayCount 4 appends day 4, level 4.
    if (ShellLV != 0)
    {
    	for (int i = ArmsRecord_Idx; i != 0; i--)
        {
            if (ArmsRecordBuff[i - 1][4] != 0)
            {
                if (ArmsRecordBuff[i - 1][4] == ShellLV) return;
                if (ArmsRecordBuff[i - 1][0] == DayCount)
                {
                	ArmsRecordBuff[i - 1][4] = ShellLV;
                	ArmsRecord_Flag = true;
                	return;
                }
                break;
            }
        }
        // Once all 29 rows are used, new records are dropped and ArmsRecord_Flag stays unchanged.
        if (ArmsRecord_Idx < ARMSRECORD_R)
        {
        	ArmsRecordBuff[ArmsRecord_Idx][0] = DayCount;
        	ArmsRecordBuff[ArmsRecord_Idx][4] = ShellLV;
        	ArmsRecord_Idx++;
        	ArmsRecord_Flag = true;
        }
        return;
    }
}
private static void UpDataRecord2(final int HatLV, final int EngineLV, final int BoosterLV)
{
	// Same rule as UpDataRecord1, but for rows whose shell column is 0, comparing all three
	// levels; an all-zero triple is still recorded. After InitData, with no rows and no _Q counts,
	// the first RecoredArms call appends [1, 0, 1, 0, 0].
	for (int i = ArmsRecord_Idx; i != 0; i--)
    {
        if (ArmsRecordBuff[i - 1][4] == 0)
        {
            if (ArmsRecordBuff[i - 1][1] == HatLV && ArmsRecordBuff[i - 1][2] == EngineLV && ArmsRecordBuff[i - 1][3] == BoosterLV) return;
            if (ArmsRecordBuff[i - 1][0] == DayCount)
            {
            	ArmsRecordBuff[i - 1][1] = HatLV;
            	ArmsRecordBuff[i - 1][2] = EngineLV;
            	ArmsRecordBuff[i - 1][3] = BoosterLV;
            	ArmsRecord_Flag = true;
            	return;
            }
            break;
        }
    }
	if (ArmsRecord_Idx < ARMSRECORD_R)
	{
		ArmsRecordBuff[ArmsRecord_Idx][0] = DayCount;
		ArmsRecordBuff[ArmsRecord_Idx][1] = HatLV;
		ArmsRecordBuff[ArmsRecord_Idx][2] = EngineLV;
		ArmsRecordBuff[ArmsRecord_Idx][3] = BoosterLV;
		ArmsRecord_Idx++;
		ArmsRecord_Flag = true;
	}
}

public static int getRecordDay(int Idx)
{
	// Idx must be below ArmsRecord_Idx to read a filled row; rows past it hold their last stored
	// values, 0 after InitData, and any Idx outside 0 to 28 throws.
	return ArmsRecordBuff[Idx][0];
}

public static int getRecordHat(int Idx)
{
	return ArmsRecordBuff[Idx][1];
}

public static int getRecordEngine(int Idx)
{
	return ArmsRecordBuff[Idx][2];
}

public static int getRecordBooster(int Idx)
{
	return ArmsRecordBuff[Idx][3];
}

public static int getRecordShell(int Idx)
{
	return ArmsRecordBuff[Idx][4];
}
}
