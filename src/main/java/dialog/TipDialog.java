package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import re.GroupButtonDialog;

/**
 * A tip with one button: a title, a plain or styled text, and a button that closes the dialog and
 * then runs the click listener. It is the OK dialog of SimpleMsgDialogUtil (GroupButtonDialog with
 * the alert_txt_base content) set up step by step.
 */
public class TipDialog {

    public final GroupButtonDialog dialog;
    public final TextView contentView;
    public CharSequence buttonText;
    public int buttonColor;
    public View.OnClickListener listener;

    public TipDialog(Context context) {
        dialog = new GroupButtonDialog(context);
        // Inflated with a null parent, as the other alert_txt_base dialogs are.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null);
        dialog.setCenterContent(view);
        contentView = view.findViewById(R.id.delete_source_show);
        buttonText = context.getString(android.R.string.ok);
        buttonColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
    }

    public TipDialog title(String title) {
        dialog.setTitle(title);
        return this;
    }

    public TipDialog content(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public TipDialog buttonText(CharSequence text) {
        buttonText = text;
        return this;
    }

    public TipDialog buttonColor(int color) {
        buttonColor = color;
        return this;
    }

    /**
     * Whether the back key and a touch outside close the dialog.
     */
    public TipDialog cancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public TipDialog onButtonClick(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.setButtons(new CharSequence[]{buttonText}, new Boolean[]{true}, buttonColor, buttonColor, buttonColor);
        // The dialog is closed first, so the listener sees it already gone.
        dialog.setCompoundListener((v, text, position, value) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }
}
