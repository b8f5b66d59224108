/*
 * Lists welfare items in a load-more RecyclerView with two view types taken from each bean's type
 * field: 0 is a banner header and 1 is an entry row. Tapping an entry opens GiftDetailFragment
 * with the item's id and title and logs a welfare_click event labelled with path.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.WelfareItemBean;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import app.welfare.GiftDetailFragment;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import app.bookstore.ImageUtil;

import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;

public class WelfareItemAdapter extends BaseRVLoadMoreAdapter<WelfareItemBean> {
    /**
     * Passed as the second argument of the welfare_click event.
     */
    public String path;

    public WelfareItemAdapter(Activity activity, String path) {
        super(activity);
        this.path = path;
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 0 为头部条目
        if (viewType == 0) {
            View headView =
                    getActivity().getLayoutInflater().inflate(R.layout.welfare_item_head_layout, parent,
                            false);
            ViewGroup.LayoutParams params = headView.getLayoutParams();
            // The header spans the display width and has a 5:2 width-to-height ratio, so a 1080px
            // display gives a 432px height.
            params.width = DeviceInfor.DisplayWidth();
            params.height = DeviceInfor.DisplayWidth() * 2 / 5;
            headView.setLayoutParams(params);
            return BaseRVHolder.create(getActivity(), headView);
        }
        return BaseRVHolder.create(getActivity(),
                getActivity().getLayoutInflater().inflate(R.layout.welfare_item_layout, parent, false));
    }

    @Override
    public int getItemType(int position) {
        if (mItems != null) {
            return mItems.get(position).type;
        }
        return 0;
    }

    @Override
    public WelfareItemBean createLoadMoreBean() {
        return new WelfareItemBean();
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        if (mItems == null) return;
        int type = mItems.get(position).type;
        switch (type) {
            case 0:
                bindHeadItem(holder, position);
                break;
            case 1:
                bindBookItem(holder, position);
                break;
            // Types other than 0 and 1 are left unbound.
            default:
                return;
        }
    }

    private void bindHeadItem(BaseRVHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.head_iv);
        TextView tv1 = (TextView) holder.getView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.getView(R.id.head_tv_2);
        if (mItems != null) {
            WelfareItemBean itemBean = mItems.get(position);
            ImageUtil.loadImage(imageView, itemBean.imageUrl);
            tv1.setText(itemBean.title);
            tv2.setText(itemBean.subTitle);
        }
    }

    private void bindBookItem(BaseRVHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        // Entry rows reuse the header text view ids inside their own layout.
        TextView tv1 = (TextView) holder.getView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.getView(R.id.head_tv_2);
        View tagView = holder.getView(R.id.tag);
        if (mItems != null) {
            WelfareItemBean itemBean = mItems.get(position);
            ImageUtil.loadImage(imageView, itemBean.imageUrl);
            tv1.setText(itemBean.title);
            tv2.setText(itemBean.subTitle);
            if (itemBean.showTag) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
                // stay aligned.
                tagView.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on each bind, so a recycled holder opens the item it
            // currently shows.
            holder.getView(com.torbedor.read.R.id.content).setOnClickListener(v -> {
                GiftDetailFragment f = new GiftDetailFragment();
                Bundle bundle = new Bundle();
                // The keys match what GiftDetailFragment reads in onViewCreated.
                bundle.putString(GiftDetailFragment.ARG_ID, itemBean.id);
                bundle.putString(GiftDetailFragment.ARG_TITLE, itemBean.title);
                BookStoreNavigator.getInstance2().showFragment(R.id.fragment_container, f, bundle);
                BEvent.firebaseEvent("welfare_click", path, itemBean.id
                        , itemBean.title);
            });
        }
    }
}
