/*
 * On each touch down where a book list id is present, logs a cmt_write event tagged with that id
 * and a page value for the hosting screen. It returns false for every touch so the view still
 * handles it.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;

import java.util.HashMap;

class CommentWriteTouchListener extends Object implements View.OnTouchListener
{

	CommentWriteTouchListener(ViewReplenishContainer paramViewReplenishContainer)
	{
		super();
		container = paramViewReplenishContainer;
	}

	/* 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		int i = 0;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			
			 // The event carries the id as bklist, so nothing is logged when status is empty or
			 // null.
			 if(TextUtils.isEmpty(container.status))
	        	return false;
	        HashMap<String,String>  params = new HashMap<String,String>();
	        // The page value is 0, 1 or 2 for ActivityDetail, ActivityComment or
	        // ActivityCommentDetail. Other hosts still send bklist but no page.
	        if(container.getContext() instanceof ActivityDetail){
	        	i = 0;
	        	params.put("page", String.valueOf(i));
	        }
	        else if(container.getContext() instanceof ActivityComment){
	        	i = 1;
	        	params.put("page", String.valueOf(i));
	        }
	        else if(container.getContext() instanceof ActivityCommentDetail){
	        	i =2;
	        	params.put("page", String.valueOf(i));
	        }
	        params.put("bklist", container.status);
	        BEvent.event("cmt_write", params);
		}
		// Returning false never consumes the touch, including the down that was just logged.
		return false;
	}

	final ViewReplenishContainer container;
}
