/*
 * Shows download progress. The base constructor calls initContentView, which inflates the
 * download_progress layout into the center area, hides the bottom button row, and keeps references
 * to its progress bar and percentage label. Callers then push updates through setProgress and
 * setProgressText.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.read.R;

public class DownloadProgressDialog extends TextProgressDialog {
    private ProgressBar progressBar;
	private TextView progressText;

    public DownloadProgressDialog(Context context) {
		super(context, R.style.DialogYesDimEnabled);
	}
    public DownloadProgressDialog(Context context, int theme,
			int windowAnimation) {
		super(context, theme, windowAnimation);
	}

	public DownloadProgressDialog(Context context, int theme,
			int windowAnimation, int gravity) {
		super(context, theme, windowAnimation, gravity);
	}

	public DownloadProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public DownloadProgressDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener, int theme) {
		super(context, cancelable, cancelListener, theme);
	}

	@Override
	protected void initContentView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup downloadProgress = (ViewGroup) inflater.inflate(
				R.layout.download_progress, null);

		this.setButtonLayoutVisibility(View.GONE);
		// These fields are assigned while the base constructor is still running. They have no
		// initializers, so the values survive once this class's own field setup runs.
		progressBar = (ProgressBar) (downloadProgress.findViewById(R.id.pb_app_download));
		progressText = (TextView) (downloadProgress.findViewById(R.id.progress_value_id));

		setCenterView(downloadProgress);
	}

	@Override
	public void show() {
		Integer[] args = { 1 };
		super.show();
	}

	public void showProgressDialog(int messageId, Object[] args) {
		super.show();
	}

	public void setProgress(int progressValue) {
		// Both fields stay null when initDialog stopped early and this method never ran, so
		// updates are skipped in that case.
		if(progressBar != null)
		    progressBar.setProgress(progressValue);
	}

    public void setProgressText(int progressValue) {
        if(progressText != null)
            progressText.setText(String.valueOf(progressValue)+"%");
    }
}
