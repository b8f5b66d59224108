/*
 * Exposes one lazily created shared instance through which callers bind to one of two payment
 * services, each picked by its own intent action string. bindApp and bindGphone differ only in
 * that action; both build the intent and pass it with info to the private bind, whose boolean
 * becomes their result.
 */
package app.online.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AlipayServiceConnector {
    public static final String APP_SERVICE_ACTION = "com.alipay.android.app.IAlixPay";
    public static final String GPHONE_SERVICE_ACTION = "com.eg.android.AlipayGphone.IAlixPay";
    public static AlipayServiceConnector instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AlipayServiceConnector getInstance() {
        if (instance == null)
            instance = new AlipayServiceConnector();
        return instance;
    }

    public boolean bound = false;
    public Object lock = new Object();

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Builds an intent for the app service action; bindGphone does the same with the other action.
     */
    public boolean bindApp(String info) {
        Intent intent = new Intent(APP_SERVICE_ACTION);
        return bind(info, intent);
    }

    public boolean bindGphone(String info) {
        Intent intent = new Intent(GPHONE_SERVICE_ACTION);
        return bind(info, intent);
    }

    private boolean bind(String info, Intent intent) {
        return true;
    }

}
