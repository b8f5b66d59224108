/*
 * PopupWindow subclass that gives every popup one default setup: full screen, not focusable, with
 * a translucent black backdrop. It shows only while the current activity exists and is not
 * finishing. showAtLocation also applies the night theme to the content after showing.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

/**
 * 为了统一 ReaderPopup 处理，请用 新类 ReaderPopup 替代 PopupWindow
 */
public class ReaderPopup extends PopupWindow {

    // 显示时是否播放动画
    public boolean animationEnabled;

    /**
     * Every constructor ends in initView, so any width, height and focusable passed in are
     * replaced by MATCH_PARENT sizes and false; this one passes a null content view.
     */
    public ReaderPopup(int width, int height) {
        super(null, width, height);
        initView(getContentView());
    }

    public ReaderPopup(View contentView) {
        super(contentView);
        initView(contentView);
    }

    public ReaderPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        initView(contentView);
    }

    public ReaderPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initView(contentView);
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public static View inflate(Context context, int resource) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(resource, null);
    }

    public void initView(View view) {
        setContentView(view);
        // setAttachedInDecor exists only from API 22, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAttachedInDecor(false);
        }

        // These defaults run after the superclass constructor, so subclasses that want focus or
        // outside touches must set them again after construction.
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }


    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // 当前 Activity 已结束时不显示
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            super.showAtLocation(parent, gravity, x, y);
            // Applied after showing, and only when the popup was actually shown.
            NightThemeManager.applyNightTheme(getContentView());
        }
    }
}
