package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import listener.FolderNameCallback;

/**
 * Bookshelf dialogs: the folder name input and the delete confirmation with its "delete source
 * file" checkbox. The button texts come from an array resource, cancel first and confirm second.
 */
public class ShelfDialogHelper {

    private static ShelfDialogHelper instance;

    public static ShelfDialogHelper getInstance() {
        if (instance == null) {
            synchronized (ShelfDialogHelper.class) {
                if (instance == null) {
                    instance = new ShelfDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reports 1 with the entered name on confirm and 2 with null on cancel. A blank name shows a
     * toast and keeps the dialog open.
     */
    public void showInputDialog(Activity activity, int buttonsRes, String title, final FolderNameCallback callback) {
        final ButtonDialog dialog = new ButtonDialog(activity);
        final EditText nameView = (EditText) LayoutInflater.from(activity).inflate(R.layout.new_classify, null);
        dialog.setTitleText(title);
        dialog.setCenterView(nameView);
        dialog.setButtonTexts(buttonsRes, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence checkedText, int checkedId, Object msg) {
                UiUtil.hideVirtualKeyboard(dialog.getContext(), nameView);
                if (Boolean.TRUE.equals(msg)) {
                    String name = nameView.getText().toString();
                    if (TextUtils.isEmpty(name.trim())) {
                        APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(1, name);
                    }
                } else if (callback != null) {
                    callback.onResult(2, null);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showDeleteDialog(Context context, int buttonsRes, String title, String msg, ListenerDialogEvent event) {
        showDeleteDialog(context, buttonsRes, title, msg, event, false);
    }

    /**
     * Reports 1 with the button value, the checkbox state and the button id; 2 with the dialog's
     * result when it closes otherwise. The checkbox row is shown only when showCheckBox is set.
     */
    public void showDeleteDialog(Context context, int buttonsRes, String title, String msg, ListenerDialogEvent event, boolean showCheckBox) {
        ButtonDialog dialog = new ButtonDialog(context);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_delete_base, null);
        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.delete_source_checkbox);
        TextView checkTips = (TextView) contentView.findViewById(R.id.delete_source_show);
        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            checkTips.setVisibility(View.VISIBLE);
            checkTips.setOnClickListener(new CheckBoxToggleListener(this, checkBox));
        } else {
            checkBox.setVisibility(View.GONE);
            checkTips.setVisibility(View.GONE);
        }
        dialog.setTitleText(title);
        if (!TextUtils.isEmpty(msg)) {
            dialog.setTipText(msg);
        }
        dialog.setCenterView(contentView);
        dialog.setButtonTexts(buttonsRes, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundChangeListener(new DialogCompoundChangeListener(this, event, checkBox, dialog));
        dialog.setResultCallback(new DialogResultListener(this, event));
        dialog.show();
    }
}
