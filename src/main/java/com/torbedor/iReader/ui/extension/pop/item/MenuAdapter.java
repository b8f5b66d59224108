/*
 * Turns a list of MenuItem entries into menu rows for a ListAdapterBase host. Each row shows the
 * item's name in a themed text color and its icon as a background, with visibility taken from the
 * item. A row passed in as parentView is refilled; otherwise a new row is inflated from the menu
 * item layout.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import app.resources.ResourceIds;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.List;

public class MenuAdapter extends ListAdapterBase {
	private List<MenuItem> items;
	private LayoutInflater inflater = null;

	public MenuAdapter(List<MenuItem> items, Context context) {
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public View getView(ViewGroup mainView, ViewGroup parentView, int position) {
		MenuItem menuItem = (MenuItem) getItem(position);
		// This is null when the list is null or holds null at that position; an out-of-range
		// position throws from the list instead.
		if (menuItem == null) return null;

		LinearLayout linearLayout = null;
		// parentView is treated as a row to refill, not as a container. It must be a LinearLayout
		// that holds the text and image views.
		if (parentView != null) {
			linearLayout = (LinearLayout) parentView;
		} else {
			R.layout layoutIds = ResourceIds.layoutIds;
			linearLayout = (LinearLayout) inflater.inflate(R.layout.menu_item,
					null);
		}
		
		R.id viewIds = ResourceIds.viewIds;
		TextView text = (TextView) linearLayout.findViewById(R.id.menu_item_text);
		ImageView_TH icon = (ImageView_TH) linearLayout.findViewById(R.id.menu_item_image);

		text.setText(menuItem.mName);
		R.color colorIds = ResourceIds.colorIds;
		text.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
		icon.setBackgroundResource(menuItem.mImageId);

		// The tag carries the MenuItem, so code holding the row can read it back.
		linearLayout.setTag(menuItem);
		// mVISIBLE goes straight to setVisibility, so it must hold one of View's visibility
		// constants.
		linearLayout.setVisibility(menuItem.mVISIBLE);

		return linearLayout;
	}

	@Override
	public void release() {
	}
}
