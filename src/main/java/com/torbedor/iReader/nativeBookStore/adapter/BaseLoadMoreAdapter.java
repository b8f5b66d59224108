/*
 * RecyclerView adapter base where the last element of items is itself the footer. Subclasses must
 * keep a LoadMoreBean in that last slot, and its mLoadStatus sets what the footer shows: -1 a
 * retry view, 0 a progress view that switches to 1 when bound, and 2 either a no-more text or a
 * hidden row. Footer binding changes only its own views and status and requests nothing. items may
 * be null, and the count, binding and list edits check for that.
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

public abstract class BaseLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {

    public Activity activity;
    /**
     * View type reserved for the footer; subclass getItemType must never return -8.
     */
    public final int loadMoreViewType = -8;
    @Nullable public List<T> items = new ArrayList<>();
    /**
     * When true, a status-2 footer shows getNoMoreText in its text view; when false, the footer
     * row is hidden.
     */
    public boolean showNoMoreTip = false;

    public BaseLoadMoreAdapter(Activity activity) {
        this.activity = activity;
    }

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

    //显示加载失败时调用，子类可选实现
    public void showLoadError(){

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
        // The last position always gets the footer type, whatever its status. For example, with 3
        // items, positions 0 and 1 go to getItemType and position 2 is the footer.
        return position == getItemCount() - 1 ? loadMoreViewType : getItemType(position);
    }

    public void showNoMore() {
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) != loadMoreViewType) {
            //子类去处理
            onBindItemViewHolder(holder, position);
        } else {

            //列表为空时不处理
            if(items == null){
                return;
            }

            LoadMoreBean bean = items.get(position);
            int status = bean.mLoadStatus;
            if (status == -1) {
                holder.getView(R.id.loading_progress).setVisibility(View.GONE);
                holder.getView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // The retry tap only swaps the views back to progress; it neither changes the
                // status nor starts a load.
                holder.getView(R.id.loading_net_error).setOnClickListener((v)->{
                        holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                });
            } else if (status == 0) {
                holder.getView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.getView(R.id.loading_net_error).setVisibility(View.GONE);
                // Marked 1 so the footer records that its loading state has been shown.
                bean.mLoadStatus = 1;
            } else if (status == 2) {
                holder.getView(R.id.loading_progress).setVisibility(View.GONE);
                //支持显示没有更多提示
                if(showNoMoreTip){
                    // The row is made visible again because a recycled holder may have been hidden
                    // by the branch below.
                    holder.itemView.setVisibility(View.VISIBLE);
                    TextView tipTxt = (TextView) holder.getView(R.id.loading_net_error);
                    // A footer layout without this text view keeps its progress view hidden and
                    // shows no tip.
                    if(tipTxt == null){
                        return;
                    }
                    tipTxt.setVisibility(View.VISIBLE);
                    tipTxt.setText(getNoMoreText());
                }else{//不支持显示没有更多时，完全隐藏loadmore ui
                    holder.itemView.setVisibility(View.GONE);
                }

            }
        }
    }
    public void setLoadMoreListener(LoadMoreListener listener) {
    }

    //列表存在时刷新
    public void notifyIfLoaded(){
        if(items != null){
            notifyDataSetChanged();
        }
    }

    //没有更多提示，每个adapter可以自定义
    public String getNoMoreText(){
        return APP.getString(R.string.tips_no_more_books);
    }

    public interface LoadMoreListener {
        //要求加载更多
        void onLoadMore();

        //footer点击回调
        void onFooterClick(View v);

        //点击重试回调
        void onRetry();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != loadMoreViewType) {
            //子类去实现
            return onCreateItemViewHolder(parent, viewType);
        }

        //自动处理
        View levelFooterView = createFooterView(APP.getAppContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        levelFooterView.setLayoutParams(lp);
        return BaseRVHolder.create(activity, levelFooterView);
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
        // Creates the list if it is null. No footer is added here, so the list passed in must
        // already end with its footer bean.
        notifyItemRangeRemoved(0, items.size());
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 清空items
     */
    public void clearItems() {
        if (items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 增加更多items
     */
    public void appendItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // An empty or null page only redraws the last row, so a footer whose status was just
        // changed shows its new state; both branches do the same thing.
        if (items == null || items.isEmpty()) {
            //数据加载完毕
            if(showNoMoreTip){
                notifyItemChanged(this.items.size() - 1);
            }else{
                notifyItemChanged(this.items.size() - 1);
            }
        } else {
            this.items.addAll(items);
            // The start index is the first inserted position, e.g. 4 old plus 2 new gives 4.
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public Activity getActivity() {
        return activity;
    }
}
