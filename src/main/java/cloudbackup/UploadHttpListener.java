/*
 * Routes HTTP events of a BaseBackupTask upload to its StatusListener, deleting the uploaded file
 * first when asked.
 */
package cloudbackup;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class UploadHttpListener implements OnHttpEventListener {
	
	final BaseBackupTask owner;

	UploadHttpListener(BaseBackupTask owner) {
		this.owner = owner;
	}

	@Override
	public void onHttpEvent(HttpChannel task, int msgID, Object message) {

		// On event 5, if chunkIndex is 0 or equals chunkCount and deleteOnFinish is set, the
		// source file is deleted before the event is passed on.
		if (msgID == 5) {
            if ((owner.chunkIndex == 0 || owner.chunkIndex == owner.chunkCount)) {
                if (owner.deleteOnFinish) {
                    FILE.delete(owner.filePath);
                }
            }
		}
		 
		if (owner.listener != null) {
			owner.listener.onStatus(msgID, message);
		}
	}

}
