/*
 * Dismiss listener that reports a guide closing to the ReadCenterGuide callback, passing a code
 * chosen from the type given at construction.
 */
package com.torbedor.iReader.guide;

import android.widget.PopupWindow;

class GuideDismissListener implements PopupWindow.OnDismissListener {
	final ReadCenterGuide readCenterGuide;
	private final int guideType;

	GuideDismissListener(ReadCenterGuide readCenterGuide, int guideType) {
		this.readCenterGuide = readCenterGuide;
		this.guideType = guideType;
	}

	public void onDismiss() {
		// Types 3, 4, 6, 7, 12, 16 and 20 pass through unchanged and any other maps to 0, so a
		// guide built with type 5 reports onDismissed(0). The callback is read at dismissal time
		// and skipped when null.
		switch (guideType) {
		case 3:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(3);
			}
			break;

		case 12:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(12);
			}
			break;

		case 16:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(16);
			}
			break;

		case 6:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(6);
			}
			break;

		case 7:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(7);
			}
			break;
		case 4:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(4);
			}
			break;
		case 20:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(20);
			}
			break;
		default:
			if (readCenterGuide.listener != null) {
				readCenterGuide.listener.onDismissed(0);
			}
			break;
		}
	}
}
