/*
 * Abstract contract for handling a message's unknown fields, with messages and field sets typed as
 * plain Object so each implementation casts to its own types. It covers building, merging, sizing,
 * freezing and writing those fields.
 */
package app.data;

import java.io.IOException;

public abstract class UnknownFieldSchema {
    public abstract void addVarint(Object message, int number, long value);

    public abstract Object merge(Object target, Object source);

    public abstract Object newBuilder();

    public abstract void setToMessage(Object message, Object fields);

    public abstract int getSerializedSize(Object message);

    public abstract int getSerializedSizeLite(Object message);

    public abstract Object toImmutable(Object message);

    public abstract void makeImmutable(Object message);

    public abstract void writeTo(Object message, FieldWriter writer) throws IOException;
}
