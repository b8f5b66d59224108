/*
 * Static helpers that open the book list detail, edit and replenish-more screens from a given
 * activity. Each passes the book list id, plus the name, count or canAdd where needed, and plays a
 * push-left slide. The detail screen can be opened plainly or for a result, the edit screen is
 * always opened for a result, and the replenish-more screen is opened plainly.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListAddEntrance 
{
	public static void openDetail(Activity activity, String bookListId)
	{
		Intent it = new Intent(activity, ActivityDetail.class);
		it.putExtra("bookListId", bookListId);
		activity.startActivity(it);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public static void openDetailForResult(Activity activity, String bookListId)
	{
		Intent it = new Intent(activity, ActivityDetail.class);
		it.putExtra("bookListId", bookListId);
		// Request code 65537 differs from 65538 used by openEdit and 65539 used by
		// BookListEntrance.openComment, so the caller can tell the results apart.
		activity.startActivityForResult(it, 65537);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public static void openEdit(Activity activity, String bookListId, String bookListName)
	{
		Intent it = new Intent(activity, ActivityDetailEdit.class);
		it.putExtra("bookListId", bookListId);
		it.putExtra("bookListName", bookListName);
		activity.startActivityForResult(it, 65538);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);		
	}
	
	public static void openReplenishMore(Activity activity, int bookCount, String bookListId, String bookListName, String canAdd)
	{
		Intent it = new Intent(activity, ActivityDetailReplenishMore.class);
		// The book count goes in as an int under the key totalCount.
		it.putExtra("totalCount", bookCount);
		it.putExtra("bookListId", bookListId);
		it.putExtra("bookListName", bookListName);
		// canAdd is passed as a String, not a boolean, so the receiving screen has to read it with
		// getStringExtra.
		it.putExtra("canAdd", canAdd);
		activity.startActivity(it);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}

}
