/*
 * Finds four corner points of a dark region in a binary pixel matrix by growing a box outward from
 * a small start box. detect pushes the right, bottom, left and top borders in that order, and
 * repeats passes until a whole pass moves no border on black. It then scans diagonals across each
 * corner of the grown box for a black pixel, and expandCorners shifts and reorders those points.
 */
package p6;

import com.google.zxing.NotFoundException;

import i6.QuestionnaireRepository;

public final class QuadDetector {

  public final o6.PixelMatrix image;

  public final int left;
  
  public final int right;
  
  public final int top;
  
  public final int bottom;

  public final int height;
  
  public final int width;

  public static final int INIT_SIZE = 10;
  public static final int CORRECTION = 1;
  
  /**
   * The default box spans center-5 to center+5 on both axes. On an image 8 pixels wide, left
   * becomes -1 and the constructor throws.
   */
  public QuadDetector(final o6.PixelMatrix image) throws NotFoundException {
	  this(image,INIT_SIZE,image.getWidth()/2,image.getHeight()/2);
  }

  public QuadDetector(final o6.PixelMatrix image, int init_size, int start_x, int start_y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Integer halving drops odd remainders, so a size of 7 gives a box from start-3 to start+3.
    int halfsize = init_size /2;
    this.left = start_x - halfsize;
    this.right = start_x + halfsize;
    this.top = start_y - halfsize;
    this.bottom = start_y + halfsize;
    // The box must lie fully inside the image, with right and bottom strictly below width and
    // height, so detect starts from in-range coordinates.
    if (top < 0 ||left < 0|| bottom >= height || right >= width) {
    	  throw NotFoundException.getNotFoundInstance();
    }
  }
  
