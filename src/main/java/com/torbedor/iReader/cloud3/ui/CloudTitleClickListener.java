/*
 * Shared click handler for the title bar. The search icon logs the "cldshelf_search" event and
 * opens the sort dialog. The note title opens the cloud notes entrance. Clicks on any other view
 * are ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.CloudNoteEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

class CloudTitleClickListener implements View.OnClickListener {
    final ActivityCloud cloud;

    CloudTitleClickListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void onClick(View v) {
        if (R.id.title_search_icon == v.getId()) {
            BEvent.event("cldshelf_search");
            cloud.showSortDialog();
        } else if (R.id.title_tv_note == v.getId()) {
            CloudNoteEntrance.open(cloud);
        }

    }
}
