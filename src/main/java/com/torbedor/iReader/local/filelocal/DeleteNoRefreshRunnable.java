/*
 * Quiet form of the local deletion update: it removes each listed item from the local adapter,
 * subtracts the selected count from the checked count and redraws the list, with no dialog, toast
 * or follow-up call to the activity.
 */
package com.torbedor.iReader.local.filelocal;

import dialog.FileItem;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteNoRefreshRunnable implements Runnable {
    final DeleteNoRefreshCallback parent;
    final ArrayList items;
    final int position;

    DeleteNoRefreshRunnable(DeleteNoRefreshCallback parent, ArrayList list, int i) {
        this.parent = parent;
        this.items = list;
        this.position = i;
    }

    @Override
    public void run() {
        ArrayList arrayList;
        // Null or empty lists skip only the removal loop.
        if (!(this.items == null || (arrayList = this.items) == null || arrayList.size() <= 0)) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                this.parent.activity.localBookAdapter.removeItemWithLabel((FileItem) it.next());
            }
        }
        this.parent.activity.localBookAdapter.subtractChecked(this.position);
        this.parent.activity.localBookAdapter.notifyDataSetChanged();
    }
}
