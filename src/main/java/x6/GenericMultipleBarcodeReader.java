/*
 * Finds several barcodes in one image. It decodes once with the wrapped reader, then recurses into
 * the strips left of, above, right of and below the found barcode's bounding box. Each recursion
 * crops the bitmap and carries that crop's offset, so translateResult can map point coordinates
 * back to the full image before a result is stored. One results list is shared by the whole
 * recursion, and a result whose text is already in it is not added again.
 */
package x6;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import i6.BinaryBitmap;
import i6.DecodeHintType;
import i6.Reader;
import i6.Result;
import i6.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 尝试多次读取条码碎片
 */
public final class GenericMultipleBarcodeReader implements MultipleBarcodeReader {

	/**
	 * A strip beside a barcode is searched only when it is wider or taller than this many pixels.
	 */
	public static final int MIN_DIMENSION_TO_RECUR = 100;

	/**
	 * Recursion stops once the depth exceeds this, so depths 0 through 4 can each decode, five
	 * levels in all.
	 */
	public static final int MAX_DEPTH = 4;

	public final Reader delegate;

	public GenericMultipleBarcodeReader(Reader delegate) {
		this.delegate = delegate;
	}

	/**
	 *  尝试多次读取条码碎片
	 */
	@Override
	public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
		return decodeMultiple(image, null);
	}

	/**
	 *  尝试多次读取条码碎片
	 */
	@Override
	public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
			throws NotFoundException {
		List<Result> results = new ArrayList<>();
		// Starts at the full image with zero offsets and depth 0; the recursion fills results in
		// place.
		doDecodeMultiple(image, hints, results, 0, 0, 0);
		if (results.isEmpty()) {
			throw NotFoundException.getNotFoundInstance();
		}
		return results.toArray(new Result[results.size()]);
	}

	/**
	 *  尝试多次读取条码碎片（功能执行）
	 */
	private void doDecodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints, List<Result> results,
			int xOffset, int yOffset, int currentDepth) {
		if (currentDepth > MAX_DEPTH) {
			return;
		}
		Result result;
		try {
			// Any ReaderException ends this branch silently, so a strip with no readable barcode
			// adds nothing and recurses no further.
			result = delegate.decode(image, hints); // 条码内容
		} catch (ReaderException ignored) {
			return;
		}
		boolean alreadyFound = false;
		for (Result existingResult : results) {
			// Duplicates are matched by text only. A repeated barcode is not stored again, but its
			// box still drives the recursion below.
			if (existingResult.getText().equals(result.getText())) {
				alreadyFound = true;
				break;
			}
		}
		if (!alreadyFound) {
			results.add(translateResult(result, xOffset, yOffset));
		}
		ResultPoint[] resultPoints = result.getResultPoints();
		if (resultPoints == null || resultPoints.length == 0) {
			return;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		// Bounds start inverted, with the minimums at the far edges and the maximums at 0, so the
		// first non-null point sets them; null points are skipped.
		float minX = width;
		float minY = height;
		float maxX = 0.0f;
		float maxY = 0.0f;
		for (ResultPoint point : resultPoints) {
			if (point == null) {
				continue;
			}
			float x = point.getX();
			float y = point.getY();
			if (x < minX) {
				minX = x;
			}
			if (y < minY) {
				minY = y;
			}
			if (x > maxX) {
				maxX = x;
			}
			if (y > maxY) {
				maxY = y;
			}
		}

		// Decode left of barcode
		if (minX > MIN_DIMENSION_TO_RECUR) {
			// Left and upper strips start at the crop's own origin, so the inherited offsets pass
			// through unchanged.
			doDecodeMultiple(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, currentDepth + 1);
		}
		// Decode above barcode
		if (minY > MIN_DIMENSION_TO_RECUR) {
			doDecodeMultiple(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, currentDepth + 1);
		}
		// Decode right of barcode
		if (maxX < width - MIN_DIMENSION_TO_RECUR) {
			// Take a 640-pixel-wide image with maxX 500: since 500 < 540, a 140-wide strip from
			// x=500 is decoded, and its points are shifted by 500 plus the inherited xOffset.
			doDecodeMultiple(image.crop((int) maxX, 0, width - (int) maxX, height),
					hints, results, xOffset + (int) maxX, yOffset, currentDepth + 1);
		}
		// Decode below barcode
		if (maxY < height - MIN_DIMENSION_TO_RECUR) {
			doDecodeMultiple(image.crop(0, (int) maxY, width, height - (int) maxY),
					hints, results, xOffset, yOffset + (int) maxY, currentDepth + 1);
		}
	}

	/** 转换（偏移）ResultPoint 坐标
	 * @param result 条码内容
	 * @param xOffset 横向偏移量
	 * @param yOffset 纵向偏移量
	 */
	public static Result translateResult(Result result, int xOffset, int yOffset) {
		// Builds a new Result rather than changing the given one. Each non-null point is shifted
		// by the offsets, null entries stay null, and text, raw bytes, bit count, format,
		// timestamp and metadata are carried over. A result with no points array is returned as
		// is. For example, a point at (30, 40) found in a strip at offset (500, 0) becomes (530,
		// 40).
		ResultPoint[] oldResultPoints = result.getResultPoints();
		if (oldResultPoints == null) {
			return result;
		}
		ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
		for (int i = 0; i < oldResultPoints.length; i++) {
			ResultPoint oldPoint = oldResultPoints[i];
			if (oldPoint != null) {
				newResultPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
			}
		}
		Result newResult = new Result(result.getText(), result.getRawBytes(), result.getNumBits(),
				newResultPoints, result.getBarcodeFormat(), result.getTimestamp());
		newResult.putAllMetadata(result.getResultMetadata());
		return newResult;
	}

}
