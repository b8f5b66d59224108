/*
 * Shows a popup list of file-type filters: a first entry covering all types, then one entry per
 * extension. Tapping an entry dismisses the popup and hands that entry's extension array to the
 * registered listener. bookMode selects the book extension list instead of the general ones for
 * both the first entry and the per-extension rows. Only the bookMode constructor sets up the
 * inflater and builds the list, and the adapter inflates its rows with that inflater.
 */
package filepopup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;

import basepopup.BasePopupWindow;

import filetype.FileTypes;
import filetype.OnFileTypeSelectedListener;

public class FileTypePopupWindow extends BasePopupWindow {
    public boolean bookMode;
    public ListView listView;
    public ListAdapter adapter;
    public LayoutInflater inflater;
    public OnFileTypeSelectedListener listener;

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. bookMode must be
     * assigned before initView because buildItems reads it.
     */
    public FileTypePopupWindow(View parent, boolean bookMode) {
        super(parent, -2, -2, true);
        this.bookMode = bookMode;
        this.inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView(parent);
    }

    /**
     * These constructors set none of this class's fields, so listView, adapter, inflater and
     * bookMode keep their default values here.
     */
    public FileTypePopupWindow(View parent, int width, int height) {
        super(parent, width, height);
    }

    public FileTypePopupWindow(View parent, int width, int height, boolean focusable) {
        super(parent, width, height, focusable);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleTouch(View v, MotionEvent me) {

    }

    public void setListener(OnFileTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Also installs the click handler on listView, so listView must already be found when this
     * runs.
     */
    private ArrayList<Item> buildItems() {
        ArrayList<Item> items = new ArrayList<>();
        Item all = new Item();
        all.title = APP.getString(R.string.all);
        if (bookMode) {
            all.values = FileTypes.bookTypes;
        } else {
            all.values = FileTypes.allFileTypes;
        }
        items.add(all);

        String[] extArray = bookMode ? FileTypes.bookTypes : FileTypes.fileTypes;
        int len = extArray == null ? 0 : extArray.length;
        for (int i = 0; i < len; i++) {
            String item = extArray[i];
            Item dirItem = new Item();
            // all EBK variants are grouped under one entry
            if(item.toUpperCase().indexOf("EBK") >= 0){
                dirItem.title = "EBK";
                dirItem.values = new String[]{"EBK2","EBK3"};
            }else{
                dirItem.values = new String[]{item};
                dirItem.title = item;
            }
                items.add(dirItem);
        }
        // dismiss() is called before the listener is notified. With no listener set, a tap only
        // closes the popup.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = (Item) adapter.getItem(position);
                dismiss();
                if (listener != null && item != null)
                    listener.onSelected(item.values);
            }
        });
        return items;
    }

    @Override
    public void initView(View parent) {
        parent.setBackgroundResource(R.drawable.pop_default_bg_left);
        this.setBackgroundDrawable(new BitmapDrawable());
        // parent must contain file_checked_list. It is looked up before buildItems, which attaches
        // the click handler to it.
        listView = (ListView) parent.findViewById(R.id.file_checked_list);
        adapter = new ListAdapter(buildItems());
        listView.setAdapter(adapter);
    }

    public class ListAdapter extends BaseAdapter {
        public ArrayList<Item> items;

        public ListAdapter(ArrayList<Item> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items == null ? null : items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewGroup toBeStored = null;
            // A new row is inflated only when no view is passed in to reuse. The title is set on
            // every call so a reused row never keeps an earlier entry's text.
            if (view == null) {
                view = inflater.inflate(R.layout.pop_check_item, null);
                toBeStored = (ViewGroup) view;
            } else {
                toBeStored = (ViewGroup) view.getTag();
            }
            TextView name = (TextView) view.findViewById(R.id.item_name);
            Item item = (Item) getItem(i);
            if (item != null) {
                name.setText(item.title);
            }

            view.setTag(toBeStored);
            return view;
        }
    }

    /**
     * title is the text the row shows. values is the array passed to the listener: the whole type
     * list for the first entry, and two names for a grouped EBK entry.
     */
    public class Item {
        public String title;
        public String[] values;
    }
}
