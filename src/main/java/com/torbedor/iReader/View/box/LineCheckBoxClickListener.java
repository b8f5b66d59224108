/*
 * Click handler that flips the checked state of the owner's checkBox, so a click on the attached
 * view toggles the box.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineCheckBoxClickListener implements View.OnClickListener {
    final Line_CheckBox owner;

    LineCheckBoxClickListener(Line_CheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.checkBox.setChecked(!this.owner.checkBox.isChecked());
    }
}
