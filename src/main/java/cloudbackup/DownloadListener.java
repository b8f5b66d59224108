/*
 * Receives the outcome of a download: errors, byte progress and the finished file.
 */
package cloudbackup;

import java.io.File;

public interface DownloadListener {
	void onError();

	void onProgress(long now, long total);

	void onComplete(File file);
}
