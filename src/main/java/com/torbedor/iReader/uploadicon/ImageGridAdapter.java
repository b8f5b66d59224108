/*
 * Adapter behind the grid of pictures inside one album: each cell shows one Album's image,
 * centre-cropped, and UploadIconStatus handles a click with this adapter's isUpload and isAvatar
 * flags. Constructing it sets UploadIconStatus.viewMode to 1.
 * AlbumListAdapter.createItemLayoutParams then returns square cells of width * 6 / 26 (249 px on a
 * 1080 px wide display) for cells inflated afterwards.
 */
package com.torbedor.iReader.uploadicon;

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
import com.torbedor.read.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private ArrayList<Album> images;
    private Context context;
    private Bitmap defaultBitmap;
    private LayoutInflater inflater;
    private GridView gridView;
    private boolean isUpload = true;
    private boolean isAvatar;

    public ImageGridAdapter(Context context, ArrayList<Album> images, GridView gridView, boolean isUpload) {
        super();
        this.context = context;
        this.images = images;
        this.gridView = gridView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UploadIconStatus.viewMode = 1;
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);

        this.isUpload = isUpload;
    }

    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            view = inflater.inflate(R.layout.upload_icon_item2, parent, false);
            holder.container = (RelativeLayout) view.findViewById(R.id.upload_icon_item_rl);
            holder.image = (ImageView) view.findViewById(R.id.upload_icon_item_image);
            // Size and scale type are set only when a cell is inflated; recycled cells keep them,
            // so a viewMode change reaches only newly inflated cells.
            holder.image.setLayoutParams(AlbumListAdapter.createItemLayoutParams());
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GridViewHolder) view.getTag();
        }
        bindItem(holder, images.get(position));
        return view;
    }

    private void bindItem(GridViewHolder holder, Album a) {
        // The container tag is the only link UploadIconStatus.onClick has to the clicked Album. A
        // fresh listener on each bind picks up the isAvatar value most recently given to
        // setAvatar.
        holder.container.setTag(a);

        UploadIconStatus statusAction = new UploadIconStatus(isUpload);
        statusAction.setAvatar(isAvatar);
        holder.container.setOnClickListener(statusAction);

        loadThumbnail(holder, a);
    }

    private void loadThumbnail(GridViewHolder holder, Album a) {
        String p = a.filePath;

        // 以图片路径标记当前项，并先清空复用的旧图
        holder.image.setTag(p);
        holder.image.setImageBitmap(null);
        // VolleyLoader loads the image at the file path and delivers it through a listener bound
        // to holder.image.
        VolleyLoader.getInstance().get("", p, VolleyLoader.getImageListener(holder.image, 0, 0), 160, 120);
    }

    @SuppressWarnings("unused")
    static class GridViewHolder {
        RelativeLayout container;
        ImageView image;
        TextView title, subtitle;
    }
}
