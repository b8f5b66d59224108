/*
 * Shows an open autocomplete dropdown again after the field's layout changes, so the popup follows
 * the field. A layout listener added after inflation raises a flag. The next onDraw clears it and
 * posts refreshDropDown, which shows the dropdown again only if it is already showing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class FixedAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public boolean layoutChanged = false;

    public FixedAutoCompleteTextView(Context context) {
        super(context);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layoutChanged) {
            layoutChanged = false;
            // Posting runs the refresh after the current draw pass rather than inside it, and
            // clearing the flag first gives one refresh per layout change.
            FixedAutoCompleteTextView.this.post(new Runnable() {
                @Override
                public void run() {
                    refreshDropDown();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setLayoutChanged(FixedAutoCompleteTextView.this, true);
            }
        });
    }

    // Shows the dropdown again so it follows the view's new layout.
    public void refreshDropDown() {
        if (isPopupShowing()) {
            showDropDown();
        }
    }

    /**
     * Sets the flag on the given instance and returns the value passed in.
     */
    public static boolean setLayoutChanged(FixedAutoCompleteTextView instance, boolean layoutChanged){
        instance.layoutChanged = layoutChanged;
        return layoutChanged;
    }
}
