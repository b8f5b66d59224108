/*
 * List adapter for the books added to a book list. Each row shows a section tag, a cover, the book
 * name, author, source, like count and a comment label. Taps open the book, open the comment or
 * like the book. Rows are recycled through BookViewHolder. The cover is drawn by a CoverDrawable
 * created once per inflated row and refilled either from the VolleyLoader cache or by an
 * asynchronous load that BookImageListener completes. setTopCount decides where the hottest and
 * newest section tags appear.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ReplenishBookAdapter extends DetailListAdapter {

	private static int itemPadding = Util.dipToPixel2(APP.getAppContext(), 20);
	/**
	 * Number of leading rows that precede the newest tag; with 0 only the newest tag is shown, on
	 * the first row.
	 */
	private int topCount = 0;
	/**
	 * Context used to load the default cover and to build each row's CoverDrawable.
	 */
	private Context context2;
	String bookListId;
	String bookListTitle;
	private int screenWidth;

	public ReplenishBookAdapter(Context context, ArrayList<ReplenishBookItem> items, String bkId, String bkTitleID, String bkTitle) {
		super(context, items, bkId);
		context2 = context;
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
		BookViewHolder holder = null;
		if (view == null) {
			holder = new BookViewHolder();
			view = inflater.inflate(R.layout.booklist_detail_replenish_item2, null);
			holder.tagText = (TextView) view.findViewById(R.id.tag_tv);
			holder.cover = (ImageView) view.findViewById(R.id.booklist_replenish_iv);
			holder.centerLayout = (LinearLayout) view.findViewById(R.id.booklist_repelenish_center_ll);
			holder.bookName = (TextView) view.findViewById(R.id.booklist_replenish_bookname);
			holder.authorName = (TextView) view.findViewById(R.id.booklist_author_name);
			holder.fromName = (TextView) view.findViewById(R.id.booklist_from_name);
			holder.commentText = (TextView) view.findViewById(R.id.replenish_comment_tv);
			holder.likeNumber = (TextView) view.findViewById(R.id.booklist_like_num_tv);
			holder.likeLayout = (LinearLayout) view.findViewById(R.id.do_like_ll);
			// Each new row gets its own CoverDrawable with the channel cover as placeholder. That
			// drawable is reused for every item later bound to the row.
			VolleyLoader mVolleyLoader = VolleyLoader.getInstance();
			Bitmap defaultBitmap = mVolleyLoader.get(context2, R.drawable.booklist_channel_cover);
			CoverDrawable coverDrawable = new CoverDrawable(context2, null, defaultBitmap, null, -1);
			holder.cover.setImageDrawable(coverDrawable);
			view.setTag(holder);
		} else {
			holder = (BookViewHolder) view.getTag();
		}
		// A null entry returns the row as is, leaving a recycled row's old content.
		ReplenishBookItem item = (ReplenishBookItem) items.get(position);
		if (item == null) {
			return view;
		}
		updateTag(position, holder);
		// The cache key is the image directory plus the MD5 of the name and id joined, so each
		// book maps to one stable key. BookImageListener compares this same string to drop stale
		// responses.
		holder.imagePath = PATH.getImageSaveDir() + MD5.md5(item.second + item.third);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.imagePath);
		Drawable drawable = holder.cover.getDrawable();
		// Only a CoverDrawable is updated; if the image view holds anything else, no cover is set
		// or loaded.
		if (drawable != null && drawable instanceof CoverDrawable) {
			CoverDrawable coverDrawable = (CoverDrawable) drawable;
			// A cached, unrecycled bitmap is shown at once. Otherwise the drawable is reset to its
			// placeholder and a download from coverUrl is started under imagePath.
			if (!util.BitmapUtil.isBitmapRecycled(bitmap)) {
				coverDrawable.setBitmap(bitmap);
				coverDrawable.invalidateSelf();
			} else {
				coverDrawable.resetImage(holder.cover);
				VolleyLoader.getInstance().get(item.coverUrl, holder.imagePath, new BookImageListener(this, holder, coverDrawable));
			}
		}
		holder.bookName.setText(PATH.getBookNameNoQuotation(item.second));
		holder.authorName.setText(APP.getString(R.string.book_detail_author) + item.first);
		holder.fromName.setText(APP.getString(R.string.booklist_detail_from) + item.fromName);
		holder.likeNumber.setText(item.likeCount + "");
		// Without a comment name the label stays empty and the click listener from a recycled row
		// is cleared.
		if (item.comment != null && !TextUtils.isEmpty(item.comment.name)) {
			holder.commentText.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：" + item.comment.name);
			holder.commentText.setOnClickListener(new BookCommentClickListener(this, item));
		} else {
			holder.commentText.setText(APP.getString(R.string.booklist_detail_comment_reduce) + "：");
			holder.commentText.setOnClickListener(null);
		}
		// Listeners are rebuilt on each bind so they refer to the current item and holder.
		holder.centerLayout.setOnClickListener(new BookViewClickListener(this, item));
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, item, holder));
		return view;
	}

	/**
	 * Chooses a row's section tag. With topCount 3, row 0 shows the hottest label, row 3 the
	 * newest label, and rows 1, 2, 4 and beyond hide the tag. With topCount 0, only row 0 shows
	 * the newest label.
	 */
	private void updateTag(int position, BookViewHolder holder) {
		if (topCount > 0) {
			if (position == 0) {
				holder.tagText.setText(APP.getString(R.string.booklist_detail_replenish_hotest));
				holder.tagText.setVisibility(View.VISIBLE);
			} else if (position == topCount) {
				holder.tagText.setText(APP.getString(R.string.booklist_detail_replenish_newest));
				holder.tagText.setVisibility(View.VISIBLE);
			} else {
				holder.tagText.setVisibility(View.GONE);
			}
		} else {
			if (position == 0) {
				holder.tagText.setText(APP.getString(R.string.booklist_detail_replenish_newest));
				holder.tagText.setVisibility(View.VISIBLE);
			} else {
				holder.tagText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * updateTag reads this on every bind, so a change shows up only on rows bound afterwards.
	 */
	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	/**
	 * Holds one row's views plus imagePath, the cover cache key the row currently expects.
	 */
	static class BookViewHolder {
		private TextView bookName;
		private TextView authorName;
		public TextView fromName;
		private TextView tagText;
		public LinearLayout likeLayout;
		public LinearLayout centerLayout;
		public ImageView cover;
		public TextView likeNumber;
		public TextView commentText;
		String imagePath;
	}

}
