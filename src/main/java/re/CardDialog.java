/*
 * A card-style dialog built on one shared base layout with title, center and bottom sections.
 * Construction runs init, which inflates that layout, looks up the four sections into fields and
 * calls the setupContent hook so subclasses can fill the center. Setters then edit those sections,
 * while size, gravity and window animation are only stored and are written into the window
 * attributes by show, and only when the dialog is not yet showing. Cancels reach cancelCallback
 * with the stored data through listeners that hold the dialog weakly. Every key, touch and
 * trackball event is reported to the hosting Activity as user interaction.
 */
package re;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;

public class CardDialog extends BaseDialog {

    /**
     * Set in init from the constructor's argument and cleared by release. A null context or a
     * finishing Activity leaves every layout field null, so the guarded setters below become
     * no-ops.
     */
    public Context context;
    public CancelCallback cancelCallback;
    /**
     * Optional hook used only by onTouchEvent to dismiss on a tap outside rootLayout; with none
     * set, outside taps fall back to the default Dialog handling.
     */
    public Manager manager;
    public LinearLayout titleLayout;
    public LinearLayout centerLayout;
    public LinearLayout bottomLayout;
    public LinearLayout rootLayout;// 根布局
    /**
     * Opaque payload handed unchanged to cancelCallback.onCancel when the dialog is cancelled.
     */
    public Object data;
    /**
     * Zero means unset, and show then picks a default for that dimension instead.
     */
    public int width;
    public int height;
    /**
     * Reset to Gravity.CENTER by init; besides placing the window, it decides the default width in
     * show.
     */
    public int gravity;
    /**
     * Style resource for the window's enter and exit animation; 0 leaves the theme's animation in
     * place.
     */
    public int windowAnimation;

    public CardDialog(Context context, int theme, int windowAnimation) {
        super(context, theme);
        this.windowAnimation = windowAnimation;
        init(context);
    }

