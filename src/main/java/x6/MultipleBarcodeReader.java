package x6;

import com.google.zxing.NotFoundException;

import i6.BinaryBitmap;
import i6.DecodeHintType;
import i6.Result;

import java.util.Map;

/**
 * Collects every barcode found in one image instead of stopping at the first.
 */
public interface MultipleBarcodeReader {

  /**
   * @param image image to decode
   * @return list of {@link Result}s, one for each barcode found.
   * @throws NotFoundException if no barcode is found
   */
  Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

  Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException;

}
