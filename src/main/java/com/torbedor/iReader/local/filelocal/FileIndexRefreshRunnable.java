/*
 * Quiet index deletion update run on the activity's handler. It removes each listed item from the
 * index adapter, subtracts the position value from the checked count and redraws the list. It then
 * shows either the list or the no-data text, depending on whether any books remain.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import java.util.ArrayList;
import java.util.Iterator;

class FileIndexRefreshRunnable implements Runnable {
    final FileIndexRefreshCallback parent;
    final ArrayList items;
    final int position;

    FileIndexRefreshRunnable(FileIndexRefreshCallback parent, ArrayList list, int i) {
        this.parent = parent;
        this.items = list;
        this.position = i;
    }

    @Override
    public void run() {
        ArrayList<FileIndexItem> fileList;
        // A null or empty list skips removal only.
        if (!(this.items == null || (fileList = this.items) == null || fileList.size() <= 0)) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                this.parent.activity.indexBookAdapter.removeItem((FileIndexItem) it.next());
            }
        }
        this.parent.activity.indexBookAdapter.subtractChecked(this.position);
        this.parent.activity.indexBookAdapter.notifyDataSetChanged();
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE; with no books the empty text shows
        // and the list hides, otherwise the reverse.
        if (this.parent.activity.indexBookList == null || this.parent.activity.indexBookList.size() == 0) {
            this.parent.activity.noDataText.setVisibility(0);
            this.parent.activity.indexListView.setVisibility(4);
            return;
        }
        this.parent.activity.noDataText.setVisibility(4);
        this.parent.activity.indexListView.setVisibility(0);
    }
}
