/*
 * Shows one cartoon image in a zoomable view, preferring a cached full-size bitmap. Otherwise it
 * shows the cached small bitmap while the full-size one loads through CartoonImageListener. Both
 * URLs come from the fragment arguments. Taps on the image and the back key are handed to the
 * BookDetailFragment passed at construction.
 */
package app.bookstore.category;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.read.R;

public class CartoonDetailFragment extends BaseStoreFragment {

    ZoomImageView imageView;

    View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.book_detail_cartoon_fragment, null);
        loadingView = root.findViewById(R.id.loading_progress);
        imageView = (ZoomImageView) root.findViewById(R.id.zoom_imageview);
        imageView.setOnClickListener(new ImageClickListener(this));
        // The arguments Bundle must be present and carry smallUrl and normalUrl; onResume relies
        // on both.
        smallUrl = getArguments().getString("smallUrl");
        normalUrl = getArguments().getString("normalUrl");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown on every resume and hidden only once the full-size bitmap is on
        // screen, from cache here or from CartoonImageListener.
        loadingView.setVisibility(View.VISIBLE);
        // Cache keys are derived from each URL by FileDownloadConfig, and the full-size key is
        // also passed to the loader below.
        String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(normalUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey);
        // A recycled bitmap counts as a miss, since it can no longer be drawn.
        boolean hasCache = bitmap != null && !bitmap.isRecycled();
        if (hasCache) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
            loadingView.setVisibility(View.GONE);
        } else {
            String smallCacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(smallUrl);
            bitmap = VolleyLoader.getInstance().getCachedBitmap(smallCacheKey);
            // The small bitmap only fills the view while waiting; the spinner stays visible.
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
            }
            VolleyLoader.getInstance().get(normalUrl, cacheKey, new CartoonImageListener(this));
        }
    }

    private String smallUrl;

    private String normalUrl;

    public CartoonDetailFragment() {
    }

    /**
     * This is set only by the one-argument constructor. With the no-argument constructor it stays
     * null, back presses then get the default handling, and image clicks would fail.
     */
    BookDetailFragment keyHandler;

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key goes to the owning detail fragment; every other key falls through to
        // the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyHandler != null) {
            return keyHandler.handleKeyEvent(keyCode, event);
        }
        return super.handleKeyEvent(keyCode, event);
    }

    public CartoonDetailFragment(BookDetailFragment keyHandler) {
        this.keyHandler = keyHandler;
    }
    
    @Override
    public String getPageId() {
        return null;
    }

}
