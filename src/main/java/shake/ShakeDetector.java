/*
 * Listens to the accelerometer and turns strong acceleration peaks into a shake callback on the
 * current ShakeDialogAction. register picks that action from the general config and the host
 * activity, then subscribes; unregister dismisses the action's dialog and unsubscribes.
 * onSensorChanged debounces peaks with lastShakeTime and counts them in shakeCount, firing onShake
 * on the second peak of a burst.
 */
package shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class ShakeDetector implements SensorEventListener {
    public final static float SHAKE_THRESHOLD = 1.51f;
    public final static int SHAKE_DEBOUNCE_MS = 300;
    public final static int SHAKE_RESET_MS = 650;
    public final static int SHAKE_REQUIRED_COUNT = 2;
    public SensorManager sensorManager;
    public long lastShakeTime;
    public int shakeCount;
    public ShakeDialogAction shakeAction;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shakeAction == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];


        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;
        // Root mean square of the three axes in units of g. At rest, with 1 g in total, this is
        // sqrt(1/3), about 0.58. It passes 1.51 only when the total acceleration exceeds about 2.6
        // g.
        float result = (float) Math.sqrt((gX * gX + gY * gY + gZ * gZ) / 3);

        if (result > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            // A peak within 300 ms of the last counted peak is dropped without updating
            // lastShakeTime.
            if (lastShakeTime + SHAKE_DEBOUNCE_MS > now) {
                return;
            }
            // A gap of more than 650 ms starts a new burst; lastShakeTime starts at 0, so the
            // first peak resets the count.
            if (lastShakeTime + SHAKE_RESET_MS < now) {
                shakeCount = 0;
            }
            lastShakeTime = now;
            shakeCount++;
            // Fires only when the count equals 2. Peaks at 0 and 400 ms fire; a third at 800 ms
            // makes the count 3 and stays silent until a gap of more than 650 ms resets it.
            if (shakeCount != SHAKE_REQUIRED_COUNT) {
                return;
            }
            shakeAction.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void register(Activity act) {
        if (sensorManager == null || act == null) {
            return;
        }
        // Returns before unregistering, so a proxy activity leaves any existing subscription and
        // action in place.
        if (act instanceof ActivityShakeCompatProxy) {
            return;
        }
        // Each call starts from an unsubscribed state before choosing a new action.
        sensorManager.unregisterListener(this);
        // Open-book takes priority over sort or recover. When canOpenInApp refuses, the listener
        // stays unregistered while shakeAction keeps its previous value.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (!app.shake.action.ShakeOpenBook.canOpenInApp(act)) {
                return;
            }
            shakeAction = new ShakeOpenBook(act, this);
        }
        else if ((ConfigMgr.getInstance().getGeneralConfig().shakeSortBook || ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook)
                && act instanceof HomeActivity) {
            shakeAction = new ShakeSortAction(act, this);
        } else {
            shakeAction = null;
            return;
        }
        // Subscribes only after an action has been set.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void unregister() {
        if (sensorManager == null) {
            return;
        }
        if (shakeAction != null) {
            shakeAction.dismissDialog();
            shakeAction = null;
        }
        sensorManager.unregisterListener(this);
    }

    /**
     * Implemented through ShakeDialogAction; onSensorChanged calls onShake on the second counted
     * peak.
     */
    public interface ShakeListener {
        void onShake();
    }
}
