package com.torbedor.iReader.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtil {
    /**
     * 使用 Locale.US 的符号构建 DecimalFormat
     *
     * @param numberSize 格式模板
     * @return DecimalFormat
     */
    public static DecimalFormat newDecimalFormat(String numberSize) {
        return new DecimalFormat(numberSize, new DecimalFormatSymbols(Locale.US));
    }
}
