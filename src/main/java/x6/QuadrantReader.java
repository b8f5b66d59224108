/*
 * Wraps another reader and looks for a single barcode in parts of the image: each of the four
 * quadrants in turn, then a centered half-size region. A hit has its points moved from crop
 * coordinates to full-image coordinates before it is returned, except for the top-left quadrant,
 * whose origin already matches.
 */
package x6;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import i6.BinaryBitmap;
import i6.DecodeHintType;
import i6.Reader;
import i6.Result;
import i6.ResultPoint;

import java.util.Map;

public final class QuadrantReader implements Reader {

	public final Reader delegate;

	public QuadrantReader(Reader delegate) {
		this.delegate = delegate;
	}

	/**
	 * Only NotFoundException moves on to the next region; a checksum or format error from any crop
	 * is thrown at once. The order is top-left, top-right, bottom-left, bottom-right, then center,
	 * and a failure in the center is thrown to the caller.
	 */
	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
			throws NotFoundException, ChecksumException, FormatException {

		int width = image.getWidth();
		int height = image.getHeight();
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		// No need to call updatePoints as results will be relative to original
		// top left here

		try {
			return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
		} catch (NotFoundException ignored) {
			// continue
		}

		try {
			Result result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
			updatePoints(result.getResultPoints(), halfWidth, 0);
			return result;
		} catch (NotFoundException ignored) {
			// continue
		}

		try {
			Result result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
			updatePoints(result.getResultPoints(), 0, halfHeight);
			return result;
		} catch (NotFoundException ignored) {
			// continue
		}

		try {
			Result result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
			updatePoints(result.getResultPoints(), halfWidth, halfHeight);
			return result;
		} catch (NotFoundException ignored) {
			// continue
		}

		// For a 400 by 300 image the halves are 200 and 150. The center crop then spans x 100 to
		// 300 and y 75 to 225, and its points are shifted by (100, 75).
		int quarterWidth = halfWidth / 2;
		int quarterHeight = halfHeight / 2;
		BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
		Result result = delegate.decode(center, hints);
		updatePoints(result.getResultPoints(), quarterWidth, quarterHeight);
		return result;

	}

	@Override
	public Result decode(BinaryBitmap image)
			throws NotFoundException, ChecksumException, FormatException {
		return decode(image, null);
	}

	@Override
	public void reset() {
		delegate.reset();
	}

	/**
	 * Rewrites the given array in place, replacing each point with a new one shifted by the
	 * offsets; a null array is left alone.
	 */
	public static void updatePoints(ResultPoint[] points, int offsetX, int offsetY) {
		if (points != null) {
			for (int i = 0; i < points.length; i++) {
				ResultPoint relative = points[i];
				points[i] = new ResultPoint(relative.getX() + offsetX, relative.getY() + offsetY);
			}
		}
	}

}
