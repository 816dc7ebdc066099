/*
 * A static wrapper around the Android vibrator with a global on/off switch. The service is fetched
 * on first use from the activity held by C_OPhoneApp.cLib, so cLib must be set before any
 * vibration. After disable, both vibrate methods do nothing.
 */
package com.games.RobotAdventure.Function;

import android.content.Context;

import com.games.RobotAdventure.C_OPhoneApp;

public class Vibrator {

	protected static android.os.Vibrator vibrator;
	protected static boolean enabled = true;
	
    public static void enable() {
            enabled = true;
    }

    public static void disable() {
            enabled = false;
    }

    private static void prepareVibrator() {
            if(vibrator==null) {
                    vibrator = (android.os.Vibrator) C_OPhoneApp.cLib.GetActivity().getSystemService(Context.VIBRATOR_SERVICE);
            }
    }

    public static void vibrate(long time) {
            if(enabled){
                    prepareVibrator();
                    vibrator.vibrate(time);
            }
    }

    /**
     * As with android.os.Vibrator, repeat is the pattern index to loop from, or -1 to play once.
     */
    public static void vibrate(long[] pattern, int repeat) {
            if(enabled){
                    prepareVibrator();
                    vibrator.vibrate(pattern, repeat);
            }
    }
}
