/*
 * Dismisses the guide dialog it was created for, whichever view was clicked.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
	
    final GuideBookshelfDialog owner;
	
	GuideDismissClickListener(GuideBookshelfDialog panel) {
		owner = panel;
	}
	
	public void onClick(View view) {
		owner.dismiss();
	}
}
