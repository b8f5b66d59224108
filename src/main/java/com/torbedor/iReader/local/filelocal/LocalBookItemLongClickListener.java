/*
 * Opens the single-book toolbar menu on a long press in the to-import list and stores the pressed
 * row in selectedIndexBook for LocalBookBottomClickListener to act on.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.fileindex.FileIndexScanner;
import com.torbedor.iReader.local.fileindex.FileListAdapter;
import com.torbedor.read.R;

/**
 * 待导入书籍长按事件监听器。
 */
class LocalBookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ActivityLocalBook activity;

    LocalBookItemLongClickListener(ActivityLocalBook owner) {
        this.activity = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (FileIndexScanner.isScanning) {
            APP.showToast(APP.getString(R.string.file_scaning));
            // Returning true in every branch consumes the long press, so the row's normal click
            // does not also fire.
            return true;
        }

        FileListAdapter adapter = (FileListAdapter) activity.indexListView.getAdapter();
        activity.selectedIndexBook = adapter.getItemAt(position);
        if (activity.selectedIndexBook == null || activity.selectedIndexBook.isSectionHeader()) {
            return true;
        }

        // The flag is true only for a book not yet on the shelf whose type code is not 11.
        boolean show = !activity.selectedIndexBook.onShelf && activity.selectedIndexBook.getTypeCode() != 11;
        activity.showToolbarMenu(view, true, show);
        return true;
    }
}
