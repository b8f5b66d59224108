/*
 * Shows a list of StoreImageBean banners as StoreADImageView cells. setImageData swaps in the list
 * and channel info and redraws. Binding tags the cell's position, attaches a StoreImageClickAction
 * and fills the image from the VolleyLoader cache; on a miss it shows a placeholder and starts a
 * network load that StoreImageListener handles.
 */
package store.ui;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import java.util.List;

public class StoreImageAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so StoreImageClickAction can read it at tap time.
     */
    String channelName;
    private FragmentActivity activity;
    private List<StoreImageBean> imageList;
    private int pageTag;

    @Override
    public int getItemCount() {
        // Zero before setImageData is called, or when it is given null.
        return this.imageList != null ? this.imageList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemView((RecyclerHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public StoreImageAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public void setImageData(List<StoreImageBean> list, String str, int i) {
        this.imageList = list;
        this.channelName = str;
        this.pageTag = i;
        notifyDataSetChanged();
    }

    public RecyclerHolder createHolder(ViewGroup viewGroup, int i) {
        StoreADImageView storeADImageView = new StoreADImageView(this.activity);
        // Cells carry position type 3, the same as CenterTextAdapter cells.
        storeADImageView.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));
        return RecyclerHolder.create(this.activity, storeADImageView);
    }

    public void bindItemView(RecyclerHolder recyclerHolder, int i) {
        StoreImageBean storeImageBean = this.imageList.get(i);
        StoreADImageView storeADImageView = (StoreADImageView) recyclerHolder.itemView;
        // Position tag: 2 for the last cell, 1 for the first, 0 otherwise, so a single-cell list
        // gets 2.
        if (i == this.imageList.size() - 1) {
            storeADImageView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (i == 0) {
            storeADImageView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        } else {
            storeADImageView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        }
        storeADImageView.setOnClickListener(new StoreImageClickAction(this, this.channelName, this.pageTag, storeImageBean, storeADImageView));
        String downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(storeImageBean.getImageUrl());
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(downloadFullIconPathHashCode);
        // The URL tag is set before the request so StoreImageListener can ignore a response that
        // arrives after this view was rebound to another banner.
        storeADImageView.setTag(R.id.store_volley_image_tag, storeImageBean.getImageUrl());
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            // The placeholder replaces whatever a recycled view showed until the load returns.
            storeADImageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(storeImageBean.getImageUrl(), downloadFullIconPathHashCode, new StoreImageListener(this, storeADImageView));
        } else {
            storeADImageView.setImageBitmap(cachedBitmap);
        }
    }
}
