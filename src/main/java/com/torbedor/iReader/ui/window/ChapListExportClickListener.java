/*
 * Sends the action number kept in the clicked export view's tag to the chapter list's chapterInfo,
 * doing nothing when chapterInfo is null.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class ChapListExportClickListener implements View.OnClickListener {

    final WindowUIChapList owner;

    ChapListExportClickListener(WindowUIChapList list) {
        owner = list;
    }

    @Override
    public void onClick(View v) {
        if (owner.chapterInfo != null) {
            // The tag must be an Integer; a missing tag makes the unboxing throw.
            int tag = (Integer) v.getTag();
            // tag 0 is reported as action 1, other tags are passed through
            if (tag == 0) {
                tag = 1;
            } else if (tag == 2) {
                tag = 2;
            }
            owner.chapterInfo.onMenuClick(tag);
        }
    }
}
