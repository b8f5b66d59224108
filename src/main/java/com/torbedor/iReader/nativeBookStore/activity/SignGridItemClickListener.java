/*
 * Handles a tap on one card of the sign-in flip grid. It logs the click and requests the lucky
 * gift for the tapped position, passing along the grid's items, page index and source.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.general.LimitGridView;

import java.util.List;

class SignGridItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySign sign;
    final LimitGridView grid;
    final List items;
    final int pageIndex;
    final String source;

    SignGridItemClickListener(ActivitySign sign, LimitGridView grid, List items, int pageIndex, String source) {
        this.sign = sign;
        this.grid = grid;
        this.items = items;
        this.pageIndex = pageIndex;
        this.source = source;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BEvent.gaEvent("signpage", "flop", "click", null);
        // The grid's listener is cleared before the request, so further taps cannot start a second
        // request for this grid.
        grid.setItemClickListener(null);
        sign.requestLuckyGift(position, items, pageIndex, source, grid);
    }
}
