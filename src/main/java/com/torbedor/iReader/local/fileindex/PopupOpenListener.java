/*
 * Opens a file-type filter popup under the search dialog's title bar on each click, building a new
 * popup every time, and sends category picks to a listener bound to that same dialog.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.iReader.ui.extension.pop.FileTypePopWindow;
import com.torbedor.read.R;

class PopupOpenListener implements View.OnClickListener {
    final LocalSearchDialog host;

    PopupOpenListener(LocalSearchDialog dialog) {
        this.host = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        FileTypePopWindow mMenuWindow = new FileTypePopWindow(BasePopup.inflateView(IreaderApplication.getInstance(), R.layout.file_scan), false);
        mMenuWindow.setAnimationStyle(R.style.pop_top_in_animation);
        // An x offset equal to the title's width puts the popup's left edge at the title's right
        // edge.
        mMenuWindow.showAsDropDown(this.host.titleLayout, this.host.titleLayout.getWidth(), 0);
        mMenuWindow.setCategoryListener(this.host.new KeywordSearchListener());
    }
}
