/*
 * Lists feedback records below a caller-supplied header, on top of a load-more base adapter that
 * holds mItems and mLoadMoreBean. An empty bean occupies position 0 so the header has a slot.
 * getItemType treats position 0 as the header and every other position as a record row. Tapping a
 * record opens FeedbackDetailFragment for that record's fb_id. reset returns the list to the
 * header slot plus the load-more entry.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackRecordAdapter extends BaseRVLoadMoreAdapter<FeedbackItemBean> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM   = 1;
    public int      itemHeight      = Util.dipToPixel(APP.getAppContext(), 63);
    public View     headerView      = null;
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped row's tag holds its bean, set in onBindItemViewHolder. Only fb_id is
            // passed on, and the detail fragment is added into feedback_root_layout.
            FeedbackItemBean data = (FeedbackItemBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putInt("fb_id", data.fb_id);
            FeedbackDetailFragment fragment = new FeedbackDetailFragment();
            BookStoreFragmentManager.getInstance()
                                    .addFragment(R.id.feedback_root_layout, fragment, bundle);
        }
    };


    public FeedbackRecordAdapter(Activity activity) {
        super(activity);
        // The header slot goes first, then the load-more entry when the base created one, so the
        // header sits at index 0.
        mItems.add(new FeedbackItemBean());
        if (mLoadMoreBean != null) {
            mItems.add(mLoadMoreBean);
        }
    }

    /**
     * 增加header
     *
     * @param header
     */
    public void setHeaderView(View header) {
        headerView = header;
    }

    /**
     * 重置回最初状态
     */
    public void reset() {
        // Clearing and adding the placeholder back keeps the header at position 0. The load-more
        // entry goes back idle, as the constructor has it: left in its no-more state, the next
        // first page (the record just posted) would not be appended.
        mItems.clear();
        mItems.add(new FeedbackItemBean());
        mLoadMoreBean.mLoadStatus = 0;
        mItems.add(mLoadMoreBean);
        notifyDataSetChanged();
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // headerView must be set through setHeaderView before the first layout. The header gets
        // wrap-content height and returns early, which skips the fixed record height.
        if (viewType == VIEW_TYPE_HEADER) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                                   RecyclerView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            itemView = headerView;
            return BaseRVHolder.create(getActivity(), itemView);
        } else {
            // Record rows share a fixed 63dp height, converted to pixels once when the adapter is
            // built.
            itemView = View.inflate(getActivity(), R.layout.feedback_record_item_layout, null);
        }

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        itemView.setLayoutParams(params);
        return BaseRVHolder.create(getActivity(), itemView);
    }

    @Override
    public FeedbackItemBean createLoadMoreBean() {
        // The load-more entry is an ordinary FeedbackItemBean with status 1, so it can sit in the
        // same mItems list as the records.
        FeedbackItemBean item = new FeedbackItemBean();
        item.status = 1;
        return item;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        // Position 0 is the header and gets no binding here. Other rows show content and
        // create_date and keep their bean in the tag for itemClickListener.
        if (getItemType(position) != VIEW_TYPE_HEADER) {
            FeedbackItemBean bean = mItems.get(position);
            TextView contentTv = holder.itemView.findViewById(R.id.feedback_item_content);
            TextView timeTv = holder.itemView.findViewById(R.id.feedback_item_time);
            contentTv.setText(bean.content);
            timeTv.setText(bean.create_date);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemType(int position) {
        // Only the index decides the type, so position 0 is the header whatever bean sits there.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
}
