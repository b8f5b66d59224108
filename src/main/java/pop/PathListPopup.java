/*
 * Shows a popup list of storage locations to pick from: the storage card, the library or cover
 * folder, and a saved local folder. The LinkedList of PathEntry is shared state: loadEntries,
 * addEntry and the remove methods change it, and PathAdapter reads it on each draw. After a
 * change, notifyDataSetChanged must run, either inside the remove methods or through
 * refreshAdapter. imageMode chooses which saved-path preference and which app folder are used.
 * Tapping a row hands its entry to the listener given to setSelectListener, which needs the list
 * that bindContent creates.
 */
package pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedList;

import popup.BasePopupWindow;

public class PathListPopup extends BasePopupWindow {
    public ListView pathList = null;
    public Context context = null;
    public int itemOffset = 0;
    /**
     * When true, the popup lists image and cover locations instead of book locations.
     */
    public boolean imageMode = false;
    public OnPathSelectListener selectListener;
    public LinkedList<PathEntry> entries = null;
    public PathAdapter pathAdapter;

    /**
     * Only this constructor sets context, entries and imageMode; the other two keep the field
     * defaults.
     */
    public PathListPopup(View contentView, LinkedList<PathEntry> entries, Context context, boolean imageMode) {
        super(contentView);
        this.context = context;
        this.entries = entries;
        this.imageMode = imageMode;
        bindContent(contentView);
    }

