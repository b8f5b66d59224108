/*
 * Closes the creator activity by calling finish when the attached view is clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ActivityBookListCreater creator;
    CancelClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }
    
    @Override
    public void onClick(View v) {
        creator.finish();
    }
}
