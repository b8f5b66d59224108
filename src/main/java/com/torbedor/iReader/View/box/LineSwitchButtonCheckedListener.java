/*
 * Relays checked-state changes to the Line_SwitchButton owner's check listener, passing the owner
 * instead of the button. It skips the call when checkListener is null.
 */
package com.torbedor.iReader.View.box;

import android.widget.CompoundButton;

class LineSwitchButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Line_SwitchButton owner;

    LineSwitchButtonCheckedListener(Line_SwitchButton owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.owner.checkListener != null) {
            this.owner.checkListener.onCheck(this.owner, isChecked);
        }
    }
}
