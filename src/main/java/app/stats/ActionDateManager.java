/*
 * Records, per integer action id, the day of month and month on which the action was last marked
 * done, and says whether that stored pair matches today. The pair lives in SPHelper preferences
 * under keys built by dayKey and monthKey. markActionDone writes the pair, and isActionDone reads
 * it back and compares it with the current date.
 */
package app.stats;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.LOG;

import java.util.Date;

public class ActionDateManager {
    public static final int ACTION_1000 = 1000;
    public static final int ACTION_1001 = 1001;
    public static final int ACTION_1002 = 1002;
    public static final String TAG = "ActionDateManager";

    /**
     * For action 1000 this yields ActionDateManager.1000.update_day, and monthKey gives the
     * matching update_month key.
     */
    public static String dayKey(int actionId) {
        return "ActionDateManager" + "." + actionId + "." + "update_day";
    }

    public static boolean isActionDone(int actionId) {
        SPHelper spHelper = SPHelper.getInstance();
        // Unset keys read as 0, and getDate never returns 0, so an action that was never marked
        // reads as not done.
        int lastMonth = spHelper.getInt(ActionDateManager.monthKey(actionId), 0);
        int lastDay = spHelper.getInt(ActionDateManager.dayKey(actionId), 0);
        Date date = new Date();
        int day = date.getDate();
        int month = date.getMonth();
        boolean actionDone = lastDay == day && lastMonth == month;
        LOG.I("ActionDateManager", "isTodayActionDone:" + actionId + ":" + actionDone);
        return actionDone;
    }

    public static String monthKey(int actionId) {
        return "ActionDateManager" + "." + actionId + "." + "update_month";
    }

    public static void markActionDone(int actionId) {
        LOG.I("ActionDateManager", "setActionDone:" + actionId);
        Date date = new Date();
        int day = date.getDate();
        int month = date.getMonth();
        SPHelper spHelper = SPHelper.getInstance();
        spHelper.setInt(ActionDateManager.monthKey(actionId), month);
        spHelper.setInt(ActionDateManager.dayKey(actionId), day);
    }
}
