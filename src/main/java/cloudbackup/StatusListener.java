/*
 * Receives a status code and an accompanying object from a task; BackupListener maps codes 0 and 5
 * to callback results.
 */
package cloudbackup;

public interface StatusListener {
    void onStatus(int status, Object tag);
}
