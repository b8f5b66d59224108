/*
 * Renders a tree catalog of ChapterEntry rows, each indented by its level in multiples of the tree
 * icon's width. Directories show an open or closed icon depending on their marked flag.
 * collapseAll clears the marked flag on every entry, so rows drawn afterwards show the closed
 * icon. It passes 0 as columns, so no custom color applies.
 */
package app.chapterlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chm.ChapterEntry;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import java.util.ArrayList;

public class TreeAdapter extends BaseListAdapter {
	private ChapterItem chapter;
	
	public TreeAdapter(ArrayList items,ChapterItem chapter) {
		super(items,0);
		this.chapter = chapter;
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}


	/**
	 * Every item must be a ChapterEntry; the flag change only shows once the list is redrawn,
	 * since getView reads the flag.
	 */
	public void collapseAll() {
		int count = getCount();
		ChapterEntry entry;
		for (int i = 0; i < count; i++) {
			entry = (ChapterEntry) getItem(i);
			if (entry.isMarked()) {
				entry.setMarked(false);
			}
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TreeViewHolder mViewHolder;
		View view;
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.tree_line, null);
			mViewHolder = new TreeViewHolder();

			mViewHolder.titleView = (TextView) view.findViewById(R.id.group_title_id);
			mViewHolder.iconView = (ImageView)view.findViewById(com.torbedor.read.R.id.icon);
			view.setTag(mViewHolder);
		} else {
			view = convertView;
			mViewHolder = (TreeViewHolder) view.getTag();
		}
		
		ChapterEntry chapter = (ChapterEntry)getItem(position);
		int mPadding = chapter.mLevel;
		// Left padding is the level times the tree_less bitmap width; level 2 with a 24-pixel icon
		// gives 48, so children sit one icon further right than their parent.
		int iconWidth = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less).getWidth();
		mViewHolder.iconView.setPadding(mPadding*iconWidth, mViewHolder.iconView.getPaddingTop(), 0, mViewHolder.iconView.getPaddingBottom());
		mViewHolder.titleView.setText(chapter.mName);
		
		if (chapter.isDirectory() && !chapter.isMarked()) {
			mViewHolder.iconView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
			mViewHolder.iconView.setVisibility(View.VISIBLE);
		} else if (chapter.isDirectory() && chapter.isMarked()) {
			mViewHolder.iconView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_open));
			mViewHolder.iconView.setVisibility(View.VISIBLE);
		} else if (!chapter.isDirectory()) {
			mViewHolder.iconView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.tree_less));
			mViewHolder.iconView.setVisibility(View.INVISIBLE);
		} else
			mViewHolder.iconView.setVisibility(View.VISIBLE);
		
		return view;

	}
	
	class TreeViewHolder{
		TextView titleView;
		ImageView iconView;
	}
}
