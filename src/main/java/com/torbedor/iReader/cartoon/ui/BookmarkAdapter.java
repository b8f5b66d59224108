/*
 * Feeds a list view with saved reading positions of a comic book, one row per ReadState. Callers
 * hand over the list through setChapters, which refreshes the view. getView then decodes each
 * entry's summary into a chapter number and a page number, picks a display name for the chapter
 * and fills the recycled row through its ViewHolder.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

import java.util.List;

import download.CartoonHeadManager;

public class BookmarkAdapter extends BaseAdapter
{
	private Context context;
	private List<ReadState> chapters;
	/**
	 * Book root directory, combined with a chapter number to find that chapter's header info when
	 * a bookmark has no note.
	 */
	private String bookPath;
	
	public BookmarkAdapter(Context context, String bookPath){
		this.context = context;
		this.bookPath = bookPath;
	}
	
	public void setChapters(List<ReadState> chapters){
		this.chapters = chapters;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int position){
		if (position < 0 || chapters == null || position >= chapters.size())
			return null;

		return chapters.get(position);
	}
	
	@Override
	public long getItemId(int position){
		// The row id is the bookmark's endTime, or 0 when there is no list or the position is out
		// of range.
		if (position < 0 || chapters == null || position >= chapters.size())
			return 0;

		return chapters.get(position).endTime;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.cartoon_bookmark_item, null);
			holder = new ViewHolder();
			holder.chapterText = (TextView)convertView.findViewById(R.id.cartoon_bookmark_chap);
			holder.pageText = (TextView)convertView.findViewById(R.id.cartoon_bookmark_page);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		ReadState state = chapters.get(position);
		// Element 0 is used as the chapter number and element 1 as the page number below.
		int[] openPosition = CartoonUtil.parseOpenPosition(state.summary);
		
		String chapName = state.note;
		// The name comes from the bookmark's note, else from bookName in that chapter's cached
		// header, else from the chapter resource string with the number filled in, e.g. chapter 3.
		if(chapName == null || "".equals(chapName)){
			String zyhPath = PATH.getCartoonZyhPath(bookPath, String.valueOf(openPosition[0]));
			CartoonBookInfo info = CartoonHeadManager.getInstance().getCartoonInfo(zyhPath);
			if(info != null){
				chapName = info.bookName;
			} else {
				chapName = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter), openPosition[0]);
			}
		}
		
		holder.chapterText.setText(chapName);
		holder.pageText.setText(String.format(APP.getString(R.string.cartoon_read_bookmark_page), openPosition[1]));
		// Stores the bookmark under its own key, apart from the holder tag, so code holding the
		// row can recover the ReadState.
		convertView.setTag(R.id.tag_key, state);
		
		return convertView;
	}

	private class ViewHolder
	{
		TextView chapterText;
		TextView pageText;
	}
}
