/*
 * Flips a checkbox's checked state on each click of the view it is attached to, so that view acts
 * as a toggle for the box.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    final CheckBox checkBox;
    final ShelfDialogHelper owner;

    CheckBoxToggleListener(ShelfDialogHelper shelfDialogHelper, CheckBox checkBox2) {
        this.owner = shelfDialogHelper;
        this.checkBox = checkBox2;
    }

    @Override
    public void onClick(View v) {
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
