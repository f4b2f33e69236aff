/*
 * Turns accelerometer readings into shake events sent to Native.Shook. The constructor looks up
 * the sensor service and the default accelerometer, onResume attaches this listener through
 * register and onPause detaches it, and onSensorChanged keeps a decaying sum of changes in
 * acceleration magnitude across calls. If either lookup fails, register returns false, supported
 * reports it, and no events arrive.
 */
package com.garnolia.jumbline2.lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeListener implements SensorEventListener {
    public static final String TAG = "Jumbline2";
    
        private SensorManager sm;
        private Sensor accelerometer;
        /**
         * Filter state: both magnitudes start at standard gravity, so the first reading from a
         * device at rest gives a change near zero; lastShake holds the timestamp of the last
         * reported shake.
         */
        private float accel = 0.0f;
        private float accelCurrent = SensorManager.GRAVITY_EARTH;
        private float accelLast = SensorManager.GRAVITY_EARTH;
        private long lastShake = 0;

        
        public ShakeListener(Context c) {
            super();

            sm = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) {
            	Log.i(TAG, "Could not load SensorManager");
            } else {
                accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer == null) {
                	Log.i(TAG, "Could not load Accelerometer");
                }
            }
        }
        
        public void onPause() {
            if ((sm != null) && (accelerometer != null)) {
                sm.unregisterListener(this);
            }
        }
        
        public void onResume() {
            if (!register()) {
            	Log.i(TAG, "Could not register ShakeListener as an accelerometer listener");
            }
        }

        
        public boolean register() {
            if ((sm != null) && (accelerometer != null)) {
                return sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            
            return false;
        }
        
        public boolean supported() {
            return ((sm != null) && (accelerometer != null));
        }
        
      
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // irrelevant for this status
        }

        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            
            accelLast = accelCurrent;
            accelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
            
            // low-pass filtered change in acceleration magnitude
            float delta = accelCurrent - accelLast;
            // Each step keeps 90% of the old sum. Example: at rest the magnitude is 9.81, so a
            // reading of 12.0 gives delta 2.19 and accel 2.19, which is above 1.5; if the next
            // reading is again 12.0, accel decays to 1.97.
            accel = accel * 0.9f + delta;
            
            float threshold = 1.5f;
            // 250 ms in nanoseconds, the unit of SensorEvent.timestamp, so at most one shake is
            // reported per quarter second.
            long minShakeInterval = 250000000;
            long spentSinceLastShake = event.timestamp - lastShake;
            if (Math.abs(accel) > threshold && spentSinceLastShake > minShakeInterval) {
            	   lastShake = event.timestamp;
                   Native.Shook();
            }
        }
    }
