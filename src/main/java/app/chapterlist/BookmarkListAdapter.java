/*
 * Renders bookmark rows from ReadState items, each showing the bookmark note, its update time and
 * its reading progress. When columns is nonzero, the text and divider are tinted with that color
 * at different transparencies. Views are recycled through a holder kept as the view tag.
 */
package app.chapterlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class BookmarkListAdapter extends BaseListAdapter {
		
	public BookmarkListAdapter(List items,int columns){		
		super(items,columns);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookmarkViewHolder holder;
		View view ;
		if (convertView == null) {
			view = inflater.inflate(R.layout.pop_read_mark_item, null);
			TextView contentText = (TextView)view.findViewById(R.id.item_content_id);
			TextView dateText = (TextView)view.findViewById(R.id.item_content_date_id);
			TextView progressText = (TextView)view.findViewById(R.id.item_content_p_id);
			ImageView divImg = (ImageView)view.findViewById(R.id.item_div);
			holder = new BookmarkViewHolder();
			holder.contentView = contentText;
			holder.dateView = dateText;
			holder.progressView = progressText;
			holder.dividerView = divImg;
		}else{
			view = convertView;
			holder = (BookmarkViewHolder) view.getTag();
		}
		ReadState bean = (ReadState) getItem(position);
		String date,progress,content;
		if(bean!=null)
		{
			// Util.mDate is a static Date that is reset to this bookmark's updateTime before
			// formatting, so the formatter reads this row's time.
			Util.mDate.setTime(bean.updateTime);
			date = Util.mDateFormatter.format(Util.mDate);

			content = bean.note;
			if(ConfigMgr.getInstance().getReadConfig().mLanguage)
			{
				content = core.convertStrFanJian(content, 1);
			}
			// progress is a fraction shown as a percentage with two decimals, so 0.4567 becomes
			// "45.67%".
			progress = String.format("%.2f", bean.progress*100) + "%";
			holder.contentView.setText(content);
			holder.dateView.setText(date);
			holder.progressView.setText(progress);
		}
		
		// 分割线与次要文字使用字体颜色的半透明色
		if(columns != 0){
			// Alpha is the top byte of the color, taken with an unsigned shift so it stays 0..255.
			// The divider keeps 10% of it and the date and progress text keep 50%, with the RGB
			// bits unchanged. For 0xFF333333 the divider gets 0x19333333 and the secondary text
			// gets 0x7F333333.
			int aph = columns>>>24;
			int color1 = (int)(aph * 0.1f)<<24;
			color1 += (columns &(0x00ffffff));
			int color2 = (int)(aph * 0.5f)<<24;
			color2 += (columns &(0x00ffffff));		
			holder.dividerView.setBackgroundColor(color1);
			holder.contentView.setTextColor(columns);
			holder.dateView.setTextColor(color2);
			holder.progressView.setTextColor(color2);		
			
		}
		view.setTag(holder);
		Util.setContentDesc(view,"bookmark_item");
		return view;
	}
	class BookmarkViewHolder{
		TextView contentView,dateView,progressView;
		ImageView dividerView;
	}
}
