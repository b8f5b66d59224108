/*
 * A clickable vertical row with a title and an optional value line, whose taps are reported to a
 * ListenerSlideText. Each setTitle and setTitleAndValue call first runs resetBase, which reapplies
 * the base background, the click listener and the padding. Where the text setter changes the
 * height, it uses 56dp for a title alone and 72dp when a value is shown. Height changes only
 * happen when the row already has layout params.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class Line_SlideText extends ABSPluginView {

    public TextView titleView;
    public TextView valueView;
    public int leftPadding;
    public ListenerSlideText slideListener;

    /**
     * Field initializers run after the super constructor returns, so getContext() already has a
     * value here.
     */
    public final int defaultHeightPx = Util.dipToPixel(getContext(), 56);


    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Line_SlideText(Context context) {
        this(context, null);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.plugin_view_slide_text, this, true);
        super.init(context, attrs, defStyle);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        if (a.hasValue(3)) {
            mValueColor = a.getColor(3, 0);
        }

        // The children are found by position: the first child of the inflated layout must be the
        // title and the second the value.
        titleView = (TextView) getChildAt(0);
        valueView = (TextView) getChildAt(1);

        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }

        a.recycle();
    }


    /**
     * Changes where the title sits within this vertical row. The cast needs LinearLayout params on
     * the title.
     */
    public void setBoxTitleGravity(int gravity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        params.gravity = gravity;
        titleView.setLayoutParams(params);
    }

    public void setIcon(int drawableId) {
    }

    public void setIconPadding(int padding) {
        titleView.setCompoundDrawablePadding(padding);
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }

    public void setLeftIcon(int drawableId) {

    }

    public void setListenerSlideText(ListenerSlideText listenerSlideText) {
        this.slideListener = listenerSlideText;
    }

    /**
     * An overload that only stores the value and does not change the view's padding. The next
     * resetBase applies it as the title's left padding.
     */
    public void setPadding(int padding) {
        leftPadding = padding;
    }

    /**
     * Keeps the current left padding and sets top and bottom to 0. resetBase resets the right
     * padding to 0, so a later setTitle call undoes this.
     */
    public void setPaddingRight(int padding) {
        setPadding(getPaddingLeft(), 0, padding, 0);
    }

    public void setRightIcon(int drawableId) {

    }

    @Override
    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        if (mSubjectColor != 0 && titleView != null) {
            titleView.setTextColor(mSubjectColor);
        }
    }


    /**
     * A title alone uses the 56dp default height and hides the value line.
     */
    public void setTitle(String title) {
        resetBase();
        this.setHeight(defaultHeightPx);
        titleView.setText(title);
        valueView.setVisibility(View.GONE);
    }

    /**
     * Unlike the one-argument form, this leaves the height and the value line as they are. isUseBG
     * is not read.
     */
    public void setTitle(String title, boolean isUseBG) {
        resetBase();
        titleView.setText(title);
    }


    public void setTitleAndValue(String title, String valueString) {
        setTitleAndValue(title, valueString, defaultHeightPx);
    }

    /**
     * An empty value hides the value line and uses heightPx. A non-empty value shows it and always
     * uses 72dp, whatever heightPx is. For example, ("Font", "", 120) gives a 120px row, while
     * ("Font", "Serif", 120) gives a 72dp row.
     */
    public void setTitleAndValue(String title, String valueString, int heightPx) {
        resetBase();

        titleView.setText(title);
        valueView.setText(valueString);
        if (TextUtils.isEmpty(valueString)) {
            this.setHeight(heightPx);
            valueView.setVisibility(View.GONE);
        } else {
            applyStandardHeight();
            valueView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only if the value is visible at the time of the call. A value shown later keeps
     * its old padding.
     */
    public void setValuePadding(int padding) {
        if (valueView.getVisibility() == View.VISIBLE) {
            valueView.setPadding(padding, 0, padding, 0);
        }
    }


    public TextView getValueTextView() {
        return valueView;
    }

    private void applyStandardHeight() {
        if (this.getLayoutParams() != null) {
            // The cast needs margin-type params from the parent, or it throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            params.height = Util.dipToPixel(getContext(), 72);
            this.setLayoutParams(params);
        }
    }

    private void setHeight(int height) {
        if (this.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            params.height = height;
            this.setLayoutParams(params);
        }
    }


    /**
     * The row always gets a 16dp left padding and zero for the other sides. A stored leftPadding
     * also goes on the title's left edge and sets the title's other padding to 0.
     */
    private void resetBase() {
        if (mBackgroundId != 0) {
            this.setBackgroundResource(mBackgroundId);
        }

        this.setOnClickListener(clickListener);

        if (leftPadding != 0) {
            titleView.setPadding(leftPadding, 0, 0, 0);
            this.setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
        } else {
            this.setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
        }

    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public OnClickListener clickListener = new OnClickListener() {

        public void onClick(View v) {
            if (slideListener != null) {
                slideListener.onSlideClick(Line_SlideText.this);
            }
        }
    };

}
