/*
 * Renders highlight rows from BookHighLight items, each showing the highlighted text, the optional
 * user note, the chapter name looked up from the book, a relative or absolute time and a dot for
 * the highlight color. Views are recycled through a holder kept in the view tag. A nonzero columns
 * color tints the main text fully and the secondary text and divider at reduced transparency.
 */
package app.chapterlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class NoteListAdapter extends BaseListAdapter{

	private BaseBook reader;
	public NoteListAdapter(BaseBook reader,List items,int columns){
		super(items,columns);
		this.reader = reader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoteViewHolder holder;
		View view ;
		if (convertView == null) {
			view = inflater.inflate(R.layout.read_list_item_note, null);
			TextView contentText = (TextView)view.findViewById(R.id.tex_note_src);
			TextView noteText = (TextView)view.findViewById(R.id.tex_note);
			TextView chapterText = (TextView)view.findViewById(R.id.tex_chapname);
			TextView timeText = (TextView)view.findViewById(R.id.tex_time);
			ImageView colorImg = (ImageView) view.findViewById(R.id.img_color);
			ImageView divImg = (ImageView)view.findViewById(R.id.item_div);
			TextView noteEdit =  (TextView)view.findViewById(R.id.item_note_edit);
			TextView noteRemark =  (TextView)view.findViewById(R.id.item_note_remark);
			LinearLayout layout_read_note =  (LinearLayout)view.findViewById(R.id.layout_read_note);
			holder = new NoteViewHolder();
			holder.summaryView = contentText;
			holder.remarkView = noteText;
			holder.chapterView = chapterText;
			holder.timeView = timeText;
			holder.colorView = colorImg;
			holder.layoutView = layout_read_note;
			holder.editView = noteEdit;
			holder.noteRemarkView = noteRemark;
			holder.dividerView = divImg;
		}else{
			view = convertView;
			holder = (NoteViewHolder) view.getTag();
		}
		BookHighLight bean = (BookHighLight) getItem(position);
		
		String content,noteText;
		if(bean!=null)
		{
			content = bean.summary;
			noteText = bean.remark;
			if(ConfigMgr.getInstance().getReadConfig().mLanguage)
			{
				content = core.convertStrFanJian(content, 1);
			}
			// An empty or null remark hides the whole note block, so a recycled row that showed a
			// note is hidden again here.
			if(TextUtils.isEmpty(noteText)){
				holder.layoutView.setVisibility(View.GONE);
				
			}else{
				holder.layoutView.setVisibility(View.VISIBLE);
				holder.remarkView.setText(noteText);
			}
			// getTimePassed and formatTime both read the style field as the highlight's time, so
			// the same number picks the label bucket and feeds the absolute format.
			Util.TimePassed passed = Util.getTimePassed(bean.style);
			holder.summaryView.setText(content);
			holder.timeView.setText(formatTime(passed, bean.style));
			setColorDot(holder.colorView, bean.color);
			setFormattedText(holder.chapterView, bean.positionS);
		}
		
		// 分割线与次要文字使用字体颜色的半透明色
		if(columns != 0){
			// Same split as the bookmark rows: the divider keeps 10% of the color's alpha, and the
			// chapter, time and edit labels keep 50%. Alpha 255 gives 25 and 127.
			int aph = columns >>> 24;
			int color1 = (int)(aph*0.1f)<<24;
			color1 += (columns&(0x00ffffff));
			int color2 = (int)(aph*0.5f)<<24;
			color2 += (columns&(0x00ffffff));		
			holder.dividerView.setBackgroundColor(color1);
			holder.summaryView.setTextColor(columns);
			holder.remarkView.setTextColor(columns);
			holder.timeView.setTextColor(color2);
			holder.chapterView.setTextColor(color2);
			holder.timeView.setTextColor(color2);
			holder.editView.setTextColor(color2);
			holder.noteRemarkView.setTextColor(color2);
		}
		view.setTag(holder);
		Util.setContentDesc(view, "notes_items");
		return view;
	}


	/**
	 * Maps the four known highlight color ints to matching dot drawables; any other value falls
	 * back to the orange dot.
	 */
	private void setColorDot(ImageView colorImg, int i) {
		switch (i) {
		case -12408335:// 天蓝			
			colorImg.setImageResource(R.drawable.img_oval_blue);
			break;
		case -11093194:// 草绿			
			colorImg.setImageResource(R.drawable.img_oval_green);
			break;
		case -6004769:// 淡紫			
			colorImg.setImageResource(R.drawable.img_oval_purple);
			break;
		case -36352:// 橙黄			
			colorImg.setImageResource(R.drawable.img_oval_orange);
			break;
		default:
			colorImg.setImageResource(R.drawable.img_oval_orange);
			break;
		}

	}

	/**
	 * Clears the text explicitly when the book returns no name, so a recycled row does not keep
	 * the previous chapter's title.
	 */
	private void setFormattedText(TextView chapterText, String positionS) {
		String title = reader.getChapterName(positionS);
		if (!TextUtils.isEmpty(title))
			chapterText.setText(title);
		else
			chapterText.setText("");
	}

	/**
	 * Recent times map to fixed phrases by TimePassed bucket. Anything older, or any bucket not
	 * listed, is printed with the pattern yyyy-MM-dd HH:mm.
	 */
	private String formatTime(Util.TimePassed timeP, long times) {
		String temp;
		switch (timeP) {
		case inMin:
			temp = APP.getString(R.string.in_a_minute);
			break;
		case inTenMin:
			temp = APP.getString(R.string.in_ten_minute);
			break;
		case inHour:
			temp = APP.getString(R.string.in_an_hour);
			break;
		case inDay:
			temp = APP.getString(R.string.in_one_day);
			break;
		case inWeek:
			temp = APP.getString(R.string.in_a_week);			
			break;
		default:
			temp = Util.getTimeFormatStr(times, "yyyy-MM-dd HH:mm");
			break;
		}
		return temp;
	}
	/**
	 * Cached child views of one row; editView and noteRemarkView are only recolored here, never
	 * given text.
	 */
	class NoteViewHolder{
		TextView summaryView,remarkView,chapterView,timeView;
		LinearLayout layoutView;
		ImageView dividerView,colorView;
		TextView editView,noteRemarkView;
	}
}