    /**
     * Called from all three dispatch overrides. Input sent to the dialog's own window does not
     * pass through the Activity's dispatch methods, so without this the Activity would not see
     * user activity while the dialog is open.
     */
    private void notifyUserInteraction() {

        // 通知Activity有用户操作
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.onUserInteraction();
        }
    }

    /**
     * 修改弹框尺寸
     *
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        // Only stored; it is applied by the next show call made while the dialog is hidden, and 0
        // for either value keeps that dimension's default.
        this.width = width;
        this.height = height;
    }

    /**
     * 修改dialog中间布局
     *
     * @param layoutId
     */
    public void setCenterLayout(int layoutId) {
        if (centerLayout == null) {
            return;
        }

        // Clears the previous center content, so repeated calls replace views rather than stack
        // them.
        centerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent drops the root element's own layout attributes, so the view
        // is added with centerLayout's default LinearLayout params.
        View mscrollable = inflater.inflate(layoutId, null);
        centerLayout.addView(mscrollable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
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

    public void init(Context context) {
        // Gravity is set before the early returns, so it is reset to CENTER even when init bails
        // out; a constructor that takes a gravity must assign it after calling init.
        gravity = Gravity.CENTER;
        this.context = context;

        // Returning here, or for a finishing Activity below, skips the findViewById calls and
        // leaves all layout fields null.
        if (context == null) {
            return;
        }

        // Any Throwable from setting the content is swallowed, and the lookups below still run.
        try {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (act.isFinishing()) {
                    return;
                }
            }

            setCanceledOnTouchOutside(true);// 点击dialog外部区域dismiss dialog
            setContentView(R.layout.zy_dialog_base);
        } catch (Throwable e) {
        }

        titleLayout = (LinearLayout) findViewById(R.id.zy_dialog_bar_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.zy_dialog_buttom_layout);
        centerLayout = (LinearLayout) findViewById(R.id.zy_dialog_center_layout);
        rootLayout = (LinearLayout) findViewById(R.id.zy_dialog_root_layout);
        // This listener is the cancel route only until the first show, which replaces it with a
        // LifecycleListener.
        setOnCancelListener(new CancelListener(this));
        // This runs while the constructor is still executing, so a subclass override runs before
        // that subclass's field initializers. Fields it assigns here must not have initializers,
        // or they are reset once the constructor returns.
        setupContent(context);
    }

    /**
     * Empty hook, so the base layout's center stays as inflated unless a subclass fills it.
     */
    public void setupContent(Context context) {
        // 子类重写添加自己的内容布局
    }

    /**
     * Unlike show, this ignores width, height and gravity, skips the finishing-Activity check and
     * the try/catch, and does not install a LifecycleListener. Cancels therefore keep going
     * through the CancelListener set in init.
     */
    public void showFullScreen() {

        if (!isShowing()) {

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.FILL_PARENT;
            getWindow().setAttributes(lp);

            // 设置动画
            if (windowAnimation != 0) {
                getWindow().setWindowAnimations(windowAnimation);
            }
        }

        super.show();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_UP is checked, and only when a manager is set. The touch point is compared
        // with rootLayout's left, right, top and bottom edges: with a horizontal span of 100 to
        // 500, an up event at x=50 counts as outside, calls manager.dismiss and returns false
        // without passing the event to Dialog.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                if (manager != null && rootLayout != null) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    int dx1 = rootLayout.getLeft();
                    int dx2 = rootLayout.getRight();
                    int dy1 = rootLayout.getTop();
                    int dy2 = rootLayout.getBottom();
                    if ((touchX < dx1 || touchX > dx2) || (touchY < dy1 || touchY > dy2)) {
                        manager.dismiss();
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setTitleBackgroundColor(int resId) {

        if (titleLayout == null) {
            return;
        }

        // Colors the view that contains titleLayout, not titleLayout itself. resId goes straight
        // to setBackgroundColor, so it must be a color value rather than a resource id.
        View outLayout = (View) titleLayout.getParent();
        outLayout.setBackgroundColor(resId);
    }

    /**
     * 修改dialog中间布局
     *
     * @param layoutId
     */
    public void replaceCenterLayout(int layoutId) {
        if (centerLayout == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mscrollable = inflater.inflate(layoutId, null);

        // Clearing centerLayout's parent removes centerLayout itself from the window. The field
        // still points at the detached view, so later setCenterContent, setMessage or
        // getMessageView calls change nothing on screen.
        ViewGroup container = (ViewGroup) centerLayout.getParent();
        container.removeAllViews();
        container.addView(mscrollable);
    }

    public void wrapCenterContent(View view) {
        if (centerLayout == null) {
            return;
        }
        // Same container swap as replaceCenterLayout, giving the view full width and wrap-content
        // height.
        ViewGroup container = (ViewGroup) centerLayout.getParent();
        container.removeAllViews();
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void setTitle(int resId) {
        if (titleLayout == null) {
            return;
        }

        // Assumes the title bar's first child is a TextView; the bar is made visible whenever a
        // title is set.
        titleLayout.setVisibility(View.VISIBLE);
        ((TextView) titleLayout.getChildAt(0)).setText(resId);

    }

    @Override
    public void show() {

        // A finishing Activity can no longer host a window, so show is skipped entirely.
        if (context != null && context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }

        // Window attributes are rewritten only while the dialog is hidden, so calling show on a
        // visible dialog keeps its current size and position.
        if (!isShowing()) {

            WindowManager.LayoutParams lp = getWindow().getAttributes();

            if (width != 0) {
                lp.width = width;
            } else {
                // Default width: a centered dialog wraps its content, and any other gravity fills
                // the width. For example, Gravity.BOTTOM with width 0 gives a full-width panel at
                // the bottom.
                lp.width = gravity == Gravity.CENTER ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (height != 0) {
                lp.height = height;
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            lp.gravity = gravity;
            getWindow().setAttributes(lp);

            try {
                // 设置动画
                if (windowAnimation != 0) {
                    getWindow().setWindowAnimations(windowAnimation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        try {
            // A fresh listener on every show replaces the CancelListener from init and also
            // handles dismiss. It captures the context at this point, so clearing the field later
            // with release does not reach it.
            LifecycleListener listener = new LifecycleListener(context, this);
            setOnCancelListener(listener);
            setOnDismissListener(listener);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleColor(int color) {
        if (titleLayout == null) {
            return;
        }
        titleLayout.setVisibility(View.VISIBLE);
        ((TextView) titleLayout.getChildAt(0)).setTextColor(color);
    }

    public void setGravity(int paramGravity) {
        // Takes effect on the next show made while the dialog is hidden; init resets it, so it
        // must be called after construction.
        gravity = paramGravity;
    }

    public Object getData() {
        return data;
    }

    /**
     * 获取Dialog Message TextView
     *
     * @return
     */
    @Nullable
    public TextView getMessageView() {
        if (centerLayout == null) {
            return null;
        }
        // Also null when the content placed in centerLayout has no view with this id.
        return centerLayout.findViewById(R.id.alert_simple_confirm_tip);
    }

    /**
     * 修改dialog中间布局
     *
     * @param view
     */
    public void replaceCenterContent(View view, LinearLayout.LayoutParams layoutParams) {
        if (centerLayout == null) {
            return;
        }
        ViewGroup container = (ViewGroup) centerLayout.getParent();
        container.removeAllViews();
        container.addView(view, layoutParams);
    }

    public CardDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public void setTitle(String title) {
        if (titleLayout == null) {
            return;
        }
        titleLayout.setVisibility(View.VISIBLE);
        ((TextView) titleLayout.getChildAt(0)).setText(title);

    }

    public View getCenterLayout() {
        return centerLayout;
    }

    public void replaceCenterView(View view) {
        // Delegates to replaceCenterHolder, so the view takes the center container's slot with
        // full width and wrap-content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        replaceCenterHolder(view, layoutParams);
    }

    public void setCenterContent(View view) {
        // 设置中间布局容器,此方法将覆盖之前的全部布局
        if (centerLayout == null) {
            return;
        }
        centerLayout.removeAllViews();
        // Added with centerLayout's default params; the two-argument overload passes explicit
        // ones.
        centerLayout.addView(view);
    }

    /**
     * The gravity set here stays because it is written after init, which resets gravity to CENTER.
     */
    public CardDialog(Context context, int theme, int windowAnimation, int gravity) {
        super(context, theme);
        this.windowAnimation = windowAnimation;
        init(context);
        this.gravity = gravity;
    }

    public CardDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int gravity) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void replaceCenterHolder(View view, ViewGroup.LayoutParams params) {
        // 替换中间布局容器的整个view，布局及布局参数都替换为传入的view
        if (centerLayout == null) {
            return;
        }
        ViewGroup centerParent = (ViewGroup) centerLayout.getParent();
        ViewGroup eventParent = (ViewGroup) centerParent.getParent();
        // This takes centerLayout out of its parent, so afterwards the setters that write into
        // centerLayout no longer affect the screen.
        centerParent.removeAllViews();
        // 此布局中间替换区域索引为1（自定义顺序）
        eventParent.removeView(centerParent);
        eventParent.addView(view, 1, params);
    }

    public void setMessage(int resId) {
        if (centerLayout == null) {
            return;
        }
        TextView alert_simple_confirm_tip = centerLayout.findViewById(R.id.alert_simple_confirm_tip);
        // If the center content lacks the alert_simple_confirm_tip view, this silently does
        // nothing.
        if (alert_simple_confirm_tip == null) {
            return;
        }

        alert_simple_confirm_tip.setText(resId);
    }

    public void setBottomVisibility(int visibility) {
        if (bottomLayout == null) {
            return;
        }
        bottomLayout.setVisibility(visibility);
    }

    @Nullable
    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * The line under the title bar; null when the base layout was not set.
     */
    @Nullable
    public View getDividerView() {
        return findViewById(R.id.zy_dialog_bar_divider);
    }

    public void setCenterContent(View view, LinearLayout.LayoutParams layoutParams) {
        if (centerLayout == null) {
            return;
        }
        centerLayout.removeAllViews();
        centerLayout.addView(view, layoutParams);
    }

    public void setWindowAnimation(int windowAnimation) {
        this.windowAnimation = windowAnimation;
    }

    public void setNonCancelable() {
        // setCancelable(false) stops the back key and outside taps from cancelling, so neither
        // fires cancelCallback. The manager path in onTouchEvent does not check this flag.
        setCancelable(false);
    }

    public void setMessage(String content) {
        if (centerLayout == null) {
            return;
        }
        TextView alert_simple_confirm_tip = centerLayout.findViewById(R.id.alert_simple_confirm_tip);
        if (alert_simple_confirm_tip == null) {
            return;
        }

        alert_simple_confirm_tip.setText(content);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    public void setManager(Manager manager) {
        this.manager = manager;
    }

    /**
     * Drops references only and does not dismiss. Installed listeners read cancelCallback and data
     * at cancel time, so after release a cancel calls nothing.
     */
    public void release() {
        this.context = null;
        this.cancelCallback = null;
        this.manager = null;
        this.data = null;
    }

    /**
     * Lets an owner handle outside-tap dismissal; onTouchEvent calls it instead of letting the
     * event reach Dialog.
     */
    public interface Manager {
        void dismiss();
    }

    /**
     * Cancel route installed by init. It reads cancelCallback and data when the cancel happens,
     * not when it is installed, so setters called later still take effect.
     */
    public static class CancelListener implements DialogInterface.OnCancelListener {

        public WeakReference<CardDialog> dialogRef;

        public CancelListener(CardDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Null once the dialog has been garbage collected, in which case the cancel is
            // ignored.
            CardDialog cardDialog = this.dialogRef.get();
            if (cardDialog != null) {
                if (cardDialog.cancelCallback != null) {
                    cardDialog.cancelCallback.onCancel(cardDialog.data);
                }
            }
        }
    }

    /**
     * Installed by every show for both cancel and dismiss; it reports cancels to cancelCallback
     * just as CancelListener does.
     */
    public static class LifecycleListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

        public WeakReference<CardDialog> dialogRef;
        public WeakReference<Context> contextRef;

        public LifecycleListener(Context context, CardDialog dialog) {
            this.contextRef = new WeakReference<>(context);
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Runs on cancel and again on the dismiss that Android issues after a cancel.
            closeNavigationBar();
            CardDialog cardDialog = this.dialogRef.get();
            if (cardDialog != null) {
                if (cardDialog.cancelCallback != null) {
                    cardDialog.cancelCallback.onCancel(cardDialog.data);
                }
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            closeNavigationBar();
        }

        private void closeNavigationBar() {
            // Acts only when the captured context is still reachable and is an
            // Activity_BookBrowser_TXT; other contexts are ignored.
            Context context = this.contextRef.get();
            if (context instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) context).closeNavigationBarIfNeeded();
            }
        }
    }
}
