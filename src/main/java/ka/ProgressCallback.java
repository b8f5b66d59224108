/*
 * Receives a transfer's start, its progress against a total, and the finished File.
 */
package ka;

import java.io.File;

public interface ProgressCallback {
    void onStart();
    void onProgress(long current, long total);
    void onFinish(File file);
}
