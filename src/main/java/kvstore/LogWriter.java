/*
 * Single-method sink that receives each log message as a string.
 */
package kvstore;

/**
 * 日志写入器
 */
public interface LogWriter {
    void write(String message);
}
