/*
 * Receives add-to-shelf progress from FileIndexManager. Start posts ShelfAddTipRunnable. Finish
 * marks matching imported-list entries as on the shelf, then posts ShelfAddDoneRunnable with the
 * count.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;

import dialog.FileItem;

import java.util.ArrayList;

/**
 * 添加到书架回调接口实现，方便操作ActivityLocalBook的原始数据结构
 *
 * @see FileIndexManager.AddShelfCallback
 */
class ShelfAddCallback implements FileIndexManager.AddShelfCallback {
    final ActivityLocalBook activity;

    ShelfAddCallback(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public void onStart() {
        this.activity.mHandler.post(new ShelfAddTipRunnable(this));
    }

    @Override
    public void onFinished(final ArrayList<FileIndexItem> items, final int count) {
        if (items != null && activity.localBookList != null) {
            // 文件全部处理完毕之后，将处理结果更新到显示用数据列表中。
            for (FileIndexItem item : items) {
                for (FileItem entry : activity.localBookList) {
                    // For each added item, the imported list is searched for the first valid,
                    // non-directory entry with the same path; that entry gets onShelf set and
                    // pendingAdd cleared.
                    if (!entry.isInvalid() && !entry.isDirectory() && entry.getPath() != null) {
                        // 寻找与已添加文件路径相同的文件数据，标记为已在书架。
                        String path = item.path;
                        if (entry.getPath().equals(path)) {
                            entry.onShelf = true;
                            entry.pendingAdd = false;
                            break;
                        }
                    }
                }
                // updatePendingState2 is called for every added item, whether or not an entry
                // matched.
                activity.updatePendingState2(item);
            }
        }
        // This is posted even when items or localBookList is null, so the secondary progress
        // dialog is still dismissed.
        activity.mHandler.post(new ShelfAddDoneRunnable(this, count));
    }

}
