/*
 * On each touch down where a book list id is present, logs a cmt_write event with that id and a
 * page tag for the hosting screen. Every touch returns false, so none is consumed.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;

import java.util.HashMap;

class CommentBoxTouchListener extends Object implements View.OnTouchListener
{

	CommentBoxTouchListener(ViewReplenishContainer paramViewReplenishContainer)
	{
		super();
		container = paramViewReplenishContainer;
	}

	/* 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int i =0;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The event needs the bklist value, so with an empty or null status nothing is logged.
			if(TextUtils.isEmpty(container.status))
	        	return false;
	        HashMap<String,String>  params = new HashMap<String,String>();
	        // Page tags here are 0, 1 and 2, one lower than AddBookClickListener uses for the same
	        // screens. Other hosts send bklist with no page.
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
	        params.put("bklist", container.status);
	        BEvent.event("cmt_write", params);
		}
		// Returning false for every action leaves the view's own touch handling in effect.
		return false;
	}

	final ViewReplenishContainer container;
}
