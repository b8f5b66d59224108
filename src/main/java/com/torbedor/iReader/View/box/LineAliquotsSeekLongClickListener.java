/*
 * Long-click handler that gives the view and its Aliquot tag to the owner's press handling. It
 * returns true to consume the event, so no plain click follows.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineAliquotsSeekLongClickListener implements View.OnLongClickListener {
    final Line_Aliquots_Seek owner;

    LineAliquotsSeekLongClickListener(Line_Aliquots_Seek owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.onAliquotPressed(v, (Aliquot) v.getTag());
        return true;
    }
}
