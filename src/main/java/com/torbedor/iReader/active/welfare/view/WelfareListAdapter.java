/*
 * Footer-capable list adapter for welfare banners, in which each ActiveBannerBean's bannerType
 * picks both the layout and the binding. Type 0 is a full-width head banner. Type 1 is a content
 * row with an optional corner tag, and tapping it opens the gift detail screen. getItemType
 * reports bannerType as the view type. Any other view type gets the content layout but is left
 * unbound.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.active.bean.ActiveBannerBean;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

import app.bookstore.util.StoreImageLoader;

public class WelfareListAdapter extends BaseFooterAdapter<ActiveBannerBean> {

    private String category;

    public WelfareListAdapter(Activity activity, String category) {
        super(activity);
        this.category = category;
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = getActivity2().getLayoutInflater().inflate(R.layout.welfare_item_head_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DeviceInfor.DisplayWidth();
            // The head keeps a 5:2 ratio across the screen width; for example, a 1080 px wide
            // display gives a 1080 x 432 head.
            layoutParams.height = DeviceInfor.DisplayWidth() * 2 / 5;
            view.setLayoutParams(layoutParams);
            return RecyclerHolder.create(getActivity2(), view);
        } else {
            return RecyclerHolder.create(getActivity2(), getActivity2().getLayoutInflater().inflate(R.layout.welfare_item_layout, parent, false));
        }
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        // Any bannerType other than 0 or 1 binds nothing, so a recycled view keeps its previous
        // content.
        switch (items.get(position).bannerType) {
            case 0:
                bindHeadItem(holder, position);
                break;
            case 1:
                bindContentItem(holder, position);
                break;
            default:
                break;
        }
    }

    private void bindHeadItem(RecyclerHolder holder, int position) {
        ImageView headImageView = (ImageView) holder.findView(R.id.head_iv);
        TextView headTextViewName = (TextView) holder.findView(R.id.head_tv_1);
        TextView headTextViewDesc = (TextView) holder.findView(R.id.head_tv_2);
        ActiveBannerBean item = items.get(position);
        StoreImageLoader.loadImage(headImageView, item.picUrl);
        headTextViewName.setText(item.name);
        headTextViewDesc.setText(item.desc);
    }

    private void bindContentItem(RecyclerHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv);
        // Content rows reuse the head_tv_1 and head_tv_2 ids for their name and description text.
        TextView textViewName = (TextView) holder.findView(R.id.head_tv_1);
        TextView textViewDesc = (TextView) holder.findView(R.id.head_tv_2);
        View mCornerIcon = holder.findView(R.id.tag);
        ActiveBannerBean item = items.get(position);
        StoreImageLoader.loadImage(imageView, item.picUrl);
        textViewName.setText(item.name);
        textViewDesc.setText(item.desc);
        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a corner mark
        // lay out alike.
        if (item.isCorner) {
            mCornerIcon.setVisibility(View.VISIBLE);
        } else {
            mCornerIcon.setVisibility(View.INVISIBLE);
        }
        // Only the content sub-view is clickable, and each bind installs a new listener holding
        // the current item rather than the item previously bound to this view.
        holder.findView(R.id.content).setOnClickListener(new NewUserItemClickListener(this, item));
    }

    @Override
    protected int getItemType(int position) {
        return items.get(position).bannerType;
    }

    protected ActiveBannerBean createItemBean() {
        return new ActiveBannerBean();
    }

    @Override
    protected ActiveBannerBean createLoadMoreBean() {
        return createItemBean();
    }
}
