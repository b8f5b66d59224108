/*
 * Bookshelf grid menu that turns a list of MenuItem entries into rows of equal-width cells.
 * Vertical lines separate the cells and a horizontal line follows the second row. build reads
 * menuItems and columns, so setMenus and, when needed, setCol must come first. A click on a cell
 * closes the window and then passes that cell's MenuItem to the MenuItemCallback. The enter and
 * close animations share the animating flag, and the companion BookShelfMenuView is shown or
 * hidden with them.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.callback.MenuItemCallback;

public class BookShelfWindowMenu extends WindowBase {
    /**
     * 80 dp in pixels, worked out once from the application context when the class loads; used as
     * each row's height.
     */
    public static final int menuItemSize = Util.dipToPixel(APP.getAppContext(), 80);

    public ArrayList<MenuItem> menuItems;

    public BookShelfMenuView menuView;

    /**
     * Set when an enter or close animation starts; further enter or close requests return early
     * while it is true. The enter animation's end listener resets it.
     */
    public boolean animating = false;

    public MenuItemCallback menuListener;

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the MenuItem stored by createMenuItemView; the window closes before the
            // listener gets the click.
            MenuItem item = (MenuItem) v.getTag();
            close();
            if (menuListener != null) {
                menuListener.onMenuItemClick(item, v);
            }
        }
    };
    /**
     * Cells per row; setCol changes it and takes effect on the next build.
     */
    public int columns = 4;

    public BookShelfWindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookShelfWindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfWindowMenu(Context context) {
        super(context);
    }

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menuItemSize);
        // One params object with weight 1 is shared by the rows and the cells, so cells split a
        // row's width evenly.
        lp.weight = 1;

        View separateLine = null;
        LinearLayout parentLayout = null;
        int temp = 0;
        final int itemsSize = menuItems.size();
        // Rounds up: 10 items in 4 columns gives 2 full rows plus a remainder of 2, so 3 rows.
        temp = menuItems.size() / columns;
        if (menuItems.size() % columns != 0) {
            temp += 1;
        }
        for (int j = 0; j < temp; j++) {// 行
            parentLayout = new LinearLayout(getContext());
            parentLayout.setLayoutParams(lp);
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
            View v = null;
            // Row j covers indices j*columns to columns*(j+1)-1; indices past the last item are
            // skipped, so with 10 items the third row holds only items 8 and 9.
            for (int i = j * columns; i < columns * (j + 1); i++) {// 列
                if (i < itemsSize) {
                    v = createMenuItemView(menuItems.get(i));
                    // The cell's view id is its index in menuItems.
                    v.setId(i);
                    v.setOnClickListener(itemClickListener);
                    parentLayout.addView(v, lp);

                    // A line follows each cell except the last column slot. With 4 columns there
                    // are lines after slots 0, 1 and 2; item 9, in slot 1 of a short row, still
                    // gets one.
                    if (i < columns * (j + 1) - 1) {//竖线
                        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_v_line));
                        bmpDraw.setTileModeY(Shader.TileMode.REPEAT);
                        bmpDraw.setDither(true);
                        LinearLayout.LayoutParams linefp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                        separateLine = new View(getContext());
                        separateLine.setBackgroundDrawable(bmpDraw);
                        parentLayout.addView(separateLine, linefp);
                    }
                }

            }
            addButtom(parentLayout, j);

            // Added whenever a second row exists, even with no third row below it, for example 8
            // items in 4 columns.
            if (j == 1) {//横线，分隔2,3行
                BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.menu_bookshelf_h_line));
                bmpDraw.setTileModeX(Shader.TileMode.REPEAT);
                bmpDraw.setDither(true);
                LinearLayout.LayoutParams linefp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                separateLine = new View(getContext());
                separateLine.setBackgroundDrawable(bmpDraw);
                separateLine.setLayoutParams(linefp);
                addButtom(separateLine, j);
            }

        }
    }

    @Override
    public void onCloseAnimation() {
        if (animating) {
            return;
        }
        animating = true;

        //退出
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        // Both animations use a 250 ms overshoot with tension 1.5 on the panel.
        anim.setInterpolator(new OvershootInterpolator(1.5f));
        anim.setDuration(250);
        onCloseButtomAnimation(anim);

        if (menuView != null) {
            menuView.hide();
        }
    }

    @Override
    public void onEnterAnimation() {
        if (animating) {
            return;
        }
        animating = true;

        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bookshelf_menu_enter);
        anim.setInterpolator(new OvershootInterpolator(1.5f));
        anim.setDuration(250);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Reset only when entering finishes, so a close requested during the enter
                // animation is skipped.
                animating = false;
            }
        });
        onStartButtomAnimation(anim);

        if (menuView != null) {
            menuView.show();
        }
    }

    @Override
    public void setButtomBackground(int width) {

    }


    public void setCol(int col) {
        this.columns = col;
    }

    public void setIWindowMenu(MenuItemCallback l) {
        menuListener = l;
    }

    /**
     * The view stored here is shown by onEnterAnimation and hidden by onCloseAnimation.
     */
    public void setMenuIpenIv(BookShelfMenuView mv) {
        menuView = mv;
    }

    public void setMenus(ArrayList<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    private View createMenuItemView(MenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.bookshelf_menu_item, null);
        TextView tv = (TextView) v.findViewById(R.id.menu_item_text);
        ImageView_TH iv = (ImageView_TH) v.findViewById(R.id.menu_item_image);
        tv.setText(menuItem.mName);
        String mySetCommon = APP.getString(R.string.menu_bookshelf_eyes);
        // The item named by the menu_bookshelf_eyes string shows the "on" icon and the selected
        // text color while the read config's mWelroDor flag is true; all other items use their own
        // icon and the normal color.
        if(mySetCommon.equals(menuItem.mName) && ConfigMgr.getInstance().getReadConfig().mWelroDor){
            iv.setBackgroundResource(R.drawable.menu_icon_eye_on);
            tv.setTextColor(getResources().getColor(R.color.color_font_box_Subject_select));
        }else{
            iv.setBackgroundResource(menuItem.mImageId);
            tv.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
        }
        v.setTag(menuItem);
        // The item's own visibility value is applied, so a hidden item still takes its slot in the
        // row.
        v.setVisibility(menuItem.mVISIBLE);
        return v;
    }

}
