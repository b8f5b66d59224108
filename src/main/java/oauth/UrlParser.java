/*
 * Turns a URL's query and fragment parameters into one Bundle of decoded strings, where fragment
 * values replace query values of the same name. A URL that can't be parsed yields an empty Bundle.
 */
package oauth;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlParser {

	public static Bundle parseUrl(String urlText) {
		try {
			URL url = new URL(urlText);

			Bundle b = parseQuery(url.getQuery());
			b.putAll(parseQuery(url.getRef()));

			return b;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}
	public static Bundle parseQuery(String query) {
		Bundle bundle = new Bundle();
		if (query != null) {
			String[] params = query.split("&");
			for (String s : params) {
				String[] p = s.split("=");
				// A missing value, as for "b" in "a=1&b", becomes "".
				bundle.putString(URLDecoder.decode(p[0]), p.length > 1 ? URLDecoder.decode(p[1]) : "");
			}
		}
		return bundle;
	}
}
