/*
 * Linear layout that takes its background from a theme attribute and can insert an inflated title
 * text as its first child.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

public class GroupLinearLayout extends LinearLayout {
    public int backgroundRes;

    public GroupLinearLayout(Context context) {
        this(context, null);
    }

    public GroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        // Reads the resource at index 3 of the themeBackGround attributes. A missing value gives
        // 0, and setBackgroundResource(0) removes the background.
        backgroundRes = array.getResourceId(3, 0);
        setBackgroundResource(backgroundRes);
        array.recycle();
    }

    public void setGroupTitle(int resid) {
        // Does nothing on an empty layout; the title is only inserted once at least one child
        // exists.
        if (getChildAt(0) != null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View group = inflater.inflate(R.layout.default_text, null);
            TextView text = (TextView) group.findViewById(R.id.defualt_text);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            text.setLayoutParams(lp);
            text.setText(resid);
            text.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is in raw pixels, so its size on screen changes with density.
            text.setPadding(0, 10, 10, 10);
            // Index 0 puts the title above all existing children, and each call inserts another
            // title.
            addView(group, 0, lp);
            this.requestLayout();
        }
    }
}
