/*
 * Handles a pick in the region popup. It closes the popup if it is showing, then copies the chosen
 * region's code and localized country name into the dialog's two region views. The entry is looked
 * up by position in dialog.regions, which LoginClickListener fills just before showing the popup.
 */
package com.torbedor.iReader.account;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.account.Login.ui.RegionCode;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final LoginClickListener parent;

    CountryItemClickListener(LoginClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (parent.dialog.regionPopup != null && parent.dialog.regionPopup.isShowing()) {
            parent.dialog.regionPopup.dismiss();
        }

        // Position must index dialog.regions; replacing that list while the popup is open would
        // misalign the selection.
        parent.dialog.regionCodeView.setText(parent.dialog.regions.get(position).getCode());
        parent.dialog.regionCountryView.setText(parent.dialog.regions.get(position).getLocalizedCountry());
    }
}
