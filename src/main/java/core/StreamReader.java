package core;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class StreamReader extends Reader {
    public CharsetDecoder decoder;
    public InputStream inputStream;

    /**
     * Uses the platform default charset, so decoding differs between machines.
     */
    public StreamReader(InputStream inputStream) {
        this(inputStream, Charset.defaultCharset());
    }

    public StreamReader(InputStream inputStream, Charset cs) {
        super(inputStream);
        this.inputStream = inputStream;
        // Malformed or unmappable bytes decode to the replacement character instead of throwing,
        // so a bad byte never aborts a read.
        this.decoder = cs.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override // java.io.Reader
    public void close() throws IOException {
        // Holding the lock makes close run once; after it both fields are null and any later read
        // fails.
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
        // Reads a single byte into the first slot and returns its value
        buffer[0] = (char) this.inputStream.read();
        return buffer[0];
    }
}
