package server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A book that LocalServer serves: each request for a resource inside the book is answered by
 * writeResource, which writes the whole HTTP response (header and body) to the stream.
 */
public interface BookFormatInfo {

    /**
     * @param uri   the request target, path and query as the client sent it
     * @param start first byte of the requested range, or -1 for the whole resource
     * @param end   end of the range (exclusive); clamped by the handler to the resource length
     */
    boolean writeResource(OutputStream out, String uri, int start, int end) throws IOException;

    boolean isBookOpened();

    /** Whether writeResource answers byte ranges; otherwise every request gets the whole resource. */
    boolean isRangeSupported();
}
