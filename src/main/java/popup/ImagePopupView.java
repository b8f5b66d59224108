/*
 * Shows an image resource full screen in a popup over a parent view, starting from the on-screen
 * rectangle of its thumbnail. show decodes a bitmap sized for that rectangle from a stream the
 * native core opens, hands it to a PinchImageView and opens the popup. When the view reports it
 * has been shown, loadScreenImage decodes a larger copy sized for the display and swaps it in.
 * Decoded bitmaps are kept in the Volley cache under a path-plus-sample-size key. Download and
 * share requests are posted as messages carrying the image path to the app's current handler, and
 * closing the view recycles the bitmaps.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

import dialog.AliquotData;

import util.BitmapUtil;
import util.StringUtil;

public class ImagePopupView {
    public PopupWindow popupWindow = null;
    public PinchImageView imageView = null;
    public ViewGroup parentView = null;
    /**
     * Screen rectangle of the thumbnail. It sets the decode target size, the zoom start position
     * and the initial scale.
     */
    public Rect originRect = null;
    public Activity activity = null;
    public FrameLayout container = null;
    public PinchImageView.onImageViewStateChangeListener stateListener = null;
    /**
     * True turns off the view's show animation. show sets it from isComment, and dismissal resets
     * it to false.
     */
    public boolean noAnimation = false;
    public Bitmap fullBitmap = null;
    public Bitmap frameBg = null;
    public ImageView downloadButton=null;
    public ImageView shareButton=null;
    public String imagePath=null;
    public RelativeLayout shareLayout=null;
    /**
     * Time of the last accepted button tap, shared by the download and share buttons for the 250
     * ms debounce.
     */
    public long lastClickTime=0;
    /**
     * Menu route to the same requests as the buttons: action id 1 posts a download message and id
     * 2 a share message, with no debounce. Other ids do nothing.
     */
    public ViewDataListener menuClickListener = new ViewDataListener() {
        @Override
        public void onViewDataChanged(View view, AliquotData action) {
            int id = action.id;
            if (id == 1) {
                // 下载
                if (!StringUtil.isEmpty(imagePath) && APP.getCurrHandler() != null) {
                    // Removing pending messages with the same what first leaves at most one queued
                    // request, holding the newest path.
                    APP.getCurrHandler().removeMessages(10102);
                    Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = 10102;
                    msg.obj = imagePath;
                    APP.getCurrHandler().sendMessage(msg);
                }
            } else if (id == 2) {
                // 分享
                if (!StringUtil.isEmpty(imagePath) && APP.getCurrHandler() != null) {
                    APP.getCurrHandler().removeMessages(10101);
                    Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = 10101;
                    msg.obj = imagePath;
                    APP.getCurrHandler().sendMessage(msg);
                }
            }
        }
    };

    /**
     * Only inflates the layout and wires the buttons; nothing is decoded or shown until show is
     * called. showbutton decides whether the download and share icons are visible at all.
     */
    public ImagePopupView(Activity activity, ViewGroup parentView, Rect rect,
                          PinchImageView.onImageViewStateChangeListener listener, boolean showbutton) {
        this.activity = activity;
        this.parentView = parentView;
        originRect = rect;
        stateListener = listener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (FrameLayout) inflater.inflate(R.layout.book_image_pop, null);
        imageView = (PinchImageView) container.findViewById(R.id.book_image);

        popupWindow = new BasePopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareLayout= (RelativeLayout)container.findViewById(R.id.llShare);
        downloadButton=(ImageView)container.findViewById(R.id.download);
        shareButton=(ImageView)container.findViewById(R.id.share);
        showShareButtons = showbutton;
        if (showbutton){
            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        else{
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
        // The share bar starts hidden whatever showbutton is. The image view toggles it later
        // through onShareShow and onShareHide.
        shareLayout.setVisibility(View.INVISIBLE);
        showShareButtons = showbutton;
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 250 ms of the last accepted tap on either button are ignored. For
                // example, a share tap 100 ms after a download tap does nothing.
                if ((System.currentTimeMillis()-lastClickTime)>250)
                {
                    lastClickTime=System.currentTimeMillis();

                    if(!StringUtil.isEmpty(imagePath))
                    {
                        if (APP.getCurrHandler() != null) {
                            APP.getCurrHandler().removeMessages(10102);
                            Message msg = APP.getCurrHandler().obtainMessage();
                            msg.what = 10102;
                            msg.obj = imagePath;
                            APP.getCurrHandler().sendMessage(msg);
                        }
                    }
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis()-lastClickTime)>250)
                {
                    lastClickTime=System.currentTimeMillis();
                    if(!StringUtil.isEmpty(imagePath))
                    {
                        if (APP.getCurrHandler() != null) {
                            APP.getCurrHandler().removeMessages(10101);
                            Message msg = APP.getCurrHandler().obtainMessage();
                            msg.what = 10101;
                            msg.obj = imagePath;
                            APP.getCurrHandler().sendMessage(msg);
                        }
                    }
                }
            }
        });

    }

    /**
     * Static accessors that take the popup explicitly. The anonymous state listener in show
     * reaches this popup's fields and its private methods through them.
     */
    public static long getLastClickTime(ImagePopupView popup) {
        return popup.lastClickTime;
    }

    public static PinchImageView.onImageViewStateChangeListener getStateListener(ImagePopupView popup) {
        return popup.stateListener;
    }

    public static RelativeLayout getShareLayout(ImagePopupView popup) {
        return popup.shareLayout;
    }

    public static String getTitle(ImagePopupView popup) {
        return popup.mTitle;
    }

    public static String getImagePath(ImagePopupView popup) {
        return popup.imagePath;
    }

    public static void dismissPopup(ImagePopupView popup) {
        popup.releasePopup();
    }

    public static long setLastClickTime(ImagePopupView popup, long time) {
        popup.lastClickTime = time;
        return time;
    }

    /**
     * 关闭弹窗并回收图片
     */
    private void releasePopup() {
        // Bitmaps are recycled only when the window was showing; a popup that was never shown
        // keeps its references.
        PopupWindow window = popupWindow;
        if (window != null && window.isShowing()) {
            popupWindow.dismiss();
            Bitmap fullBitmap = this.fullBitmap;
            if (fullBitmap != null && !fullBitmap.isRecycled()) {
                this.fullBitmap.recycle();
                this.fullBitmap = null;
            }
            Bitmap frameBg = this.frameBg;
            if (frameBg != null && !frameBg.isRecycled()) {
                this.frameBg.recycle();
                this.frameBg = null;
            }
            Bitmap join = this.join;
            if (join != null && !join.isRecycled()) {
                this.join.recycle();
                this.join = null;
            }
            System.gc();
        }
    }

    public static void loadImage(ImagePopupView popup, core core, String title) {
        popup.loadScreenImage(core, title);
    }

    public static PinchImageView setImageView(ImagePopupView popup, PinchImageView imageView) {
        popup.imageView = imageView;
        return imageView;
    }

    public static boolean storeNoAnimation(ImagePopupView popup, boolean noAnimation) {
        popup.noAnimation = noAnimation;
        return noAnimation;
    }

    /**
     * 显示图片
     *
     * @param core     动态库
     * @param path     地址
     * @param title    标题
     */
    public void show(final core core, String path, String title, boolean isComment, boolean isShareComment) {
        // An empty path returns at once and leaves the popup closed.
        if (TextUtils.isEmpty(path))
            return;

        imageView.setIsFirstFix(true);
        imagePath = path;
        // The title is kept as the resource path of the larger image that loadScreenImage decodes
        // once the view has been shown.
        mTitle = title;
        this.noAnimation = isComment;
        InputStream imgIs = null;

        try {
            imgIs = core.createResStream(path);
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        BitmapFactory.Options opts = null;
        opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions. The stream is then reset so the same stream
        // can be decoded a second time.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(imgIs, null, opts);

        // A resource whose size cannot be read closes the stream and leaves the popup closed.
        if (opts.outWidth < 1 || opts.outHeight < 1) {
            FILE.close(imgIs);
            return;
        }

        // The sample size targets the thumbnail rectangle, so this first bitmap is small.
        int sampleSize = calculateInSampleSize(opts, originRect.width(), originRect.height());
        opts.inSampleSize = sampleSize;
        LOG.I("devTest", "options.inSampleSize:" + opts.inSampleSize);
        opts.inJustDecodeBounds = false;
        if (imgIs != null) {
            try {
                imgIs.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String imgCacheName = buildCacheKey(path, opts.inSampleSize);

        // A cached bitmap for the same path and sample size is reused. The stream is decoded only
        // when that bitmap is missing or invalid.
        fullBitmap = VolleyLoader.getInstance().get(imgCacheName, 0, 0);
        if (BitmapUtil.isInvalid(fullBitmap)) {

            fullBitmap = BitmapUtil.decodeStream(imgIs, opts);

        }
        FILE.close(imgIs);
        VolleyLoader.getInstance().addCache(imgCacheName, fullBitmap);

        if (fullBitmap == null) {
            return;
        }

        frameBg = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
        imageView.setImageViewRect(originRect);
        imageView.setImageViewBgNinePath(frameBg);
        imageView.setStartingPosition(originRect.centerX(), originRect.centerY());
        imageView.setisNeedAnimationOnShow(!noAnimation);
        // The starting scale makes the bitmap match the thumbnail width; for example, a 300 px
        // rectangle and a 1200 px bitmap give 0.25.
        imageView.setInitalScale(originRect.width() / (float) fullBitmap.getWidth());
        imageView.setImageBitmap(fullBitmap);

        // Bridges the view's events back to this popup. Dismiss notifies the caller's listener,
        // then recycles the bitmaps and drops the view. Show triggers the larger decode, and the
        // share callbacks toggle the share bar.
        imageView.setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {
            @Override
            public void onImageViewDismiss() {
                if (stateListener != null)
                    stateListener.onImageViewDismiss();

                // After these three calls isImageShown returns false, so onKeyEvent stops
                // consuming keys.
                dismissPopup(ImagePopupView.this);
                setImageView(ImagePopupView.this, null);
                storeNoAnimation(ImagePopupView.this, false);
            }

            @Override
            public void onImageViewShow() {

                loadImage(ImagePopupView.this, core, getTitle(ImagePopupView.this));
            }

            @Override
            public void onShareShow() {
                getShareLayout(ImagePopupView.this).setVisibility(View.VISIBLE);

            }
            @Override
            public void onShareHide() {

                getShareLayout(ImagePopupView.this).setVisibility(View.INVISIBLE);

            }
        });

        // The popup fills the screen and opens at 0,0 with no gravity; the image view places the
        // picture itself from originRect.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Asks the image view to run its own dismissal, which ends in onImageViewDismiss. Does nothing
     * when the view is absent or not shown.
     */
    public void dismiss() {
        if (imageView != null && imageView.isShown()) {
            imageView.dismiss();
        }
    }

    public void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }

    /**
     * Forwards touches to the image view so pinch and drag work while the popup is open.
     */
    public boolean onImageTouch(View v, MotionEvent event) {
        return imageView.onTouchEvent(event);
    }

    /**
     * Larger bitmap from loadScreenImage; releasePopup recycles it along with the others.
     */
    public Bitmap join = null;

    /**
     * 加载图片
     *
     * @param core  动态库
     * @param title 图片链接
     */
    private void loadScreenImage(final core core, final String title) {
        imageView.setIsFirstFix(false);
        InputStream imgIs;
        try {
            imgIs = core.createResStream(title);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imgIs, null, opts);

        if (opts.outWidth < 1 || opts.outHeight < 1) {
            return;
        }

        DisplayMetrics dm2 = APP.getAppContext().getResources().getDisplayMetrics();

        // The display size only caps the sample size; decoding starts at full resolution.
        int maxInSampleSize = calculateInSampleSize(opts, dm2.widthPixels, dm2.heightPixels);

        int sampleSize = 1;
        opts.inSampleSize = 1;
        LOG.I("devTest", "-----:" + opts.inSampleSize);
        opts.inJustDecodeBounds = false;

        // inSampleSize is 1 at this point, so the key always ends in _1, whatever sample size the
        // loop ends on.
        String imgCacheName = buildCacheKey(title, opts.inSampleSize);
        join = VolleyLoader.getInstance().get(imgCacheName, 0, 0);

        // Tries sample sizes 1, 2, 3 and so on, up to the display cap, until a decode succeeds; an
        // exception or out-of-memory error moves on to the next size. With a cap of 3 and failures
        // at 1 and 2, the bitmap comes from size 3. If every size fails, join stays invalid and
        // the view keeps the first bitmap.
        while (BitmapUtil.isInvalid(join) && sampleSize <= maxInSampleSize) {
            opts.inSampleSize = sampleSize;
            sampleSize++;
            try {
                imgIs.reset();
                join = BitmapFactory.decodeStream(imgIs, null, opts);
            } catch (Exception | OutOfMemoryError e) {
                // 解码失败时以更大的采样率重试
            }
        }

        FILE.close(imgIs);

        if (!BitmapUtil.isInvalid(join))
            VolleyLoader.getInstance().addCache(imgCacheName, join);

        if (join != null && !join.isRecycled()) {

            imageView.setImageBitmap(join);
        }
    }

    /**
     * Back and menu close a shown image and consume the key. Search and volume keys are consumed
     * while an image is shown. When no image is shown, every key returns false.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        //return真的时候按键事件被处理掉, 不向下传递
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (isImageShown()) {
                    dismiss();
                    result = true;
                }
            }
            break;
            case KeyEvent.KEYCODE_MENU:
                if (isImageShown()) {
                    dismiss();
                    result = true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isImageShown()) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Picks a decode divisor for the requested size. It starts from the rounded side ratio: the
     * height ratio when the image is wider than tall, otherwise the width ratio. It then raises
     * the divisor until the sampled pixel count fits reqWidth × reqHeight. Example: a 2000×2000
     * image for 1000×100 starts at 2, and since 4,000,000 / 4 exceeds 100,000, the loop climbs to
     * 7 (4,000,000 / 49 ≈ 81,600). A zero request size, or an image already within bounds, gives
     * 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqHeight == 0 || reqWidth == 0) {
            return inSampleSize;
        }

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = width > height ? heightRatio : widthRatio;
            final float totalPixels = width * height;

            // Sample down further until the pixel count fits the requested area
            final float totalReqPixelsCap = reqWidth * reqHeight * 1;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Appends the sample size so differently scaled decodes of one image get separate cache
     * entries; for example, "a.png" with 2 gives "a.png_2". An empty key gives an empty string.
     */
    private String buildCacheKey(String key, int size) {
        if (!TextUtils.isEmpty(key)) {
            key = key + "_" + size;
        } else {
            key = "";
        }
        return key;
    }

    /**
     * True while the image view exists and is on screen; onKeyEvent uses it to decide which keys
     * to consume.
     */
    public boolean isImageShown() {
        return imageView != null && imageView.isShown();
    }

    public boolean isNoAnimation() {
        return noAnimation;
    }


    public String mTitle = null;
    /**
     * Holds the showbutton choice passed to the constructor.
     */
    public boolean showShareButtons=false;

}
