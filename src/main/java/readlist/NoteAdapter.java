/*
 * Fills note and highlight rows from BookHighLight items. Each row shows the highlighted summary,
 * an optional remark line, a relative or absolute time, a colored dot and the chapter name. The
 * chapter name is resolved from the item's start position through a ChapterNameProvider. Rows are
 * recycled through a NoteViewHolder kept in the view's tag, and the reader's font color is applied
 * with faded secondary text.
 */
package readlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import readmark.ChapterNameProvider;

import java.util.List;

public class NoteAdapter extends ReadListAdapter {

    /**
     * The converter is called for every non-null item, so it has to be supplied to the
     * constructor.
     */
    public ChapterNameProvider textConverter;

    public NoteAdapter(ChapterNameProvider converter, List items, int type) {
        super(items, type);
        this.textConverter = converter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.read_list_item_note2, null);
            TextView src = (TextView) convertView.findViewById(R.id.tex_note_src);
            TextView note = (TextView) convertView.findViewById(R.id.tex_note);
            TextView chapter = (TextView) convertView.findViewById(R.id.tex_chapname);
            TextView time = (TextView) convertView.findViewById(R.id.tex_time);
            ImageView colorDot = (ImageView) convertView.findViewById(R.id.img_color);
            View div = convertView.findViewById(R.id.item_div);

            // The remark sits in its own layout so the whole line, including its title, can be
            // hidden at once.
            LinearLayout remarkLayout = (LinearLayout) convertView.findViewById(R.id.layout_read_note);
            holder = new NoteViewHolder();
            holder.summary = src;
            holder.remark = note;
            holder.chapterName = chapter;
            holder.time = time;
            holder.colorDot = colorDot;
            holder.divider = div;
            holder.remarkLayout = remarkLayout;
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }

        BookHighLight item = (BookHighLight) getItem(position);
        // A null item leaves the recycled row's previous content in place.
        if (item != null) {
            String con = item.summary;
            String remark = item.remark;

            // Only the summary is converted when mLanguage is set; the remark text is shown
            // unchanged.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                con = core.convertStrFanJian(con, 1);
            }

            // A null or empty remark hides the line with GONE, so it leaves no blank gap.
            // Otherwise the row shows the remark after a title string from resources.
            if (TextUtils.isEmpty(remark)) {
                holder.remarkLayout.setVisibility(View.GONE);
            } else {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remark.setText(APP.getString(R.string.cloud_book_remark_title) + remark);
            }
            // The style field is used as the note's timestamp. It picks a relative bucket and,
            // when no bucket fits, is formatted as an absolute time.
            Util.TimePassed tp = Util.getTimePassed(item.style);
            holder.summary.setText(con);
            holder.time.setText(formatTime(tp, item.style));
            // 设置颜色
            setColorDot(holder.colorDot, item.color);
            // The chapter name is looked up from positionS, the note's start position, on every
            // bind.
            setConvertedText(holder.chapterName, item.positionS);
        }
       
        // This uses the same fade as the bookmark rows: the alpha is scaled by 0.4 and the RGB
        // bits are kept. Only the summary gets the full font color.
        if (fontColor != 0) {
            // 透明度降为原来的0.4
            int fadedColor = ((int) ((fontColor >>> 24) * 0.4F) << 24) + (0xffffff & fontColor);
            holder.summary.setTextColor(fontColor);
            holder.remark.setTextColor(fadedColor);
            holder.time.setTextColor(fadedColor);
            holder.chapterName.setTextColor(fadedColor);
            holder.time.setTextColor(fadedColor);
        }

        // The tag is written on both paths, so a recycled row keeps the same holder.
        convertView.setTag(holder);

        Util.setContentDesc(convertView, "notes_items");

        return convertView;
    }

    /**
     * The stored color int is matched exactly against four fixed values. Any other value,
     * including 0, falls back to the orange dot, the same as the third case.
     */
    private void setColorDot(ImageView colorDot, int color) {

        switch (color) {
            case -12408335: {
                colorDot.setImageResource(R.drawable.img_oval_blue);
                break;
            }
            case -11093194: {
                colorDot.setImageResource(R.drawable.img_oval_green);
                break;
            }
            case -36352: {
                colorDot.setImageResource(R.drawable.img_oval_orange);
                break;
            }
            case -6004769: {
                colorDot.setImageResource(R.drawable.img_oval_purple);
                break;
            }
            default: {
                colorDot.setImageResource(R.drawable.img_oval_orange);
                break;
            }
        }
    }

    /**
     * A null or empty chapter name sets empty text, so a recycled row never keeps the previous
     * row's chapter name.
     */
    private void setConvertedText(TextView view, String text) {
        String content = textConverter.getChapterName(text);
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        } else {
            view.setText("");
        }
    }

    /**
     * The five near-term buckets map to fixed strings. Any other TimePassed value formats the raw
     * time as "yyyy-MM-dd HH:mm".
     */
    private String formatTime(Util.TimePassed tp, long time) {
        String ret;
        switch (tp) {
            case inMin:
                ret = APP.getString(R.string.in_a_minute);
                break;
            case inTenMin:
                ret = APP.getString(R.string.in_ten_minute);
                break;
            case inHour:
                ret = APP.getString(R.string.in_an_hour);
                break;
            case inDay:
                ret = APP.getString(R.string.in_one_day);
                break;
            case inWeek:
                ret = APP.getString(R.string.in_a_week);
                break;
            default:
                ret = Util.getTimeFormatStr(time, "yyyy-MM-dd HH:mm");
                break;
        }
        return ret;
    }

    public class NoteViewHolder {
        public TextView summary;
        public TextView remark;
        public TextView time;
        public TextView chapterName;
        public ImageView colorDot;
        public LinearLayout remarkLayout;
        public View divider;
    }

}
