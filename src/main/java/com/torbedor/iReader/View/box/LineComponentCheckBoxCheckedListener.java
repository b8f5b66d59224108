/*
 * Relays checked-state changes to the Line_ComponentCheckBox owner's check listener, passing the
 * owner rather than the button that changed. It does nothing while checkListener is null.
 */
package com.torbedor.iReader.View.box;

import android.widget.CompoundButton;

class LineComponentCheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Line_ComponentCheckBox owner;

    LineComponentCheckBoxCheckedListener(Line_ComponentCheckBox owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.owner.checkListener != null) {
            this.owner.checkListener.onCheck(this.owner, isChecked);
        }
    }
}
