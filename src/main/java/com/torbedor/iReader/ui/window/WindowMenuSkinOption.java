/*
 * Shows a two-option bar in the window's bottom area and fades it in and out. build inflates the
 * two options and tags them menu_left and menu_right. It gives both the same click listener, which
 * can tell them apart by tag.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class WindowMenuSkinOption extends WindowBase {
    /**
     * build reads this when it wires the two views, so setListener must be called before build to
     * take effect.
     */
    private View.OnClickListener clickListener;
    public static final String tagLeft = "menu_left";
    public static final String tagRight = "menu_right";
    private TextView leftView;
    private TextView rightView;

    public WindowMenuSkinOption(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
    }

    public WindowMenuSkinOption(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public WindowMenuSkinOption(Activity activity) {
        super(activity);
    }

    @Override
    public void build(int styleID) {
        super.build(styleID);
        // The bottom area's background colour is set to menu_bg here.
        mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.menu_bg));
        ViewGroup skinLayout = (ViewGroup) mInflater.inflate(R.layout.skin_option_stub_layout, null);
        leftView = (TextView) skinLayout.findViewById(R.id.skin_option_left);
        rightView = (TextView) skinLayout.findViewById(R.id.skin_option_right);
        leftView.setTag(tagLeft);
        rightView.setTag(tagRight);
        leftView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
        addButtom(skinLayout);
    }

    @Override
    public void onEnterAnimation() {
        Animation alpa = new AlphaAnimation(0.0f, 1.0f);
        alpa.setDuration(300);
        // Fill-after keeps the final alpha once the fade ends: fully opaque after this 300 ms
        // fade, and transparent after the 200 ms close fade.
        alpa.setFillAfter(true);
        onStartButtomAnimation(alpa);
    }

    @Override
    public void onCloseAnimation() {
        Animation alpa = new AlphaAnimation(1.0f, 0.0f);
        alpa.setDuration(200);
        alpa.setFillAfter(true);
        onCloseButtomAnimation(alpa);
    }

    public void setListener(View.OnClickListener listener2) {
        clickListener = listener2;
    }

    /**
     * Empty body, so requests for another bottom background are ignored and the colour set in
     * build stays.
     */
    @Override
    public void setButtomBackground(int resids) {
    }
}
