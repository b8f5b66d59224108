/*
 * Holds a Handler, but its RecyclerView methods report no items and create no holders. Its only
 * working code is bindDownload, which sets a store item view's download state from a bean and a
 * file path.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.read.R;

import java.io.File;

/**
 * 可以下载的内容适配器
 */
public class DownloadAbleAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public static final byte DEFAULT_CODE = 0x0a;

    public Handler handler;

    public DownloadAbleAdapter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemCount returns 0, RecyclerView never asks this adapter to create a holder.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * key is used as a file path, and an existing file marks the bean complete. When isDownload is
     * false, the bean tag is cleared so a recycled view does not keep the previous bean. When it
     * is true, the second showDownload argument is false only when downloadAble is 1.
     */
    public void bindDownload(BaseStoreItemView view, DownloadAbleBean mCurrentDownloadBookBean, int downloadAble, boolean isDownload, String key, BaseStoreItemView.DownloadClickListener impl) {
        view.setIsDownload(isDownload);

        String path = key;

        File file = new File(path);
        if (file.exists()) {
            mCurrentDownloadBookBean.mIsComplete = true;
        }
        if (isDownload) {
            view.setTag(R.id.store_download_object_type, mCurrentDownloadBookBean);
            boolean visible = downloadAble != 1;
            view.showDownload(true, visible);
            view.setDownloadClickLis(impl);
        } else {
            view.setTag(R.id.store_download_object_type, null);
        }
    }
}
