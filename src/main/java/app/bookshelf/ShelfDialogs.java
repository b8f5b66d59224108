/*
 * Builds and shows shelf dialogs on GroupButtonDialog. One is a name-entry dialog that reports
 * through FolderNameCallback; the other is a confirm dialog with an optional checkbox that reports
 * through ListenerDialogEvent. Both inflate a layout into the dialog's centre, set the title from
 * a message string and attach a compound listener for button presses, then style the buttons
 * before show(). Callbacks get code 1 for a button press with a result and code 2 for the other
 * outcome. The three showDialog overloads all lead into the seven-argument one.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import listener.FolderNameCallback;

import re.GroupButtonDialog;
import re.CancelCallback;

public class ShelfDialogs {

    public static ShelfDialogs instance = null;

    /**
     * Creates an instance when the field is null and otherwise returns the one already stored.
     */
    public static ShelfDialogs getInstance() {
        if (instance == null) {
            synchronized (ShelfDialogs.class) {
                instance = new ShelfDialogs();
            }
        }
        return instance;
    }

    /**
     * The root of the new_classify layout is cast to AppCompatEditText, so it must be that view.
     * The callback gets 1 with the typed name when the listener's result is true, and 2 with null
     * otherwise.
     */
    public void showEditDialog(final Activity activity, int titleId, String msg, final FolderNameCallback callBack) {
        final GroupButtonDialog dialog = new GroupButtonDialog(activity);
        final AppCompatEditText nameTxtV = (AppCompatEditText) ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_classify, null);
        nameTxtV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not cut the text, so every edit that leaves 10 or more
                // characters, such as typing an 11th, shows the toast again.
                if (s.length() >= 10) {
                    APP.showToast(R.string.search_input_limit);
                }
            }
        });
        dialog.setCenterContent(nameTxtV);
        dialog.setTitle(msg);
        dialog.setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int position, Object result) {
                // Runs before either branch, so the keyboard closes even when the dialog stays
                // open.
                UiUtil.hideVirtualKeyboard(dialog.getContext(), nameTxtV);
                if ((Boolean) result) {
                    String folderName = nameTxtV.getText().toString();
                    // A name made only of spaces, such as "   ", is rejected. An accepted name is
                    // passed on untrimmed, so " a " reaches the callback with its spaces.
                    if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(folderName.trim())) {
                        APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
                        // keep the dialog open so the name can be entered
                        return;
                    } else {
                        if (callBack != null) {
                            callBack.onResult(1, folderName);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.onResult(2, null);
                    }
                }
                // Reached after both callback paths; the empty-name return skips it.
                dialog.dismiss();
            }
        });

        dialog.setButtonsFromArray(titleId, new Boolean[]{false, true}, APP.getResources()
                        .getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.show();
    }

    /**
     * Shows the checkbox, starting unchecked.
     */
    public void showDialog(Context context, int title, String msg, String showText, final ListenerDialogEvent event) {
        showDialog(context, title, msg, showText, event, false);
    }

    /**
     * Shows the checkbox with the given starting state.
     */
    public void showDialog(Context context, int title, String msg, String showText, final ListenerDialogEvent event, boolean isChecked) {
        showDialog(context, title, msg, showText, event, true, isChecked);
    }

    /**
     * A null context falls back to the app context, for the dialog and its inflated layout.
     */
    public void showDialog(Context context, int title, String msg, String showText, final ListenerDialogEvent event, boolean showCheckBox, boolean isChecked) {
        if (context == null) context = APP.getAppContext();
        final GroupButtonDialog dialog = new GroupButtonDialog(context);

        // The checkbox and tip views are looked up by id in alert_delete_base, so that layout must
        // contain both.
        ViewGroup parentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.alert_delete_base, null);
        final CheckBox checkBox = parentView.findViewById(R.id.delete_source_checkbox);
        final TextView checkTips = parentView.findViewById(R.id.delete_source_show);
        dialog.setCenterContent(parentView);
        dialog.setTitle(msg);

        // An empty or null showText leaves the tip text the layout defines.
        if (!TextUtils.isEmpty(showText)) {
            checkTips.setText(showText);
        }
        // Set even when the box is hidden, so with showCheckBox false the isChecked argument still
        // reaches the event handler unchanged.
        checkBox.setChecked(isChecked);
        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            // Tapping the tip text toggles the box, so the label acts like part of the checkbox.
            checkTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = checkBox.isChecked();
                    checkBox.setChecked(!isChecked);
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
        dialog.setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int position, Object result) {
                // Code 1 carries the dialog's result, the checkbox state and the pressed button's
                // position. The dialog closes whether or not an event handler was given.
                if (event != null) {
                    event.onEvent(1, result, checkBox.isChecked(), position);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelCallback(new CancelCallback() {
            @Override
            public void onCancel(Object data) {
                // Cancel reports code 2 with the cancel data as the third argument and position
                // -1. An exception thrown by the handler is caught and printed rather than passed
                // up.
                try {
                    if (event != null) {
                        event.onEvent(2, null, data, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setButtonsFromArray(title,
                new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.show();
    }

}
