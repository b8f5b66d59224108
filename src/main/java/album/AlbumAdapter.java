/*
 * Shows each Album as a grid cell with a thumbnail, a folder label and an image count, reusing
 * cell views through ViewHolder tags. Building the adapter also writes static state that other
 * code reads: it sets AlbumClickListener.displayMode to the horizontal mode, which itemWidth and
 * itemHeight consult, and stores the last segment of the SD card root path in rootName. getView
 * inflates or reuses a cell, then bindItem stamps the album with its position, attaches a fresh
 * click listener and fills the labels and the image.
 */
package album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    private static final int ALBUM_HORIZONTAL = 0;

    public Context context;

    public ArrayList<Album> albums;

    public LayoutInflater inflater;

    public Bitmap defaultBitmap;

    /**
     * Static, so every adapter instance shares it and the latest constructor call wins; bindLabels
     * compares album paths against it.
     */
    public static String rootName;

    /**
     * Copied into each click listener when a row is bound, so a change through setSheetMode
     * reaches only rows bound afterwards.
     */
    public boolean sheetMode;

    public boolean multiSelect;

    public AlbumAdapter(Context context, ArrayList<Album> albums, boolean multiSelect) {
        this.context = context;
        this.albums = albums;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.upload_icon_default);
        AlbumClickListener.displayMode = ALBUM_HORIZONTAL;
        rootName = SDCARD.getRootPath();
        // Keeps only the text after the last '/', e.g. "/mnt/sdcard" becomes "sdcard"; with no '/'
        // lastIndexOf gives -1, the start becomes 0 and the whole string is kept.
        rootName = rootName.substring(rootName.lastIndexOf('/') + 1);
        this.multiSelect = multiSelect;
    }

    @Override
    public int getCount() {
        // A null album list counts as empty, so the grid shows no cells.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they shift whenever the list changes.
        return position;
    }

    public void setSheetMode(boolean mode) {
        this.sheetMode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new AlbumAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.upload_icon_item, parent, false);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.upload_icon_item_rl);
            holder.image = (ImageView) convertView.findViewById(R.id.upload_icon_item_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.upload_icon_item_text);
            holder.sheetText = (TextView) convertView.findViewById(R.id.upload_icon_item_text2);
            // Layout params are set only when a cell is first created; a recycled cell keeps the
            // size computed then, even if displayMode has changed since.
            holder.image.setLayoutParams(createLayoutParams());
            convertView.setTag(holder);
        } else {
            holder = (AlbumAdapter.ViewHolder) convertView.getTag();
        }
        Album data = albums.get(position);
        bindItem(holder, data, position);
        return convertView;
    }

    private void bindItem(final ViewHolder holder, final Album data, final int position) {
        // Writes the current position into the Album itself and puts the album on the row's tag,
        // so the album and its position can be read back from the clicked view.
        data.position = position;
        holder.rootLayout.setTag(data);
        // A new listener is made on every bind so it carries the current multiSelect and sheetMode
        // values.
        AlbumClickListener clickListener = new AlbumClickListener(multiSelect);
        clickListener.setSheetMode(sheetMode);
        holder.rootLayout.setOnClickListener(clickListener);
        bindLabels(holder, data);
        loadImage(holder, data);
    }

    private void bindLabels(final ViewHolder holder, final Album data) {
        if (data.path != null && rootName != null) {
            // An album whose path equals rootName is labelled with the root-directory string
            // instead of its raw path; a null path or null rootName leaves the title blank.
            holder.titleText.setText(data.path.equals(rootName) ?
                    APP.getString(R.string.upload_icon_album_rootdirectory) : data.path);
        } else {
            holder.titleText.setText("");
        }
        // The count is joined directly to the suffix string, e.g. 12 gives "12" followed by that
        // text with no space added.
        holder.sheetText.setText(data.imageCount + APP.getString(R.string.upload_icon_album_sheet));
    }

    private void loadImage(final ViewHolder holder, final Album data) {
        VolleyLoader.getInstance().get("",
                data.filePath, VolleyLoader.getImageListener(holder.image, 0, 0), 160, 120);
    }

    /**
     * Horizontal mode gives a third of the display width, e.g. 1080 px yields 360; the other mode
     * gives 1080 * 6 / 26 = 249, multiplying before dividing so integer division drops only the
     * final fraction.
     */
    public static int itemWidth() {
        if (AlbumClickListener.displayMode == ALBUM_HORIZONTAL) {
            return DeviceInfor.DisplayWidth() / 3;
        } else {
            return DeviceInfor.DisplayWidth() * 6 / 26;
        }
    }

    /**
     * Horizontal mode gives a quarter of the width plus 5, e.g. 1080 yields 275; the other mode
     * equals itemWidth, which makes the cell square.
     */
    public static int itemHeight() {
        if (AlbumClickListener.displayMode == ALBUM_HORIZONTAL) {
            return DeviceInfor.DisplayWidth() / 4 + 5;
        } else {
            return DeviceInfor.DisplayWidth() * 6 / 26;
        }
    }

    public static RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth(),
                itemHeight());
        // Centers the image horizontally within its RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return params;
    }

    public static class ViewHolder {

        public RelativeLayout rootLayout;

        public ImageView image;

        public TextView titleText;

        public TextView sheetText;
    }
}
