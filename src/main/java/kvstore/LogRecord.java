/*
 * Mutable holder of a timestamp and a sequence number, both set when it is built.
 */
package kvstore;

public final class LogRecord {
    public long timestamp;

    public int sequence;

    public LogRecord(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }
}
