/*
 * Binds each subject entry to its own SubjectItemView in a RecyclerView footer adapter. The text
 * appears at once, and the banner comes from the bitmap cache or from a network load. A tap opens
 * the subject through SubjectClickListener, and SubjectImageListener sets a loaded banner only if
 * the view still shows that entry.
 */
package store.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

public class SubjectAdapter extends BaseFooterAdapter<SubjectBean> {

    @Override
    protected SubjectBean createLoadMoreBean() {
        return createItemBean();
    }

    public SubjectAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SubjectItemView itemView = new SubjectItemView(getActivity2());
        return RecyclerHolder.create(getActivity2(), itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        SubjectBean itemBean = getItems().get(position);
        SubjectItemView view = (SubjectItemView) holder.itemView;
        view.setContent(itemBean.getContent());
        view.setName(itemBean.getTitle());
        String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(itemBean.getBannerUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(fileName);
        // The url tag is set before any request starts, so SubjectImageListener can tell whether
        // this view has since been rebound to another subject.
        holder.itemView.setTag(R.id.store_volley_image_tag, itemBean.getBannerUrl());
        // A recycled bitmap can't be drawn, so it is handled like a cache miss: the default image
        // shows until the request answers.
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setBitmap(bitmap);
        } else {
            view.setBitmap(VolleyLoader.getInstance().get(getActivity2(), R.drawable.img_store_default_custom));
            VolleyLoader.getInstance().get(itemBean.getBannerUrl(), fileName, new SubjectImageListener(this, view));
        }
        view.setOnClickListener(new SubjectClickListener(this, itemBean));
    }

    protected SubjectBean createItemBean() {
        return new SubjectBean();
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

}
