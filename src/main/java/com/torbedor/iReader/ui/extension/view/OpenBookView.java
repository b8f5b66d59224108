/*
 * Animates a book cover opening from its shelf spot to fill the view, and closing back onto the
 * shelf. open() or close() fills in the cover bitmap, start position and size, then prepare()
 * turns these and the view's current size into start and end scales, so the view must already be
 * laid out. FlipAnimation moves the shared progress value between 0 and 1, forward when opening
 * and backward when closing. onDraw then translates, scales and rotates the cover around its left
 * edge using a Camera. hide() posts a reset to the application handler that hides the view once an
 * animation has finished.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import coverflow.CoverFlowData;

import com.torbedor.iReader.bookshelf.ui.BookCoverDrawable;

import util.BitmapUtil;

/**
 * 打开或合上书本View
 */
public class OpenBookView extends View {
    public static final int FLIP_DURATION = 800;
    public static final int SHORT_DURATION = 200;
    /**
     * Fixed margin converted from dp to pixels once, with the application context.
     */
    public static final int SHADOW_MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 35);
    public FlipAnimation animation = new FlipAnimation();
    /**
     * Shelf position the cover closes back to; (0,0) counts as unset in hasFirstPoint().
     */
    public Point firstPoint = new Point();
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 摄像机
     */
    public Camera camera;
    public Matrix matrix;
    public Rect srcRect;
    public Bitmap pageBitmap;
    public Bitmap backgroundBitmap;
    public Context context;
    /**
     * 当前的动画进度：0-1
     */
    public float progress = 0f;
    /**
     * 书页的起始宽度
     */
    public float bookWidth;
    /**
     * 书页的起始长度
     */
    public float bookHeight;
    /**
     * 起始X坐标
     */
    public float startX;
    /**
     * 起始Y坐标
     */
    public float startY;
    /**
     * 起始缩放系数X
     */
    public float startScaleX;
    /**
     * 结束时缩放系数X
     */
    public float endScaleX;
    /**
     * 起始缩放系数Y
     */
    public float startScaleY;
    /**
     * 结束时缩放系数Y
     */
    public float endScaleY;
    /**
     * Half of the cover's starting height, used as the vertical centre for the camera projection
     * in onDraw.
     */
    public float halfHeight;
    /**
     * Chooses the direction FlipAnimation maps time onto progress.
     */
    public boolean opening = true;
    /**
     * Set only by prepare() and cleared by hide(); onDraw draws nothing while false.
     */
    public boolean ready = false;
    public String bookPath;

    public OpenBookView(Context context) {
        super(context);
        init(context);
    }

    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        camera = new Camera();
        paint = new Paint();
        animation.setDuration(FLIP_DURATION);
        matrix = new Matrix();
    }

    /**
     * Starts at progress 0, so the first frame matches the shelf cover at (x, y) with its bounds
     * size.
     */
    public void open(Animation.AnimationListener animationListener, BookCoverDrawable bcdrawable, float x, float y, String bookPath) {
        progress = 0;
        this.bookPath = bookPath;
        bookWidth = bcdrawable.getBoundsWidth();
        bookHeight = bcdrawable.getBoundsHeight();
        startX = x;
        startY = y;
        pageBitmap = bcdrawable.getCoverBitmap();
        opening = true;
        prepare();
        animation.setAnimationListener(animationListener);
        startAnimation(animation);
    }

    /**
     * Returns early without a bitmap, leaving ready unchanged, so onDraw then skips drawing.
     */
    private void prepare() {
        if (pageBitmap == null) {
            return;
        }
        backgroundBitmap = VolleyLoader.getInstance().get(context, R.drawable.open_book_bg);
        // Start scales fit the bitmap to the cover's on-screen bounds; for example, a 200 px wide
        // bitmap shown 100 px wide gives 0.5.
        startScaleX = bookWidth / pageBitmap.getWidth();
        if (APP.isInMultiWindowMode2()) {
            endScaleX = (float) getWidth() / pageBitmap.getWidth();
        } else {
            // Outside multi-window mode the end size uses portrait measures: in a 1920x1080
            // landscape view a 200x300 bitmap ends at 1080/200 = 5.4 by 1920/300 = 6.4.
            endScaleX = getWidth() > getHeight() ? (float) getHeight() / pageBitmap.getWidth() : (float) getWidth() / pageBitmap.getWidth();
        }
        startScaleY = bookHeight / pageBitmap.getHeight();
        halfHeight = bookHeight / 2;
        if (APP.isInMultiWindowMode2()) {
            endScaleY = (float) getHeight() / pageBitmap.getHeight();
        } else {
            endScaleY = getWidth() > getHeight() ? (float) getWidth() / pageBitmap.getHeight() : (float) getHeight()
                    / pageBitmap.getHeight();
        }
        // Full-bitmap rectangle; the background is stretched into it so it scales together with
        // the page.
        srcRect = new Rect(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight());
        ready = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * Runs the flip backwards from progress 1 to the shelf slot at firstPoint, shifted down by
     * shelfItemHeight.
     */
    public void close(Animation.AnimationListener animationListener, CoverFlowData coverFlowData, int shelfItemHeight) {
        // A different cover is loaded only when the target book differs from the one that was
        // opened; otherwise the opened bitmap and size are reused.
        if (coverFlowData != null && !TextUtils.isEmpty(coverFlowData.coverPath) && !coverFlowData.coverPath.equals(bookPath)) {
            pageBitmap = VolleyLoader.getInstance().get(coverFlowData.coverPath, BookImageView.COVER_WIDTH, BookImageView.COVER_HEIGHT);
            // When the cover image cannot be used, a generated cover showing the book name is
            // drawn instead.
            if (BitmapUtil.isInvalid(pageBitmap)) {
                // 转换成BookCoverDrawable
                BookCoverDrawable bcdrawable = new BookCoverDrawable(APP.getAppContext(), coverFlowData.bookName,
                        null, null, false, false, (byte) 3, 0);
                pageBitmap = bcdrawable.renderToBitmap();
            }
            bookWidth = BookImageView.COVER_WIDTH;
            bookHeight = BookImageView.COVER_HEIGHT;
        }
        progress = 1;
        startX = firstPoint.x;
        // Adds the offset to the stored firstPoint itself, so the next close() starts from the
        // shifted value.
        startY = firstPoint.y += shelfItemHeight;
        opening = false;
        prepare();
        animation.setAnimationListener(animationListener);
        startAnimation(animation);
        // Cleared after the animation starts, so the next close() always compares against a fresh
        // open().
        bookPath = null;
    }

    /**
     * 设置成隐藏状态，结束时调用
     */
    public void hide() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ready = false;
                if (pageBitmap != null && !pageBitmap.isRecycled()) {
                    pageBitmap = null;
                }
                backgroundBitmap = null;
                setVisibility(View.GONE);
            }
        });
    }

    public void setFirstPoint(Point point) {
        if (point != null) {
            firstPoint.x = point.x;
            firstPoint.y = point.y;
        }
    }

    public boolean hasFirstPoint() {
        // True when either coordinate is nonzero; a stored (0,0) reads as no point.
        return firstPoint.x != 0 || firstPoint.y != 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!ready) {
            return;
        }
        if (backgroundBitmap == null || pageBitmap == null) {
            return;
        }
        canvas.save();
        canvas.restore();
        canvas.save();
        // translate
        canvas.translate(startX - progress * startX, startY - progress * startY);
        // scale
        canvas.scale(startScaleX + progress * (endScaleX - startScaleX), startScaleY
                + progress * (endScaleY - startScaleY));
        camera.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Moves the camera farther back along z than its default, which reduces the
            // perspective stretch on a greatly enlarged page.
            camera.setLocation(0F, 0F, -15F);
        }
        // rotate y
        camera.rotateY(-180 * progress);
        camera.getMatrix(matrix);
        // translate to origin position {0,0}
        matrix.preTranslate(0, -halfHeight);
        // translate back
        matrix.postTranslate(0, halfHeight);
        // do draw
        canvas.drawBitmap(backgroundBitmap, null, srcRect, paint);
        canvas.drawBitmap(pageBitmap, matrix, paint);
        camera.restore();
        canvas.restore();
        super.onDraw(canvas);
    }

    /**
     * Only feeds progress to onDraw; the Transformation is left untouched, so the view itself is
     * not moved by the animation.
     */
    public class FlipAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (opening) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
            }
            // Requests a redraw for every animation frame so onDraw picks up the new progress.
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Keeps the last frame applied after the animation ends until hide() takes the view
            // away.
            setFillAfter(true);
        }

    }
}
