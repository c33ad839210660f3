/*
 * Reads the magnetometer and sends the field strength, as one integer, to DetectWiredCameraScreen
 * through sensorValueChanged. The constructor registers this object as a listener at normal delay,
 * but only when a magnetic sensor exists. clear unregisters it, and resume registers it again,
 * looking the sensor up anew if none was found earlier. isMagneticSensorPresent lets callers check
 * for the sensor without creating a detector.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import galrevio.futureapps.com.hiddencamdetectoradsfree.DetectWiredCameraScreen;

public class MagnetometerDetector implements SensorEventListener {
    private DetectWiredCameraScreen activityInstance;
    private SensorManager mSensorManager;
    private Sensor mGeomagnetic;

    public MagnetometerDetector(DetectWiredCameraScreen activityInstance) {
        this.activityInstance = activityInstance;
        initSensors();
    }

    static public boolean isMagneticSensorPresent(Context activityInstanceContext) {
        SensorManager manager = (SensorManager) activityInstanceContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor mGeomagnetic = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if(mGeomagnetic != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Each axis, in microtesla, is rounded before it is squared.
            double curX = Math.round(event.values[0]);
            double curY = Math.round(event.values[1]);
            double curZ = Math.round(event.values[2]);
            // Length of the field vector. For example, axes 30, -20 and 40 give sqrt(900 + 400 +
            // 1600) = sqrt(2900) ≈ 53.85, which the int cast below truncates to 53.
            double result = Math.sqrt(curX * curX + curY * curY + curZ * curZ);
            activityInstance.sensorValueChanged((int)result);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void initSensors() {
        mSensorManager = (SensorManager) activityInstance.getSystemService(Context.SENSOR_SERVICE);
        mGeomagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if(mGeomagnetic != null) {
            // Without a sensor nothing is registered, so sensorValueChanged is never called.
            mSensorManager.registerListener(this, mGeomagnetic, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void clear() {
        if(mSensorManager != null && mGeomagnetic != null) {
            // Uses the same guard as registration, so this only unregisters when registration was
            // possible.
            mSensorManager.unregisterListener(this);
        }
    }

    public void resume() {
        if(mSensorManager != null && mGeomagnetic != null) {
            mSensorManager.registerListener(this, mGeomagnetic, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            initSensors();
        }
    }
}
