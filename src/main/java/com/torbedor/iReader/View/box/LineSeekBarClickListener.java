/*
 * Click handler that applies the Aliquot stored in the clicked view's tag to its Line_SeekBar
 * owner.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSeekBarClickListener implements View.OnClickListener {
    final Line_SeekBar owner;

    LineSeekBarClickListener(Line_SeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.applyAliquot((Aliquot) v.getTag());
    }
}
