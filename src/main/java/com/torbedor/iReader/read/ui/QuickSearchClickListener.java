/*
 * Drives the quick search bar. The search button closes the bar and opens the full search menu.
 * Next and previous step through results only when a searcher exists, and other views are ignored.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.read.R;

class QuickSearchClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadQuick quickWindow;

    QuickSearchClickListener(Activity_BookBrowser_TXT activity, WindowReadQuick windowReadQuick) {
        this.activity = activity;
        this.quickWindow = windowReadQuick;
    }

    @Override
    public void onClick(View v) {
        // Checked before getId, so a null view closes the bar instead of throwing.
        if (v == null) {
            this.quickWindow.close();
            return;
        }
        int id = v.getId();
        if (R.id.search_quick == id) {
            this.quickWindow.close();
            this.activity.showSearchMenu();
        } else if (R.id.search_next == id) {
            if (this.activity.searcher != null) {
                this.activity.searcher.searchNext();
            }
        } else if (R.id.search_prev == id && this.activity.searcher != null) {
            this.activity.searcher.searchPrevious();
        }
    }
}
