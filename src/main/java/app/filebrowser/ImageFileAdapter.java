/*
 * Image-list adapter that draws each row that is not a label from an image item layout. A
 * directory shows a folder icon and its size field followed by a localized word. A file shows a
 * thumbnail loaded from its path, its length in KB or MB and an apply button whose text follows
 * the selection. Clicks on that button go to ImageItemClickListener, which reports the chosen path
 * through the adapter's handler.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;

import app.resources.ResourceIds;
import dialog.FileItem;

import java.util.ArrayList;

public class ImageFileAdapter extends filebrowser.FileListAdapter {

	public ImageFileAdapter(Context context, Handler handler, ArrayList<FileItem> items, int viewMode) {
		super(context, handler, items, viewMode);
	}

	/**
	 * A recycled view is reused only if it contains the icon view, so a recycled label view is not
	 * rebound as an image row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if ((items == null || items.size() <= 0) || (position >= items.size()))
			return convertView;
		FileItem fi = items.get(position);
		if (fi.isLabel()) {
			return getLabelView(position, convertView, parent);
		}
		
		if (convertView != null && convertView.findViewById(com.torbedor.read.R.id.icon) != null) {
			bindFileItem(position, convertView, fi);
		} else {
			convertView = inflater.inflate(ResourceIds.layoutIds.file_browser_item_image, null);
			bindFileItem(position, convertView, fi);
		}
		convertView.setTag(fi);
		
		return convertView;
		
	}
	
	private void bindFileItem(int position, View convertView, FileItem file) {
		LocalIconImageView imgIcon = (LocalIconImageView) convertView.findViewById(com.torbedor.read.R.id.icon);
		CompoundButton_EX defCompoundButton = (CompoundButton_EX) convertView.findViewById(ResourceIds.viewIds.defualt_compoundButton);
		TextView imageNameT = (TextView) convertView.findViewById(ResourceIds.viewIds.image_name_t);
		TextView imageType = (TextView) convertView.findViewById(ResourceIds.viewIds.image_type);
		imageNameT.setText(file.displayName);
		// Length in KB. For example, 3,145,728 bytes give 3072.0 KB, which is at least 1024 and so
		// is shown as "3.00MB"; values under 1024 KB are shown as KB.
		double size = (double)file.file.length() /1024;
		
		if (file.isDirectory()) {
			imgIcon.setSrcBitmap(ResourceIds.drawableIds.file_type_folder);
			defCompoundButton.setVisibility(View.INVISIBLE);
			// The directory's size field is formatted as a whole number.
			String mItem = String.format("%d", file.size)+ APP.getString(ResourceIds.stringIds.item);
			imageType.setText(mItem);
		} else {
			if (size < 1024) {
				imageType.setText(String.format("%.2fKB", size));
			} else {
				imageType.setText(String.format("%.2fMB", size/1024));
			}
			defCompoundButton.setVisibility(View.VISIBLE);
				
			imgIcon.setSrcBitmapPath(file.getPath());
			
			defCompoundButton.setChecked(file.selected);
			if (file.selected) {
				defCompoundButton.setText(APP.getResources().getString(ResourceIds.stringIds.btn_apply_ed));
			} else {
				defCompoundButton.setText(APP.getResources().getString(ResourceIds.stringIds.btn_apply));
			}
			defCompoundButton.applyTextColor();
			defCompoundButton.setBackgroundResource(ResourceIds.drawableIds.default_btn_selector_c);
			defCompoundButton.setFocusable(false);
			// A new listener is made on every bind so the button acts on the item now shown,
			// because recycled views move between items.
			defCompoundButton.setOnClickListener(new ImageItemClickListener(this,file,defCompoundButton));
		}
	}

}
