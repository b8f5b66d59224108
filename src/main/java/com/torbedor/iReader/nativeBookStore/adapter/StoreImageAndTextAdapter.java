/*
 * Binds a horizontal row of image tiles with centered text for a store section. setData stores the
 * entries, channel and section index, then rebinds. Each tile is built in code at a fixed size
 * from dimension resources and tagged with its place in the row. It is then given the entry's text
 * and image, and a click routes by the entry's value type.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.ImageUtil;
import app.bookstore.StoreItemRouter;

/**
 * 图片+文字的模块
 */
public class StoreImageAndTextAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public List<BaseEntity> items;
    public FragmentActivity activity;
    public String channel;
    public int sectionIndex;

    public StoreImageAndTextAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Zero items until setData supplies a non-null list.
        return items != null ? items.size() : 0;
    }

    public void setData(List<BaseEntity> items, String channel, int index) {
        this.items = items;
        this.channel = channel;
        sectionIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CenterTextImageView imageView = new CenterTextImageView(activity);
        // Every tile gets the same width and height from resources, so item size in the row does
        // not depend on image content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_width),
                activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_height));
        imageView.setLayoutParams(params);
        imageView.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(activity, imageView);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        final BaseEntity item = items.get(position);
        final CenterTextImageView imageView = (CenterTextImageView) holder.itemView;
        // A single-item list is tagged 2, because the last-position check comes first.
        if (position == items.size() - 1) {
            imageView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            imageView.setTag(R.id.store_home_page_position, 1);
        } else {
            imageView.setTag(R.id.store_home_page_position, 0);
        }
        imageView.setText(item.getText());

        //点击跳转
        imageView.setOnClickListener(new StoreHomePageRVAdapter.StoreItemClickListener(channel, sectionIndex) {
            @Override
            public void onItemClick(View v) {
                // Uses the same label format as the image strip, home_1_<channel>_ad_<rankID>,
                // built from the adapter's channel at click time.
                BEvent.gaEvent("NativeStoreActivity", "home_1_" + StoreImageAndTextAdapter.this.channel, "home_1_" + StoreImageAndTextAdapter.this.channel + "_ad_" + item.mRankID,null);
                StoreItemRouter.route(StoreImageAndTextAdapter.this.channel, item.getValueType(), item);
            }
        });

        // The image is loaded after text and click are set, into the same tile view.
        ImageUtil.loadImage(imageView, item.getImage());
    }
}
