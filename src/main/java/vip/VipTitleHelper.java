/*
 * Static helpers for VIP display: one stores a splash day count in preferences, the other picks
 * the profile title text that matches the user's VIP status.
 */
package vip;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.PkMineTitleShow;

import java.util.List;

public class VipTitleHelper {


    public static final int DEFAULT_VALUE = 600;

    public static final String TAG = "SubscribeVip";


    public static void setSplashDayTimes(int splashDayTimes) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", splashDayTimes);
    }

    /**
     * 根据会员状态获取对应的标题文案
     */
    public static String getMineTitle(boolean isVip, List<PkMineTitleShow> titleShow) {
        // Returns the content of the first entry whose vip status is 1 for a VIP user or 0 for a
        // non-VIP user. Other values are skipped, and a null list or no match gives the empty
        // string.
        String mineTitle = "";
        if (titleShow == null) {
            LOG.E(TAG, "error, getMineTitleStrByVipStatus() is null");
            return mineTitle;
        }
        int size = titleShow.size();
        for (int i = 0; i < size; i++) {
            if (isVip && titleShow.get(i).getVipStatus() == 1) {
                mineTitle = titleShow.get(i).getContent();
                return mineTitle;
            } else if (!isVip && titleShow.get(i).getVipStatus() == 0) {
                mineTitle = titleShow.get(i).getContent();
                return mineTitle;
            }
        }
        return mineTitle;
    }

}
