/*
 * Shows a list of BaseEntity items as fixed-size CenterTextImageView cells, each with a caption,
 * an image loaded through StoreImageLoader and a CenterTextClickAction. setEntityData swaps in the
 * list and channel info and redraws, and the RecyclerView callbacks forward to createHolder and
 * bindItemView.
 */
package store.ui;

import android.support.v4.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import app.bookstore.util.StoreImageLoader;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;
import com.torbedor.read.R;

import java.util.List;

public class CenterTextAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so CenterTextClickAction can read it when a cell is tapped.
     */
    String channelName;
    private FragmentActivity activity;
    private List<BaseEntity> entityList;
    private int pageTag;

    @Override
    public int getItemCount() {
        // Zero before setEntityData is called, or after it is given null.
        return this.entityList != null ? this.entityList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemView((RecyclerHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public CenterTextAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public void setEntityData(List<BaseEntity> list, String str, int i) {
        this.entityList = list;
        this.channelName = str;
        // pageTag is only passed on to each click action.
        this.pageTag = i;
        notifyDataSetChanged();
    }

    public RecyclerHolder createHolder(ViewGroup viewGroup, int i) {
        CenterTextImageView centerTextImageView = new CenterTextImageView(this.activity);
        // Width and height come from dimension resources, so every cell has the same size whatever
        // its image.
        centerTextImageView.setLayoutParams(new RecyclerView.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_width), this.activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_height)));
        // Every cell carries position type 3 under the page-position-type tag.
        centerTextImageView.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));
        return RecyclerHolder.create(this.activity, centerTextImageView);
    }

    public void bindItemView(RecyclerHolder recyclerHolder, int i) {
        BaseEntity baseEntity = this.entityList.get(i);
        CenterTextImageView centerTextImageView = (CenterTextImageView) recyclerHolder.itemView;
        // Position tag: 2 for the last cell, 1 for the first, 0 otherwise, so a single-cell list
        // gets 2.
        if (i == this.entityList.size() - 1) {
            centerTextImageView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (i == 0) {
            centerTextImageView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        } else {
            centerTextImageView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        }
        centerTextImageView.setText(baseEntity.getText());
        // A new listener is made on every bind so it points at the entity now at this position,
        // not one from an earlier bind.
        centerTextImageView.setOnClickListener(new CenterTextClickAction(this, this.channelName, this.pageTag, baseEntity, centerTextImageView));
        StoreImageLoader.loadImage(centerTextImageView, baseEntity.getImage());
    }
}
