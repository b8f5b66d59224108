/*
 * Routes clicks from a ViewReplenishContainer. The add-book text opens ActivityBookListAddBook for
 * a result, after logging a bookAdd_click event tagged with the screen that hosts the container.
 * Each of the two submit buttons sends the text of its own comment field through the container's
 * sendComment.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

class AddBookClickListener extends Object implements View.OnClickListener
{

	AddBookClickListener(ViewReplenishContainer paramViewReplenishContainer)
	{
		super();
		container = paramViewReplenishContainer;
	}

	/* 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view)
	{
		// 添加书籍,调转到指定界面	
		if (view == container.replenishTv) {
			// At most five books may be attached. With five or more already selected, only a toast
			// is shown and nothing is logged or opened. A null selection counts as empty.
			if (container.selectedBooks != null && container.selectedBooks.size() >= 5) {
		           APP.showToast(APP.getString(R.string.booklist_detail_most_5_books));
			}else {
				int i = 0;
			 HashMap<String,String> params = new HashMap<String,String>();
			// The page tag is 1, 2 or 3 for ActivityDetail, ActivityComment or
			// ActivityCommentDetail. Any other host sends the event with no page entry.
			if (container.getContext() instanceof ActivityDetail) {
				i = 1;
				params.put("page", String.valueOf(i));
			} else if (container.getContext() instanceof ActivityComment) {
				i = 2;
				params.put("page", String.valueOf(i));
			} else if (container.getContext() instanceof ActivityCommentDetail) {
				i = 3;
				params.put("page", String.valueOf(i));
			}
			BEvent.event("bookAdd_click", params);
			Intent addbook = new Intent(container.activity,
					ActivityBookListAddBook.class);
			int bookListId = 0;
			// status holds the book list id as text. If it is null or not a number, parseInt
			// throws, the exception is swallowed and the id sent stays 0.
			try {
				bookListId = Integer.parseInt(container.status);
			} catch (Exception e) {
			}
			addbook.putExtra("BOOK_LIST_ID", bookListId);
			addbook.putExtra("FROM_SOURCE", 1);
			addbook.putExtra("BOOK_LIST_NAME", container.extra);
			// The picker's result comes back to container.activity under request code 1.
			container.activity.startActivityForResult(addbook, 1);
			Util.overridePendingTransition(container.activity,
					R.anim.push_left_in, R.anim.push_left_out);
			}
		}else if ( view == container.submitBt) {
			// 发送第一个输入框中的内容
			 container.sendComment(container.commentEt);
		}else if (view == container.submitBt2) {
			// 发送第二个输入框中的内容
			 container.sendComment(container.commentEt2);
		}
	}

	final ViewReplenishContainer container;
}
