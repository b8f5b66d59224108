/*
 * A dialog that shows download progress as a bar and a percentage label, with the bottom section
 * hidden. setupContent inflates the download_progress layout and keeps its bar and label, which
 * setProgress and setProgressText then update; each does nothing if its view was not found.
 */
package re;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.read.R;

public class ProgressDialog extends BaseContentDialog {
    public ProgressBar progressBar;
    public TextView progressText;

    public ProgressDialog(Context context, int theme, int dialogAnimationFlag) {
        super(context, theme, dialogAnimationFlag);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener, theme);
    }

    public ProgressDialog(Context context, int theme, int dialogAnimationFlag, int gravity) {
        super(context, theme, dialogAnimationFlag, gravity);
    }

    public ProgressDialog(Context context) {
        // Uses the DialogYesDimEnabled style by default.
        super(context, R.style.DialogYesDimEnabled);
    }

    @Override
    public void setupContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.download_progress, null);
        setBottomVisibility(View.GONE);

        progressBar = contentView.findViewById(R.id.pb_app_download);
        progressText = contentView.findViewById(R.id.progress_value_id);

        // 设置中间布局容器
        setCenterContent(contentView);
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setProgressText(int progress) {
        if (progressText != null) {
            // Appends a percent sign, so 42 shows as "42%"; the bar is updated separately by
            // setProgress.
            progressText.setText(progress + "%");
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * flag and args are ignored, so this behaves like show().
     */
    public void show(int flag, Object[] args) {
        super.show();
    }

}
