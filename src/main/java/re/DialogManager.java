/*
 * Shows one AlertContentDialog at a time and turns its events into calls on a single
 * ListenerDialogEvent. Every show overload goes through showDialog, which dismisses a dialog still
 * on screen, builds a new one carrying the manager's data, wires item, key and cancel handling and
 * shows it; the overload then sets the title if one was given. Item picks arrive as event 1 and
 * cancels as event 2. setData must come before show for the data to reach the dialog, and release
 * dismisses the dialog and clears the state.
 */
package re;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import util.StringUtil;

/**
 * 对话框管理
 */
public final class DialogManager {
    public static final int TYPE_DEFAULT = 4097;
    public AlertContentDialog dialog;//对话框
    public ListenerDialogEvent listener;
    public DialogInterface.OnKeyListener keyListener;
    public int type;
    /**
     * Copied into each new dialog by showDialog and also passed as the third argument of event 1.
     */
    public Object data;

    public void noop(int value) {
    }

    //设置监听器
    public void setListener(ListenerDialogEvent l) {
        listener = l;
    }

    /**
     * 查看对话框是否在显示中..
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
    }

    // 随手自动消失
    public void setCancelable(boolean flag) {
        if (dialog != null)
            dialog.setCancelable(flag);
    }

    private void showDialog(final Context context, String msg, int btnItem, boolean isCancelableFlag) {

        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing())
                return;
        }

        // Only a dialog still showing is dismissed; a hidden one is simply replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new AlertContentDialog(context);
        dialog.setMessage(msg);
        dialog.setData(data);
        dialog.setCancelable(isCancelableFlag);

        Boolean[] st = {false, true};
        // dialog Item监听
        dialog.setOnCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence compoundGroup, int checkedId, Object data) {
                if (listener != null) {
                    listener.onEvent(1, data, DialogManager.this.data, checkedId);
                }
                // This reads the manager's dialog field when the item fires, so it dismisses the
                // most recently built dialog.
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyListener != null) {
                    // The key is consumed only when keyListener returns true; with no listener
                    // set, normal handling such as back-to-cancel continues.
                    return keyListener.onKey(dialog, keyCode, event);
                }
                return false;
            }
        });

        dialog.setCancelCallback(new CancelCallback() {
            @Override
            public void onCancel(Object eventData) {
                LOG.I("LOG","setDialogCancelListener");
                try {
                    // Dialog取消事件  主要是返回键关闭弹框或者点击外部区域
                    if (listener != null) {
                        // Event 2 carries false as its second argument and -1 as the checked id,
                        // since no item was picked.
                        listener.onEvent(2,false, eventData, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);

        int nodarkBtnColor = APP.getResources().getColor(R.color.color_font_default_hint);
        int darkBtnColor = APP.getResources().getColor(R.color.color_font_default_hint);
        dialog.setButtons(btnItem, st, titleColor, nodarkBtnColor, darkBtnColor);
        dialog.show();

        type = -1;
    }

    public void show(Context context, String message, String title, int btnItem) {
        // -1 selects the default button array.
        if (btnItem == -1)
            btnItem = R.array.alert_btn_d;
        showDialog(context, message, btnItem, true);
        if (dialog != null) {
            if (!StringUtil.isEmptyString(title)) {
                dialog.setTitle(title);
            }
        }
    }

    public void show(Context context, String message, String title) {
        showDialog(context, message, R.array.alert_btn_d, true);
        if (dialog != null) {
            if (!StringUtil.isEmptyString(title)) {
                dialog.setTitle(title);
            }
        }
    }

    public void show(Context context, String message, String title, int btnItem, int type) {
        this.type = type;
        show(context, message, title, btnItem);
    }

    public void show(Context context, String message) {
        // The empty title leaves the title unset.
        show(context, message, "");
    }

    /**
     * The only overload that lets the caller choose cancelability; the others pass true.
     */
    public void show(Context context, String message, String title, int btnItem, int type, boolean isCancelable) {
        this.type = type;
        if (btnItem == -1)
            btnItem = R.array.alert_btn_d;
        showDialog(context, message, btnItem, isCancelable);

        if (!StringUtil.isEmptyString(title) && dialog != null) {
            dialog.setTitle(title);
        }
    }

    /**
     * Does not clear listener or keyListener, so they carry over to the next show.
     */
    public synchronized void release() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        data = null;
        dialog = null;
        type = 0;
    }

    public synchronized void setData(Object object) {
        data = object;
    }

    public void setType(int _type) {
        type = _type;
    }
}
