/*
 * Base adapter for the reading-side lists. It holds a raw List of items, an inflater from the
 * application context, and font colors read once from the reading config. Subclasses supply
 * getView. The count and lookup methods treat a null list as empty, while removeItem needs a
 * non-null list.
 */
package readlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public abstract class ReadListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List items;
    public int fontColor;
    public int fadedFontColor;

    public ReadListAdapter(List items, int type) {
        this.items = items;
        // The inflater comes from the application context, so it carries no activity theme.
        inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both colors are read once here, so a later font color change shows only in a newly built
        // adapter.
        fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        fadedFontColor = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.4f);
    }
    
    /**
     * This only swaps the reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null, but a position outside the list throws from List.get.
        return items == null ? null : items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever an earlier item is removed.
        return position;
    }

    public List getItems() {
        return items;
    }

    public boolean removeItem(Object object) {
        // This assumes items is non-null, unlike getCount and getItem, and it does not notify the
        // list.
        return items.remove(object);
    }
    
    public void clearItems() {
        if (null != items) {
            items.clear();
        }
    }
    
    private int fadeColor(int color) {
        int alpha = (int) ((color >>> 24) * 0.4f);
        return (color & 0xffffff) + (alpha << 24);
    }
    
}
