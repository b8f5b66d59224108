/*
 * Shows a chapter's image gallery over the reading page in one of two modes: an inline pager laid
 * over the picture's on-page rectangle (reading mode), or a full-window pager of pinch-zoom views
 * with a bottom bar for index, title and description (gallery mode). open fetches the chapter's
 * gallery info from the engine, inflates the layout, attaches a pager adapter built from the image
 * names and adds the container to the activity window. close detaches it and resets the flags so
 * the next open can run. The listener classes in this package read and write the package-private
 * fields to switch modes, track the selected page and close on dismiss.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class GalleryController implements View.OnClickListener {

    /**
     * MODE_READING lays the pager over sourceRect inside the page; MODE_GALLERY fills the window
     * and enables the bottom bar and pinch views.
     */
    public static final int MODE_READING = 1;
    public static final int MODE_GALLERY = 2;
    GalleryRelativeLayout container;
    GalleryViewPager viewPager;
    View bottomBar;
    /**
     * The on-screen rectangle of the picture on the reading page. It sizes the reading-mode
     * layout, sets the decode target size, and gives pinch views their start rectangle and initial
     * scale.
     */
    Rect sourceRect;
    /**
     * The chapter whose gallery is showing. open compares it with its argument to detect a chapter
     * change, and close keeps it so listeners can reopen the same chapter.
     */
    int chapterIndex;
    int pageCount;
    /**
     * The zero-based selected page, set by open and by GalleryPageListener on each page change.
     */
    int currentPage = 0;
    int displayMode = MODE_READING;
    private TextView titleView;
    private TextView contentView;
    private TextView indexView;
    private TextView countView;
    /**
     * The frame background passed to every pinch view. It is loaded only in gallery mode and
     * cleared by close.
     */
    private Bitmap frameBitmap;
    private ScrollView descScrollView;
    /**
     * Set by open and cleared by close, this flag stops open from adding a second container for
     * the same chapter.
     */
    private boolean opened;
    /**
     * Taken from open's argument and applied only to the first pinch view created after an open.
     */
    private boolean needOpenAnim = true;
    /**
     * 打开动画只在首个创建的大图上播放一次，关闭后重置
     */
    private boolean openAnimPending = true;
    /**
     * The time of the last accepted download or share click. Both buttons share it for the 250 ms
     * repeat filter.
     */
    private long lastClickTime = 0;
    core engine;
    private JNIGalleryImageInfo imageInfo;
    private Activity_BookBrowser_TXT activity;

    public GalleryController(Activity_BookBrowser_TXT activity, core engine) {
        this.activity = activity;
        this.engine = engine;
    }

    public void open(Rect sourceRect, int displayMode, int currentPage, int chapterIndex, boolean needOpenAnim) {
        // A different chapter closes the current gallery first, so the opened check below only
        // keeps an existing gallery of the same chapter.
        if (this.chapterIndex != chapterIndex) {
            // 跨章节，移除之前的图集
            close();
        }

        if (opened) {
            return;
        }

        // Without gallery info nothing changes: no fields are set, opened stays false and no view
        // is added.
        this.imageInfo = engine.getCurGalleryInfo(chapterIndex);
        if (imageInfo == null) {
            return;
        }

        this.needOpenAnim = needOpenAnim;
        this.currentPage = currentPage;
        this.displayMode = displayMode;
        this.chapterIndex = chapterIndex;

        this.sourceRect = sourceRect;

        opened = true;
        container = (GalleryRelativeLayout) View.inflate(activity, R.layout.gallery_viewpager, null);
        viewPager = (GalleryViewPager) container.findViewById(R.id.gallery_viewpager);
        List<String> urls = imageInfo.getGalleryImages();
        this.pageCount = urls.size();
        // This runs after imageInfo, pageCount and currentPage are set because refreshBottomBar
        // reads them. The pager has no adapter yet, so only the bar's texts are filled here.
        initBottomViews(container);

        if (displayMode == MODE_READING) {
            // Reading mode keeps two pages on each side; GalleryPageListener lowers this to 1 once
            // a scroll settles.
            viewPager.setOffscreenPageLimit(2);
            // 如果在阅读中将页数显示出来
            container.showPageIndicator(true);
            // The indicator is one-based, so page 0 of 5 shows as 1 / 5.
            container.setPageIndicator(currentPage + 1, pageCount);
            container.setBackgroundColor(0xFF000000);
        } else {
            BEvent.event("gallery_open");
            // The frame bitmap is loaded before the adapter exists so instantiateItem can hand it
            // to each pinch view.
            frameBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
        }

        GalleryPagerAdapter adapter = new GalleryPagerAdapter(urls);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GalleryPageListener(this));
        viewPager.setCurrentItem(currentPage);

        // -1 is MATCH_PARENT, so gallery mode fills the window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);

        if (displayMode == MODE_READING) {
            // Reading mode sizes the container to sourceRect and positions it by margins with
            // top-left gravity. For example, rect (40, 300, 680, 780) gives a 640×480 view at left
            // 40, top 300.
            params = new FrameLayout.LayoutParams(sourceRect.width(), sourceRect.height());
            params.leftMargin = sourceRect.left;
            params.topMargin = sourceRect.top;
            params.gravity = Gravity.TOP | Gravity.LEFT;
        }

        // addContentView stacks the container above the activity's existing content instead of
        // replacing it.
        activity.getWindow().addContentView(container, params);
    }

    /**
     * 刷新大图模式下的底栏（显隐、页码、标题和说明）
     *
     * @param index 当前显示的图片位置
     */
    void refreshBottomBar(int index) {
        // Reading mode, and gallery mode before the bottom views are found, leave the bar
        // untouched.
        if (displayMode != MODE_GALLERY || bottomBar == null) {
            return;
        }
        if (imageInfo == null) {
            return;
        }

        // 根据缩放状态显示底栏
        PinchImageView imgView = getImageViewAt(index);
        // A page that has not been instantiated yet gives null, so the bar keeps its current
        // visibility.
        if (imgView != null) {
            // This is an exact float comparison, so any zoom away from the fit scale hides the
            // bar.
            if (imgView.scale == imgView.fitScale) {
                // 未缩放时显示
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                // 缩放后隐藏
                bottomBar.setVisibility(View.GONE);
            }
        }
        // 设置底栏数据
        indexView.setText(String.valueOf(index + 1));
        countView.setText(" / " + imageInfo.getGalleryImages().size());

        // Title and description are read at currentPage, which callers set to the shown page
        // before calling.
        String title = (String) imageInfo.getGalleryMainTitles().get(currentPage);
        String content = (String) imageInfo.getGallerySubTitles().get(currentPage);
        // When the read config's language flag is set, both strings go through
        // core.convertStrFanJian with argument 1 before display.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            // 如果是繁体
            title = core.convertStrFanJian(title, 1);
            content = core.convertStrFanJian(content, 1);
        }

        // The title row shows only when both strings exist. With a title but no description, the
        // title moves into the description area instead; with neither, both are hidden.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(content)) {
            descScrollView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                descScrollView.setVisibility(View.VISIBLE);
                contentView.setText(title);
            }
        } else {
            descScrollView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

    }

    private void initBottomViews(View container) {
        // Bottom-bar views are looked up only in gallery mode. In reading mode the fields keep any
        // earlier values, and refreshBottomBar's mode check keeps them unused.
        if (displayMode == MODE_GALLERY) {
            bottomBar = container.findViewById(R.id.gallery_bottom_ll);
            titleView = (TextView) container.findViewById(R.id.gallery_bottom_title);
            contentView = (TextView) container.findViewById(R.id.gallery_bottom_content);
            indexView = (TextView) container.findViewById(R.id.gallery_bottom_index);
            countView = (TextView) container.findViewById(R.id.gallery_bottom_count);
            descScrollView = (ScrollView) container.findViewById(R.id.gallery_bottom_scrollview);
            // Both buttons route to this controller's onClick, which tells them apart by view id.
            container.findViewById(R.id.gallery_bottom_download).setOnClickListener(this);
            container.findViewById(R.id.gallery_bottom_share).setOnClickListener(this);
            refreshBottomBar(currentPage);
        }
    }

    public boolean onKey(int keyCode, KeyEvent event) {

        // Only gallery mode consumes keys; reading mode leaves every key to the activity.
        if (displayMode != MODE_GALLERY) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                if (opened && viewPager != null) {
                    // Back or menu asks the selected pinch view to dismiss and reports the key as
                    // handled even when no such view is found.
                    dismissCurrent();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // While a gallery is open, search and volume keys are swallowed so they never
                // reach the activity's own handling.
                if (opened) {
                    return true;
                }
                break;
        }
        return false;
    }

    private void dismissCurrent() {
        PinchImageView imgView = getCurrentImageView();
        if (imgView != null && imgView.isShown()) {
            imgView.dismiss();
        }
    }

    public boolean forwardTouch(MotionEvent event) {
        // viewPager exists only between open and close, so callers forward touches only while a
        // gallery is open.
        return viewPager.onTouchEvent(event);
    }

    public boolean isInsideRect(MotionEvent event) {

        if (displayMode != MODE_READING) return false;

        float eventX = event.getX();
        float eventY = event.getY();

        // The bounds are strict, so points on an edge count as outside. With left 40, x = 40 is
        // outside and x = 41 is inside.
        if (viewPager != null && eventX > sourceRect.left && eventX < sourceRect.right
                && eventY > sourceRect.top && eventY < sourceRect.bottom) {
            return true;
        }
        return false;
    }

    public PinchImageView getCurrentImageView() {
        return getImageViewAt(currentPage);
    }

    /**
     * position 在当前gallery中的显示位置
     */
    public PinchImageView getImageViewAt(int position) {
        // Pages are found by view id, because instantiateItem gives each page its position as id.
        // The result is null for pages not currently instantiated, and for reading-mode pages,
        // which are plain ImageViews.
        if (viewPager != null && viewPager.findViewById(position) != null
                && viewPager.findViewById(position) instanceof PinchImageView) {
            return (PinchImageView) viewPager.findViewById(position);
        }
        return null;
    }

    public void close() {
        // Re-arming the open animation lets the first page of the next gallery play it again.
        openAnimPending = true;
        frameBitmap = null;
        opened = false;
        // container and viewPager are nulled only when the container was attached. displayMode,
        // currentPage, chapterIndex and sourceRect keep their values, which the listeners pass
        // back into open.
        if (container != null) {
            ViewParent p = container.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(container);
                container = null;
                viewPager = null;
            }
        }
    }

    private void bindClick(View view, int position) {
        // Only reading-mode pages get a click listener; a click reopens the gallery in gallery
        // mode at that page.
        if (displayMode != MODE_READING) {
            return;
        }
        view.setOnClickListener(new GalleryThumbClickListener(this, position));
    }

    private Bitmap loadBitmap(String name) {
        InputStream is;
        try {
            is = engine.createResStream(name);
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size; images whose width or height is below 1 are
        // rejected.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        if (options.outWidth < 1 || options.outHeight < 1) {
            return null;
        }

        // The decode target is the source rectangle's size. Without a rectangle both sizes are 0,
        // which yields sample size 1.
        options.inSampleSize = calculateSampleSize(options, sourceRect == null ? 0 : sourceRect.width(), sourceRect == null ? 0 : sourceRect.height());
        options.inJustDecodeBounds = false;

        if (is != null) {
            try {
                // The stream is rewound so the second, real decode starts again from the
                // beginning.
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Caching by name and sample size keeps differently scaled decodes of one image apart.
        String key = buildCacheKey(name, options.inSampleSize);
        Bitmap temp = VolleyLoader.getInstance().get(key, 0, 0);
        // When the cached entry is reported recycled, the image is decoded again from the rewound
        // stream with the computed options.
        if (util.BitmapUtil.isBitmapRecycled(temp)) {
            // 缓存中没有可用的图片时，从流中重新解码
            temp = util.BitmapUtil.decodeStream(is, options);
        }
        // The result is stored back under the same key, and the method returns the bitmap or null.
        VolleyLoader.getInstance().addCache(key, temp);
        if (temp == null) {
            return null;
        }
        return temp;
    }

    /**
     * For example, "cover.jpg" with sample size 2 gives "cover.jpg_2", and an empty name gives "".
     */
    private String buildCacheKey(String url, int sampleSize) {
        if (!TextUtils.isEmpty(url)) {
            return url + "_" + sampleSize;
        }
        return "";
    }

    /**
     * @param options 解析图片获取的宽高
     * @param reqWidth
     * @param reqHeight
     * @return 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A zero requested size means there is no target to fit, so there is no downscaling.
        if ((reqHeight == 0) || (reqWidth == 0)) {
            return 1;
        }
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // The ratio starts from the shorter side, and the loop then raises it until the
            // decoded pixel count fits the requested area. For 2000×1500 into 640×480:
            // round(1500/480) = 3, 3000000/9 = 333333 > 307200, so the result is 4, giving 187500
            // pixels.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }



    @Override
    public void onClick(View v) {
        // The name at currentPage is what both buttons act on.
        if (imageInfo == null || imageInfo.getGalleryImages() == null) {
            return;
        }
        String url = (String) imageInfo.getGalleryImages().get(currentPage);
        if (v.getId() == R.id.gallery_bottom_download) {
            // A click within 250 ms of the last accepted one is ignored, including a download
            // click right after a share click.
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (utils.TextHelper.isEmpty(url)) {
                    return;
                }
                if (APP.getCurrHandler() != null) {
                    // Any pending message with the same what is removed first, so only the latest
                    // request stays queued. The new message carries the image name as obj to the
                    // current app handler.
                    APP.getCurrHandler().removeMessages(10102);
                    Message cancelMsg = APP.getCurrHandler()
                            .obtainMessage();
                    cancelMsg.what = 10102;
                    cancelMsg.obj = url;
                    APP.getCurrHandler()
                            .sendMessage(cancelMsg);
                }

            }
        } else if (v.getId() == R.id.gallery_bottom_share) {
            // The share button follows the same filter and handler path as download, using what
            // 10101 instead of 10102.
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (utils.TextHelper.isEmpty(url)) return;
                if (APP.getCurrHandler() != null) {
                    APP.getCurrHandler().removeMessages(10101);
                    Message cancelMsg = APP.getCurrHandler().obtainMessage();
                    cancelMsg.what = 10101;
                    cancelMsg.obj = url;
                    APP.getCurrHandler().sendMessage(cancelMsg);
                }
            }
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Builds one page per image name, decoding each bitmap synchronously when the pager asks for
     * that position.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        final GalleryController controller = GalleryController.this;
        private List<String> imageUrls;
        private LinkedList<View> cache = new LinkedList<View>();

        public GalleryPagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
            cache.clear();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null name list yields no pages.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Destroyed pages are detached from the pager and pushed onto the adapter's view list.
            cache.push(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Bitmap drawable = loadBitmap(imageUrls.get(position));
            ImageView photoView;
            // Only the first pinch view created after an open gets the open-animation flag set and
            // needOpenAnim applied. Flipping openAnimPending means later pages created by swiping
            // start without it.
            if (displayMode == MODE_GALLERY) {
                photoView = new PinchImageView(activity);
                ((PinchImageView) photoView).setisHasOpenAnim(openAnimPending);
                if (openAnimPending) {
                    openAnimPending = false;
                    ((PinchImageView) photoView).setisNeedAnimationOnShow(needOpenAnim);
                }
                ((PinchImageView) photoView).setImageViewRect(sourceRect);
                ((PinchImageView) photoView).setImageViewBgNinePath(frameBitmap);
                ((PinchImageView) photoView).setStartingPosition(sourceRect.centerX(), sourceRect.centerY());
                // The initial scale maps the bitmap onto the thumbnail's width, for example 640 /
                // 1280 = 0.5. It is skipped when decoding failed.
                if (drawable != null) {
                    ((PinchImageView) photoView).setInitalScale((float) sourceRect.width() / (float) drawable.getWidth());
                }
                ((PinchImageView) photoView).setonImageViewStateChangeListener(new GalleryImageStateListener(this, position));
            } else {
                photoView = new ImageView(activity);
                // The touch listener lets a two-finger press switch the inline pager to gallery
                // mode.
                photoView.setOnTouchListener(new GalleryTouchListener(this));
            }

            // The id equals the position so that getImageViewAt can find this page later.
            photoView.setId(position);
            photoView.setImageBitmap(drawable);
            bindClick(photoView, position);
            container.addView(photoView);
            return photoView;
        }

        public int itemPositionFor(int position, Object object) {
            // Positions inside the current count report POSITION_UNCHANGED; any other position
            // reports POSITION_NONE.
            if (position >= 0 && position < getCount()) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }
    }
}
