/*
 * Single-line text view that shows text either at a size given by the caller or, in auto-size
 * mode, shrinks the font during measurement until the line is no longer ellipsized. The two
 * setters switch mode and text, and onMeasure reads the mode flag together with the size captured
 * at construction.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

public class TextViewAutoSize
extends AppCompatTextView {
    public float originalTextSize;
    public boolean autoSize;
    public float minTextSize;

    public TextViewAutoSize(Context context) {
        super(context);
        this.initTextSizes();
    }

    public TextViewAutoSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initTextSizes();
    }

    public TextViewAutoSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initTextSizes();
    }

    private void initTextSizes() {
        // getTextSize returns pixels, which is why onMeasure applies this value with
        // COMPLEX_UNIT_PX.
        this.originalTextSize = this.getTextSize();
        this.minTextSize = this.getResources().getDimension(R.dimen.autosize_textview_min_size);
    }

    public void setFixedText(CharSequence text, int textSize) {
        this.autoSize = false;
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
        // This overload takes textSize in sp.
        this.setTextSize(textSize);
        super.setText(text);
    }

    public void setAutoSizeText(CharSequence text) {
        this.autoSize = true;
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setTextSize(this.originalTextSize);
        super.setText(text);
    }

    // In auto-size mode, shrink the text one pixel at a time while it is still ellipsized.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.autoSize) {
            // Restarting from the original size each pass lets the text grow back when it gets
            // shorter or the width grows.
            float textSize = this.originalTextSize;
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int ellipsisCount = this.getLayout().getEllipsisCount(0);
            // Each step costs a full measure: going from 40 px down to a fitting 36 px takes four
            // extra passes, and the loop stops at minTextSize even if still ellipsized.
            while (ellipsisCount > 0 && textSize > this.minTextSize) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize -= 1.0f);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                ellipsisCount = this.getLayout().getEllipsisCount(0);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
