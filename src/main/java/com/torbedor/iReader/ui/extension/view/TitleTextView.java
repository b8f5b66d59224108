/*
 * A text view whose text color comes from the app-wide theme held in APP.mITheme, picking a title
 * color, a reading color or any given color resource. Each setter does nothing while no theme is
 * set. The two attribute constructors start with the reading color.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.read.R;

public class TitleTextView extends AppCompatTextView
{
    /**
     * This constructor sets no theme color, so the text keeps its default color until one of the
     * setters is called.
     */
    public TitleTextView(Context context)
    {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs)
    {
        // Delegates with -1 as defStyle so that the reading color is applied here as well.
        this(context, attrs, -1);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyReadingColor();
    }

    public void applyTitleColor()
    {
        AbsTheme theme = APP.mITheme;
        if (theme != null)
            super.setTextColor(theme.loadColor(R.color.public_title));
    }

    public void applyReadingColor()
    {
        AbsTheme theme = APP.mITheme;
        if (theme != null)
            super.setTextColor(theme.loadColor(R.color.bookshelf_text_color));
    }

    /**
     * resId is a color resource id, resolved through the current theme rather than directly from
     * resources.
     */
    public void setColor(int resId) {
        AbsTheme theme = APP.mITheme;
        if (theme != null)
            super.setTextColor(theme.loadColor(resId));
    }
}
