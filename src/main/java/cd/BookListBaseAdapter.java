/*
 * Base list adapter holding a context, an item list and a list id, with one shared inflater for
 * subclasses. Counting and lookup treat a null list as empty, and appendItems grows the list in
 * place; subclasses supply the rows through getView.
 */
package cd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BookListBaseAdapter<T> extends BaseAdapter {

    public Context context;
    public ArrayList<T> items;
    public String listId;

    public LayoutInflater inflater;

    public BookListBaseAdapter(Context context, ArrayList<T> items, String listId) {
        this.context = context;
        this.items = items;
        this.listId = listId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 向尾部追加数据
     */
    public void appendItems(ArrayList<T> aitems) {
        if (aitems != null && !aitems.isEmpty()) {
            if (items == null) {
                items = new ArrayList<T>();
            }

            // Inserting at size() appends, so existing positions keep their items; null or empty
            // input leaves the list, even a null one, untouched.
            items.addAll(items.size(), aitems);
        }

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Yields no row; a subclass must override this to show anything.
        return null;
    }
}
