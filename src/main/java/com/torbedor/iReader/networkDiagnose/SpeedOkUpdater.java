/*
 * Shows a result that reached AuthorCallback in the CDN speed view. An extra equal to "ok" after
 * trimming gives the green normal reading. Any other extra goes to showSpeedTime with the item's
 * time, and a null item goes there with a time of 0.
 */
package com.torbedor.iReader.networkDiagnose;

import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

class SpeedOkUpdater implements Runnable {
    final AuthorCallback outer;
    final DiagnoseExtraItem item;

    SpeedOkUpdater(AuthorCallback callback, DiagnoseExtraItem extraItem) {
        this.outer = callback;
        this.item = extraItem;
    }

    @Override
    public void run() {
        if (this.item != null) {
            String extra = this.item.getExtra();
            if (!TextUtils.isEmpty(extra) && TextUtils.equals(extra.trim(), "ok")) {
                TextView speedView = this.outer.activity.cdnSpeedView;
                long time = this.item.getTime();
                // With a 150 ms result and extraDelay 60, the view shows "170/ms" followed by the
                // normal text.
                long shownTime = time + this.outer.activity.extraDelay / 3;
                speedView.setText(shownTime + "/ms " + APP.getString(app.resources.ResourceIds.stringIds.diagnose_normal));
                this.outer.activity.cdnSpeedView.setTextColor(this.outer.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_text_8bb900));
                return;
            }

            long time = this.item.getTime();
            ActivityNetworkDiagnose.showSpeedTime(this.outer.activity, time);
        } else {
            long time = 0L;
            ActivityNetworkDiagnose.showSpeedTime(this.outer.activity, time);
        }

    }
}
