/*
 * Offers file-type filters in a popup and passes the chosen extensions to a PathsCallback. The
 * constructor taking ebookMode creates the inflater and calls onViewAttached. onViewAttached finds
 * the list, builds the categories and binds a CategoryAdapter over them. buildCategories also
 * installs FileTypeItemClickListener, which dismisses the popup and hands the clicked row's values
 * to categoryListener. The first row is always the all entry, followed by one row per preset
 * extension.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.filebrowser.ExtensionFilter;
import app.filebrowser.PathsCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.read.R;

import java.util.ArrayList;

public class FileTypePopWindow extends BasePopup {
    private ListView listView;
    private LayoutInflater inflater;
    CategoryAdapter adapter;
    PathsCallback categoryListener;
    /**
     * When true, the all row and every extension row use image extensions; when false, the rows
     * come from bookExtensions while the all row matches allBookExtensions.
     */
    private boolean ebookMode;

    public FileTypePopWindow(View view, boolean ebookMode) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        this.ebookMode = ebookMode;
        inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        onViewAttached(view);
    }

    public FileTypePopWindow(View view, int width, int height) {
        super(view, width, height);
    }

    public FileTypePopWindow(View view, int width, int height, boolean focusable) {
        super(view, width, height, focusable);
    }

    @Override
    public void onViewAttached(View view) {
        view.setBackgroundResource(R.drawable.pop_default_bg_left);
        setBackgroundDrawable(new BitmapDrawable());

        listView = view.findViewById(R.id.file_checked_list);
        // listView is assigned before this call because buildCategories sets the click listener on
        // it.
        adapter = new CategoryAdapter(buildCategories());
        listView.setAdapter(adapter);
    }


    private ArrayList<CategoryItem> buildCategories() {
        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();

        // preset drives the per-extension rows and is chosen together with the all row's values,
        // though the two arrays are not always the same.
        String[] preset;
        {
            CategoryItem item = new CategoryItem();
            item.label = APP.getString(R.string.all);
            if (ebookMode) {
                preset = ExtensionFilter.imageExtensions;
                item.values = ExtensionFilter.imageExtensions;
            } else {
                preset = ExtensionFilter.bookExtensions;
                item.values = ExtensionFilter.allBookExtensions;
            }
            list.add(item);
        }
        // A null preset adds no extension rows, leaving only the all row.
        int count = preset == null ? 0 : preset.length;
        for (int i = 0; i < count; i++) {
            // EBK 类格式合并为一项
            String file = preset[i];
            CategoryItem item = new CategoryItem();
            // Any extension containing EBK, in any case, becomes an EBK row that matches both EBK2
            // and EBK3. Each such entry adds its own row, so a preset of TXT, EBK2, EBK3 gives
            // All, TXT, EBK, EBK.
            if (file.toUpperCase().indexOf("EBK") >= 0) {
                item.label = "EBK";
                item.values = new String[]{"EBK2", "EBK3"};
            } else {
                item.values = new String[]{file};
                item.label = file;
            }
            list.add(item);
        }
        listView.setOnItemClickListener(new FileTypeItemClickListener(this));
        return list;
    }

    /**
     * label is the row text; values is the extension array handed to the callback.
     */
    class CategoryItem {
        String label;
        String[] values;
    }

    class CategoryAdapter extends BaseAdapter {
        private ArrayList<CategoryItem> items;

        public CategoryAdapter(ArrayList<CategoryItem> items) {
            super();
            this.items = items;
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

        /**
         * The tag holds the row view itself, so item_name is looked up again on every call instead
         * of being cached.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup currentView;
            TextView itemName;
            if (convertView == null) {
                convertView = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
                currentView = (ViewGroup) convertView;
            } else {
                currentView = (ViewGroup) convertView.getTag();
            }
            itemName = convertView.findViewById(R.id.item_name);
            CategoryItem item = (CategoryItem) getItem(position);
            if (item != null) {
                itemName.setText(item.label);
            }
            convertView.setTag(currentView);
            return convertView;
        }
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
    }

    /**
     * Only stores the callback; FileTypeItemClickListener reads it after dismissing and skips the
     * call when it is null.
     */
    public void setCategoryListener(PathsCallback categoryListener) {
        this.categoryListener = categoryListener;

    }

    @Override
    public void refresh() {
    }
}
