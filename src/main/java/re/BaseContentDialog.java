/*
 * Shows a centered dialog with a single message line, inflated from base_text_progress inside
 * CardDialog's frame. The text can be set before or after the view exists. setMessage and
 * setMessageRes store it in message and push it to messageView only once setupContent has found
 * that view. onCreate applies a stored non-empty message. The title area is hidden and padding is
 * zeroed, so only the content shows.
 */
package re;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 显示文字提示的进度对话框
 */
public class BaseContentDialog extends CardDialog {
    /**
     * Pending text, kept so that calls made before setupContent are not lost.
     */
    public String message;
    public TextView messageView;

    /**
     * Only this constructor applies the DialogFullScreen style and center gravity directly;
     * setupContent centers the dialog for every constructor.
     */
    public BaseContentDialog(Context context) {
        super(context, R.style.DialogFullScreen);
        setGravity(Gravity.CENTER);
    }

    public BaseContentDialog(Context context, int theme,
                                int style) {
        super(context, theme, style);

    }

    public BaseContentDialog(Context context, int theme,
                                int style, int effectStyle) {
        super(context, theme, style, effectStyle);

    }

    public BaseContentDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener, int backgroundStyle) {
        super(context, cancelable, cancelListener, backgroundStyle);
    }

    public BaseContentDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setupContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root element's own layout params are ignored and
        // sizing comes from the container set by setCenterContent.
        ViewGroup contentView = (ViewGroup) inflater.inflate(
                R.layout.base_text_progress, null);

        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
        // Makes the title background transparent even though the title layout is hidden.
        setTitleBackgroundColor(context.getResources().getColor(R.color.transparent));

        messageView = (TextView) contentView.findViewById(R.id.alert_text_show_id);

        // Gravity is applied again here so that dialogs from the constructors without setGravity
        // are also centered.
        setGravity(Gravity.CENTER);

        setCenterContent(contentView);

        // 修正padding
        if (centerLayout != null) {
            centerLayout.setPadding(0, 0, 0, 0);
        }
        if (rootLayout != null) {
            rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    public void setMessageRes(int messagedId) {
        // The text is always stored; it is shown immediately only if the message view already
        // exists.
        message = APP.getString(messagedId);
        // 如果已显示，直接修改字符串
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessageVisible(boolean isVisible) {
        // Does nothing before setupContent has created messageView.
        if (messageView != null) {
            messageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setMessage可以在onCreate之前调用， 需要保存中间值
        if (message != null && !message.equals("")) {
            messageView.setText(message);
        }
        // Only taps outside are blocked here; back-key cancellation follows the cancelable
        // setting.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
