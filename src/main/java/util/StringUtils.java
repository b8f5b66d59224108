package util;

import android.graphics.Paint;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Emptiness checks and small conversions of text. The "null" checks follow {@link StringUtil}, which
 * treats the literal text "null" as a missing value; the "empty" checks look at the length only.
 */
public class StringUtils {

	/** true when the text is null or has no characters. */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return StringUtil.isNullOrEmpty(str);
	}

	public static boolean isEmptyString(String str) {
		return isEmpty(str);
	}

	/** true when the text is null or holds only spaces. */
	public static boolean isBlank(String str) {
		return StringUtil.isBlank(str);
	}

	public static boolean isNullString(String str) {
		return StringUtil.isNullString(str);
	}

	public static boolean isNotNullString(String str) {
		return StringUtil.isNotNullString(str);
	}

	public static Boolean isNumeric(String str) {
		return StringUtil.isNumeric(str);
	}

	/** The id as it goes into a tracking event: a missing id is reported as "none". */
	public static String toTrackingKey(String id) {
		return StringUtil.encodeParam(id);
	}

	/** Decodes a URL-encoded (UTF-8) value; a value that can't be decoded is returned as it is. */
	public static String decode(String str) {
		if (isEmpty(str)) {
			return str;
		}
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return str;
		}
	}

	/** A text read from the server: a missing value or the literal "null" becomes empty. */
	public static String normalize(String str) {
		return StringUtil.isNullString(str) ? "" : str;
	}

	/** The book name in title marks, 《》 for Chinese, quotes otherwise. */
	public static String formatBookName(String bookName) {
		return StringUtil.quoteTitle(bookName, Locale.getDefault().getLanguage().startsWith("zh"));
	}

	public static boolean isEmptyText(String str) {
		return isEmpty(str);
	}

	public static boolean isBlankString(String str) {
		return isBlank(str);
	}

	/** true for a missing value and for the literal "none". */
	public static boolean isNoneString(String str) {
		return StringUtil.isNoneString(str);
	}

	/** The text, or the default when it is null or empty. */
	public static String orDefault(String str, String defaultValue) {
		return StringUtil.defaultIfEmpty(str, defaultValue);
	}

	public static String showTextNonNull(String str, String defaultValue) {
		return orDefault(str, defaultValue);
	}

	public static String getNonNullStr(String str, String defaultValue) {
		return orDefault(str, defaultValue);
	}

	public static String safeText(String str) {
		return StringUtil.safeText(str);
	}

	public static String displayText(String str) {
		return safeText(str);
	}

	/** current of total as a percentage (0 to 99, one decimal). */
	public static double getPercent(int current, int total) {
		return StringUtil.getPercent(total, current);
	}

	public static double formatProgress(int current, int total) {
		return getPercent(current, total);
	}

	/** The text broken into lines that fit maxWidth when drawn with the paint. */
	public static ArrayList<String> splitLines(Paint paint, String text, int maxWidth) {
		return StringUtil.breakLines(paint, text, maxWidth);
	}
}
