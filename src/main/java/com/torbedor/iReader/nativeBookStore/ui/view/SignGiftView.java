/*
 * A plain View subclass offering only the context constructor and no drawing.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.view.View;

public class SignGiftView extends View {
    public SignGiftView (Context context) {
        super(context);
    }
}
