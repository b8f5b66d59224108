/*
 * Runs on the activity's handler after a local-file deletion. It removes each deleted item from
 * the local adapter, hides the progress dialog, shows the deleted toast, lowers the checked count,
 * redraws the list and passes the list to the activity.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import dialog.FileItem;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteEntriesRunnable implements Runnable {
    final FileLocalDeleteCallback parent;
    final ArrayList items;
    /**
     * Holds the selected count from onComplete, which is subtracted from the adapter's checked
     * count.
     */
    final int position;

    DeleteEntriesRunnable(FileLocalDeleteCallback parent, ArrayList list, int i) {
        this.parent = parent;
        this.items = list;
        this.position = i;
    }

    @Override
    public void run() {
        ArrayList arrayList;
        // A null or empty list skips only the removal loop; the dialog, toast and refresh still
        // run.
        if (!(this.items == null || (arrayList = this.items) == null || arrayList.size() <= 0)) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                this.parent.activity.localBookAdapter.removeItemWithLabel((FileItem) it.next());
            }
        }
        this.parent.activity.dismissSecondaryProgressDialog();
        APP.showToast(APP.getString(R.string.file_tip_delete));
        this.parent.activity.localBookAdapter.subtractChecked(this.position);
        this.parent.activity.localBookAdapter.notifyDataSetChanged();
        ActivityLocalBook.access$5100(this.parent.activity, this.items);
    }
}
