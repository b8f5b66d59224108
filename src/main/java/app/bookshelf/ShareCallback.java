/*
 * Receives share results for DiscoverFragment's share row and passes each status, unchanged, to
 * the base ShareStatus handling.
 */
package app.bookshelf;

import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.ShareStatus;

class ShareCallback extends ShareStatus {

    final DiscoverFragment owner;

    ShareCallback(DiscoverFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onShareStatus(MessageReq req, int state, String errMsg) {
        super.onShareStatus(req, state, errMsg);
    }
}
