/*
 * HTTP listener for a comment delete request. It carries the row position, the deleted comment
 * and, for a reply, its parent comment. On a success response it posts a DeleteUpdateRunnable to
 * the current handler, which reads these fields to update the adapter.
 */
package comment;

import com.torbedor.net.HttpChannel;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCallback implements OnHttpEventListener {
	final CommentListAdapter adapter;

	final boolean isReply;
	final int position;
	final CommentData parent;
	final CommentData target;

	public DeleteCallback(final CommentListAdapter adapter,
			final boolean isReply, final int position,
			final CommentData parent, final CommentData target) {
		this.adapter = adapter;
		this.isReply = isReply;
		this.position = position;
		this.parent = parent;
		this.target = target;
	}

	@Override
	public void onHttpEvent(HttpChannel tracker, int event, Object data) {
		// Event 0 shows the failure toast, event 5 parses the response body, and other events are
		// ignored.
		switch (event) {
		case 0:
			APP.showToast(APP
					.getString(R.string.booklist_detail_delete_fail));
			break;
		case 5:
			if (data != null) {
				try {
					JSONObject jObject = new JSONObject((String) data);
					int code = jObject.getInt("code");
					// Code 0 shows the success toast and posts the list update; any other code
					// shows the response's msg text.
					if (code == 0) {
						APP.showToast(APP
								.getString(R.string.booklist_detail_delete_sucess));
						APP.getCurrHandler().post(
								new DeleteUpdateRunnable(this));
					} else {
						String msg = jObject.getString("msg");
						APP.showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					APP.showToast(APP
							.getString(R.string.booklist_detail_delete_fail));
				}

			} else {
				APP.showToast(APP
						.getString(R.string.booklist_detail_delete_fail));
			}
			break;
		default:
			break;
		}
	}
}
