package server.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement server's data folder, stubs/server/data (the system property
 * "ireader.server.data" may name another): JSON files read once, text and other files as they are.
 */
public final class Data {

    private static final Map<String, JsonElement> JSON = new ConcurrentHashMap<>();

    private Data() {
    }

    public static File dir() {
        return new File(System.getProperty("ireader.server.data", "stubs/server/data"));
    }

    /** A file of the data folder, e.g. file("covers/1001.png"); it may not exist. */
    public static File file(String path) {
        return new File(dir(), path);
    }

    /**
     * A JSON file of the data folder (read once), or with "#name" one member of its top object
     * (json("store.json#channels")); a copy, so callers may change it.
     */
    public static JsonElement json(String path) {
        int hash = path.indexOf('#');
        if (hash >= 0) {
            return json(path.substring(0, hash)).getAsJsonObject().get(path.substring(hash + 1));
        }
        return JSON.computeIfAbsent(path, p -> JsonParser.parseString(text(p))).deepCopy();
    }

    /** A JSON file holding an array of objects. */
    public static List<JsonObject> list(String path) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : json(path).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The object of {@code list(path)} whose {@code key} is {@code value}, or null. */
    public static JsonObject find(String path, String key, String value) {
        for (JsonObject o : list(path)) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A text file of the data folder, or null when it is missing. */
    public static String text(String path) {
        try {
            return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Page {@code page} (from 1) of {@code size} items of {@code all}. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return size <= 0 ? all : new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
