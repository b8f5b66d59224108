/*
 * Popup for picking custom reading colors, with a grid of font colors and a grid of background
 * colors on pages of a horizontal scroller under a tab strip. Every constructor calls
 * onViewAttached, which looks up the views and builds both grids from resource color arrays,
 * marking the saved theme colors. It also links the tabs and the scroller both ways. Taps reach
 * the grid click listeners, which update selectedIndex and the adapter's marks, then pass the
 * color to the listener set through setSettingListener.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.SizeChangeListener;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.read.R;

public class ThemeColorPopWindow extends BasePopup {
	
	/**
	 * May stay null; both click listeners check it before calling.
	 */
	SizeChangeListener settingListener;

	ScrollerFullScreenHorizontal scrollerH;
	HLineSwitchAnimation switchAnimation;
	private GridView fontGrid;
	private GridView bgGrid;
	ColorGridAdapter fontAdapter;
	ColorGridAdapter bgAdapter;

	/**
	 * Last tapped position in either grid, shared by both click listeners; -1 means no tap since
	 * the views were attached.
	 */
	int selectedIndex = -1;

	public ThemeColorPopWindow(View view) {
		super(view);
		onViewAttached(view);
	}

	public ThemeColorPopWindow(View view, int width, int height) {
		super(view, width, height);
		onViewAttached(view);
	}

	public ThemeColorPopWindow(View view, int width, int height, boolean touchable) {
		super(view, width, height, touchable);
		onViewAttached(view);
	}

	@Override
	public void onViewAttached(View v) {
		selectedIndex = -1;

		switchAnimation = (HLineSwitchAnimation) v.findViewById(R.id.custom_bg_layout_id);
		switchAnimation.setItems(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));

		scrollerH = (ScrollerFullScreenHorizontal) v.findViewById(R.id.setting_scroll_h);

		int[] fontColors = APP.getResources().getIntArray(R.array.custom_color_font_array);
		// The saved font color decides which cell starts marked, matched by color value, not by
		// position.
		int fontSelected = ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor;
		fontAdapter = new ColorGridAdapter(fontColors, fontSelected);
		fontGrid = (GridView) v.findViewById(R.id.gridview_label_font);
		fontGrid.setAdapter(fontAdapter);

		int[] bgColors = APP.getResources().getIntArray(R.array.custom_color_bg_array);
		int bgSelected = ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor;
		bgAdapter = new ColorGridAdapter(bgColors, bgSelected);
		bgGrid = (GridView) v.findViewById(R.id.gridview_label_bg);
		bgGrid.setAdapter(bgAdapter);
		bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
		fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));

		// Scroller page changes drive the tab highlight and tab switches drive the scroller, so
		// either control moves the other.
		scrollerH.setOnChangeViewListener(new SwitchAnimationListener(this));
		switchAnimation.setListenerSwitchTab(new ScrollerChangeListener(this));

		fontGrid.setOnItemClickListener(new FontColorClickListener(this));
		bgGrid.setOnItemClickListener(new BgColorClickListener(this));

	}

	@Override
	public void onViewTouch(View v, MotionEvent event) {
		// Only a press (ACTION_DOWN) while showing is checked; a press above the content (a
		// negative Y) closes the popup.
		if (this.isShowing()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int invalidY = (int) event.getY();
				if (invalidY < 0) {
					dismiss();
				}
			}
		}
	}

	/**
	 * Adapter over a fixed int color array that builds one view per color at construction and
	 * returns those same views, ignoring convertView. Because the views are kept, selectItem
	 * changes the marks on them directly and does not notify the grid of a data change.
	 */
	class ColorGridAdapter extends BaseAdapter {

		private int[] colors = null;
		private LinearLayout[] itemViews;
		private int selectedColor;

		public ColorGridAdapter(int[] colors, int selectColor) {
			this.colors = colors;
			selectedColor = selectColor;
			buildItems();
		}

		@Override
		public int getCount() {
			return colors == null ? 0 : colors.length;
		}

		@Override
		public Object getItem(int position) {
			// The int is boxed, which is why the click listeners cast the result to Integer.
			return colors == null ? null : colors[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return itemViews[position];
		}

		private void buildItems() {
			int count = getCount();
			itemViews = new LinearLayout[count];
			for (int i = 0; i < count; i++) {
				LinearLayout item = new LinearLayout(APP.getAppContext());

				// Each cell is a 43 by 43 dip swatch, centered inside a vertical LinearLayout
				// wrapper.
				int w = Util.dipToPixel(APP.getAppContext(), 43);
				int h = Util.dipToPixel(APP.getAppContext(), 43);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
				params.gravity = Gravity.CENTER;
				item.setOrientation(LinearLayout.VERTICAL);
				GalleryDrawableItem gallery = new GalleryDrawableItem(APP.getAppContext(), colors[i],
						R.drawable.pdf_thumb_border, true);
				gallery.setLayoutParams(params);
				// Every cell whose color equals the saved one is covered, so if the array held
				// that color twice, both cells would start marked; if it holds none, no cell is
				// marked.
				gallery.setCover(colors[i] == selectedColor);
				gallery.setRectColor(Color.BLACK);
				item.addView(gallery);
				itemViews[i] = item;
			}
		}

		protected void selectItem(int position) {

			// When position is in range, exactly one cell ends up covered; an out-of-range
			// position such as -1 clears every mark.
			for (int i = 0; i < getCount(); i++) {
				GalleryDrawableItem gallery = (GalleryDrawableItem) itemViews[i].getChildAt(0);
				if (i == position) {
					gallery.setCover(true);
				} else {
					gallery.setCover(false);
				}
			}
		}

	}

	public void setSettingListener(SizeChangeListener listener) {
		settingListener = listener;
	}

	public void setSlideListener(ListenerSlideText listener) {
	}

	@Override
	public void refresh() {
	}

}
