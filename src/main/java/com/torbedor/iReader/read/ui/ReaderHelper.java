package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * The text size the reader's panels (fee views) use in the vertical layout: taken once from the
 * reading settings by updateFontSize(), 0 until then.
 */
public class ReaderHelper {

	public int fontSize;

	/** Takes the current text size of the reading settings, in pixels. */
	public void updateFontSize() {
		fontSize = ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getFontSize();
	}
}
