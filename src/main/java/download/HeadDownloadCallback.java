/*
 * Maps HTTP events from a header download onto HeadTask results: message 0 reports failure, and
 * message 7 promotes the temporary .th file to the final path.
 */
package download;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class HeadDownloadCallback implements OnHttpEventListener {
    final HeadTask head;

    HeadDownloadCallback(HeadTask head) {
        this.head = head;
    }

    @Override
    public void onHttpEvent(HttpChannel channel, int msgId, Object data) {
        // Any other message id is ignored. On message 7, a missing temp file or a failed rename
        // also counts as failure.
        switch (msgId) {
            case 0:
                head.onFailed();
                break;
            case 7:
                // move the finished temp file into place
                if (FILE.isExist(head.getFilePath() + ".th")) {
                    if (FILE.rename(head.getFilePath() + ".th", head.getFilePath())) {
                        head.onFileReady(head.getFilePath());
                    } else {
                        head.onFailed();
                    }
                } else {
                    head.onFailed();
                }
        }

    }
}
