/*
 * Lists LanguageItem labels and shows a check icon only on the row whose position equals
 * selectedIndex. getView reuses a ViewHolder kept in the row tag, tints the check icon with the
 * app theme color once at inflation, and sets the icon visible or invisible on every bind.
 */
package language;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

import java.util.List;

public class LanguageListAdapter extends BaseAdapter {
    
    public List<LanguageItem> items;
    
    public LayoutInflater inflater;
    
    public int selectedIndex;
    
    public LanguageListAdapter(Context mContext,List<LanguageItem> items){
        this.items = items;
        inflater = LayoutInflater.from(mContext);
        // The first row starts out selected.
        selectedIndex = 0;
    }
    
    /**
     * Only stores the index; rows already on screen change once the adapter is asked to redraw,
     * for example through notifyDataSetChanged.
     */
    public void setSelectedIndex(int index){
        this.selectedIndex = index;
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
        // The position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.setting_language_item,parent,false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.setting_language_item_name);
            holder.checkIv = (ImageView_EX_TH)convertView.findViewById(R.id.setting_language_item_tag);
            holder.checkIv.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        if (position == selectedIndex) {
            holder.checkIv.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned on checked
            // and unchecked rows.
            holder.checkIv.setVisibility(View.INVISIBLE);
        }
        holder.nameTv.setText(items.get(position).getLabel());
        
        return convertView;
    }
    
    public static class ViewHolder{
        public TextView nameTv;
        public ImageView_EX_TH checkIv;
    }
}
