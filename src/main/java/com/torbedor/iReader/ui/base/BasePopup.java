package com.torbedor.iReader.ui.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;

/**
 * Base of the app's small popups: a subclass binds its views in onViewAttached, gets every touch
 * on its content in onViewTouch, and fills itself again in refresh. Menu and search close it on
 * key down, back on key up.
 */
public abstract class BasePopup extends BasePopupWindow implements View.OnClickListener {

    public BasePopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initListeners(contentView);
    }

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
        initListeners(contentView);
    }

    public BasePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initListeners(contentView);
    }

    public static View inflateView(Context context, int layoutResID) {
        return LayoutInflater.from(context).inflate(layoutResID, null);
    }

    public abstract void onViewAttached(View v);

    public abstract void onViewTouch(View v, MotionEvent event);

    public abstract void refresh();

    @Override
    public void onClick(View v) {
    }

    private void initListeners(View contentView) {
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                onKeyEvent(keyCode, event);
                return true;
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onViewTouch(v, event);
                return true;
            }
        });
    }

    private void onKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                dismiss();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
    }
}
