/*
 * Base RecyclerView adapter for paged lists whose last entry is a footer row. Subclasses supply
 * item types, holders and the footer bean. The adapter keeps footerBean at the end of items and
 * drives paging through the bean's load status: 0 shows a spinner and triggers listener.onLoadMore
 * when bound, 1 means that request was already made, -1 shows a retry control, and 2 hides the
 * footer because there are no more pages. Callers report results through setData, appendData,
 * showLoadError, showNoMore and showLoading, which set the status and notify the RecyclerView.
 */
package store.ui;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T extends LoadMoreStatusBean> extends RecyclerView.Adapter {
    /**
     * View type reserved for the footer. A subclass item type of -8 would be built as a footer by
     * createFooterHolder.
     */
    private final int loadMoreType = -8;
    protected BaseFooterAdapter.LoadMoreListener listener;

    public interface ItemListener {
        void onLoadMore();

        void onRetry();

        void onItemClick(View itemView);
    }


    private Activity activity;
    /**
     * Holds the data rows followed by footerBean, which is itself a T so it can sit in the same
     * list.
     */
    protected List<T> items = new ArrayList<>();
    protected T footerBean;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooterHolder((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterHolder(parent, viewType);
    }

    public LoadMoreAdapter(Activity activity) {
        super();
        this.activity = activity;
        footerBean = createLoadMoreBean();
    }

    public RecyclerHolder createFooterHolder(ViewGroup parent, int viewType) {
        if (viewType != loadMoreType) {
            return createItemViewHolder(parent, viewType);
        } else {
            // The view is inflated with the application context and no parent, so layout params
            // are set here to span the width.
            View view = createFooterView(APP.getAppContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return RecyclerHolder.create(activity, view);
        }
    }

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    public final void bindFooterHolder(RecyclerHolder holder, final int position) {
        if (getItemViewType(position) != loadMoreType) {
            bindItemViewHolder(holder, position);
        } else {
            // Reads the status from the item at this position, which is footerBean whenever the
            // list was laid out by setData or appendData.
            LoadMoreStatusBean mLoadMoreStatusBean = items.get(position);
            //分页重试
            if (mLoadMoreStatusBean.getLoadStatus() == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRetry();
                    }
                });
            } else if (mLoadMoreStatusBean.getLoadStatus() == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Setting status 1 before posting makes later rebinds of the footer skip this
                // branch, so one spinner bind requests one page until a result resets the status.
                // Posting runs the listener after the current bind pass instead of inside it.
                mLoadMoreStatusBean.setLoadStatus(1);
                if (listener != null) {
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadMore();
                        }
                    });
                }
            } else if (mLoadMoreStatusBean.getLoadStatus() == 2) {
                // Status 2 can reach here only if the footer is still last when getItemViewType
                // runs. That method already types such a row as data, so this branch just hides
                // the view.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position counts as the footer only while the status is not 2. After showNoMore
        // removes the footer, the last data row keeps its own type.
        if (position == getItemCount() - 1
                && footerBean.getLoadStatus() != 2) {
            return loadMoreType;
        }
        return getItemType(position);
    }


    protected abstract int getItemType(int position);

    public Activity getActivity() {
        return activity;
    }

    protected abstract RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(RecyclerHolder holder, int position);

    protected abstract T createLoadMoreBean();


    /**
     * Replaces the rows, appends the footer and sets status 0, so the footer's bind in the next
     * layout pass requests the following page.
     */
    public void setData(List<T> data) {
        notifyItemRangeRemoved(0, data.size());
        items.clear();
        items.addAll(data);
        items.add(footerBean);
        notifyDataSetChanged();
        footerBean.setLoadStatus(0);
    }

    /**
     * Also removes the footer, so getItemCount becomes 0 until setData or showLoading adds it
     * back.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Assumes the footer is still the last item. Its rebind then shows the retry control.
     */
    public void showLoadError() {
        footerBean.setLoadStatus(-1);
        notifyItemChanged(items.size() - 1);
    }

    /**
     * Empty or null data, or an adapter already at status 2, ends paging and drops the footer.
     * Example: with 10 rows plus footer, appending 5 gives 16 items and notifies 5 inserted from
     * index 10.
     */
    public void appendData(List<T> data) {
        // When status 2 was set earlier, for example by showNoMore, non-empty data passed here is
        // discarded as well.
        if (data == null || data.isEmpty() || (footerBean.getLoadStatus() == 2)) {
            footerBean.setLoadStatus(2);
            if (items.remove(footerBean)) {
                notifyItemRemoved(items.size());
            }
            return;
        }
        items.remove(footerBean);
        items.addAll(data);
        items.add(footerBean);
        notifyItemRangeInserted(items.size() - 1 - data.size(), data.size());
        footerBean.setLoadStatus(0);
    }

    public void showNoMore() {
        items.remove(footerBean);
        footerBean.setLoadStatus(2);
        notifyDataSetChanged();
    }

    /**
     * Moves the footer to the end, or adds it if absent, with status 0, so its next bind calls
     * onLoadMore again.
     */
    public void showLoading() {
        items.remove(footerBean);
        footerBean.setLoadStatus(0);
        items.add(footerBean);
        notifyDataSetChanged();
    }

    public void setListener(BaseFooterAdapter.LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the activity reference. After this, createFooterHolder passes null to
     * RecyclerHolder.create.
     */
    public void detach() {
        activity = null;
    }


    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }
}
