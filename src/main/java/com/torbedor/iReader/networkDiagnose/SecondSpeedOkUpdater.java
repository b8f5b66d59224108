/*
 * Shows a SpeedResultListener success in the link speed view. An extra value of "ok" gives the
 * green normal reading, and any other extra goes to showSecondSpeedTime.
 */
package com.torbedor.iReader.networkDiagnose;

import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

class SecondSpeedOkUpdater implements Runnable {
    final DiagnoseExtraItem item;
    final SpeedResultListener listener;

    SecondSpeedOkUpdater(SpeedResultListener resultListener, DiagnoseExtraItem extraItem) {
        this.listener = resultListener;
        this.item = extraItem;
    }

    @Override
    public void run() {
        if (this.item != null) {
            String extra = this.item.getExtra();
            // The extra is trimmed and compared case-sensitively, so " ok " counts as ok, while
            // "OK" and an empty or null extra do not.
            if (!TextUtils.isEmpty(extra) && TextUtils.equals(extra.trim(), "ok")) {
                TextView speedView = this.listener.activity.linkSpeedView;
                long time = this.item.getTime();
                // A third of extraDelay is added as in the other speed views, so 90 ms with
                // extraDelay 30 shows "100/ms".
                long shownTime = time + this.listener.activity.extraDelay / 3;
                speedView.setText(shownTime + "/ms " + APP.getString(app.resources.ResourceIds.stringIds.diagnose_normal));
                this.listener.activity.linkSpeedView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_text_8bb900));
                return;
            }

            long time = this.item.getTime();
            ActivityNetworkDiagnose.showSecondSpeedTime(this.listener.activity, time);
        } else {
            // A null item goes to showSecondSpeedTime with a time of 0.
            long time = 0L;
            ActivityNetworkDiagnose.showSecondSpeedTime(this.listener.activity, time);
        }

    }
}
