/*
 * Handles a tap in the letter index dialog by mapping the tapped label to a row of the to-import
 * list, closing the dialog and scrolling the list to that row.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;
import com.torbedor.iReader.tools.Util;

/**
 * 索引列表项单击事件监听器。
 *
 * @see LocalBookFolderPicker
 */
class FolderPickerItemClickListener implements AdapterView.OnItemClickListener {
    final LocalBookFolderPicker parent;

    FolderPickerItemClickListener(LocalBookFolderPicker owner) {
        this.parent = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View clickedView, int position, long id) {
        // 连击过滤。
        if (Util.doubleClickFilter(0))
            return;
        // 取得当前选取项对应的索引位置。
        LabelIndexAdapter adapter = this.parent.activity.fileIndexHolderB.getAdapter();
        String selectedLabel = (String) adapter.getItem(position);
        // getLabelPosition turns the label text into a row index of the list behind the dialog.
        // The adapter is read before dismiss, because the dismiss listener clears
        // fileIndexHolderB.
        int index = adapter.getLabelPosition(selectedLabel);
        // 关闭对话框。
        this.parent.activity.fileIndexHolderB.dismiss();
        // 设置当前选取项为检索出的索引。
        this.parent.activity.indexListView.setSelection(index);
    }
}
