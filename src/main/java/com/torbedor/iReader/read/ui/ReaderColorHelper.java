package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.read.Core.RenderConfig;

import helper.ResourceHelper;
import util.StringUtils;

/**
 * The page colours the reader's panels (fee, batch buy, detail, box) are drawn in: the theme's
 * background colour, or with a background image the colour taken from that image.
 */
public class ReaderColorHelper {

	/** The colour of the current background image; 0 until it is computed. */
	private int mBgImageColor;
	private String mBgImagePath;

	/** The colour taken from the background image, 0 while it is not known yet. */
	public int bgImageColor() {
		return mBgImageColor;
	}

	/** Works out the background image's colour (its average, by scaling it to one pixel). */
	public void computeBgImageColor(RenderConfig config) {
		String path = config.getBgImagePath();
		if (StringUtils.isNullString(path)) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 8;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return;
		}
		Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
		mBgImageColor = pixel.getPixel(0, 0) | 0xFF000000;
		mBgImagePath = path;
	}

	/**
	 * The page's background colour: the theme's colour, or with a background image the image's
	 * colour once it is known (it is computed on the first call for a new image).
	 */
	public int getBgColor(RenderConfig config) {
		int value = config.bgColor;
		if (config.useBgImage) {
			if (mBgImageColor == 0 || !config.getBgImagePath().equals(mBgImagePath)) {
				mBgImageColor = 0;
				computeBgImageColor(config);
			}
			if (mBgImageColor != 0) {
				value = mBgImageColor;
			}
		}
		return value;
	}

	/** The colour written in hex with its alpha replaced by the two hex digits of alpha ("FF" opaque, "00" clear). */
	public int parseColor(String color, String alpha) {
		return ResourceHelper.INSTANCE.parseAlphaColor(color, alpha);
	}
}
