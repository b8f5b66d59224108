/*
 * Places one caller-supplied body view in the window according to a gravity value, and animates it
 * in and out. Callers set the body view and gravity, and optionally custom animations, before
 * build. For centre, left or right gravity, build gives the view RelativeLayout rules and passes
 * it to addRoot. For top or bottom gravity it routes the view to addTitleBar or addButtom instead.
 * The enter and close hooks animate only the top and bottom cases, using the custom animations
 * when set and resource slide animations otherwise.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class WindowGravity extends WindowBase {

    /**
     * Every switch compares this by exact value, so a combined flag must match one of the cases
     * exactly. The default of 0 matches none, and build then attaches no body view at all.
     */
    private int gravity;

    private View  bodyView;

    private Animation startAnimation;
    private Animation closeAnimation;

    @Override
    public void build(int styleID) {
        super.build(styleID);
        enableAnimation();
        switch (gravity) {
            case Gravity.CENTER:
                // Wrap-content body, centred both horizontally and vertically in the parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyView.setLayoutParams(params);
                addRoot(bodyView);
                break;
            case Gravity.LEFT | Gravity.CENTER_VERTICAL: {
                // No horizontal rule is added, so the view stays at the RelativeLayout's default
                // left edge and is only centred vertically.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                bodyView.setLayoutParams(param);
                addRoot(bodyView);
                break;

            }
            case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
            {
                // ALIGN_PARENT_RIGHT together with CENTER_VERTICAL pins the view to the right
                // edge, halfway down.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bodyView.setLayoutParams(param);
                addRoot(bodyView);
                break;

            }
            // Top and bottom bodies go to the title and bottom areas rather than the root,
            // matching the only two branches the animation hooks handle.
            case Gravity.TOP: {
                addTitleBar(bodyView);
                break;
            }
            case Gravity.BOTTOM: {
                addButtom(bodyView);
                break;
            }
        }
    }

    /**
     * @return 当前窗口内容View
     */
    public View getBodyView() {
        return bodyView;
    }

    @Override
    public void onEnterAnimation() {
        switch (gravity) {
            case Gravity.TOP: {
                // A custom start animation takes priority; otherwise a new animation is loaded
                // from resources on each call.
                onStartTitleAnimation(startAnimation == null
                        ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top) : startAnimation);
                break;
            }
            case Gravity.BOTTOM: {
                onStartButtomAnimation(startAnimation == null
                        ? AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter) : startAnimation);
                break;
            }
        }
    }

    @Override
    public void onCloseAnimation() {
        switch (gravity) {
            case Gravity.TOP: {
                onCloseTitleAnimation(closeAnimation == null
                        ? AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top) : closeAnimation);
                break;
            }
            case Gravity.BOTTOM: {
                onCloseButtomAnimation(closeAnimation == null
                        ? AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit) : closeAnimation);
                break;
            }
        }
    }

    /**
     * 窗口布局位置
     */
    public void setBodyGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 内容控件
     */
    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }
    /**
     * Read only in onCloseAnimation for TOP and BOTTOM gravity; null falls back to the resource
     * slide-out animation.
     */
    public void setCloseAnimation(Animation closeAnimation) {
        this.closeAnimation = closeAnimation;
    }

    public void setStartAnimation(Animation startAnimation) {
        this.startAnimation = startAnimation;
    }

    public WindowGravity(Context context) {
        super(context);
    }
    public WindowGravity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
