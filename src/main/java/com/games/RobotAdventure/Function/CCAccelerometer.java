/*
 * Copies each accelerometer reading into the shared CCGlobal fields, leaving the latest tilt there
 * for other code to read. Readings arrive at the game rate only between enable and disable. The
 * sensor is looked up once, in the constructor, so it must exist before this object is built.
 */
package com.games.RobotAdventure.Function;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.games.RobotAdventure.Data.CCGlobal;

//重力感应控制
public class CCAccelerometer implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor accelerometer;

	public CCAccelerometer(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void enable() {
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disable() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Android puts the acceleration along the device's x, y and z axes, gravity included, in
		// indices 0 to 2.
		CCGlobal.accelerometer_x = event.values[0];
		CCGlobal.accelerometer_y = event.values[1];
		CCGlobal.accelerometer_z = event.values[2];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
