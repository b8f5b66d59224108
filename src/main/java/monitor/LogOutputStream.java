/*
 * Collects bytes written to the stream into a line buffer. At each newline it queues the buffered
 * text on the shared MessageQueue as a LogEntry tagged with this stream's type.
 */
package monitor;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

public class LogOutputStream extends OutputStream {
    public StringBuilder buffer = new StringBuilder();
    public int type;

    public LogOutputStream(int type) {
        this.type = type;
    }

    private void flushLine() {
        try {
            // The newline stays in the queued text. If put throws, reset is skipped, so the kept
            // text is sent again together with the next line.
            if (!TextUtils.isEmpty(contents())) {
                LogEntry logEntry = new LogEntry(type, contents());
                MessageQueue.getInstance().put(logEntry);
                reset();
            }

        } catch (Exception e) {
        }
    }

    public void reset() {
        buffer.setLength(0);
    }

    public String contents() {
        return buffer.toString();
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Each byte is cast to a single char without decoding.
        buffer.append((char) oneByte);
        if (oneByte == '\n') {
            flushLine();
        }
    }

}
