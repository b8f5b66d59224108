/*
 * List adapter that renders the current results of the SearchManager singleton, reading the shared
 * list on every call instead of keeping its own copy. Each row shows the book name, a status line
 * and a cover. The status line shows cover download state first and otherwise a read-progress text
 * chosen by book type. The cover starts as the default bitmap for the type inside a CoverDrawable,
 * and CoverImageListener swaps the image in when VolleyLoader delivers it.
 */
package com.torbedor.iReader.bookshelf.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.account.ui.ExperienceMath;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookHolder;
import util.BitmapUtil;

import java.util.List;

/**
 * 搜书适配类
 */
public class SearchBookAdapter extends BaseAdapter {

	private Context context;

	public SearchBookAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list, as left by clearResults, counts as zero rows.
		return SearchManager.getInstance().getResults() == null ? 0:SearchManager.getInstance().getResults().size();
	}

	public List<BookHolder> getBooks()
	{
		return SearchManager.getInstance().getResults();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount this has no null check, so it needs a position below getCount and a
		// non-null list.
		return SearchManager.getInstance().getResults().get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;

		// Rows are recycled. A new row is inflated and its child views are cached in a ViewHolder
		// under search_view_holder_tag, and a reused row gets that holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.search_localbook_listitem, null);

			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_book_name);
			holder.percentView = (TextView) convertView.findViewById(R.id.tv_book_readpercent);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_search_book_id);
			convertView.setTag(R.id.search_view_holder_tag, holder);

		} else {
			holder = (ViewHolder) convertView.getTag(R.id.search_view_holder_tag);
		}

		BookHolder book = SearchManager.getInstance().getResults().get(position);
		// The bound book is stored on the row under a second tag, so code holding the row view can
		// tell which book it shows.
		convertView.setTag(R.id.search_book_holder_tag, book);
		holder.nameView.setText(book.name);

		// Status 1 and 2 show the downloading and paused texts and take precedence over read
		// progress.
		if (book != null && book.coverInfo.status == 1) {
			holder.percentView.setText(APP.getString(R.string.search_downloading));
		} else if (book != null && book.coverInfo.status == 2) {
			holder.percentView.setText(APP.getString(R.string.search_pausing));
		} else {
			switch (book.type) {

			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				// Percent progress: the readPercent string is parsed by parseFloatSafe and shaped
				// by formatPercent before the % sign is added.
				holder.percentView.setText(APP.getString(R.string.search_read) + SearchLocalBookUtil.formatPercent(ExperienceMath.parseFloatSafe(book.readPercent)) + "%");
				break;

			case 3:
				holder.percentView.setText("");
				break;
			case 10:
				// Chapter progress: readPosition is parsed into a Positon and mChapIndex is shown
				// plus one, so index 0 displays as 1.
				holder.percentView.setText(APP.getString(R.string.search_read_to) + (Positon.createFromString(book.readPosition).mChapIndex + 1) + APP.getString(R.string.search_chapter));
				break;
			case 12:
				// For this type readPercent holds a page value, and one is added before
				// formatting, so 0 shows as 1.
				holder.percentView.setText(APP.getString(R.string.search_read_to) + SearchLocalBookUtil.formatPage((ExperienceMath.parseFloatSafe(book.readPercent)) + 1) + APP.getString(R.string.search_pager));
				break;
				
			default:
				break;
			}

		}

		// 加载封面
		Bitmap bm = BitmapUtil.getDefaultCover(book.type);
		CoverDrawable coverDrawable = new CoverDrawable(context, book.name,
				bm, null, book.type, Util.dipToPixel(context,58), Util.dipToPixel(context,74));
		holder.cover.setImageDrawable(coverDrawable);
		// Each bind makes a new drawable and listener, so a late response only updates the
		// drawable it was made for.
		VolleyLoader.getInstance().get("", book.coverPath,
				new CoverImageListener(this,coverDrawable), bm.getWidth(), bm.getHeight());
		
		return convertView;
	}

	static class ViewHolder {
		TextView nameView;
		TextView percentView;
		ImageView cover;

	}
	
	
}
