/*
 * Scrolls the list on screen to the section for a label tapped in the letter index dialog, then
 * closes that dialog.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;

class FileIndexItemClickListener implements AdapterView.OnItemClickListener {
    final FileIndexListener parent;

    FileIndexItemClickListener(FileIndexListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The parameter named parent hides the field, so this.parent is needed. The adapter and
        // target position are read before dismiss because the dismiss listener clears
        // localFileIndex.
        LabelIndexAdapter adapter = this.parent.activity.localFileIndex.getAdapter();
        String label = (String) adapter.getItem(position);
        int selection = adapter.getLabelPosition(label);
        this.parent.activity.localFileIndex.dismiss();
        ListView list = this.parent.activity.currentList();
        // With no current list the dialog still closes, but nothing is scrolled.
        if (list != null) {
            list.setSelection(selection);
        }
    }
}
