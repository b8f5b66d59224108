/*
 * Relays every event from FileUploader's channel to its UploadCallback. On event 5 with
 * deleteOnSuccess set, it first deletes the file once the whole file (chunkCount 0) or the last
 * chunk (chunkIndex equal to chunkCount) has been sent.
 */
package app.http;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpConnectionBase;
import com.torbedor.net.HttpEventListener;

class UploadEventForwarder implements HttpEventListener {
    final FileUploader uploader;

    UploadEventForwarder(FileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onHttpEvent(HttpConnectionBase channel, int event, Object data) {
        if (event == 5 && (this.uploader.chunkCount == 0 || this.uploader.chunkCount == this.uploader.chunkIndex)) {
            if (this.uploader.deleteOnSuccess) {
                FILE.delete(this.uploader.filePath);
            }
        }

        if (this.uploader.listener != null) {
            this.uploader.listener.onEvent(event, data);
        }

    }
}
