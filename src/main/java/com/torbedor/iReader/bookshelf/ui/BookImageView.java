/*
 * Draws one bookshelf grid cell. The cell is either a single book cover or a folder that shows up
 * to four small covers in a two-by-two grid, and it animates the changes between those layouts.
 * The first measure with a nonzero width fills the shared static sizes that every instance reads
 * for drawing, hit testing and animation targets. Covers are BookCoverDrawables that setBookCover
 * builds from the child holders; they are loaded from the VolleyLoader cache or requested
 * remotely, then faded in by one shared progress animation. The prepare methods set start and end
 * values, the Animation subclasses interpolate them into current-position fields, and onDraw reads
 * those fields on each frame.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class BookImageView extends ImageView {

    /**
     * Slot indexes for the four small folder covers, in reading order. MAIN_COVER_INDEX selects
     * the single large cover and lies outside 0..3, so the same switch statements can tell the two
     * kinds apart.
     */
    public static final int TOP_LEFT_INDEX = 0;
    public static final int TOP_RIGHT_INDEX = 1;
    public static final int BOTTOM_LEFT_INDEX = 2;
    public static final int BOTTOM_RIGHT_INDEX = 3;
    public static final int MAIN_COVER_INDEX = 10;

    /**
     * Capacity of childHolders; addChildHolder and insertChildHolder keep the list at or below
     * this size.
     */
    public static int MAX_CHILD_COUNT = 4;

    /**
     * These pixel sizes are computed once at class load through the application context, so that
     * context must exist before the class is first used.
     */
    protected static int BORDER_WIDTH = Util.dipToPixel2(APP.getAppContext(),
            3);
    public static int TOP_OFFSET = Util.dipToPixel2(APP.getAppContext(), 38);

    public static final int LEFT_MARGIN = Util.dipToPixel2(
            APP.getAppContext(), 10);
    public static final int RIGHT_MARGIN = LEFT_MARGIN;
    public static final int TOP_MARGIN = Util.dipToPixel2(APP.getAppContext(),
            5);
    public static final int BOTTOM_MARGIN = TOP_MARGIN;

    public static final int INNER_LEFT_MARGIN = Util.dipToPixel2(
            APP.getAppContext(), 6);
    public static final int INNER_RIGHT_MARGIN = INNER_LEFT_MARGIN;
    public static int ROW_OFFSET_Y = INNER_LEFT_MARGIN;
    public static int ROW_OFFSET_Y_ALT = INNER_LEFT_MARGIN;

    public static final int GAP_X = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int GAP_Y = GAP_X;

    /**
     * A value of -1 marks a size not yet known. onMeasure replaces these statics once, on the
     * first measure with a nonzero width, and every instance then shares the result.
     */
    public static int SMALL_COVER_WIDTH = -1;
    public static int SMALL_COVER_HEIGHT = -1;

    public static int COVER_WIDTH = -1;
    public static int COVER_HEIGHT = -1;

    public static int VIEW_WIDTH = -1;
    public static int HALF_VIEW_WIDTH = -1;
    public static int FIRST_COVER_CENTER_X = -1;

    // 展开书架动画参数
    public static float SMALL_COVER_SCALE = 0.4022F;

    /**
     * CONTENT_HEIGHT stays -1 until the first full measure, and it doubles as the flag that stops
     * onMeasure from recomputing the shared sizes.
     */
    public static int CONTENT_HEIGHT = -1;
    public static int COVER_CENTER_Y_ALT = -1;
    public static int UNUSED_Y_OFFSET = -1;
    public static int FIRST_COVER_CENTER_Y_ALT = -1;

    public static int IMAGE_PADDING_TOP = -1;

    /**
     * Per-instance layout values that onMeasure derives from the shared statics on every measure.
     */
    public boolean isFolder = false;
    public int contentBottom = -1;
    public int coverCenterY = -1;
    public int bottomHalfHeight = -1;
    public int firstCoverCenterY = -1;
    public boolean selected;
    protected boolean dragging;

    public Drawable placeholderDrawable;
    public Drawable highlightDrawable;
    public BookCoverDrawable bookCover;
    public BookCoverDrawable topLeftCover;
    public BookCoverDrawable topRightCover;
    public BookCoverDrawable bottomLeftCover;
    public BookCoverDrawable bottomRightCover;

    public ShareIconDrawable checkMarkDrawable;

    public FolderTitleDrawable classifyNameDrawable;
    protected Drawable folderBackground = null;
    public boolean expanded;
    protected int folderSelectedCount = 0;
    /**
     * Equals 64, a quarter of 256.
     */
    protected int folderBgAlpha = (int) (256 * 0.25f);
    protected Paint fillPaint;
    protected Rect fillRect;
    public boolean showFolderBackground;
    public boolean scalingCover;
    protected ScaleAnimation scaleAnimation = null;

    protected v9.StatusCallback visibleListener;

    /**
     * Holders for the books shown by this cell, at most MAX_CHILD_COUNT; index 0 also backs the
     * main cover.
     */
    protected ArrayList<dialog.BookHolder> childHolders = new ArrayList<dialog.BookHolder>();
    protected int bookCount;
    /**
     * Chooses the corner icon that drawMainCover paints: none for Normal, one icon for Edit and
     * another for Selected.
     */
    public BookImageStatus imageStatus = BookImageStatus.Normal;

    protected listener.BgAnimationListener bgAnimationListener;

    protected v9.IntEventCallback transAnimationListener;

    /**
     * Fraction of the book read. A value of 0 or below draws nothing, values under 1 draw a bar,
     * and 1 or more draws the finish icon unless the cover is serial.
     */
    private float readProgress;
    /**
     * Interpolated time of progressAnimation, from 0 to 1; updateCoverProgress adds it to each
     * cover's offset to get that cover's alpha.
     */
    public float animationProgress;
    private boolean showReadProgress = false;
    private Paint progressPaint;
    private Paint progressBgPaint;
    private Paint strokePaint;
    private int progressRadius;
    private int progressMargin;
    private int progressBottomInset;
    private int progressTopInset;
    private int cornerRadius;
    private RectF progressRect;
    private RectF progressBgRect;
    private RectF strokeRect;
    private Drawable finishDrawable;
    private int finishOffsetX;
    private int strokeWidth;

    /**
     * Shadow strips drawn around the main cover by drawMainCover, fetched once per instance in
     * init.
     */
    private Bitmap leftEdgeBitmap;
    private Bitmap rightEdgeBitmap;
    private Bitmap topEdgeBitmap;
    private Bitmap bottomEdgeBitmap; // never used
    private final int edgeTopPadding = Util.dipToPixel2(APP.getAppContext(), 5);
    private final int extraPadding = Util.dipToPixel2(APP.getAppContext(), 10);
    private final int edgeWidth = Util.dipToPixel2(APP.getAppContext(), 8);

    /** 封面加载渐显动画progress */
    private ReadProgressAnimation progressAnimation = new ReadProgressAnimation();
    /** 记录每个封面的progress偏移基准, -1表示尚未初始 */
    private float[] coverProgressOffsets = {-1, -1, -1, -1, -1};

    /**
     * Each constructor runs init after the superclass constructor, so the paints and edge bitmaps
     * exist before the first draw.
     */
    public BookImageView(Context context) {
        super(context);
        init(context);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Replaces the folder background; drawFolderBackground and drawAnimatedBackground use it
     * instead of the plain fill whenever it is non-null.
     */
    public void setFolderBackground(int drawableId) {
        folderBackground = IreaderApplication.getInstance().getResources()
                .getDrawable(drawableId);
    }

    /**
     * Creates the paints and rects that every frame reuses, so onDraw allocates little. The
     * progress bar is progressRadius tall, sits progressMargin above the cover's bottom edge and
     * uses the same radius for its corners. finishOffsetX shifts the finish icon left by 7/62 of
     * its width, so a 62 px icon moves 7 px. fillPaint is set up again further down with the
     * folder fill colour, and that second setup is the one that stays.
     */
    protected void init(Context context) {
        fillPaint = new Paint();
        fillRect = new Rect();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(APP.getResources().getColor(R.color.read_progress_color));

        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.FILL);
        progressBgPaint.setColor(APP.getResources().getColor(R.color.read_pregress_bg_color));

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(APP.getResources().getColor(R.color.public_white));
        strokeWidth = Util.dipToPixel(APP.getAppContext(), 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        progressRadius = Util.dipToPixel(APP.getAppContext(), 3);
        progressMargin = Util.dipToPixel(APP.getAppContext(), 4);
        progressBottomInset = progressMargin + progressRadius;
        progressTopInset = progressMargin;
        cornerRadius = progressRadius;
        progressRect = new RectF();
        progressBgRect = new RectF();
        strokeRect = new RectF();
        finishDrawable = getResources().getDrawable(R.drawable.read_finish);
        finishDrawable.setBounds(0, 0,
                finishDrawable.getIntrinsicWidth(),
                finishDrawable.getIntrinsicHeight());
        finishOffsetX = -finishDrawable.getIntrinsicWidth() * 7 / 62;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(229, 228, 224));
        leftEdgeBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_left);
        rightEdgeBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_right);
        topEdgeBitmap = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_yy_top);

    }

    /**
     * A single book draws the optional animated background, then either the cover that
     * ExpandAnimation is scaling or the static cover. A folder draws its background, then its
     * covers (animated slots while expanded, the fixed grid otherwise), then the title, the
     * selection count and the badge, in that order so later items sit on top. The visible listener
     * is told after every completed draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The cell being dragged leaves its slot empty; the drag view draws it instead.
        if (dragging) {
            return;
        }
        // Shifts all drawing below the top padding; the draw methods then work in coordinates that
        // start under TOP_OFFSET.
        canvas.translate(0, getImagePaddingTop());
        if (!isFolder) {
            if (showFolderBackground) {
                drawAnimatedBackground(canvas);
            }

            if (scalingCover) {
                drawScaledCover(canvas);
            } else {
                drawMainCover(canvas);
            }
        } else {
            if (showFolderBackground) {
                drawAnimatedBackground(canvas);
            } else {
                drawFolderBackground(canvas);
            }

            if (expanded) {
                drawCoversByCount(canvas);
            } else {
                drawCovers(canvas);
            }

            drawClassifyName(canvas);
            drawSelectedCount(canvas);

            drawBadge(canvas);
        }

        if (visibleListener != null) {
            visibleListener.onStatus(1);
        }
    }

    /**
     * Only builds the 200 ms scale animation and requests a redraw; drawCheckMark or drawBadge
     * starts its clock on the next frame. A new call replaces any running animation, and both draw
     * methods share this one instance.
     */
    public void startScaleAnimation(float fromX, float toX, float fromY,
            float toY, float fromAlpha, float toAlpha, Runnable callback) {
        scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY);

        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new CoverAnimationListener(this, callback));
        invalidate();
    }

    /*
     * 画封面
     */
    protected void drawMainCover(Canvas canvas) {
        // Without a cover nothing of the book is drawn, but the status icon below is still drawn.
        if (bookCover != null) {
            canvas.save();
            // Moves to the cover's top-left corner, so the cover, strips and progress bar use
            // cover-relative coordinates until the restore.
            canvas.translate(LEFT_MARGIN, TOP_MARGIN);
            bookCover.draw(canvas);
            // For any position other than 13, three shadow strips frame the cover: edgeWidth wide
            // on the left and right, plus one along the top. All three start edgeTopPadding above
            // the cover.
            if (bookCover.position != 13) {
                canvas.drawBitmap(leftEdgeBitmap, null, new Rect(-edgeWidth, -edgeTopPadding
                        , 0, bookCover.getBoundsHeight()), null);
                canvas.drawBitmap(rightEdgeBitmap, null, new Rect(bookCover.getBoundsWidth(), -edgeTopPadding
                        , bookCover.getBoundsWidth() + edgeWidth, bookCover.getBoundsHeight()), null);
                canvas.drawBitmap(topEdgeBitmap, null, new Rect(0, -edgeTopPadding,
                        bookCover.getBoundsWidth(), 0), null);
            }

            if (showReadProgress && readProgress > 0) {
                // Partial progress, or a serial cover at any positive progress, gets the bar; a
                // finished non-serial book gets the finish icon instead.
                if (readProgress < 1 || bookCover.isSerial()) {
                    // The bar spans the cover width minus progressMargin on each side. With
                    // COVER_WIDTH 260, a margin of 8 and readProgress 0.5, the filled part runs
                    // from 8 to 8 + 244 * 0.5 = 130.
                    progressRect.set(progressMargin, COVER_HEIGHT - progressBottomInset,
                            progressMargin + (COVER_WIDTH - progressMargin - progressMargin) * readProgress,
                            (COVER_HEIGHT - progressTopInset));
                    progressBgRect.set(progressMargin, COVER_HEIGHT - progressBottomInset,
                            (COVER_WIDTH - progressMargin),
                            (COVER_HEIGHT - progressTopInset));
                    // The white stroke rect is the background rect grown by strokeWidth on every
                    // side. It is drawn first so the background and the fill sit over it.
                    strokeRect.set(progressMargin - strokeWidth, COVER_HEIGHT - progressBottomInset - strokeWidth,
                            (COVER_WIDTH - progressMargin) + strokeWidth,
                            (COVER_HEIGHT - progressTopInset) + strokeWidth);
                    canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
                    canvas.drawRoundRect(progressBgRect, cornerRadius, cornerRadius, progressBgPaint);
                    // A fill narrower than the corner radius cannot hold rounded corners, so it is
                    // drawn as a circle of half its width. Progress 0.02 on a 244 px track gives a
                    // width of 4.88 and a circle of radius 2.44.
                    if (progressRect.width() < cornerRadius) {
                        canvas.drawCircle(progressRect.centerX(), progressRect.centerY(), progressRect.width() / 2, progressPaint);
                    } else {
                        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
                    }
                } else {
                    canvas.save();
                    // Pins the finish icon to the cover's bottom edge, nudged left by
                    // finishOffsetX.
                    canvas.translate(finishOffsetX, (COVER_HEIGHT - finishDrawable.getIntrinsicHeight()));
                    finishDrawable.draw(canvas);
                    canvas.restore();
                }
            }

            canvas.restore();
        }

        // Drawn after the restore, so the icon uses view coordinates below the padding
        // translation.
        if (imageStatus == BookImageStatus.Edit) {
            drawCheckMark(canvas, ShareIconDrawable.SHARE_ICON_RES);
        } else if (imageStatus == BookImageStatus.Selected) {
            drawCheckMark(canvas, ShareIconDrawable.SKIN_FONT_FOCUS_RES);
        }
    }

    /**
     * Creates the icon drawable on first use and moves to the cover's top-right corner, where the
     * icon overhangs. While scaleAnimation runs, or is held after ending, it resizes the icon
     * around its current center.
     */
    protected void drawCheckMark(Canvas canvas, int icon) {
        if (checkMarkDrawable == null) {
            checkMarkDrawable = new ShareIconDrawable();
        }

        canvas.save();
        // x = COVER_WIDTH + LEFT_MARGIN minus three quarters of the icon width, and y = TOP_MARGIN
        // minus a quarter of the icon height. A 40 px icon on a 260 px cover with margins 20 and
        // 10 sits at (250, 0).
        canvas.translate(COVER_WIDTH - ((ShareIconDrawable.iconWidth >> 2) * 3)
                + LEFT_MARGIN, TOP_MARGIN - (ShareIconDrawable.iconHeight >> 2));

        Rect originalBounds = new Rect(checkMarkDrawable.getBounds());

        long currentTime = AnimationUtils.currentAnimationTimeMillis();

        if (scaleAnimation != null)
        {
            // Runs while the animation is active, or after it ends when fill-after keeps the last
            // scale.
            if (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter()) {
                // The animation has no start time until the first frame that sees it, so its clock
                // starts here rather than in startScaleAnimation.
                if (!scaleAnimation.hasStarted()) {
                    scaleAnimation.setStartTime(currentTime);
                }

                // Mapping the point (1, 1) through the scale matrix gives the current x and y
                // scale factors, because this ScaleAnimation scales about the origin. At 1.3 a 40
                // px icon becomes 52 px.
                float pts[] = {1f, 1f};

                scaleAnimation.getTransformation(currentTime, transformation);
                Matrix matrix = transformation.getMatrix();
                matrix.mapPoints(pts);

                int newWidth = Math.round(ShareIconDrawable.iconWidth * pts[0]);
                int newHeight = Math
                        .round(ShareIconDrawable.iconHeight * pts[1]);
                LOG.E("BookImageView", "new With : " + newWidth + "newHeight :　" + newHeight);

                int x = originalBounds.centerX();
                int y = originalBounds.centerY();

                originalBounds.set(x - (newWidth / 2), y - (newHeight / 2), x
                        + (newWidth / 2), y + (newHeight / 2)
                        );
                // Keeps frames coming until the animation ends.
                invalidate();
            }

        }

        // Bounds are written back on every frame, so the last computed size persists after the
        // animation stops.
        checkMarkDrawable.setBounds(originalBounds);
        checkMarkDrawable.drawIcon(canvas, icon);
        canvas.restore();
    }

    /**
     * Stores the count and builds a badge centered on the origin, badgeWidth wide and tall. It
     * then sets the label and starts a pop from scale 0 to 1.3. A count of 5 shows +5; 100 or more
     * shows 99+.
     */
    public void showBadge(int newCount, Runnable callback) {
        badgeCount = newCount;

        int badgeX = badgeWidth >> 1;
        int badgeY = badgeX;

        int padding = Util.dipToPixel2(getContext(), 17);

        badgeDrawable = new BadgeDrawable(getContext(), false,
                R.drawable.bookshelf__folder_grid_view__num_background, padding);

        badgeDrawable.setBounds(-badgeX, -badgeY, badgeX, badgeY);
        String text = "";

        if (newCount < 100) {
            text = "+" + newCount;
        } else {
            text = "99+";
        }

        badgeDrawable.setText(text);
        // The callback is wrapped in ScaleStartRunnable and handed to the animation listener.
        startScaleAnimation(0, 1.3F, 0, 1.3F, 255F, 255F, new ScaleStartRunnable(this, callback));
    }

    /**
     * Only folders with a positive badgeCount draw the badge, centered on the cover. showBadge
     * must have run first, because badgeDrawable is read without a null check.
     */
    protected void drawBadge(Canvas canvas) {
        if (!isFolder) {
            return;
        }
        if (badgeCount > 0) {

            canvas.save();

            Rect originalBounds = new Rect(badgeDrawable.getBounds());

            // Center of the cover: with COVER_WIDTH 260, COVER_HEIGHT 346 and margins 20 and 10
            // this is (150, 183).
            int centerX = (COVER_WIDTH >> 1) + LEFT_MARGIN;
            int centerY = (COVER_HEIGHT >> 1) + TOP_MARGIN;

            canvas.translate(centerX, centerY);

            long currentTime = AnimationUtils.currentAnimationTimeMillis();

            if (scaleAnimation != null)
            {
                if (!scaleAnimation.hasEnded() || scaleAnimation.getFillAfter()) {
                    if (!scaleAnimation.hasStarted()) {
                        scaleAnimation.setStartTime(currentTime);
                    }

                    float pts[] = {1f, 1f};

                    scaleAnimation.getTransformation(currentTime, transformation);
                    Matrix matrix = transformation.getMatrix();
                    matrix.mapPoints(pts);

                    int newWidth = Math.round(badgeWidth * pts[0]);
                    int newHeight = Math.round(badgeHeight * pts[1]);
                    LOG.E("BookImageView","new With : " +newWidth+ "newHeight :　" +newHeight);
                    int x = originalBounds.centerX();
                    int y = originalBounds.centerY();

                    originalBounds.set(x - (newWidth / 2), x - (newHeight / 2), x
                            + (newWidth / 2), x + (newHeight/2));
                    invalidate();
                }
            }

            badgeDrawable.setBounds(originalBounds);
            badgeDrawable.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Draws the fixed two-by-two grid. Columns start at INNER_LEFT_MARGIN + LEFT_MARGIN and one
     * small width plus GAP_X further right. Rows start at TOP_MARGIN + ROW_OFFSET_Y and one small
     * height plus GAP_Y lower. With the sizes from the onMeasure example the slots sit at x 32 and
     * 155 and y 28 and 188. Empty slots are skipped.
     */
    protected void drawCovers(Canvas canvas) {
        canvas.save();

        if (topLeftCover != null) {
            canvas.save();
            canvas.translate(INNER_LEFT_MARGIN + LEFT_MARGIN, TOP_MARGIN
                    + ROW_OFFSET_Y + 0);
            topLeftCover.draw(canvas);
            canvas.restore();
        }

        if (topRightCover != null) {
            canvas.save();
            canvas.translate(INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                    + GAP_X, TOP_MARGIN + ROW_OFFSET_Y + 0);
            topRightCover.draw(canvas);
            canvas.restore();
        }

        if (bottomLeftCover != null) {
            canvas.save();
            canvas.translate(INNER_LEFT_MARGIN + LEFT_MARGIN, TOP_MARGIN
                    + ROW_OFFSET_Y + SMALL_COVER_HEIGHT + GAP_Y + 0 + 0);
            bottomLeftCover.draw(canvas);
            canvas.restore();
        }

        if (bottomRightCover != null) {
            canvas.save();
            canvas.translate(INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                    + GAP_X, TOP_MARGIN + ROW_OFFSET_Y + SMALL_COVER_HEIGHT
                    + GAP_Y + 0 + 0);
            bottomRightCover.draw(canvas);
            canvas.restore();
        }

        canvas.restore();
    }

    /**
     * Fills the cover rectangle with the folder drawable, or with fillPaint's grey when none is
     * set.
     */
    protected void drawFolderBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(LEFT_MARGIN, TOP_MARGIN);

        if (folderBackground != null) {
            folderBackground.setBounds(0, 0, COVER_WIDTH, COVER_HEIGHT);
            folderBackground.draw(canvas);
        } else {
            fillRect.set(0, 0, COVER_WIDTH, COVER_HEIGHT);
            canvas.drawRect(fillRect, fillPaint);
        }

        canvas.restore();
    }

    /**
     * onDraw has already shifted down by the top padding, so CONTENT_HEIGHT - TOP_OFFSET -
     * BOTTOM_MARGIN is the cover's bottom edge, and subtracting the title height places the title
     * flush with it. In the onMeasure example that is 442 - 76 - 10 = 356 = 10 + 346.
     */
    protected void drawClassifyName(Canvas canvas) {
        if (classifyNameDrawable != null) {
            canvas.save();
            canvas.translate(
                    LEFT_MARGIN,
                    CONTENT_HEIGHT - TOP_OFFSET - BOTTOM_MARGIN
                            - FolderTitleDrawable.ICON_WIDTH);
            classifyNameDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws the folder's selection count in a badge the size of the share icon. Zero or negative
     * counts draw nothing, and 100 or more show 99+.
     */
    protected void drawSelectedCount(Canvas canvas) {
        if (!isFolder) { /* 文件夹数量显示判断 */
            return;
        }
        if (folderSelectedCount > 0) {
            int padding = ShareIconDrawable.iconWidth;

            BadgeDrawable drawable = new BadgeDrawable(getContext(), false);
            drawable.setBounds(0, 0, padding, padding);

            String text = "" + folderSelectedCount;

            if (folderSelectedCount < 100) {
                text = "" + folderSelectedCount;
            } else {
                text = "99+";
            }

            drawable.setText(text);

            // Centers the count badge on the cover's right edge, shifted by half the left margin.
            // For a 40 px icon that is 260 - 20 + 10 = 250 across and -20 + 10 = -10 down.
            canvas.translate(COVER_WIDTH - (padding >> 1) + (LEFT_MARGIN >> 1),
                    -(padding >> 1) + TOP_MARGIN);
            drawable.draw(canvas);
        }
    }

    /**
     * Paints the background at the rect that the bounds, expand or collapse animation last wrote
     * to curLeft..curBottom. After reset that rect is all zero and fills nothing visible.
     */
    protected void drawAnimatedBackground(Canvas canvas) {
        if (folderBackground != null) {
            folderBackground.setBounds((int) curLeft, (int) curTop,
                    (int) curRight, (int) curBottom);
            folderBackground.draw(canvas);
        } else {
            fillRect.set((int) curLeft, (int) curTop, (int) curRight,
                    (int) curBottom);
            canvas.drawRect(fillRect, fillPaint);
        }
    }

    /**
     * Draws as many animated slots as bookCount says, each case building on the one before it.
     * Counts above four, like zero, draw nothing.
     */
    protected void drawCoversByCount(Canvas canvas) {
        switch (bookCount) {
            case 0:
                return;
            case 1:
                drawTopLeftCover(canvas);
                break;
            case 2:
                drawTopTwoCovers(canvas);
                break;
            case 3:
                drawTopThreeCovers(canvas);
                break;
            case 4:
                drawAllCovers(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the main cover at the position and scale that ExpandAnimation last set, scaling about
     * the translated top-left corner.
     */
    protected void drawScaledCover(Canvas canvas) {
        if (bookCover != null) {
            canvas.save();
            canvas.translate(currentX, currentY);
            canvas.scale(currentScale, currentScale);
            bookCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Uses the positions written by CollapseAnimation rather than the fixed grid.
     */
    protected void drawTopLeftCover(Canvas canvas) {
        if (topLeftCover != null) {
            canvas.save();
            canvas.translate(topLeftX, topLeftY);
            topLeftCover.draw(canvas);
            canvas.restore();
        }
    }

    protected void drawTopTwoCovers(Canvas canvas) {
        drawTopLeftCover(canvas);

        if (topRightCover != null) {
            canvas.save();
            canvas.translate(topRightX, topRightY);
            topRightCover.draw(canvas);
            canvas.restore();
        }
    }

    protected void drawTopThreeCovers(Canvas canvas) {
        drawTopTwoCovers(canvas);

        if (bottomLeftCover != null) {
            canvas.save();
            canvas.translate(bottomLeftX, bottomLeftY);
            bottomLeftCover.draw(canvas);
            canvas.restore();
        }
    }

    protected void drawAllCovers(Canvas canvas) {
        drawTopThreeCovers(canvas);

        // While collapsing, the bottom-right cover slides toward VIEW_WIDTH. It is clipped to the
        // area from its own slot to the inner right margin and contentBottom, which hides the part
        // that leaves the grid.
        if (bottomRightCover != null) {
            canvas.save();
            int l = INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                    + GAP_X;
            int t = TOP_MARGIN + ROW_OFFSET_Y + SMALL_COVER_HEIGHT + GAP_Y;
            int r = VIEW_WIDTH - RIGHT_MARGIN - INNER_RIGHT_MARGIN;
            int b = contentBottom;
            canvas.clipRect(l, t, r, b);

            canvas.translate(bottomRightX, bottomRightY);
            bottomRightCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Only the width spec is used, and the measured height is always contentBottom. The first
     * measure with a nonzero width fills the shared statics for all instances; later measures only
     * recompute this instance's fields from them. Example: width 300 with margins 20, inner
     * margins 12, gaps 10, TOP_MARGIN 10 and TOP_OFFSET 76 gives COVER_WIDTH 260, COVER_HEIGHT
     * 346, small covers of 113 by 150, ROW_OFFSET_Y 18 and contentBottom 442.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // CONTENT_HEIGHT is set inside this branch, so the branch runs once per process. If the
        // first measure reports width 0, the else branch runs on the -1 sizes.
        if (size > 0 && CONTENT_HEIGHT == -1) {
            COVER_WIDTH = size - LEFT_MARGIN - RIGHT_MARGIN;
            // Covers keep a 3:4 ratio, and integer division rounds down: 260 * 4 / 3 = 346.
            COVER_HEIGHT = COVER_WIDTH * 4 / 3;
            // Two small covers, the two inner margins and one gap share the cover width: (260 - 12
            // - 12 - 10) >> 1 = 113.
            SMALL_COVER_WIDTH = (COVER_WIDTH - INNER_LEFT_MARGIN
                    - INNER_RIGHT_MARGIN - GAP_X) >> 1;
            SMALL_COVER_HEIGHT = SMALL_COVER_WIDTH * 4 / 3;

            // Centers the two rows and their gap vertically in the cover: (346 - 300 - 10) >> 1 =
            // 18.
            ROW_OFFSET_Y = (COVER_HEIGHT - (SMALL_COVER_HEIGHT * 2) - GAP_Y) >> 1;
            ROW_OFFSET_Y_ALT = ROW_OFFSET_Y;

            IMAGE_PADDING_TOP = TOP_OFFSET;

            coverCenterY = TOP_OFFSET + TOP_MARGIN + (COVER_HEIGHT >> 1);
            COVER_CENTER_Y_ALT = coverCenterY;

            HALF_VIEW_WIDTH = size >> 1;
            // Ratio that ExpandAnimation uses to shrink the main cover to a small one; 113 / 260
            // is about 0.435.
            SMALL_COVER_SCALE = (float) SMALL_COVER_WIDTH / (float) COVER_WIDTH;

            contentBottom = TOP_OFFSET + TOP_MARGIN + BOTTOM_MARGIN
                    + COVER_HEIGHT;
            CONTENT_HEIGHT = contentBottom;
            VIEW_WIDTH = size;
            bottomHalfHeight = (contentBottom - coverCenterY);
            FIRST_COVER_CENTER_X = LEFT_MARGIN + INNER_LEFT_MARGIN
                    + (SMALL_COVER_WIDTH >> 1);
            firstCoverCenterY = TOP_MARGIN + ROW_OFFSET_Y + TOP_OFFSET
                    + (SMALL_COVER_HEIGHT >> 1);
            FIRST_COVER_CENTER_Y_ALT = firstCoverCenterY;

            // Touch area of the single cover in view coordinates, including the top offset.
            // isTouchInsideBook reads it, so a touch before the first measure finds it null.
            singleBookBounds = new Rect(LEFT_MARGIN, TOP_OFFSET + TOP_MARGIN, VIEW_WIDTH - RIGHT_MARGIN, contentBottom - BOTTOM_MARGIN);
        } else {
            coverCenterY = TOP_OFFSET + TOP_MARGIN + (COVER_HEIGHT >> 1);
            contentBottom = TOP_OFFSET + TOP_MARGIN + BOTTOM_MARGIN
                    + COVER_HEIGHT;
            bottomHalfHeight = (contentBottom - coverCenterY);
            firstCoverCenterY = TOP_MARGIN + ROW_OFFSET_Y + TOP_OFFSET
                    + (SMALL_COVER_HEIGHT >> 1);
            singleBookBounds = new Rect(LEFT_MARGIN, TOP_OFFSET + TOP_MARGIN, VIEW_WIDTH - RIGHT_MARGIN, contentBottom - BOTTOM_MARGIN);
        }

        // Resizes drawables that may have been created before the sizes were known.
        layoutCovers();

        setMeasuredDimension(size, contentBottom);
    }

    /** 算cover的大小 */
    protected void layoutCovers() {
        // The main cover gets the full size, the four slots get the small size, and the title gets
        // the cover width and its icon height.
        if (bookCover != null) bookCover.setBoundsAndCenter(0, 0, COVER_WIDTH,
                COVER_HEIGHT);

        if (topLeftCover != null) topLeftCover.setBoundsAndCenter(0, 0,
                SMALL_COVER_WIDTH, SMALL_COVER_HEIGHT);

        if (topRightCover != null) topRightCover.setBoundsAndCenter(0, 0,
                SMALL_COVER_WIDTH, SMALL_COVER_HEIGHT);

        if (bottomLeftCover != null) bottomLeftCover.setBoundsAndCenter(0, 0,
                SMALL_COVER_WIDTH, SMALL_COVER_HEIGHT);

        if (bottomRightCover != null) bottomRightCover.setBoundsAndCenter(0, 0,
                SMALL_COVER_WIDTH, SMALL_COVER_HEIGHT);

        if (classifyNameDrawable != null)
            classifyNameDrawable.setBounds(0, 0, COVER_WIDTH,
                    FolderTitleDrawable.ICON_WIDTH);
    }

    // Flip animation parameters
    protected float startTopLeftX = 0, startTopRightX = 0;
    /**
     * Filled by prepareCollapseAnimation and read by CollapseAnimation on every frame.
     */
    protected float startBottomLeftX = 0, startBottomRightX = 0;
    protected float startTopLeftY = 0, startTopRightY = 0;
    protected float startBottomLeftY = 0, startBottomRightY = 0;
    protected float endTopLeftX = 0, endTopRightX = 0;
    protected float endBottomLeftX = 0, endBottomRightX = 0;
    protected float endTopLeftY = 0, endTopRightY = 0;
    protected float endBottomLeftY = 0, endBottomRightY = 0;

    /**
     * Current positions that the animations write and the draw methods read; currentX and currentY
     * belong to ExpandAnimation and the rest to CollapseAnimation.
     */
    protected float currentX = 0, topLeftX = 0, topRightX = 0;;
    protected float bottomLeftX = 0, bottomRightX = 0;
    protected float currentY = 0, topLeftY = 0, topRightY = 0;
    protected float bottomLeftY = 0, bottomRightY = 0;
    protected int badgeCount = 0;
    protected BadgeDrawable badgeDrawable = null;
    /**
     * Field initializers run after the View constructor, so getContext() already returns the
     * context here.
     */
    protected final int badgeWidth = Util.dipToPixel2(getContext(), 32);
    protected final int badgeHeight = Util.dipToPixel2(getContext(), 32);

    protected Rect singleBookBounds = null;

    protected CollapseAnimation collapseAnimation = new CollapseAnimation();

    /**
     * Reads the values that prepareCollapseAnimation sets; without that call every slot moves
     * between 0 and 0.
     */
    public void startCollapseAnimation(long duration) {
        collapseAnimation.setDuration(duration);
        startAnimation(collapseAnimation);
    }

    protected ExpandAnimation expandAnimation = new ExpandAnimation();
    protected float currentScale = 1, expandStartScale = 1, expandEndScale = 1;
    protected float expandStartX = 0, expandStartY = 0, expandEndX = 0,
            expandEndY = 0;

    /**
     * Reads the values that prepareExpandAnimation sets; without that call the cover stays at the
     * origin at scale 1.
     */
    public void startExpandAnimation(long duration) {
        expandAnimation.setDuration(duration);
        startAnimation(expandAnimation);
    }

    /**
     * These defaults read the static sizes as they are when the instance is built, which is -1
     * until the first measure. The prepareCoverBounds methods recompute them.
     */
    public float startLeft = LEFT_MARGIN;
    public float startRight = LEFT_MARGIN + COVER_WIDTH;
    public float startTop = TOP_MARGIN;
    public float startBottom = TOP_MARGIN + COVER_HEIGHT;
    public float endLeft = 0;
    public float endRight = LEFT_MARGIN + COVER_WIDTH + RIGHT_MARGIN;
    public float endTop = 0;
    public float endBottom = TOP_MARGIN + COVER_HEIGHT + BOTTOM_MARGIN;
    protected float curLeft = 0;
    protected float curRight = 0;
    protected float curTop = 0;
    protected float curBottom = 0;
    /**
     * Reused by drawCheckMark and drawBadge to read the scale animation's matrix without
     * allocating on every frame.
     */
    protected Transformation transformation = new Transformation();

    protected CoverBoundsAnimation coverBoundsAnimation = new CoverBoundsAnimation();

    /**
     * Animates only the background rect between its start and end bounds.
     */
    public void startCoverBoundsAnimation(long duration) {
        coverBoundsAnimation.setDuration(duration);
        startAnimation(coverBoundsAnimation);
    }

    /**
     * 设置书的封面信息
     *
     * @param position 用MAIN_COVER_INDEX表示单本书的封面，对应第0个holder
     */
    public void setBookCover(Context context, int position, Bitmap bitmap,
            String coverUrl, boolean fromThumbnail, boolean isLocal, boolean isDefaultCover) {
        // MAIN_COVER_INDEX maps to holder 0 and other positions map to the holder at that index.
        // That holder must exist, because getChildHolder returns null past the end and its fields
        // are read directly. The drawable is first built with the bitmap passed in, and loadCover
        // may then replace it from the cache or the network.
        dialog.BookHolder holder = (position == MAIN_COVER_INDEX) ? getChildHolder(0)
                : getChildHolder(position);
        holder.coverKey = holder.coverInfo.key;
        dialog.BookCoverInfo coverInfo = holder.coverInfo;
        holder.coverUrl = coverUrl;
        createCover(context, position, holder.coverPath, bitmap, coverInfo,
                isLocal, isDefaultCover, (byte) coverInfo.status, holder.type,
                holder.resourceType, holder.resourceId, holder.name);
        // Colour extraction from the passed bitmap runs only when the holder has no colour and no
        // URL; loadCover separately queues the cached bitmap when the holder still has no colour.
        if (holder.color <= 0 && TextUtils.isEmpty(coverUrl) && bitmap != null) {
            app.eldazo.PaletteColorExtractor.getInstance().addBookCover(bitmap, holder);
        }
        loadCover(holder, position);
    }

    /**
     * Takes effect on the next draw; no invalidate is requested here.
     */
    public void setReadProgress(float progress) {
        readProgress = progress;
    }

    /**
     * While true, onDraw returns before drawing anything.
     */
    public void setDraging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setShowReadProgress(boolean b) {
        showReadProgress = b;
    }

    /**
     * Finds the first holder whose path equals bookPath, records the new URL, and, if a drawable
     * sits at the matching position, swaps in the bitmap that VolleyLoader returns for that URL at
     * cover size. A lone holder maps to the main cover; otherwise index i is the grid slot. It
     * returns true when a path matched, even if no drawable was there, and returns false at once
     * for an empty bookPath.
     */
    public boolean updateBookCover(String bookPath, String cover) {
        if (util.StringUtils.isEmpty(bookPath)) {
            return false;
        }
        boolean isUpdated = false;
        final int childHolderCount = getChildHolderCount();
        for (int i = 0; i < childHolderCount; i++) {
            dialog.BookHolder bookItem = getChildHolder(i);
            LOG.I("LOF", "holder.mBookPath:" + bookItem.path + " bookPath:" + bookPath);
            final int position = childHolderCount == 1 ? MAIN_COVER_INDEX : i;
            // bookItem.path is dereferenced, so every holder checked needs a non-null path.
            if (bookItem.path.equals(bookPath)) {
                bookItem.coverUrl = cover;
                final BookCoverDrawable coverDrawable = getCoverAt(position);
                if (coverDrawable != null) {
                    coverDrawable.setCoverBitmap(VolleyLoader.getInstance().get(cover, COVER_WIDTH, COVER_HEIGHT));
                    postInvalidate();
                }
                isUpdated = true;
                break;
            }
        }
        return isUpdated;
    }

    public void setmIStartViewVisibleListener(
            v9.StatusCallback startViewVisibleListener) {
        visibleListener = startViewVisibleListener;

    }

    public void setmITransAnimationListener(v9.IntEventCallback anim) {
        transAnimationListener = anim;

    }

    public void setIBgAnimationListener(listener.BgAnimationListener anim) {
        bgAnimationListener = anim;
    }

    /**
     * Each slot starts at its grid cell and ends at the next cell in reading order: top-left to
     * top-right, top-right to bottom-left and bottom-left to bottom-right. The bottom-right cover
     * slides right along its row to VIEW_WIDTH, where the clip in drawAllCovers hides it. The net
     * effect moves every cover one slot along and leaves top-left empty.
     */
    public void prepareCollapseAnimation() {
        startTopLeftX = INNER_LEFT_MARGIN + LEFT_MARGIN;
        startTopRightX = INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                + GAP_X;
        startBottomLeftX = INNER_LEFT_MARGIN + LEFT_MARGIN;
        startBottomRightX = INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                + GAP_X;
        startTopLeftY = TOP_MARGIN + ROW_OFFSET_Y;
        startTopRightY = TOP_MARGIN + ROW_OFFSET_Y;
        startBottomLeftY = TOP_MARGIN + ROW_OFFSET_Y + SMALL_COVER_HEIGHT
                + GAP_Y;
        startBottomRightY = TOP_MARGIN + ROW_OFFSET_Y + SMALL_COVER_HEIGHT
                + GAP_Y;

        endTopLeftX = startTopRightX;
        endTopRightX = startBottomLeftX;
        endBottomLeftX = startBottomRightX;
        endBottomRightX = VIEW_WIDTH;
        endTopLeftY = startTopRightY;
        endTopRightY = startBottomLeftY;
        endBottomLeftY = startBottomRightY;
        endBottomRightY = startBottomRightY;
    }

    /**
     * The main cover moves from its full-size position (LEFT_MARGIN, TOP_MARGIN) to the top-right
     * grid cell while shrinking from scale 1 to SMALL_COVER_SCALE. At the end it is one small
     * cover wide: 260 * 0.435 is about 113.
     */
    public void prepareExpandAnimation() {
        expandStartX = LEFT_MARGIN;
        expandStartY = TOP_MARGIN;
        expandEndX = INNER_LEFT_MARGIN + LEFT_MARGIN + SMALL_COVER_WIDTH
                + GAP_X;
        expandEndY = TOP_MARGIN + ROW_OFFSET_Y;
        expandStartScale = 1.0F;
        expandEndScale = SMALL_COVER_SCALE;

    }

    /**
     * The background rect starts at the cover rect and ends at a rect that reaches the top edge
     * and takes in the bottom margin. prepareCoverBoundsSwapped sets the same pair in the other
     * direction.
     */
    public void prepareCoverBoundsNormal() {
        startLeft = LEFT_MARGIN;
        startRight = LEFT_MARGIN + COVER_WIDTH;
        startTop = TOP_MARGIN;
        startBottom = TOP_MARGIN + COVER_HEIGHT;
        endLeft = TOP_MARGIN;
        endRight = LEFT_MARGIN + COVER_WIDTH + TOP_MARGIN;
        endTop = 0;
        endBottom = TOP_MARGIN + COVER_HEIGHT + BOTTOM_MARGIN;
    }

    public void prepareCoverBoundsSwapped() {
        endLeft = LEFT_MARGIN;
        endRight = LEFT_MARGIN + COVER_WIDTH;
        endTop = TOP_MARGIN;
        endBottom = TOP_MARGIN + COVER_HEIGHT;
        startLeft = TOP_MARGIN;
        startRight = LEFT_MARGIN + COVER_WIDTH + TOP_MARGIN;
        startTop = 0;
        startBottom = TOP_MARGIN + COVER_HEIGHT + BOTTOM_MARGIN;
    }

    /**
     * drawable must be non-null. Its bounds use the current static COVER_WIDTH, and layoutCovers
     * sets them again on every measure.
     */
    public void setmClassfyNameDrawable(FolderTitleDrawable drawable) {
        classifyNameDrawable = drawable;
        drawable.setBounds(0, 0, BookImageView.COVER_WIDTH,
                FolderTitleDrawable.ICON_WIDTH);
    }

    /**
     * Shows the folder's class name as its title drawable (what the grid adapters build inline).
     */
    public void setShowClassName(String name) {
        FolderTitleDrawable drawable = new FolderTitleDrawable();
        drawable.setText(name);
        setmClassfyNameDrawable(drawable);
    }


    /**
     * These setters do not size the drawable; layoutCovers does that on the next measure.
     */
    public void setBookCoverDrawableTopLeft(BookCoverDrawable drawable) {
        topLeftCover = drawable;
    }

    public void setBookCoverDrawableTopRight(BookCoverDrawable drawable) {
        topRightCover = drawable;
    }

    public void setBookCoverDrawableBottomLeft(BookCoverDrawable drawable) {
        bottomLeftCover = drawable;
    }


    public BookImageStatus getmImageStatus() {
        return imageStatus;
    }

    public void setmImageStatus(BookImageStatus imageStatus) {
        this.imageStatus = imageStatus;
    }

    /**
     * No upper cap here; drawSelectedCount shows 99+ from 100 upward.
     */
    public void incrementSelectedCount() {
        folderSelectedCount++;
    }

    /**
     * Clamps at zero, so extra decrements leave the count at 0.
     */
    public void decrementSelectedCount() {
        folderSelectedCount--;

        if (folderSelectedCount < 0) {
            folderSelectedCount = 0;
        }
    }

    public void setFolderSelectedBookCounts(int count) {
        folderSelectedCount = count;
    }

    public void setFolderName(String name) {
        folderName = name;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderBgAlpha(int alpha) {
        folderBgAlpha = alpha;
    }

    protected String folderName;


    /**
     * Returns null instead of throwing when index is past the end; a negative index still throws
     * from ArrayList.
     */
    public dialog.BookHolder getChildHolder(int index) {
        if (childHolders.size() <= index) {
            return null;
        }
        return childHolders.get(index);

    }

    public int getChildHolderCount() {
        return childHolders.size();
    }

    public void setBookCounts(int item) {
        bookCount = item;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public enum BookImageStatus {
        Normal, Edit, Selected
    }


    public BookCoverDrawable getBookCoverDrawable() {
        return bookCover;
    }

    /**
     * Appends only while the list is below MAX_CHILD_COUNT and the holder is not already present
     * by equals, and returns whether it was added.
     */
    public boolean addChildHolder(dialog.BookHolder holder) {
        if (childHolders.size() < MAX_CHILD_COUNT
                && !childHolders.contains(holder)) {
            childHolders.add(holder);
            return true;

        }

        return false;
    }

    /**
     * Puts the holder at the front. When the list is full and lacks the holder, the last holder is
     * dropped first, so inserting E into A, B, C, D gives E, A, B, C. Below capacity the holder is
     * added without a presence check. A full list that already holds it is left unchanged and
     * false is returned.
     */
    public boolean insertChildHolder(dialog.BookHolder holder) {
        if (childHolders.size() == MAX_CHILD_COUNT
                && !childHolders.contains(holder)) {
            childHolders.remove(MAX_CHILD_COUNT - 1);
            childHolders.add(0, holder);
            return true;
        }
        if (childHolders.size() < MAX_CHILD_COUNT) {
            childHolders.add(0, holder);
            return true;
        }
        return false;
    }

    /**
     * Clears per-book state so the view can be reused: holders, the four small covers, the
     * animated background rect, selection and status. bookCover, bookCount, folderSelectedCount
     * and the read-progress fields are left as they are.
     */
    public void reset() {
        childHolders.clear();
        topLeftCover = null;
        topRightCover = null;
        bottomLeftCover = null;
        bottomRightCover = null;
        curLeft = 0;
        curRight = 0;
        curTop = 0;
        curBottom = 0;
        selected = false;
        showFolderBackground = false;
        imageStatus = BookImageStatus.Normal;
    }

    /**
     * Marks every cover as not fading and zeroes the shared progress; cover alphas keep their
     * current values.
     */
    public void resetReadProgress() {
        for (int i = 0; i < coverProgressOffsets.length; i++) {
            coverProgressOffsets[i] = -1;
        }
        animationProgress = 0;
    }

    public void postRedraw() {
        postInvalidate();
    }

    /**
     * Fade-in clock shared by all covers; on each frame it stores the interpolated time and
     * recomputes cover alphas. Duration 500 ms and fill-after are set in initialize, so they apply
     * every time the animation starts.
     */
    private class ReadProgressAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            setFillAfter(true);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            animationProgress = interpolatedTime;
            updateCoverProgress();
            invalidate();
        }
    }

    /**
     * Linear interpolation of the background rect from start to end bounds; StateAnimationListener
     * receives its events.
     */
    protected class CoverBoundsAnimation extends Animation {
        final BookImageView view = BookImageView.this;

        public CoverBoundsAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new StateAnimationListener(this));
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            curLeft = startLeft + (endLeft - startLeft) * interpolatedTime;
            curRight = startRight + (endRight - startRight) * interpolatedTime;
            curTop = startTop + (endTop - startTop) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom)
                    * interpolatedTime;

            postInvalidate();
        }
    }

    /**
     * Moves and scales the main cover from the expandStart values to the expandEnd values, and
     * also interpolates the background rect, linearly in time.
     */
    protected class ExpandAnimation extends Animation {
        final BookImageView view = BookImageView.this;

        public ExpandAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new ProgressAnimationListener(this));
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            // At interpolatedTime 0.5 with expandStartX 20 and expandEndX 155, the cover is drawn
            // at x 87.5.
            currentX = expandStartX
                    + (expandEndX - expandStartX) * interpolatedTime;
            currentY = expandStartY
                    + (expandEndY - expandStartY) * interpolatedTime;
            currentScale = expandStartScale
                    + (expandEndScale - expandStartScale) * interpolatedTime;

            curLeft = startLeft + (endLeft - startLeft) * interpolatedTime;
            curRight = startRight +( endRight - startRight) * interpolatedTime;
            curTop = startTop + (endTop - startTop) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom)
                    * interpolatedTime;

            postRedraw();
        }
    }

    /**
     * Moves each of the four grid slots from its start position to its end position and
     * interpolates the background rect; FlipAnimationListener receives its events.
     */
    protected class CollapseAnimation extends Animation {
        final BookImageView view = BookImageView.this;

        public CollapseAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(new FlipAnimationListener(this));
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            topLeftX = startTopLeftX
                    + (endTopLeftX - startTopLeftX) * interpolatedTime;
            topRightX = startTopRightX
                    + (endTopRightX - startTopRightX) * interpolatedTime;
            bottomLeftX = startBottomLeftX
                    + (endBottomLeftX - startBottomLeftX) * interpolatedTime;
            bottomRightX = startBottomRightX
                    + (endBottomRightX - startBottomRightX) * interpolatedTime;
            topLeftY = startTopLeftY
                    + (endTopLeftY - startTopLeftY) * interpolatedTime;
            topRightY = startTopRightY
                    + (endTopRightY - startTopRightY) * interpolatedTime;
            bottomLeftY = startBottomLeftY
                    + (endBottomLeftY - startBottomLeftY) * interpolatedTime;
            bottomRightY = startBottomRightY
                    + (endBottomRightY - startBottomRightY) * interpolatedTime;
            curLeft = startLeft + (endLeft - startLeft) * interpolatedTime;
            curRight = startRight + (endRight - startRight)
                    * interpolatedTime;
            curTop = startTop + (endTop - startTop) * interpolatedTime;
            curBottom = startBottom + (endBottom - startBottom)
                    * interpolatedTime;
            postRedraw();
        }
    }

    /**
     * 替换位图
     * @param position
     * @param bitmap
     * @param animate 为true时启动渐显动画
     */
    protected void setCoverBitmap(int position, Bitmap bitmap,
            boolean animate) {
        // Hands the bitmap to the drawable at the position, if one exists, then either starts that
        // cover's fade-in or shows it at full alpha. Unknown positions only trigger the redraw.
        switch (position) {
            case MAIN_COVER_INDEX:
                if (bookCover != null) {
                    bookCover.setCoverBitmap(bitmap);
                }
                break;
            case 0:
                if (topLeftCover != null) {
                    topLeftCover.setCoverBitmap(bitmap);
                }
                break;
            case 1:
                if (topRightCover != null) {
                    topRightCover.setCoverBitmap(bitmap);
                }
                break;
            case 2:
                if (bottomLeftCover != null) {
                    bottomLeftCover.setCoverBitmap(bitmap);
                }
                break;
            case 3:
                if (bottomRightCover != null) {
                    bottomRightCover.setCoverBitmap(bitmap);
                }
                break;
            default:
                break;
        }
        setCoverLoaded(position, animate);
        postInvalidate();
    }

    /**
     * Position 10 is the main cover and 0..3 are the grid slots in reading order; any other value
     * gives null.
     */
    public BookCoverDrawable getCoverAt(int index) {
        switch (index) {
            case MAIN_COVER_INDEX:
                return bookCover;
            case 0:
                return topLeftCover;
            case 1:
                return topRightCover;
            case 2:
                return bottomLeftCover;
            case 3:
                return bottomRightCover;
            default:
                return null;
        }
    }

    /**
     * Replaces the drawable at the position with a new one. The main cover is full size and not
     * compact; grid slots are compact, small size, with a default size of 35 by 48. Unknown
     * positions create nothing. Bounds use the static sizes as they are now, which is -1 before
     * the first measure, and layoutCovers corrects them later.
     */
    protected void createCover(Context context, int position, String coverPath,
            Bitmap bitmap, dialog.BookCoverInfo coverInfo, boolean isLocal,
            boolean isDefaultCover, byte status, int type, int sourceType, int sourceResId, String title) {
        BookCoverDrawable drawable;
        switch (position) {
            case MAIN_COVER_INDEX:
                bookCover = drawable = new BookCoverDrawable(context, title,
                        bitmap, coverInfo, isLocal, isDefaultCover, status,
                        type, sourceType, sourceResId, coverPath);
                drawable.setCompact(false);
                drawable.setBoundsAndCenter(0, 0, COVER_WIDTH, COVER_HEIGHT);
                break;
            case 0:
                topLeftCover = drawable = new BookCoverDrawable(context,
                        title, bitmap, coverInfo, isLocal,
                        isDefaultCover, status, type, sourceType, sourceResId, coverPath);
                drawable.defaultWidth = 35;
                drawable.defaultHeight = 48;
                drawable.setCompact(true);
                drawable.setBoundsAndCenter(0, 0, SMALL_COVER_WIDTH,
                        SMALL_COVER_HEIGHT);
                break;
            case 1:
                topRightCover = drawable = new BookCoverDrawable(context,
                        title, bitmap, coverInfo, isLocal,
                        isDefaultCover, status, type, sourceType, sourceResId, coverPath);
                drawable.defaultWidth = 35;
                drawable.defaultHeight = 48;
                drawable.setCompact(true);
                drawable.setBoundsAndCenter(0, 0, SMALL_COVER_WIDTH,
                        SMALL_COVER_HEIGHT);
                break;
            case 2:
                bottomLeftCover = drawable = new BookCoverDrawable(context,
                        title, bitmap, coverInfo, isLocal,
                        isDefaultCover, status, type, sourceType, sourceResId, coverPath);
                drawable.defaultWidth = 35;
                drawable.defaultHeight = 48;
                drawable.setCompact(true);
                drawable.setBoundsAndCenter(0, 0, SMALL_COVER_WIDTH,
                        SMALL_COVER_HEIGHT);
                break;
            case 3:
                bottomRightCover = drawable = new BookCoverDrawable(context,
                        title, bitmap, coverInfo, isLocal,
                        isDefaultCover, status, type, sourceType, sourceResId, coverPath);
                drawable.defaultWidth = 35;
                drawable.defaultHeight = 48;
                drawable.setCompact(true);
                drawable.setBoundsAndCenter(0, 0, SMALL_COVER_WIDTH,
                        SMALL_COVER_HEIGHT);
                break;

            default:
                return;
        }
    }

    /**
     * 加载封面
     * @param holder
     * @param position
     */
    protected void loadCover(dialog.BookHolder holder, int position) {
        // Holders of type 13 keep the drawable as built and only redraw.
        if (holder.type == 13) {
            postInvalidate();
            return;
        }
        Bitmap bm = null;
        // Looks up the cover at cover size, passing 0 for a size that is still unknown. When
        // BitmapUtil reports the result as recycled, the cover is requested over the network
        // instead.
        bm = VolleyLoader.getInstance().get(holder.coverUrl, (COVER_WIDTH == -1 ? 0 : COVER_WIDTH), (COVER_HEIGHT == -1 ? 0 : COVER_HEIGHT));
        final boolean isDefaultCover = util.BitmapUtil.isBitmapRecycled(bm);
        if (isDefaultCover) {
            // 尝试加载真是封面
            loadRemoteCover(holder, position);
        } else {
            // A cache hit shows at once without fading, and it queues colour extraction when the
            // holder has no colour yet.
            setCoverBitmap(position, bm, false);
            if (holder.color <= 0) {
                app.eldazo.PaletteColorExtractor.getInstance().addBookCover(bm, holder);
            }
        }

    }

    /**
     * 加载网络封面
     *
     * @param holder
     * @param position
     */
    protected void loadRemoteCover(dialog.BookHolder holder, int position) {
        // A second URL carrying the book id is built only for a nonzero bookId; otherwise the
        // empty string is passed. CoverImageListener receives the holder and position, so the
        // result lands in the right slot.
        String authorizationInfo ="";
        if (holder.bookId != 0)
            authorizationInfo = URL
                    .appendURLParam("http://cps.covers.example/cps/v1/getCoverPic?bookId="
                            + holder.bookId); ;
        VolleyLoader.getInstance().requestBitmap(this, authorizationInfo, holder.coverUrl, new CoverImageListener(this, holder, position),
                // 指定宽高
                (COVER_WIDTH == -1 ? 0 : COVER_WIDTH), (COVER_HEIGHT == -1 ? 0 : COVER_HEIGHT), position);
    }

    /**
     * 设置封面透明度, animate为true时启动渐显动画, 否则直接完全显示.
     *
     * @param position
     * @param animate
     */
    private void setCoverLoaded(int position, boolean animate) {
        // Offset slots are shifted by one from positions: the main cover uses slot 0 and grid
        // position p uses slot p + 1.
        switch (position) {
            case MAIN_COVER_INDEX:
                if (bookCover != null) {
                    if (animate) {
                        startCoverAnimation(progressAnimation, 0);
                    } else {
                        bookCover.alpha = 1;
                    }
                }
                break;
            case 0:
                if (topLeftCover != null) {
                    if (animate) {
                        startCoverAnimation(progressAnimation, 1);
                    } else {
                        topLeftCover.alpha = 1;
                    }
                }
                break;
            case 1:
                if (topRightCover != null) {
                    if (animate) {
                        startCoverAnimation(progressAnimation, 2);
                    } else {
                        topRightCover.alpha = 1;
                    }
                }
                break;
            case 2:
                if (bottomLeftCover != null) {
                    if (animate) {
                        startCoverAnimation(progressAnimation, 3);
                    } else {
                        bottomLeftCover.alpha = 1;
                    }
                }
                break;
            case 3:
                if (bottomRightCover != null) {
                    if (animate) {
                        startCoverAnimation(progressAnimation, 4);
                    } else {
                        bottomRightCover.alpha = 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every cover whose offset is not -1 gets alpha = animationProgress + offset, capped at 1.
     * Covers with offset -1 keep whatever alpha they already have.
     */
    public void updateCoverProgress() {
        if (coverProgressOffsets[0] != -1 && bookCover != null) {
            bookCover.alpha = animationProgress + coverProgressOffsets[0];
            if (bookCover.alpha > 1) {
                bookCover.alpha = 1f;
            }
        }

        if (coverProgressOffsets[1] != -1 && topLeftCover != null) {
            topLeftCover.alpha = animationProgress + coverProgressOffsets[1];
            if (topLeftCover.alpha > 1) {
                topLeftCover.alpha = 1f;
            }
        }

        if (coverProgressOffsets[2] != -1 && topRightCover != null) {
            topRightCover.alpha = animationProgress + coverProgressOffsets[2];
            if (topRightCover.alpha > 1) {
                topRightCover.alpha = 1f;
            }
        }

        if (coverProgressOffsets[3] != -1 && bottomLeftCover != null) {
            bottomLeftCover.alpha = animationProgress + coverProgressOffsets[3];
            if (bottomLeftCover.alpha > 1) {
                bottomLeftCover.alpha = 1f;
            }
        }

        if (coverProgressOffsets[4] != -1 && bottomRightCover != null) {
            bottomRightCover.alpha = animationProgress + coverProgressOffsets[4];
            if (bottomRightCover.alpha > 1) {
                bottomRightCover.alpha = 1f;
            }
        }
    }

    /**
     * Starting the View animation again restarts the shared clock, so every cover already fading
     * first adds the progress it has reached to its offset and continues from there. Example:
     * cover A is at progress 0.6 when cover B starts; A's offset becomes 0.6 and B's becomes 0, so
     * at progress 0.3 A is at 0.9 and B at 0.3. The animation only starts while the view is
     * visible.
     */
    public void startCoverAnimation(Animation animation, int coverIndex) {
        for (int i = 0; i < coverProgressOffsets.length; i++) {
            if (coverProgressOffsets[i] != -1) {
                coverProgressOffsets[i] = coverProgressOffsets[i] + animationProgress;
            }
        }
        coverProgressOffsets[coverIndex] = 0;

        if (getVisibility() == View.VISIBLE) {
            super.startAnimation(animation);
        }
    }

    /**
     * Any real change of visibility cancels running animations, including a fade, and becoming
     * visible removes the pressed grey filter.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            clearAnimation();
        }
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setDrawableColorFilter(false);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    /**
     *
     * @param b true为灰色
     */
    public void setDrawableColorFilter(boolean b) {
        // Tints only the main cover, and a view without one ignores the call. The grey filter is
        // built once and reused.
        if (this.bookCover == null) {
            return;
        }
        if (b) {
            initGrayFilter();
            this.bookCover.setColorFilter(grayFilter);
        } else {
            this.bookCover.setColorFilter(null);
        }
        postInvalidate();
    }

    protected ColorMatrixColorFilter grayFilter;

    /**
     * Scales each colour channel by light and adds deviation to it as an offset, keeping alpha
     * unchanged; the filter is built once per view.
     */
    protected final void initGrayFilter() {
        if (grayFilter != null) {
            return;
        }
        ColorMatrix _cm = new ColorMatrix();
        float light = 0.8f;
        float deviation = 0.7f;
        _cm.set(new float[]{light, 0, 0, 0, deviation, 0, light, 0, 0, deviation, 0, 0, light, 0, deviation, 0, 0, 0,
                1f, 0});
        grayFilter = new ColorMatrixColorFilter(_cm);
    }

    /**
     * Greys the cover when a press lands inside it and removes the tint on any move. Up and cancel
     * leave the tint in place; the next move or setVisibility(VISIBLE) clears it. The event always
     * goes on to ImageView's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInsideBook(event)) {
                    setDrawableColorFilter(true);
                }
                LOG.I("LOG", "setPressed ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                setDrawableColorFilter(false);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Uses view coordinates. singleBookBounds is set in onMeasure, so a touch before measuring
     * finds it null.
     */
    protected boolean isTouchInsideBook(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (getSingleBookBounds().contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * IMAGE_PADDING_TOP equals TOP_OFFSET after the first measure and -1 before it.
     */
    protected float getImagePaddingTop() {
        return IMAGE_PADDING_TOP;
    }

    protected Rect getSingleBookBounds() {
        return singleBookBounds;
    }

}
