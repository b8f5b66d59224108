/*
 * Shows a book illustration full screen in a PopupWindow over the reading view: first as a preview
 * decoded to fit its on-page rectangle, then as a decode sized against the screen. show decodes
 * the preview, caches it in VolleyLoader under the path plus the sample size, and registers an
 * ImageStateListener. That listener calls loadFullImage from onImageViewShow and recycle from
 * onImageViewDismiss. The download and share buttons and the menu listener read imagePath and post
 * messages to the app's current handler. The two buttons share lastClickTime as a debounce. After
 * dismissal imageView is null, which isShowing and dismiss check for.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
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
import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;

public class BookImagePopup
	{
		private PopupWindow popupWindow = null;
		private boolean touching;
		PinchImageView imageView = null;
		private ViewGroup container = null;
		private Rect imageRect = null;
		private Activity activity = null;
		private FrameLayout rootLayout = null;
		/**
		 * Outer listener; only its onImageViewDismiss is used, called by ImageStateListener before
		 * the bitmaps are recycled.
		 */
		PinchImageView.onImageViewStateChangeListener stateListener = null;
		/**
		 * Mirrors the withoutAnimatin argument of show and is reset to false when the image is
		 * dismissed.
		 */
		boolean noAnimation = false;
		private Bitmap bitmap = null;
		private Bitmap frameBitmap = null;
		private ImageView downloadButton = null;
		private ImageView shareButton = null;
		String imagePath = null;
		RelativeLayout shareLayout = null;
		/**
		 * Shared by DownloadClickListener and ShareClickListener, so a tap on either button within
		 * 250 ms of the last accepted tap on either one is ignored.
		 */
		long lastClickTime = 0 ;
		/**
		 * Decoded by loadFullImage; recycle frees it together with the preview and frame bitmaps.
		 */
		private Bitmap fullBitmap = null;
		/**
		 * Resource read by loadFullImage; it can differ from imagePath, which is used for the
		 * preview and for the save and share messages.
		 */
		String resPath = null;
		private boolean showShare = false;
		/**
		 * Handles menu items 1 and 2 by posting the same save and share messages as the buttons.
		 */
		private ViewDataListener clickListener = new MenuActionListener(this);
		
		public BookImagePopup(Activity activity, ViewGroup container, Rect imageRect,
				PinchImageView.onImageViewStateChangeListener listener, boolean showShare)
		{
			this.activity = activity;
			this.container = container;
			this.imageRect = imageRect;
			this.stateListener = listener;
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.book_image_pop, null);
			this.imageView = (PinchImageView) rootLayout.findViewById(R.id.book_image);
			this.popupWindow = new BasePopupWindow(rootLayout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			shareLayout = (RelativeLayout) rootLayout.findViewById(R.id.llShare);
			downloadButton = (ImageView) rootLayout.findViewById(R.id.download);
			shareButton = (ImageView) rootLayout.findViewById(R.id.share);
			this.showShare = showShare;
			// With showShare false both buttons are GONE; shareLayout starts INVISIBLE in either
			// case and is toggled later by ImageStateListener's onShareShow and onShareHide.
			if(this.showShare)
			{
				downloadButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.VISIBLE);
			}else{
				downloadButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
			}
			shareLayout.setVisibility(View.INVISIBLE);
			this.showShare = showShare;
			downloadButton.setOnClickListener(new DownloadClickListener(this));
			shareButton.setOnClickListener(new ShareClickListener(this));
		}

		/**
		 * Returns without showing anything on an empty imagePath, an unreadable stream, zero
		 * decoded bounds or a null decode result.
		 */
		public void show(final core nativeCore, String imagePath, String resPath,
				boolean withoutAnimatin, boolean addClipBoard)
		{
			if(TextUtils.isEmpty(imagePath))
				return;
			// Marks this as the preview pass; loadFullImage sets it back to false.
			imageView.setIsFirstFix(true);
			this.imagePath = imagePath;
			this.resPath = resPath;
			noAnimation = withoutAnimatin;
			//加载压缩后的图片 先读取宽和高
			InputStream inputStream = null;
			try
			{
				inputStream = nativeCore.createResStream(imagePath);
			}catch(IOException e1)
			{
				e1.printStackTrace();
				return;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Reads only the dimensions, which consumes the stream, so it is reset below before
			// the real decode.
			BitmapFactory.decodeStream(inputStream, null, options);

			if (options.outWidth < 1 || options.outHeight < 1){
				FILE.close(inputStream);
				return;
			}

			//计算刚开始展示的缩放比例
			options.inSampleSize = calculateSampleSize(options, imageRect.width(),imageRect.height());
			LOG.I("dalongTest","options.inSampleSize:" + options.inSampleSize);
			//不再只是读取长宽占用的内存
			options.inJustDecodeBounds = false;

			if (inputStream != null){
				try
				{
					inputStream.reset();
				}catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			// Keying by path and sample size, for example the path plus _4, keeps decodes of one
			// image at different sample sizes apart in the cache.
			String key = buildCacheKey(imagePath,options.inSampleSize);
			bitmap = VolleyLoader.getInstance().get(key, 0, 0);

			// A cache miss, or a cached bitmap that recycle has freed, is decoded afresh from the
			// reset stream with the computed sample size.
			if (util.BitmapUtil.isBitmapRecycled(bitmap)) {
				bitmap = util.BitmapUtil
						.decodeStream(inputStream, options);
			}
			FILE.close(inputStream);
			VolleyLoader.getInstance().addCache(key,bitmap);

			if( bitmap == null )
			{
				return;
			}
			frameBitmap = VolleyLoader.getInstance().get(APP.getAppContext(),
					R.drawable.image_frame_bg);

			imageView.setImageViewRect(imageRect);
			imageView.setImageViewBgNinePath(frameBitmap);
			imageView.setStartingPosition(imageRect.centerX(), imageRect.centerY());
			imageView.setisNeedAnimationOnShow(!withoutAnimatin);//动画
			// Starts the view at the on-page size: a 300 px wide rect and a 600 px wide bitmap
			// give a scale of 0.5.
			imageView.setInitalScale((float) imageRect.width() / bitmap.getWidth());
			imageView.setImageBitmap(bitmap);
			// The listener carries nativeCore so that the full-size decode reads from the same
			// resource source.
			imageView.setonImageViewStateChangeListener(new ImageStateListener(this, nativeCore));
			popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
		}
		
		public boolean isShowing(){
			return ((imageView != null ) && imageView.isShown());
		}
		
		public void dismiss(){
			if((imageView != null ) && imageView.isShown()){
				imageView.dismiss();
			}
		}
		
		public boolean getNoAnimation()
		{
			return    noAnimation;
		}
		
		public void setNoAnimation(boolean b)
		{
			noAnimation = b;
		}

		/** True from a touch passed to the popup until the reader ends that gesture. */
		public boolean isTouching()
		{
			return touching;
		}

		public void setTouching(boolean b)
		{
			touching = b;
		}
		//将点击事件传递到他上层
		public boolean onTouch(View v, MotionEvent event)
		{
			touching = true;
			return imageView.onTouchEvent(event);
			
		}

		/**
		 * Back and menu close a visible image and consume the key. Volume and search are consumed
		 * only while it is visible, so they do not reach the reader. Every other key, and any key
		 * when no image is shown, returns false.
		 */
		public boolean onKey(int keyCode, KeyEvent event)
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					if (isShowing())
					{
						dismiss();
						return true;
					}
					break;
				case KeyEvent.KEYCODE_MENU:
					if (isShowing())
					{
						dismiss();
						return true;
					}
					break;
				//音量键不起作用
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
				case KeyEvent.KEYCODE_SEARCH:
					if (isShowing())
						return true;
			}
			return false;
		}

		/**
		 * 计算图片展示的缩放比例
		 */
		private   int calculateSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
			//读取宽和高
			final int height = options.outHeight;
			final int width = options.outWidth;
			//缩放的比例
			int inSampleSize = 1;
			// A zero target size leaves the sample size at 1.
			if(reqHeight==0||reqWidth==0){
				return inSampleSize;
			}
			// The first guess divides the shorter side by its target, and the loop then raises it
			// until the sampled pixel count fits the target area. For a 2000x1000 image and a
			// 500x400 target, round(1000/400) gives 3. Then 2,000,000/9 is above 200,000, so the
			// value becomes 4, giving 125,000.
			if(height>reqHeight||width>reqWidth){
				if(width>height)
					inSampleSize = Math.round((float)height/(float)reqHeight);
				else
					inSampleSize = Math.round((float)width/(float)reqWidth);

				final float totalPixels = width * height;
				
				// Keep sampling down while the decoded pixel count exceeds the requested area
				
				final float totalReqPixelsCap = reqWidth * reqHeight;

				
				// If the first guess rounds to 0, as with a 1000x100 image against 500x400, the
				// float division by zero gives infinity, so the loop still lifts the result to 1.
				while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
					inSampleSize++;
				}

			}
			return inSampleSize;
		}

		/**
		 * Does nothing unless the popup is still showing. Otherwise it dismisses the popup and
		 * recycles the three bitmaps that show and loadFullImage had added to the cache; both of
		 * those methods decode again when the cache hands back a recycled bitmap.
		 */
		final void recycle()
		{
			if (popupWindow != null && popupWindow.isShowing())
			{
				popupWindow.dismiss();

				if (bitmap != null && !bitmap.isRecycled())
				{
					bitmap.recycle();
					bitmap = null;
				}
				if (frameBitmap != null && !frameBitmap.isRecycled())
				{
					frameBitmap.recycle();
					frameBitmap = null;
				}
				if (fullBitmap != null && !fullBitmap.isRecycled())
				{
					fullBitmap.recycle();
					fullBitmap = null;
				}
				System.gc();
			}
		}
		
		/**
		 * Returns an empty key for an empty path.
		 */
		private String buildCacheKey(String imagePath,int inSampleSize)
		{
			if (!TextUtils.isEmpty(imagePath))
			{
				return imagePath + "_" + inSampleSize;
			}
			return "";
		}

		/**
		 * Decodes resPath, trying sample sizes 1, 2 and upward to the value calculateSampleSize
		 * gives for the display, and replaces the preview in the view with the result.
		 */
		void loadFullImage(final core nativeCore, final String resPath)
		{
			imageView.setIsFirstFix(false);
			InputStream inputStream = null;
			try
			{
				inputStream = nativeCore.createResStream(resPath);
			}catch(IOException e1)
			{
				e1.printStackTrace();
				return;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, options);
			if (options.outWidth < 1 || options.outHeight < 1){
				return;
			}
			final DisplayMetrics dm = APP.getAppContext().getResources().getDisplayMetrics();

			// mScale only bounds the retry loop; decoding starts at full resolution.
			int mScale = calculateSampleSize(options, dm.widthPixels, dm.heightPixels);
			options.inSampleSize = 1;
			LOG.I("dalongTest","-----:"+options.inSampleSize);
			//不再只是读取长宽占用的内存
			options.inJustDecodeBounds = false;
			int i=1;
			// The key is built while inSampleSize is still 1, so whichever sample size finally
			// succeeds is cached under resPath plus _1.
			String key = buildCacheKey(resPath,options.inSampleSize);
			fullBitmap = VolleyLoader.getInstance().get(key, 0, 0);
			
			// 逐步加大采样率直到解码成功
			while (util.BitmapUtil.isBitmapRecycled(fullBitmap) && i<=mScale) {
				options.inSampleSize = i;
				i++;
				try{
					inputStream.reset();
					fullBitmap = BitmapFactory.decodeStream(inputStream,null,options);
				}catch(Exception e) {
					continue;
				}catch(java.lang.OutOfMemoryError e) {
					continue;
				}
			}
			FILE.close(inputStream);
			if (!util.BitmapUtil.isBitmapRecycled(fullBitmap))
			{
				VolleyLoader.getInstance().addCache(key,fullBitmap);
			}
			if (fullBitmap != null && ! fullBitmap.isRecycled())
			{
				imageView.setImageBitmap(fullBitmap);
			}
		
		}

	}
