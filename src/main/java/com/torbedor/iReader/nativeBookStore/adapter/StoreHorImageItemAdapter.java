/*
 * Shows a horizontal strip of banner images for a store section, each view created in code rather
 * than inflated. setData swaps in the list, channel and section index and rebinds. Binding tags
 * each view with its place in the row and wires a click that logs an analytics event and routes by
 * the image's value type. It then fills the image from the bitmap cache or from an asynchronous
 * load.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.StoreItemRouter;

import util.StringUtil;

/**
 * 横着排列的图片
 */
public class StoreHorImageItemAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public List<StoreImageBean> images;
    public FragmentActivity activity;
    public String channel;
    public int sectionIndex;

    public StoreHorImageItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as zero items.
        return images != null ? images.size() : 0;
    }

    public void setData(List<StoreImageBean> items, String channel, int index) {
        images = items;
        this.channel = channel;
        sectionIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final StoreADImageView imageView = new StoreADImageView(activity);

        // Position-type tag 3 is set once per created view, while the per-position tag is set
        // again on each bind.
        imageView.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(activity, imageView);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        final StoreImageBean image = images.get(position);
        final StoreADImageView imageView = (StoreADImageView) holder.itemView;
        // Last is checked before first, so a row holding a single image is tagged 2 rather than 1.
        if (position == images.size() - 1) {
            imageView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {//定位第一个
            imageView.setTag(R.id.store_home_page_position, 1);
        } else {
            imageView.setTag(R.id.store_home_page_position, 0);
        }
        imageView.setOnClickListener(new StoreHomePageRVAdapter.StoreItemClickListener(channel, sectionIndex) {
            @Override
            public void onItemClick(View v) {
                // The event reads the adapter's channel at click time, not the value given to the
                // listener at bind time. For channel x and rank 5 the label is home_1_x_ad_5.
                BEvent.gaEvent("NativeStoreActivity", "home_1_" + StoreHorImageItemAdapter.this.channel, "home_1_" + StoreHorImageItemAdapter.this.channel + "_ad_" + image.mRankID,null);
                StoreItemRouter.route(StoreHorImageItemAdapter.this.channel, image.getValueType(), image);
            }
        });
        // The hashed path serves as the cache key. The raw URL is what gets requested and
        // remembered in the view's tag.
        String url = FileDownloadConfig.getDownloadFullIconPathHashCode(image.getImageUrl());
        Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(url);
        imageView.setTag(R.id.store_volley_image_tag, image.getImageUrl());
        // A recycled cached bitmap cannot be drawn, so it is treated as a cache miss.
        if (bm != null && !bm.isRecycled()) {
            imageView.setImageBitmap(bm);
        } else {
            // The placeholder goes in first so a recycled view does not keep showing the previous
            // image while the load runs.
            imageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(image.getImageUrl(), url, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The result is applied only if the view's tag still names this URL. This
                    // stops a recycled view from showing a bitmap requested for an earlier
                    // position.
                    if (!StringUtil.isEmpty(response.cacheKey) && imageView.getTag(R.id.store_volley_image_tag) != null
                            && imageView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }

                // On failure the placeholder set before the request stays in place.
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }
}
