/*
 * Runs on the activity's handler after an index deletion. It removes each item from the index
 * adapter, hides the progress dialog, shows the deleted toast, lowers the checked count, redraws
 * the list, switches between list and empty text, and passes the list to the activity.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteFilesRunnable implements Runnable {
    final IndexRemoveCallback parent;
    final ArrayList items;
    /**
     * Value from onFinished, subtracted from the adapter's checked count.
     */
    final int position;

    DeleteFilesRunnable(IndexRemoveCallback parent, ArrayList list, int i) {
        this.parent = parent;
        this.items = list;
        this.position = i;
    }

    @Override
    public void run() {
        ArrayList<FileIndexItem> fileList;
        // Null or empty lists skip removal but still get the feedback and refresh steps below.
        if (!(this.items == null || (fileList = this.items) == null || fileList.size() <= 0)) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                this.parent.activity.indexBookAdapter.removeItem((FileIndexItem) it.next());
            }
        }
        this.parent.activity.dismissSecondaryProgressDialog();
        APP.showToast(APP.getString(R.string.file_tip_delete));
        this.parent.activity.indexBookAdapter.subtractChecked(this.position);
        this.parent.activity.indexBookAdapter.notifyDataSetChanged();
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so an empty or null book list
        // shows the no-data text and hides the list while keeping its space.
        if (this.parent.activity.indexBookList == null || this.parent.activity.indexBookList.size() == 0) {
            this.parent.activity.noDataText.setVisibility(0);
            this.parent.activity.indexListView.setVisibility(4);
        } else {
            this.parent.activity.noDataText.setVisibility(4);
            this.parent.activity.indexListView.setVisibility(0);
        }
        ActivityLocalBook.access$4700(this.parent.activity, this.items);
    }
}
