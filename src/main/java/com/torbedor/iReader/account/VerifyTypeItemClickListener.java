/*
 * Handles a choice in the verification-type popup. It closes the popup, then requests a code for
 * the phone and country code captured when the popup opened, mapping position 0 to type 0 and any
 * other position to type 1.
 */
package com.torbedor.iReader.account;

import android.view.View;
import android.widget.AdapterView;

class VerifyTypeItemClickListener implements AdapterView.OnItemClickListener {

    final LoginClickListener parent;
    final String phone;
    final String countryCode;

    VerifyTypeItemClickListener(LoginClickListener clickListener, String phone, String countryCode) {
        this.parent = clickListener;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (parent.dialog.regionPopup != null && parent.dialog.regionPopup.isShowing()) {
            parent.dialog.regionPopup.dismiss();
        }
        parent.dialog.requestPhoneCode(phone, countryCode, position == 0 ? 0 : 1);
    }
}
