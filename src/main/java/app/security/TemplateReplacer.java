/*
 * Fills placeholders in text, where a placeholder is a key wrapped in a delimiter, "$$" by
 * default. extractKeys first collects the keys from the original content, and
 * replaceTemplateWithDelimiter then swaps every occurrence of each mapped placeholder for its
 * value.
 */
package app.security;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TemplateReplacer {

	public static final String DEFAULT_DELIMITER = "$$";
	public static String replaceTemplate(String content, final Map<String, String> mapData) {
		String d = DEFAULT_DELIMITER;
		return replaceTemplateWithDelimiter(content, d, mapData);
	}

	public static String replaceTemplateWithDelimiter(String content, final String delimiter, final Map<String, String> mapData) {
		Set<String> keys = extractKeys(content, delimiter);

		String d = delimiter;
		for (String key : keys) {
			// Keys missing from the map are left as written, delimiters included. A null value
			// erases the placeholder.
			if (mapData.containsKey(key) == false) {
				continue;
			}

			String value = mapData.get(key);
			if (value == null) {
				value = "";
			}

			// literal replacement: the delimiter and value may contain regex metacharacters
			content = content.replace(d + key + d, value);
		}
		return content;
	}

	public static String replaceKeys(String content, final Map<String, String> mapData, Set<String> keys) {
		String d;
		for (String key : keys) {
			if (mapData.containsKey(key) == false) {
				continue;
			}

			String value = mapData.get(key);
			if (value == null) {
				value = "";
			}

			d = "";
			// d is empty, so the bare key is used as a regex and the value as a regex replacement,
			// in which "$" and "\" have special meaning.
			content = content.replaceAll(d + key + d, value);
		}
		return content;
	}

	/**
	 * Scans delimiter pairs from left to right. "Hi $$a$$ $$b" yields {a}, because the last
	 * delimiter has no closing partner. "$$$$" yields the empty key.
	 */
	public static Set<String> extractKeys(String content, final String delimiter) {
		Set<String> set = new HashSet<String>();
		int startPos = 0;
		while (startPos < content.length()) {
			int indexStart = content.indexOf(delimiter, startPos);
			if (indexStart == -1) {
				break;
			}

			int indexEnd = content.indexOf(delimiter, indexStart + delimiter.length());
			if (indexEnd == -1) {
				break;
			}

			String key = content.substring(indexStart + delimiter.length(), indexEnd);
			set.add(key);

			startPos = indexEnd + delimiter.length();
		}
		return set;
	}

}
