/*
 * Builds and shows GroupButtonDialog prompts whose body is an inflated text layout, optionally
 * with an image, holding the given title and message. Each variant sets its buttons from a
 * string-array resource with colors read through APP.getResources(), shows the dialog, and wraps
 * the caller's listener so a tap first dismisses the dialog and then forwards the view, value,
 * position and check flag unchanged. The select variants return the shown dialog; only the
 * overload taking an array id can return null, for a null context or a failed inflation.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import re.GroupButtonDialog;

/**
 * Static helpers that build, show and wire up GroupButtonDialog prompts. Each button tap dismisses the
 * dialog before the caller's listener runs.
 */
public class SimpleMsgDialogUtil {

    /**
     * 确定对话框
     */
    public static void showMsgOkDialog(Context context, String title, String msg) {
        // Passes a null listener, so a tap only dismisses the dialog.
        showMsgOkDialog(context, title, msg, null);
    }

    /**
     * 确定对话框
     */
    public static void showMsgOkDialog(Context context, String title, String msg,
                                       Listener_CompoundChange l) {
        final GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                                                          .inflate(R.layout.alert_txt_base, null);
        dialog.setCenterContent(contentView);
        dialog.setTitle(title);
        TextView tv = (TextView) contentView.findViewById(R.id.delete_source_show);
        tv.setText(msg);
        dialog.setButtonsFromArray(R.array.ok, new Boolean[]{true},
                       APP.getResources().getColor(R.color.color_font_default_title_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // The lambda captures the final dialog so it can dismiss itself, and the dismissal comes
        // before the listener, so the listener runs with the dialog already closed.
        dialog.setCompoundListener((v, listValue, position, isCheck) -> {
            dialog.dismiss();
            if (l != null) {
                l.onCompoundChangeListener(v, listValue, position, isCheck);
            }
        });
        dialog.show();

    }

    public static GroupButtonDialog showMsgSelectDialog(Context context, String title, String msg,
                                              Listener_CompoundChange l) {
        // Uses R.array.alert_btn_d as the buttons, so the null returns of the array overload apply
        // here too.
        return showMsgSelectDialog(context, title, msg, R.array.alert_btn_d, l);
    }

    /**
     * Unlike the array overload, this one does not check the context or the inflation and never
     * returns null; resId is set as the image view's background, not its source.
     */
    public static GroupButtonDialog showMsgSelectDialogAddImage(Context context, String title, String msg,
                                                      int array, int resId,
                                                      Listener_CompoundChange l) {
        final GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                                                          .inflate(R.layout.alert_txt_and_image_base, null);
        dialog.setCenterContent(contentView);
        dialog.setTitle(title);
        TextView tv = (TextView) contentView.findViewById(R.id.delete_source_show);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.new_people_image);
        imageView.setBackgroundResource(resId);
        tv.setText(msg);
        dialog.setButtonsFromArray(array, new Boolean[]{false, true},
                       APP.getResources().getColor(R.color.color_font_default_title_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundListener((v, listValue, position, isCheck) -> {
            dialog.dismiss();
            if (l != null) {
                l.onCompoundChangeListener(v, listValue, position, isCheck);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择对话框
     */
    public static GroupButtonDialog showMsgSelectDialog(Context context, String title, String msg,
                                              int array, Listener_CompoundChange l) {
        // A null context returns null before any dialog is built, so callers must check the
        // result.
        if (context == null) return null;

        final GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup contentView;
        try {
            contentView = (ViewGroup) LayoutInflater.from(context)
                                                    .inflate(R.layout.alert_txt_base, null);
        } catch (Exception e) {
            return null;
        }
        if (contentView == null) return null;

        dialog.setCenterContent(contentView);
        dialog.setTitle(title);
        TextView tv = (TextView) contentView.findViewById(R.id.delete_source_show);
        tv.setText(msg);
        dialog.setButtonsFromArray(array, new Boolean[]{false, true},
                       APP.getResources().getColor(R.color.color_font_default_title_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                       APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundListener((v, listValue, position, isCheck) -> {
            dialog.dismiss();
            if (l != null) {
                l.onCompoundChangeListener(v, listValue, position, isCheck);
            }
        });
        dialog.show();
        // The dialog is already showing when returned; callers may keep it to dismiss it
        // themselves.
        return dialog;
    }
}
