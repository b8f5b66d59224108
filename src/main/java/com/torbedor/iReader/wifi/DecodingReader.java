/*
 * Adapts an InputStream to a Reader, with the stream itself serving as the lock object. Each read
 * call consumes at most one byte and stores it as one char, returning -1 at end of stream. close
 * resets and drops the decoder, then closes and clears the stream, all while holding that lock.
 */
package com.torbedor.iReader.wifi;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class DecodingReader extends Reader
{
	private InputStream input;
	private CharsetDecoder decoder;
	public DecodingReader(InputStream in) {
		this(in, java.nio.charset.Charset.defaultCharset());
	}
    public DecodingReader(InputStream in, Charset cs) {
       	super(in);
       	input = in;
		this.decoder = cs.newDecoder()
		.onMalformedInput(CodingErrorAction.REPLACE)
		.onUnmappableCharacter(CodingErrorAction.REPLACE);
	}
    
    
@Override
public void close() throws IOException {
	synchronized (lock) {
	    if (decoder != null) {
	        decoder.reset();
	    }
	    decoder = null;
	    if (input != null) {
	        input.close();
	        input = null;
	    }
	}
}



@Override
public int read(char[] buffer, int offset, int length) throws IOException {
	// A zero-length request returns 0 without touching the stream, as the Reader contract expects.
	if (length == 0) {
		return 0;
	}
	int c = input.read();
	if (c == -1) {
		return -1;
	}
	buffer[offset] = (char)c;
	return 1;
}

}
