/*
 * Paints one bookshelf tile in layers: a cover image, or a fallback bitmap with a caption, then
 * wrapped title text when no cover is set, then a progress ring with a status glyph, then an
 * optional overlay. setLayout must run before drawing, because the cached center point and the
 * lazily built title and icon paints read the bounds at that moment. The small flag likewise fixes
 * sizes only when those paints are first built. The public alpha field, not setAlpha, controls how
 * opaque the cover is, and toBitmap renders the layers into a fresh bitmap of the shelf cover
 * size.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import common.BookUtil;

import download.DownloadStatus;

import overlay.OverlayPainter;

public class BookCoverDrawable extends BitmapDrawable {
   public static final int NO_STATE = -1;
   public static final int NO_COLOR = -1;
   /**
    * The pixel sizes below are converted from dp or sp once, in the static block, and do not
    * change afterwards.
    */
   public static final int SMALL_GAP;
   public static final int BOTTOM_GAP_SHORT;
   public static final int BOTTOM_GAP;
   public static final int LEFT_INSET;
   public static final int BADGE_WIDTH;
   public static final int TEXT_MARGIN;
   public static final int TEXT_TOP_MARGIN;
   public static final int TEXT_SIZE_LARGE;
   public static final int TEXT_SIZE_SMALL;
   public static final int STROKE_WIDTH_HALF;
   public static final int STROKE_WIDTH;
   public static final int ICON_SIZE;
   public static final int MIN_STROKE;
   public static final int ICON_GAP;
   public static final int PADDING;
   public static final int CIRCLE_RADIUS;
   public static final int HALF_STROKE;
   public static final int SPACING;
   public static final int SMALL_SPACING;
   public static final int TINY_SPACING;
   public Rect bounds;
   public Rect innerBounds;
   public Path arrowPath;
   public GradientDrawable gradientBackground;
   public GradientDrawable borderDrawable;
   public Paint fillPaint;
   public Paint arcPaint;
   public Paint circlePaint;
   public Paint iconPaint;
   public int iconSize;
   public int circleRadius;
   public int ringStroke;
   public int strokeWidth;
   public TextPaint hintPaint;
   public TextPaint titlePaint;
   public TextPaint captionPaint;
   public int titleTextSize;
   public int textMarginLeft;
   public int textTopMargin;
   public int textMaxWidth;
   public int contentRight;
   public float arrowTipX;
   public float arrowBackX;
   public float arrowHalfHeight;
   public int leftInset;
   public int rightInset;
   public Rect hardBounds;
   public int centerX;
   public int centerY;
   public RoundedBitmapDrawable coverDrawable;
   public Paint bitmapPaint;
   public Bitmap coverBitmap;
   /**
    * Cover opacity from 0 to 1. It starts at 0, so until a caller raises it the rounded cover is
    * drawn fully transparent and the fallback shows instead.
    */
   public float alpha;
   public String title;
   public String caption;
   /**
    * Read on every draw and toBitmap call, so it must be set. Status 0 skips the progress layer.
    */
   public DownloadStatus progress;
   public int type;
   public int titleResId;
   public boolean showOverlay;
   public String label;
   /**
    * Shrinks text and icon sizes, but only takes effect when the matching paint is first built.
    */
   public boolean small;
   public ColorFilter colorFilter;
   /**
    * State 5 selects the second overlay when showOverlay is off.
    */
   public int state;
   public int minWidth;
   public int minStroke;
   public Rect textBounds;
   public Context context;
   public int startAngle;
   public int sweepAngle;
   public int offsetX;
   public int extraOffsetY;
   /**
    * Mode 1 suppresses the overlay layer.
    */
   public int mode;
   public int index;
   public String subtitle;

   public void setLabel(String label) {
      this.label = label;
   }

   @Override
   public void draw(Canvas canvas) {
      // Order matters because later layers paint over earlier ones: the progress dimming and ring
      // cover the title, and the overlay ends on top.
      this.drawCover(canvas);
      this.drawEmpty(canvas);
      this.drawTitle(canvas);
      this.drawIcon(canvas);
      this.drawOverlay(canvas);
   }

   public boolean hasOverlay() {
      return this.showOverlay;
   }

   public void setState(int state) {
      this.state = state;
   }

   public int getState() {
      return this.state;
   }

   public BookCoverDrawable(Context context) {
      this.startAngle = 90;
      this.sweepAngle = 120;
      this.offsetX = 0;
      this.extraOffsetY = 0;
      this.context = context;
      // Creates bitmapPaint, which setColorFilter and the fallback drawing rely on.
      this.initPaints(context);
   }

   public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, DownloadStatus progress, boolean small, boolean showOverlay, byte type, int titleResId) {
      // Uses mode 0, index 0 and an empty subtitle.
      this(context, title, coverBitmap, progress, small, showOverlay, type, titleResId, 0, 0, "");
   }

   public BookCoverDrawable(Context context, String title, Bitmap coverBitmap, DownloadStatus progress, boolean small, boolean showOverlay, byte type, int titleResId, int mode, int index, String subtitle) {
      this.startAngle = 90;
      this.sweepAngle = 120;
      this.offsetX = 0;
      this.extraOffsetY = 0;
      this.context = context;
      this.progress = progress;
      this.small = small;
      this.showOverlay = showOverlay;
      this.title = title;
      this.type = type;
      this.titleResId = titleResId;
      this.coverBitmap = coverBitmap;
      this.mode = mode;
      this.index = index;
      this.subtitle = subtitle;
      this.initPaints(context);
   }

   private void initTitlePaint() {
      // Built once, so later changes to small or to the bounds do not resize the title.
      if (this.titlePaint == null) {
         if (this.small) {
            this.titleTextSize = TEXT_SIZE_LARGE / 2;
            this.textMarginLeft = TEXT_MARGIN / 2;
            this.textTopMargin = TEXT_TOP_MARGIN / 2;
         } else {
            this.titleTextSize = TEXT_SIZE_LARGE;
            this.textMarginLeft = TEXT_MARGIN;
            this.textTopMargin = TEXT_TOP_MARGIN;
         }

         // Flag 1 is ANTI_ALIAS_FLAG, and color -1 is opaque white.
         this.titlePaint = new TextPaint(1);
         this.titlePaint.setColor(-1);
         this.titlePaint.setTextSize((float)this.titleTextSize);
         this.titlePaint.setTextAlign(Paint.Align.CENTER);
         // The line width is the right edge minus a margin on each side; for example, right 200
         // and margin 20 give 160.
         this.textMaxWidth = this.getBounds().right - (this.textMarginLeft << 1);
      }
   }

   private void initCaptionPaint() {
      if (this.captionPaint == null) {
         this.captionPaint = new TextPaint(1);
         this.captionPaint.setColor(-1);
         if (this.small) {
            this.captionPaint.setTextSize((float)(TEXT_SIZE_SMALL >> 1));
         } else {
            this.captionPaint.setTextSize((float)TEXT_SIZE_SMALL);
         }

         this.captionPaint.setTextAlign(Paint.Align.LEFT);
      }
   }

   private void initIconPaints() {
      // iconPaint serves as the built-once marker for all icon paints and the arrow path.
      if (this.iconPaint == null) {
         this.arcPaint = new Paint();
         this.circlePaint = new Paint();
         this.fillPaint = new Paint();
         this.iconPaint = new Paint();
         this.arrowPath = new Path();
         this.arcPaint.setAntiAlias(true);
         this.circlePaint.setAntiAlias(true);
         this.iconPaint.setAntiAlias(true);
         if (this.small) {
            this.leftInset = LEFT_INSET / 2;
            this.strokeWidth = STROKE_WIDTH_HALF;
            this.ringStroke = HALF_STROKE / 2;
         } else {
            this.leftInset = LEFT_INSET;
            this.strokeWidth = STROKE_WIDTH;
            this.ringStroke = HALF_STROKE;
         }

         // Read from the bounds at first build: bounds.right minus twice leftInset.
         this.rightInset = this.getBounds().right - (this.leftInset << 1);
         int gap = ICON_GAP;
         if (this.small) {
            // This uses integer math: an ICON_SIZE of 26 px gives 26*2/5 = 10 in small mode.
            this.iconSize = ICON_SIZE * 2 / 5;
            this.circleRadius = CIRCLE_RADIUS * 2 / 5;
         } else {
            this.iconSize = ICON_SIZE;
            this.circleRadius = CIRCLE_RADIUS;
            // Only the large size doubles the gap.
            gap <<= 1;
         }

         // geometry of the play triangle, scaled to 80%
         this.arrowTipX = (float)(this.iconSize / Math.sqrt(3.0D) * 0.8F);
         // With iconSize 26, the tip lies 26/1.732*0.8 ≈ 12.0 ahead of center, the back edge
         // 26*0.289*0.8 ≈ 6.0 behind it, and the half height is 10.4. This puts the triangle's
         // centroid on the ring center.
         this.arrowBackX = (float)(this.iconSize * (Math.sqrt(3.0D) / 2.0D - 1.0D / Math.sqrt(3.0D)) * 0.8F);
         this.arrowHalfHeight = (float)this.iconSize / 2.0F * 0.8F;
         this.contentRight = this.centerY + this.iconSize + gap;
         this.minStroke = MIN_STROKE;
      }
   }

   private void drawIcon(Canvas canvas) {
      // One dp in pixels, used to nudge the second bar to the right.
      int offset = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
      // Any nonzero status dims the tile and draws the ring. Only statuses 1, 2 and 3 add a glyph.
      if (this.progress.status != 0) {
         this.initIconPaints();
         // The paints are shared across draws, so each is reset and fully reconfigured to drop
         // settings left by a previous status.
         this.iconPaint.reset();
         this.iconPaint.setColor(855638016);
         // Dims the whole tile beneath the ring.
         canvas.drawRect(this.getBounds(), this.iconPaint);
         this.iconPaint.reset();
         this.iconPaint.setAntiAlias(true);
         this.iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
         this.iconPaint.setStrokeJoin(Paint.Join.ROUND);
         this.iconPaint.setStrokeCap(Paint.Cap.ROUND);
         this.iconPaint.setStrokeWidth((float)this.strokeWidth);
         this.iconPaint.setShader(null);
         this.iconPaint.setMaskFilter(null);
         this.iconPaint.setColor(855638016);
         this.circlePaint.reset();
         this.circlePaint.setAntiAlias(true);
         this.circlePaint.setStyle(Paint.Style.STROKE);
         this.circlePaint.setStrokeWidth((float)this.ringStroke);
         this.circlePaint.setColor(-1);
         this.arcPaint.reset();
         this.arcPaint.setAntiAlias(true);
         this.arcPaint.setStyle(Paint.Style.STROKE);
         this.arcPaint.setStrokeJoin(Paint.Join.ROUND);
         this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
         this.arcPaint.setStrokeWidth((float)this.ringStroke);
         this.arcPaint.setColor(this.context.getResources().getColor(R.color.md_text_color));
         // The clamp writes back into the status object, so a value above 1 stays at 1 afterwards.
         if (this.progress.progress > 1.0F) {
            this.progress.progress = 1.0F;
         }

         // Example: circleRadius 30 and ringStroke 4 give 30+2-1 = 31, centering the stroke just
         // outside circleRadius.
         float radius = (float)(this.circleRadius + this.ringStroke / 2 - 1);
         canvas.drawCircle((float)this.centerX, (float)this.centerY, radius, this.circlePaint);
         this.fillPaint.reset();
         this.fillPaint.setColor(855638016);
         this.fillPaint.setAntiAlias(true);
         this.fillPaint.setStyle(Paint.Style.FILL);
         // The fill stops at the inner edge of the white ring.
         canvas.drawCircle((float)this.centerX, (float)this.centerY, radius - (float)(this.ringStroke / 2), this.fillPaint);
         // The sweep starts at -90 degrees, the top, and runs clockwise; progress 0.25 sweeps 90
         // degrees, ending at the right-hand side.
         canvas.drawArc(new RectF((float)this.centerX - radius, (float)this.centerY - radius, (float)this.centerX + radius, (float)this.centerY + radius), -90.0F, this.progress.progress * 360.0F, false, this.arcPaint);
         switch(this.progress.status) {
         case 1:
            // two vertical bars
            this.iconPaint.setStrokeWidth((float)(this.ringStroke * 2));
            this.iconPaint.setColor(-1);
            this.iconPaint.setStrokeCap(Paint.Cap.SQUARE);
            // The bars sit iconSize/4 either side of center and span 0.4 iconSize above and below
            // it. The square caps extend each end by half the stroke.
            canvas.drawLine((float)(this.centerX - this.iconSize / 4), (float)this.centerY + (float)this.iconSize * 0.4F, (float)(this.centerX - this.iconSize / 4), (float)this.centerY - (float)this.iconSize * 0.4F, this.iconPaint);
            canvas.drawLine((float)(this.centerX + this.iconSize / 4 + offset), (float)this.centerY + (float)this.iconSize * 0.4F, (float)(this.centerX + this.iconSize / 4 + offset), (float)this.centerY - (float)this.iconSize * 0.4F, this.iconPaint);
            break;
         case 2:
            // triangle pointing right
            this.iconPaint.setStrokeWidth((float)(this.strokeWidth / 6));
            this.iconPaint.setColor(-1);
            this.arrowPath.reset();
            this.arrowPath.moveTo((float)this.centerX - this.arrowBackX, (float)this.centerY - this.arrowHalfHeight);
            this.arrowPath.lineTo((float)this.centerX + this.arrowTipX, (float)this.centerY);
            this.arrowPath.lineTo((float)this.centerX - this.arrowBackX, (float)this.centerY + this.arrowHalfHeight);
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, this.iconPaint);
            break;
         case 3:
            // clock hands
            this.iconPaint.setStrokeWidth((float)this.ringStroke);
            this.iconPaint.setColor(-1);
            // Integer division comes first: iconSize 26 gives 26/4*3 = 18, so the vertical hand is
            // 18 px and the horizontal one 13 px.
            canvas.drawLine((float)this.centerX, (float)(this.centerY - this.iconSize / 4 * 3), (float)this.centerX, (float)this.centerY, this.iconPaint);
            canvas.drawLine((float)this.centerX, (float)this.centerY, (float)(this.centerX + this.iconSize / 2), (float)this.centerY, this.iconPaint);
         }

      }
   }

   private void drawCover(Canvas canvas) {
      Bitmap bmp = this.coverDrawable == null ? null : this.coverDrawable.getBitmap();
      // The fallback and caption show whenever the cover is missing or not fully opaque, so during
      // a fade the cover blends over them.
      if (BookUtil.isInvalid(bmp) || this.alpha < 1.0F) {
         if (this.coverBitmap != null && this.bitmapPaint != null) {
            // A null source rect scales the whole fallback bitmap to the bounds.
            canvas.drawBitmap(this.coverBitmap, (Rect)null, this.getBounds(), this.bitmapPaint);
         }

         this.drawCaption(canvas);
      }

      if (!BookUtil.isInvalid(bmp) && this.coverDrawable != null) {
         this.coverDrawable.setColorFilter(this.colorFilter);
         this.coverDrawable.setBounds(this.getBounds());
         // Alpha above 1 is clamped and stored back, then mapped to 0..255; 0.5 gives 127.
         if (this.alpha > 1.0F) {
            this.alpha = 1.0F;
         }

         this.coverDrawable.setAlpha((int)(this.alpha * 255.0F));
         this.coverDrawable.draw(canvas);
      }

   }

   /**
    * Does nothing; cover opacity comes only from the alpha field.
    */
   @Override
   public void setAlpha(int alpha) {
   }

   private void drawEmpty(Canvas canvas) {
   }

   private void drawOverlay(Canvas canvas) {
      // Otherwise showOverlay takes precedence over state 5. Small tiles pass 0.3 instead of 0.8.
      if (this.mode == 1) {
      } else {
         if (this.showOverlay) {
            OverlayPainter.draw(canvas, this.getBounds(), 15, this.small ? 0.3F : 0.8F);
         } else if (this.state == 5) {
            OverlayPainter.draw(canvas, this.getBounds(), 101, this.small ? 0.3F : 0.8F);
         }

      }
   }

   /**
    * Called by setLayout with the new bounds; it has no body here.
    */
   public void applyRect(Rect rect) {
   }

   // wraps the title over several centered lines and ends it with dots when there is no room left
   private void drawTitle(Canvas canvas) {
      // Title text is drawn only while no rounded cover is set.
      if (this.coverDrawable == null) {
         if (!TextUtils.isEmpty(this.title)) {
            this.initTitlePaint();
            int index = 0;
            StringBuilder builder = new StringBuilder(this.title);
            int allCount = builder.length();
            int lastBreakPos = -1;
            int execCount = 0;
            float gap = 0.0F;
            // Advance widths are measured once per draw, and gap accumulates the width of the
            // current line.
            float[] widths = new float[allCount];
            this.titlePaint.getTextWidths(this.title, widths);
            Paint.FontMetricsInt metrics = this.titlePaint.getFontMetricsInt();
            int baseLine = 0;
            int lineHeight = metrics.bottom - metrics.top;
            int x = this.centerX;
            // y is the baseline of the current line. Lines stop once y reaches bottom, which keeps
            // a margin plus one line height free at the foot.
            int y = this.textTopMargin + this.getBounds().top;
            int bottom = this.getBounds().bottom - this.textTopMargin - lineHeight;

            for(char now = 0; index < allCount && y < bottom; ++index) {
               now = builder.charAt(index);
               gap += widths[index];
               // Example, with 10 px per character, textMaxWidth 100 and the title "hello world
               // again": at index 10 gap reaches 110 and the break point is 6, so "hello " is
               // drawn and the next line starts at "world".
               if (gap > this.textMaxWidth) {
                  // On the last line that fits, the overflowing character and the one before it
                  // become dots, and the line is drawn through the overflowing character. The next
                  // y passes bottom, which ends the loop.
                  if (y + lineHeight > bottom) {
                     if (index < 1) {
                        builder.append("..");
                        execCount = index;
                     } else {
                        builder.setCharAt(index, '.');
                        --index;
                        builder.setCharAt(index, '.');
                        --index;
                        execCount = index + 3;
                     }

                     canvas.drawText(builder, baseLine, execCount, (float)x, (float)y, this.titlePaint);
                     baseLine = execCount;
                  } else if (now != ' ' && lastBreakPos >= 0) {
                     if (lastBreakPos > baseLine) {
                        execCount = lastBreakPos;
                        canvas.drawText(builder, baseLine, execCount, (float)x, (float)y, this.titlePaint);
                        baseLine = execCount;
                        index = execCount;
                     } else {
                        now = builder.charAt(baseLine);
                     }
                  } else {
                     canvas.drawText(builder, baseLine, index, (float)x, (float)y, this.titlePaint);
                     baseLine = index;
                  }

                  // Scanning resumes from the new line start with the width and break point
                  // cleared.
                  index = baseLine;
                  y += lineHeight;
                  gap = 0.0F;
                  lastBreakPos = -1;
               }

               // A break point falls just after each space. Any character above 255 clears it, so
               // lines containing such characters break at the overflow instead of at an earlier
               // space.
               if (now == ' ') {
                  lastBreakPos = index + 1;
               } else if (now > 255) {
                  lastBreakPos = -1;
               }
            }

            // Draws whatever remains on the final line if room is left.
            if (baseLine < index && y < bottom) {
               canvas.drawText(builder, baseLine, index, (float)x, (float)y, this.titlePaint);
            }

         }
      }
   }

   private void drawCaption(Canvas canvas) {
      // Resolved from titleResId only once; an empty result then skips the caption on every draw.
      if (this.caption == null) {
         this.caption = BookUtil.getString(this.titleResId);
      }

      if (!TextUtils.isEmpty(this.caption)) {
         this.initCaptionPaint();
         Rect rc = new Rect();
         this.captionPaint.getTextBounds(this.caption, 0, this.caption.length(), rc);
         int w = rc.width();
         // The text ends 5 dp in from the bounds width.
         int x = this.getBounds().width() - w - Util.dipToPixel(this.context, 5);
         // The baseline sits above the bottom by the descent plus 3 dp on small tiles, or 5 dp
         // otherwise.
         int y = this.getBounds().bottom - (int)this.captionPaint.descent() - (this.small ? BOTTOM_GAP_SHORT : BOTTOM_GAP);
         canvas.drawText(this.caption, (float)x, (float)y, this.captionPaint);
      }
   }

   @Override
   public int getIntrinsicHeight() {
      // Sizes come from the fallback bitmap and are 0 when there is none.
      return this.coverBitmap == null ? 0 : this.coverBitmap.getHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.coverBitmap == null ? 0 : this.coverBitmap.getWidth();
   }

   @Override
   public int getMinimumHeight() {
      return this.coverBitmap == null ? 0 : this.coverBitmap.getHeight();
   }

   @Override
   public int getMinimumWidth() {
      return this.coverBitmap == null ? 0 : this.coverBitmap.getWidth();
   }

   public boolean isSmall() {
      return this.small;
   }

   @Override
   public void setColorFilter(ColorFilter cf) {
      this.colorFilter = cf;
      // The cover drawable gets the stored filter at its next draw, while the fallback paint
      // changes now.
      this.bitmapPaint.setColorFilter(cf);
   }

   public Bitmap getCoverBitmap() {
      return this.coverBitmap;
   }

   public int getBoundsHeight() {
      return this.getBounds().height();
   }

   public int getBoundsWidth() {
      return this.getBounds().width();
   }

   public void setCover(Bitmap coverBitmap) {
      // An invalid bitmap leaves the cover null, which brings back the fallback, the caption and
      // the title text.
      this.coverDrawable = null;
      if (!BookUtil.isInvalid(coverBitmap)) {
         this.coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), coverBitmap);
         // Gives the cover 6 dp rounded corners.
         this.coverDrawable.setCornerRadius((float) Util.dipToPixel(APP.getAppContext(), 6));
      }

   }

   public void setSmall(boolean small) {
      this.small = small;
   }

   public void setOverlay(boolean showOverlay) {
      this.showOverlay = showOverlay;
   }

   public void setType(byte type) {
      this.type = type;
   }

   private void initPaints(Context context) {
      // Flags 6 combine FILTER_BITMAP_FLAG and DITHER_FLAG, smoothing the scaled fallback.
      this.bitmapPaint = new Paint(6);
   }

   public Bitmap toBitmap() {
      // Clears the filter and forces full opacity. Both changes, and the bounds set by setLayout,
      // remain on this drawable afterwards.
      this.setColorFilter((ColorFilter)null);
      this.alpha = 1.0F;
      int width = BookImageView.COVER_WIDTH;
      int height = BookImageView.COVER_HEIGHT;
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // Layout must come before drawing so the centers and lazily built paints match the bitmap
      // size.
      this.setLayout(0, 0, width, height);
      this.drawCover(canvas);
      this.drawTitle(canvas);
      this.drawIcon(canvas);
      this.drawOverlay(canvas);
      return bitmap;
   }

   public void setLayout(int left, int top, int right, int bottom) {
      this.setBounds(left, top, right, bottom);
      // The centers are cached here for title and icon drawing, so calling setBounds directly
      // leaves them stale.
      this.centerX = this.getBounds().centerX();
      this.centerY = this.getBounds().centerY();
      // A separate Rect copy is passed to applyRect.
      this.bounds = new Rect(left, top, right, bottom);
      this.applyRect(this.bounds);
   }

   static {
      // Runs when the class first loads, so the application instance must already exist by then.
      SMALL_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 3);
      BOTTOM_GAP_SHORT = Util.dipToPixel(IreaderApplication.getInstance(), 3);
      BOTTOM_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 5);
      LEFT_INSET = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
      BADGE_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 85);
      TEXT_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
      TEXT_TOP_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
      TEXT_SIZE_LARGE = Util.sp2px(IreaderApplication.getInstance(), 13.0F);
      TEXT_SIZE_SMALL = Util.sp2px(IreaderApplication.getInstance(), 11.0F);
      STROKE_WIDTH_HALF = Util.dipToPixel2(IreaderApplication.getInstance(), 7);
      STROKE_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
      ICON_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 13);
      MIN_STROKE = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
      ICON_GAP = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
      PADDING = Util.dipToPixel2(IreaderApplication.getInstance(), 12);
      SPACING = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
      SMALL_SPACING = Util.dipToPixel2(IreaderApplication.getInstance(), 6);
      TINY_SPACING = Util.dipToPixel2(IreaderApplication.getInstance(), 4);
      HALF_STROKE = (int)Util.dipToPixel3(IreaderApplication.getInstance(), 1.5F);
      CIRCLE_RADIUS = Util.dipToPixel2(IreaderApplication.getInstance(), 15);
   }
}
