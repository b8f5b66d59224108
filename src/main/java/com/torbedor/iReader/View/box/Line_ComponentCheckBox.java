/*
 * A horizontal settings row with a title, an optional description, a right-hand text and a custom
 * check box. init inflates the row's layout into this view and finds its children, and the public
 * setters then pass values through to those children. Changes to the check box reach the
 * BoxCheckListener only after a setTitle overload has run, because applyBackground is where
 * checkedListener is attached and the base background is applied. Until then, setChecked and user
 * taps change the box without any callback.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

public class Line_ComponentCheckBox extends ABSPluginView{
    public TextView titleView;

    public TextView descView;
    public CompoundButton_EX rightCheckBox;
    public TextView rightTextView;
    public BoxCheckListener listener;
 
    public Line_ComponentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Line_ComponentCheckBox(Context context) {
        this(context, null);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout is inflated with attachToRoot true, so its views become children of this row
        // and the findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_componet_check_line, this, true);
        super.init(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        titleView = (TextView) findViewById(R.id.box_title);
        rightCheckBox = (CompoundButton_EX) findViewById(R.id.right_checkbox);
        descView = (TextView) findViewById(R.id.box_desc);
        rightTextView = (TextView) findViewById(R.id.right_text);


        // A colour of 0 is read as "not set", so fully transparent black can never be applied to
        // the title this way.
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);


        a.recycle();
    }

    /**
     * Relays every state change to the current listener, with this row as the source. A null
     * listener drops the change silently. It takes effect only once applyBackground has attached
     * it to the check box.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (listener != null) {
                listener.onStateChanged(Line_ComponentCheckBox.this, isChecked);
            }
        }
    };


    public boolean isRightTextEnabled() {
        return rightTextView.isEnabled();
    }

    public void setCheckBackground(int resId) {
        rightCheckBox.setBackgroundResource(resId);
    }

    public void setChecked(boolean checked) {
        rightCheckBox.setChecked(checked);
    }

    public void setDescText(String subject) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(subject);
    }

    public void setDescTextVisible(int visibility) {
        descView.setVisibility(visibility);
    }

    /**
     * 0 means "no icon" and leaves any drawable already on the title in place. Otherwise the
     * bitmap comes from VolleyLoader and goes on the left of the title.
     */
    public void setIcon(int drawable) {
        if (drawable != 0) {
            Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), drawable);

            Drawable d = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the bitmap's own size. For example, a 48x48 bitmap gets the bounds 0,0,48,48.
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            titleView.setCompoundDrawables(d, null, null, null);
        }
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }
 
    /**
     * Replaces any earlier listener, and null turns the callbacks off. The check box still needs a
     * setTitle call before it reports changes.
     */
    public void setListenerCheck(BoxCheckListener listenerSSBCheck) {
        this.listener = listenerSSBCheck;
    }


    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextBackground(int resId) {
        rightTextView.setBackgroundResource(resId);
    }

    public void setRightTextEnable(boolean enable) {
        rightTextView.setEnabled(enable);
    }


    @Override
    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextId(int resourceId) {
        titleView.setText(resourceId);
    }
 
    /**
     * bindListener runs first, so the background and the checked listener are in place before the
     * text is shown.
     */
    public void setTitle(String title) {
        bindListener();
        titleView.setText(title);
    }

    public void setRightText(int resourceId) {
        rightTextView.setText(resourceId);
    }

    /**
     * Left and top padding of the title; the right and bottom padding stay as the layout has them.
     */
    public void setTitlePadding(int left, int top) {
        titleView.setPadding(left, top, titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    public void setDescText(int resourceId) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(resourceId);
    }

    public void setTitle(String title, boolean isUseBG) {
        applyBackground(isUseBG);
        titleView.setText(title);
    }

    public void setTitle(int resourceId) {
        bindListener();
        titleView.setText(resourceId);
    }

    public void setTitle(int resourceId, boolean isUseBG) {
        applyBackground(isUseBG);
        titleView.setText(resourceId);
    }

    private void bindListener() {
        applyBackground(true);
    }

    /**
     * A background id of 0 keeps whatever background the row already has. Calling this more than
     * once just reattaches the same listener object.
     */
    private void applyBackground(boolean needSelf) {
        if (mBackgroundId != 0) {
            this.setBackgroundResource(mBackgroundId);
        }
        rightCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * When layout params already exist, the width becomes WRAP_CONTENT and the width argument only
     * acts as a minimum width. Without params, the new params use the width exactly. For example,
     * (60, 30) on existing params gives a text at least 60px wide and 30px tall. The cast throws
     * ClassCastException if the params are not LinearLayout ones.
     */
    public void setRightTextWidth(int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightTextView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = height;
        }
        rightTextView.setMinWidth(width);
        rightTextView.setLayoutParams(params);
    }

    public boolean isChecked() {
        return rightCheckBox.isChecked();
    }

}
