/*
 * A pop-up panel for the cartoon reader with two checkbox rows: one for fitting the page to the
 * screen and one for the sidebar page mode. The two click listeners must be set before build(),
 * because build attaches whatever the listener fields hold at that moment. updateStyle then sets
 * the sidebar row's visibility and both checkboxes from a colour-adjust flag and a packed
 * page-style value, using CartoonHelper.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

public class WindowCartoonPageStyle extends WindowBase {
    public View menuPageView;
    public CheckBox pageItemCheck;
    public View adjustScreenView;
    public CheckBox adjustScreenCheck;
    public View.OnClickListener pageStyleClickListener;
    public View.OnClickListener screenClickListener;

    public WindowCartoonPageStyle(Context context) {
        super(context);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCartoonPageStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateStyle(boolean colorAdjust, int pageStyle) {
        // The sidebar row is shown only if the page style has read mode 1 while colorAdjust is
        // true, or read mode 4 while it is false. For example, colorAdjust=false with a style
        // lacking mode 4 makes the row GONE and disabled.
        if ((colorAdjust && CartoonHelper.hasReadMode(pageStyle, 1) || (!colorAdjust && CartoonHelper.hasReadMode(pageStyle, 4)))) {
            menuPageView.setEnabled(true);
            menuPageView.setVisibility(VISIBLE);
        } else {
            menuPageView.setEnabled(false);
            menuPageView.setVisibility(GONE);
        }
        // The screen-adjust checkbox always shows the opposite of colorAdjust.
        if (colorAdjust) {
            adjustScreenCheck.setChecked(false);
        } else {
            adjustScreenCheck.setChecked(true);
        }
        // The sidebar box is checked when the current read mode is 1 or 4. This is set even when
        // the row above was hidden.
        setPageItemSelector((1 == CartoonHelper.getReadMode(pageStyle) || 4 == CartoonHelper.getReadMode(pageStyle)) ? true : false);
    }

    @Override
    public void build(int animationRes) {
        super.build(animationRes);
        enableAnimation();// 动画
        ViewGroup v = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);// 加载视图
        adjustScreenView = v.findViewById(R.id.adjust_screen_rl);// 自动适应屏幕布局
        adjustScreenCheck = (CheckBox) v.findViewById(R.id.adjust_screen_check);// 自动适应屏幕选项框
        // The listener is read here, so calling setOnScreenClickListener after build does not
        // reach this view.
        adjustScreenView.setOnClickListener(screenClickListener);// 添加自动适应屏幕监听

        menuPageView = v.findViewById(R.id.cartoon_menu_page_h);// 侧边栏布局
        pageItemCheck = (CheckBox) v.findViewById(R.id.cartoon_menu_page_check);// 侧边栏选项框
        // The same applies to pageStyleClickListener: it must be set before build.
        menuPageView.setOnClickListener(pageStyleClickListener);// 添加侧边栏监听

        addButtom(v);
    }

    /**
     * 设置侧边栏点击监听
     */
    public void setOnPageStyleClickListener(View.OnClickListener l) {
        pageStyleClickListener = l;
    }

    /**
     * 设置自动适应点击监听
     */
    public void setOnScreenClickListener(View.OnClickListener l) {
        screenClickListener = l;
    }

    /**
     * 设置侧边栏选项框状态
     *
     * @param selected false：不选 true：可选
     */
    public void setPageItemSelector(boolean selected) {
        if (selected) {
            pageItemCheck.setChecked(true);
        } else {
            pageItemCheck.setChecked(false);
        }
    }

}
