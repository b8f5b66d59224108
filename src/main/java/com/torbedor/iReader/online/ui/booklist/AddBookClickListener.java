/*
 * Forwards every click on the view it is attached to to the activity's handleBack(), whichever
 * view was clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class AddBookClickListener implements View.OnClickListener {

    final ActivityBookListAddBook activity;

    AddBookClickListener(ActivityBookListAddBook activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
