/*
 * Turns asynchronous DRMHelper callbacks into blocking calls. Each call installs a listener that
 * records its outcome in the shared DrmState and notifies it, then the caller waits until status
 * leaves -1. startDrm maps activation failure to STATE_DOWNLOAD with code 4352 and success to
 * STATE_NOVEL. writeBookFile decodes the returned content and writes it to the chapter path fixed
 * in the constructor. The state is not reset here, so a status left by an earlier call makes the
 * next wait return immediately unless reset is called first.
 */
package aa;

import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;

public class DrmBookTask {
	public static final int TYPE_EPUB = 1;
	public String bookId;
	public String filePath;
	public int type;
	public final DrmState state;

	public DrmBookTask(String bookId, int type, DrmState state) {
		this.bookId = bookId;
		this.type = type;
		this.state = state;
		// Integer.parseInt throws for a non-numeric book id, so construction fails before any DRM
		// call.
		filePath = la.BookPaths.getChapterPath(Integer.parseInt(bookId), type);
	}

	// Blocks until a callback has reported a status.
	private void waitForState() {
		synchronized (state) {
			try {
				// Because status is checked under the same monitor that setState uses, a callback
				// that fires before this point leaves status set, and the thread does not wait.
				if (state.status == -1) {
					state.wait();
				}
			} catch (InterruptedException e) {
				// After an interrupt the method returns, and status may still be -1.
				e.printStackTrace();
			}
		}
	}

	public void startDrm() {
		DRMHelper drmHelper = new DRMHelper();
		drmHelper.setActivateListener(new la.DrmActivateListener() {
			@Override
			public void onFailure() {
				setState(DrmState.STATE_DOWNLOAD, 4352, "");
			}
			@Override
			public void onSuccess(String content) {
				setState(DrmState.STATE_NOVEL, 0, "");
			}
		});
		drmHelper.activate();
		waitForState();
	}

	public void writeBookFile() {
		DRMHelper drmHelper = new DRMHelper();
		drmHelper.setContentListener(new la.DrmContentListener() {
			@Override
			public void onContent(String content) {
				try {
					// Any failure to decode or write is reported as STATE_ERROR with code -1.
					FILE.writeFile(app.region.ContentDecoder.decode(content), filePath);
					setState(DrmState.STATE_SUCCESS, 0, "");
				} catch (Exception e) {
					e.printStackTrace();
					setState(DrmState.STATE_ERROR, -1, "File is Error !!!");
				}
			}

			@Override
			public void onError(int errorCode, String msg) {
				setState(DrmState.STATE_ERROR, errorCode, msg);
			}
		});
		drmHelper.requestContent(Integer.parseInt(bookId), type);
		waitForState();
	}

	private void setState(int status, int errorCode, String message) {
		synchronized (state) {
			state.status = status;
			state.errorCode = errorCode;
			state.message = message;
			// notify wakes a single thread waiting on this state object.
			state.notify();
		}
	}

	public static class DrmState {
		public static final int STATE_BOOK = 1;
		public static final int STATE_DOWNLOAD = 5;
		public static final int STATE_ERROR = 4;
		public static final int STATE_NOVEL = 3;
		public static final int STATE_SUCCESS = 2;
		public String message;
		public int errorCode;
		// -1 while no result has been set
		public int status = -1;

		public void reset() {
			status = -1;
			errorCode = -1;
			message = "";
		}
	}
}
