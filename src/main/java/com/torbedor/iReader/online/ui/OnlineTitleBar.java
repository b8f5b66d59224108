/*
 * Customizes the inherited title bar for the online screens. The left icon and the right-side
 * action items all share one width from the static itemWidth and the same selector background. The
 * title is larger, single-line and start-aligned, and the bar swallows every touch. Each
 * constructor runs init, which recomputes itemWidth and styles the inherited title view, so the
 * add and create methods rely on a constructed instance. Right-side items go into the inherited
 * right layout, which each add makes visible. RedPointIcon is an icon with a badge over its corner
 * for counts.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.point.UIPointFrameLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/** 在线模块顶部导航栏 */
public class OnlineTitleBar extends ZYTitleBar {

    public OnlineTitleBar(Context context) {
        super(context);
        init();
    }

    public OnlineTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by every instance and rewritten by each constructor, so it holds 50dp in pixels for
     * the density of the most recently built bar. It stays 0 until any bar has been constructed.
     */
    public static int itemWidth = 0;

    private void init() {
        itemWidth = Util.dipToPixel(getContext(), 50);
        // An inherited textColor of 0 counts as unset, so the default store-title color is applied
        // only when no color was given to the superclass.
        if (textColor == 0) {
            titleView.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        }
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setBackground(null);
        titleView.setSingleLine();
    }

    @Override
    public void setIcon(int resId) {
        // Replaces the left icon's layout params on each call so it is one itemWidth wide and
        // fills the bar height, matching the right-side items.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        leftIconView.setLayoutParams(param);
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        leftIconView.setImageResource(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        // Same sizing and background as the resource overload; only the image source differs.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        leftIconView.setLayoutParams(param);
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        leftIconView.setImageDrawable(drawable);
    }

    /** 恢复默认的左侧图标：建栏时的返回箭头 */
    public void resetLeftIcon() {
        setIcon(R.drawable.icon_back);
    }

    public void setIconVisiable(int visiable) {
        leftIconView.setVisibility(visiable);
    }

    public void setTitleTextVisiable(int visiable) {
        titleView.setVisibility(visiable);
    }

    public View addIconView(int leftMargin, int rightMargin, int resId) {
        // Uses the shared itemWidth; call createIconView directly for a different width.
        return createIconView(itemWidth, leftMargin, rightMargin, resId);
    }

    public View createIconView(int width, int leftMargin, int rightMargin, int resId) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so its layout params come only from the code below. The cast on
        // the next line requires the layout's root to be an ImageView.
        View v = mInflater.inflate(R.layout.iv_top_right_md, null);
        v.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        ((ImageView) v).setImageResource(resId);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        param.leftMargin = leftMargin;
        param.rightMargin = rightMargin;
        addToRightLayout(v, param);
        return v;
    }

    /**
     * Unlike the icon methods, adds the view to the bar itself rather than to the right layout,
     * wrapping its width and filling the height.
     */
    public void addCustomView(View v) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        addView(v, params);
    }

    public RedPointIcon createRedPointIcon(int leftMargin, int rightMargin, int resId) {
        return createRedPointIcon(itemWidth, leftMargin, rightMargin, resId);
    }

    /**
     * Builds the badge icon with the same background and sizing as createIconView and returns it,
     * so callers can later update the count with setPoint.
     */
    public RedPointIcon createRedPointIcon(int width, int leftMargin, int rightMargin, int resId) {
        RedPointIcon v = new RedPointIcon(getContext());
        v.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        v.setIconResource(resId);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        param.leftMargin = leftMargin;
        param.rightMargin = rightMargin;
        addToRightLayout(v, param);
        return v;
    }

    /**
     * Making the right layout visible on every add means callers need not show it themselves.
     * Views are appended in call order.
     */
    private void addToRightLayout(View v, LinearLayout.LayoutParams param) {
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.addView(v, param);
    }

    /**
     * 消耗所有触摸事件,避免传递给下层控件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * An icon filling the whole item, with a badge view stacked over its top-right corner. Every
     * constructor creates both children through initView.
     */
    public static class RedPointIcon extends RelativeLayout {
        public Context context;
        public ImageView iconView;
        public UIPointFrameLayout pointView;

        public RedPointIcon(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public RedPointIcon(Context context) {
            super(context);
            initView(context);
        }

        private void initView(Context context) {
            this.context = context;
            iconView = new ImageView(context);
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(iconView, param);

            param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, anchoring the badge to the right and top edges. Because
            // the icon was added first, the badge draws over it.
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            pointView = new UIPointFrameLayout(context);
            pointView.setMoreShowing("99+");
            addView(pointView, param);
        }

        public void setIconResource(int resId) {
            iconView.setImageResource(resId);
        }

        public void setPointVisible(int visibility) {
            pointView.setVisibility(visibility);
        }

        /**
         * Shows the badge only for a positive count; zero or a negative count hides it with GONE.
         * For example, setPoint(3) shows it and setPoint(0) hides it.
         */
        public void setPoint(int point) {
            pointView.setPoint(point);
            if (point > 0) {
                pointView.setVisibility(VISIBLE);
            } else {
                pointView.setVisibility(GONE);
            }
        }
    }
}
