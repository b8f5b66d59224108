/*
 * Adapter behind the album list: each row shows one Album's picture, loaded from its file path,
 * with its folder name and an image count, and a click on a row is handled by UploadIconStatus.
 * Constructing it sets the static UploadIconStatus.viewMode to 0, and the static size helpers
 * below read that value. ImageGridAdapter sets it to 1, so whichever adapter was built last
 * decides the size of newly inflated image cells in both lists. The static rootDirName is also
 * shared and is recomputed on every construction.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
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
import com.torbedor.read.R;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {

	private ArrayList<Album> albums;
	private Context context;
	private LayoutInflater inflater;
	private Bitmap defaultBitmap;
	private static String rootDirName;// 根目录文件夹名
	private boolean isUpload;
	private boolean isAvatar;


	public AlbumListAdapter(Context context, ArrayList<Album> albums, boolean isUpload) {
		super();
		this.context = context;
		this.albums = albums;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.upload_icon_default);
		UploadIconStatus.viewMode = 0;
		String rootDir = Environment.getExternalStorageDirectory().toString();
		// Keeps only the last path segment of the external storage root, so "/storage/emulated/0"
		// gives "0"; bindText labels an album whose path equals it as the root directory.
		rootDirName = rootDir.substring(rootDir.lastIndexOf('/') + 1, rootDir.length());
		this.isUpload = isUpload;
	}

	public void setAvatar(boolean isAvatar) {
		this.isAvatar = isAvatar;
	}
	
	@Override
	public int getCount() {
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		AlbumViewHolder holder;
		if (convertView == null) {
			holder = new AlbumViewHolder();
			view = inflater.inflate(R.layout.upload_icon_item, parent, false);
			holder.container = (RelativeLayout) view.findViewById(R.id.upload_icon_item_rl);
			holder.image = (ImageView) view.findViewById(R.id.upload_icon_item_image);
			holder.title = (TextView) view.findViewById(R.id.upload_icon_item_text);
			holder.subtitle = (TextView) view.findViewById(R.id.upload_icon_item_text2);
			// Layout params are applied only when a row is inflated, so recycled rows keep the
			// size computed at that moment even if viewMode changes later.
			holder.image.setLayoutParams(createItemLayoutParams());
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AlbumViewHolder) view.getTag();
		}
		bindItem(holder, albums.get(position), position);
		return view;
	}

	/**
	 * Writing the position into the Album and tagging the container with it is how
	 * UploadIconStatus.onClick finds the clicked Album and sets AvatarUploadHelper.selectedIndex.
	 * A fresh listener on each bind carries the adapter's current isUpload and isAvatar flags.
	 */
	private void bindItem(AlbumViewHolder holder, Album a, int position) {
		a.position = position;
		holder.container.setTag(a);
		UploadIconStatus statusAction = new UploadIconStatus(isUpload);
		statusAction.setAvatar(isAvatar);
		holder.container.setOnClickListener(statusAction);
		bindText(holder, a);
		loadThumbnail(holder, a);
	}

	private void bindText(AlbumViewHolder holder, Album a) {
		if (a.path != null && rootDirName != null) {
			holder.title.setText(a.path.equals(rootDirName) ? APP.getString(R.string.upload_icon_album_rootdirectory) : a.path);
		} else {
			holder.title.setText("");// 名字为空时需要置空，否则导致复用的问题
		}
		// type holds the image count that AvatarUploadHelper.loadAlbums accumulates, and a
		// localized suffix follows it.
		holder.subtitle.setText(a.type + APP.getString(R.string.upload_icon_album_sheet));
	}

	private void loadThumbnail(AlbumViewHolder holder, Album a) {
		VolleyLoader.getInstance().get("", a.filePath, VolleyLoader.getImageListener(holder.image, 0, 0), 160, 120);
	}

	public static int getItemWidth() {
		// Example on a 1080 px wide display: viewMode 0 gives a cell 360 wide and 275 high (1080/4
		// + 5); any other mode gives a square of 1080*6/26 = 249 px, because integer division
		// truncates.
		return UploadIconStatus.viewMode == 0 ? DeviceInfor.DisplayWidth() / 3 : DeviceInfor.DisplayWidth() * 6 / 26;
	}

	public static int getItemHeight() {
		return UploadIconStatus.viewMode == 0 ? DeviceInfor.DisplayWidth() / 4 + 5 : DeviceInfor.DisplayWidth() * 6 / 26;
	}

	public static RelativeLayout.LayoutParams createItemLayoutParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getItemWidth(), getItemHeight());
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		return lp;
	}

	static class AlbumViewHolder {
		RelativeLayout container;
		ImageView image;
		TextView title, subtitle;
	}
}
