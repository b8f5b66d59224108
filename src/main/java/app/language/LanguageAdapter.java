/*
 * Supplies rows for a language list, each showing a LanguageItem's value text and a tag icon that
 * is visible only on the row at selectedIndex. New rows are inflated and their two child views
 * cached in a ViewHolder set as the view's tag; recycled rows take the holder back from that tag.
 * Item ids are simply list positions.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.ResourceIds;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;

import java.util.List;

/** List adapter for the language selection list with a tag marking the selected item. */
public class LanguageAdapter extends BaseAdapter {

    private List<LanguageItem> items;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is marked until setSelectedIndex is called.
     */
    private int selectedIndex;

    public LanguageAdapter(Context context, List<LanguageItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index. Rows already on screen change when getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.layoutIds.setting_language_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds.viewIds.setting_language_item_name);
            viewHolder.tagView = (ImageView_EX_TH) convertView.findViewById(ResourceIds.viewIds.setting_language_item_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE keeps the icon's space, so names stay aligned whether or not a row is
        // selected.
        if (position == selectedIndex) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagView.setVisibility(View.INVISIBLE);
        }

        // The row text is the item's value, not its name.
        viewHolder.nameView.setText(items.get(position).getValue());

        return convertView;
    }

    static class ViewHolder {

        public TextView nameView;

        public ImageView_EX_TH tagView;
    }
}
