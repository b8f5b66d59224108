package server.replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the replacement server: its method, the host it was meant for, the path, and the
 * parameters of the query, of a form body and of a JSON object body, in that order of precedence.
 */
public final class Request {

    public final String method;
    /** The host named in the request line or the Host header (the app's own host, or 127.0.0.1). */
    public final String host;
    /** The path without the query, e.g. /store/book/detail. */
    public final String path;
    public final Map<String, String> headers;
    public final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private JsonObject json;

    Request(String method, String target, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.headers = headers;
        this.body = body;
        String host = headers.get("host");
        int scheme = target.indexOf("://");
        if (scheme >= 0 && scheme < target.indexOf('/')) {
            int slash = target.indexOf('/', scheme + 3);
            host = target.substring(scheme + 3, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        this.host = host;
        int hash = target.indexOf('#');
        target = hash < 0 ? target : target.substring(0, hash);
        int question = target.indexOf('?');
        this.path = question < 0 ? target : target.substring(0, question);
        if (question >= 0) {
            parse(target.substring(question + 1));
        }
        String type = header("content-type");
        String text = bodyText().trim();
        if (type != null && type.contains("x-www-form-urlencoded") || !text.isEmpty() && !text.startsWith("{") && text.contains("=")) {
            parse(text);
        } else if (text.startsWith("{")) {
            try {
                json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException e) {
                json = null;
            }
        }
        // last, the common params of the signed requests' X-ZY-Client header (their usr among them)
        parse(header("x-zy-client") == null ? "" : header("x-zy-client"));
    }

    private void parse(String query) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The parameter from the query, the form body or the JSON body; null when none has it. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The first of these parameters that the request gives (clients name one value differently). */
    public String anyParam(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The body as a JSON object, or null when it is none. */
    public JsonObject json() {
        return json;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Who the request comes from: the user name that the common params give ("usr"), or "". */
    public String user() {
        return param("usr", "");
    }
}
