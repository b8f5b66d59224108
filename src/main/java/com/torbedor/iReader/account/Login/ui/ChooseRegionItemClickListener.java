/*
 * Returns the tapped region to whoever started ChooseRegionActivity and closes it. The code goes
 * under region_code and the name under region, with result -1.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChooseRegionItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseRegionActivity activity;

    ChooseRegionItemClickListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes regions directly, so that list must keep the same order as the list's
        // adapter.
        intent.putExtra("region_code", this.activity.regions.get(position).getCode());
        intent.putExtra("region", this.activity.regions.get(position).getName());
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
