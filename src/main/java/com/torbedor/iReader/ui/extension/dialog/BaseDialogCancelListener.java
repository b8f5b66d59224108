/*
 * On cancel, hands the owning dialog's stored result to its result callback, if one is set;
 * ZyBaseDialog.initDialog installs it as the cancel listener.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.DialogInterface;

class BaseDialogCancelListener implements DialogInterface.OnCancelListener {
	
    final ZyBaseDialog owner;
	
	BaseDialogCancelListener(ZyBaseDialog panel) {
		owner = panel;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (owner.resultCallback != null)
			owner.resultCallback.onResult(owner.result);
	}
}
