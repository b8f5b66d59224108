/*
 * Supplies the rows of ZYMenuPopWindow's list straight from the owner's menuItems, so count, items
 * and ids follow that list as it stands whenever the list view asks. Each row shows the item's
 * title and gets a fixed content description for a set of known string ids. It takes optional text
 * color, row height, gravity and text size from owner fields, where -1 means keep the layout's
 * default.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class MenuItemAdapter extends BaseAdapter {
	
	final ZYMenuPopWindow owner;
	
	MenuItemAdapter(ZYMenuPopWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.menuItems.size();
	}

	@Override
	public Object getItem(int location) {
		return owner.menuItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The item's id is a string resource id and serves as the row id, which is why the checks
		// below compare it against R.string values.
		return owner.menuItems.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZYMenuPopWindow.MenuItemHolder holder = null;
		// A row is inflated only when none is recycled; the holder is stored as the tag so
		// recycled rows reuse their looked-up title view.
		if (null == convertView) {
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.common_menu_item_layout, null);
			holder = new ZYMenuPopWindow.MenuItemHolder(convertView);
			convertView.setTag(holder);
		}
		holder = (ZYMenuPopWindow.MenuItemHolder) convertView.getTag();
		holder.titleView.setText(owner.menuItems.get(position).title);

		// Rows whose id matches none of these checks get no description from this method.
		if (owner.menuItems.get(position).id == R.string.notes_rename) {
			Util.setContentDesc(convertView, "edit_note");
		}
		if (owner.menuItems.get(position).id == R.string.notes_delete) {
			Util.setContentDesc(convertView, "delete_note");
		}
		if (owner.menuItems.get(position).id == R.string.notes_clear) {
			Util.setContentDesc(convertView, "clear_notes");
		}
		if (owner.menuItems.get(position).id == R.string.mark_delete) {
			Util.setContentDesc(convertView, "delete_bookmarks");
		}
		if (owner.menuItems.get(position).id == R.string.mark_clear) {
			Util.setContentDesc(convertView, "clear_bookmarks");
		}
		if (owner.menuItems.get(position).id == R.string.cartoon_download_all_start) {
			Util.setContentDesc(convertView, "all_start");
		}
		if (owner.menuItems.get(position).id == R.string.cartoon_download_all_pause) {
			Util.setContentDesc(convertView, "all_pause");
		}
		if (owner.menuItems.get(position).id == R.string.cartoon_download_all_clear) {
			Util.setContentDesc(convertView, "clear_all_download_section");
		}
		if (owner.menuItems.get(position).id == R.string.local_item_addshelf) {
			Util.setContentDesc(convertView, "add_to_bookshelf");
		}
		if (owner.menuItems.get(position).id == R.string.local_item_rename) {
			Util.setContentDesc(convertView, "rename");
		}
		if (owner.menuItems.get(position).id == R.string.local_item_delete) {
			Util.setContentDesc(convertView, "delete");
		}
		// offsetX, when not -1, is applied as the title's text color.
		if (owner.offsetX != -1) {
			holder.titleView.setTextColor(owner.offsetX);
		}
		if (owner.anchorGravity != -1) {
			holder.titleView.setPadding(0, 0, 0, 0);
			// Padding is cleared and the height is given in dip, then converted to pixels; for
			// example, anchorGravity 48 gives a 48 dip row. When the view has no params, a
			// match-parent by wrap-content object is made.
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams) holder.titleView.getLayoutParams();
			if (lp == null) {
				lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			}
			lp.height = Util.dipToPixel(APP.getAppContext(), owner.anchorGravity);
			holder.titleView.setLayoutParams(lp);
		}

		if (owner.offsetY != -1) {
			holder.titleView.setGravity(owner.offsetY);
		}
		// animationStyle, when not -1, goes to setTextSize, which reads a bare number as scaled
		// pixels.
		if (owner.animationStyle != -1) {
			holder.titleView.setTextSize(owner.animationStyle);
		}
		return convertView;
	}
}
