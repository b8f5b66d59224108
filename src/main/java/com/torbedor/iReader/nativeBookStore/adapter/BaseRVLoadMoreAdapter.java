/*
 * Backs a RecyclerView list that keeps one footer bean, made by the subclass, as the last element
 * of mItems and uses it to drive paging. The footer's mLoadStatus moves between 0, 1, 2 and -1.
 * Binding the footer at 0 shows progress, sets it to 1 and posts onLoadMore. appendItems inserts a
 * page before the footer and resets it to 0, or sets 2 when a page comes back empty. showLoadError
 * sets -1 so the footer offers a retry. Subclasses supply view types, holders and binding for
 * every other row.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    /** View type of the load-more footer. */
    public final int FOOTER_TYPE;
    /**
     * Data rows, with the footer bean appended last while paging is active. It may be null, so the
     * methods here check for null or recreate the list before touching it.
     */
    @Nullable public List<T> mItems = new ArrayList<>();
    /**
     * A single footer instance is reused across pages. Since it is removed by equality before
     * being re-added, startLoading and appendItems leave it once at the end.
     */
    public T               mLoadMoreBean;
    public Activity        activity;
    /**
     * When true, the footer stays visible after the last page and shows getNoMoreTip. When false,
     * it is removed or hidden.
     */
    public boolean         showEndTip = false;
    public LoadMoreListener mListener;

    public abstract T createLoadMoreBean();

    public abstract int getItemType(int i);

    public abstract void onBindItemViewHolder(BaseRVHolder baseRVHolder, int i);

    public abstract BaseRVHolder onCreateItemViewHolder(ViewGroup viewGroup, int i);

    public BaseRVLoadMoreAdapter(Activity activity) {
        // -8 is the footer's view type. The methods below compare against the literal rather than
        // this field.
        FOOTER_TYPE = -8;
        this.activity = activity;
        // This runs inside the base constructor, so a subclass implementation executes before the
        // subclass's own fields are initialised and must not rely on them.
        mLoadMoreBean = createLoadMoreBean();
    }

    /**
     * The layout must contain views with ids loading_progress and loading_net_error, because
     * onBindViewHolder looks both up on the footer.
     */
    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    public interface LoadMoreListener {
        void onItemClick(View view);

        void onLoadMore();

        void onRetry();
    }

    public List<T> getItems() {
        return this.mItems;
    }

    /**
     * The footer bean is counted whenever it is in the list.
     */
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Only the last position can be the footer. It keeps type -8 unless paging has ended
        // (status 2) with no end tip, in which case the subclass decides the type.
        if (position != getItemCount() - 1 || (this.mLoadMoreBean.mLoadStatus == 2 && !this.showEndTip)) {
            return getItemType(position);
        }
        return -8;
    }

    /**
     * Without an end tip, the footer is taken out of the list before the full refresh.
     */
    public void onNoMoreData() {
        List<T> list = this.mItems;
        if (list != null && !this.showEndTip) {
            list.remove(this.mLoadMoreBean);
        }
        this.mLoadMoreBean.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    public String getNoMoreTip() {
        return APP.getString(R.string.tips_no_more_books);
    }

    public boolean isEmpty() {
        List<T> list = this.mItems;
        return list == null || list.isEmpty();
    }

    public Activity getActivity() {
        return this.activity;
    }

    public final void onBindViewHolder(final BaseRVHolder holder, final int position) {
        if (getItemViewType(position) != -8) {
            onBindItemViewHolder(holder, position);
            return;
        }
        List<T> list = this.mItems;
        if (list != null) {
            // At the footer type the position is the last one, which holds mLoadMoreBean, so t is
            // the footer bean.
            T t = list.get(position);
            if (t.mLoadStatus == -1) {
                holder.getView(R.id.loading_progress).setVisibility(View.GONE);
                holder.getView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // Retry hands control to the listener and shows progress again at once. The status
                // stays -1 until the caller changes it, for example through appendItems or
                // startLoading.
                holder.getView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onRetry();
                        holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            } else if (t.mLoadStatus == 0) {
                holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                // The status is set to 1 before posting, so a rebind of the same footer will not
                // fire onLoadMore a second time.
                t.mLoadStatus = 1;
                if (this.mListener != null) {
                    // post defers onLoadMore until after this bind call returns, instead of
                    // running it while RecyclerView is binding.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onLoadMore();
                        }
                    });
                }
            } else if (t.mLoadStatus == 2) {
                holder.getView(R.id.loading_progress).setVisibility(View.GONE);
                if (this.showEndTip) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) holder.getView(R.id.loading_net_error);
                    if (tv != null) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(getNoMoreTip());
                    }
                } else {
                    // With no end tip wanted, the whole footer row is hidden.
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removing and then re-adding puts the footer once at the end with status 0, so its next bind
     * starts a load.
     */
    public void startLoading() {
        List<T> list = this.mItems;
        if (list != null) {
            list.remove(this.mLoadMoreBean);
            this.mLoadMoreBean.mLoadStatus = 0;
            this.mItems.add(this.mLoadMoreBean);
            notifyDataSetChanged();
        }
    }

    public void showLoadError() {
        this.mLoadMoreBean.mLoadStatus = -1;
        List<T> list = this.mItems;
        if (list != null) {
            // Only the last row is refreshed, which is the footer while it is in the list.
            notifyItemChanged(list.size() - 1);
        }
    }

    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != -8) {
            return onCreateItemViewHolder(parent, viewType);
        }
        // The footer is inflated with the application context, not the activity.
        View view = createFooterView(APP.getAppContext());
        // The footer spans the full width and takes its content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return BaseRVHolder.create(this.activity, view);
    }

    public void appendItems(List<T> items) {
        if (this.mItems == null) {
            this.mItems = new ArrayList<>();
        }
        // A null or empty page, or a call after paging has ended, finishes paging instead of
        // adding rows.
        if (items == null || items.isEmpty() || this.mLoadMoreBean.mLoadStatus == 2) {
            this.mLoadMoreBean.mLoadStatus = 2;
            if (this.showEndTip) {
                notifyItemChanged(this.mItems.size() - 1);
                return;
            }
            boolean removed = this.mItems.remove(this.mLoadMoreBean);
            if (removed) {
                // After removal the size equals the footer's old index. For example, 10 rows plus
                // the footer give 11, removal leaves 10, so position 10 is reported removed.
                notifyItemRemoved(this.mItems.size());
            }
            return;
        }
        this.mItems.remove(this.mLoadMoreBean);
        this.mItems.addAll(items);
        this.mItems.add(this.mLoadMoreBean);
        // For 10 old items, footer, plus 5 new ones the list is 16 long and the range notified
        // starts at 10 with count 5.
        notifyItemRangeInserted(this.mItems.size() - 1 - items.size(), items.size());
        // The status is reset to 0 so the next bind of the footer requests another page.
        this.mLoadMoreBean.mLoadStatus = 0;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.mListener = listener;
    }

    public void detachActivity() {
        this.activity = null;
    }

    public void replaceItems(List<T> items) {
        // items must not be null, since its size is read before anything else.
        notifyItemRangeRemoved(0, items.size());
        if (this.mItems == null) {
            this.mItems = new ArrayList<>();
        }
        this.mItems.clear();
        this.mItems.addAll(items);
        // The footer is appended after the new rows with status 0, so showing it loads the
        // following page.
        this.mItems.add(this.mLoadMoreBean);
        notifyDataSetChanged();
        this.mLoadMoreBean.mLoadStatus = 0;
    }

    /**
     * This also drops the footer, so no load starts until startLoading or replaceItems adds it
     * back.
     */
    public void clearItems() {
        List<T> list = this.mItems;
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }
}