    public PathListPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        bindContent(contentView);
    }

    public PathListPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        bindContent(contentView);
    }

    @Override
    public void initContent() {

    }

    public void refreshAdapter() {
        if (pathAdapter != null)
            pathAdapter.notifyDataSetChanged();
    }

    public void loadEntries() {
        String localPath = "";
        if (entries == null) {
            entries = new LinkedList<PathEntry>();
        }
        if (imageMode) {
            localPath = SPHelper.getInstance().getString("localSettingImagePath", "");
        } else {
            localPath = SPHelper.getInstance().getString("localSettingPath", "");
        }

        File root = new File(localPath);
        // A saved folder that is empty or no longer exists is cleared from preferences instead of
        // being listed.
        if (localPath.equals("")
                || !root.exists()) {
            if (imageMode) {
                SPHelper.getInstance().setString("localSettingImagePath", "");
            } else {
                SPHelper.getInstance().setString("localSettingPath", "");
            }
        } else {
            PathEntry entry = new PathEntry();
            entry.isStorage = true;
            entry.title = APP.getResources().getString(R.string.file_my_path);
            entry.id = 0;
            entry.path = localPath;
            // Inserted at the front, then pushed down by the two entries added below.
            entries.add(0, entry);
        }

        PathEntry entry = new PathEntry();
        entry.isStorage = true;
        // This title comes from the current activity, not from the application resources used for
        // the other entries.
        entry.title = APP.getCurrActivity().getString(
                R.string.storage_card);
        entry.id = 0;
        entry.path = SDCARD.getStorageDir();

        PathEntry entry2 = new PathEntry();
        entry2.id = 0;
        entry2.isStorage = true;
        if (imageMode) {
            entry2.title = APP.getResources().getString(R.string.file_my_cover);
            entry2.path = PATH.getCoverDir();
        } else {
            entry2.title = APP.getResources().getString(R.string.file_my_library);
            entry2.path = PATH.getBooksDir();
        }
        entries.add(0, entry2);

        // Final order from the top: storage card, then the library or covers folder, then the
        // saved folder if any, then whatever entries held before this call. Calling this twice
        // adds the whole set again.
        entries.add(0, entry);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void addEntry(PathEntry entry, boolean isFrist) {
        if (entries == null) {
            entries = new LinkedList<PathEntry>();
        }
        // When isFrist is true the entry goes to the top of the list, otherwise to the bottom.
        if (isFrist)
            entries.addFirst(entry);
        else
            entries.addLast(entry);
    }

    public int getLastId() {
        if (entries == null) {
            return 0;
        }
        int len = entries.size();
        // Id of the bottom entry; a null list gives 0.
        return entries.get(len - 1).id;
    }

    public PathEntry getFirstEntry() {
        if (entries == null) {
            return null;
        }
        return entries.getFirst();
    }

    public void setItemOffset(int offset) {
        // Keeps only the magnitude, so -12 and 12 both store 12.
        itemOffset = Math.abs(offset);
    }

    public void removeEntryByPath(String path) {
        // The first visible row is saved so the list can return there after the data change below.
        int position = pathList.getFirstVisiblePosition();
        if (entries == null) {
            return;
        }
        int len = entries.size();
        // Stops at the first entry whose path matches, so later duplicates stay. Each entry's path
        // must be non-null.
        for (int i = 0; i < len; i++) {
            PathEntry entry = entries.get(i);
            if (entry.path.equals(path)) {
                entries.remove(entry);
                break;
            }
        }
        if (pathAdapter != null) {
            pathAdapter.notifyDataSetChanged();
            pathList.setSelection(position);
        }
    }

    public void removeEntry(PathEntry entry) {
        int position = pathList.getFirstVisiblePosition();
        if (entries == null) {
            return;
        }
        // LinkedList.remove drops the first element equal to entry. PathEntry does not override
        // equals, so only the same object matches.
        entries.remove(entry);
        if (pathAdapter != null) {
            pathAdapter.notifyDataSetChanged();
            pathList.setSelection(position);
        }
    }

    @Override
    public void bindContent(View parent) {
        setAnimationStyle(android.R.anim.fade_in);
        setBackgroundDrawable(new BitmapDrawable());

        pathList = (ListView) parent.findViewById(R.id.file_local_path_list_id);
        // Single-choice list with a transparent selector and cache hint, so tapped rows show no
        // highlight.
        pathList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        pathList.setSmoothScrollbarEnabled(true);
        pathList.setFastScrollEnabled(true);
        pathList.setCacheColorHint(0);
        pathList.setSelector(new ColorDrawable(0));

        pathAdapter = new PathAdapter();
        pathList.setAdapter(pathAdapter);
    }

    @Override
    public void handleTouch(View v, MotionEvent event) {
    }

    @Override
    public void onClick(View v) {
    }

    public void setSelectListener(OnPathSelectListener listener) {
        selectListener = listener;
        // The click listener reads the adapter at tap time, so it sees entries changed after this
        // call.
        pathList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PathEntry entry = (PathEntry) pathAdapter.getItem(position);
                selectListener.onSelect(entry);
            }
        });
    }

    public interface OnPathSelectListener {
        void onSelect(PathEntry entry);
    }

    public class PathAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries == null ? null : entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            PathEntry entry = entries.get(position);
            // A new row is inflated with a new holder, while a recycled row reuses the holder
            // stored in its tag. The tag is set at the end in both cases.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.file_path_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.path_item_img);
                holder.text = (TextView) convertView.findViewById(R.id.path_item_text);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(entry.title);
            // Rows are matched by title text to give the storage card and library rows fixed
            // content descriptions.
            if (entry.title.equals(APP.getResources().getString(R.string.storage_card))) {
                Util.setContentDesc(holder.text, "memory_card");
            } else if (entry.title.equals(APP.getResources().getString(R.string.file_my_library))) {
                Util.setContentDesc(holder.text, "books");
            }
            // Folder rows are indented by twice the icon width and storage rows by once. For
            // example, a 48 px icon gives 96 px versus 48 px of left padding.
            if (entry.isStorage) {
                holder.icon.setBackgroundResource(R.drawable.local_sd);
                convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth(), 10, 10, 20);
            } else {
                holder.icon.setBackgroundResource(R.drawable.local_folder);
                convertView.setPadding(holder.icon.getBackground().getIntrinsicWidth() * 2, 10, 10, 20);
            }
            convertView.setTag(holder);
            return convertView;
        }
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView text;
    }

    /**
     * Row data. loadEntries gives every entry it creates an id of 0, and isStorage selects the
     * row's icon and indent.
     */
    public static class PathEntry {
        public String title;
        public String path;
        public int id;
        public boolean isStorage;
    }

}
