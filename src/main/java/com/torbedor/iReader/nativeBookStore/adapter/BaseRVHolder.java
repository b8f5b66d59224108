package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * RecyclerView view holder that caches child view lookups by id and offers chainable setters for
 * text and images. loadImage records the newest url for each view id, and the direct image setters
 * clear it. A late network response for a recycled holder is therefore dropped instead of
 * overwriting newer content.
 */
public class BaseRVHolder extends RecyclerView.ViewHolder {

    public Context context;
    public SparseArray<View> views;
    /**
     * Latest requested url per view id; a response for any other url is ignored.
     */
    private final SparseArray<String> pendingUrls = new SparseArray<>();


    public BaseRVHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Starts with room for 6 cached views; the array grows past that as needed.
        views = new SparseArray<>(6);
    }

    public static BaseRVHolder create(Context context, View view) {
        return new BaseRVHolder(context, view);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    public BaseRVHolder setText(int viewId, String text){
        // A missing view is skipped silently, and the holder is returned for chaining.
        TextView tv = getView(viewId);
        if(tv != null){
            tv.setText(text);
        }
        return  this;
    }

    public static BaseRVHolder create(Context context, View view, RecyclerView.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        }
        return new BaseRVHolder(context, view);
    }

    public <T extends View> T getView(int viewId) {
        // A lookup that finds nothing is cached as null, and SparseArray returns null for it, so
        // the search repeats next time. The cast is unchecked, so asking for the wrong view type
        // fails with ClassCastException in the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        T t = (T) view;

        return t;
    }

    public BaseRVHolder setImageResource(int viewId, int resId) {
        ImageView image = getView(viewId);
        // Clearing the pending url drops any earlier loadImage response that arrives after this
        // call.
        pendingUrls.remove(viewId);
        image.setImageResource(resId);
        return this;
    }

    public BaseRVHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView image = getView(viewId);
        pendingUrls.remove(viewId);
        image.setImageBitmap(bitmap);
        return this;
    }

    /**
     * The view is looked up when the response arrives; the image is shown only if this url is
     * still the latest one requested for the view.
     */
    public BaseRVHolder loadImage(int viewId, String url) {
        pendingUrls.put(viewId, url);
        VolleyLoader.getInstance().get(url, null, new ImageListener() {

            @Override
            public void onResponse(ImageContainer response, boolean isFromCache) {
                // Recycled holders may have requested another url since this call; only the latest
                // request for this view id is applied.
                if (!TextUtils.equals(url, pendingUrls.get(viewId))) {
                    return;
                }
                ImageView imageView = getView(viewId);
                // Only non-null, non-recycled bitmaps are shown. Errors are ignored, so the view
                // keeps whatever image it already had.
                if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
                    imageView.setImageBitmap(response.getBitmap());
                }

            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
        return this;
    }
}
