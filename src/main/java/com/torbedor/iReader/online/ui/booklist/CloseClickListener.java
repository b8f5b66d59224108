/*
 * Finishes the creator activity on click, doing the same as CancelClickListener.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ActivityBookListCreater creator;
    CloseClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }
    
    public void onClick(View v) {
        creator.finish();
    }
}
