/*
 * Shows an array of previews as fixed-size cover cells and hands clicks to the owning
 * BookDetailFragment, which also supplies the context. Each cell takes its small image from the
 * VolleyLoader cache or starts a fetch. bindPreview tags each view with its image url, so
 * PreviewImageListener can drop results for a cell that has since been rebound.
 */
package store.ui;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import app.bookstore.category.BookDetailFragment;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class PreviewAdapter extends RecyclerView.Adapter {

    BookDetailFragment listener;
    BookDetailBean.Preview[] previews;

    public PreviewAdapter(BookDetailFragment listener, BookDetailBean.Preview[] previews) {
        this.listener = listener;
        this.previews = previews;
    }

    public void setPreviews(BookDetailBean.Preview[] previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreviewViewHolder(parent, viewType);
    }

    public RecyclerHolder createPreviewViewHolder(ViewGroup parent, int viewType) {
        // Each cell is 100 by 132 dp, converted to pixels for the fragment's context.
        AnimImageView itemView = new AnimImageView(listener.getContext(), Util.dipToPixel(listener.getContext(), 100), Util.dipToPixel(listener.getContext(), 132));
        itemView.setTag(R.id.store_home_page_position_type, 3);
        return RecyclerHolder.create(listener.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreview((RecyclerHolder) holder, position);
    }

    public void bindPreview(RecyclerHolder holder, int position) {
        BookDetailBean.Preview bean = previews[position];
        final AnimImageView imageView = (AnimImageView) holder.itemView;

        // The last index is checked first, so a single preview gets tag 2, not 1. Example: with
        // length 5, position 0 gets 1, positions 1 to 3 get 0 and position 4 gets 2.
        if (position == previews.length - 1) {
            imageView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            imageView.setTag(R.id.store_home_page_position, 1);
        } else {
            imageView.setTag(R.id.store_home_page_position, 0);
        }

        // PreviewImageListener compares this url tag with the response url before it sets a cover.
        imageView.setTag(bean.mSmall);
        imageView.setOnClickListener(new PreviewClickListener(this, position));

        String finalIconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.mSmall);
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(finalIconPath);
        // A recycled cached bitmap counts as a miss. The cover is cleared first, so a reused cell
        // doesn't show the previous preview while the new one loads.
        if (bmp == null || bmp.isRecycled()) {
            imageView.setCover(null);
            VolleyLoader.getInstance().get(bean.mSmall, finalIconPath, new PreviewImageListener(this, imageView));
        } else {
            imageView.setCover(bmp);
        }
    }

    @Override
    public int getItemCount() {
        // A null array shows no cells.
        return previews != null ? previews.length : 0;
    }
}
