/*
 * Shows a warning window naming missing fonts. The caller stores the names with setFontNames, then
 * build runs the base build, enables animation, joins the non-empty names and formats them into
 * the pop_fonts_lost string shown in the lost_font_name view.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 字体缺失提示
 */
public class WindowFontLost extends WindowBase {
    private TextView fontNameView;
    private String[] fontNames;

    public WindowFontLost(Context context) {
        super(context);
    }

    public WindowFontLost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowFontLost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before build, which reads the array's length and throws NullPointerException
     * on a null array.
     */
    public void setFontNames(String[] fontNames) {
        this.fontNames = fontNames;
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        enableAnimation();
        fontNameView = (TextView) findViewById(R.id.lost_font_name);
        StringBuilder fontNamesBuilder = new StringBuilder();
        int length = fontNames.length;
        for (int i = 0; i < length; i++) {
            String item = fontNames[i];
            // Null or empty entries are skipped, so {"Song", "", "Hei"} yields "Song,Hei,".
            if (!TextUtils.isEmpty(item)) {
                fontNamesBuilder.append(item).append(",");
            }
        }
        int builderLength = fontNamesBuilder.length();
        // When no name survives, the view keeps whatever text it already had.
        if (builderLength > 0) {
            String warnInfo = String.format(APP.getString(R.string.pop_fonts_lost), fontNamesBuilder.toString());
            fontNameView.setText(warnInfo);
        }
    }
}
