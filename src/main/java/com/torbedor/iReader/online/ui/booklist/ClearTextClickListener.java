/*
 * Empties the creator's name input field when clicked and changes nothing else in the activity.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ActivityBookListCreater creator;
    ClearTextClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }
    @Override
    public void onClick(View v) {
        creator.nameInput.setText("");
    }
}
