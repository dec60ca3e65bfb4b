package com.obtatec.gamesdk.floatwindow.shake;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shaking the phone (what shows a hidden float again): a fast swing counts, holding still does not. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private int shakes;
    private final ShakeDetector detector = new ShakeDetector() {
        @Override
        public void onShake() {
            shakes++;
        }
    };

    @Test
    public void aFastSwingIsAShakeAndStillnessIsNot() throws Exception {
        detector.onSensorChanged(event(0f, 0f, 9.8f));
        Thread.sleep(20);
        detector.onSensorChanged(event(0f, 0f, 9.8f));
        assertEquals(0, shakes);
        Thread.sleep(20);
        detector.onSensorChanged(event(30f, -30f, 30f));
        assertEquals(1, shakes);
    }

    @Test
    public void aSwingAlongOneAxisIsAShake() throws Exception {
        detector.onSensorChanged(event(0f, 0f, 9.8f));
        Thread.sleep(20);
        detector.onSensorChanged(event(30f, 0f, 9.8f));
        assertEquals(1, shakes);
    }

    private static SensorEvent event(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).setTimestamp(System.nanoTime()).build();
    }
}
