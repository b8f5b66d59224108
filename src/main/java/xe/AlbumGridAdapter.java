/*
 * Shows a grid of Album cells, each with an image loaded asynchronously from the album's filePath.
 * getView inflates or reuses a cell through ViewHolder. bindView then tags the cell's layout with
 * its Album and attaches a fresh AlbumClickListener, which reads that tag on tap. The listener's
 * upload and avatar flags are taken from singleSelect and showCamera as they stand at bind time.
 */
package xe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {

    public Context           context;

    public ArrayList<Album>  albums;

    public LayoutInflater    inflater;
    public Bitmap            defaultBitmap;
    public GridView          gridView;

    public boolean singleSelect = true;
    public boolean showCamera;

    public AlbumGridAdapter(Context context, ArrayList<Album> albums, GridView gridView, boolean singleSelect) {
        this.context = context;
        this.albums = albums;
        this.gridView = gridView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each new adapter resets this static index, which is shared with every
        // AlbumClickListener.
        AlbumClickListener.pendingAlbumIndex = 1;
        // Decoded once per adapter from a drawable resource.
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
        this.singleSelect = singleSelect;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid; getItem and getView have no such guard.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.upload_icon_item2, parent, false);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.upload_icon_item_rl);
            holder.imageView = (ImageView) convertView.findViewById(R.id.upload_icon_item_image);
            holder.imageView.setLayoutParams(IconLayouts.imageLayoutParams());
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every call, reused cells included, so the tag and listener always match the
        // current position.
        bindView(holder, albums.get(position));
        return convertView;
    }

    private void bindView(ViewHolder holder, Album folder) {
        holder.layout.setTag(folder);
        // setShowCamera affects only cells bound after it is called, because the flag is copied
        // into each new listener here.
        AlbumClickListener rowListener = new AlbumClickListener(singleSelect);
        rowListener.setAvatar(showCamera);
        holder.layout.setOnClickListener(rowListener);
        loadImage(holder, folder);
    }

    private void loadImage(ViewHolder holder, final Album folder) {
        String path = folder.filePath;

        // Clearing the bitmap first stops a recycled cell from showing its previous picture until
        // the new one arrives.
        holder.imageView.setTag(path);
        holder.imageView.setImageBitmap(null);

        // The 160 by 120 size is fixed here and does not follow AvatarPicker.thumbWidth and
        // thumbHeight, so initSizes does not change it.
        VolleyLoader.getInstance().get(
                                            "", path,
                                            VolleyLoader.getImageListener(holder.imageView, 0, 0),
                                            160,
                                            120);
    }

    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    /**
     * getView fills only layout and imageView; the two TextViews stay null.
     */
    public static class ViewHolder {
        public RelativeLayout layout;
        public TextView       titleView;
        public TextView       subtitleView;
        public ImageView      imageView;
    }
}
