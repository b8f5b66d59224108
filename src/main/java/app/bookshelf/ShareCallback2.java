/*
 * Share status callback tied to a UserCenterFragment; onShareStatus passes every report straight
 * to the default ShareStatus handling.
 */
package app.bookshelf;

import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.ShareStatus;

class ShareCallback2 extends ShareStatus {
	final UserCenterFragment fragment;

    ShareCallback2(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onShareStatus(MessageReq mMessageReq, int status, String msg) {
		super.onShareStatus(mMessageReq, status, msg);
	}
};
