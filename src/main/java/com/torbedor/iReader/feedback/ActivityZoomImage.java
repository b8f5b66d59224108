/*
 * Shows a feedback image full screen with zoom animations. onCreate reads the image's local cache
 * path, its URL and the tapped thumbnail's on-screen bounds from the intent. initViews then looks
 * for a local copy, first in the memory cache and then as a file on disk. A usable bitmap is
 * handed to AnimateImageFrameLayout with the thumbnail bounds and zoomed in, and the ZoomImageView
 * appears when that animation ends. Otherwise the image is fetched from the URL and shown
 * directly. Back, or a tap on the image or the background, hides the image, plays the zoom-out and
 * finishes when it completes.
 */
package com.torbedor.iReader.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import util.BitmapUtil;

public class ActivityZoomImage extends Activity {

    /**
     * 要显示的图片的本地路径
     */
    public static final String IMAGE_PATH_EXTRA = "image_path";
    /**
     * 要显示的图片的地址
     */
    public static final String IMAGE_URL_EXTRA = "image_url";
    /**
     * 图片控件在屏幕上的X坐标
     */
    public static final String VIEW_IMAGE_X_EXTRA = "view_image_x";
    /**
     * 图片控件在屏幕上的Y坐标
     */
    public static final String VIEW_IMAGE_Y_EXTRA = "view_image_y";
    /**
     * 图片控件的宽度
     */
    public static final String VIEW_WIDTH_EXTRA = "view_width";
    /**
     * 图片控件的高度
     */
    public static final String VIEW_HEIGHT_EXTRA = "view_height";
    public AnimateImageFrameLayout animateLayout;
    public MaterialProgressBar loadingProgress;
    public ZoomImageView zoomImageView;

    /**
     * These are the screen position and size of the tapped thumbnail, used as the start frame of
     * the zoom-in. Each is 0 when its extra is missing.
     */
    public int viewX, viewY, viewWidth, viewHeight;

    public String imagePath;
    public String imageUrl;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations suppresses the system transition.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image_layout);
        readIntent();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeImage();
            // Back is consumed so that the page closes through the zoom-out animation instead of
            // finishing at once.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 播放关闭动画并关闭图片
     */
    private void closeImage() {
        // The view is hidden first, so only the animating copy in the frame layout is seen while
        // it shrinks.
        zoomImageView.setVisibility(View.GONE);
        animateLayout.zoomOut();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        animateLayout = (AnimateImageFrameLayout) findViewById(R.id.zoom_image_root_layout);
        loadingProgress = (MaterialProgressBar) findViewById(R.id.loading_progress);
        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_imageview);
        /*
         * 点击图片结束页面
         */
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeImage();
            }
        });
        animateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeImage();
            }
        });
        /*
         * 进入和关闭动画结束后的回调
         */
        animateLayout.setOnImageAnimateListener(new AnimateImageFrameLayout.OnImageAnimateListener() {
            @Override
            public void onZoomInFinished() {
                // The zoomable view stays hidden until the enlarging animation reaches full size,
                // and then it takes over.
                zoomImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onZoomOutFinished() {
                finish();
            }
        });

        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap;
            try {
                bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
                // On a memory-cache miss, the file is decoded only if it exists on disk. A missing
                // file leaves the bitmap invalid, and the code falls through to the network.
                if (BitmapUtil.isInvalid(bitmap)) {
                    if (FILE.isExist(imagePath)) {
                        bitmap = VolleyLoader.getInstance().get(this, imagePath);
                    }
                }
                if (!BitmapUtil.isInvalid(bitmap)) {
                    loadingProgress.setVisibility(View.GONE);
                    zoomImageView.setImageBitmap(bitmap);
                    animateLayout.setImage(bitmap, viewX, viewY, viewWidth, viewHeight);
                    animateLayout.zoomIn();
                    return;
                }
            } catch (Exception e) {
                // Any failure while reading the local copy is only logged, and the network load
                // below still runs.
                LOG.E("ActivityZoomImage", e.getMessage());
            }
        }
        // 从网络获取图片
        loadFromNetwork();
    }

    /**
     * 真正开始从网络请求图片
     */
    private void loadFromNetwork() {
        VolleyLoader.getInstance().get(imageUrl, imagePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                // A failed download shows a toast and closes the page without a zoom-out
                // animation.
                APP.showToast(R.string.chapter_page_load_error);
                finish();
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Responses without a bitmap are ignored. A bitmap is shown directly, with no
                // zoom-in, and the progress bar is hidden.
                if (response.bitmap != null) {
                    loadingProgress.setVisibility(View.GONE);
                    zoomImageView.setVisibility(View.VISIBLE);
                    zoomImageView.setImageBitmap(response.bitmap);
                }
            }
        });
    }

    /**
     * 获取Intent中的参数数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        // Either extra may be absent. With no path, initViews goes straight to the network load.
        imagePath = intent.getStringExtra(IMAGE_PATH_EXTRA);
        imageUrl = intent.getStringExtra(IMAGE_URL_EXTRA);
        viewX = intent.getIntExtra(VIEW_IMAGE_X_EXTRA, 0);
        viewY = intent.getIntExtra(VIEW_IMAGE_Y_EXTRA, 0);
        viewWidth = intent.getIntExtra(VIEW_WIDTH_EXTRA, 0);
        viewHeight = intent.getIntExtra(VIEW_HEIGHT_EXTRA, 0);
    }
}
