package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Converts objects to and from JSON text (Gson).
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    public <T> String toJson(T object) {
        return GSON.toJson(object);
    }

    public <T> String toJson(T object, Type type) {
        return GSON.toJson(object, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
