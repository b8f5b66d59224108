package server.replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * An answer of the replacement server, in the shapes that the app's parsers read: the JSON
 * envelope {"code":0,"msg":"","body":...} (a code other than 0 is an error), the PHP form
 * {"Result":...,"Data":...}, raw JSON, text, files and bytes.
 */
public final class Reply {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int status;
    private final String type;
    private byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** {"code":0,"msg":"","body":body}; body is a JsonElement or any object Gson writes. */
    public static Reply ok(Object body) {
        return envelope(0, "", body);
    }

    /** {"code":code,"msg":msg,"body":null}: the error form. */
    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply envelope(int code, String msg, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("body", tree(body));
        return json(o);
    }

    /** The PHP form {"Result":result,"Data":data}. */
    public static Reply php(Object result, Object data) {
        JsonObject o = new JsonObject();
        o.add("Result", tree(result));
        o.add("Data", tree(data));
        return json(o);
    }

    /** Any JSON, as it stands. */
    public static Reply json(Object json) {
        return bytes(GSON.toJson(tree(json)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Reply text(String text) {
        return bytes(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    public static Reply bytes(byte[] bytes, String type) {
        return new Reply(200, type, bytes);
    }

    /** A file (of the data folder), typed by its extension; 404 when it is missing. */
    public static Reply file(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return status(404);
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        return bytes(Files.readAllBytes(file.toPath()), type);
    }

    public static Reply status(int status) {
        return new Reply(status, "text/plain", new byte[0]);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Sends the body gzipped (for clients that always gunzip). */
    public Reply gzipped() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        body = out.toByteArray();
        return header("Content-Encoding", "gzip");
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    private static JsonElement tree(Object o) {
        return o == null ? JsonNull.INSTANCE : o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    void write(OutputStream out, boolean head) throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append(status < 400 ? " OK" : " Error").append("\r\n");
        sb.append("Content-Type: ").append(type).append("\r\n");
        sb.append("Content-Length: ").append(body.length).append("\r\n");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!head) {
            out.write(body);
        }
        out.flush();
    }
}
