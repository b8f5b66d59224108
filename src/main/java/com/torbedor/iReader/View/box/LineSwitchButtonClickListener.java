/*
 * Click handler that flips the owner's switchView, so any checked-change listener on that switch
 * fires for the new state.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSwitchButtonClickListener implements View.OnClickListener {
    final Line_SwitchButton owner;

    LineSwitchButtonClickListener(Line_SwitchButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.switchView.setChecked(!this.owner.switchView.isChecked());
    }
}
