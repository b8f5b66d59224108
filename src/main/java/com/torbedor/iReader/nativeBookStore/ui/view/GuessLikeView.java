/*
 * Shows three recommended book covers side by side, each framed by shadow bitmaps, and swaps to
 * the next three with a staggered slide. setData stores the list, and loadCovers requests each
 * cover through VolleyLoader, filling the covers array and redrawing as responses arrive.
 * dispatchDraw paints the current group and, one cover height above it, the next group; the shared
 * animationProgress moves both down together. When the slide ends, startIndex advances by three,
 * and indices wrap around the list. A tap is mapped to a column by thirds of the width and opens
 * that book's detail page.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import l8.UmengEvents;

import util.BitmapUtil;

public class GuessLikeView extends FrameLayout {

    /**
     * Number of columns; the layout, the touch mapping and the startIndex step all assume three.
     */
    public final int visibleCount = 3;

    public final int itemMargin; // 左右间隔
    public final int shadowWidth; // 投影宽度
    public final int topOffset; // 顶部投影偏移
    public final int bottomOffset; // 底部投影偏移
    /**
     * Set in onMeasure; dispatchDraw draws nothing while either is still zero.
     */
    public int itemWidth; // 动态计算封面宽度
    public int itemHeight; // 动态计算封面高度

    public String parentBookId; // 父级书籍id
    public ArrayList<BookDetailBean> data; // 推荐列表数据
    /**
     * Parallel to data; a null or recycled entry is drawn as defaultCover.
     */
    public Bitmap[] covers;
    public Bitmap shadowLeft, shadowRight, shadowTop, shadowBottom, defaultCover; // 阴影及默认封面
    /**
     * Cache key requested for each cover, so a late image response can be matched against the key
     * now stored at its index.
     */
    public String[] coverKeys; // 封面图url图key

    /**
     * True while loadCovers is filling the arrays; setData defers its work by 10 ms when it sees
     * this set.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public SlideAnimation slideAnimation; // 换一组动画
    /**
     * 0 means idle; playSlideAnimation and openBook both refuse to act while it is nonzero.
     */
    public float animationProgress; // 动画完成进度
    /**
     * Index of the leftmost visible book; it grows by three after each slide and is taken modulo
     * the cover or list size wherever it is used.
     */
    public int startIndex; // 显示的开始位置

    public Paint maskPaint; // 蒙版画笔
    public int touchSlop; // 判断滑动最小距离
    /**
     * -1 until the first ACTION_DOWN; ACTION_UP ignores the gesture while it is still -1.
     */
    public float touchDownX = -1; // 按下的位置
    /**
     * Sum of the horizontal offsets from the down point over all move events, compared against
     * touchSlop.
     */
    public float moveDistance = 0; // 移动距离
    public DecelerateInterpolator interpolator;
    public Paint highlightPaint; // 按下的高光
    public Rect highlightRect; // 高光矩形
    public boolean highlighted; // 是否显示高光

    public class SlideAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime runs from 0 to 1, and the redraw lets drawCovers place each column
            // from this value.
            animationProgress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The 700 ms duration is applied when the animation is initialized for the view.
            setDuration(700L);
        }
    }

    public GuessLikeView(Context context) {
        super(context);
        // Margin of 8 dp on each side of a cover, twice the 4 dp shadow width, so up to rounding a
        // column's shadows fit exactly inside its margins.
        itemMargin = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topOffset = Util.dipToPixel(getContext(), 2.5f);
        bottomOffset = Util.dipToPixel(getContext(), 6);
        init();
    }

    public GuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemMargin = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topOffset = Util.dipToPixel(getContext(), 2.5f);
        bottomOffset = Util.dipToPixel(getContext(), 6);
        init();
    }

    public GuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemMargin = Util.dipToPixel(getContext(), 8);
        shadowWidth = Util.dipToPixel(getContext(), 4);
        topOffset = Util.dipToPixel(getContext(), 2.5f);
        bottomOffset = Util.dipToPixel(getContext(), 6);
        init();
    }

    private void init() {
        // 点击后的高光效果
        highlightRect = new Rect();
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(APP.getResColor(R.color.ripple_gray_2000));

        slideAnimation = new SlideAnimation();
        // Shadow and placeholder bitmaps are loaded once here and reused on every frame.
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
        defaultCover = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // Platform distance in pixels beyond which a touch counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        interpolator = new DecelerateInterpolator();
    }

    public ArrayList<BookDetailBean> getData() {
        return data;
    }

    /**
     * Recycles each cover bitmap that BitmapUtil does not report as cached, then drops the array,
     * so dispatchDraw draws nothing until loadCovers runs again.
     */
    public void recycleCovers() {
        if (covers != null && covers.length > 0) {
            for (Bitmap bitmap : covers) {
                if (!BitmapUtil.isCached(bitmap)) {
                    bitmap.recycle();
                }
            }
        }
        covers = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the width is the screen width less 16 dp, split into
        // three columns that each hold a cover plus a margin on both sides. For a width of 1032 px
        // and a 24 px margin, itemWidth is 344 - 48 = 296 and itemHeight is 296 * 4 / 3 = 394, and
        // the shadow offsets are added to the height.
        int viewWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 16);
        itemWidth = viewWidth / 3 - itemMargin * 2;
        itemHeight = itemWidth * 4 / 3;
        setMeasuredDimension(viewWidth, topOffset + itemHeight + bottomOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                highlighted = true;
                invalidate();
                touchDownX = x;
                moveDistance = 0;
                if (touchDownX != -1) {
                    // The thirds of the view width match the columns, so the highlight sits over
                    // the cover under the finger; its left edges follow the layout itemMargin +
                    // column * (itemWidth + 2 * itemMargin).
                    if (touchDownX < getWidth() / 3f) { // 按下第一本
                        highlightRect.set(itemMargin, topOffset, itemMargin + itemWidth, getHeight() - bottomOffset);
                    } else if (touchDownX < getWidth() * 2 / 3f) {
                        final int left = itemMargin * 3 + itemWidth;
                        highlightRect.set(left, topOffset, left + itemWidth, getHeight() - bottomOffset);
                    } else if (touchDownX < getWidth()) {
                        final int left = itemMargin * 5 + itemWidth * 2;
                        highlightRect.set(left, topOffset, left + itemWidth, getHeight() - bottomOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the distance from the down point on every move event, so the total keeps
                // growing even while the finger holds still away from the start; once it reaches
                // touchSlop, the gesture is given up.
                moveDistance += Math.abs(x - touchDownX);
                if (moveDistance >= touchSlop) { // 超过滑动距离不再处理
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                highlighted = false;
                invalidate();
                return false;
            case MotionEvent.ACTION_UP:
                highlighted = false;
                invalidate();
                // A drag, a missing down point or an empty list ends the gesture without opening
                // anything.
                if (touchDownX == -1 || moveDistance >= touchSlop || data == null || data.isEmpty()) {
                    return false;
                }
                if (touchDownX < getWidth() / 3f) { // 点击第一本
                    // The modulo keeps the index inside the list once startIndex has advanced past
                    // its end; with 5 books and startIndex 3, the columns open books 3, 4 and 0.
                    openBook(startIndex % data.size(), itemMargin, topOffset);
                } else if (touchDownX < getWidth() * 2 / 3f) { // 点击第二本
                    openBook((startIndex + 1) % data.size(), itemMargin * 3 + itemWidth, topOffset);
                } else if (touchDownX < getWidth()) { // 点击第三本
                    openBook((startIndex + 2) % data.size(), itemMargin * 5 + itemWidth * 2, topOffset);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Resetting progress when the view is hidden lets a later playSlideAnimation start, since
        // it refuses while progress is nonzero.
        if (visibility != VISIBLE) {
            animationProgress = 0;
            clearAnimation();
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (covers == null || itemWidth == 0 || itemHeight == 0) {
            return;
        }

        canvas.save();
        // Clipping to the cover band hides the next group while it waits above, and the current
        // group as it slides out below.
        canvas.clipRect(0, topOffset, getWidth(), getHeight() - bottomOffset); // 裁切可显示区域
        canvas.save();
        // The next group is drawn one cover height higher, so the same downward slide brings it
        // into the band as the current group leaves it; it gets no fading mask.
        canvas.translate(0, -itemHeight);
        drawCovers(canvas, startIndex + visibleCount, startIndex + visibleCount + visibleCount, animationProgress,
                itemHeight, false);
        canvas.restore();

        drawCovers(canvas, startIndex, startIndex + visibleCount, animationProgress, itemHeight, true);
        canvas.restore();

        canvas.save();
        canvas.translate(shadowWidth, 0);
        // Shadows are drawn after the covers and stay fixed while the covers slide, one set per
        // column but no more sets than there are covers.
        for (int i = 0; i < visibleCount && i < covers.length; i++) {
            final int offsetLeft = (itemWidth + itemMargin * 2) * i;
            // With the canvas shifted by shadowWidth, the left shadow ends where the cover starts
            // at offsetLeft + itemMargin, and the right shadow begins at the cover's right edge,
            // because itemMargin is twice shadowWidth.
            canvas.drawBitmap(shadowLeft, null, new Rect(offsetLeft, 0, offsetLeft + shadowWidth, getHeight()), null);
            canvas.drawBitmap(shadowRight, null, new Rect(offsetLeft + shadowWidth + itemWidth, 0, offsetLeft
                    + shadowWidth * 2 + itemWidth, getHeight()), null);

            canvas.drawBitmap(shadowTop, null, new Rect(offsetLeft + shadowWidth, 0, offsetLeft + shadowWidth
                    + itemWidth, topOffset), null);
            canvas.drawBitmap(shadowBottom, null, new Rect(offsetLeft + shadowWidth, topOffset + itemHeight, offsetLeft
                    + shadowWidth + itemWidth, getHeight()), null);
        }
        canvas.restore();

        if (highlighted) {
            canvas.drawRect(highlightRect, highlightPaint);
        }
    }

    /**
     * 绘制一组封面
     *
     * @param startIndex 起始位置
     * @param endIndex 结束位置（不含）
     * @param animationProgress 动画进度
     * @param offsetY 动画纵向位移
     * @param drawShadow 是否绘制蒙版
     */
    private void drawCovers(Canvas canvas, int startIndex, int endIndex, float animationProgress, int offsetY,
            boolean drawShadow) {
        // With fewer covers than columns, all covers are drawn in the first columns, whatever
        // range was requested.
        if (covers.length < visibleCount) {
            startIndex = 0;
            endIndex = covers.length;
        }
        for (int i = startIndex; i < endIndex; i++) {
            canvas.save();
            // The list index wraps around the covers, while the column comes from i % 3; since
            // startIndex grows in steps of three, the first item of a group lands in column 0.
            final int index = i % covers.length;
            int offsetX = i % visibleCount;
            int itemOffsetLeft = offsetX * (itemWidth + itemMargin * 2);
            // 动画执行到蒙版遮盖封面
            float alphaProgress = 0;

            // Each column starts its move one tenth of the progress after the one to its left and
            // moves over 0.8 of it: column 0 from 0 to 0.8, column 1 from 0.1 to 0.9, column 2
            // from 0.2 to 1. At progress 0.5, column 1 feeds (0.5 - 0.1) / 0.8 = 0.5 into the
            // decelerate curve and has moved 0.75 of a cover height.
            switch (offsetX) {
                case 0:
                    if (animationProgress > 0 && animationProgress <= 0.8f) {
                        float time = interpolator.getInterpolation(animationProgress / 0.8f);
                        canvas.translate(0, offsetY * time);
                        alphaProgress = time;
                    } else if (animationProgress > 0.8f) {
                        canvas.translate(0, offsetY);
                    }
                    break;
                case 1:
                    if (animationProgress >= 0.1f && animationProgress <= 0.9f) {
                        float time = interpolator.getInterpolation((animationProgress - 0.1f) / 0.8f);
                        canvas.translate(0, offsetY * time);
                        alphaProgress = time;
                    } else if (animationProgress > 0.9f) {
                        canvas.translate(0, offsetY);
                    }
                    break;
                case 2:
                    if (animationProgress >= 0.2f && animationProgress <= 1) {
                        float time = interpolator.getInterpolation((animationProgress - 0.2f) / 0.8f);
                        canvas.translate(0, offsetY * time);
                        alphaProgress = time;
                    }
                    break;
            }
            Rect rect = new Rect(itemOffsetLeft + itemMargin, topOffset, itemOffsetLeft + itemMargin + itemWidth,
                    topOffset + itemHeight);
            if (covers[index] == null || covers[index].isRecycled()) {
                canvas.drawBitmap(defaultCover, null, rect, null);
            } else {
                canvas.drawBitmap(covers[index], null, rect, null); // 绘制封面
            }
            // The mask fades in with the slide up to alpha 150 of 255 and disappears once the
            // column has moved fully; a white pass and a black pass at the same alpha are layered
            // over the cover.
            if (alphaProgress > 0 && alphaProgress < 1 && drawShadow) {
                int alpha = (int) (alphaProgress * 150);
                maskPaint.setARGB(alpha, 255, 255, 255);
                canvas.drawRect(itemOffsetLeft + itemMargin, topOffset, itemOffsetLeft + itemWidth + itemMargin,
                        topOffset + itemHeight, maskPaint);
                maskPaint.setARGB(alpha, 0, 0, 0);
                canvas.drawRect(itemOffsetLeft + itemMargin, topOffset, itemOffsetLeft + itemMargin + itemWidth,
                        topOffset + itemHeight, maskPaint);
            }
            // The corner tag is drawn over the same rect, using the book at the wrapped index.
            app.bookstore.TagDrawer.draw(canvas, rect,
                    this.data.get(index).corner);
            canvas.restore();
        }
    }

    // 正在加载时延迟设置数据
    public void setData(final ArrayList<BookDetailBean> data) {
        // While loading is set, the new list is applied 10 ms later on the application handler,
        // without checking the flag again.
        if (!loading.get()) {
            this.data = data;
            loadCovers();
        } else {
            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuessLikeView.this.data = data;
                    loadCovers();
                }
            }, 10);
        }
    }

    public void setParentBookId(String bookId) {
        this.parentBookId = bookId;
    }

    /**
     * 加载封面
     */
    private void loadCovers() {
        // The flag is cleared once every request has been issued, whether or not the images have
        // arrived.
        loading.set(true);
        // A null or empty list clears both arrays, so dispatchDraw draws nothing.
        if (data == null || data.size() == 0) {
            covers = null;
            coverKeys = null;
            loading.set(false);
            return;
        }
        covers = new Bitmap[data.size()];
        coverKeys = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            String imageUrl = data.get(i).mCover;
            final int index = i;
            // The key derived from the URL is kept per index so that responses can be matched to
            // it.
            final String coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
            coverKeys[i] = coverKey;
            VolleyLoader.getInstance().get(imageUrl, coverKey, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isFromCache) {
                    // A reset or a new list may have replaced the arrays before the response
                    // arrives; missing or shorter arrays make the callback return.
                    if (covers == null || coverKeys == null) {
                        return;
                    }
                    if (index >= covers.length || index >= coverKeys.length) {
                        return;
                    }
                    // The bitmap is kept only if its cache key is this request's key and is still
                    // the key at this index, so an image from an earlier list never lands on a
                    // newer book; postInvalidate lets the callback request a redraw from any
                    // thread.
                    if (!BitmapUtil.isCached(response.bitmap) && response.cacheKey.equals(coverKey)
                            && coverKey.equals(coverKeys[index])) {
                        covers[index] = response.bitmap;
                        postInvalidate();
                    }
                }
            });
        }
        loading.set(false);
    }

    /**
     * Clears the list, the covers and the animation; startIndex keeps its value.
     */
    public void reset() {
        data = null;
        covers = null;
        coverKeys = null;
        clearAnimation();
        animationProgress = 0;
    }

    public void playSlideAnimation() {
        // Blocks a new slide while one is running, or has ended but has not yet advanced
        // startIndex.
        if (animationProgress != 0) {
            return;
        }
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        // Advancing by three makes the group that was drawn above the current one
                        // the new current group, at the same place the slide left it.
                        startIndex += visibleCount;
                        animationProgress = 0;
                        invalidate();
                    }
                });
            }
        });
        clearAnimation();
        startAnimation(slideAnimation);
    }

    private void openBook(int offsetX, int offsetLeft, int offsetTop) {
        // Taps are ignored in the middle of a slide.
        if (animationProgress != 0) {
            return;
        }
        if (offsetX >= data.size()) {
            return;
        }

        BookDetailBean bean = data.get(offsetX);
        // The tapped cover's left and top edges and the cover width are stored as tags on this
        // view, and the view itself is passed to openBookDetail.
        setTag(R.id.book_detail_tag_offset_left, offsetLeft);
        setTag(R.id.book_detail_tag_offset_top, offsetTop);
        setTag(R.id.book_detail_tag_width, itemWidth);
        BookStoreFragmentManager.getInstance().openBookDetail(bean.mId, bean.mCover, bean.mName, bean.mAuthor,
                bean.mIsKrForbid, this);
        // The first event records the 1-based list position, the second the book id.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + (offsetX + 1), null);
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike", "bookdetail_maylike_" + bean.mId, null);
        BEvent.umEvent("book_detail_operation", UmengEvents.buildMap("operation", "click_like_book",
                "click_book_id", bean.mId, "book_id", parentBookId));

    }

}
