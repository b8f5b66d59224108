/*
 * Runnable that stores an owner, a view and an Aliquot when built. When run, it calls the owner's
 * press handling with them, so it can be posted to repeat a press later.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineAliquotsSeekLongPressTask implements Runnable {
    final Aliquot aliquot;
    final Line_Aliquots_Seek owner;
    final View view;

    LineAliquotsSeekLongPressTask(Line_Aliquots_Seek owner, View view, Aliquot aliquot) {
        this.owner = owner;
        this.view = view;
        this.aliquot = aliquot;
    }

    @Override
    public void run() {
        this.owner.onAliquotPressed(this.view, this.aliquot);
    }
}
