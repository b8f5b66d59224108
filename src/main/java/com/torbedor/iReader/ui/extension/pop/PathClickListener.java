/*
 * Passes the clicked row's PathItem from FileLocalPopWindow's adapter to the owner's
 * pathSelectListener, and leaves the popup showing.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.View;
import android.widget.AdapterView;

class PathClickListener implements AdapterView.OnItemClickListener {
    final FileLocalPopWindow owner;

    PathClickListener(FileLocalPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileLocalPopWindow.PathItem path = (FileLocalPopWindow.PathItem) owner.pathAdapter.getItem(position);
        owner.pathSelectListener.onPathSelected(path);
    }
}
