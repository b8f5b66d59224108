/*
 * Base RecyclerView adapter that keeps its rows in items and appends one load-more footer as the
 * last element. The footer is the loadMoreBean object itself, so getItemCount counts it, and
 * getItemViewType gives the last position the footer type unless the status is 2. When the footer
 * is bound in status 0, it moves to status 1 and posts a LoadMoreRunnable that calls the listener.
 * The caller then reports back through appendItems, showLoadError or setNoMoreData, which change
 * items and the status together.
 */
package store.ui;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFooterAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter {

    /**
     * getItemType must never return this value, or an item row would be created and bound as the
     * footer.
     */
    private final int footerViewType = -8;
    private Activity activity;
    /**
     * The footer object is also stored in items, so whenever it is present it must be the last
     * element.
     */
    protected T loadMoreBean;
    protected List<T> items = new ArrayList<>();

    protected abstract int getItemType(int position);

    protected abstract T createLoadMoreBean();

    protected abstract RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(RecyclerHolder viewHolder, int position);

    /**
     * createLoadMoreBean runs here, before subclass field initializers and constructor bodies, so
     * it must not read subclass fields.
     */
    public BaseFooterAdapter(Activity activity) {
        this.activity = activity;
        this.loadMoreBean = createLoadMoreBean();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterViewHolder(parent, viewType);
    }

    public RecyclerHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        if (viewType != footerViewType) {
            return createItemViewHolder(parent, viewType);
        }
        // A view inflated without a parent has no layout params, so full width and wrapped height
        // are set here.
        View footerView = createFooterView(APP.getAppContext());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return RecyclerHolder.create(activity, footerView);
    }

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooterViewHolder((RecyclerHolder) holder, position);
    }

    public final void bindFooterViewHolder(final RecyclerHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type != footerViewType) {
            bindItemViewHolder(holder, position);
        } else {
            // Load status: -1 failed, 0 ready to load, 1 loading, 2 no more data
            final LoadMoreBean bean = (LoadMoreBean) items.get(position);
            if (bean.mLoadStatus == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setOnClickListener(new RetryClickListener3(this, holder));
            } else if (bean.mLoadStatus == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Switching to 1 before posting keeps later rebinds of the footer from requesting
                // the same page again.
                bean.mLoadStatus = 1;
                if (listener != null) {
                    // The call is posted, so onLoadMore runs after this bind returns rather than
                    // during layout. With no listener, the status still becomes 1 and no page is
                    // requested.
                    holder.itemView.post(new LoadMoreRunnable(this));
                }
            } else if (bean.mLoadStatus == 2) {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public final int getItemViewType(int position) {
        // Status 2 means the footer has been removed, so the last position is a real row. Example:
        // 10 rows plus the footer give a count of 11, and position 10 is the footer while the
        // status is -1, 0 or 1.
        if (position != getItemCount() - 1 || loadMoreBean.mLoadStatus == 2) {
            return getItemType(position);
        } else {
            return footerViewType;
        }
    }

    public Activity getActivity2() {
        return activity;
    }

    /**
     * The given rows are copied, the footer is appended and the status is set to 0, so the
     * footer's first bind requests the next page. An empty list leaves only the footer, which then
     * loads at once.
     */
    public void setItems(List<T> items) {
        notifyItemRangeRemoved(0, items.size());
        this.items.clear();
        this.items.addAll(items);
        this.items.add(loadMoreBean);
        notifyDataSetChanged();
        loadMoreBean.mLoadStatus = 0;
    }

    /**
     * This removes the footer too, and only setItems or showLoading put it back.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer counts as a row, so a list that holds only the footer is not empty.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }


    public List<T> getItems() {
        return items;
    }

    /**
     * This assumes the footer is the last row. Its rebind shows the error view with a retry click.
     */
    public void showLoadError() {
        loadMoreBean.mLoadStatus = -1;
        notifyItemChanged(items.size() - 1);
    }

    public void appendItems(final List<T> items) {
        // Null or empty input, or a status already at 2, ends paging: the status becomes 2 and the
        // footer is removed. Example: 10 rows plus the footer leave size 10 after removal, which
        // is the footer's old index.
        if (items == null || items.isEmpty() || loadMoreBean.mLoadStatus == 2) {
            loadMoreBean.mLoadStatus = 2;
            if (this.items.remove(loadMoreBean)) {
                notifyItemRemoved(this.items.size());
            }
        } else {
            this.items.remove(loadMoreBean);
            this.items.addAll(items);
            this.items.add(loadMoreBean);
            // Example: 10 old rows plus footer, 5 new ones give size 16, so the insert starts at
            // 10 for 5 rows, the first new row.
            notifyItemRangeInserted(this.items.size() - 1 - items.size(), items.size());
            // Status 0 lets the footer's next bind request another page.
            loadMoreBean.mLoadStatus = 0;
        }
    }

    /**
     * Unlike appendItems with an empty list, this redraws the whole list.
     */
    public void setNoMoreData() {
        this.items.remove(loadMoreBean);
        loadMoreBean.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    /**
     * Removing the footer first keeps exactly one copy, and it goes at the end.
     */
    public void showLoading() {
        this.items.remove(loadMoreBean);
        this.loadMoreBean.mLoadStatus = 0;
        this.items.add(loadMoreBean);
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void detachActivity() {
        this.activity = null;
    }

    /**
     * Shared with LoadMoreRunnable and RetryClickListener3. The retry click calls it directly, so
     * it must be set before a load error is shown.
     */
    public LoadMoreListener listener;

    @Override
    public int getItemCount() {
        return getItems() == null ? 0 : getItems().size();
    }


    public interface LoadMoreListener {
        void onLoadMore();

        void onItemClick(View view);

        void onRetry();
    }
}
