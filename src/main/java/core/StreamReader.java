/*
 * Decodes characters from a byte stream one byte at a time, through a CharsetDecoder that replaces
 * malformed or unmappable input instead of failing. read pulls each byte into a small byte buffer,
 * decodes it into a char buffer, and copies the decoded chars to the caller; bytes that do not yet
 * form a char are kept for the next step. read and close both lock on the Reader lock, which
 * super(inputStream) sets to the stream itself.
 */
package core;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class StreamReader extends Reader {
    public CharsetDecoder decoder;
    public InputStream inputStream;
    /**
     * Holds bytes not yet decoded, such as the first byte of a multi-byte sequence, and is kept in
     * write mode between steps.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(32);
    /**
     * Starts with limit 0, so the first read goes straight to pulling a byte.
     */
    private final CharBuffer chars = CharBuffer.wrap(new char[32], 0, 0);
    private boolean eof;

    public StreamReader(InputStream inputStream) {
        this(inputStream, Charset.defaultCharset());
    }

    public StreamReader(InputStream inputStream, Charset cs) {
        super(inputStream);
        this.inputStream = inputStream;
        this.decoder = cs.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override // java.io.Reader
    public void close() throws IOException {
        synchronized (this.lock) {
            if (this.decoder != null) {
                this.decoder.reset();
            }
            this.decoder = null;
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
        }
    }

    @Override // java.io.Reader
    public int read(char[] buffer, int offset, int length) throws IOException {
        // Decodes bytes from the stream into the buffer at offset and returns the number of chars read
        synchronized (this.lock) {
            int count = 0;
            while (count < length) {
                if (this.chars.hasRemaining()) {
                    buffer[offset + count++] = this.chars.get();
                    continue;
                }
                // Stops at end of stream, or once some chars have been copied and available
                // reports no bytes ready, so a call that already has data does not block on the
                // stream.
                if (this.eof || (count > 0 && this.inputStream.available() <= 0)) {
                    break;
                }
                int b = this.inputStream.read();
                this.chars.clear();
                if (b < 0) {
                    this.eof = true;
                    this.bytes.flip();
                    // At end of input any leftover bytes are decoded with the end flag set, so an
                    // incomplete sequence becomes a replacement char; then the decoder is flushed.
                    this.decoder.decode(this.bytes, this.chars, true);
                    this.decoder.flush(this.chars);
                } else {
                    this.bytes.put((byte) b);
                    this.bytes.flip();
                    this.decoder.decode(this.bytes, this.chars, false);
                }
                // compact keeps the bytes the decoder did not consume; for a two-byte UTF-8 char
                // the first byte yields no char and waits here until the second one arrives.
                this.bytes.compact();
                this.chars.flip();
            }
            // Returns -1 only when nothing was copied for a nonzero request; a zero length returns
            // 0.
            return count == 0 && length > 0 ? -1 : count;
        }
    }
}
