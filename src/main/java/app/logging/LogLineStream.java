package app.logging;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

import monitor.LogEntry;

/**
 * Collects written bytes into lines and queues each complete line as a log entry at the given
 * level.
 */
public class LogLineStream extends OutputStream {
    private int level;
    private StringBuilder buffer = new StringBuilder();

    public LogLineStream(int level) {
        super();
        this.level = level;
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Each byte becomes one char, so multi-byte UTF-8 text is not decoded into its original
        // characters.
        buffer.append((char) oneByte);
        if (oneByte == '\n') {
            flushLine();
        }
    }

    public String getContent() {
        return buffer.toString();
    }

    public void reset() {
        buffer.setLength(0);
    }

    private void flushLine() {
        try {
            // The buffer is only cleared after a successful enqueue; if enqueue fails, the line
            // stays and joins the next one.
            if (!TextUtils.isEmpty(getContent())) {
                LogEntry entry = new LogEntry(level, getContent());
                LogQueue.getInstance().enqueue(entry);
                reset();
            }
        } catch (Exception e) {
        }
    }
}
