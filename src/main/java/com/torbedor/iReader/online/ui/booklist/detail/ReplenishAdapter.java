/*
 * List adapter for the comment rows of a book list. Each row shows a book name, author, source
 * account and like count, with one click target for the comment and another for the book. It
 * builds on DetailListAdapter, using its items, inflater and key. It also keeps the list id and
 * title, which its click listeners read when opening the comment detail.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ReplenishAdapter extends DetailListAdapter {

	/**
	 * Pixel width of 20dp, held back when sizing the book name next to the author.
	 */
	private static int itemPadding = Util.dipToPixel2(APP.getAppContext(), 20);
	String bookListId;
	String bookListTitle;
	private int screenWidth;

	/**
	 * bkId goes to the base adapter. bkTitleID and bkTitle are read by CommentClickListener when
	 * opening the comment detail.
	 */
	public ReplenishAdapter(Context context, ArrayList<StringTriple> items, String bkId, String bkTitleID, String bkTitle) {
		super(context, items, bkId);
		this.bookListId = bkTitleID;
		this.bookListTitle = bkTitle;
		screenWidth = DeviceInfor.DisplayWidth();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int i) {
		return super.getItem(i);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ReplenishViewHolder holder = null;
		// Views are inflated and looked up once per row. Recycled rows reuse the holder stored in
		// the view tag.
		if (view == null) {
			holder = new ReplenishViewHolder();
			view = inflater.inflate(R.layout.booklist_detail_replenish_item, null);
			holder.bookName = (TextView) view.findViewById(R.id.replenish_book_tv);
			holder.author = (TextView) view.findViewById(R.id.replenish_author_tv);
			holder.account = (TextView) view.findViewById(R.id.account_tv);
			holder.readComment = (TextView) view.findViewById(R.id.read_comment_tv);
			holder.bookLayout = (RelativeLayout) view.findViewById(R.id.replenish_book_ll);
			holder.likeNumber = (TextView) view.findViewById(R.id.like_number_comment_tv);
			view.setTag(holder);
		} else {
			holder = (ReplenishViewHolder) view.getTag();
		}
		// Items must be ReplenishCommentItem instances. A null entry returns the row unchanged,
		// leaving whatever a recycled row last showed.
		ReplenishCommentItem item = (ReplenishCommentItem) items.get(position);
		if (item == null) {
			return view;
		}
		holder.bookName.setText(item.second);
		holder.likeNumber.setText(APP.getString(R.string.booklist_detail_replenish_dolike) + item.likeCount);
		holder.author.setText("/ " + item.first);
		// The book name gets the width left after the author text and padding. For example, a 1080
		// px screen with a 200 px author and 60 px of padding leaves 820 px.
		float temp = (screenWidth - holder.author.getPaint().measureText(holder.author.getText().toString()) - itemPadding);
		holder.bookName.setMaxWidth((int) (temp));
		holder.account.setText(APP.getString(R.string.booklist_detail_from) + item.account);
		// New listeners are set on every bind, so a recycled row never acts on the previous item.
		holder.readComment.setOnClickListener(new CommentClickListener(this, item));
		holder.bookLayout.setOnClickListener(new ReplenishBookClickListener(this, item));
		return view;
	}

	static class ReplenishViewHolder {
		private TextView bookName;
		private TextView author;
		private TextView account;
		private TextView likeNumber;
		private TextView readComment;
		private RelativeLayout bookLayout;
	}

}
