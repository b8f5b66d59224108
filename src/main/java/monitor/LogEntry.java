/*
 * Holds one monitor log record: a numeric type tag and its text, which toString returns unchanged.
 */
package monitor;

public class LogEntry {
    public int type;
    public String content;

    public LogEntry(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
