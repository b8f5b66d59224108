/*
 * Applies the option picked in the network tip. An index of -1 turns the network alert off, and 0
 * or 1 turns mobile-network loading off or on through the activity's reader loader. The tip dialog
 * is then closed if it is showing, and the choice is logged.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

import java.util.HashMap;

class ActivityCompoundListener implements Listener_CompoundChange {
    final ActivityCartoon activity;

    ActivityCompoundListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence text, int selectIndex,
                                         Object obj) {
        if (selectIndex == -1) { // Don't remind
            CartoonHelper.setNetworkAlertEnabled(false);
        } else if (selectIndex == 0) {
            activity.reader.loader.setMobileNetAllowed(false);
        } else if (selectIndex == 1) {
            activity.reader.loader.setMobileNetAllowed(true);
        }

        // Dismiss the tip dialog if it is still showing
        if (activity.netTipDialog != null && activity.netTipDialog.isShowing()) {
            activity.netTipDialog.dismiss();
        }

        HashMap<String, String> params = new HashMap<>();
        // Logs the index plus one, so -1, 0 and 1 become 0, 1 and 2. Any other index changes no
        // setting but still closes the dialog and is logged.
        params.put("set", String.valueOf(selectIndex + 1));
        BEvent.event("readTip_click", params);
    }
}
