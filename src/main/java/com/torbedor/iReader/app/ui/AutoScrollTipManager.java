/*
 * Singleton that shows the auto-scroll tip toast at most three times, counting the shows in
 * SPHelperTemp under the key AutoScrollNum.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

/**
 * 自动翻页的tips，最多显示3次
 */
public class AutoScrollTipManager {
    private static AutoScrollTipManager instance;

    private AutoScrollTipManager(){
    }

    public static AutoScrollTipManager getInstance(){
        synchronized (AutoScrollTipManager.class){
            if (instance == null){
                instance = new AutoScrollTipManager();
            }
            return instance;
        }
    }
    public synchronized void showAutoScrollTip(){// 显示了3次后不再显示
        // Integer.parseInt throws NumberFormatException if Device.DEFAULT_PARTNER_ID is not a
        // decimal integer string.
        int autoScrollNum = Integer.parseInt(Device.DEFAULT_PARTNER_ID);
        int showedCount = SPHelperTemp.getInstance().getInt("AutoScrollNum",autoScrollNum);
        // With base b parsed above, which is also the default for an absent key, the toast shows
        // at counts b, b+1 and b+2. Each show stores count+1, so once the count reaches b+3 the
        // tip stops.
        if (showedCount>=autoScrollNum && showedCount<autoScrollNum+3){
            SPHelperTemp.getInstance().setInt("AutoScrollNum",++showedCount);
            APP.showToast(R.string.tip_auto_scroll);
        }
    }

}
