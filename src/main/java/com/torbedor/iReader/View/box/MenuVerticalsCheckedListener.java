/*
 * Checked-change listener for a MenuVerticals owner. When a button becomes checked, it calls
 * updateCheckState with that button and this listener. Every change, checked or unchecked, goes to
 * the owner's listener as onSlideClick(button).
 */
package com.torbedor.iReader.View.box;

import android.widget.CompoundButton;

class MenuVerticalsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MenuVerticals owner;

    MenuVerticalsCheckedListener(MenuVerticals owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.owner.updateCheckState(buttonView, this);
        }
        if (this.owner.listener != null) {
            this.owner.listener.onSlideClick(buttonView);
        }
    }
}
