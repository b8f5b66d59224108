/*
 * Builds, decodes, scales, caches and saves Android bitmaps for book covers and rendered text. The
 * decoding helpers read from a file, an asset, a raw resource or a URL stream. They swallow
 * exceptions and out-of-memory errors and return null instead. calculateInSampleSize picks the
 * downsampling factor used by the cover and save paths. createCoverBitmap and createSpineBitmap
 * first look in VolleyLoader's cache under a composed key, and only draw when nothing live is
 * found; they frame the result with nine-patch edge images chosen by the BORDER_ constants. Text
 * images all go through drawWrappedText, and the short public methods at the end only forward to
 * the core ones.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BitmapUtil {

	/**
	 * Border modes read by createCoverBitmap and createSpineBitmap; each selects which nine-patch
	 * edges are drawn and whether they are mirrored, and BORDER_NONE draws none.
	 */
	public final static int BORDER_NONE = 0;
	public final static int BORDER_LEFT = 1;
	public final static int BORDER_RIGHT = 2;
	public final static int BORDER_BOTH = 3;

	/**
	 * Path prefixes recognised by decodeFile and openInputStream; the prefix is stripped before an
	 * asset is opened, but kept for a class resource lookup.
	 */
	public final static String RAW_PREFIX = "/res/raw/";
	public final static String ASSETS_PREFIX = "/assets/";

	public final static String DEFAULT_TEXT = "";
	public final static String DEFAULT_PATH = "";

	/**
	 * Pixel-count ceiling that decodeScaledBitmap raises inSampleSize against.
	 */
	private final static int MAX_PIXELS = 2764800;

	/**
	 * Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap is
	 * harmless.
	 */
	public final static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	/**
	 * Treats null the same as recycled, so callers can use one check before reusing a bitmap.
	 */
	public final static boolean isBitmapRecycled(Bitmap bm) {
		return bm == null ? true : bm.isRecycled();
	}

	/**
	 * Returns null for a null paint, empty text or text that splits into no lines; a maxLines of
	 * zero or less means no line cap.
	 */
	public final static Bitmap drawWrappedText(String text, TextPaint textPaint, int bgColor, int maxLines, int bitmapWidth) {
		if (textPaint == null || StringUtils.isEmpty(text)) {
			return null;
		}

		ArrayList<String> lines = null;
		int lineCount = 0;
		int bitmapHeight = 0;
		int linePadding = 10;
		int padding = Util.dipToPixel(APP.getAppContext(), 10);
		// Only one padding is taken off the width, although the text is drawn starting at x =
		// padding.
		int textWidth = bitmapWidth - padding;
		lines = StringUtils.splitLines(textPaint, text, textWidth);
		lineCount = lines == null ? 0 : lines.size();
		// Caps the line count only when maxLines is positive and no larger than the number of
		// split lines, so a bigger cap leaves every line.
		if (maxLines > 0 && maxLines <= lineCount) {
			lineCount = maxLines;
		}
		if (lineCount == 0) {
			return null;
		}
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// fm.top is negative, so bottom - top is the full glyph height; e.g. top -19 and bottom 5
		// give 24 + 10 = 34 px per line.
		int lineHeight = fm.bottom - fm.top + linePadding;
		// With a padding of 20 px and 34 px lines, 3 lines need 40 + 102 = 142 px.
		bitmapHeight = 2 * padding + lineCount * lineHeight;

		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(bgColor);
		for (int i = 0; i < lineCount; i++) {
			int y = lineHeight * i + padding;
			// Adding -fm.top moves the baseline down so each glyph's top lands at y rather than
			// above it.
			canvas.drawText(lines.get(i), padding, y - fm.top, textPaint);
		}
		return bitmap;
	}

	/**
	 * Fixed style: black 18 px left-aligned text on white, with no line cap (-1).
	 */
	public final static Bitmap drawTextBitmap(String title, int bitmapWidth) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(18);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		return drawWrappedText(title, textPaint, Color.WHITE, -1, bitmapWidth);
	}

	public final static Bitmap drawStyledText(String title, int bgColor, int textColor, int textSize, int maxLines, int bitmapWidth) {
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		return drawWrappedText(title, textPaint, bgColor, maxLines, bitmapWidth);
	}

	/**
	 * 保存Bitmap为文件
	 * 
	 * @param bm
	 *            被保存的bitmap图片
	 * @param savePath
	 *            图片保存路径
	 * @return
	 */
	public final static String saveBitmapToFile(Bitmap bm, String savePath) {
		// Uses JPEG quality 100.
		return saveBitmapToFile(bm, savePath, 100);
	}

	/**
	 * 保存Bitmap为文件，带压缩质量
	 * 
	 * @param bm
	 *            被保存的bitmap图片
	 * @param savePath
	 *            图片保存路径
	 * @param position
	 *            压缩质量，bitmap保存基本是jpeg格式
	 * @return
	 */
	public final static String saveBitmapToFile(Bitmap bm, String savePath, int position) {
		// Stays false if anything throws, so the caller gets DEFAULT_PATH instead of a path to a
		// partial file.
		boolean saved = false;
		BufferedOutputStream bos = null;
		try {
			if (isBitmapRecycled(bm))
				return DEFAULT_PATH;
			// Creates the target file first, then the stream is opened and the bitmap compressed
			// into it as JPEG; the stream is closed in finally.
			FILE.createEmptyFile(savePath);
			bos = new BufferedOutputStream(new FileOutputStream(savePath));
			bm.compress(Bitmap.CompressFormat.JPEG, position, bos);
			saved = true;
		} catch (Exception e) {
		} finally {
			FILE.close(bos);
		}
		return saved ? savePath : DEFAULT_PATH;
	}

	/**
	 * Scales so that the source height meets maxWidth and the source width meets minHeight. With
	 * isClip it fills that box and centre-crops to minHeight x maxWidth; without it the image fits
	 * inside the box. Returns null on bad input, a failed decode or out of memory. Example: a 1000
	 * x 2000 source with maxWidth 400, minHeight 300 and isClip gives sample 3, a 300 x 600 scale,
	 * then a crop at y = 100 to 300 x 400.
	 */
	public static Bitmap decodeScaledBitmap(String name, int maxWidth, int minHeight, boolean isClip) {
		if (TextUtils.isEmpty(name) || maxWidth <= 0 || minHeight <= 0) {
			return null;
		}
		Bitmap tmp = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		try {
			// The bounds-only pass fills outWidth/outHeight without allocating pixels.
			opts.inJustDecodeBounds = true;
			tmp = BitmapFactory.decodeFile(name, opts);
			if (tmp != null) {
				tmp.recycle();
			}
			double scale1 = (opts.outHeight * 1.0) / maxWidth;
			double scale2 = (opts.outWidth * 1.0) / minHeight;

			// For clipping the smaller ratio is chosen, so both sides stay at least the target
			// size; otherwise the larger ratio is chosen, so both fit. The ratio is truncated to
			// an integer sample size, with a minimum of 1.
			double scale = isClip ? (scale1 > scale2 ? scale2 : scale1) : (scale1 < scale2 ? scale2 : scale1);
			opts.inSampleSize = (int) scale;
			if (opts.inSampleSize <= 1) {
				opts.inSampleSize = 1;
			}// 设置初始缩放率

			// Divides the pixel count by the sample size once per step, raising it until the
			// result is within MAX_PIXELS.
			while (opts.outHeight * opts.outWidth / opts.inSampleSize > MAX_PIXELS) {
				opts.inSampleSize++;
			}
			int width = 0;
			int height = 0;
			// The side whose ratio was chosen is scaled to its target exactly, and the other side
			// keeps the aspect ratio; e.g. the non-clip case above gives height 400, width 1000 *
			// 400 / 2000 = 200.
			if (isClip) {
				if (scale1 > scale2) {
					width = minHeight;
					height = (int) ((opts.outHeight * 1.0 * minHeight) / opts.outWidth);
				} else {
					height = maxWidth;
					width = (int) ((opts.outWidth * 1.0 * maxWidth) / opts.outHeight);
				}

			} else {
				if (scale1 < scale2) {
					width = minHeight;
					height = (int) ((opts.outHeight * 1.0 * minHeight) / opts.outWidth);
				} else {
					height = maxWidth;
					width = (int) ((opts.outWidth * 1.0 * maxWidth) / opts.outHeight);

				}

			}
			opts.inJustDecodeBounds = false;
			tmp = BitmapFactory.decodeFile(name, opts);
			if (tmp == null) {
				return null;
			}
			Bitmap realImage = Bitmap.createScaledBitmap(tmp, width, height, true);
			// createScaledBitmap can hand back the same instance, so the source is recycled only
			// when a new bitmap was made.
			if (realImage != null && realImage != tmp) {
				tmp.recycle();
				tmp = realImage;
			}

			if (isClip) {
				// Halving the overflow on each axis centres the crop window; the fill step leaves
				// that overflow at zero or more.
				int mx = (tmp.getWidth() - minHeight) >> 1;
				int my = (tmp.getHeight() - maxWidth) >> 1;
				realImage = Bitmap.createBitmap(tmp, mx, my, minHeight, maxWidth);
				// Returns the uncropped bitmap if the crop returned nothing new, so a bitmap still
				// in use is never recycled.
				if (realImage == null || realImage == tmp) {
					return tmp;
				}
				tmp.recycle();
				tmp = realImage;
			}

			return tmp;
		} catch (OutOfMemoryError e) {
			return null;
		}

	}

	/**
	 * 将bitmap转化成PNG字节数组
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycle) {
		// Compresses losslessly into memory; the bitmap is recycled only after compress has
		// already written its bytes.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bts = null;
		if (isRecycle) {
			bitmap.recycle();
		}
		bts = bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FILE.close(bos);
		}
		return bts;
	}

	/**
	 * Maps a file name's extension, compared in lower case, to a numeric type code; the first
	 * matching check wins, and anything unmatched gets 9.
	 */
	public static int getFileTypeCode(String fileName) {
		String ext = FILE.getExt(fileName).toLowerCase();

		if (ext.equals("") || ext.equals("")) {
			return 9;
		}
		if (ext.equals("epub")) {
			return 5;
		}
		if (ext.equals("")) {
			return 3;
		}
		if (ext.equals("")) {
			return 4;
		}
		if (ext.equals("txt")) {
			return 1;
		}
		if (ext.equals("pdf")) {
			return 12;
		}
		if (ext.equals("")) {
			return 2;
		}
		return 9;
	}

	/**
	 * Codes not listed in the switch keep the initial value.
	 */
	public static String getTypeName(int type) {
		String typeName = "";
		switch (type) {
		case 1:
			typeName = "";
			break;
		case 2:
			typeName = "";
			break;
		case 3:
			typeName = "";
			break;
		case 4:
			typeName = "";
			break;
		case 5:
			typeName = "";
			break;
		case 8:
		case 9:
		case 10:
			typeName = "";
			break;
		case 12:
			typeName = "";
			break;
		case 14:
			typeName = "";
			break;
		case 15:
			typeName = "";
			break;
		case 16:
			typeName = "";
			break;
		case 17:
			typeName = "";
			break;
		case 18:
			typeName = "";
			break;
		case 19:
			typeName = "";
			break;
		case 20:
			typeName = "";
			break;
		case 21:
			typeName = "";
			break;
		case 22:
			typeName = "";
			break;
		case 25:
			typeName = "";
			break;
		}
		return typeName;
	}

	/***
	 * 获取默认封面
	 * 
	 * @param fileType
	 *            文件类型
	 * @return Bitmap
	 */
	public static Bitmap getTypeCoverBitmap(int fileType) {
		// Several type codes share a cover: 3 and 4 share one, and 8, 9 and 10 share another.
		// Unknown codes get the transparent drawable.
		int id;
		switch (fileType) {
		case 1:
			id = R.drawable.cover_type_txt;
			break;
		case 2:
			id = R.drawable.cover_type_umd;
			break;
		case 3:
		case 4:
			id = R.drawable.cover_type_chm;
			break;
		case 5:
			id = R.drawable.cover_type_epub;
			break;
		case 8:
		case 9:
		case 10:
			id = R.drawable.cover_type_ebk;
			break;
		case 12:
			id = R.drawable.cover_type_pdf;
			break;
		case 14:
			id = R.drawable.cover_type_doc;
			break;
		case 15:
			id = R.drawable.cover_type_docx;
			break;
		case 16:
			id = R.drawable.cover_type_wps;
			break;
		case 17:
			id = R.drawable.cover_type_xls;
			break;
		case 18:
			id = R.drawable.cover_type_xlsx;
			break;
		case 19:
			id = R.drawable.cover_type_et;
			break;
		case 20:
			id = R.drawable.cover_type_ppt;
			break;
		case 21:
			id = R.drawable.cover_type_pptx;
			break;
		case 22:
			id = R.drawable.cover_type_dps;
			break;
		default:
			id = R.drawable.transparent;
			break;
		}
		return VolleyLoader.getInstance().get(APP.getAppContext(), id);
	}

	public static Bitmap getDefaultCover(int fileType) {
		// Type 13 decodes cover_net straight from the application's resources; every other type
		// gets the default cover through VolleyLoader's cache.
		return fileType == 13 ? ((BitmapDrawable) IreaderApplication.getInstance()
				.getResources().getDrawable(R.drawable.cover_net)).getBitmap() : VolleyLoader.getInstance().get(
				APP.getAppContext(), R.drawable.cover_default_new);
	}

	/**
	 * Draws the cover image into a coverWidth x coverHeight RGB_565 bitmap, frames it with edges
	 * for the border mode and caches it. Returns null for an empty path, on any exception or on
	 * out of memory. leftRect and rightRect are read in the RIGHT, LEFT and BOTH modes, and
	 * spineRect only in RIGHT, so callers must pass the rectangles their mode uses.
	 */
	public final static Bitmap createCoverBitmap(int coverWidth, int coverHeight,
			String coverFilePath, int border, RectF leftRect, RectF spineRect, RectF rightRect) {

		if (TextUtils.isEmpty(coverFilePath))
			return null;

		File file = new File(coverFilePath);
		// The file's modification time is part of the key, so a replaced cover file misses the
		// cache and is redrawn.
		String extKey = coverFilePath + file.lastModified();
		String cacheKey = String.format("%s_%s_%s_%s", extKey, coverWidth, coverHeight, border);// cache
		// A live cached bitmap for the same file, size and border is returned without decoding
		// again.
		Bitmap frontBitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
		if (!isBitmapRecycled(frontBitmap))
			return frontBitmap;
		try {
			InputStream resizeInputStream = openInputStream(coverFilePath);
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(resizeInputStream, null, bitmapOptions);
			resizeInputStream.close();
			int srcwidth = bitmapOptions.outWidth;
			bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, coverWidth, coverHeight);
			bitmapOptions.inJustDecodeBounds = false;
			bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmapOptions.inPurgeable = true;
			resizeInputStream = openInputStream(coverFilePath);
			// Make a bitmap with the cover size to draw the cover into
			Bitmap.Config config = Bitmap.Config.RGB_565;
			Bitmap bitmap = Bitmap.createBitmap(coverWidth, coverHeight, config);
			Bitmap resizedCoverBitmap = BitmapFactory.decodeStream(resizeInputStream, null, bitmapOptions);
			Canvas canvas = new Canvas(bitmap);
			resizeInputStream.close();

			if (bitmap != null) {
				BitmapDrawable bd = new BitmapDrawable(resizedCoverBitmap);
				// Source images narrower than 400 px are tiled to fill the cover instead of
				// stretched.
				if (srcwidth < 400)
					bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bd.setBounds(new Rect(0, 0, coverWidth, coverHeight));
				bd.draw(canvas);
				// In RIGHT and LEFT modes the image is drawn a second time into the space left
				// between the edge strips, so the edges do not cover it.
				if (border == BORDER_RIGHT) {
					bd.setBounds(new Rect((int) leftRect.width(), 0, (int) (coverWidth - rightRect.width()), coverHeight));
					bd.draw(canvas);
				} else if (border == BORDER_LEFT) {
					bd.setBounds(new Rect(0, 0, (int) (coverWidth - rightRect.width()), coverHeight));
					bd.draw(canvas);
				}
				if (border > BORDER_NONE) {
					if (border == BORDER_BOTH) {
						Bitmap newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
						NinePatch newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
						canvas.save();
						Matrix matrix = new Matrix();
						// This matrix maps x to leftRect.right - x, which mirrors horizontally in
						// place. For a leftRect from 0 to 20, x = 0 lands at 20 and x = 20 lands
						// at 0, so the right-side art appears flipped on the left.
						float[] values = new float[] { -1, 0, leftRect.right, 0, 1, 0, 0, 0, 1 };
						matrix.setValues(values);
						// setMatrix replaces the canvas transform, so the surrounding save/restore
						// is needed to put back the identity transform for later draws.
						canvas.setMatrix(matrix);
						newPatch.draw(canvas, leftRect);// left
						canvas.restore();

						newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
						newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
						canvas.save();
						matrix = new Matrix();
						// Mapping x to right + left - x mirrors rightRect onto itself, so its left
						// edge lands on its right edge.
						float[] values1 = new float[] { -1, 0, rightRect.right + rightRect.left, 0, 1, 0, 0, 0, 1 };
						matrix.setValues(values1);
						canvas.setMatrix(matrix);
						newPatch.draw(canvas, rightRect);// right
						canvas.restore();
					} else if (border == BORDER_LEFT) {
						Bitmap rightBmpdrawable = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
						NinePatch rnewPatch = new NinePatch(rightBmpdrawable, rightBmpdrawable.getNinePatchChunk(), null);
						rnewPatch.draw(canvas, leftRect);

						rightBmpdrawable = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
						rnewPatch = new NinePatch(rightBmpdrawable, rightBmpdrawable.getNinePatchChunk(), null);
						rnewPatch.draw(canvas, rightRect);
					} else if (border == BORDER_RIGHT) {
						Bitmap newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
						NinePatch newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
						canvas.save();
						Matrix matrix = new Matrix();
						float[] values = new float[] { -1, 0, leftRect.right, 0, 1, 0, 0, 0, 1 };
						matrix.setValues(values);
						canvas.setMatrix(matrix);
						newPatch.draw(canvas, leftRect);// left
						canvas.restore();

						newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.book_spine);
						newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
						newPatch.draw(canvas, spineRect);

						newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
						newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
						newPatch.draw(canvas, rightRect);
					}
				}
				VolleyLoader.getInstance().addCache(cacheKey, bitmap);
				return bitmap;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return null;
	}

	/**
	 * Any exception or out-of-memory error becomes null, so callers must check the result.
	 */
	public static Bitmap decodeResource(Resources res, int id) {
		try {
			return BitmapFactory.decodeResource(res, id);
		} catch (Exception exception) {
			return null;
		} catch (OutOfMemoryError titanic) {
			return null;
		}
	}

	public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options opts) {
		Bitmap bitamp = null;
		try {
			bitamp = BitmapFactory.decodeResource(res, id, opts);
		} catch (OutOfMemoryError titanic) {
			bitamp = null;
		} catch (Exception e) {
			bitamp = null;
		}
		return bitamp;
	}

	public final static Bitmap decodeUrl(String url) {
		URL imageurl = null;
		try {
			imageurl = new URL(url);
			// The stream opened here is closed inside decodeStream. A malformed URL, an I/O error
			// or out of memory gives null.
			return decodeStream(imageurl.openStream(), null);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError outOfMem) {

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always closes the stream in finally, even on success, so the caller must not read from it
	 * again.
	 */
	public final static Bitmap decodeStream(InputStream is, BitmapFactory.Options opts) {
		try {
			return BitmapFactory.decodeStream(is, null, opts);
		} catch (Exception exception) {
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} finally {
			FILE.close(is);
		}
		return null;
	}

	public final static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
		if (StringUtils.isEmpty(path))
			return null;

		Bitmap bitmap = null;
		InputStream is = null;
		// A real file is tried first; only a path that does not exist on disk falls through to the
		// asset and raw-resource prefixes.
		if (FILE.isExist(path)) {
			try {
				is = new BufferedInputStream(new FileInputStream(path));
				bitmap = decodeStream(is, opts);
			} catch (Exception e) {
			} finally {
				FILE.close(is);
			}
			return bitmap;
		} else if (path.startsWith(ASSETS_PREFIX)) {
			try {
				is = APP.getResources().getAssets().open(path.substring(ASSETS_PREFIX.length()));
			} catch (Exception e) {
			}
		} else if (path.startsWith(RAW_PREFIX)) {
			is = BitmapUtil.class.getResourceAsStream(path);
		}
		// When neither prefix matches, is stays null and is passed on as is.
		try {
			bitmap = decodeStream(is, opts);
		} catch (Exception e) {
		} finally {
			FILE.close(is);
		}
		return bitmap;
	}

	public final static Bitmap createSpineBitmap(int coverWidth, int coverHeight, int bgColor, int border, RectF leftRect, RectF spineRect, RectF rightRect) {

		// The key has no file component: spines with the same colour, size and border share an
		// entry.
		String cacheKey = String.format("%s_%s_%s_%s", bgColor, coverWidth, coverHeight, border);// cache
		Bitmap spineBitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
		if (!isBitmapRecycled(spineBitmap))
			return spineBitmap;
		try {
			spineBitmap = Bitmap.createBitmap(coverWidth, coverHeight, Bitmap.Config.RGB_565);
			// RGB_565 has no alpha, so the background colour is drawn fully opaque.
			spineBitmap.eraseColor(bgColor);
			Canvas canvas = new Canvas(spineBitmap);
			// Draws the same edge layout, with the same mirroring, as createCoverBitmap, just over
			// a plain colour instead of an image.
			if (border == BORDER_BOTH) {
				Bitmap newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
				canvas.save();
				Matrix matrix = new Matrix();
				float[] values = new float[] { -1, 0, leftRect.right, 0, 1, 0, 0, 0, 1 };
				matrix.setValues(values);
				canvas.setMatrix(matrix);
				newPatch.draw(canvas, leftRect);// left
				canvas.restore();

				newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
				newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
				canvas.save();
				matrix = new Matrix();
				float[] values1 = new float[] { -1, 0, rightRect.right + rightRect.left, 0, 1, 0, 0, 0, 1 };
				matrix.setValues(values1);
				canvas.setMatrix(matrix);
				newPatch.draw(canvas, rightRect);// right
				canvas.restore();
			} else if (border == BORDER_LEFT) {
				Bitmap rightBmpdrawable = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
				NinePatch rnewPatch = new NinePatch(rightBmpdrawable, rightBmpdrawable.getNinePatchChunk(), null);
				rnewPatch.draw(canvas, leftRect);

				rightBmpdrawable = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				rnewPatch = new NinePatch(rightBmpdrawable, rightBmpdrawable.getNinePatchChunk(), null);
				rnewPatch.draw(canvas, rightRect);
			} else if (border == BORDER_RIGHT) {
				Bitmap newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
				canvas.save();
				Matrix matrix = new Matrix();
				float[] values = new float[] { -1, 0, leftRect.right, 0, 1, 0, 0, 0, 1 };
				matrix.setValues(values);
				canvas.setMatrix(matrix);
				newPatch.draw(canvas, leftRect);// left
				canvas.restore();

				newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.book_spine);
				newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
				newPatch.draw(canvas, spineRect);

				newbmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				newPatch = new NinePatch(newbmp, newbmp.getNinePatchChunk(), null);
				newPatch.draw(canvas, rightRect);
			}
			return spineBitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Downsamples the source image, then writes it as JPEG at quality 60 to resultImagePath.
	 * Throws IOException if decoding fails. The bitmap is recycled in every case, and a write
	 * error falls through to the last return instead of the path.
	 */
	public static final String scaleAndSaveImage(Context context, String srcImagePath,
			String resultImagePath, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.outHeight = maxWidth;
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcImagePath, opts);

		opts.inJustDecodeBounds = false;
		opts.inSampleSize = BitmapUtil.calculateInSampleSize(opts, maxHeight, maxWidth);
		Bitmap bitmap = null;

		bitmap = BitmapUtil.decodeFile(srcImagePath, opts);
		if (bitmap == null) {
			throw new IOException();
		}
		OutputStream os = null;
		try {
			// An existing result file is deleted before being rewritten.
			new File(resultImagePath).delete();
			os = new FileOutputStream(resultImagePath);
			Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
			bitmap.compress(outputFormat, 60, os);
			os.close();
			return resultImagePath;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		return "";

	}

	/***
	 * 通过宽高压缩Bitmap
	 * 
	 * @param opts
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public final static int calculateInSampleSize(BitmapFactory.Options opts, int maxWidth, int maxHeight) {
		final int height = opts.outHeight;
		final int width = opts.outWidth;
		int inSampleSize = 1;
		// Images already inside both limits are decoded at full size (factor 1).
		if (height > maxHeight || width > maxWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / maxHeight);
			} else {
				inSampleSize = Math.round((float) width / maxWidth);
			}
			final float totalPixels = width * height;
			// Anything more than 2x the requested pixels we'll sample down
			// further.
			final float totalReqPixelsCap = maxWidth * maxHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/***
	 * 保存封面文件至目标路径
	 * 
	 * @param fromInPutPath
	 * @param toOutPutPath
	 * @throws Exception
	 */
	public final static void saveCoverFile(String fromInPutPath, String toOutPutPath) throws Exception {
		// Downsamples the source toward the size of the bundled cover drawable and caches the
		// result under the output path. It then writes the file as PNG when the image has alpha,
		// and as JPEG otherwise. Opening the source can throw to the caller; decode failures just
		// leave the output unwritten.
		BitmapFactory.Options coverOptions = new BitmapFactory.Options();
		InputStream resizeInputStream = new FileInputStream(new File(fromInPutPath));
		Bitmap coverpng = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.cover);
		int coverWidth = coverpng.getWidth();
		int coverHeight = coverpng.getHeight();
		coverOptions.outHeight = coverHeight;
		coverOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(resizeInputStream, null, coverOptions);
		FILE.close(resizeInputStream);
		coverOptions.inJustDecodeBounds = false;
		coverOptions.inSampleSize = calculateInSampleSize(coverOptions,
				coverWidth, coverHeight);
		InputStream copyInputStream = new FileInputStream(new File(fromInPutPath));
		// decodeStream closes copyInputStream, so it is not closed here.
		Bitmap coverImage = decodeStream(copyInputStream, coverOptions);
		if (!isBitmapRecycled(coverImage)) {
			VolleyLoader.getInstance().addCache(
					toOutPutPath, coverImage);
			try {
				OutputStream out = null;
				new File(toOutPutPath).delete();
				out = new FileOutputStream(toOutPutPath);
				if (coverImage.hasAlpha()) {
					coverImage.compress(Bitmap.CompressFormat.PNG, 100, out);
				} else {
					coverImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
				}
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns an unclosed stream, or null on any failure; the caller owns it. Raw paths try a
	 * class resource first and then an asset with the prefix removed. Asset paths open the asset
	 * with the prefix removed, and any other path is opened as a plain file.
	 */
	public final static InputStream openInputStream(String pathEx) {
		InputStream is = null;
		try {
			if (pathEx.startsWith(RAW_PREFIX)) {
				is = BitmapUtil.class.getResourceAsStream(pathEx);
				if (is == null) {
					is = APP.getAppContext().getAssets().open(pathEx.substring(RAW_PREFIX.length()));
				}
			} else if (pathEx.startsWith(ASSETS_PREFIX)) {
				is = APP.getAppContext().getAssets().open(pathEx.substring(ASSETS_PREFIX.length()));
			} else {
				is = new FileInputStream(pathEx);
			}
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * These aliases all forward to isBitmapRecycled and return true for a null or recycled bitmap,
	 * whatever their names suggest.
	 */
	public static boolean isRecycled(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static boolean isInvalid(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static boolean isNull(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static boolean isNullBitmap(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static boolean isEmpty(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static boolean isCached(Bitmap bitmap) {
		return isBitmapRecycled(bitmap);
	}

	public static void recycle(Bitmap bitmap) {
		recycleBitmap(bitmap);
	}

	/**
	 * Delegates to the imaging package's helper, not to toPngBytes.
	 */
	public static byte[] toBytes(Bitmap bitmap, boolean recycleBitmap) {
		return imaging.BitmapUtil.bitmapToBytes(bitmap, recycleBitmap);
	}

	public static String save(Bitmap bitmap, String path) {
		return saveBitmapToFile(bitmap, path);
	}

	public static String saveBitmap(Bitmap bitmap, String path) {
		return saveBitmapToFile(bitmap, path);
	}

	public static String saveBitmap(Bitmap bitmap, String path, int quality) {
		return saveBitmapToFile(bitmap, path, quality);
	}
}
