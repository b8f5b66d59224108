package maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import zxing.BarcodeFormat;
import zxing.BinaryBitmap;
import zxing.DecodeHintType;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

import java.util.Map;

import common.BitMatrix;
import common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array; MaxiCode results report no corner points.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;

  public final Decoder decoder = new Decoder();

  /**
   * Decodes a MaxiCode from an image. Only works when the PURE_BARCODE hint is given.
   *
   * @throws NotFoundException if the PURE_BARCODE hint is missing or no code is found
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    // Null hints are treated like a missing PURE_BARCODE hint, so decode(image) always throws.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractPureBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(),
                               decoderResult.getRawBytes(),
                               NO_POINTS,
                               BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
  
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the module grid from the enclosing rectangle of the code;
   * odd rows are offset by half a module.
   */
  public static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null rectangle means no black pixels at all.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the vertical centre of each row; with height 330, row 0 reads y = top + 5.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // Odd rows shift by half a module; with width 300, x 0 reads left + 5 on even rows and
        // left + 10 on odd rows.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }
}
