/*
 * Wraps a compound-change listener so that a ButtonDialog closes whenever a change is reported,
 * and then forwards the same arguments to the wrapped listener.
 */
package com.torbedor.iReader.tools;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

final class DismissingCompoundChangeListener implements Listener_CompoundChange {
    final ButtonDialog dialog;
    final Listener_CompoundChange listener;

    DismissingCompoundChangeListener(ButtonDialog dialog, Listener_CompoundChange listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int index,
                                         Object object) {
        // Dismissal comes first, so the delegate runs with the dialog already closed; with a null
        // listener the call only dismisses.
        dialog.dismiss();
        if (listener != null) {
            listener.onCompoundChangeListener(v, text, index, object);
        }
    }
}
