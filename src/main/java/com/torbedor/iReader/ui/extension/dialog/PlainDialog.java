/*
 * Adds nothing to ZyBaseDialog: each of its four constructors passes its arguments unchanged to
 * the matching superclass constructor, so the base dialog's defaults for theme, size, gravity and
 * cancelling apply as they are.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class PlainDialog extends ZyBaseDialog {

    public PlainDialog(Context context, int layout_w, int layout_h) {
        super(context, layout_w, layout_h);
    }

    public PlainDialog(Context context, int layout_w, int layout_h, int gravity) {
        super(context, layout_w, layout_h, gravity);
    }

    public PlainDialog(Context context, int theme) {
        super(context, theme);
    }

    public PlainDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener, theme);
    }
}
