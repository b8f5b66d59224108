/*
 * Hides the owning font activity's wifiAutoDownloadStub view on click, reaching it through the
 * stored activity reference.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

class AllFontCloseListener implements View.OnClickListener {

	final ActivityAllFont outer;
	
	AllFontCloseListener(ActivityAllFont outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(View view) {
		outer.wifiAutoDownloadStub.setVisibility(View.GONE);
	}

}
