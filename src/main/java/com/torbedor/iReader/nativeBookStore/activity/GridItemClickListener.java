/*
 * Grid tap handler that detaches itself from the grid before calling requestLuckyGift. Repeat taps
 * do nothing until SetItemClickRunnable attaches a new listener after a failed request.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SetItemClickRunnable listener;

    GridItemClickListener(SetItemClickRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.listener.gridView.setItemClickListener(null);
        listener.listener.sign.requestLuckyGift(position, listener.listener.items, listener.listener.type, listener.listener.url, listener.listener.gridView);
    }
}
