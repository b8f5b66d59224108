package adutil;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.TaskExecutor;

/**
 * What the ad code needs from the app: its contexts, a background thread, and the reward action
 * waiting for the rewarded ad to finish.
 */
public class AdUtil {

    /**
     * The action the user is rewarded with once the rewarded ad completes; "" when none waits.
     */
    public static volatile String rewardAction = "";

    public static void setRewardAction(String action) {
        rewardAction = action;
    }

    public static Context getApplicationContext() {
        return APP.getAppContext();
    }

    /**
     * The activity on screen, the application when there is none.
     */
    public static Context getCurrentContext() {
        return APP.getCurrActivity() != null ? APP.getCurrActivity() : APP.getAppContext();
    }

    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
