/*
 * Binds SubjectBean items into SubjectItemView rows of a load-more RecyclerView adapter, setting
 * content, title and a banner image. The banner comes from the bitmap cache when present;
 * otherwise a default drawable is shown and a network load starts whose result is applied only if
 * the row still shows the same banner URL. Tapping a row opens a book store fragment with the
 * subject ID and sends an analytics event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

import l8.UmengEvents;

import util.BitmapUtil;

public class SubjectListAdapter extends BaseRVLoadMoreAdapter<SubjectBean> {

    public SubjectListAdapter(Activity act) {
        super(act);
    }


    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        SubjectItemView subjectItemView = new SubjectItemView(getActivity());
        return BaseRVHolder.create(getActivity(), subjectItemView);
    }

    @Override
    public int getItemType(int position) {
        // Every row has the same view type, 0, so one SubjectItemView layout serves every
        // position.
        return 0;
    }

    @Override
    public SubjectBean createLoadMoreBean() {
        // Returns a blank SubjectBean with no fields set when the base adapter asks for a
        // load-more item.
        return new SubjectBean();
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        final SubjectBean bean = getItems().get(position);
        final SubjectItemView book = (SubjectItemView) holder.itemView;
        book.setContent(bean.getContent());
        book.setName(bean.getTitle());
        // The cache key and download path are derived from the banner URL, so the cache lookup and
        // the network load below share one key.
        String localImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getBannerUrl());
        // 从缓存获取bitmap
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(localImagePath);
        // The tag records which banner this view should show, so a late image response can be
        // checked against it.
        book.setTag(R.id.store_volley_image_tag, bean.getBannerUrl());
        // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
        if (bmp != null && (!bmp.isRecycled())) {
            book.setBitmap(bmp);
        } else {
            book.setBitmap(VolleyLoader.getInstance().get(getActivity(), R.drawable.img_store_default_custom));

            // Errors are ignored, so the default drawable stays in place.
            VolleyLoader.getInstance().get(bean.getBannerUrl(), localImagePath, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer container, boolean isImmediate) {
                    // A response is dropped if its bitmap is recycled or if the view has been
                    // rebound to a different banner URL since the request started.
                    if (!BitmapUtil.isRecycled(container.bitmap) && book.getTag(R.id.store_volley_image_tag) != null && book.getTag(R.id.store_volley_image_tag).equals(container.getRequestUrl())) {
                        book.setBitmap(container.getBitmap());
                    }
                }
            });
        }

        book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TITLE", true);
                bundle.putString("ID", bean.getID());
                BookStoreFragmentManager.getInstance()
                        .startFragment(12, bundle);
                // The event carries the subject ID and title as strings, turning null values into
                // "null".
                BEvent.umEvent("topic_operation", UmengEvents.buildMap("operation", "click_second_topic", "topic_id", String.valueOf(bean.getID()), "topic_name", String.valueOf(bean.getTitle())));

            }
        });
    }
}
