/*
 * RecyclerView adapter base that keeps the subclass's items plus one shared footer bean at the end
 * of the list. The footer's load status drives the footer row: 0 waits to load more, 1 is loading,
 * -1 shows a retry, and 2 means no more. Binding a footer in status 0 switches it to 1 and posts
 * onLoadMore, so the listener is asked once each time the footer is shown. appendItems moves the
 * footer behind the new items and sets it back to 0, while showNoMore or an empty append removes
 * the footer and sets 2.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一使用这个 RecyclerView.Adapter,
 * 子类需要实现 createFooterBean(), onCreateItemViewHolder(ViewGroup parent, int viewType), getItemType(int position), onBindItemViewHolder(BaseRVHolder viewHolder, int position)
 * 选择性实现 createFooterView
 */
public abstract class AbstractRVLoadMoreAdapter<T extends LoadMoreStatusBean> extends RecyclerView.Adapter<BaseRVHolder> {

    public BaseRVLoadMoreAdapter.LoadMoreListener listener;
    /**
     * View type reserved for the footer; subclass getItemType must never return -8.
     */
    public final int loadMoreViewType = -8;
    public List<T> items = new ArrayList<>();
    public Activity activity;
    /**
     * One instance reused for the whole adapter's life; it is removed and re-added instead of
     * recreated.
     */
    public T footerBean;

    public AbstractRVLoadMoreAdapter(Activity activity) {
        this.activity = activity;
        // Called from the base constructor, before the subclass constructor body runs, so the
        // subclass cannot rely on its own fields here.
        footerBean = createFooterBean();
    }

    //创建footer bean 用于标记加载更多及错误页
    public abstract T createFooterBean();

    //子类创建对应类型的ViewHolder
    public abstract BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    //子类绑定对应类型的ViewHolder
    public abstract void onBindItemViewHolder(BaseRVHolder viewHolder, int position);

    //子类返回具体的内容类型
    public abstract int getItemType(int position);

    //子类可实现此方法以改变footer的样式，每次都会重新生成一个view
    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer unless the status is 2. For example, 5 items plus the
        // footer give a count of 6, and position 5 gets type -8.
        return position == getItemCount() - 1 && footerBean.getLoadStatus() != 2 ? loadMoreViewType : getItemType(position);

    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) != loadMoreViewType) {
            //子类去处理
            onBindItemViewHolder(holder, position);
        } else {
            T bean = items.get(position);
            // The retry tap calls listener.onRetry with no null check, then switches the row back
            // to the progress view.
            if (bean.getLoadStatus() == -1) {
                holder.getView(R.id.loading_progress).setVisibility(View.GONE);
                holder.getView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.getView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRetry();
                        holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            } else if (bean.getLoadStatus() == 0) {
                holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                // Status moves to 1 before the post, so binding this footer again does not request
                // another page. The post also runs onLoadMore outside the bind pass.
                bean.setLoadStatus(1);
                if (this.listener != null) {
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadMore();
                        }
                    });
                }
            }else if(bean.getLoadStatus() == 2){
                holder.itemView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != loadMoreViewType) {
            //子类去实现
            return onCreateItemViewHolder(parent, viewType);
        } else {
            //自动处理
            View levelFooterView = createFooterView(APP.getAppContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            levelFooterView.setLayoutParams(lp);
            return BaseRVHolder.create(activity, levelFooterView);
        }
    }

    /**
     * 设置loadMore的回调
     */
    public void setLoadMoreListener(BaseRVLoadMoreAdapter.LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 加载更多的回调
     */
    public interface LoadMoreListener {
        /**
         * 要求加载更多
         */
        void onLoadMore();

        //footer点击回调
        void onFooterClick(View v);

        //点击重试回调
        void onRetry();
    }


    /**
     * 传入的activity生命周期结束时，detach
     */
    public void detachActivity() {
        this.activity = null;
    }

    /**
     * 清空items并重新塞入参数中的数据
     */
    public void setItems(List<T> items) {
        // After replacing the content, the footer is appended and set to 0, so the next time it is
        // bound it asks for the following page.
        notifyItemRangeRemoved(0, items.size());
        this.items.clear();
        this.items.addAll(items);
        this.items.add(footerBean);
        notifyDataSetChanged();
        footerBean.setLoadStatus(0);
    }

    //显示没有更多
    public void showNoMore() {
        // Removing the footer as well as setting 2 means getItemViewType no longer treats the last
        // real item as the footer.
        items.remove(footerBean);
        footerBean.setLoadStatus(2);
        notifyDataSetChanged();
    }

    //重置为可加载更多状态
    public void resetLoading() {
        // Moves the footer to the end and re-arms it; after showNoMore this brings the footer
        // back.
        items.remove(footerBean);
        footerBean.setLoadStatus(0);
        items.add(footerBean);
        notifyDataSetChanged();
    }

    public void showLoadError() {
        footerBean.setLoadStatus(-1);
        // Refreshes the last row, which is the footer as long as it is still in the list.
        notifyItemChanged(items.size() - 1);
    }

    /**
     * 清空items
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * 增加更多items
     */
    public void appendItems(List<T> items) {
        // A null or empty page, or a list already at status 2, ends paging: the footer is removed
        // and stays at 2. notifyItemRemoved uses the size after removal, which is the footer's old
        // index.
        if (items == null || items.isEmpty() || footerBean.getLoadStatus() == 2) {
            footerBean.setLoadStatus(2);
            if (this.items.remove(footerBean)) {
                notifyItemRemoved(this.items.size());
            }
        } else {
            this.items.remove(footerBean);
            this.items.addAll(items);
            this.items.add(footerBean);
            // The insert position is the index of the first new item, e.g. 5 old plus 3 new gives
            // size 9 and start 5.
            notifyItemRangeInserted(this.items.size() - 1 - items.size(), items.size());
            // Re-armed after the insert, so the footer's next bind requests the following page.
            footerBean.setLoadStatus(0);
        }
    }

    public boolean isEmpty() {
        // The footer counts as an item, so a list holding only the footer is not empty.
        return items == null || items.isEmpty();
    }

    public Activity getActivity() {
        return activity;
    }
}
