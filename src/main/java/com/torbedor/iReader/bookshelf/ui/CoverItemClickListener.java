package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a clicked cover item view to the cover activity.
 */
class CoverItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityUpdateCover cover;

    CoverItemClickListener(ActivityUpdateCover activityUpdateCover) {
        cover = activityUpdateCover;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the clicked view is passed on; position and id are ignored.
        cover.onCoverClicked(view);
    }
}
