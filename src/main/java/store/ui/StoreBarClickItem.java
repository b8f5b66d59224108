/*
 * Click handler for a bar item. It picks the pre-page info from the view type of the row just
 * after the bar, then opens the bar's bean through StoreNavigator with the holder's item view.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;

class StoreBarClickItem extends BaseStoreAdapter.StoreClickListener {

    final BaseStoreAdapter outer;
    /**
     * Adapter position of the bar, kept apart from the index passed to the base class.
     */
    final int position;
    final StoreItemBarBean bean;
    final RecyclerHolder holder;

    StoreBarClickItem(BaseStoreAdapter outer, String ga, int index, int position, StoreItemBarBean bean, RecyclerHolder holder) {
        super(ga, index);
        this.outer = outer;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The row after the bar is at position + 1. When position is not below storeItems.size(),
        // 0 is used and the default manybooks info applies. Example: a bar at position 3 followed
        // by a row of type 4 gets manybooksdiacount info.
        int nextTypeIndex = (position < outer.storeItems.size()) ? outer.getItemViewType(1 + position) : 0;
        switch (nextTypeIndex) {
            case 2:
                bean.setPrePageInfo("pp:channel_pt:onebook_pi:" + bean.mID);
                break;
            case 4:
                bean.setPrePageInfo("pp:channel_pt:manybooksdiacount_pi:" + bean.mID);
                break;
            case 16:
                bean.setPrePageInfo("pp:channel_pt:imagetext_pi:" + bean.mID);
                break;
            case 17:
                bean.setPrePageInfo("pp:channel_pt:imagetextlist_pi:" + bean.mID);
                break;
            default:
                bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.mID);
                break;
        }
        StoreNavigator.openStoreItem(outer.channelId, bean.getType(), bean, holder.itemView);

    }
}
