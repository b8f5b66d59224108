/*
 * Receives navigation config events and posts UI work to the application handler: a non-empty
 * loaded list goes to DataDeliverTask, and a change triggers PageLoadTask.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.task.NavConfigMgr;
import app.booklist.model.NamedLink;

import java.util.List;

class OnlineTaskCallback implements NavConfigMgr.NavListener {

    final OnlineCoverView coverView;

    OnlineTaskCallback(OnlineCoverView onlineCoverView) {
        this.coverView = onlineCoverView;
    }

    @Override
    public void onNavLoaded(List<NamedLink> items) {
        // Null or empty lists are dropped, so the cover view keeps its current items.
        if (items == null || items.size() == 0)
            return;

        IreaderApplication.getInstance().getHandler().post(new DataDeliverTask(this, items));

    }

    @Override
    public void onNavChanged() {
        // viewPager不存在时不重新加载
        if (coverView.viewPager == null) {
            return;
        }

        IreaderApplication.getInstance().getHandler().post(new PageLoadTask(this));

    }
}
