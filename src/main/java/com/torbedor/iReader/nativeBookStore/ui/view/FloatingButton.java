/*
 * Subclasses the support-library FloatingActionButton, passing both constructors' arguments
 * straight to the parent.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class FloatingButton extends FloatingActionButton {
    public FloatingButton(Context context) {
        super(context);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden without change, so showing or hiding still follows the parent's own visibility
     * handling.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
