/*
 * Lists storage folders in a popup and reports the tapped one to a PathSelectListener. Every
 * constructor ends by calling onViewAttached, which finds the list view and binds a PathAdapter
 * that reads the shared pathItems list directly. Changes to that list therefore reach the screen
 * through an adapter refresh, from notifyDataChanged or one of the remove methods. loadLocalPaths
 * puts the root entries at the front, and addPath adds single entries at either end.
 * setPathSelectListener relies on listView, which onViewAttached has already assigned, to install
 * a PathClickListener.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedList;

/**
 * 本地文件路径选择,弹出窗口选择
 */
public class FileLocalPopWindow extends BasePopup {

    private ListView listView;
    private Context context;
    /**
     * Shared with PathAdapter and PathClickListener: row N shows and returns pathItems.get(N), and
     * a null list reads as zero rows.
     */
    private LinkedList<PathItem> pathItems;
    /**
     * Selects the cover folder or the book folder, and the matching preference key, in
     * loadLocalPaths.
     */
    private boolean imageMode;
    PathSelectListener pathSelectListener;
    /**
     * Package-private, like pathSelectListener, so PathClickListener can reach both directly.
     */
    PathAdapter pathAdapter;
    private int indentWidth;

    public FileLocalPopWindow(View view, LinkedList<PathItem> pathItems, Context context, boolean isImage) {
        super(view);
        this.context = context;
        this.pathItems = pathItems;
        imageMode = isImage;
        onViewAttached(view);
    }

    /**
     * Inserts the root entries at the head and does not notify the adapter; call notifyDataChanged
     * afterwards. Each entry goes to index 0, so the last one inserted ends up first. With a saved
     * user path, the list starts with the storage card, then my library or covers, then the user
     * path, then any items passed in.
     */
    public void loadLocalPaths() {//选择路径
        if (pathItems == null) {
            pathItems = new LinkedList<PathItem>();
        }

        /**
         * 用户自设定路径
         */
        String localSettingPath = !imageMode ? SPHelper.getInstance().getString("localSettingPath", "") :
                SPHelper.getInstance().getString("localSettingImagePath", "");
        File localSettingFile = new File(localSettingPath);
        // The saved path is kept only when it is non-empty and still exists on disk. Otherwise the
        // preference for the current mode is reset to an empty string, so the next load skips it.
        if (!localSettingPath.equals("") && localSettingFile.exists()) {
            PathItem item = new PathItem();
            item.isRoot = true;
            item.title = APP.getResources().getString(R.string.file_my_path);
            item.level = 0;
            item.path = localSettingPath;
            pathItems.add(0, item);
        } else {
            if (imageMode)
                SPHelper.getInstance().setString("localSettingImagePath", "");
            else
                SPHelper.getInstance().setString("localSettingPath", "");
        }


        PathItem sdcard = new PathItem();
        sdcard.isRoot = true;
        sdcard.title = APP.getCurrActivity().getString(R.string.storage_card);
        sdcard.level = 0;
        sdcard.path = SDCARD.getStorageDir();

        PathItem myLibrary = new PathItem();
        myLibrary.level = 0;
        myLibrary.isRoot = true;
        if (imageMode) {
            myLibrary.title = APP.getResources().getString(R.string.file_my_cover);//我的封面
            myLibrary.path = PATH.getCoverDir();
        } else {
            myLibrary.title = APP.getResources().getString(R.string.file_my_library);//我的书籍
            myLibrary.path = PATH.getBooksDir();
        }

        pathItems.add(0, myLibrary);
        pathItems.add(0, sdcard);
        setBackgroundDrawable(new BitmapDrawable());


    }

    public FileLocalPopWindow(View view, int width, int height) {
        super(view, width, height);
        this.context = view.getContext();
        onViewAttached(view);
    }

    public FileLocalPopWindow(View view, int width, int height, boolean focusable) {
        super(view, width, height, focusable);
        this.context = view.getContext();
        onViewAttached(view);
    }

    /**
     * Every root built here has level 0; getLastLevel reads level from the tail entry, while
     * getView indents rows by isRoot rather than by level.
     */
    public static class PathItem { //可以选择的path item
        public String title;
        public String path;
        public boolean isRoot;
        public int level;
    }

    public PathItem getFirstItem() {
        return pathItems == null ? null : pathItems.getFirst();
    }

