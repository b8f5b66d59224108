/*
 * Shows one cartoon picture in a zoomable view and hands the back key and taps to the owning
 * detail fragment. Each resume first looks for the full-size bitmap in the Volley cache. On a miss
 * it shows any cached small preview and requests the full image under the same cache key. The URLs
 * come from the fragment arguments in onCreateView, so onResume relies on that having run first.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.read.R;

import util.BitmapUtil;

/**
 * 图片
 */
public class CartoonPicFragment extends CommonFragmentBase {
	/**
	 * The progress indicator is shown on every resume and hidden only once a full-size bitmap is
	 * on screen.
	 */
	private View loadingView;

	private ZoomImageView zoomImageView;
	private String smallUrl;
	private String normalUrl;
	private BookDetailFragment detailFragment;

	public CartoonPicFragment() {
		super();
	}

	/**
	 * The no-argument constructor leaves detailFragment null, so the back key then goes to the
	 * base class and clicks are ignored.
	 */
	public CartoonPicFragment(BookDetailFragment detailFragment) {
		super();
		this.detailFragment = detailFragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is forwarded only when a detail fragment was supplied.
		if (keyCode == KeyEvent.KEYCODE_BACK && detailFragment != null) {
			return detailFragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public String getTitle() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getContext(), R.layout.book_detail_cartoon_fragment, null);

		loadingView = view.findViewById(R.id.loading_progress);

		zoomImageView = (ZoomImageView) view.findViewById(R.id.zoom_imageview);
		zoomImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes a new RectF copied from the image's current display rectangle.
				if (detailFragment != null) detailFragment.closeCartoonPreview(new RectF(zoomImageView.getDisplayRect()));

			}
		});
		// This requires arguments to be set, or getArguments() returns null and this line throws.
		smallUrl = getArguments().getString("smallUrl");
		normalUrl = getArguments().getString("normalUrl");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		// The same key is handed to the loader below, so a later resume finds the downloaded
		// bitmap here.
		String key = FileDownloadConfig.getDownloadFullIconPathHashCode(normalUrl);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
		if (bitmap != null && !bitmap.isRecycled()) {
			zoomImageView.setVisibility(View.VISIBLE);
			zoomImageView.setImageBitmap(bitmap);
			loadingView.setVisibility(View.GONE);
		} else {
			
			// 加载小图
			String smallKey = FileDownloadConfig.getDownloadFullIconPathHashCode(smallUrl);
			bitmap = VolleyLoader.getInstance().getCachedBitmap(smallKey);
			// The preview is shown but the indicator stays visible, since the full image is still
			// pending.
			if (bitmap != null && !bitmap.isRecycled()) {
				zoomImageView.setImageBitmap(bitmap);
				zoomImageView.setVisibility(View.VISIBLE);
			}

			VolleyLoader.getInstance().get(normalUrl, key, new ImageListener() {

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					// Bitmaps that BitmapUtil reports invalid are skipped, which leaves the
					// preview and indicator as they were.
					if (!BitmapUtil.isInvalid(response.bitmap)) {
						zoomImageView.setVisibility(View.VISIBLE);
						zoomImageView.setImageBitmap(response.getBitmap());
						loadingView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {

				}
			});
		}
	}
}
