/*
 * Receives the HTTP result of sending one of the container's two comment fields. On failure (flags
 * 0) it hides the progress indicator, notifies the container and shows a fail toast. On completion
 * (flags 5) it parses the reply. Code 0 posts CommentSubmitSuccessRunnable with the new comment
 * id, and any other code shows the server's msg and notifies the container. Only sends from the
 * first field are logged as cmt_submit, with isok 1 or 0.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.widget.EditText;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitListener extends Object implements OnHttpsEventListener
{

	CommentSubmitListener(ViewReplenishContainer paramViewReplenishContainer, EditText paramEditText)
	{
		super();
		container = paramViewReplenishContainer;
		text = paramEditText;
	}

	/* (non-Javadoc)
	 * @see com.torbedor.net.OnHttpsEventListener#onHttpEvent(int, java.lang.Object)
	 */
	@Override
	public void onHttpEvent(int flags, Object extra)
	{
		int i =0;
		if (flags == 0) {
			// 请求失败
			container.dismissProgress();
			container.notifyListener();
			APP.showToast(APP.
					getString(R.string.booklist_detail_sumbit_fail));
		} else if (flags == 5) {
			// 请求完成
			try {
				// Blocks the callback thread for 600 ms before the progress indicator is
				// dismissed, so it stays up at least that long after the reply arrives.
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			container.dismissProgress();
			// A null reply dismisses the progress indicator but shows no toast and does not notify
			// the container.
			if(extra != null){
				String rsp = (String) extra;
				try {
					JSONObject json = new JSONObject(rsp);
					if(json.getInt("code") == 0){
						// Logs only when the sent field is commentEt and not commentEt2. Replies
						// to the second field skip logging but still get the toast.
						if(text != container.commentEt2 && text == container.commentEt) {
							HashMap<String, String> params = new HashMap<String, String>();
							if(container.getContext() instanceof ActivityDetail){
					        	i = 0;
					        	params.put("page", String.valueOf(i));
					        }
					        else if(container.getContext() instanceof ActivityComment){
					        	i =1;
					        	params.put("page", String.valueOf(i));
					        }
					        else if(container.getContext() instanceof ActivityCommentDetail){
					        	i =2;
					        	params.put("page", String.valueOf(i));
					        }
					        params.put("isok",  String.valueOf(1));
							BEvent.event("cmt_submit", params);
						}
						APP.showToast(APP.getString(R.string.booklist_detail_sumbit_send));
						// body.id is read after the success toast. If it is missing, the
						// JSONException is caught, so the toast has shown but nothing is posted.
						String comid = json.getJSONObject("body").getString("id");
						// View.post queues the success work on the container's UI thread, whatever
						// thread delivered this callback.
						container.post(new CommentSubmitSuccessRunnable(CommentSubmitListener.this, comid , json));
					}else{
						if(text != container.commentEt2 && text == container.commentEt) {
							HashMap<String, String> params = new HashMap<String, String>();
							if(container.getContext() instanceof ActivityDetail){
					        	i = 0;
					        	params.put("page", String.valueOf(i));
					        }
					        else if(container.getContext() instanceof ActivityComment){
					        	i =1;
					        	params.put("page", String.valueOf(i));
					        }
					        else if(container.getContext() instanceof ActivityCommentDetail){
					        	i =2;
					        	params.put("page", String.valueOf(i));
					        }
					        params.put("isok",  String.valueOf(0));
							BEvent.event("cmt_submit", params);
						}
						// If msg is missing, the JSONException is caught before notifyListener
						// runs, so the container is not told.
						APP.showToast(json.getString("msg"));
						container.notifyListener();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	final ViewReplenishContainer container;
	final EditText text;
}
