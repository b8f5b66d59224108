/*
 * Shows text with search keywords highlighted in the app theme colour. setKeyWords turns that
 * colour into six hex digits and lets Util.searchKeyWords2Html build the marked-up text. onDraw
 * only delegates to the superclass.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SearchTextView extends AppCompatTextView {

    public Paint paint;

    public SearchTextView(Context context) {
        super(context);
    }


    private void init() {
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setKeyWords(String originStr, String keyWords) {
        int appThemeColor = APP.getColor(R.color.app_theme_color);
        // For a colour with a nonzero alpha, toHexString gives eight digits. The substring then
        // keeps the six that follow the leading two alpha digits.
        String hexString = Integer.toHexString(appThemeColor);
        String colorPrefix = Util.colorChangeAlpha(hexString, "FF").substring(2, 8);
        setText(Util.searchKeyWords2Html(originStr, keyWords, colorPrefix));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
