/*
 * Adapts a JsonSerializer and/or JsonDeserializer into a Gson TypeAdapter. Factory checks the
 * requested TypeToken to decide whether it applies. When it does, it builds a DelegatingAdapter
 * that holds whichever halves the given object implements. Each missing half falls back to the
 * adapter Gson would choose without this factory, which is looked up lazily and cached. The
 * present halves work on JsonElement trees, and Context lets them pass nested values back to the
 * same Gson.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class DelegatingAdapter<T> extends TypeAdapter<T> {

    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory factory;

    //传给serializer和deserializer的上下文
    public final DelegatingAdapter<T>.Context context = new Context();

    //serializer或deserializer为null时，由delegate完成对应的写入或读取
    public TypeAdapter<T> delegate;

    public DelegatingAdapter(JsonSerializer<T> serializer,
                             JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // With no serializer, the whole write goes to the delegate, null values included.
        if (serializer == null) {
            delegate().write(out, value);
        } else if (value == null) {
            out.nullValue();
        } else {
            // The serializer receives the requested type, which may be a subtype or a
            // parameterized form of the registered one.
            JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
            Streams.write(tree, out);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (deserializer == null) {
            //如果没有使用我们自定义的反序列化方法就调用delegate的相关方法
            return delegate().read(in);
        } else {
            // The whole value is read into a tree first, and a JSON null becomes null without
            // calling the deserializer.
            JsonElement value = Streams.parse(in);
            if (value.isJsonNull()) {
                return null;
            }
            return deserializer.deserialize(value, typeToken.getType(), context);
        }
    }

    private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = delegate;
        if (d == null) {
            //初始的时候delegate为null，需要跳过factory从gson获取
            d = gson.getDelegateAdapter(factory, typeToken);
            // Cached so that later reads and writes reuse the same delegate.
            delegate = d;
        }
        return d;
    }

    public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
        // True only when the token is a bare Class, e.g. TypeToken.get(List.class). Then a request
        // for List<String> also matches, while a token for List<String> matches only itself.
        final boolean matchRawType = exactType.getType() == exactType.getRawType();
        return new Factory(typeAdapter, exactType, matchRawType, null);
    }

    public static TypeAdapterFactory newFactoryForType(TypeToken<?> raw, Object typeAdapter) {
        // Matches only a type equal to the token, never its raw form or its subtypes.
        return new Factory(typeAdapter, raw, /* matchRawType= */false, null);
    }

    public static TypeAdapterFactory newFactoryForClass(Class<?> raw, Object typeAdapter) {
        // Matches the class and any subtype, through isAssignableFrom on the requested raw type.
        return new Factory(typeAdapter, null, /* matchRawType= */false, raw);
    }

    public static final class Factory implements TypeAdapterFactory {

        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;

        public final TypeToken<?> typeToken;
        public final boolean allowRawMatch;
        public final Class<?> rawType;

        public Factory(Object typeAdapter, TypeToken<?> typeToken, boolean allowRawMatch, Class<?> rawType) {
            // One object may implement both interfaces and fill both fields. The check below
            // throws IllegalArgumentException if it implements neither.
            this.serializer = typeAdapter instanceof JsonSerializer ? (JsonSerializer<?>) typeAdapter : null;
            this.deserializer = typeAdapter instanceof JsonDeserializer ? (JsonDeserializer<?>) typeAdapter : null;
            $Gson$Preconditions.checkArgument(serializer != null || deserializer != null);
            this.typeToken = typeToken;
            this.allowRawMatch = allowRawMatch;
            this.rawType = rawType;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // With a token, the match is exact equality or the raw-match case. Without one, any
            // raw type assignable to rawType matches. Returning null tells Gson to try the next
            // factory.
            boolean matches = typeToken != null
                    ? typeToken.equals(type) || (allowRawMatch && typeToken.getType() == type.getRawType())
                    : rawType.isAssignableFrom(type.getRawType());

            return matches
                    ? new DelegatingAdapter<>((JsonSerializer<T>) serializer, (JsonDeserializer<T>) deserializer, gson, type, this)
                    : null;
        }
    }

    /**
     * Forwards every call to the adapter's Gson, so nested values go through all of its registered
     * adapters, this factory included.
     */
    public final class Context implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type type) throws JsonParseException {
            return gson.fromJson(json, type);
        }
    }
}
