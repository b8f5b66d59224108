/*
 * Fills bookmark rows with the title, save date and reading percentage. Rows are recycled through
 * a ViewHolder stored in the view's tag. The title is optionally converted by
 * core.convertStrFanJian, and the reader's font color is applied with faded date and percentage
 * text.
 */
package readlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import readmark.Bookmark;

import java.util.List;

public class BookmarkAdapter extends ReadListAdapter {

    public BookmarkAdapter(List items, int type) {
        super(items, type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh inflate looks up the child views; a recycled view gets its holder back from
        // the tag set at the end of this method.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.pop_read_mark_item2, null);
            TextView title = (TextView) convertView.findViewById(R.id.item_content_id);
            TextView date = (TextView) convertView.findViewById(R.id.item_content_date_id);
            TextView percent = (TextView) convertView.findViewById(R.id.item_content_p_id);
            View div = convertView.findViewById(R.id.item_div);
            holder = new ViewHolder();
            holder.title = title;
            holder.date = date;
            holder.percent = percent;
            holder.divider = div;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Bookmark item = (Bookmark) getItem(position);
        // A null item leaves whatever text a recycled row last showed.
        if (item != null) {
            // Util.mDate is shared and mutated here before formatting, so this must run on the
            // thread that uses it.
            Util.mDate.setTime(item.time);
            String date = Util.mDateFormatter.format(Util.mDate);
            String title = item.title;
        
            // When the reading config's mLanguage is true, the title is passed through
            // convertStrFanJian with mode 1.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                title = core.convertStrFanJian(title, 1);
            }
            
            holder.title.setText(title);
            holder.date.setText(date);
            // percent is a fraction. For example, 0.4567 becomes 45.67, which prints as "45.67%".
            holder.percent.setText(String.format("%.2f%%", item.percent * 100.0F));
        }

        
        // A fontColor of 0 keeps the layout's own colors. Otherwise the alpha byte is scaled by
        // 0.4 and the RGB bits are kept; for example, 0xFF333333 gives alpha 255 × 0.4 = 102,
        // which is 0x66333333.
        if(fontColor != 0) {
            // 透明度降为原来的0.4
            int fadedColor = ((int) ((fontColor >>> 24) * 0.4F) << 24) + (0xffffff & fontColor);
            holder.title.setTextColor(fontColor);
            holder.date.setTextColor(fadedColor);
            holder.percent.setTextColor(fadedColor);
        }
        
        // The tag is written on both paths, so a recycled row keeps the same holder.
        convertView.setTag(holder);
        Util.setContentDesc(convertView, "bookmark_item");
        
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public View divider;
        public TextView percent;
        public TextView date;
    }
}
