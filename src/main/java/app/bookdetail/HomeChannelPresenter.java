/*
 * Loads the bookstore home page through StoreApi.loadHomePage and pushes its channel list to a
 * HomeView, with helpers to read, filter and edit those channels. load uses the loading flag to
 * allow one request at a time. Every callback posts to handler, clears the flag there, and skips
 * view work once the view is null or destroyed. A successful non-verbose load whose channel list
 * equals the current one only hides the loading state, so the channels are not rebuilt. Channel
 * preferences live in a SharedPreferences file named by TabConfigStore, which the constructor
 * opens.
 */
package app.bookdetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import contract.HomeView;
import app.bookstore.ItemUpdater;
import app.bookstore.util.TabConfigStore;
import app.bookstore.StoreApi;
import app.reader.session.EventTracker;

/**
 * 书城首页频道 Presenter。
 *
 */
public class HomeChannelPresenter extends BasePresenter {

    public HomeView view;
    public Handler handler = new Handler();
    /**
     * Set in load and cleared only inside the posted callbacks, on the handler's thread.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public HomePageBean homePage;
    public List<StoreTabBean> channelList;
    /**
     * Passed to loadHomePage on each load; setPage changes it for later calls.
     */
    public int page = 0;

    public SharedPreferences prefs;

    /**
     * Of these modes, only MODE_DEFAULT is read here, by getFirstJson(int).
     */
    public static final int MODE_DEFAULT   = 0;
    public static final int MODE_REFRESH   = 1;
    public static final int MODE_LOAD_MORE = 2;

    public ItemTouchHelper touchHelper;

    public HomeChannelPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        this.view = (HomeView) fragment;
        // If the context or the file name lookup throws, prefs stays null; hasPref and
        // removeChannelPref check for that.
        try {
            Context applicationContext = APP.getAppContext();
            String name = TabConfigStore.getSortFileName();
            prefs = applicationContext.getSharedPreferences(name, APP.getPreferenceMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Being synchronized makes the check-then-set of the flag atomic for callers on different
     * threads.
     */
    public synchronized void load(final boolean verbose) {
        if (loading.get()) {
            return;
        }
        loading.set(true);

        StoreApi.loadHomePage(page, new ItemUpdater<HomePageBean>() {
            @Override
            public void onFailure() {
                // loading is cleared on this path so that a later load() call can run again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                        if (view == null || getView() == null || getView().isViewDestroyed()) {
                            return;
                        }
                        view.showError();
                    }
                });
            }

            @Override
            public void onSuccess(final HomePageBean item, final boolean cached) {
                handler.post(() -> {
                    loading.set(false);
                    if (view == null || getView() == null || getView().isViewDestroyed()) {
                        return;
                    }

                    // The channels are compared with the lists' equals. When they are equal and
                    // verbose is false, homePage is not replaced and onHomePageLoaded is skipped.
                    if (!verbose && (homePage != null && homePage.getChannels() != null && homePage.getChannels().equals(item.getChannels()))) {
                        // 非强制加载且频道没发生变化，则不刷新频道
                        view.hideLoading();
                        return;
                    }
                    homePage = item;
                    view.onHomePageLoaded(homePage);
                    view.hideLoading();
                });
                // The success event is tracked on the callback's thread right away, before the
                // posted UI update runs.
                EventTracker.INSTANCE.track("channel_get", new Object[]{"is_normal_expose", true});
            }

            @Override
            public void onError(final String code) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                        if (view == null || getView() == null || getView().isViewDestroyed()) {
                            return;
                        }
                        view.hideLoading();
                        view.showError();
                    }
                });
                EventTracker.INSTANCE.track("channel_get", new Object[]{"is_normal_expose", false, "error_code", code});
            }
        }, !verbose);
    }

    public ArrayList<StoreTabBean> getChannels() {
        if (homePage != null) {
            // Casts the stored list to ArrayList; returns null before the first successful load.
            return (ArrayList<StoreTabBean>) homePage.getChannels();
        }
        return null;
    }

    public HomePageBean getHomePage() {
        return homePage;
    }

    public String getFirstJson() {
        if (homePage == null) {
            return null;
        }
        return homePage.getFirstOriJson();
    }

    public String getFirstJson(int index) {
        // Any index other than MODE_DEFAULT gives null.
        if (index != MODE_DEFAULT) {
            return null;
        }
        return homePage.getFirstOriJson();
    }

    public String getChannelKey(int position) {
        try {
            // Any failure, such as no home page, an index out of range or an entry that is not a
            // StoreTabBean, falls back to the key "0".
            return ((StoreTabBean) homePage.getChannels().get(position)).getKey();
        } catch (Exception e) {
            return "0";            //default
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 直接应用频道列表：写入 homePage 并通知 view 刷新频道。
     */
    public void applyChannels(List<StoreTabBean> channels) {
        // Needs a loaded homePage; the full list is stored, while the view receives only the
        // visible channels.
        homePage.setChannels(channels);
        view.renderChannels(filterChannels(channels));
    }

    /**
     * 过滤频道列表，只保留需要显示的 StoreTabBean。
     */
    public List<StoreTabBean> filterChannels(List<?> obj) {
        // Keeps the StoreTabBean entries whose isShow is true, in order; for [tabA shown, tabB
        // hidden, another object], the result is [tabA]. The result also replaces channelList.
        List<StoreTabBean> dest = new ArrayList<>();
        for (Object object : obj) {
            if (object instanceof StoreTabBean && ((StoreTabBean) object).isShow()) {
                dest.add((StoreTabBean) object);
            }
        }

        channelList = dest;
        return dest;
    }

    public boolean hasPref(String key) {
        if (prefs == null) {
            return false;
        }
        return prefs.contains(key);
    }

    /**
     * The channel's highlight is turned off in memory before the prefs check, so it changes even
     * when prefs is null; the key removal is then written asynchronously by apply.
     */
    public void removeChannelPref(String key, int position) {
        ((StoreTabBean) homePage.getChannels().get(position)).setIsLight(false);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

}
