/*
 * Builds the cells of a fast-scroll index: a fixed row of labels (a leading group label, then A to
 * Z and '#'), each drawn as a bold TextView. Once setDataSource has supplied a FileBrowserAdapter,
 * each cell is checked with findPosition against that adapter's items. Labels that match an
 * indexed item get white text, and the rest get a disabled background. With no data source, every
 * label gets the disabled look.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import dialog.FileItem;
import app.filebrowser.FileBrowserAdapter;

public class LetterIndexAdapter extends BaseAdapter {
    /**
     * The adapter position is the index in this array, and index 0 is drawn smaller than the
     * letters.
     */
    private static final String[] INDEX_LABELS = //
            new String[] { "文件夹", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private Context mContext;
    private FileBrowserAdapter mdataSource;

    public LetterIndexAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return INDEX_LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return INDEX_LABELS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        View view;
        // A recycled cell finds its TextView through the tag set at the end of getView, and that
        // tag is the same view object.
        if (convertView == null) {
            tv = new TextView(mContext);
            view = tv;
        } else {
            view = convertView;
            tv = (TextView) convertView.getTag();
        }

        String label = INDEX_LABELS[position];
        // Only the first label gets size 15; every letter and '#' gets 25.
        if (label.equals(INDEX_LABELS[0])) {
            tv.setTextSize(15);
        } else {
            tv.setTextSize(25);
        }
        tv.setText(label);
        tv.setGravity(17);

        view.setBackgroundResource(R.drawable.local_fast_item_s);
        tv.setTextColor(0xffb8b8b8);

        // A non-negative result means some indexed item belongs to this label; -1 means none,
        // which is also the result when no data source is set.
        if (findPosition(label) >= 0) {
            tv.setClickable(false);
            tv.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            view.setClickable(true);
            view.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }
        tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

        tv.setHeight(Util.dipToPixel(mContext, 60));
        tv.setWidth(Util.dipToPixel(mContext, 50));

        view.setTag(tv);

        return view;
    }

    /**
     * Returns the index of the first item whose indexLetter equals selection (ignoring case) and
     * whose isIndexed() is true, or -1 if there is none. Null items, items with no indexLetter,
     * and matching items that are not indexed are skipped, and an empty or missing source returns
     * -1 at once. For example, items [null, "b" not indexed, "B" indexed] with selection "b" give
     * 2.
     */
    public int findPosition(String selection) {
        int pos = -1;
        if (mdataSource == null || mdataSource.getCount() <= 0) {
            return -1;
        }
        ArrayList<FileItem> list = mdataSource.getItems();
        for (int i = 0; i < list.size(); ++i) {
            FileItem f = (FileItem) list.get(i);
            if (null == f || null == f.indexLetter) {
                continue;
            }

            if (f.indexLetter.equalsIgnoreCase(selection)) {
                if (f.isIndexed()) {
                    return i;
                } else {
                    continue;
                }
            }
        }
        return pos;
    }

    public void setDataSource(FileBrowserAdapter mdataSource) {
        this.mdataSource = mdataSource;
    }
}
