package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbedor.read.R;

import re.CardDialog;

/**
 * A card dialog with a title and a longer text (a book summary, a copyright note). The text is the
 * alert_txt_base content, as in TipDialog; a height limit makes a long text scroll.
 */
public class MessageDialog extends CardDialog {

    private TextView contentView;

    /**
     * Default theme is DialogYesDimEnabled, as GroupButtonDialog's.
     */
    public MessageDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        // Inflated with a null parent, as the other alert_txt_base dialogs are.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null);
        setCenterContent(view);
        contentView = view.findViewById(R.id.delete_source_show);
    }

    /**
     * The text view of the message, so callers can set its gravity and scrolling.
     */
    @Override
    @NonNull
    public TextView getMessageView() {
        return contentView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Caps the message height in pixels; a longer text scrolls inside it.
     */
    public void setMaxHeight(int maxHeight) {
        contentView.setMaxHeight(maxHeight);
    }

    /**
     * Whether the back key and a touch outside close the dialog.
     */
    public void setCloseEnabled(boolean enabled) {
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }
}
