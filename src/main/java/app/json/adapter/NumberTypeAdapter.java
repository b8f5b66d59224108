/*
 * Reads and writes values declared as Number, turning JSON numbers or strings into a Number
 * through a ToNumberStrategy. newFactory wraps one adapter in a factory that answers only when the
 * requested raw type is exactly Number, so Integer or Double fields are left to other adapters.
 * getFactory reuses the shared FACTORY for the lazily parsed policy.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter<Number> {
    public static final TypeAdapterFactory FACTORY = newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);
    public final ToNumberStrategy strategy;

    public NumberTypeAdapter(final ToNumberStrategy strategy) {
        this.strategy = strategy;
    }

    public static TypeAdapterFactory newFactory(final ToNumberStrategy longStrategy) {
        final NumberTypeAdapter longAdapter = new NumberTypeAdapter(longStrategy);
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                return type.getRawType() == Number.class ? (TypeAdapter<T>) longAdapter : null;
            }
        };
    }

    public static TypeAdapterFactory getFactory(ToNumberStrategy strategy) {
        // Any other strategy gets a new factory and a new adapter on each call.
        return strategy == ToNumberPolicy.LAZILY_PARSED_NUMBER ? FACTORY : newFactory(strategy);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NULL:
                // The null token must be consumed so the reader moves past it.
                in.nextNull();
                return null;
            case NUMBER:
            // Quoted numbers are accepted too, and the strategy decides how the text is converted.
            case STRING:
                return strategy.readNumber(in);
            default:
                throw new JsonSyntaxException("Expecting number, got: " + jsonToken);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }
}
