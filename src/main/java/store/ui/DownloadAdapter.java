/*
 * Base RecyclerView adapter for lists with download buttons. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindViewHolder, which subclasses override; as
 * written, the class reports zero items. bindDownloadView configures one download view from an
 * item, its type, its file path and whether downloading is open.
 */
package store.ui;

import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseDownloadView;
import com.torbedor.read.R;

import java.io.File;

public class DownloadAdapter extends RecyclerView.Adapter {

    protected static final byte PAGE_SIZE = 10;

    protected Handler handler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder returned from createHolder must be a RecyclerHolder, or this cast fails.
        bindViewHolder((RecyclerHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public DownloadAdapter(Handler handler) {
        this.handler = handler;
    }

    protected void bindDownloadView(BaseDownloadView downloadView, DownloadAbleBean item,
                                    int type, boolean isOpen, String path,
                                    BaseDownloadView.DownloadClickListener listener) {
        downloadView.setIsDownload(isOpen);
        File file = new File(path);
        // An existing file marks the item complete, but a missing file never clears that flag.
        if(file.exists()) {
            item.mIsComplete = true;
        }
        if (isOpen) {
            // Only type 1 gives isEpub false.
            boolean isEpub = !(type == 1);
            downloadView.setTag(R.id.store_download_object_type, item);
            downloadView.updateDownloadIcon(true, isEpub);
            downloadView.setDownloadClickLis(listener);
        } else {
            // Clearing the tag stops a reused view from carrying a previous item.
            downloadView.setTag(R.id.store_download_object_type, null);
        }
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindViewHolder(RecyclerHolder holder, int position) {

    }
}
