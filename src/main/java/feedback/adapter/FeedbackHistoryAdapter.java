/*
 * Backs the feedback history list: position 0 shows a header view supplied by the caller, and
 * every later position is a fixed-height row with one earlier feedback's content and date. An
 * empty FeedbackItemBean is kept at index 0 so that list indices and adapter positions line up,
 * and resetItems puts that slot back. Tapping a row passes its bean, stored as the view tag, to
 * one shared FeedbackItemClickListener.
 */
package feedback.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

public class FeedbackHistoryAdapter extends BaseFooterAdapter<FeedbackItemBean>{
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Row height: 63dp converted to pixels once per adapter.
     */
    private int topHeight = Util.dipToPixel(APP.getAppContext(), 63);
    private View headerView;
    private View.OnClickListener itemClickListener = new FeedbackItemClickListener(this);
    public FeedbackHistoryAdapter(Activity activity) {
        super(activity);
        // Placeholder for the header slot. bindItemViewHolder never reads it, but without it
        // items.get(position) would be off by one for every row.
        items.add(new FeedbackItemBean());
        if (loadMoreBean != null) {
            items.add(loadMoreBean);
        }
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // headerView must be set through setHeaderView before the list first asks for a holder, or
        // this branch has no view to lay out.
        if (viewType == TYPE_HEADER) {
            RecyclerView.LayoutParams topParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(topParams);
            return RecyclerHolder.create(getActivity(), headerView);
        }
        View historyItemView = View.inflate(getActivity(), R.layout.feedback_record_item_layout, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
        historyItemView.setLayoutParams(params);
        return RecyclerHolder.create(getActivity(), historyItemView);
    }

    @Override
    protected int getItemType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder viewHolder, int position) {
        if (getItemType(position) != TYPE_HEADER) {
            FeedbackItemBean historyItem = items.get(position);
            TextView contentText = viewHolder.itemView.findViewById(R.id.feedback_item_content);
            TextView dateText = viewHolder.itemView.findViewById(R.id.feedback_item_time);
            contentText.setText(historyItem.content);
            dateText.setText(historyItem.create_date);
            viewHolder.itemView.setTag(historyItem);
            viewHolder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    protected LoadMoreBean createLoadMoreBean() {
        // A FeedbackItemBean is returned where a LoadMoreBean is expected, so the footer entry is
        // a FeedbackItemBean marked with status 1.
        return createPlaceholderBean();
    }

    protected FeedbackItemBean createPlaceholderBean() {
        FeedbackItemBean placeholder = new FeedbackItemBean();
        placeholder.status = 1;
        return placeholder;
    }

    public void resetItems() {
        items.clear();
        items.add(new FeedbackItemBean());
        showLoading();
    }
}
