/*
 * Base for popup windows that close on hardware keys, apply the night theme and will not show over
 * a finishing activity. Every constructor calls initListeners, which makes the popup focusable and
 * outside-touchable, attaches key and touch listeners to the content view, and calls update so the
 * content view can take focus. Subclasses supply initContent, bindContent and handleTouch. The
 * show methods first check the anchor view or the app's current activity; showAsDropDown and
 * showAtLocation then post the showing through the anchor.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    public abstract void initContent();
    public abstract void bindContent(View parent);

    public BasePopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initListeners(contentView);
    }

    private void initListeners(View contentView) {
        setFocusable(true);
        setOutsideTouchable(true);
        contentView.setOnKeyListener(keyListener);
        contentView.setOnTouchListener(touchListener);
        // This calls the update override below, which gives the content view focus only while the
        // current activity is alive; the content view's key listener needs that focus to receive
        // key events.
        update();
    }

    public abstract void handleTouch(View v, MotionEvent event);

    /**
     * A null anchor, or one whose context is a finishing Activity, blocks showing; anchors whose
     * context is not an Activity pass.
     */
    private boolean canShow(View v) {
        if (v != null) {
            if (v.getContext() instanceof Activity && ((Activity) v.getContext()).isFinishing()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(final View parent, final int xoff, final int yoff, final int gravity) {
        if (!canShow(parent)) {
            return;
        }
        // Showing is deferred through the anchor's message queue. The gravity overload exists only
        // from KitKat on, so older versions show without gravity.
        parent.post(() -> {
            setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                BasePopupWindow.super.showAsDropDown(parent, xoff, yoff, gravity);
            } else {
                BasePopupWindow.super.showAsDropDown(parent, xoff, yoff);
            }
            // Here the night theme is applied after the window is shown; showAtLocation applies it
            // before.
            NightThemeManager.applyNightTheme(getContentView());
        });
    }

    @Override
    public void showAtLocation(final View parent, int gravity, int x, int y) {
        if (!canShow(parent)) {
            return;
        }
        setFocusable(true);
        parent.post(() -> {
            NightThemeManager.applyNightTheme(getContentView());
            super.showAtLocation(parent, gravity, x, y);
        });
    }

    @Override
    public void update() {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            getContentView().setFocusable(true);
        }
    }

    /**
     * Unlike the posted show methods, this shows at once and checks the app's current activity
     * instead of the anchor.
     */
    public void showAtBottom(View parent) {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            setFocusable(true);
            super.showAtLocation(parent, (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);
        }
    }

    public static View inflateView(Context context, int layoutResID) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        initListeners(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initListeners(contentView);
    }

    public void showAtGravity(final View parent, int gravity) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        setFocusable(true);
        super.showAtLocation(parent, (Gravity.NO_GRAVITY), 0, gravity);
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    @Override
    public void onClick(View v) {

    }

    public int getContentHeight() {
        return getContentView().getHeight();
    }

    /**
     * Menu and search close the popup on key down, and back closes it on key up, so one back press
     * dismisses it only once.
     */
    public void onKeyEvent(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_SEARCH:
                    dismiss();
                    break;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            onKeyEvent(keyCode, event);
            // Returning true consumes every key, including keys that onKeyEvent ignores.
            return true;
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handleTouch(v, event);;
            // Returning true consumes every touch after handleTouch, so the content view's own
            // onTouchEvent handling is skipped.
            return true;
        }
    };
}
