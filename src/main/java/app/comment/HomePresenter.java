/*
 * Loads the bookstore home page for one page index and drives a HomeView with its channels and a
 * pop-up ad. loadHomePage hands a HomePageCallback to HomePageLoader. On the handler thread that
 * callback clears loading and stores the result in homePage, so the channel accessors need a
 * loaded homePage. Channel highlight keys live in a multi-process SharedPreferences file; the
 * pop-up ad is read from JSON stored in BookStoreHelper.
 */
package app.comment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;

import app.bookstore.category.BaseStoreBackFragment;
import app.bookstore.util.DateRangeUtil;
import app.bookstore.util.HomePageLoader;
import app.bookstore.util.TabConfigStore;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.helper.BookStoreHelper;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import contract.HomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class HomePresenter extends BasePresenter {

    public static final int TYPE_HOME = 0;
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_FEATURED = 2;

    /**
     * Written by HomePageCallback; null until the first load is applied.
     */
    HomePageBean homePage;
    HomeView homeView;

    Handler handler = new Handler();
    /**
     * Set by loadHomePage and cleared by the callback runnables.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    private List<StoreTabBean> tabs;
    private ItemTouchHelper touchHelper;
    /**
     * Stays null if opening the preferences fails; hasPrefKey and clearChannelCache check for
     * that.
     */
    private SharedPreferences prefs;
    /**
     * Passed to HomePageLoader on each loadHomePage, so set it before loading.
     */
    private int page = 0;


    public HomePresenter(BaseStoreBackFragment view) {
        super(view);
        this.homeView = (HomeView) view;
        try {
            prefs = APP.getAppContext().getSharedPreferences(
                    TabConfigStore.getSortFileName(), APP.getMultiProcessMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void loadHomePage(boolean fromCache) {
        // Repeated calls while a load is pending return at once.
        if (loading.get()) return;
        loading.set(true);
        // fromCache is inverted for the loader, as in BaseStorePresenter.
        HomePageLoader.loadHomePage(page, new HomePageCallback(this), !fromCache);
    }

    public String getChannelKey(int position) {
        // A null homePage, null channels or an out-of-range position all land in the catch and
        // yield "0".
        try {
            List<StoreTabBean> channels = homePage.getChannels();
            return channels.get(position).getKey();
        } catch (Exception e) {
            return "0";
        }
    }

    public String getFirstOriJson() {
        return homePage == null ? null : homePage.getFirstOriJson();
    }

    /**
     * Needs homePage loaded; the full list is stored but only visible tabs are rendered.
     */
    public void setChannels(List<StoreTabBean> channels) {
        this.homePage.setChannels(channels);
        List<StoreTabBean> newChanenls = filterVisibleChannels(channels);
        homeView.renderChannels(newChanenls);
    }

    /**
     * e.g. [tab A shown, a String, tab B hidden] yields [A]; elements that are not StoreTabBean
     * are skipped.
     */
    public List<StoreTabBean> filterVisibleChannels(List<?> channels) {
        List<StoreTabBean> list = new ArrayList<>();
        for (Object o : channels) {
            if (o instanceof StoreTabBean) {
                StoreTabBean tab = (StoreTabBean) o;
                if (tab.isShow()) {
                    list.add(tab);
                }
            }
        }
        return list;
    }

    public String getFirstOriJsonAt(int position) {
        // Answers only for position 0 and needs homePage loaded, whereas getFirstOriJson returns
        // null instead.
        if (position != 0) return null;
        return homePage.getFirstOriJson();
    }

    public HomePageBean getHomePage() {
        return homePage;
    }

    public boolean hasPrefKey(String key) {
        if (prefs == null) return false;
        return prefs.contains(key);
    }

    /**
     * Clears the tab's highlight in memory and removes its key from the preferences; apply writes
     * to disk asynchronously.
     */
    public void clearChannelCache(String key, int position) {
        List<StoreTabBean> channels = homePage.getChannels();
        StoreTabBean bean = channels.get(position);
        bean.setIsLight(false);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Reads the stored ad without notifying the view.
     */
    private StorePopADBean getCachedPopAd() {
        return loadPopAd(false);
    }

    /**
     * Reads the ad JSON stored under "data". Returns the parsed bean even when it is out of its
     * date range. homeView is notified only when fromNet is true and the range holds.
     */
    public StorePopADBean loadPopAd(boolean fromNet) {
        StorePopADBean popBean = null;
        boolean isInDateRange = true;
        JSONObject data;
        String str;
        str = BookStoreHelper.getInstance().getString("data", "");
        if (!TextUtils.isEmpty(str)) {
            try {
                popBean = new StorePopADBean();
                data = new JSONObject(str);
                popBean.setImgUrl(data.optString("img_url"));
                popBean.setJumpUrl(data.optString("jump_url"));
                popBean.setStartTime(data.optString("start_time"));
                popBean.setEndTime(data.optString("end_time"));
                isInDateRange = DateRangeUtil.isNowInDateRange(popBean.getStartTime(), popBean.getEndTime());
                // An ad whose end time has passed is erased, so the next call finds an empty
                // string and returns null.
                if (!isInDateRange && DateRangeUtil.isPastDate(popBean.getEndTime())) {
                    BookStoreHelper.getInstance().putString("data", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fromNet && popBean != null && isInDateRange) {
            homeView.onPopAdLoaded(popBean);
        }
        return popBean;
    }
}
