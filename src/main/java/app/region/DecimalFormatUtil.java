package app.region;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * DecimalFormats whose output doesn't depend on the user's language: "0.0" always writes a dot,
 * so the text parses back as a number.
 */
public class DecimalFormatUtil {

    public static DecimalFormat create(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    public static DecimalFormat getFormat(String pattern) {
        return create(pattern);
    }

    public static DecimalFormat getDecimalFormat(String pattern) {
        return create(pattern);
    }

    public static DecimalFormat newFormat(String pattern) {
        return create(pattern);
    }
}
