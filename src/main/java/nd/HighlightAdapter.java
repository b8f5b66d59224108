/*
 * Shows a list of highlights, one row each with the summary and the remark, reusing rows through a
 * ViewHolder kept in the view's tag. The adapter works on the list reference passed in, so
 * removeItem changes the caller's list, and clear drops the reference so the count falls to zero.
 */
package nd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HighlightAdapter extends BaseReaderAdapter
{
    public ArrayList<BookHighLight> highlights;

    public HighlightAdapter(Context context, ArrayList<BookHighLight> highlights)
    {
        type = TYPE_HIGHLIGHT;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.highlights = highlights;
    }

    @Override
    public void removeItem(Object object)
    {
        highlights.remove(object);
    }

    @Override
    public int getCount()
    {
        return highlights == null ? 0 : highlights.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions at or past the end give null, which getView skips.
        return highlights != null && highlights.size() > position ? highlights.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            // Only new rows set the fixed label text, so the holder keeps just the two fields that
            // change per row.
            convertView = inflater.inflate(R.layout.pop_read_high_lighter_item, null);

            TextView content = (TextView)convertView.findViewById(R.id.item_content_id);
            TextView note = (TextView)convertView.findViewById(R.id.read_note);
            TextView remark = (TextView)convertView.findViewById(R.id.item_content_p_id);
            remark.setText(convertView.getResources().getString(R.string.read_bz) + " :");

            viewHolder = new ViewHolder();
            viewHolder.content = content;
            viewHolder.note = note;
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        BookHighLight item = (BookHighLight)getItem(position);
        // A null item leaves a recycled row showing its previous texts.
        if(item != null)
        {
            viewHolder.content.setText(item.summary);
            viewHolder.note.setText(item.remark);
        }
        // Tagging in both branches keeps the holder attached for the next reuse of this view.
        convertView.setTag(viewHolder);

        return convertView;
    }

    @Override
    public void clear()
    {
        highlights = null;
    }

    public class ViewHolder
    {
        public TextView content;

        public TextView note;
    }
}
