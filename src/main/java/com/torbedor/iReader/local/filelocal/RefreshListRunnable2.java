/*
 * Runs on the activity's handler after a scan finishes. It closes the progress dialog, installs
 * the scanned list as localBookList and in localBookAdapter, applies the saved sort order and then
 * scrolls the list.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.SPHelper;

import dialog.FileItem;

import util.StringUtils;

import java.util.ArrayList;

class RefreshListRunnable2 implements Runnable {

    final LocalBookScanCallback parent;
    final ArrayList        entries;


    RefreshListRunnable2(LocalBookScanCallback owner, ArrayList list) {
        this.parent = owner;
        this.entries = list;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        parent.activity.localBookList = entries;
        parent.activity.localBookAdapter.setItems(parent.activity.localBookList);
        // do sort first
        int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
        // The sort type comes from the "fileSortType" preference and defaults to 1 when nothing is
        // saved.
        parent.activity.localListView.setSortType(sortType);
        // 定位到与书名相同的文件
        if (StringUtils.isEmpty(parent.activity.bookName)) {
            // With no bookName set, the list jumps to the top.
            parent.activity.localListView.setSelection(0);
        } else {
            int n = parent.activity.localBookList == null ? 0 : parent.activity.localBookList.size();
            // The first entry whose file name equals bookName sets the selection and ends the
            // search; entries with a null file are skipped.
            for (int i = 0; i < n; i++) {
                FileItem localFileItem = parent.activity.localBookList.get(i);
                if (localFileItem.file != null && localFileItem.file.getName().equals(parent.activity.bookName)) {
                    parent.activity.localListView.setSelection(i - 1);
                    break;
                }
            }
        }
    }
}
