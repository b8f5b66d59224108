package com.torbedor.iReader.account;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.account.Login.ui.RegionCode;

/**
 * Applies a picked region to the dialog by indexing the list the popup was built from.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final LoginClickListener parent;

    CountryItemClickListener(LoginClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismisses only a showing popup, so a second tap arriving after dismissal is harmless.
        if (parent.dialog.popupWindow != null && parent.dialog.popupWindow.isShowing()) {
            parent.dialog.popupWindow.dismiss();
        }

        // Position must index dialog.regionList; replacing that list while the popup is open would
        // misalign the selection.
        parent.dialog.countryCodeView.setText(parent.dialog.regionList.get(position).getCode());
        parent.dialog.regionView.setText(parent.dialog.regionList.get(position).getLocalizedCountry());
    }
}
