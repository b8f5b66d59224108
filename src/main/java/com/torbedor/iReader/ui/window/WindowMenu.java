/*
 * Lays out menu items as a grid of icon cells in the window's bottom area and reports taps to a
 * callback. setMenus must be called before build, along with setCol and setIWindowMenu if they are
 * wanted. build splits the items into rows of a fixed column count and inflates one cell per item.
 * It then passes each row to addButtom together with its row index. A tap closes the window first
 * and then hands the tapped item and its view to the callback.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.callback.MenuItemCallback;

public class WindowMenu extends WindowBase {

    /**
     * close runs before the callback is invoked; the item comes from the tag set in
     * createItemView.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem button = (MenuItem) v.getTag();
            close();
            if (menuListener != null) {
                menuListener.onMenuItemClick(button, v);
            }
        }
    };
    private ArrayList<MenuItem> menus;
    private MenuItemCallback menuListener;
    /**
     * Read by build to work out the rows; each row holds at most this many cells.
     */
    private int columns = 4; // 条目列数

    public WindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenu(Context context) {
        super(context);
    }

    @Override
    public void build(int styleID) {
        super.build(styleID);
        enableAnimation();

        // Rows and cells both use this 80 dp, weight 1 params object, so the cells within a row
        // split its width equally.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(getContext(), 80));
        itemLayoutParams.weight = 1;

        int topBottomPadding = Util.dipToPixel(getContext(), 5);
        int itemCount = menus.size();
        // Rounds up: 10 items in 4 columns gives 10 / 4 = 2 with a remainder of 2, so 3 rows.
        int row = menus.size() / columns;
        if (menus.size() % columns != 0) {
            row = row + 1;
        }

        for (int i = 0; i < row; i++) {
            LinearLayout lyImage = new LinearLayout(getContext());
            lyImage.setLayoutParams(itemLayoutParams);
            lyImage.setOrientation(LinearLayout.HORIZONTAL);

            // Every row gets 5 dp of padding above it; only the last row also gets 5 dp below.
            int bottomPadding = 0;
            if (i == row - 1) {
                bottomPadding = topBottomPadding;
            }
            lyImage.setPadding(0, topBottomPadding, 0, bottomPadding);
            // Row i covers indices i*columns up to, but not including, (i+1)*columns. In the
            // 10-item example, the last row builds items 8 and 9 and skips 10 and 11, so that row
            // is shorter.
            for (int j = i * columns; j < columns * (i + 1); j++) {
                if (j < itemCount) {
                    View view = createItemView(menus.get(j));
                    // The view id is the item's position in the menu list.
                    view.setId(j);
                    view.setOnClickListener(itemClickListener);
                    lyImage.addView(view, itemLayoutParams);
                } else {
                    continue;
                }
            }
            addButtom(lyImage, i);
        }
    }

    public void setCol(int col) {
        this.columns = col;
    }

    public void setIWindowMenu(MenuItemCallback l) {
        menuListener = l;
    }

    public void setMenus(ArrayList<MenuItem> ms) {
        menus = ms;
    }

    private View createItemView(MenuItem item) {
        if (item == null) {
            return null;
        }
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.menu_item_html, null);
        TextView txt = (TextView) view.findViewById(R.id.menu_item_text);
        ImageView_TH img = (ImageView_TH) view.findViewById(R.id.menu_item_image);
        txt.setText(item.mName);
        // The name is set but hidden, so each cell shows only its icon.
        txt.setVisibility(View.GONE);
        img.setBackgroundResource(item.mImageId);
        view.setTag(item);
        // Visibility comes from the item's own mVISIBLE value.
        view.setVisibility(item.mVISIBLE);
        // The description string is chosen by the item's icon resource; a cell whose icon is not
        // listed gets none.
        if (item.mImageId == R.drawable.icon_html_home) {
            Util.setContentDesc(view, "back_home_button");
        } else if (item.mImageId == R.drawable.icon_html_pre) {
            Util.setContentDesc(view, "pre_chapter_button");
        } else if (item.mImageId == R.drawable.icon_html_next) {
            Util.setContentDesc(view, "next_chapter_button");
        } else if (item.mImageId == R.drawable.icon_html_zoom) {
            Util.setContentDesc(view, "scale_button");
        } else if (item.mImageId == R.drawable.icon_item_directory_old) {
            Util.setContentDesc(view, "catalogue_button");
        } else if (item.mImageId == R.drawable.icon_adjust_bright_large) {
            Util.setContentDesc(view, "brightness_button");
        } else if (item.mImageId == R.drawable.icon_item_horizontal_screen) {
            Util.setContentDesc(view, "hor_screen_button");
        } else if (item.mImageId == R.drawable.icon_item_vertical_screen) {
            Util.setContentDesc(view, "ver_screen_button");
        } else if (item.mImageId == R.drawable.icon_bookshelf_set_up_old) {
            Util.setContentDesc(view, "settings_button");
        }
        return view;
    }
}
