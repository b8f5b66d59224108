/*
 * Binds local search results to list rows that show the book's name, reading progress and cover.
 * The adapter keeps no list of its own. Count, items and rows all read the current results from
 * the SearchLocalBookManager singleton, so they follow whatever list it holds at that moment. Each
 * row shows a placeholder cover at once and swaps in the loaded image when it arrives.
 */
package search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import common.CoverUtil;
import drawable.CoverDrawable;
import progress.PercentUtil;

public class SearchResultAdapter extends BaseAdapter {

	public Context context;
	
	public SearchResultAdapter(Context context) {
		this.context = context;
	}
	
	public static class ViewHolder {
		public TextView nameView;
		public TextView percentView;
		public ImageView coverView;
	}
	
	public List<bookdata.BookItem> getSearchResults() {
		return SearchLocalBookManager.getInstance().getResults();
	}

	@Override
	public int getCount() {
		// A null result list counts as zero rows.
		return SearchLocalBookManager.getInstance().getResults() == null ? 0 : SearchLocalBookManager.getInstance().getResults().size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes the result list is non-null and position is in range.
		return SearchLocalBookManager.getInstance().getResults().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.search_localbook_listitem, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_book_name);
			holder.percentView = (TextView) convertView.findViewById(R.id.tv_book_readpercent);
			holder.coverView = (ImageView) convertView.findViewById(R.id.iv_search_book_id);
			// The holder is stored under a tag id, leaving the plain tag free; later binds read it
			// back instead of looking up the views again.
			convertView.setTag(R.id.search_view_holder_tag, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.search_view_holder_tag);
		}
		bookdata.BookItem bookInfo = (bookdata.BookItem) SearchLocalBookManager.getInstance().getResults().get(position);
		// The bound book is kept on the row view under its own tag, so code holding the view can
		// recover the item.
		convertView.setTag(R.id.search_book_holder_tag, bookInfo);
		holder.nameView.setText(bookInfo.name);
		
		// Download status 1 shows the downloading text and 2 the paused text; any other status
		// falls through to the per-type progress below.
		if (bookInfo != null && (bookInfo.downloadInfo.status == 1)) {
			holder.percentView.setText(APP.getString(R.string.search_downloading));
		} else if (bookInfo != null && (bookInfo.downloadInfo.status == 2)) {
			holder.percentView.setText(APP.getString(R.string.search_pausing));
		} else {
			switch (bookInfo.type) {
				// Type 3 shows no progress text.
				case 3: {
					holder.percentView.setText("");
					break;
				}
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
				case 22: {
					// The stored percent string is parsed, formatted and shown after the read
					// label.
					float percent = PercentUtil.parsePercent(bookInfo.percent);
					Float xPercent = Float.valueOf(percent);
					String readPercent = SearchLocalBookUtil.formatPercent(xPercent);
					String prefix = APP.getString(R.string.search_read);
					holder.percentView.setText(prefix + readPercent + "%");
					break;
				}
				case 10: {
					// The chapter index counts from zero, so one is added for display: mChapIndex
					// 4 is shown as chapter 5.
					int chapterIndex = Positon.createFromString(bookInfo.position).mChapIndex;
					String pre = APP.getString(R.string.search_read_to);
					String suf = APP.getString(R.string.search_chapter);
					holder.percentView.setText(pre + (chapterIndex + 1) + suf);
					break;
				}
				case 12: {
					float percent = PercentUtil.parsePercent(bookInfo.percent);
					// The parsed value plus one is formatted as a page number: a parsed 9 is
					// passed on as 10.
					Float xPercent = Float.valueOf(percent + 1.0F);
					String readPercent = SearchLocalBookUtil.formatPage(xPercent);
					String pre = APP.getString(R.string.search_read_to);
					String suf = APP.getString(R.string.search_pager);
					holder.percentView.setText(pre + readPercent + suf);
					break;
				}
				default:
					break;
			}
		}
		
		final Bitmap defaultCover = CoverUtil.getDefaultCover(bookInfo.type);
		// Placeholder of 58 by 74 dp, built from the type's default cover and the book name, shown
		// until the real cover loads.
		final CoverDrawable placeholder = new CoverDrawable(context, bookInfo.name, defaultCover, null, bookInfo.type,
				Util.dipToPixel(context, 58), Util.dipToPixel(context, 74));
		holder.coverView.setImageDrawable(placeholder);
		ImageListener listener = new ImageListener() {

			@Override
			public void onErrorResponse(ErrorVolley error) {
			}

			@Override
			public void onResponse(ImageContainer response, boolean immediate) {
				// Each listener holds its own placeholder, so a late response for a row that has
				// since been rebound updates the older drawable, not the new one; an invalid
				// bitmap leaves the default cover.
				if (!CoverUtil.isInvalid(response.bitmap)) {
					placeholder.setCover(response.bitmap);
				}
			}
		};
		// Requests the cover at the default cover's pixel size; errors are ignored, so the
		// placeholder stays.
		VolleyLoader.getInstance().get("", bookInfo.coverPath, listener, defaultCover.getWidth(), defaultCover.getHeight());
		return convertView;
	}

}
