/*
 * Percent-encodes and decodes strings as UTF-8 with the JDK form encoder, then adjusts the
 * encoder's output so that spaces become %20, '*' becomes %2A and '~' stays literal.
 */
package oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UrlCodec {
    public static String ENCODING = "UTF-8";
    public static final Map<String, String> ENCODE_REPLACEMENTS;

    static {
        Map<String, String> repl = new HashMap<String, String>();
        repl.put("*", "%2A");
        repl.put("+", "%20");
        repl.put("%7E", "~");
        ENCODE_REPLACEMENTS = Collections.unmodifiableMap(repl);
    }

    public static String replaceLiteral(String source, String value, String replacement) {
        // Pattern.quote makes '*' and '+' match as plain characters instead of regex operators.
        return source.replaceAll(Pattern.quote(value), replacement);
    }
    public static String encode(String value) {
        // Null input throws rather than encoding as empty text.
        if (value == null) {
            throw new IllegalArgumentException("Cannot encode null object");
        }
        String result = "";
        try {
            result = URLEncoder.encode(value, ENCODING);
            // No replacement's output contains another key, so the HashMap's order doesn't affect
            // the result: "a b*~" encodes to "a+b*%7E", then "a%20b%2A~". A '+' in the input is
            // already %2B, so only spaces change.
            for (Map.Entry<String, String> replacement : ENCODE_REPLACEMENTS.entrySet()) {
                result = replaceLiteral(result, replacement.getKey(), replacement.getValue());
            }
        } catch (UnsupportedEncodingException uee) {
            // won't happen
        }
        return result;
    }

    public static String decode(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot decode null object");
        }
        try {
            return URLDecoder.decode(value, ENCODING);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
