/*
 * Runs after a comment was accepted. If the container has a listener, it stores the new comment
 * id, builds the selected books as a JSONArray and passes the reply, the container's flags and
 * those books to onCommentSubmitted. It then empties the field that was sent, and for the second
 * field it also clears the selected books.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentSubmitSuccessRunnable extends Object implements Runnable
{

	/**
	 * @param paramCommentSubmitListener
	 * @param paramString comid
	 * @param paramJSONObject json
	 */
	CommentSubmitSuccessRunnable(CommentSubmitListener paramCommentSubmitListener, String paramString, JSONObject paramJSONObject)
	{
		super();
		submitter = paramCommentSubmitListener;
		id = paramString;
		json = paramJSONObject;
	}

	/* 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// Without a listener, the id is not stored and no callback is made, but the field is still
		// emptied below.
		if(submitter.container.listener != null) {
			submitter.container.setTChannelString(id);
			// 获取书籍的JSONarray对象
			JSONArray olBookArray = submitter.container.getOLBooks(submitter.container.selectedBooks);
			// 完成之后的监听作用
			submitter.container.listener.onCommentSubmitted(json, submitter.container.flags, olBookArray);
		}
		if(submitter.text == submitter.container.commentEt2){
			submitter.text.setText("");
			submitter.container.clearBooks();
		} else if(submitter.text == submitter.container.commentEt){
			submitter.text.setText("");
		}
	}

	final CommentSubmitListener submitter;
	final String id;
	final JSONObject json;
}
