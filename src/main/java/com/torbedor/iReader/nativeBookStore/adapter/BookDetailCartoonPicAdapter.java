/*
 * Shows a row of cartoon preview thumbnails for the book detail fragment, one fixed-size
 * AnimImageView per Preview. Binding tags each view with its position class and its small-image
 * URL. It takes the bitmap from the loader's cache when present and otherwise requests it,
 * applying the result only if the view still carries that URL. A click hands the whole preview
 * array and the position to the fragment.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;

public class BookDetailCartoonPicAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public BookDetailBean.Preview[] previews;
    public BookDetailFragment fragment;

    public BookDetailCartoonPicAdapter(BookDetailFragment bookDetailFragment, BookDetailBean.Preview[] previews) {
        fragment = bookDetailFragment;
        this.previews = previews;
    }


    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return null != previews ? previews.length : 0;
    }


    public void setPreviews(BookDetailBean.Preview[] previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each thumbnail is 100 by 132 dp, converted to pixels with the fragment's context.
        View imageView = new AnimImageView(fragment.getContext(), Util.dipToPixel(fragment.getContext(), 100), Util.dipToPixel(fragment.getContext(), 132));
        imageView.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));
        return BaseRVHolder.create(fragment.getContext(), imageView);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        BookDetailBean.Preview preview = previews[position];
        AnimImageView itemView = (AnimImageView) holder.itemView;

        // The last position is checked first, so a single preview gets 2. Among several previews,
        // the first gets 1 and middle ones get 0.
        if (position == previews.length - 1) {
            itemView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            itemView.setTag(R.id.store_home_page_position, 1);
        } else {
            itemView.setTag(R.id.store_home_page_position, 0);
        }

        // The plain tag records which URL this possibly recycled view shows now, and the async
        // callback compares against it.
        itemView.setTag(preview.mSmall);
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragment.showCartoonPreview(v, previews, position);
            }
        });

        // The path derived from the URL is the cache key and is also passed to the loader with the
        // URL.
        String filePath = FileDownloadConfig.getDownloadFullIconPathHashCode(preview.mSmall);

        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(filePath);
        if (bmp != null && !bmp.isRecycled()) {
            itemView.setCover(bmp);
        } else {
            // Clears any cover left from an earlier binding while the request runs.
            itemView.setCover(null);
            VolleyLoader.getInstance().get(preview.mSmall, filePath, new ImageListener() {
                // A failed load leaves the cover empty.
                public void onErrorResponse(ErrorVolley error) {
                }

                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Results whose bitmap was recycled are dropped, as are results for a URL the
                    // view no longer shows after being rebound.
                    if (!BitmapUtil.isBitmapRecycled(response.bitmap) && itemView.getTag() != null && itemView.getTag().equals(response.getRequestUrl())) {
                        itemView.setCover(response.getBitmap());
                    }
                }
            });
        }
    }

}
