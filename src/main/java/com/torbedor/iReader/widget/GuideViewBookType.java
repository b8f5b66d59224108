/*
 * Shows the book-type guide layout and reports which tags in it the user has checked.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torbedor.read.R;

public class GuideViewBookType extends LinearLayout {

    public GuideViewBookType(Context context) {
        this(context, null);
    }

    public GuideViewBookType(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.guide_book_type, this);
    }

    /**
     * Joins the tags of the checked children with commas, so tags a, b and c with a and c checked
     * give "a,c,", trimmed to "a,c". No checks give "". Every child of ll_tag_view must be a
     * TagView, and a null tag is written as "null".
     */
    public String getSelectedTags() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.ll_tag_view);
        int childCount = parent.getChildCount();
        StringBuilder selectTags = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            TagView child = (TagView) parent.getChildAt(i);
            if (child.isChecked())
                selectTags.append(String.valueOf(child.getTag()) + ",");
        }
        String s = selectTags.toString();
        if (s.endsWith(","))
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
