/*
 * On selection it first changes the owner's value by the chosen Aliquot, and only then runs the
 * owner's release handling for that same Aliquot.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerAliquot;

class LineAliquotsSeekSelectListener implements ListenerAliquot {
    final Line_Aliquots_Seek owner;

    LineAliquotsSeekSelectListener(Line_Aliquots_Seek owner) {
        this.owner = owner;
    }

    @Override
    public void onAliquotSelected(View v, Aliquot aliquot) {
        this.owner.changeValue(aliquot);
        this.owner.onAliquotReleased(aliquot);
    }
}
