/*
 * Shows the reader menu's panel for custom font and background colors: two color grids in a
 * horizontal pager with a tab strip above. Tabs and pager follow each other: swiping selects the
 * tab and tapping a tab scrolls the pager. Each grid uses a ColorAdapter filled from a preset
 * color array, with the theme's current color marked. A tap marks the cell and reports the color
 * to ListenerColorCustom, with 1 for font and 0 for background.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import com.torbedor.iReader.read.Config.ReadLayoutHelper;


import com.torbedor.iReader.ui.animation.AnimationChangeListener;

public class WindowReadCustom extends WindowBase {
    /**
     * Kind codes that ColorAdapter uses to pick content descriptions; fontType and bgType hold
     * these same values.
     */
    public static final int TYPE_FONT = 1;
    public static final int TYPE_BG = 2;
    public HLineSwitchAnimation tabSwitcher;
    public ScrollerFullScreenHorizontal scroller;
    public ColorAdapter fontAdapter, bgAdapter;
    public GridView fontGrid, bgGrid;
    /**
     * Shared by both grids: the last position tapped in either one, reset to -1 on each build.
     */
    public int selectedIndex = -1;
    public int fontType = 1, bgType = 2;
    public ListenerColorCustom colorListener;

    public WindowReadCustom(Context context) {
        super(context);
    }

    public WindowReadCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int anim) {
        super.build(anim);
        enableAnimation();

        ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.pop_read_custom_bg, null);
        ReadLayoutHelper.applyViewPadding(group, ReadLayoutHelper.getScreenDirection());
        selectedIndex = -1;
        tabSwitcher = group.findViewById(R.id.custom_bg_layout_id);
        tabSwitcher.setLineHeight(1);
        tabSwitcher.setItems(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));
        scroller = group.findViewById(R.id.setting_scroll_h);
        // The cell whose color equals the theme's font color starts marked; if no preset matches,
        // no cell is marked.
        fontAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_font_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor, fontType);
        fontGrid = (GridView) group.findViewById(R.id.gridview_label_font);
        fontGrid.setAdapter(fontAdapter);
        bgAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_bg_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor, bgType);
        bgGrid = (GridView) group.findViewById(R.id.gridview_label_bg);
        bgGrid.setAdapter(bgAdapter);
        bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 12));
        // Swiping the pager to a page selects the matching tab.
        scroller.setOnChangeViewListener(new AnimationChangeListener() {
            @Override
            public void onViewChanged(int position, View curView) {
                tabSwitcher.selectTab(position);
            }

            @Override
            public void onViewReset(View curView) {

            }
        });
        // Tapping a tab scrolls the pager to that page.
        tabSwitcher.setListenerSwitchTab(new LineSwitchHLinearLayout.OnSwitchTabListener() {
            @Override
            public void onSwitchTab(int index) {
                scroller.scrollToIndex(index);
            }
        });

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                fontAdapter.selectItem(selectedIndex);
                int color = (Integer) fontAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    // Code 1 means font color.
                    colorListener.onColorChanged(1, color);
                }
            }
        });
        bgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                bgAdapter.selectItem(selectedIndex);
                int color = (Integer) bgAdapter.getItem(selectedIndex);
                if (colorListener != null) {
                    // Code 0 means background color, unlike TYPE_BG, which is 2.
                    colorListener.onColorChanged(0, color);
                }
            }
        });
        addButtom(group);
    }


    /**
     * Builds every cell once in the constructor; getView returns that same cell for its position,
     * so each cell keeps its own marked state.
     */
    public class ColorAdapter extends BaseAdapter {
        public int[] colors = null;
        public int selectedColor;
        public LinearLayout[] cells;
        public int kind;

        public ColorAdapter(int[] colors, int selectedColor, int type) {
            this.colors = colors;
            this.selectedColor = selectedColor;
            kind = type;
            buildCells();
        }

        private void buildCells() {
            int count = getCount();
            cells = new LinearLayout[count];
            for (int i = 0; i < count; i++) {
                LinearLayout cell = new LinearLayout(APP.getAppContext());
                // Each swatch is a 43dp square centered in its cell.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
                params.gravity = Gravity.CENTER;
                cell.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem border = new GalleryDrawableItem(APP.getAppContext(), colors[i], R.drawable.pdf_thumb_border, true);
                border.setLayoutParams(params);
                // The match is on the exact color int, so a preset repeated in the array would
                // mark every copy.
                border.setCover(colors[i] == selectedColor);
                border.setRectColor(Color.BLACK);
                cell.addView(border);
                applyContentDesc(border);
                cells[i] = cell;
            }
        }

        @Override
        public int getCount() {
            // A null color array gives an empty grid.
            return (colors == null) ? 0 : colors.length;
        }

        @Override
        public Object getItem(int position) {
            return (colors == null) ? null : colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; cells come from the prebuilt array.
            return cells[position];
        }

        /**
         * Marks only the given position and unmarks all others; selectedColor keeps the color
         * passed to the constructor.
         */
        public void selectItem(int position) {
            for (int i = 0; i < getCount(); i++) {
                GalleryDrawableItem border = (GalleryDrawableItem) cells[i]
                        .getChildAt(0);
                if (i == position) {
                    border.setCover(true);
                } else {
                    border.setCover(false);
                }
                // The content description is set again after each mark change.
                applyContentDesc(border);
            }
        }

        private void applyContentDesc(View v) {
            // A kind other than TYPE_FONT or TYPE_BG leaves the content description unset.
            if (kind == TYPE_FONT) {
                // 字体颜色
                Util.setContentDesc(v, "font_color");
            } else if (kind == TYPE_BG) {
                // 背景颜色
                Util.setContentDesc(v, "bgcolor");
            }
        }
    }

    public void setListener_ColorCustom(ListenerColorCustom listener) {
        colorListener = listener;
    }

    public void setListenerSlideText(View.OnClickListener e) {

    }
}
