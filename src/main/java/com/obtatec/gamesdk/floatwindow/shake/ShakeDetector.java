package com.obtatec.gamesdk.floatwindow.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Subclasses get onShake when two accelerometer readings at most 100 ms apart show a change above
 * MIN_SPEED.
 */
public abstract class ShakeDetector implements SensorEventListener {

    /**
     * For the summed deltas. 13 keeps what the old threshold of 200 caught on the multiplied ones
     * for a swing along all three axes at SENSOR_DELAY_UI's 60 ms: deltas of 5 each.
     */
    private static final double MIN_SPEED = 13;
    private static final long TIME_MAX_INTERVAL = 100;

    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private long mLastTime;

    public abstract void onShake();

    /**
     * Sums the squared per-axis deltas and takes the root. Example: deltas
     * 2, 3, 4 give sqrt(4+9+16) ≈ 5.39; over 50 ms that is 5.39 / 50 * 100 ≈ 10.8.
     */
    private double getSpeed(SensorEvent event, long deltaT) {
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];

        double deltaX = Math.abs(x - mLastX);
        double deltaY = Math.abs(y - mLastY);
        double deltaZ = Math.abs(z - mLastZ);

        double sumOfSquares = Math.pow(deltaX, 2) + Math.pow(deltaY, 2) + Math.pow(deltaZ, 2);
        double distance = Math.sqrt(sumOfSquares);

        return distance / deltaT * 100;
    }

    private void refreshStatus(SensorEvent event) {
        mLastX = event.values[SensorManager.DATA_X];
        mLastY = event.values[SensorManager.DATA_Y];
        mLastZ = event.values[SensorManager.DATA_Z];
        mLastTime = System.currentTimeMillis();
    }

    public void onSensorChanged(SensorEvent event) {
        // abs keeps a clock step backwards from giving a negative gap.
        long deltaT = Math.abs(System.currentTimeMillis() - mLastTime);
        // A zero gap is skipped to avoid dividing by zero. On the first event mLastTime is 0, so
        // the gap is large and only a baseline is stored.
        if (TIME_MAX_INTERVAL >= deltaT && 0 != deltaT) {
            int speed = (int) getSpeed(event, deltaT);
            if (speed > MIN_SPEED) {
                onShake();
            }
            refreshStatus(event);
        } else {
            refreshStatus(event);
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
