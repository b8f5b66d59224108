/*
 * Footer-capable list adapter for pre-sale books, where each row is a PreSaleItemView filled with
 * the name, description, author and activity period of an ActiveBookBean. A cover found in the
 * image cache is set at once. Otherwise the row is tagged with the cover URL, and a
 * PreSaleCoverListener sets the bitmap when it arrives, provided the tag still matches. Taps go to
 * a PreSaleItemClickListener bound to the row's bean.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.torbedor.iReader.active.bean.ActiveBookBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

public class PreSaleListAdapter extends BaseFooterAdapter {
    public PreSaleListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PreSaleItemView itemView = new PreSaleItemView(getActivity2());
        return RecyclerHolder.create(getActivity2(), itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, final int position) {
        ActiveBookBean bean = (ActiveBookBean) items.get(position);
        PreSaleItemView itemView = (PreSaleItemView) holder.itemView;
        itemView.setBookNameText(bean.bookName);
        itemView.setBookDescriptionText(bean.bookDescription);
        itemView.setAuthorNameText(bean.bookAuthor);
        // The period is shown as the localized label text followed directly by the bean's time
        // range string.
        itemView.setActiveTime(APP.getString(R.string.text_active_time) + bean.timeRange);
        itemView.invalidate();
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.picUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        // The tag is set before either branch so that a pending load for a previous bean on this
        // recycled view fails the tag check in PreSaleCoverListener.
        itemView.setTag(R.id.store_volley_image_tag, bean.picUrl);
        if (bitmap != null) {
            itemView.setCover(bitmap);
        } else {
            itemView.invalidate();
            ImageListener listener = new PreSaleCoverListener(this,itemView);
            VolleyLoader.getInstance().get(bean.picUrl, coverPath, listener);
        }
        itemView.setOnClickListener(new PreSaleItemClickListener(this, bean));
    }

    @Override
    protected LoadMoreBean createLoadMoreBean() {
        return createItemBean();
    }

    protected ActiveBookBean createItemBean() {
        return new ActiveBookBean();
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
