/*
 * Builds a scrollable, vertical list of menu rows at a caller-chosen position and forwards row
 * taps to a site listener. Callers configure items, size, margins, text size, gravity and row
 * layout through the setters, then call build. build inflates one row per item into the scroll
 * view's body and tags each name view with its item. It places the container either starting at
 * its top margin or, for BOTTOM gravity, ending at it. Hit testing and the 180 ms fades act on the
 * container made there, so build must run before them.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;

public class WindowListSite extends AbsWindow {
    private ListenerSite listener;
    private int gravity = Gravity.TOP;
    private ArrayList<MenuItem> items;
    /**
     * A value of zero or less keeps the row layout's own text size; a positive value is applied in
     * pixels.
     */
    private float textSize = 0;
    private int width, height;
    /**
     * Selects the alternate row layout, and also hides the divider under the last row.
     */
    private boolean usePopItem1 = false;
    private int leftMargin, topMargin;
    private ScrollView container;
    private int backgroundBody;

    public WindowListSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowListSite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowListSite(Context context) {
        super(context);
    }

    @Override
    public void build(int styleID) {
        enableAnimation();
        super.build(styleID);
        container = (ScrollView) mInflater.inflate(R.layout.read_class2, null);
        container.setBackgroundColor(getResources().getColor(R.color.read_head_more_menu_bg));
        LinearLayout body = (LinearLayout) container.findViewById(R.id.class_body);
        // Every row is full width and 48 dp tall, and all rows share this one params object.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(APP.getAppContext(), 48));
        rp.gravity = Gravity.CENTER;
        int size = items == null ? 0 : items.size();
        int layoutId = R.layout.pop_check_item;
        if (usePopItem1) {
            layoutId = R.layout.pop_check_item1;
        }
        for (int i = 0; i < size; i++) {
            MenuItem item = items.get(i);
            LinearLayout layout = (LinearLayout) mInflater.inflate(layoutId, null);
            TextView name = (TextView) layout.findViewById(R.id.item_name);
            // Known item ids get a fixed description string through Util.setContentDesc; rows with
            // other ids get none.
            switch (item.mId) {
                case 32:
                    Util.setContentDesc(layout, "delete_bookmark_btn");
                    break;
                case 21:
                    Util.setContentDesc(layout, "add_bookmark_btn");
                    break;
                case 20:
                    Util.setContentDesc(layout, "search_button");
                    break;
                case 19:
                    Util.setContentDesc(layout, "share_button");
                    break;
            }
            name.setText(item.mName);
            if (textSize > 0) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            name.setTag(item);
            // Disabled items keep their listener, but Android does not dispatch clicks to a
            // disabled view.
            name.setEnabled(item.mEnable);
            name.setOnClickListener(itemClickListener);
            if (usePopItem1 && i == size - 1) {
                layout.findViewById(R.id.item_split).setVisibility(View.GONE);
            }
            // For item 25 in the default layout, this stores read_more_redpoint as true when
            // guides are enabled; once that is stored, the flag check skips this block.
            if (!usePopItem1 && item.mId == 25 && !SPHelperTemp.getInstance().getBoolean("read_more_redpoint", false)) {
                if (GuideUtil.isGuideEnabled()) {
                    SPHelperTemp.getInstance().setBoolean("read_more_redpoint", true);
                }
            }
            body.addView(layout, rp);
        }
        // A height of 0 means wrap content; the width is used as given.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        lp.leftMargin = leftMargin;
        if (gravity == Gravity.BOTTOM) {
            // Measuring with zero specs, which are UNSPECIFIED, gives the list's natural height,
            // and the top margin is moved up by that amount. For example, topMargin 600 and a
            // measured height of 300 put the top at 300, so the list ends at 600.
            container.measure(0, 0);
            lp.topMargin = topMargin - container.getMeasuredHeight();
        } else {
            lp.topMargin = topMargin;
        }
        container.setLayoutParams(lp);
        addRoot(container);
    }

    @Override
    public boolean contains(float x, float y) {
        int left = container.getLeft();
        int top = container.getTop();
        int bottom = top + container.getHeight();
        int w = container.getWidth();
        // Strict comparisons leave out the edges: with left 10 and width 100, x must lie strictly
        // between 10 and 110.
        return x > left && x < left + w && y > top && y < bottom;
    }

    @Override
    public void onCloseAnimation() {
        // Both gravity branches fade from opaque to transparent over 180 ms, with
        // mAnimationListener attached.
        if (gravity == Gravity.BOTTOM) {
            AlphaAnimation a = new AlphaAnimation(1, 0);
            a.setDuration(180);
            container.startAnimation(a);
            a.setAnimationListener(mAnimationListener);
            container.startAnimation(a);
        } else {
            AlphaAnimation a = new AlphaAnimation(1, 0);
            a.setDuration(180);
            container.startAnimation(a);
            a.setAnimationListener(mAnimationListener);
            container.startAnimation(a);
        }
    }

    @Override
    public void onEnterAnimation() {
        if (gravity == Gravity.BOTTOM) {
            AlphaAnimation a = new AlphaAnimation(0, 1);
            a.setDuration(180);
            container.startAnimation(a);
        } else {
            AlphaAnimation a = new AlphaAnimation(0, 1);
            a.setDuration(180);
            container.startAnimation(a);
        }
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 菜单点击事件
     */
    public void setListenerSite(ListenerSite listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's item from the tag set in build; taps are ignored while no listener is
     * set.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuItem item = (MenuItem) view.getTag();
            if (listener != null) {
                listener.onSite(item);
            }
        }
    };

    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
    }

    /**
     * 背景
     */
    public void setBackgroundBody(int backgroundBody) {
        this.backgroundBody = backgroundBody;
    }

    /**
     * item字体尺寸
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setUsePopItem1(boolean usePopItem1) {
        this.usePopItem1 = usePopItem1;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * For BOTTOM gravity, topMargin is the y where the list ends; for any other gravity it is
     * where the list starts.
     */
    public void setMargin(int leftMargin, int topMargin) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }
}
