/*
 * Shows category rows in a RecyclerView. Each newly reached position fades in with a staggered
 * delay, each row's icon comes from the image cache or a download, and row clicks go to an
 * OnItemClickListener. Fade state is kept in lastAnimatedPosition and animationEnded, which
 * AnimationEndListener sets. The click path stores the row position as the view tag, and
 * ItemClickDispatcher reads it back. setItems swaps the shown list and resetItems switches to the
 * adapter's own initially empty list; neither notifies the RecyclerView.
 */
package store.ui;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

import util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<CategoryDetailBean> items;
    private List<CategoryDetailBean> originalList;
    private LayoutInflater inflater;
    /**
     * Highest position whose fade has started. -1 means none has, so position 0 is animated first.
     */
    private int lastAnimatedPosition = -1;
    private static final int ANIMATION_DURATION = 400;
    /**
     * Package-visible so AnimationEndListener can set it. Once true, no item animates until
     * setAnimationEnded(false).
     */
    boolean animationEnded = false;
    private boolean animationEnabled = true;
    private View.OnClickListener clickListener;
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    /**
     * A null list falls back to the internal list, so items is non-null after construction.
     */
    public CategoryAdapter(Context context, List<CategoryDetailBean> list) {
        inflater = LayoutInflater.from(context);
        originalList = new ArrayList<>();
        if (list != null) {
            items = list;
        } else {
            items = originalList;
        }
    }

    public void setItems(List<CategoryDetailBean> items) {
        this.items = items;
    }

    public void resetItems() {
        items = originalList;
    }

    /**
     * The dispatcher is created only here. Until this is called, bindViewHolder sets neither a
     * click listener nor a position tag.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        clickListener = new ItemClickDispatcher(this);
    }

    /**
     * Resetting lastAnimatedPosition to -1 lets every position fade in again once animationEnded
     * is false.
     */
    public void setAnimationEnded(boolean animationEnded) {
        this.animationEnded = animationEnded;
        lastAnimatedPosition = -1;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Positions at or below lastAnimatedPosition are skipped, so scrolling back does not replay a
     * fade. With animation enabled, position 5 starts after 5 × 20 = 100 ms and fades over 400 ms.
     * When disabled, the delay is 0 but the fade still runs. The first fade to finish sets
     * animationEnded and stops all later ones.
     */
    private void animateItem(View view, int position) {
        if (animationEnded) {
            return;
        }
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(0.f);
            ViewPropertyAnimator animator = view.animate()
                    .alpha(1.f)
                    .setStartDelay(animationEnabled ? (20 * position) : 0)
                    .setInterpolator(new DecelerateInterpolator(0.8f))
                    .setDuration(ANIMATION_DURATION);
            animator.setListener(new AnimationEndListener(this));
            animator.start();
        }
    }

    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    public void bindViewHolder(CategoryViewHolder holder, int position) {
        animateItem(holder.itemView, position);

        CategoryDetailBean bean = items.get(position);

        holder.categoryView.setTexts(bean.getName(), bean.getFirstBookName(), bean.getSecondBookName(), bean.getThirdBookName());
        final CategoryItemView iconBadgeView = holder.categoryView;
        // The tag records the URL this view now expects. ImageLoadListener compares it with the
        // response URL, so a recycled view does not receive an image meant for an earlier row.
        iconBadgeView.setTag(bean.getImageUrl());

        String url = bean.getImageUrl();
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        // A cached bitmap is shown at once unless BitmapUtil reports it recycled. In that case the
        // icon is cleared first, so the reused view does not keep the previous row's image while
        // the download runs.
        if (!BitmapUtil.isBitmapRecycled(bitmap)) {
            iconBadgeView.setBitmap(bitmap);
        } else {
            iconBadgeView.setBitmap(null);
            VolleyLoader.getInstance().get(bean.getImageUrl(), path, new ImageLoadListener(this, iconBadgeView));
        }

        if(clickListener != null) {
            // ItemClickDispatcher casts this tag back to an Integer to find the clicked position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryItemView categoryView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryView = (CategoryItemView) itemView.findViewById(R.id.category_itemview);
        }
    }
}
