/*
 * Binds ActiveBookBean items from a load-more list into custom-drawn PreSaleItemView rows. Each
 * cover comes from VolleyLoader's cache when present, and otherwise from an asynchronous request.
 * Tapping a row opens PreSaleBookDetailFragment with the item id and the book id.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.active.bean.ActiveBookBean;

import navigation.FragmentStackManager;

import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import util.BitmapUtil;

public class PreSaleBookAdapter extends BaseRVLoadMoreAdapter<ActiveBookBean> {
    public PreSaleBookAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PreSaleItemView preSaleItemView = new PreSaleItemView(getActivity());
        return BaseRVHolder.create(getActivity(), preSaleItemView);
    }

    @Override
    public ActiveBookBean createLoadMoreBean() {
        return new ActiveBookBean();
    }

    @Override
    public int getItemType(int position) {
        // Every position uses the same view type, so every holder wraps a PreSaleItemView.
        return 0;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        ActiveBookBean bean = mItems.get(position);
        PreSaleItemView book = (PreSaleItemView) holder.itemView;
        book.setBookNameText(bean.bookName);
        book.setBookDescriptionText(bean.bookDescription);
        book.setAuthorNameText(bean.bookAuthor);
        book.setActiveTime(APP.getString(R.string.text_active_time) + bean.timeRange);
        book.invalidate();
        // The cache key is derived from picUrl, so the same URL hits the same cached bitmap.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.picUrl);
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(key);
        // Tags the view with its current URL before the request starts, so a late response can be
        // matched against the item the view now shows.
        book.setTag(R.id.store_volley_image_tag, bean.picUrl);
        if (bmp != null) {
            book.setCover(bmp);
        } else {
            book.invalidate();
            VolleyLoader.getInstance().get(bean.picUrl, key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // A response is dropped if its bitmap is recycled, if the view has no tag, or
                    // if the tag no longer equals the request URL.
                    if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
                        return;
                    }
                    if (book.getTag(R.id.store_volley_image_tag) == null) {
                        return;
                    }
                    // 视图已被复用给其他条目时不设置封面
                    if (!book.getTag(R.id.store_volley_image_tag).equals(
                            response.getRequestUrl())) {
                        return;
                    }
                    book.setCover(response.getBitmap());
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreSaleBookDetailFragment f = new PreSaleBookDetailFragment();
                Bundle bundle = new Bundle();
                // Both ids are passed as strings through String.valueOf, under the keys "id" and
                // "book_id".
                bundle.putString("id", String.valueOf(bean.itemId));
                bundle.putString("book_id", String.valueOf(bean.bookId));
                FragmentStackManager.getInstance().showFragment(R.id.fragment_container, f, bundle);
            }
        });
    }

}
