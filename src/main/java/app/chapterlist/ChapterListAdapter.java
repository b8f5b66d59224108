/*
 * Renders table-of-contents rows from ChapterItem entries, indenting each by its level and
 * coloring its title by state: missing, current chapter (day or night), downloaded or not for an
 * online book, or the columns color. getView binds the item into a recycled holder and asks it to
 * resolve the state. The holder remembers the last state it applied, so a color is set only when
 * the state changes. For online books the file's book property is loaded once in the constructor
 * and reused for every row's download check.
 */
package app.chapterlist;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.BuildConfig;
import com.torbedor.read.R;

import java.util.List;

public class ChapterListAdapter extends BaseListAdapter {
	private ChapterItem chapter;
	private BaseBook reader;
	private LinearLayout root;
	/**
	 * Set only for OnlineBook readers; when it is null, the download check falls back to a
	 * per-chapter call.
	 */
	private Book_Property property;
	public ChapterListAdapter(List items,ChapterItem chapter,int columns, BaseBook reader){		
		super(items,columns);
		this.chapter = chapter;
		this.reader = reader;
		if(this.reader instanceof OnlineBook){
			property = LayoutCore.getFileBookProperty(this.reader.getBookItem().mFile);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder;
		View view;
		ChapterItem bean = (ChapterItem) getItem(position);
		String content;
		
		if (convertView == null) {
			view = inflater.inflate(R.layout.pop_read_chap_item, null);
			TextView title = (TextView)view.findViewById(R.id.item_content_id);
			root = (LinearLayout) view.findViewById(R.id.ll_read_chap_textroot);
			holder = new ChapterViewHolder();
			holder.titleView = title;
			// Captured right after inflation, before any state recolors the title, so the default
			// branch of applyState can restore the layout's own colors.
			holder.defaultColors = title.getTextColors();
		}else{
			view = convertView;
			holder = (ChapterViewHolder) view.getTag();
		}
		
		holder.chapterItem = bean;
		
		if(bean!=null)
		{
			content = bean.mName;
			if(ConfigMgr.getInstance().getReadConfig().mLanguage)
			{
				content = core.convertStrFanJian(content, 1);
			}
			holder.titleView.setText(content);
			// Level 1 gets no indent, and each deeper level adds 20 pixels of left padding; mLevel
			// 3 gives 40.
			int left = (bean.mLevel-1)*20;
			int right = 0;
			view.setPadding(left, 0, right, 0);
			holder.resolveState();
		}
		view.setTag(holder);
		if (BuildConfig.DEBUG_FLAG){
			Util.setContentDesc(holder.titleView,"catalogue_item_content");
		}
		return view;
	}
	
	public class ChapterViewHolder {
		public static final int STATE_NONE = 0;
		public static final int STATE_MISSING = 1;
		public static final int STATE_CURRENT_NIGHT = 2;
		public static final int STATE_CURRENT = 3;
		public static final int STATE_DOWNLOADED = 4;
		public static final int STATE_NOT_DOWNLOADED = 5;
		public TextView titleView;
		public ColorStateList defaultColors;
		public ChapterItem chapterItem;

		/**
		 * Last state applied to titleView. It starts at STATE_NONE, which resolveState never
		 * passes, so the first applyState on a new holder always sets a color.
		 */
		public int state = STATE_NONE;

		/**
		 * Priority runs missing first, then the current chapter, then download status for online
		 * books. A chapter of a book that is not an OnlineBook ends in STATE_NOT_DOWNLOADED.
		 * chapterItem must be set first, which getView does only for a non-null item.
		 */
		public void resolveState() {
			if (chapterItem.mMissing) {
				applyState(STATE_MISSING);
			} else if (chapter != null && chapter.getId() == chapterItem.getId()) {				
				if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
					applyState(STATE_CURRENT_NIGHT);
				} else {
					applyState(STATE_CURRENT);
				}
			} else if (reader instanceof OnlineBook) {
				if(property!=null){
					// The needsDownload true branch maps to STATE_NOT_DOWNLOADED; both this and the
					// fallback call keep that same pairing.
					if (OnlineBook.needsDownload(property, 
							reader.getBookItem().mFile, chapterItem.getId())) {
						applyState(STATE_NOT_DOWNLOADED);
					} else {
						applyState(STATE_DOWNLOADED);
					}				
				}else{
					if (OnlineBook.needsChapterDownload(reader.getBookItem().mFile,chapterItem.getId())) {
						applyState(STATE_NOT_DOWNLOADED);
					} else {
						applyState(STATE_DOWNLOADED);
					}
				}
			}else{
				applyState(STATE_NOT_DOWNLOADED);
			}
		}

		public void applyState(int state) {
			// Because holders are reused across rows, the cached state has to match the color the
			// TextView currently shows. It does, because this method is the only place that
			// recolors titleView.
			if (this.state != state) {
				switch (state) {
				case STATE_DOWNLOADED:
					titleView.setTextColor(APP.getResources().getColor(R.color.color_font_box_Subject));
					break;
				case STATE_CURRENT:
					titleView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
					break;
				case STATE_CURRENT_NIGHT:
					titleView.setTextColor(APP.getResources().getColor(R.color.neight_md_text_color));
					break;
				case STATE_MISSING:
					titleView.setTextColor(APP.getResources().getColor(R.color.chap_no_down));
					break;
				// STATE_NOT_DOWNLOADED lands here, so a chapter that is not yet downloaded shares
				// the plain text color.
				default:
					// A zero column color means no custom color, so the layout's default text
					// color is restored.
					if (columns == 0) {
						titleView.setTextColor(defaultColors);
					} else {
						titleView.setTextColor(columns);
					}
					break;
				}
				this.state = state;
			}
		}
	}
}
