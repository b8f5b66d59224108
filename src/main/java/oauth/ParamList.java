/*
 * Keeps an ordered list of name/value pairs, duplicates allowed, and turns it into a
 * percent-encoded query string or appends it to a URL. addQuery does the reverse and decodes a
 * query string into pairs. Encoding goes through NameValuePair and UrlCodec, so spaces become %20
 * rather than '+'.
 */
package oauth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParamList {
    public static final String EMPTY = "";
    public static final char QUERY_START = '?';
    public static final String PAIR_SEPARATOR = "&";
    public static final String KEY_VALUE_SEPARATOR = "=";
    public final List<NameValuePair> pairs;

    public ParamList() {
        this.pairs = new ArrayList<NameValuePair>();
    }

    public ParamList(List<NameValuePair> source) {
        this.pairs = new ArrayList<NameValuePair>(source);
    }

    public ParamList(Map<String, String> args) {
        this();
        for (Map.Entry<String, String> arg : args.entrySet()) {
            pairs.add(new NameValuePair(arg.getKey(), arg.getValue()));
        }
    }

    public void add(String key, String value) {
        pairs.add(new NameValuePair(key, value));
    }

    public void addAll(ParamList other) {
        this.pairs.addAll(other.pairs);
    }

    /**
     * Sorts a copy by name, then by value; this list keeps its insertion order.
     */
    public ParamList sorted() {
        ParamList sorted = new ParamList(pairs);
        Collections.sort(sorted.pairs);
        return sorted;
    }

    /**
     * Encodes the finished query a second time, so the separators are escaped too: "a=1&b=2"
     * becomes "a%3D1%26b%3D2".
     */
    public String encodedQuery() {
        return UrlCodec.encode(this.toQueryString());
    }

    public String toQueryString() {
        // Each pair is written after an '&' and the first character is then cut off: pairs
        // (a,1),(b,"x y") give "&a=1&b=x%20y", then "a=1&b=x%20y".
        if (pairs.size() == 0) {
            return EMPTY;
        }
        StringBuilder builder = new StringBuilder();
        for (NameValuePair pair : pairs) {
            builder.append('&');
            builder.append(pair.toEncodedString());
        }
        return builder.toString().substring(1);
    }

    public String appendTo(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Cannot append to null URL");
        }
        String query = toQueryString();
        if (query.equals(EMPTY)) {
            return url;
        }
        // A URL that already contains '?' has the query joined with '&'; otherwise '?' starts the
        // query.
        return url + (url.indexOf(QUERY_START) != -1 ? PAIR_SEPARATOR : QUERY_START)
                + query;
    }

    public void addQuery(String query) {
        if (query != null && query.length() > 0) {
            String[] pairs = query.split(PAIR_SEPARATOR);
            for (int i = 0; i < pairs.length; i++) {
                // A piece with no '=', such as "b" in "a=1&b", becomes (b, "").
                String kv[] = pairs[i].split(KEY_VALUE_SEPARATOR);
                String key = UrlCodec.decode(kv[0]);
                String value = kv.length > 1 ? UrlCodec.decode(kv[1]) : EMPTY;
                this.pairs.add(new NameValuePair(key, value));
            }
        }
    }

    public int size() {
        return pairs.size();
    }

    public boolean contains(NameValuePair pair) {
        return pairs.contains(pair);
    }
}
