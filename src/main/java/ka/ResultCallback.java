/*
 * Receives each event index and payload forwarded by BaseOperation's listener.
 */
package ka;

public interface ResultCallback {
    void onResult(int status, Object body);
}
