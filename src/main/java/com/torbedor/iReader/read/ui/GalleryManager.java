/*
 * Shows a book's images in a ViewPager laid over the reading page, in one of two modes. In reading
 * mode the pager sits exactly over the image's on-page rectangle and tracks the page count. In
 * gallery mode it fills the window with zoomable PinchImageView pages and a bottom bar holding
 * captions, a counter and download/share buttons. A tap or two-finger touch on a reading-mode page
 * dismisses it and calls show again in gallery mode. Page changes are reported back to LayoutCore
 * so the page under the pager redraws. Bitmaps are decoded downsampled to the image rectangle and
 * cached by path and sample size.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Message;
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

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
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

import com.torbedor.iReader.widget.BitmapHelper;
import util.StringUtils;

public class GalleryManager implements View.OnClickListener {
    public final static int MODE_READING = 1;
    public final static int MODE_GALLERY = 2;
    public LayoutCore      layoutCore;
    public Activity_BookBrowser_TXT activity;
    /** 图片库中图片列表 */
	public GalleryViewPager viewPager;
	public GalleryRelativeLayout galleryLayout;
	public Rect imageRect;
	/** 是否需要动画 */
    public boolean needAnimation = true;
    /**
     * Set back to true by dismiss and cleared by the first PinchImageView the adapter creates, so
     * only that first page gets the opening animation.
     */
    public boolean hasOpenAnim = true;
    
    public Bitmap bgBitmap;
    public View bottomLayout;
    public TextView titleView;
    public TextView contentView;
    public ScrollView scrollView;
    public TextView indexView;
    public TextView countView;
    public long lastClickTime = 0;
    public JNIGalleryImageInfo imageInfo;
    public int mode=MODE_READING;
    /**
     * Zero-based index of the selected page; the counters show it plus one.
     */
    public int currentIndex = 0;
    public int imageCount;
    public boolean isShowing;
    public int bookIndex;

	public GalleryManager(Activity_BookBrowser_TXT activity, LayoutCore layoutCore) {
        this.activity = activity;
		this.layoutCore = layoutCore;
	}

	public boolean isShowing() {
        return isShowing;
    }

    /**
	 * 显示图片库
	 * @param r 图片区域
	 * @param needAnimation 是否需要动画
	 */
	public void show(Rect r, int mode, int index ,int bookIndex, boolean needAnimation) {
	    // A request for another book tears down the current pager first, so the isShowing check
	    // below does not block it.
	    if (this.bookIndex!=bookIndex) {
	        dismiss();
        }
	    if (isShowing) {
            return;
        }
	    // A null result leaves every field unchanged and shows nothing.
	    imageInfo=layoutCore.getCurGalleryInfo(bookIndex);
		if(imageInfo==null){
			return;
		}
		this.needAnimation = needAnimation;	
        this.currentIndex=index;
        this.mode=mode;
        this.bookIndex=bookIndex;
        this.imageRect=r;
        isShowing = true;
		galleryLayout = (GalleryRelativeLayout) View.inflate(activity, R.layout.gallery_viewpager, null);
		viewPager = (GalleryViewPager) galleryLayout
		        .findViewById(R.id.gallery_viewpager);
		List<String> images = imageInfo.getGalleryImages();
		imageCount= images.size();
		initBottomLayout(galleryLayout);
		// Reading mode keeps two pages on each side while the first swipe runs and draws the
		// counter badge over a black background. Gallery mode draws no badge and loads the frame
		// bitmap that each PinchImageView uses as its background.
		if (mode==MODE_READING) {
		    viewPager.setOffscreenPageLimit(2);
		    galleryLayout.setVisible(true);
		    galleryLayout.setPageInfo(index+1, imageCount);
			galleryLayout.setBackgroundColor(Color.BLACK);
		}else {
	        BEvent.event("gallery_open");
	        bgBitmap=VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
        }
		GalleryPagerAdaper adapter = new GalleryPagerAdaper(images);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GalleryViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (GalleryManager.this.mode==MODE_READING) {
                    BEvent.event("readingSlide");
                }else {
                    BEvent.event("gallerySlide");
                }
                // Keeps currentIndex, the badge, the bottom bar and LayoutCore's selected image in
                // step, then redraws the page under the pager.
                currentIndex=position;
                galleryLayout.setPageInfo(currentIndex+1, imageCount);
                updateBottomInfo(currentIndex);
                layoutCore.setGalleryIndex(GalleryManager.this.bookIndex, currentIndex);
                layoutCore.onRefreshPage(false);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0: 滑动结束
                if (state==0) {
                    viewPager.setOffscreenPageLimit(1);
                }
            }
        });
		// Called after the adapter is set, so the pager opens on the requested image.
		viewPager.setCurrentItem(index);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Gallery mode fills the window. Reading mode sizes the pager to r and offsets it by r's
        // left and top, so it covers the image on the page.
        if(mode==MODE_READING){
            lp = new FrameLayout.LayoutParams(r.width(), r.height());
    		lp.leftMargin = r.left;
    		lp.topMargin = r.top;
    		lp.gravity=Gravity.LEFT|Gravity.TOP;
        }
		activity.getWindow().addContentView(galleryLayout, lp);
	}
	
	public boolean onViewPagerTouch(MotionEvent ev) {
	    return viewPager.onTouchEvent(ev);
    }
	
	public PinchImageView getCurrentImageView() {
	    return findImageView(currentIndex);
    }

    /**
     * Runs only in gallery mode; in reading mode the bottom views stay null, and updateBottomInfo
     * returns early on a null bottomLayout.
     */
    private void initBottomLayout(View rootView) {
        if (mode!=MODE_GALLERY) {
            return;
        }
        bottomLayout= rootView.findViewById(R.id.gallery_bottom_ll);
        titleView=(TextView) rootView.findViewById(R.id.gallery_bottom_title);
        contentView=(TextView) rootView.findViewById(R.id.gallery_bottom_content);
        indexView=(TextView) rootView.findViewById(R.id.gallery_bottom_index);
        countView=(TextView) rootView.findViewById(R.id.gallery_bottom_count);
        scrollView=(ScrollView) rootView.findViewById(R.id.gallery_bottom_scrollview);
        rootView.findViewById(R.id.gallery_bottom_download).setOnClickListener(this);
        rootView.findViewById(R.id.gallery_bottom_share).setOnClickListener(this);
        updateBottomInfo(currentIndex);
    }
    
    private void updateBottomInfo(int index) {
        if (mode!=MODE_GALLERY) {
            return;
        }
        if (bottomLayout==null||imageInfo==null) {
            return;
        }
        // The bar is hidden while the image is zoomed away from its initial scale. If the page
        // view is not instantiated yet, visibility is left unchanged.
        PinchImageView pinchImageView=findImageView(index);
        if (pinchImageView!=null) {
            if(pinchImageView.isAtInitialScale()){
                bottomLayout.setVisibility(View.VISIBLE);
            }else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        indexView.setText(String.valueOf(index+1));
        countView.setText(" / "+imageInfo.getGalleryImages().size());
        String title = imageInfo.getGalleryMainTitles().get(currentIndex);
        String content = imageInfo.getGallerySubTitles().get(currentIndex);
        // When this read-config flag is set, both strings go through core.convertStrFanJian before
        // display.
        boolean isSure = ConfigMgr.getInstance().getReadConfig().mLanguage;
        if (isSure) {
            title=core.convertStrFanJian(title, 1);
            content=core.convertStrFanJian(content, 1);
        }
        // The title line appears only when both strings are non-empty. With content empty and
        // title present, the title moves into the scrolling content area, so a lone caption is
        // never shown twice.
        if ((TextUtils.isEmpty(title))||(TextUtils.isEmpty(content))) {
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            scrollView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                scrollView.setVisibility(View.VISIBLE);
                contentView.setText(title);
            }
        }else {
            scrollView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }
    
    /**
     * Only gallery mode consumes keys; false lets the caller handle the key.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (mode!=MODE_GALLERY) {
            return false;
        }
        switch (keyCode) {
        // Menu and Back start the current image's dismiss animation; its onImageViewDismiss
        // callback then calls dismiss.
        case KeyEvent.KEYCODE_MENU:
            if (isShowing&&viewPager!=null) {
                dismissCurrentImage();
                return true;
            }
            break;
        case KeyEvent.KEYCODE_BACK:
            if (isShowing&&viewPager!=null) {
                dismissCurrentImage();
                return true;
            }
            break;
        // Search and volume keys are swallowed while the gallery shows, so they do nothing behind
        // it.
        case KeyEvent.KEYCODE_SEARCH:
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (isShowing) {
                return true;
            }
            break;
        }
        return false;
    }
    
    @Override
    public void onClick(View v) {
        if(imageInfo==null||imageInfo.getGalleryImages()==null){
            return;
        }
        
        // Both buttons act on the URL of the currently selected image.
        String url=imageInfo.getGalleryImages().get(currentIndex);
        if (v.getId()==R.id.gallery_bottom_download) {
            // Clicks within 250 ms of the last accepted click on either button are ignored,
            // because both share lastClickTime.
            if (System.currentTimeMillis()-lastClickTime<=250) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (!StringUtils.isNullString(url) && APP.getCurrHandler()!=null) {
                // Any pending message with the same what-code is removed first, so only the latest
                // request reaches the handler.
                APP.getCurrHandler().removeMessages(10102);
                Message msg=APP.getCurrHandler().obtainMessage();
                msg.what=10102;
                msg.obj=url ;
                APP.getCurrHandler().sendMessage(msg);
            }
        }else if (v.getId()==R.id.gallery_bottom_share) {
            if (System.currentTimeMillis()-lastClickTime<=250) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (!StringUtils.isNullString(url) && APP.getCurrHandler()!=null) {
                APP.getCurrHandler().removeMessages(10101);
                Message msg=APP.getCurrHandler().obtainMessage();
                msg.what=10101;
                msg.obj=url ;
                APP.getCurrHandler().sendMessage(msg);
            }
        }
    }

    /**
     * Resets the open-animation flag and releases the frame bitmap reference so the next show
     * starts fresh.
     */
    public void dismiss() {
        hasOpenAnim=true;
        bgBitmap=null;
        isShowing = false;
        if (galleryLayout!=null) {
            ViewParent viewParent=galleryLayout.getParent();
            // The layout and pager references are cleared only after the view has actually been
            // removed from its parent.
            if (viewParent!=null) {
                ((ViewGroup) viewParent).removeView(galleryLayout);
                galleryLayout=null;
                viewPager=null;
            }
        }
    }

    /**
     * Each page view's id equals its position, set in instantiateItem. Only pages the pager
     * currently holds can be found; others return null.
     */
    public PinchImageView findImageView(int index) {
        if (viewPager!=null&&viewPager.findViewById(index)!=null&&viewPager.findViewById(index) instanceof PinchImageView) {
            return (PinchImageView) viewPager.findViewById(index);
        }
        return null;
    }
    
    /**
     * Returns true only in reading mode with the pager present and the point strictly inside
     * imageRect. A point exactly on an edge counts as outside.
     */
    public boolean isTouchInImage(MotionEvent event) {
        if (mode!=MODE_READING) {
            return false;
        }
        float ex = event.getX();
        float ey = event.getY();
        if (viewPager == null || ex<=imageRect.left || ex>=imageRect.right || ey<=imageRect.top || ey>=imageRect.bottom) {
            return false;
        }
        
        return true;
    }
    
    private void dismissCurrentImage() {
        PinchImageView currentImage = getCurrentImageView();
        if (currentImage!=null&&currentImage.isShown()) {
            currentImage.dismiss();
        }
    }

	/**
	 * Builds one image view per path. Views removed in destroyItem are pushed onto recycled.
	 */
	public class GalleryPagerAdaper extends PagerAdapter {

		public List<String> images;
		public LinkedList<View> recycled = new LinkedList<View>();

		public GalleryPagerAdaper(List<String> listMenu) {
			images = listMenu;
			recycled.clear();
		}

		public int getCount() {
		    return (images==null)?0:images.size();
		}
		
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
		
		public int getItemPosition(int position, Object object) {
			if (position >= 0 && position < getCount()) {
				return POSITION_UNCHANGED;
			} else {
				return POSITION_NONE;
			}
		}
		
		/**
		 * Decodes the bitmap before choosing the view type, so a null bitmap still produces an
		 * empty page.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = null;
			Bitmap bitmap = loadBitmap(images.get(position));
			ImageView imageView = null;
			if (mode==MODE_GALLERY) {
			    final PinchImageView pImageView = new PinchImageView(activity);
			    imageView=pImageView;
			    pImageView.setisHasOpenAnim(hasOpenAnim);
			    if (hasOpenAnim) {
			        hasOpenAnim = false;
	                pImageView.setisNeedAnimationOnShow(needAnimation);
                }
			    pImageView.setImageViewRect(imageRect);
			    pImageView.setImageViewBgNinePath(bgBitmap);
			    pImageView.setStartingPosition(imageRect.centerX(), imageRect.centerY());
			    if (bitmap != null) {
			        // Starts the image at the on-page size. For example, a 300 px wide rect and a
			        // 600 px wide bitmap give a scale of 0.5.
			        pImageView.setInitalScale((float)imageRect.width()/bitmap.getWidth());
			    }
				pImageView.setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {
                    @Override
                    public void onShareShow() {
                        // The position check stops pages other than the selected one from toggling
                        // the shared bottom bar.
                        if (bottomLayout!=null&&bottomLayout.getVisibility()!=View.VISIBLE&&position==currentIndex) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    @Override
                    public void onShareHide() {
                        if (bottomLayout!=null&&bottomLayout.getVisibility()!=View.GONE&&position==currentIndex) {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }
                    
                    @Override
                    public void onImageViewShow() {
                    }
                    
                    @Override
                    public void onImageViewDismiss() {
                        GalleryManager.this.dismiss();
                    }
                });
            } else {
                ImageView imgView = new ImageView(activity);
                imageView=imgView;
				imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A second finger going down switches to gallery mode at the current
                        // image. Returning false leaves the event for the view's other handlers.
                        int action = (event.getAction() & MotionEvent.ACTION_MASK);
                        int pCount=event.getPointerCount();
                        if (pCount > 1 && action == MotionEvent.ACTION_POINTER_DOWN && pCount == 2) {
                            GalleryManager.this.dismiss();
                            show(imageRect, MODE_GALLERY, currentIndex, bookIndex, true);
                        }
                        return false;
                    }});
            }
			// This id is what findImageView looks up.
			imageView.setId(position);
			imageView.setImageBitmap(bitmap);
			
			bindPageClick(imageView, position);
			container.addView(imageView);
			view = imageView;

			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
			recycled.push(view);
		}
	}

    /**
     * Only reading-mode pages get a click handler; a tap reopens the gallery in gallery mode at
     * that page.
     */
    private void bindPageClick(View view, final int page) {
        if (mode!=MODE_READING) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {                
                dismiss();
                show(imageRect, MODE_GALLERY, page, bookIndex, true);
            }
        });
    }

    /**
     * Decodes in two passes over one stream: first only the bounds, then the pixels at the chosen
     * sample size. A bitmap already cached under the same key is reused.
     */
    private Bitmap loadBitmap(String path) {
        InputStream is=null;
        try {
            is = layoutCore.createResStream(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // An image whose size cannot be read yields null before anything is cached.
        if (options.outWidth < 1 || options.outHeight < 1) {
            return null;
        }
        // Without a target rect the size falls back to 0, which makes calculateSampleSize return
        // 1.
        options.inSampleSize = calculateSampleSize(options, imageRect==null?0:imageRect.width(), imageRect==null?0:imageRect.height());
        options.inJustDecodeBounds = false;
        String key = cacheKey(path, options.inSampleSize);
        // The bounds pass consumed the stream, so it is rewound before the second decode. A failed
        // reset is only logged.
        if (is!=null) {
            try {
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The stream is decoded only when the cached bitmap is reported recycled by BitmapUtil;
        // the result is then stored under the same key.
        Bitmap bitmap = VolleyLoader.getInstance().get(key, 0, 0);
        if (util.BitmapUtil.isBitmapRecycled(bitmap)) {
            bitmap = util.BitmapUtil.decodeStream(is, options);
        }
        VolleyLoader.getInstance().addCache(key, bitmap);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    /**
     * Chooses the downsampling factor. It starts from the rounded ratio of the shorter side to its
     * target, then increases until the decoded pixel count fits within reqWidth times reqHeight.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // No target size, or an image already within it, means no downsampling.
        if (reqHeight == 0 || reqWidth == 0 || (height <= reqHeight && width <= reqWidth)) {
            return inSampleSize;
        }
        if (width > height) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        } else {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight;
        // For example, 2000x1000 into 500x400 starts at round(1000/400)=3. 2,000,000/9 is still
        // above 200,000, so it steps to 4, where 125,000 fits.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }
    
    /**
     * The sample size is part of the key, so the same image decoded at different scales is cached
     * separately.
     */
    private String cacheKey(String path, int size) {
        if (!TextUtils.isEmpty(path)) {
            return path + "_" + size;
        } else {
            return "";
        }
    }
}
