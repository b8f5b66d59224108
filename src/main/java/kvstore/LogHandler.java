/*
 * Receives log lines with level and source position, and chooses a RecoverStrategy after CRC or
 * length errors.
 */
package kvstore;

public interface LogHandler {
    void log(LogLevel level, String file, int line, String function, String message);

    boolean isLogRedirecting();

    RecoverStrategy onMmkvCRCCheckFail(String mmapID);

    RecoverStrategy onMmkvFileLengthError(String mmapID);
}
