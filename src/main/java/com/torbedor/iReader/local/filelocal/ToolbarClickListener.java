/*
 * Handles title-bar clicks by view id. Search opens the search dialog unless a scan is running,
 * sort opens the sort menu, and invite shows the import invite dialog and logs a sharing event;
 * any other id does nothing.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import app.invite.AppInviteHelper;
import com.torbedor.iReader.local.fileindex.FileIndexScanner;
import com.torbedor.read.R;

class ToolbarClickListener implements View.OnClickListener {
    final ActivityLocalBook activity;

    ToolbarClickListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.title_search_icon == v.getId()) {
            BEvent.event("mu0101");
            // While the file index scanner is running, the search is refused with a toast and no
            // dialog opens.
            if (FileIndexScanner.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }
            // Clears all index selections before the search dialog opens, so no earlier checks
            // carry over.
            if (this.activity.indexBookAdapter != null) {
                this.activity.indexBookAdapter.uncheckAll();
            }
            this.activity.showSearchDialog();
        } else if (R.id.title_sort_icon == v.getId()) {
            this.activity.showSortMenu();
        } else if (R.id.title_invite_icon == v.getId()) {
            AppInviteHelper.showImportInviteDialog();
            BEvent.gaEvent("share_load", "share_load", null, null);
        }
    }
}
