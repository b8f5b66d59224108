/*
 * Passes a click to the owner's aliquot listener, with the clicked view and the Aliquot in its
 * tag, and does nothing when no listener is set.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineAliquotsClickListener implements View.OnClickListener {
    final Line_Aliquots owner;

    LineAliquotsClickListener(Line_Aliquots owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.aliquotListener != null) {
            this.owner.aliquotListener.onAliquotSelected(v, (Aliquot) v.getTag());
        }
    }
}
