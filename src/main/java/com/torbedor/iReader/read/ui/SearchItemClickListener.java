/*
 * Opens a tapped search result in order. It hides the navigation bar, stops any running search and
 * closes the search window. Then it stores the result index, marks the keyword on the page, jumps
 * to the result's start position and shows the quick search bar.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.ui.window.WindowReadSearch;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadSearch searchWindow;

    SearchItemClickListener(Activity_BookBrowser_TXT activity, WindowReadSearch windowReadSearch) {
        this.activity = activity;
        this.searchWindow = windowReadSearch;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SystemBarUtil.closeNavigationBar(this.activity);
        if (this.activity.searcher != null) {
            this.activity.searcher.stopSearch();
        }
        this.activity.mControl.dissmiss(this.searchWindow.getId());
        // A null item leaves the search window closed with no jump.
        SearchItem item = (SearchItem) this.searchWindow.resultAdapter.getItem(position);
        if (item != null) {
            this.activity.searcher.setPosition(position);
            this.activity.layoutCore.enterSearchHighlight(this.activity.searcher.getKeyword());
            this.activity.book.gotoPosition(item.mSearchPositionS);
            this.activity.showQuickMenu();
        }
    }
}
