/*
 * Shows the supplementary-sign dialog, which offers a recharge, and logs each click. The dialog is
 * built once and cached in the activity's secondDialog field, so later clicks only show it again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;

class SignSupplementClickListener implements View.OnClickListener {
    final ActivitySign sign;

    SignSupplementClickListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(View view) {
        if (sign.secondDialog == null) {
            sign.secondDialog = new ButtonDialog(sign);
            sign.secondDialog.setContentView(R.layout.sign_tocharge_layout);
            // The recharge and close buttons get listeners that reach back through this instance
            // to the activity and its cached dialog.
            sign.secondDialog.findViewById(R.id.sign_to_charge).setOnClickListener(new SupplementRechargeClickListener(this));
            sign.secondDialog.findViewById(R.id.sign_gift_close).setOnClickListener(new SupplementCloseClickListener(this));
            // The width is the display width minus 30 dp on each side. For example, if the screen
            // is 1080 px wide and 30 dp is 90 px, the width is 1080 - 90 * 2 = 900 px.
            sign.secondDialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(sign, 30) * 2);
            sign.secondDialog.show();
        } else {
            sign.secondDialog.show();
        }
        BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_supplement"));
    }
}
