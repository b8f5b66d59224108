/*
 * Binds category entries into RecyclerView rows, each showing a category name, three book titles
 * and a cover image taken from VolleyLoader's cache or else fetched through it. A fade-in plays
 * only for positions above the highest one already animated, tracked in lastAnimatedPosition and
 * cleared by resetAnimation. Row taps go through one shared OnClickListener that reads the row
 * position from the view tag and forwards it to the registered ItemClickListener, so
 * setItemClickListener must run before rows are bound for taps to be wired. setData and
 * restoreData swap the backing list without notifying the adapter, so callers must refresh the
 * view themselves.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import util.BitmapUtil;

public class CategoryHomeRecyclerAdapter extends RecyclerView.Adapter<CategoryHomeRecyclerAdapter.ItemViewHolder> {
    public static final int MAX_ITEM_COUNT = 400;
    public List<CategoryDetailBean> dataList;
    public LayoutInflater inflater;
    public ItemClickListener listener;
    public View.OnClickListener clickListener;
    /**
     * Empty list made in the constructor. It stands in when the constructor gets a null list, and
     * restoreData points dataList back to it.
     */
    public List<CategoryDetailBean> temp;
    /**
     * Highest position whose fade-in has started. Starting at -1 lets position 0 animate first.
     */
    public int lastAnimatedPosition = -1;
    /**
     * While true, animateItem does nothing. It becomes true when any fade finishes, or through
     * resetAnimation(true).
     */
    public boolean animating = false;
    public boolean staggerEnabled = true;

    public CategoryHomeRecyclerAdapter(Context context, List<CategoryDetailBean> list) {
        inflater = LayoutInflater.from(context);
        temp = new ArrayList<>();
        // Falling back to temp keeps dataList non-null, so getItemCount and onBindViewHolder never
        // dereference null.
        if (list != null) {
            dataList = list;
        } else {
            dataList = temp;
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.category_detail_item_layout, parent, false));
    }

    public void setData(List<CategoryDetailBean> list) {
        dataList = list;
    }

    public void restoreData() {
        dataList = temp;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index;
                try {
                    // The tag is the row position set in onBindViewHolder. A missing or
                    // non-Integer tag throws during the cast or unboxing, and the tap is then
                    // ignored.
                    index = (int) view.getTag();
                } catch (Exception e) {
                    return;
                }
                CategoryHomeRecyclerAdapter.this.listener.onItemClick(view, index);
            }
        };
    }

    /**
     * Clears lastAnimatedPosition so the next binds fade in again from position 0. Passing true
     * suppresses every fade until this is called again with false.
     */
    public void resetAnimation(boolean status) {
        animating = status;
        lastAnimatedPosition = -1;
    }

    private void animateItem(View v, int position) {
        if (animating) {
            return;
        }
        // Only positions above the previous maximum animate, so scrolling back up does not replay
        // fades.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            v.setAlpha(0f);
            // With stagger on, position 5 waits 5 * 20 = 100 ms and then fades over 400 ms, while
            // position 20 waits 400 ms.
            v.animate()
                    .alpha(1.0f)
                    .setStartDelay(staggerEnabled ? position * 20 : 0)
                    .setInterpolator(new DecelerateInterpolator(0.8f))
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The first fade to finish sets animating, which stops all later binds
                            // from animating until resetAnimation(false).
                            animating = true;
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        animateItem(holder.itemView, position);
        CategoryItemView categoryView = holder.categoryItemView;
        CategoryDetailBean categoryDetailBean = dataList.get(position);
        categoryView.setTexts(categoryDetailBean.getName(), categoryDetailBean.getFirstBookName(), categoryDetailBean.getSecondBookName(), categoryDetailBean.getThirdBookName());
        // The URL tag lets the async image response check whether this recycled view now belongs
        // to another row.
        categoryView.setTag(categoryDetailBean.getImageUrl());
        // The cache key is derived from the image URL, and the same key is passed to the network
        // request so the result lands under it.
        String uri = FileDownloadConfig.getDownloadFullIconPathHashCode(categoryDetailBean.getImageUrl());
        //根据HashCode先去获取本地缓存
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(uri);
        if (!BitmapUtil.isInvalid(bitmap)) {
            categoryView.setBitmap(bitmap);
        } else {
            // Clears the previous row's bitmap from the recycled view while the new image loads.
            categoryView.setBitmap(null);
            VolleyLoader.getInstance().get(categoryDetailBean.getImageUrl(), uri, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    //这里的首先要解决好View重复的问题，否则会出现While Loading被错误放置到即使的位置当中。
                    if (!BitmapUtil.isInvalid(response.bitmap) && categoryView.getTag().equals(response.getRequestUrl())) {
                        categoryView.setBitmapWithAnimation(response.bitmap);
                    }
                }
            });
        }
        if (clickListener != null) {
            // The position tag is what the shared click listener reads. Rows bound while
            // clickListener is null get no tag and no listener.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemView categoryItemView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the inflated layout to hold a CategoryItemView with this id.
            categoryItemView = (CategoryItemView) itemView.findViewById(R.id.category_itemview);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
