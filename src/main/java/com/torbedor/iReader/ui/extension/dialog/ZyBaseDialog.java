/*
 * Inflates a shared layout with a title bar, a center content area and a bottom button area, then
 * lets subclasses and callers fill and restyle those parts. Construction runs initDialog, which
 * sets the gravity and content view, looks up the four layouts, and calls the initContentView hook
 * last, so subclasses build their content before their own constructors finish. show sizes and
 * positions the window from width, height and gravity, then installs the reader-aware cancel and
 * dismiss listeners. The stored result reaches resultCallback when the dialog is cancelled, and
 * key, touch and trackball input is reported to the owning Activity as user interaction.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

public class ZyBaseDialog extends BaseDialog {
    /**
     * Window size in pixels, applied by show. A value of 0 selects the default: wrap or match for
     * width, wrap for height.
     */
    private int width;
    private int height;
    /**
     * Kept from construction and may be null. show, the listeners, the input forwarding and the
     * inflating helpers all read it.
     */
    public Context context;
    protected LinearLayout barLayout;
    protected LinearLayout centerLayout;
    protected LinearLayout bottomLayout;
    protected LinearLayout rootLayout;
    /**
     * Receives result when the dialog is cancelled, through whichever cancel listener is installed
     * at that time.
     */
    protected ResultCallback resultCallback;
    protected Object result;
    /**
     * Window gravity. initDialog replaces 0 with Gravity.CENTER, and the value also decides the
     * default width in show.
     */
    protected int gravity;
    protected OnOutsideTouchListener outsideTouchListener;
    /**
     * Field initializers run after the parent constructor and before the constructor body, so this
     * listener already exists when initDialog registers it.
     */
    protected DialogInterface.OnCancelListener cancelListener = new BaseDialogCancelListener(this);
    /**
     * Window animation style resource; when it is 0, setWindowAnimations is never called.
     */
    protected int windowAnimation;

    public ZyBaseDialog(Context context, int theme, int windowAnimation) {
        super(context, theme);
        this.windowAnimation = windowAnimation;
        // The three-argument constructor sets no gravity, so initDialog falls back to center.
        initDialog(context);
    }

    public ZyBaseDialog(Context context, int theme, int windowAnimation,
            int gravity) {
        super(context, theme);
        this.windowAnimation = windowAnimation;
        this.gravity = gravity;
        initDialog(context);
    }

    public ZyBaseDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context);
    }

    public ZyBaseDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void setWidth(int w) {
        width = w;
    }

    protected void initDialog(Context context) {
        // 未指定位置时默认居中
        if (gravity == 0) {
            gravity = Gravity.CENTER;
        }

        // The context is stored before the null check. A null context therefore leaves every
        // layout field null, and every layout-based setter returns early.
        this.context = context;
        if (context == null)
            return;

        try {
            // For a finishing Activity the whole method returns: the content view is never set,
            // the layouts stay null and initContentView is skipped. A Throwable from
            // setContentView is swallowed instead, and the lookups below still run.
            if ((context instanceof Activity)
                    && ((Activity) context).isFinishing()) {
                return;
            }
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.zy_dialog_base);
        } catch (Throwable e) {
        }

        // findViewById returns null here if setContentView failed; the null checks in the setters
        // cover that case.
        barLayout = (LinearLayout) findViewById(R.id.zy_dialog_bar_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.zy_dialog_buttom_layout);
        centerLayout = (LinearLayout) findViewById(R.id.zy_dialog_center_layout);
        rootLayout = (LinearLayout) findViewById(R.id.zy_dialog_root_layout);
        // Registers the result-reporting cancel listener. show later replaces it with
        // BookBrowserCancelListener, which also reports the result.
        setOnCancelListener(cancelListener);

        // Called last, so subclass overrides can rely on the layout lookups having been done.
        initContentView(context);
    }

    // 写初始化内容界面和一些控件属性
    protected void initContentView(Context context) {

    }

    // 输入事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Forwarding lets the owning Activity see interaction inside the dialog window, whose
        // events do not pass through the Activity's own dispatch methods.
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    private void notifyUserInteraction() {
        if ((context instanceof Activity)) {
            ((Activity) context).onUserInteraction();
        }
    }

    @Override
    public void show() {
        // show returns without displaying when the context is a finishing Activity.
        if (context != null && context instanceof Activity){
        	if(((Activity) context).isFinishing()){
        		return ;
        	}
        }
        // Window attributes are set only while the dialog is not showing. Size, gravity and
        // animation changes made while it is visible take effect only after it is dismissed and
        // shown again.
        if (!isShowing()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (width != 0) {
                layoutParams.width = width;
            } else {
                // The default width wraps the content when centered and fills the width otherwise;
                // for example, Gravity.BOTTOM with width 0 gives MATCH_PARENT.
                layoutParams.width = (gravity == Gravity.CENTER)
                        ? WindowManager.LayoutParams.WRAP_CONTENT
                        : WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (height != 0) {
                layoutParams.height = height;
            } else {
            	layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.gravity = gravity;
            getWindow().setAttributes(layoutParams);

            try {
                // Errors from setting the animation are printed and ignored, so the dialog still
                // shows.
                if (windowAnimation != 0)
                    getWindow().setWindowAnimations(windowAnimation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            // Re-installed on every show, replacing the listener from initDialog and any cancel or
            // dismiss listener a caller set before this call.
            setOnCancelListener(new BookBrowserCancelListener(this));
            setOnDismissListener(new BookBrowserDismissListener(this));
            // Exceptions from the parent show are printed and swallowed rather than passed to the
            // caller.
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets MATCH_PARENT in both directions and calls the parent show directly, so the finishing
     * check and the listener swap done in show do not happen here.
     */
    public void showFullScreen() {
        if (!isShowing()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);

            if (windowAnimation != 0)
                getWindow().setWindowAnimations(windowAnimation);
        }
        super.show();
    }

    public void replaceCenterView(View view, LinearLayout.LayoutParams layoutParams) {
        if (centerLayout == null) {
            return;
        }
        // Removes every child of centerLayout's parent, including centerLayout itself, and puts
        // view in their place. The centerLayout field still refers to the detached layout
        // afterwards, so later calls such as setTipText act on that layout.
        ViewGroup vParent = (ViewGroup) centerLayout.getParent();
        vParent.removeAllViews();
        vParent.addView(view, layoutParams);
    }

    public void replaceCenterViewFill(View view) {
        if (centerLayout == null) {
            return;
        }
        ViewGroup vParent = (ViewGroup) centerLayout.getParent();
        vParent.removeAllViews();
        vParent.addView(view, new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置dialog主界面内容
     *
     * @param view
     */
    public void setDialogContent(View view) {
        // Fills the width and wraps the height, then swaps out the whole center container through
        // replaceCenterViewInGroup.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        replaceCenterViewInGroup(view, layoutParams);
    }

    public void replaceCenterViewInGroup(View view, ViewGroup.LayoutParams layoutParams) {
        if (centerLayout == null) {
            return;
        }
        // Works one level higher than replaceCenterView: the container holding centerLayout is
        // removed from its own parent, and view takes child index 1 there. The grandparent must
        // therefore still hold at least one child after the removal, or addView throws
        // IndexOutOfBoundsException.
        ViewGroup vParent = (ViewGroup) centerLayout.getParent();
        ViewGroup vParent2 = (ViewGroup) vParent.getParent();
        vParent.removeAllViews();
        vParent2.removeView(vParent);
        vParent2.addView(view, 1, layoutParams);
    }

    public void replaceCenterLayout(int resource) {
        if (centerLayout == null) {
            return;
        }
        // context is non-null here because centerLayout can only have been found when it was.
        // Inflating with no parent means the resource's root layout params are not applied; the
        // view gets the container's defaults.
        LayoutInflater factory = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(resource, null);
        ViewGroup vParent = (ViewGroup) centerLayout.getParent();
        vParent.removeAllViews();
        vParent.addView(view);
    }

    public void setGravity2(int gravity) {
        // Takes effect at the next show that runs while the dialog is not already visible.
        this.gravity = gravity;
    }

    public void setWindowAnimation(int windowAnimation) {
        this.windowAnimation = windowAnimation;
    }

    /**
     * 显示标题栏并设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        if (barLayout == null)
            return;
        barLayout.setVisibility(View.VISIBLE);
        // The first child of barLayout must be the title TextView. The bar is made visible, as
        // setTitleColor and setTitle also do.
        TextView titleView = (TextView) barLayout.getChildAt(0);
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        if (barLayout == null)
            return;
        barLayout.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) barLayout.getChildAt(0);
        titleView.setTextColor(color);
    }

    @Override
    public void setTitle(int id) {
        if (barLayout == null)
            return;
        barLayout.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) barLayout.getChildAt(0);
        titleView.setText(id);
    }

    /**
     * 设置提示内容
     *
     * @param tip
     */
    public void setTipText(String tip) {
        if (centerLayout == null) {
            return;
        }
        // Only content that contains alert_simple_confirm_tip takes the text; otherwise the call
        // does nothing.
        TextView txt = ((TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip));
        if (txt == null) {
            return;
        }
        txt.setText(tip);
    }

    public void setTipTextResource(int resId) {
        if (centerLayout == null) {
            return;
        }
        TextView txt = ((TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip));
        if (txt == null) {
            return;
        }
        txt.setText(resId);
    }

    /**
     * 底部的按钮组
     *
     * @param layoutVisibility
     */
    public void setButtonLayoutVisibility(int layoutVisibility) {
        if (bottomLayout == null) {
            return;
        }
        // Takes a View visibility constant; DownloadProgressDialog passes View.GONE to drop the
        // button row.
        bottomLayout.setVisibility(layoutVisibility);
    }

    public void setCenterViewWithParams(View view, LinearLayout.LayoutParams layoutParams) {
        if (centerLayout == null)
            return;
        // Clears the children first, so each call replaces the content rather than stacking it;
        // setCenterView does the same.
        centerLayout.removeAllViews();
        centerLayout.addView(view, layoutParams);
    }

    public void setCenterView(View view) {
        if (centerLayout == null)
            return;
        centerLayout.removeAllViews();
        centerLayout.addView(view);
    }

    public void setCenterLayoutResource(int layoutResId) {
        if (centerLayout == null)
            return;

        // Unlike replaceCenterLayout, this keeps centerLayout itself and swaps only its children,
        // so later setters still reach the shown content.
        centerLayout.removeAllViews();
        LayoutInflater factory = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(layoutResId, null);
        centerLayout.addView(view);
    }

    public View getCenterLayout() {
        return centerLayout;
    }


    public void setResult(Object r) {
        // Only stores the value; it is delivered when the dialog is cancelled, not on a plain
        // dismiss.
        this.result = r;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Colors the parent of barLayout, not the bar itself.
     */
    public void setTitleBarColor(int color) {
        if (barLayout == null)
            return;
        ((View) barLayout.getParent()).setBackgroundColor(color);
    }

    public Object getResult() {
        return result;
    }

    public void disableCancel() {
        // Through the platform setCancelable, this blocks both back-key and touch-outside
        // cancellation, so the cancel listeners then run only on an explicit cancel call.
        setCancelable(false);
    }

    public interface OnOutsideTouchListener {
        public void onOutsideTouch();
    }

    public void setOutsideTouchListener(OnOutsideTouchListener listener) {
        outsideTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_UP is checked. The point is compared with rootLayout's left, top, right and
        // bottom; for example, if rootLayout spans x 40 to 680, an up event at x 10 is outside.
        // The listener then runs, and false is returned without calling the parent, so the base
        // Dialog's own outside-touch handling never sees this event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                if (outsideTouchListener != null && rootLayout != null) {
                    float x = event.getX(), y = event.getY();
                    if (x < rootLayout.getLeft() || x > rootLayout.getRight()
                            || y < rootLayout.getTop() || y > rootLayout.getBottom()) {
                        outsideTouchListener.onOutsideTouch();
                        return false;
                    }
                }
            } catch (Exception e) {
                // Any exception during the check is printed, and the event falls through to the
                // parent handler.
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    @Nullable
    public LinearLayout getBarLayout() {
        return barLayout;
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Nullable
    public TextView getTipTextView() {
        // Returns null both when centerLayout is missing and when the current content has no
        // alert_simple_confirm_tip view.
        if (centerLayout == null) {
            return null;
        }
        return ((TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip));
    }
}
