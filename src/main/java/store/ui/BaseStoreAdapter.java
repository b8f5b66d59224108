package store.ui;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel page's adapter (StoreChannelFragment). The rows of a channel are those of the store
 * home page, so binding is the home page adapter's; this adds the channel the rows belong to, the
 * page that shows them, and the click base its row listeners extend.
 */
public class BaseStoreAdapter extends StoreHomePageRVAdapter {

    /**
     * The channel's id, also the name its click events and the pages it opens carry.
     */
    public String channelId;
    public String channelName;
    public boolean isBookshelf;
    /**
     * The rows last handed over by setData; the same list the home page adapter binds.
     */
    public List<BaseStoreItemBean> storeItems = new ArrayList<>();
    /**
     * Held weakly: a reply request that ends after the page is gone finds null.
     */
    public WeakReference<Fragment> fragmentRef;
    public boolean alphaAnimationEnded;

    public BaseStoreAdapter(FragmentActivity activity, Handler handler, String channelId, boolean isBookshelf) {
        super(activity, handler, channelId, isBookshelf);
        this.channelId = channelId;
        this.channelName = channelId;
        this.isBookshelf = isBookshelf;
    }

    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Shows the channel's rows; null empties the page (the auth prompt is then shown alone).
     */
    public void setData(List<BaseStoreItemBean> data) {
        storeItems = data == null ? new ArrayList<>() : data;
        setItems(storeItems);
    }

    public boolean isDataEmpty() {
        return isEmpty();
    }

    /**
     * Called when the page is destroyed: stops the banners and lets the page go.
     */
    public void release() {
        pauseBanners();
        releaseChannelView();
        if (fragmentRef != null) {
            fragmentRef.clear();
        }
    }

    /**
     * A row click: the home page listener logs the click by channel and position, then onItemClick
     * opens the row. Listeners that log their own event replace onClick instead and leave
     * onItemClick as it is.
     */
    public static class StoreClickListener extends StoreHomePageRVAdapter.StoreItemClickListener {

        public StoreClickListener(String pageName, int position) {
            super(pageName, position);
        }

        @Override
        public void onItemClick(View view) {
        }
    }
}
