package localserver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * callback interface
 */
public interface Callback {
    boolean isReady();

    /**
     * handle a request and write the response to the stream
     */
    boolean handle(OutputStream out, String uri, int token, int shaky)
            throws IOException;

    /** whether the callback is open */
    boolean isOpen();
}
