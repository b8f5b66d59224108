/*
 * Static helpers for local book search: they format ratio and page numbers as text, turn book
 * names into lower-case pinyin strings for matching, and build and start translate animations on
 * image views. The two formatters share the static DecimalFormat fields; the other methods stand
 * alone.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.region.DecimalFormatUtil;

import pinyin.PinyinConverter;

public class SearchLocalBookUtil {
    public static DecimalFormat percentFormat = DecimalFormatUtil.create("0.00");
    public static DecimalFormat integerFormat = DecimalFormatUtil.create("0");

    public static String formatPercent(Float num) {
        try {
            // A zero value returns the fixed text directly. Any other value is scaled by 100, so
            // 0.125f formats with the 0.00 pattern as 12.50.
            if (num.floatValue() == 0.0f) {
                return "0.00";
            }
            return percentFormat.format(num.floatValue() * 100.0f);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Builds the lower-case pinyin of the book name.
     *
     * @param bookName the book name, quotation marks are stripped first
     * @return the pinyin, or an empty string for an empty name
     */
    public static String getPinYin(String bookName) {
        if (TextUtils.isEmpty(bookName)) {
            return "";
        }
        String name = PATH.getBookNameNoQuotation(bookName);
        ArrayList<PinyinConverter.Token> tokens = PinyinConverter.getInstance().convert(name);
        StringBuilder stringBuilder = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (PinyinConverter.Token token : tokens) {
                // Tokens of type 2 contribute their converted target text; every other token keeps
                // its source text as it stands.
                if (2 == token.type) {
                    stringBuilder.append(token.target);
                } else {
                    stringBuilder.append(token.source);
                }
            }
        }
        // Lower-casing the whole string also affects source text that was kept unconverted.
        return stringBuilder.toString().toLowerCase();
    }

    public static String formatPage(Float num) {

        try {
            if (num.floatValue() == 0.0f) {
                return "0";
            }
            // The boxed Float goes to the integer pattern. A null argument throws when it is
            // unboxed above and falls through to "0".
            return integerFormat.format(num);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static TranslateAnimation createTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, long duration) {
        TranslateAnimation shake = new TranslateAnimation(fromXType, fromXValue, toXType,
                toXValue, fromYType, fromYValue, toYType, toYValue);
        shake.setDuration(duration);
        return shake;
    }

    public static void startTranslateAnimation(ImageView_EX_TH iv, float fromX, float toX, float fromY, float toY, long duration, int visibility) {
        // All four values are fractions of the view's own size, because every axis uses
        // RELATIVE_TO_SELF.
        iv.startAnimation(createTranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY, duration));
        // Visibility is set right after the animation starts, not when it ends.
        iv.setVisibility(visibility);
    }
}
