/*
 * Dispatches the bottom toolbar buttons by view id and applies check-all, delete, add and unselect
 * to whichever list currentTab shows. Tab 0 is the to-import index list backed by
 * indexBookAdapter, and any other tab is the imported list backed by localBookAdapter. These bulk
 * actions pass false as the second argument, while the long-press menu in
 * LocalBookBottomClickListener passes true for a single book.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.fileindex.FileIndexScanner;
import com.torbedor.read.R;

/**
 * 本类实现了底部工具栏项的单击事件监听器，它对待导入书籍或已导入书籍包括全选、删除、<br/>
 * 添加到书架、取消选择在内的操作做了集中的处理。
 */
class LocalBookActionClickListener implements View.OnClickListener {

    /**
     * The owning activity; its currentTab and both adapters are read afresh on every click rather
     * than cached.
     */
    final ActivityLocalBook activity;

    LocalBookActionClickListener(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View view) {
        /** 当待导入书籍正在扫描中时停止工作。*/
        if (activity.currentTab == 0 && FileIndexScanner.isScanning) {
            // Only tab 0 is blocked while FileIndexScanner is scanning; the imported-list tab
            // stays usable during a scan.
            APP.showToast(APP.getString(R.string.file_scaning));
            return;
        }

        // The branches compare the view against four toolbar ids, and a view with any other id
        // does nothing.
        if (view.getId() == R.id.local_book_check_all) {
            // 当点击类型为全选时：

            if (activity.currentTab == 0) {
                // 若当前为待导入书籍列表：
                // 1.若当前所有待导入书籍都已选择，则取消选择；2.若当前有部分或全部待导入书籍未选择，则全选之。
                if (activity.indexBookAdapter.isAllSelected()) {
                    activity.indexBookAdapter.deselectAll();
                } else {
                    activity.indexBookAdapter.selectAll();
                }
            } else {
                // 若当前为已导入书籍：
                // 1.若当前所有已导入书籍都已选择，则取消选择；2.若当前有部分或全部已导入书籍未选择，则全选之。
                if (activity.localBookAdapter.isAllSelected()) {
                    activity.localBookAdapter.deselectAll();
                } else {
                    activity.localBookAdapter.selectAll();
                }
            }
        } else if (view.getId() == R.id.local_book_delete) {
            // 当点击类型为删除时：

            if (activity.currentTab == 0) {
                // 若当前为待导入书籍列表，则删除已选择的待导入书籍。
                activity.removeIndexBooks(activity.indexBookAdapter.getItems(), false);
            } else {
                // 若当前为已导入书籍，则删除已选择的已导入书籍。
                activity.removeLocalBooks(activity.localBookAdapter.getSelectedItems(), false);
            }
        } else if (view.getId() == R.id.local_book_add) {
            // 当点击类型为添加书架时：

            if (activity.currentTab == 0) {
                // 若当前为待导入书籍列表，则将已选择的书籍执行导入操作。
                activity.addLocalBooksToShelf(activity.indexBookAdapter.getItems(), false);
            } else {
                // 若当前为已导入书籍，则将已选择的书籍执行导入操作。
                activity.cancelLocalBooksFromShelf(activity.localBookAdapter.getSelectedItems(), false);
            }
        } else if (view.getId() == R.id.local_book_unselect) {
            // 当点击类型为取消选择时：
            // 取消待导入书籍列表和已导入书籍列表中的选择。
            activity.indexBookAdapter.clearSelection();
            activity.localBookAdapter.clearSelection();
            // Unselect clears the selection in both lists, whatever the current tab, before
            // leaving search mode.
            activity.exitSearchMode();
        }
    }
}
