/*
 * Static helpers that open the comment list for a book list and the detail of a single comment
 * from a given activity, with a push-left slide. Each one passes the book list id, name and canAdd
 * string as extras, and the detail screen also gets the comment id.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListEntrance 
{
	public static void openComment(Activity activity, String id, String bookListName, String canAdd)
	{
			Intent intent = new Intent(activity,ActivityComment.class);
			intent.putExtra("bookListId", id);
			intent.putExtra("bookListName", bookListName);
			intent.putExtra("canAdd", canAdd);
			// Request code 65539 lets the caller recognise results that come back from the comment
			// list.
			activity.startActivityForResult(intent, 65539);
			Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * This overload starts the detail plainly and adds isShowTitle. Here canAdd is the last
	 * String, but in the other overload it comes just before code, so swapped String arguments
	 * would still compile.
	 */
	public static void openCommentDetail(Activity activity, String bookListId, String commentId, String bookListName, String isShowTitle, String canAdd)
	{
		Intent it = new Intent(activity, ActivityCommentDetail.class);
		it.putExtra("bookListId", bookListId);
		it.putExtra("commentId", commentId);
		it.putExtra("canAdd", canAdd);		
		it.putExtra("bookListName", bookListName);
		it.putExtra("isShowTitle", isShowTitle);
		activity.startActivity(it);
		
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * This overload sends no isShowTitle extra and returns its result under the caller's code.
	 */
	public static void openCommentDetail(Activity activity, String bookListId, String commentId,
			String bookListName, String canAdd, int code)
	{
		Intent it = new Intent(activity, ActivityCommentDetail.class);
		it.putExtra("bookListId", bookListId);
		it.putExtra("commentId", commentId);
		it.putExtra("bookListName", bookListName);
		it.putExtra("canAdd", canAdd);		
		activity.startActivityForResult(it, code);
		
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
}
