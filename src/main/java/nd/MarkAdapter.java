/*
 * Shows bookmarks in a list, one row each with the mark's text, its time and its reading progress,
 * reusing rows through a ViewHolder stored in the view's tag. It works on the caller's list
 * reference, so removeItem changes that list, and clear drops it so the count becomes zero.
 */
package nd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import hd.ReadMark;

/**
 * 书签
 */
public class MarkAdapter extends BaseReaderAdapter
{
    public ArrayList<ReadMark> marks;

    public MarkAdapter(Context context, ArrayList<ReadMark> marks)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        type = TYPE_MARK;
        this.marks = marks;
    }

    @Override
    public void removeItem(Object object)
    {
        marks.remove(object);
    }

    @Override
    public int getCount()
    {
        return marks == null ? 0 : marks.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions at or past the end give null, and getView then leaves the row's texts as they
        // were.
        return marks != null && marks.size() > position ? marks.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.pop_read_mark_item, null);
            TextView content = (TextView)convertView.findViewById(R.id.item_content_id);
            TextView date = (TextView)convertView.findViewById(R.id.item_content_date_id);
            TextView percent = (TextView)convertView.findViewById(R.id.item_content_p_id);

            viewHolder = new ViewHolder();
            viewHolder.content = content;
            viewHolder.date = date;
            viewHolder.percent = percent;
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ReadMark item = (ReadMark)getItem(position);
        if(item != null)
        {
            // The shared Util date object is set to the mark's time before formatting, so this
            // changes it for every other user of Util.mDate.
            Util.mDate.setTime(item.time);
            String time = Util.mDateFormatter.format(Util.mDate);
            viewHolder.content.setText(item.text);
            viewHolder.date.setText(time);
            // progress is a fraction: 0.4567 becomes 45.67%, with the decimal separator of the
            // default locale.
            viewHolder.percent.setText(String.format("%.2f%%", (item.progress * 100)));
        }
        // Set in both branches so a recycled view keeps its holder.
        convertView.setTag(viewHolder);

        return convertView;
    }

    @Override
    public void clear()
    {
        marks = null;
    }

    public class ViewHolder
    {
        public TextView content;

        public TextView date;

        public TextView percent;
    }

}
