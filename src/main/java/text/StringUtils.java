package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Text searching and splitting in the form code converted from Kotlin calls it: the trailing
 * {@code mask} tells which optional arguments the caller left out (bit 1 the first optional
 * argument, bit 2 the second), and those then take their default values.
 */
public class StringUtils {

	private StringUtils() {
	}

	/** true when {@code other} occurs in {@code text}; ignoreCase defaults to false. */
	public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) {
		if ((mask & 2) != 0) {
			ignoreCase = false;
		}
		return indexOf(text.toString(), other.toString(), 0, ignoreCase) >= 0;
	}

	/**
	 * Splits the text at each of the delimiters (the earliest match wins, the longest first at one
	 * place); ignoreCase defaults to false, limit to 0 (no limit).
	 */
	public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) {
		if ((mask & 2) != 0) {
			ignoreCase = false;
		}
		if ((mask & 4) != 0) {
			limit = 0;
		}
		if (limit < 0) {
			throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
		}
		String source = text.toString();
		List<String> result = new ArrayList<>();
		int start = 0;
		while (limit == 0 || result.size() < limit - 1) {
			int found = -1;
			String delimiter = null;
			for (String candidate : delimiters) {
				if (candidate.isEmpty()) {
					continue;
				}
				int at = indexOf(source, candidate, start, ignoreCase);
				if (at >= 0 && (found < 0 || at < found || (at == found && candidate.length() > delimiter.length()))) {
					found = at;
					delimiter = candidate;
				}
			}
			if (found < 0) {
				break;
			}
			result.add(source.substring(start, found));
			start = found + delimiter.length();
		}
		result.add(source.substring(start));
		return result;
	}

	/** The text after the last delimiter; missing defaults to the text itself. */
	public static String substringAfterLast(String text, String delimiter, String missing, int mask, Object unused) {
		if ((mask & 2) != 0) {
			missing = text;
		}
		int index = text.lastIndexOf(delimiter);
		return index == -1 ? missing : text.substring(index + delimiter.length());
	}

	/** true when the text is empty or holds only whitespace. */
	public static boolean isBlank(CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** true when the text starts with the prefix; ignoreCase defaults to false. */
	public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object unused) {
		if ((mask & 2) != 0) {
			ignoreCase = false;
		}
		return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
	}

	/**
	 * Every occurrence of oldValue replaced by newValue (an empty oldValue matches before every
	 * character and at the end); ignoreCase defaults to false.
	 */
	public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
		if ((mask & 4) != 0) {
			ignoreCase = false;
		}
		StringBuilder result = new StringBuilder();
		if (oldValue.isEmpty()) {
			result.append(newValue);
			for (int i = 0; i < text.length(); i++) {
				result.append(text.charAt(i)).append(newValue);
			}
			return result.toString();
		}
		int start = 0;
		int found = indexOf(text, oldValue, 0, ignoreCase);
		while (found >= 0) {
			result.append(text, start, found).append(newValue);
			start = found + oldValue.length();
			found = indexOf(text, oldValue, start, ignoreCase);
		}
		result.append(text, start, text.length());
		return result.toString();
	}

	/** The text after the first delimiter, or the text itself when it has none. */
	public static String substringAfter(String text, CharSequence delimiter) {
		String mark = delimiter.toString();
		int index = text.indexOf(mark);
		return index == -1 ? text : text.substring(index + mark.length());
	}

	/** The text before the first delimiter, or the text itself when it has none. */
	public static String substringBefore(String text, CharSequence delimiter) {
		int index = text.indexOf(delimiter.toString());
		return index == -1 ? text : text.substring(0, index);
	}

	private static int indexOf(String text, String other, int from, boolean ignoreCase) {
		if (!ignoreCase) {
			return text.indexOf(other, from);
		}
		for (int i = Math.max(from, 0); i + other.length() <= text.length(); i++) {
			if (text.regionMatches(true, i, other, 0, other.length())) {
				return i;
			}
		}
		return -1;
	}
}
