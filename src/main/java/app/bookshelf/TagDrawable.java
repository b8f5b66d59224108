/*
 * Draws a colored tag with square top corners and rounded bottom corners, and writes one line of
 * text on it. The text is cut to fit without an ellipsis and centered both ways.
 */
package app.bookshelf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TagDrawable extends BitmapDrawable {
   public static final int TAG_HEIGHT = Util.dipToPixel2(APP.getAppContext(), 21);
   public static final int TAG_PADDING = Util.dipToPixel2(APP.getAppContext(), 6);
   public static final float CORNER_RADIUS = Util.dipToPixel2(APP.getAppContext(), 3);
   public TextPaint textPaint;
   public int textX;
   public Paint bgPaint;
   public String text;
   public int textY;

   public TagDrawable() {
      this.init();
   }

   public void init() {
      this.bgPaint = new Paint();
      this.bgPaint.setColor(APP.getAppContext().getResources().getColor(R.color.app_theme_color));
      this.textPaint = new TextPaint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setColor(APP.getAppContext().getResources().getColor(R.color.public_white));
      this.textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 11.0F));
   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      // This rounded strip covers the bottom two paddings and supplies the rounded lower corners.
      RectF corner = new RectF((float)bounds.left, (float)(bounds.bottom - 2 * TAG_PADDING), (float)bounds.right, (float)bounds.bottom);
      // The rectangle stops one padding above the bottom, hiding the strip's upper rounded
      // corners.
      canvas.drawRect((float)bounds.left, (float)bounds.top, (float)bounds.right, (float)(bounds.bottom - TAG_PADDING), this.bgPaint);
      canvas.drawRoundRect(corner, CORNER_RADIUS, CORNER_RADIUS, this.bgPaint);
      if (!TextUtils.isEmpty(this.text)) {
         int allCount = this.text.length();
         float[] widths = new float[allCount];
         this.textPaint.getTextWidths(this.text, widths);
         float curW = 0.0F;
         // Leaves one TAG_PADDING of the width unused in total.
         float maxW = (float)(this.getBounds().width() - TAG_PADDING);

         // count how many characters fit into the available width
         int i;
         // i ends at the first character that would overflow. Example: 8 px characters and maxW 38
         // give running widths 8, 16, 24, 32, 40, so four characters are kept.
         for(i = 0; i < allCount && (curW += widths[i]) <= maxW; ++i) {
            ;
         }

         String endDraw = this.text.substring(0, i);
         Rect rc = new Rect();
         this.textPaint.getTextBounds(endDraw, 0, endDraw.length(), rc);
         this.textX = (this.getBounds().width() - (rc.right - rc.left)) / 2;
         // Centers the ascent-to-descent height, and the baseline below then adds back the
         // negative ascent.
         this.textY = (this.getBounds().height() - (int)(this.textPaint.descent() - this.textPaint.ascent())) / 2;
         canvas.drawText(endDraw, (float)this.textX, (float)this.textY - this.textPaint.ascent(), this.textPaint);
      }

   }

   public void setText(String text) {
      this.text = text;
   }
}
