/*
 * Long-click handler that passes the view and its Aliquot tag to the owner's onPressAdjust,
 * consuming the event by returning true.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSeekBarLongClickListener implements View.OnLongClickListener {
    final Line_SeekBar owner;

    LineSeekBarLongClickListener(Line_SeekBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.onPressAdjust(v, (Aliquot) v.getTag());
        return true;
    }
}
