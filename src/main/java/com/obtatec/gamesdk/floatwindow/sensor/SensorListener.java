/*
 * Abstract shake detector for sensor events; subclasses supply onShake. Each reading is compared
 * with the one before it, and a large enough change in x, y and z within a short time triggers
 * onShake. Readings that come too far apart, or in the same millisecond, only reset the baseline.
 */
package com.obtatec.gamesdk.floatwindow.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorListener implements SensorEventListener {
    public abstract void onShake();

    private static final long TIME_MAX_INTERVAL = 100;
    // For the summed deltas: what 200 caught on the multiplied ones for a swing along all three
    // axes at SENSOR_DELAY_UI's 60 ms (deltas of 5 each).
    private static final double MIN_SPEED = 13;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    /**
     * Starts at 0, so the first event's interval exceeds the limit and only stores a baseline.
     */
    private long mLastTime;

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = Math.abs(currentTime - mLastTime);

        // A gap over 100 ms is too stale to compare with, and a gap of 0 would divide by zero in
        // getSpeed.
        if (TIME_MAX_INTERVAL < timeInterval || 0 == timeInterval) {
            refreshStatus(event);
            return;
        }

        // Example: deltas of 5 on each axis over 60 ms give sqrt(75) ≈ 8.66, then /60×100 ≈ 14.4,
        // cast to 14 > 13, so it fires. Deltas of 4 give about 11.5, cast to 11, so it does not
        // fire.
        int speed = (int) getSpeed(event, timeInterval);
        if (speed > MIN_SPEED) {
            onShake();
        }

        // The baseline moves after every reading, so onShake can fire on each sample while shaking
        // continues.
        refreshStatus(event);
    }

    private double getSpeed(SensorEvent event, long timeInterval) {
        float currentX = event.values[SensorManager.DATA_X];
        float currentY = event.values[SensorManager.DATA_Y];
        float currentZ = event.values[SensorManager.DATA_Z];

        double distance = Math.sqrt(Math.pow(Math.abs(currentX - mLastX), 2)
                + Math.pow(Math.abs(currentY - mLastY), 2)
                + Math.pow(Math.abs(currentZ - mLastZ), 2));
        // Change per millisecond scaled by 100, which is change per 100 ms.
        return distance / timeInterval * 100;
    }

    private void refreshStatus(SensorEvent event) {
        mLastX = event.values[SensorManager.DATA_X];
        mLastY = event.values[SensorManager.DATA_Y];
        mLastZ = event.values[SensorManager.DATA_Z];
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor accuracy, int type) {
    }

}
