/*
 * Shows a popup for picking custom reading colors, with one grid of font colors and one of
 * background colors, each filled from a resource color array. A tab switcher and a horizontal
 * full-screen scroller are kept in step with each other. Every constructor runs bindContent, which
 * wires all of this. A tap in either grid moves the cover mark to that swatch and passes the color
 * to the OnSizeChangedListener. Colors already set in the reading theme start out marked.
 */
package pop;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.AnimationChangeListener;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import popup.OnSizeChangedListener;
import popup.BasePopupWindow;

public class CustomThemePopup extends BasePopupWindow {
    public GridView fontGrid;
    public GridView bgGrid;
    public OnSizeChangedListener listener;
    public HLineSwitchAnimation tabSwitcher;
    public ColorAdapter fontAdapter;
    public ColorAdapter bgAdapter;
    /**
     * Position last tapped in either grid, shared by both. It is -1 until a swatch is tapped, and
     * bindContent resets it.
     */
    public int selectedIndex = -1;
    public ScrollerFullScreenHorizontal scroller;

    public CustomThemePopup(View contentView) {
        super(contentView);
        bindContent(contentView);
    }

    public CustomThemePopup(View contentView, int width, int height) {
        super(contentView, width, height);
        bindContent(contentView);
    }

    public CustomThemePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        bindContent(contentView);
    }

    @Override
    public void initContent() {

    }

    @Override
    public void bindContent(View contentView) {
        selectedIndex = -1;

        tabSwitcher = (HLineSwitchAnimation) contentView.findViewById(R.id.custom_bg_layout_id);
        // Tab labels come from IMenu and are drawn in the theme's text color.
        tabSwitcher.setItems(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));

        scroller = (ScrollerFullScreenHorizontal) contentView.findViewById(R.id.setting_scroll_h);


        // The adapter builds all swatch views up front and marks each one whose color equals the
        // theme's current font color.
        fontAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_font_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.fontColor);
        fontGrid = (GridView) contentView.findViewById(R.id.gridview_label_font);
        fontGrid.setAdapter(fontAdapter);


        bgAdapter = new ColorAdapter(APP.getResources().getIntArray(R.array.custom_color_bg_array), ConfigMgr.getInstance().getReadConfig().mRead_Theme.bgColor);
        bgGrid = (GridView) contentView.findViewById(R.id.gridview_label_bg);
        bgGrid.setAdapter(bgAdapter);

        // Five dp between grid columns, converted to pixels for this screen.
        bgGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
        fontGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));

        // Scrolling to a page selects the tab at the same index, and the tab listener below does
        // the reverse, so tab and page indexes must match.
        scroller.setOnChangeViewListener(new AnimationChangeListener() {

            @Override
            public void onViewChanged(int position, View oldV) {
                CustomThemePopup.this.tabSwitcher.selectTab(position);
            }

            @Override
            public void onViewReset(View View) {
            }
        });

        tabSwitcher.setListenerSwitchTab(new LineSwitchHLinearLayout.OnSwitchTabListener() {

            @Override
            public void onSwitchTab(int tag) {
                CustomThemePopup.this.scroller.scrollToIndex(tag);
            }
        });


        // The listener receives 1 for a font color and 0 for a background color
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                fontAdapter.selectItem(selectedIndex);
                // getItem boxes the int color as an Object, so the cast unboxes it back.
                int value = (int) fontAdapter.getItem(selectedIndex);
                if (listener != null) {
                    listener.onSizeChanged(1, value);
                }
            }
        });

        bgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This writes the same selectedIndex as the font grid, so the field holds
                // whichever grid was tapped last.
                selectedIndex = position;
                bgAdapter.selectItem(selectedIndex);
                int value = (int) bgAdapter.getItem(selectedIndex);
                if (listener != null) {
                    listener.onSizeChanged(0, value);
                }
            }
        });
    }

    @Override
    public void handleTouch(View v, MotionEvent event) {

        // Dismisses on a touch-down above the popup (a negative Y); other actions and inside
        // touches are ignored.
        if (isShowing()
                && event.getAction() == MotionEvent.ACTION_DOWN
                && isNegative((int) event.getY()))
            dismiss();
    }

    public void setListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public void setListenerSlideText(ListenerSlideText listener) {
    }


    /**
     * Adapter over a fixed int color array. One view per color is built once in the constructor,
     * and getView hands back that prebuilt view rather than a recycled one.
     */
    public class ColorAdapter extends BaseAdapter {
        public int[] colors = null;
        public LinearLayout[] items;
        /**
         * Color marked when the adapter is built. selectItem later marks by position and does not
         * update this field.
         */
        public int selectedColor;

        public ColorAdapter(int[] colors, int selectedColor) {
            this.colors = colors;
            this.selectedColor = selectedColor;
            buildItems();
        }
        private void buildItems() {
            // A null color array gives zero items and an empty view array.
            int totalCount = getCount();
            items = new LinearLayout[totalCount];
            for (int i = 0; i < totalCount; i++) {
                LinearLayout layout = new LinearLayout(APP.getAppContext());
                // Each swatch is 43 dp square and sits centred in a vertical LinearLayout wrapper.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(
                        APP.getAppContext(), 43), Util.dipToPixel(APP.getAppContext(), 43));
                params.gravity = Gravity.CENTER;
                layout.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem item = new GalleryDrawableItem(APP.getAppContext(), colors[i],
                        R.drawable.pdf_thumb_border, true);
                item.setLayoutParams(params);

                // If several entries share the selected color, all of them start marked.
                item.setCover(colors[i] == selectedColor);

                // Opaque black outline color for the swatch.
                item.setRectColor(0xff000000);
                layout.addView(item);
                items[i] = layout;
            }
        }

        @Override
        public int getCount() {
            // Zero when no color array was given.
            return colors == null ? 0 : colors.length;
        }

        @Override
        public Object getItem(int position) {
            return colors == null ? null : colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items[position];
        }

        /**
         * 选中某项
         *
         * @param position
         */
        public void selectItem(int position) {
            // Walks every swatch and covers only the one at position, so a position outside
            // 0..count-1 leaves all of them uncovered. For example, with 4 colors, position 2
            // covers the third swatch and clears the other three.
            for (int i = 0; i < getCount(); i++) {
                LinearLayout layout = items[i];
                // The swatch is the wrapper's only child, added at index 0 in buildItems.
                GalleryDrawableItem item = (GalleryDrawableItem) layout.getChildAt(0);
                if (i == position) {
                    item.setCover(true);
                } else {
                    item.setCover(false);
                }
            }
        }
    }

}