    public void addPath(PathItem item, boolean first) {
        if (pathItems == null) {
            pathItems = new LinkedList<PathItem>();
        }
        if (first) {
            pathItems.addFirst(item);
        } else {
            pathItems.addLast(item);
        }
    }

    public void notifyDataChanged() {
        if (pathAdapter != null)
            pathAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose path equals the argument. The loop breaks straight after
     * remove because iterating on over a LinkedList just modified would throw
     * ConcurrentModificationException. The first visible position is captured before the change
     * and restored after the adapter refreshes.
     */
    public void removePathByValue(String paths) {
        int last = listView.getFirstVisiblePosition();
        if (pathItems == null)
            return;
        for (PathItem item : pathItems) {
            if (item.path.equals(paths)) {
                pathItems.remove(item);
                break;
            }
        }


        if (pathAdapter != null) {
            pathAdapter.notifyDataSetChanged();
            listView.setSelection(last);
        }
    }

    /**
     * Removes the item, compared by equals, if the list holds it, then refreshes and restores the
     * first visible row as removePathByValue does.
     */
    public void removePath(PathItem item) {
        int last = listView.getFirstVisiblePosition();
        if (pathItems == null)
            return;
        boolean result = pathItems.contains(item);

        if (result) {
            pathItems.remove(item);
        }

        if (pathAdapter != null) {
            pathAdapter.notifyDataSetChanged();
            listView.setSelection(last);

        }
    }

    /**
     * Stores the absolute value, so -12 becomes 12; Integer.MIN_VALUE stays negative because
     * negating it overflows.
     */
    public void setIndentWidth(int width) {
        indentWidth = width < 0 ? -width : width;
    }

    @Override
    public void refresh() {

    }

    class ViewHolder {
        ImageView icon;
        TextView titleView;

    }

    class PathAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pathItems == null ? 0 : pathItems.size();
        }

        @Override
        public Object getItem(int position) {
            return pathItems == null ? null : pathItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row brings its ViewHolder as its tag, and a new row has its holder set as tag
         * at the end, so every row returned carries one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            PathItem item = pathItems.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.file_path_item, null);
                holder.icon = convertView.findViewById(R.id.path_item_img);
                holder.titleView = convertView.findViewById(R.id.path_item_text);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.title);
            // Titles are compared with the localized strings, so only the storage card and my
            // library rows get the content descriptions memory_card and books.
            if (item.title.equals(APP.getResources().getString(R.string.storage_card))) {
                Util.setContentDesc(holder.titleView, "memory_card");
            } else if (item.title.equals(APP.getResources().getString(R.string.file_my_library))) {
                Util.setContentDesc(holder.titleView, "books");
            }
            // Left padding comes from the icon's intrinsic width: with a 24px icon, a root row is
            // padded 24 and a folder row 24 << 1 = 48, one icon deeper.
            if (item.isRoot) {
                holder.icon.setBackgroundResource(R.drawable.local_sd);
                convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth(), 10,
                        10, 20);
            } else {
                holder.icon.setBackgroundResource(R.drawable.local_folder);
                convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth() << 1, 10,
                        10, 20);
            }
            convertView.setTag(holder);
            return convertView;
        }
    }

    /**
     * Path Select Callback
     */
    public interface PathSelectListener {
        public void onPathSelected(PathItem path);
    }

    public int getLastLevel() {
        return pathItems == null ? 0 : pathItems.get(pathItems.size() - 1).level;
    }

    /**
     * Sets single choice with a transparent selector and cache hint, then binds a fresh adapter;
     * pathItems may still be null here, which the adapter shows as no rows.
     */
    @Override
    public void onViewAttached(View v) {
        this.setAnimationStyle(android.R.anim.fade_in);
        setBackgroundDrawable(new BitmapDrawable());
        listView = v.findViewById(R.id.file_local_path_list_id);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// listView单选模式
        listView.setSmoothScrollbarEnabled(true);// 启用平滑滚动
        listView.setFastScrollEnabled(true);// 启用快速滚动
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(0));
        pathAdapter = new PathAdapter();
        listView.setAdapter(pathAdapter);
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Row taps are handled only from here on, because the click listener is attached when the
     * callback is set.
     */
    public void setPathSelectListener(PathSelectListener pathSelectListener) {
        this.pathSelectListener = pathSelectListener;
        listView.setOnItemClickListener(new PathClickListener(this));
    }

}
