/*
 * Five log levels in declared order, from LevelDebug to LevelNone.
 */
package kvstore;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
