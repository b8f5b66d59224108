/*
 * Runnable that holds an owner, a view and an Aliquot, and calls the owner's onPressAdjust with
 * them each time it runs.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSeekBarLongPressTask implements Runnable {
    final Aliquot aliquot;
    final Line_SeekBar owner;
    final View view;

    LineSeekBarLongPressTask(Line_SeekBar owner, View view, Aliquot aliquot) {
        this.owner = owner;
        this.view = view;
        this.aliquot = aliquot;
    }

    @Override
    public void run() {
        this.owner.onPressAdjust(this.view, this.aliquot);
    }
}
