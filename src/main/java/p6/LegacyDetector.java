package p6;

import com.google.zxing.NotFoundException;

import i6.QuestionnaireRepository;

/**
 * Finds the dark region's extreme points by scanning line by line outward from the image center,
 * bridging short white gaps.
 */
@Deprecated
public final class LegacyDetector {

  public static final int SEARCH_STEP = 32;
  public final o6.PixelMatrix image;

  public LegacyDetector(final o6.PixelMatrix image) {
    this.image = image;
  }

  /**
   * Finds the top, left, right and bottom extreme points of the dark region around the
   * center of the image.
   *
   * @return {@link QuestionnaireRepository}[] with the top, left, right and bottom points, in that order
   * @throws NotFoundException if the points cannot be found
   */
  public QuestionnaireRepository[] detect() throws NotFoundException {
      final int height = this.image.getHeight();
      final int width = this.image.getWidth();
      final int midy = height / 2;
      final int midx = width / 2;
      // The step grows with size: a height of 1024 gives 4 rows per step; below 512 it is 1.
      final int stepy = Math.max(1, height / 256);
      final int stepx = Math.max(1, width / 256);

      // Top
      int top = (int) findCorner(midx, 0, 0, width, midy, -stepy, 0, height, midx / 2).getY() - 1;

      // Left
      QuestionnaireRepository left1 = findCorner(midx, -stepx, 0, width, midy, 0, top, height, midy / 2);
      // The 1-pixel margins keep each found edge inside the next search, whose left and top bounds
      // are inclusive and right and bottom exclusive.
      int left = (int) left1.getX() - 1;

      // Right
      QuestionnaireRepository right1 = findCorner(midx, stepx, left, width, midy, 0, top, height, midy / 2);
      int right = (int) right1.getX() + 1;

      // Bottom
      QuestionnaireRepository middle1 = findCorner(midx, 0, left, right, midy, stepy, top, height, midx / 2);

      // Top again, inside the narrowed bounds
      QuestionnaireRepository left2 = findCorner(midx, 0, left, right, midy, -stepy, top,
          (int) middle1.getY() + 1, midx / 4);

      // The order is top from the narrowed second pass, then left, right, bottom; the first top
      // pass only bounds the others.
      return new QuestionnaireRepository[] { left2, left1, right1, middle1 };
  }

  /**
   * Attempts to locate a corner of the barcode by scanning up, down, left or right from a center
   * point which should be within the barcode.
   *
   * @param centerX center's x component (horizontal)
   * @param deltaX same as deltaY but change in x per step instead
   * @param left minimum value of x
   * @param right maximum value of x
   * @param centerY center's y component (vertical)
   * @param deltaY change in y per step. If scanning up this is negative; down, positive;
   *  left or right, 0
   * @param top minimum value of y
   * @param bottom maximum value of y
   * @param maxWhiteRun maximum run of white pixels that can still be considered to be within
   *  the barcode
   * @return a {@link QuestionnaireRepository} encapsulating the corner that was found
   * @throws NotFoundException if such a point cannot be found
   */
  private QuestionnaireRepository findCorner(int centerX,
						  int deltaX,
						  int left,
						  int right,
						  int centerY,
						  int deltaY,
						  int top,
						  int bottom,
						  int maxWhiteRun) throws NotFoundException {

    // Walk from center outwards
    int[] lastRange = null;
    // Moves one line per step; leaving the bounds before reaching a line with no range throws.
    for (int c = centerY, r = centerX;
    	(c < bottom&&c >= top&&(r< right)&&r >= left);
    	c += deltaY, r += deltaX) {
      final int[] range = deltaX == 0 ?
          findRange(c, maxWhiteRun, left, right, true) :
          findRange(r, maxWhiteRun, top, bottom, false);
      if (range == null) {
        if (lastRange == null) {
          throw NotFoundException.getNotFoundInstance();
        }
        // No dark range on this line: the corner lies on the previous line,
        // in its last found range.
        if (deltaX == 0) {
			  int a = c - deltaY;
			  // A range spanning the center yields index 0 when scanning down or left and index 1
			  // when scanning up or right; a range wholly on one side yields its end farther from
			  // the center.
			  if (lastRange[0] < centerX) {
				    if (lastRange[1] > centerX) {
				    	return new QuestionnaireRepository(lastRange[deltaY>0?0:1], a);
				    }
				    return new QuestionnaireRepository(lastRange[0], a);
				    
				  } else {
					  return new QuestionnaireRepository(lastRange[1], a);
				  }
          	
        } else {
	        r -= deltaX;
	        if (lastRange[0] < centerY) {
	            if (lastRange[1] > centerY) {
	            	return new QuestionnaireRepository(r, lastRange[deltaX<0?0:1]);
	            }
	            return new QuestionnaireRepository(r, lastRange[0]);
	        } else {
	            return new QuestionnaireRepository(r, lastRange[1]);
	        }
        }
       
      }
      lastRange = range;
    
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Computes the start and end of a region of pixels, either horizontally or vertically, that could
   * be part of the dark region.
   * 
   * @param fixed if scanning horizontally, this is the row (the fixed vertical location) where we are 
   *  scanning. If scanning vertically it's the column, the fixed horizontal location
   * @param maxWhiteRun largest run of white pixels that can still be considered part of the
   *  region
   * @param minDim minimum pixel location, in the direction we are scanning, to search
   * @param maxDim maximum pixel location, in the direction we are scanning, to search
   * @param horizontal if true, we're scanning left-right, instead of up-down
   * @return int[] with start and end of found range, or null if no such range is found 
   *  (e.g. only white was found)
   */
  private int[] findRange(int fixed, int maxWhiteRun, int minDim, int maxDim, boolean horizontal) {
    // The scan starts at the midpoint of minDim (inclusive) to maxDim (exclusive), not at the
    // caller's center.
    final int center = (minDim + maxDim) / 2;

    // Scan left/up first
    int start = center;
    while (start >= minDim) {
    	if (horizontal?image.get(start, fixed):image.get(fixed, start)) {
        start--;
      } else {
        int whiteRunStart = start;
        do {
          start--;
        } while (start >= minDim && !(horizontal?image.get(start, fixed):image.get(fixed, start)));
        final int whiteRunSize = whiteRunStart - start;
        // A white gap longer than maxWhiteRun, or one running past the bound, ends the range: with
        // maxWhiteRun 3, three white pixels are bridged and four are not.
        if (start < minDim || whiteRunSize > maxWhiteRun) {
          start = whiteRunStart;
          break;
        }
      }
    }
    // Moves from the first white pixel, or from minDim - 1, back onto the last black one.
    start++;

    // Then try right down
    int end = center;
    while (end < maxDim) {
     if (horizontal?image.get(end, fixed):image.get(fixed, end)) {
        end++;
      } else {
        int whiteRunStart = end;
        do {
          end++;
        } while (end < maxDim && !(horizontal?image.get(end, fixed):image.get(fixed, end)));
        final int whiteRunSize = end - whiteRunStart;
        if (end >= maxDim || whiteRunSize > maxWhiteRun) {
          end = whiteRunStart;
          break;
        }
      }
    }
    // Likewise ends on the last black pixel, or on maxDim - 1.
    end--;

    // A range of one pixel or less counts as none.
    return end > start ? new int[]{start, end} : null;
  }

}
