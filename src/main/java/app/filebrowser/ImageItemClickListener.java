/*
 * Click handler for an image row's apply button. It flips the item's selection, updates the
 * button's checked state and text, and asks the adapter to unselect one other item. It then posts
 * message 808 to the adapter's handler with the button id in arg2 and, in obj, the item's path, or
 * an empty string when deselected.
 */
package app.filebrowser;

import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;

import app.resources.ResourceIds;
import dialog.FileItem;

class ImageItemClickListener implements View.OnClickListener {
	final FileItem item;
	final CompoundButton_EX checkBox;
	final ImageFileAdapter adapter;

	ImageItemClickListener(ImageFileAdapter adapter, FileItem item, CompoundButton_EX checkBox){
		this.adapter = adapter;
		this.item = item;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		item.selected = !item.selected;
	    checkBox.setChecked(item.selected);
        if (item.selected) {
			checkBox.setText(APP.getResources().getString(ResourceIds.stringIds.btn_apply_ed));
		} else {
			checkBox.setText(APP.getResources().getString(ResourceIds.stringIds.btn_apply));
		}

		adapter.deselectOthers(item.getPath());
		
		if (adapter.handler != null) {
			Message m = new Message();
			m.what = 808;
			m.arg2 = ResourceIds.viewIds.defualt_compoundButton;
			m.obj = item.selected ? item.getPath() : "";
			adapter.handler.sendMessage(m);
		}
	}

}
