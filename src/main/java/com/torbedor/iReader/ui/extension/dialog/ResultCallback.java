package com.torbedor.iReader.ui.extension.dialog;

/**
 * Dialog Result Callback
 */
public interface ResultCallback {
	/**
	 * result may be null when no result was set before the dialog was cancelled.
	 */
	void onResult(Object result);
}
