/*
 * Binds the rows of a topic landing page, one inflated layout per topic with a background image, a
 * title and an optional content line. Each row is tagged with its place in the list. When tapped,
 * it routes by the topic's value type and logs a topic click event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.read.R;

import l8.UmengEvents;

import app.bookstore.util.StoreImageLoader;
import app.bookstore.StoreItemRouter;

/**
 * 主题落地页 - recycleview 适配器
 */
public class SubjectHomePageAdapter extends BaseRVLoadMoreAdapter<SubjectHomeBean> {

    public SubjectHomePageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.store_subject_home_page_item, parent, false);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public SubjectHomeBean createLoadMoreBean() {
        return new SubjectHomeBean();
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        SubjectHomeBean homeBean = getItems().get(position);
        // The topic image is set as the row's background rather than into a separate image view.
        StoreImageLoader.loadBackgroundImage(holder.itemView, homeBean.getImage());
        holder.setText(R.id.tv_title, homeBean.getTitle());
        // The content text and its divider are hidden together when the content is empty and shown
        // together otherwise. Both branches set visibility because recycled rows keep their
        // earlier state.
        if (TextUtils.isEmpty(homeBean.getContent())) {
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
            holder.getView(com.torbedor.read.R.id.line).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_content, homeBean.getContent());
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.getView(com.torbedor.read.R.id.line).setVisibility(View.VISIBLE);
        }
        // Position codes here differ from the horizontal store adapters: last is 2, first is 3 and
        // middle is 1. A single row gets 2 because the last check comes first.
        int size = getItems().size() - 1;
        if (size == position) {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, 3);
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, 1);
        }
        holder.itemView.setOnClickListener(v -> {
            // Routing is given no channel. The event sends the topic ID and title through
            // String.valueOf, so a null title is logged as the text null.
            StoreItemRouter.route(null, homeBean.getValueType(), homeBean);
            BEvent.umEvent("topic_operation", UmengEvents.buildMap("operation", "click_first_topic", "topic_id", String.valueOf(homeBean.getID()), "topic_name", String.valueOf(homeBean.getTitle())));
        });
    }

    /**
     * One view type, so every row uses the same layout.
     */
    @Override
    public int getItemType(int position) {
        return 0;
    }

}
