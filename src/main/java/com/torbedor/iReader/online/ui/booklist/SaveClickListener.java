/*
 * When clicked, sends the request name and description inputs, untrimmed, to
 * accessRequestBookList.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ActivityBookListCreater creator;
    SaveClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        creator.accessRequestBookList(creator.requestNameInput.getText().toString(), creator.requestDescInput.getText().toString());        
    }
}
