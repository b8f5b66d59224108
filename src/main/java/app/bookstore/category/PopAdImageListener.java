/*
 * Receives the pop-up ad bitmap that StoreHomeFragment.onPopAdLoaded requests from VolleyLoader.
 * When the bitmap is not recycled, it is placed in the ad image view and the loading indicator
 * inside popAdView is hidden. Load errors do nothing, so on failure the indicator stays visible.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.StorePopADImageView;
import com.torbedor.read.R;

import util.BitmapUtil;

class PopAdImageListener implements ImageListener {
    final StorePopADImageView view;
    final StoreHomeFragment home;

    PopAdImageListener(StoreHomeFragment fragment, StorePopADImageView imageView) {
        home = fragment;
        view = imageView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            view.setBitmap(imageContainer.bitmap);
            home.popAdView.findViewById(R.id.iv_loading_ad).setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
