/*
 * A looping image banner: a FrameLayout that holds a ViewPager and, drawn above it, a row of
 * indicator images. setDatas turns each data item into a page view, and setViews installs those
 * views in a LoopPagerAdapter that reports LOOP_COUNT virtual pages and starts near the middle.
 * Each selected virtual position is reduced with modulo to a data index, which drives the
 * indicator, the exposure tracking and the page callback. A chain of Handler messages advances one
 * page every autoPlayDelay_ ms; touches, window visibility and detachment pause it. dispatchDraw
 * can cut an arc into the bottom edge, and BannerPager claims mostly horizontal drags from its
 * parents.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import quamevo.QuameVoManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;

import app.reader.session.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.bookstore.ImageUtil;

/**
 * 循环轮播Banner，支持圆角、指示器和底部圆弧
 */
public class BannerLayout extends FrameLayout {

    /**
     * 普通模式，显示图片
     */
    public static final int MODE_NORMAL = 0;

    /**
     * 可删除模式，显示删除按钮
     */
    public static final int MODE_DELETABLE = 1;

    /**
     * Message code of the auto-play message; the handler ignores any other code.
     */
    public final int autoPlayWhat = 1000;
    /**
     * Virtual page count when there are two or more views. Each virtual position shows view
     * position % items.size(), so starting near 500 lets the user swipe about 500 pages either
     * way.
     */
    public final int LOOP_COUNT = 1000;
    // 自动播放
    public boolean autoPlay = true;
    // 小点的图片
    public Drawable selectedIndicator;
    public Drawable normalIndicator;
    public int cornerRadius; // 图片圆角
    public int itemMargin; // 图片左右间距
    /**
     * Number of data items, not of pager views: two items give four views but dataCount 2, so
     * indicators and modulo always use the data size.
     */
    public int dataCount;
    public String channelId;
    /**
     * Kept as given and read by the page listener, click tracking and getCurrentData.
     */
    public List<? extends BannerItem> datas;
    public LinearLayout indicatorLayout;
    // 显示模式：MODE_NORMAL、MODE_DELETABLE
    public int displayMode;
    /**
     * Read from attribute index 5 with default 2 and passed unchanged to
     * QuameVoManager.INSTANCE.show in deletable mode.
     */
    public int deleteMode;
    public ViewPager viewPager;
    /**
     * Width-to-height ratio used by onMeasure and applyHeightRatio. Example: width 1080 gives
     * (int)(1080 / 4.1566267) = 259.
     */
    public static final float HEIGHT_RATIO = 4.1566267f;
    /**
     * Virtual pager position, not a data index; getCurrentPosition reduces it, and it is saved
     * with the instance state.
     */
    public int currentPosition;
    public final int autoPlayDelay_ = 4000;
    public OnBannerItemClickListener onItemClickListener;
    public OnPageSelectedCallback pageCallback;
    /**
     * Each handled message schedules the next one before advancing, so playback is a chain of one
     * pending message. stopAutoPlay breaks the chain by clearing the queue. The handler is bound
     * to the looper of the thread that constructs the view.
     */
    public final Handler autoPlayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once autoPlay is false, a pending message does nothing and the chain ends without
            // rescheduling.
            if (msg.what == autoPlayWhat && viewPager != null && autoPlay) {
                autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDelay_);
                // Moves forward one virtual page with animation. With a single view the adapter
                // count is 1, and ViewPager clamps the target back to page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            return false;
        }
    });

    /**设置圆弧形的属性**/
    public boolean showArc=false;//是否让banner呈圆弧形
    /**
     * Depth of the bottom arc in pixels, set to 15 dp in initAttributes.
     */
    public int arcHeight;
    public RectF arcRect;
    public Paint rectPaint;//正常画面的绘制
    public Paint circlePaint;//圆形绘制
    /**
     * Consumed and reset by the next setViews that has data; only positive values move the start
     * page.
     */
    public int pendingStartIndex = 0;// 延迟设置时的起始索引

    /**
     * Passing null attributes makes initAttributes use the default margin and corner radius and
     * leave the indicator drawables to initDefaultDrawables.
     */
    public BannerLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads the attributes, then adds the pager and then the indicator row. Because the row is
     * added second, the FrameLayout draws it on top of the pages.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int indicatorH = 0;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout, defStyleAttr, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveAttributeDataForStyleable(context, R.styleable.BannerLayout, attrs, typedArray, defStyleAttr, 0);
            }
            // The raw indices are positions in R.styleable.BannerLayout: 0 is the indicator strip
            // height, 1 the corner radius, 2 the margin, 3 the display mode, 4 and 6 the indicator
            // drawables, 5 the delete mode.
            indicatorH = typedArray.getDimensionPixelOffset(0, 0);
            itemMargin = typedArray.getDimensionPixelOffset(2,
                    getResources().getDimensionPixelOffset(R.dimen.dp_15));
            cornerRadius = typedArray.getDimensionPixelOffset(1,
                    getResources().getDimensionPixelOffset(R.dimen.dp_5));
            selectedIndicator = typedArray.getDrawable(4);
            normalIndicator = typedArray.getDrawable(6);
            displayMode = typedArray.getInt(3, MODE_NORMAL);
            deleteMode = typedArray.getInt(5, 2);
            typedArray.recycle();
        } else {
            // Without attributes, displayMode and deleteMode keep their field default of 0, and
            // indicatorH stays 0.
            itemMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        }
        /**绘制圆弧形的高度**/
        arcHeight= Util.dipToPixel(getContext(),15);

        viewPager = new BannerPager(getContext());
        LayoutParams VpParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reserves a strip of indicatorH pixels below the pager for the indicator row.
        VpParams.bottomMargin = indicatorH;
        addView(viewPager, VpParams);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorParmas = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParmas.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (indicatorH > 0 && null != selectedIndicator) {
            // Centres the indicator in the reserved strip: a 30 px strip and a 10 px-high drawable
            // give a margin of 10. Only a drawable from XML counts here, because the default
            // drawables are created later.
            indicatorParmas.bottomMargin = (indicatorH - selectedIndicator.getIntrinsicHeight()) / 2;
        } else {
            // Used when no strip is reserved or no selected drawable was set in XML: the row sits
            // 10 dp above the bottom.
            indicatorParmas.bottomMargin = Util.dipToPixel(getContext(), 10);
        }
        addView(indicatorLayout, indicatorParmas);

        // 初始化默认图标
        initDefaultDrawables(context);

    }

    /**
     * 初始化默认图标
     */
    private void initDefaultDrawables(Context context) {
        // Defaults are a 5 dp circle for normal dots and a 15 dp by 5 dp rounded bar with a 2.5 dp
        // corner radius for the selected one.
        int indicatorSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        int indicatorWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
        float indicatorRadius = context.getResources().getDimension(R.dimen.dp_2_5);

        // 如果XML中没有设置，使用默认图标
        if (normalIndicator == null) {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setShape(GradientDrawable.OVAL);
            normalDrawable.setColor(0x88FFFFFF);
            normalDrawable.setSize(indicatorSize, indicatorSize);
            // One drawable instance is set on every unselected indicator ImageView.
            normalIndicator = new LayerDrawable(new Drawable[]{normalDrawable});
        }

        if (selectedIndicator == null) {
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setShape(GradientDrawable.RECTANGLE);
            selectedDrawable.setColor(0xFFFFFFFF);
            selectedDrawable.setCornerRadius(indicatorRadius);
            selectedDrawable.setSize(indicatorWidth, indicatorSize);
            selectedIndicator = new LayerDrawable(new Drawable[]{selectedDrawable});
        }
    }

    /**
     * INVISIBLE hides the dots but keeps their layout space.
     */
    public void setIndicatorShow(boolean isShow) {
        if (indicatorLayout != null) {
            indicatorLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * setDatas must have set datas and dataCount before this runs. It creates one indicator per
     * data item, installs the views, picks the start page, attaches the page listener and starts
     * auto-play.
     */
    private void setViews(@NonNull List<View> items) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dataCount; i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageDrawable(normalIndicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Util.dipToPixel(getContext(), 3);
            params.rightMargin = Util.dipToPixel(getContext(), 3);
            indicatorLayout.addView(img, params);
        }
        // The page listener computes position % dataCount, so it is removed while the list is
        // empty to avoid a division by zero.
        if (dataCount < 1) {
            viewPager.clearOnPageChangeListeners();
        }
        // 如果adapter已存在，替换items，否则创建adapter
        if (null != viewPager.getAdapter()) {
            ((LoopPagerAdapter)viewPager.getAdapter()).setItems(items);
        } else {
            // The adapter is created only once. Later calls swap its list, and POSITION_NONE in
            // getItemPosition makes the pager rebuild every page.
            LoopPagerAdapter adapter = new LoopPagerAdapter(items);
            viewPager.setAdapter(adapter);
        }
        // An empty list stops here, so any pending start index is kept for the next call.
        if (dataCount < 1) {
            return;
        }
        // 根据指定索引设置起始位置（保证在中间位置附近）
        int startItem = LOOP_COUNT / 2;
        // Rounds the middle of the virtual range down to a multiple of dataCount so the start page
        // maps to item 0. Example: 500 with 3 items gives 498, and 498 % 3 == 0. An empty list
        // returns above, so dataCount is at least 1 here.
        startItem = startItem - (startItem % dataCount);
        // 如果只有一个元素，不循环，直接显示该元素
        if (items.size() < 2) {
            // With one view the adapter has a single page at position 0, so there is no looping.
            startItem = 0;
        }
        // 如果有待设置的起始索引，在循环位置基础上加上实际索引
        if (pendingStartIndex > 0) {
            // Example: 3 items and index 4 give actualIndex 1, so the start is 498 + 1 = 499, and
            // 499 % 3 = 1. With two items the four views repeat 0,1,0,1; a start of 500 + 1 = 501
            // shows view 1, which is data 1.
            int actualIndex = pendingStartIndex % dataCount;
            startItem = startItem + actualIndex;
            pendingStartIndex = 0; // 重置
        }
        // The new listener is attached only after this jump, so the indicator is updated directly
        // instead of through the listener.
        currentPosition=startItem;
        viewPager.setCurrentItem(startItem,false);
        // 同步更新指示器状态
        updateIndicator(startItem % dataCount);

        // 移除旧的监听器，避免重复添加
        viewPager.clearOnPageChangeListeners();
        // Maps the virtual position to a data index; with 3 items, page 502 gives index 2. Every
        // selection sends one exposure event and then calls pageCallback with that item.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                int currenItem = position % dataCount;
                updateIndicator(currenItem);
                trackBannerEvent(datas,"banner_expose", position);

                if (pageCallback != null) {
                    pageCallback.onPageSelected(datas.get(currenItem), currenItem);
                }
            }
        });

        // Auto-play restarts with a full delay after every data change.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * Children draw first. Then, on a separate layer, a white rectangle fills the bottom strip of
     * height arcHeight, and a circle drawn with CLEAR erases part of it. The circle's radius r =
     * (x² + h²) / 2h makes it touch the bottom centre and pass through both top corners of the
     * strip. Only white corners below the arc remain. Example: width 1080 and h 45 give x 540 and
     * r 3262.5. The rectangle and paints are created by setShowArc(true).
     */
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        try{
        if(showArc){
            int count;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                // The returned save count lets restoreToCount merge the layer back over the
                // children.
                count=canvas.saveLayer(0,0,getWidth(),getHeight(),null);
            }else{
                count=canvas.saveLayer(0,0,getWidth(),getHeight(),null,Canvas.ALL_SAVE_FLAG);
            }
            arcRect.set(0,getMeasuredHeight()-arcHeight,getMeasuredWidth(),getMeasuredHeight());
            canvas.drawRect(arcRect,rectPaint);

            float x=getMeasuredWidth()/2.0f;
            float radius=(x*x+arcHeight*arcHeight)/(arcHeight*2);
            // CLEAR ignores the paint colour and makes the circle's pixels transparent in the
            // layer.
            canvas.drawCircle(x,getMeasuredHeight()-radius,radius,circlePaint);
            canvas.restoreToCount(count);
        }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    // 按下时暂停自动播放，抬起或取消时恢复
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Releasing restarts the full delay, so the next advance comes autoPlayDelay_ after
            // the finger is lifted.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置圆弧形的属性
     * @param showArc 是否显示圆弧
     */
    public void setShowArc(boolean showArc){
        // Objects are created lazily and kept when the arc is switched off, so switching it on
        // again reuses them.
        this.showArc=showArc;
        if(showArc){
            if(null==arcRect){
                arcRect=new RectF();
            }
            if(null==rectPaint){
                rectPaint=new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStyle(Paint.Style.FILL);
                rectPaint.setAntiAlias(true);
            }
            if(null==circlePaint){
                circlePaint=new Paint();
                circlePaint.setColor(Color.BLUE);
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAntiAlias(true);
                PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                circlePaint.setXfermode(porterDuffXfermode);
            }
        }
    }

    public void startAutoPlay() {
        // Clearing first keeps at most one pending message, so repeated calls from touches,
        // visibility changes and setViews never stack.
        stopAutoPlay();
        if (autoPlay) {
            autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDelay_);
        }
    }
    /**
     * Only the first advance uses delayMillis; the handler schedules each later one with
     * autoPlayDelay_.
     */
    public void startAutoPlay(int delayMillis) {
        stopAutoPlay();
        if (autoPlay) {
            autoPlayHandler.sendEmptyMessageDelayed(autoPlayWhat, delayMillis);
        }
    }

    public void stopAutoPlay() {
        // Clears every pending message and callback of this handler.
        autoPlayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * selectedPosition is a data index; a value outside the child range leaves every dot in the
     * normal state.
     */
    private void updateIndicator(int selectedPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView img = (ImageView) indicatorLayout.getChildAt(i);
            if (i == selectedPosition) {
                img.setImageDrawable(selectedIndicator);
            } else {
                img.setImageDrawable(normalIndicator);
            }
        }
    }

    /**
     * position is the data index. The FrameLayout wrapper lets the left and right margins act as
     * the gap between pages. In deletable mode no click listener is set here.
     */
    private FrameLayout createItemView(String url, final int position) {
        View view;
        if (displayMode == MODE_DELETABLE) {
            ImageWithDelete deleteView = new ImageWithDelete(getContext());
            view = deleteView;
            QuameVoManager.INSTANCE.show(deleteMode, deleteView, position);
        } else {
            ShapeableImageView imageView = new ShapeableImageView(getContext());
            imageView.setShapeAppearanceModel(
                    ShapeAppearanceModel.builder()
                            .setAllCornerSizes(cornerRadius)
                            .build()
            );
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        // Click tracking runs only when a listener is set and after it has been
                        // notified.
                        onItemClickListener.onItemClick(position);
                        trackBannerEvent(datas,"banner_click", position);
                    }
                }
            });
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.loadImage(imageView, url, R.drawable.img_store_banner_default);
            view = imageView;
        }

        FrameLayout frameLayout = new FrameLayout(getContext());
        MarginLayoutParams imageParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The same margin is applied to both sides, so adjacent pages are separated by twice
        // itemMargin.
        imageParams.leftMargin = imageParams.rightMargin = itemMargin;

        frameLayout.addView(view, imageParams);
        return frameLayout;
    }

    /**
     * models is dereferenced at once, so it must not be null. A single item gets one non-looping
     * page. Two items are doubled to four views: ViewPager keeps the neighbour page on each side,
     * and with only two views both neighbours would be the same view instance. Three or more items
     * get one view each.
     */
    public void setDatas(List<? extends BannerItem> models) {
        datas = models;
        List<View> items = new ArrayList<>();
        // An empty list leaves no views and dataCount 0. The following setViews call then returns
        // before dividing by dataCount.
        dataCount = datas.size();
        if(dataCount<1){
            dataCount=0;
        }else if (dataCount < 2) {
            items.add(createItemView(datas.get(0).getUrl(), 0));
        } else if (dataCount < 3) {
            items.add(createItemView(datas.get(0).getUrl(), 0));
            items.add(createItemView(datas.get(1).getUrl(), 1));
            items.add(createItemView(datas.get(0).getUrl(), 0));
            items.add(createItemView(datas.get(1).getUrl(), 1));
        } else {
            for (int i = 0; i < models.size(); i++) {
                items.add(createItemView(models.get(i).getUrl(), i));
            }
        }
        // Dots appear only when there is more than one item.
        setIndicatorShow(dataCount>1);
        setViews(items);
    }

    /**
     * 设置数据并从指定索引开始显示
     * @param models 数据列表
     * @param index 起始显示的索引
     */
    public void setDatasAt(List<? extends BannerItem> models, int index) {
        // Stored before setDatas because setViews reads it and then resets it.
        pendingStartIndex = index;
        setDatas(models);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the message chain so it does not keep advancing while the view is detached.
        stopAutoPlay();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        if (displayMode == MODE_DELETABLE && width > 0 && MeasureSpec.EXACTLY == widthModel && MeasureSpec.EXACTLY != heightModel) {
            int height = (int) (width / HEIGHT_RATIO);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState. Only the stored virtual position is
        // restored; the pager page is not changed here.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.currentPosition = this.currentPosition;
        return state;
    }

    // 窗口可见时恢复自动播放，否则停止
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Playback resumes only when both the window and this view are visible.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (autoPlay) {
                startAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Returns the data index; page 499 with 3 items gives 1, and an empty banner gives 0.
     */
    public int getCurrentPosition() {
        if (dataCount > 0) {
            return currentPosition % dataCount;
        }
        return 0;
    }

    public BannerItem getCurrentData() {
        int position = getCurrentPosition();
        // The size check returns null for an empty or unset list.
        if (datas != null && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 设置页面选中回调接口
     * @param callback 回调接口
     */
    public void setOnPageSelectedCallback(OnPageSelectedCallback callback) {
        this.pageCallback = callback;
    }

    /**
     * This does not start or stop playback itself. false makes the pending message end the chain,
     * and true takes effect at the next startAutoPlay.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 设置页面选中回调监听器
     */
    public interface OnPageSelectedCallback {
        /**
         * 页面选中回调
         * @param bannerItem 当前选中的banner项
         * @param position 当前选中的位置（基于原始数据，0到dataCount-1）
         */
        void onPageSelected(BannerItem bannerItem, int position);
    }

    /**
     * An inner class because it reads LOOP_COUNT and the outer getContext.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        @NonNull
        public List<View> items;

        public LoopPagerAdapter(List<View> items) {
            this.items = items;
        }

        /**
         * 更新items数据
         * @param items 新的items列表
         */
        public void setItems(@NonNull List<View> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed after notifyDataSetChanged, so pages are recreated from
            // the new list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // An empty or single-view list reports one page, so it cannot be swiped.
            return items.size() < 2 ? 1 : LOOP_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are reused across virtual positions: position 499 with 3 views shows view 1,
            // and a view already in the container is detached and added again.
            if (items.size() > 0) {
                position = position % items.size();
                View view = items.get(position);
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            } else {
                // An empty list gets a placeholder that is not added to the container.
                return new View(getContext());
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Views still in the current list are kept, because another virtual position may be
            // showing them; only views from a replaced list are removed.
            if (object instanceof View && !items.contains(object)) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * Carries the virtual position through a Parcel; the constructor must read fields in the same
     * order writeToParcel writes them.
     */
    public static class SavedState extends BaseSavedState {
        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }

        /**
         * The Parcelable framework uses this creator to rebuild the state.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public List<? extends BannerItem> getDatas() {
        return datas;
    }

    /**
     * Receives the data index given to createItemView, not the virtual page.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Each item supplies the image URL loaded into its page.
     */
    public interface BannerItem {
        String getUrl();
    }

    /**
     * 埋点
     */
    public void trackBannerEvent(List<? extends BannerItem> datas, String eventId,int position) {
        // Only StoreImageBean items are tracked. Exposure events carry id, channel and position;
        // other event ids also carry the bean value.
        if(datas==null){
            return;
        }

        // Reduces a virtual position to a data index; 502 with 3 items gives 2.
        position = position % datas.size();
        if ( datas.size() > position && datas.get(position) instanceof StoreImageBean) {
            StoreImageBean bean=(StoreImageBean) datas.get(position);
            if("banner_expose".equals(eventId)){
                EventTracker.INSTANCE.track(eventId,new Object[]{"banner_id",bean.getID(),
                        "banner_channel",channelId,"position",String.valueOf(position)});
            }else{
                EventTracker.INSTANCE.track(eventId,new Object[]{"banner_id",bean.getID(),
                        "banner_url",bean.getValue(),
                        "banner_channel",channelId,"position",String.valueOf(position)});
            }
        }
    }

    /**
     * Included in every tracked event.
     */
    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    public ViewPager getPager() {
        return this.viewPager;
    }

    /**
     * 清空所有pager里的View
     */
    public void removeAllPagerViews(){
        // Removes the page views from the pager, but the adapter and its list stay.
        if(null!=viewPager) {
            viewPager.removeAllViews();
        }
    }

    /**
     * 水平滑动时由Banner拦截触摸事件，不让父View处理
     */
    public static class BannerPager extends ViewPager {
        /** Y轴移动的距离。*/
        public float verticalMoveDistance;
        /** X轴移动的距离。 */
        public float horizontalMoveDistance;
        /**最后一次touch事件发生的X坐标。*/
        public float lastTouchX;
        /**最后一次touch事件发生的Y坐标。*/
        public float lastTouchY;
        /**总的移动的距离，仅仅是个模糊值。不是精确值。*/
        public float totalMoveDistance;

        /** 判定手指是在水平滑动还是垂直滑动的距离。 */
        public final float touchSlop = (float) (ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2.0);


        /**
         * The touch threshold is half the system touch slop, read from the application context.
         */
        public BannerPager(Context context) {
            super(context);
        }

        /**
         * Called on each ACTION_DOWN so distances accumulate per gesture.
         */
        private void resetTouch() {
            horizontalMoveDistance = verticalMoveDistance = totalMoveDistance = 0;
        }

        /**
         * 判断是否为水平滑动
         * @return 是否由Banner拦截事件
         */
        public boolean handleTouch(MotionEvent ev) {
            // ACTION_DOWN records the start point. For later events, once the summed path passes
            // touchSlop, a gesture whose horizontal sum exceeds half its vertical sum is claimed
            // and true is returned. Otherwise the parent may intercept again. The check uses
            // totals up to the previous event; result itself stays false.
            boolean result = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    resetTouch();
                    break;
                default:
                    if (totalMoveDistance > touchSlop) {
                        // Example: horizontal 12 and vertical 20 count as horizontal, since 12 >
                        // 10.
                        if (horizontalMoveDistance > verticalMoveDistance / 2) {//水平移动大于竖直移动
                            getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }else{
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    float dx = lastTouchX - ev.getX();
                    float dy = lastTouchY - ev.getY();
                    horizontalMoveDistance += Math.abs(dx);
                    verticalMoveDistance += Math.abs(dy);
                    // Sums path length per step, not the straight distance from the start.
                    totalMoveDistance += Math.hypot(dx, dy);//sqrt(x^2+y^2)
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    break;
            }
            return result;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // For ACTION_DOWN the second call below only repeats the reset.
                handleTouch(ev);
            }

            // 禁止应用的左右滑动
            APP.setEnableScrollToLeft(false);
            APP.setEnableScrollToRight(false);

            // super still sees the event so ViewPager keeps its drag state, but true is returned
            // whatever super decides.
            if (handleTouch(ev)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                super.onInterceptTouchEvent(ev);
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    /**
     * 将宽度除以HEIGHT_RATIO得到高度
     */
    public int applyHeightRatio(int width) {
        // Same formula as onMeasure; the cast truncates, so 1080 gives 259.
        return (int)((width) / HEIGHT_RATIO);
    }
}