  /**
   * Grows the start rectangle in all four directions while its borders still contain black
   * pixels, then locates one black point near each corner of the grown rectangle.
   *
   * @return QuestionnaireRepository[] with the four corner points of the region
   * @throws NotFoundException if the region reaches the image border or a corner cannot be found
   */
  public QuestionnaireRepository[] detect() throws NotFoundException {
	 // Local copies leave the fields as the start box, so each call to detect starts from the same
	 // box.
	 int left = this.left;
	 int right = this.right;
	 int top = this.top;
	 int bottom = this.bottom;
	  
    // done is reset at the start of each pass and cleared whenever black moves a border. The found
    // flags keep their values across passes.
    boolean done = false;
    boolean success = false;
    boolean foundTop = false;
    boolean foundLeft = false;
    boolean foundRight = false;
    boolean foundBottom = false;
    while (!done) {
    	done = true;
    	boolean isBlack = true;
        // Until the first black column is seen, the border also moves through white columns. After
        // that, the first all-white column stops it. The other three directions follow the same
        // pattern.
        while ((isBlack||!foundRight)&&right < this.width) {
       	isBlack = hasBlackInRange(top,bottom,right,false);
       	if (isBlack) {
        	right++;
        	done = false;
        	foundRight = true;
       	}	 else if(!foundRight) {
        		right++;
        	}
       }
       // Reaching an image edge leaves success false, so detect throws.
       if (right>=this.width) {
      	 break;
       }
        
       isBlack = true;
       while ((isBlack||!foundBottom)&&bottom < this.height) {
            isBlack = hasBlackInRange(left,right,bottom,true);
            if (isBlack) {
                bottom++;
                done = false;
                foundBottom = true;
           }	 else if(!foundBottom) {
                bottom++;
            }
        }
        if (bottom>=this.height) {
        	  break;
      }
      isBlack = true;
      while ((isBlack||!foundLeft)&&left >=  0) {
         isBlack = hasBlackInRange(top,bottom,left,false);
         if (isBlack) {
         	left--;
         	done = false;
         	foundLeft = true;
        }	 else if(!foundLeft) {  
         	left--;
         }
     }
     if (left<0) {
     	 break;
     }
      
     isBlack = true;
     while ((isBlack||!foundTop)&&top >=  0) {
        isBlack = hasBlackInRange(left,right,top,true);
        if (isBlack) {
           top--;
           done = false;
           foundTop = true;
       }	 else if(!foundTop) {
           top--;
        }
    }
    if (top<0) {
    	 break;
    }
    // Before its first black line, each directional loop runs to the edge and breaks. A pass that
    // ends here with done set has therefore already found black in all four directions.
    if (done) {
    	if (foundTop||foundLeft||foundRight||foundBottom) {
    		success = true;
    	}
    }
    }

    if (success) {
    	 int maxSize = right - left;
         QuestionnaireRepository z = null;
         // Each try scans the diagonal from (left, bottom-i) to (left+i, bottom), moving inward
         // until a diagonal holds black. For example, i=3 samples 4 points spaced 0.75 apart on
         // each axis.
         for (int i = 1; (z == null && i < maxSize); i++) {
           z = findBlackPoint(left, bottom - i, left + i, bottom);
         }
         QuestionnaireRepository leftMidText = z;

         z = null;
         // The same inward diagonal search runs for the top-left, top-right and bottom-right
         // corners.
         for (int i = 1; (z == null && i < maxSize); i++) {
             z = findBlackPoint(left, top + i, left + i, top);
        }
         QuestionnaireRepository leftBottomText = z;
         z = null;
         for (int i = 1; (z == null && i < maxSize); i++) {
             z = findBlackPoint(right, top + i, right - i, top);
         }
         QuestionnaireRepository rightMidText = z;
         z = null;
         for (int i = 1; (z == null && i < maxSize); i++) {
            z = findBlackPoint(right, bottom - i, right - i, bottom);
         }
         QuestionnaireRepository rightTopText = z;
         
         if (leftMidText == null) {
       	  throw NotFoundException.getNotFoundInstance();
         }
         if (leftBottomText == null) {
       	  throw NotFoundException.getNotFoundInstance();
         }
         if (rightMidText == null) {
       	  throw NotFoundException.getNotFoundInstance();
         }
         if (rightTopText == null) {
       	  throw NotFoundException.getNotFoundInstance();
         }      
         // Arguments in order are the bottom-right, bottom-left, top-right and top-left points.
         return expandCorners(rightTopText,leftMidText,rightMidText,leftBottomText);
    } else {
    	throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Walks along the line from (a, b) towards (aend, bend) and returns the first black pixel.
   *
   * @param a start x of search
   * @param b start y of search
   * @param aend end x of search
   * @param bend end y of search
   * @return a {@link QuestionnaireRepository} for the black pixel found, or null if there is none
   */
  private QuestionnaireRepository findBlackPoint(float a, float b, float aend, float bend) {

	  // The rounded length gives steps of about one pixel, and the end point itself is never
	  // tested. With i=1 the length rounds to 1, so only the start pixel is checked.
	  int distance = MathUtils.round(MathUtils.distance(a, b, aend, bend));
      float xStep = (aend - a) / distance;
      float yStep = (bend - b) / distance;

      for (int i = 0; i < distance; i++) {
        final int x = MathUtils.round(a + i * xStep);
        final int y = MathUtils.round(b + i * yStep);
        if (image.get(x, y)) {
          return new QuestionnaireRepository(x, y);
        }
      }  
      return null;
  }

  /**
   * Returns text4, text2, text3 and text1, in that order, each moved by CORRECTION on both axes.
   */
  private QuestionnaireRepository[] expandCorners(QuestionnaireRepository text1, QuestionnaireRepository text2, QuestionnaireRepository text3, QuestionnaireRepository text4) {
    // Shifts each point by CORRECTION; the directions depend on which half of the image text1 lies in.
    float left1 = text1.getX();
    float bottom1 = text1.getY();
    float left2 = text2.getX();
    float top2 = text2.getY();
    float right1 = text3.getX();
    float bottom2 = text3.getY();
    float right2 = text4.getX();
    float top1 = text4.getY();
    
    // Example: text4 at (20,30) becomes (19,31) in this branch and (21,31) in the other.
    if(left1 < this.width/2F) {
  	  return new QuestionnaireRepository[] {
           		new QuestionnaireRepository(right2-CORRECTION, top1+CORRECTION),
           		new QuestionnaireRepository(left2+CORRECTION, top2+CORRECTION),
           		new QuestionnaireRepository(right1-CORRECTION, bottom2-CORRECTION),
           		new QuestionnaireRepository(left1+CORRECTION, bottom1-CORRECTION)
           	};	
    } else {
  	  return new QuestionnaireRepository[] {
        		new QuestionnaireRepository(right2+CORRECTION, top1+CORRECTION),
           		new QuestionnaireRepository(left2+CORRECTION, top2-CORRECTION),
           		new QuestionnaireRepository(right1-CORRECTION, bottom2+CORRECTION),
           		new QuestionnaireRepository(left1-CORRECTION, bottom1-CORRECTION)
  	  };	
    }
  }



  /**
   * The range start..end is inclusive. When horizontal, y is a row and x varies; otherwise y is
   * used as the column and the scan runs over rows. The scan returns at the first black pixel.
   */
  private boolean hasBlackInRange(int start, int end, int y,boolean isHorizontal) {
	  boolean isBlack = false;
	  if (isHorizontal) {
		  for (int x = start; x <=end; x ++) {
           if (image.get(x, y)) {
          	 isBlack = true;
          	 break;
           }
         } 
       } else {
    	   for (int x = start; x <=end; x ++) {
              if (image.get(y, x)) {
             	 isBlack = true;
             	 break;
              }
            }  
       }
    return isBlack;
  }
  
}
