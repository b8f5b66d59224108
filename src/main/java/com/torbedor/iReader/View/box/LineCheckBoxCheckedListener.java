/*
 * Relays checked-state changes to the owner's check listener, passing the owner itself rather than
 * the button. It skips the call when no listener is set.
 */
package com.torbedor.iReader.View.box;

import android.widget.CompoundButton;

class LineCheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Line_CheckBox owner;

    LineCheckBoxCheckedListener(Line_CheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.owner.checkListener != null) {
            this.owner.checkListener.onCheck(this.owner, isChecked);
        }
    }
}
