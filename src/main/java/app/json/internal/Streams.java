/*
 * Converts between Gson's JsonReader and JsonWriter streams and JsonElement trees using the
 * JSON_ELEMENT adapter, and adapts any Appendable to a Writer. parse maps low-level failures to
 * Gson exception types: syntax problems become JsonSyntaxException and other I/O failures become
 * JsonIOException. Input that ends before its first token becomes JsonNull.a.
 */
package app.json.internal;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class Streams {

    private Streams() {
        throw new UnsupportedOperationException();
    }

    public static com.google.gson.JsonElement parse(com.google.gson.stream.JsonReader reader)
            throws JsonParseException {
        // an EOF before the first token means the document is empty
        boolean isEmpty = true;
        try {
            // isEmpty is cleared only after reader.f() returns, so an EOFException from this call
            // is the only one treated as empty input.
            reader.f();
            isEmpty = false;
            return bind.JsonAdapters.JSON_ELEMENT.b(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return com.google.gson.JsonNull.a;
            }

            // An EOFException after the first token means the document ended in the middle of a
            // value.
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // This catch comes after the EOFException and MalformedJsonException catches because
            // both are IOException subclasses and must be handled first.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void write(com.google.gson.JsonElement element, com.google.gson.stream.JsonWriter writer) throws IOException {
        bind.JsonAdapters.JSON_ELEMENT.a(writer, element);
    }

    public static Writer writerFor(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    private static final class AppendableWriter extends Writer {

        private final Appendable appendable;
        private final CharSequenceBuffer buffer;

        AppendableWriter(Appendable appendable) {
            buffer = new CharSequenceBuffer();
            this.appendable = appendable;
        }

        @Override
        public void write(char[] chars, int start, int length) throws IOException {
            buffer.chars = chars;
            // The caller's array is reused without copying; write(chars, 2, 3) appends chars[2]
            // through chars[4] via append(buffer, 2, 5).
            appendable.append(buffer, start, start + length);
        }

        @Override
        public void write(int i) throws IOException {
            // The cast keeps only the low 16 bits, so write(0x10041) appends 'A'.
            appendable.append((char) i);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        static class CharSequenceBuffer
                implements CharSequence {

            char chars[];

            @Override
            public int length() {
                // This reports the whole array's length; the range that is copied comes from the
                // start and end passed to append.
                return chars.length;
            }

            @Override
            public char charAt(int index) {
                return chars[index];
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // subSequence copies the requested range into a new String, so the result does not
                // change if chars is later replaced.
                return new String(chars, start, end - start);
            }
        }
    }
}
