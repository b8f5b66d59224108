/*
 * Shows an account's asset records in two swipeable tabs: owned books and other recharge records.
 * One AssetListLoader serves both tabs and reports through this fragment's listener methods. Each
 * of those methods posts the result to the application handler as a task that updates the matching
 * adapter and empty-state helper. The books tab loads as soon as its page is built, and the other
 * tab waits until it is first selected. Taps on download-type books go through
 * ChapterDownloadLoader, whose results hide the progress dialog and, on failure, show a toast.
 */
package asset.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.TabLayoutUtils;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;
import asset.data.BookInfo2;
import asset.data.CoinRecord;
import asset.net.AssetListLoader;
import asset.net.ChapterDownloadLoader;

import java.util.ArrayList;
import java.util.List;

public class AssetRecordFragment2 extends BaseStoreFragment implements app.callback.AssetListener, app.callback.AssetPageView {

    /**
     * Adapters and helpers are set when the ViewPager instantiates each page, so they stay null
     * until then.
     */
    asset.adapter.AssetBookAdapter assetAdapter;
    asset.adapter.OthersAdapter othersAdapter;
    LoadingErrorHelper assetEmptyHelper;
    LoadingErrorHelper othersEmptyHelper;

    /**
     * Created in onCreateView before the pager is set up, since building the books page calls
     * loadAssets; nulled in onDestroy.
     */
    AssetListLoader assetLoader;
    ChapterDownloadLoader downloadLoader;

    /**
     * True until the others tab is first selected. PageChangeListener then clears it and starts
     * that tab's first load, so reselecting the tab never reloads it.
     */
    boolean othersPending = true;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);
        rootView = inflater.inflate(R.layout.fragment_asset_book_layout, container, false);

        assetLoader = new AssetListLoader(this);
        downloadLoader = new ChapterDownloadLoader(this);

        initViews();
        return attachGuesture(rootView);
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewSafe(R.id.public_title);
        titleBar.setTitleTextRes(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(new TitleBackClickListener(this));

        TabLayout tabLayout = (TabLayout) findViewSafe(R.id.asset_type_tab_layout);
        ViewPager viewPager = (ViewPager) findViewSafe(R.id.asset_type_view_pager);

        viewPager.setAdapter(new AssetPagerAdapter());
        // onPageSelected is the only trigger for the others tab's first load.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        TabLayoutUtils.applyDefaultTabColors(tabLayout);
        List<String> titles = new ArrayList<>();
        titles.add(APP.getString(R.string.asset_book_tab));
        titles.add(APP.getString(R.string.asset_other_tab));
        TabLayoutUtils.setTabTitles(tabLayout, titles);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
    }

    /**
     * Builds the books tab and starts its first request right away; the adapter shows loading
     * until a result arrives.
     */
    private View createAssetPage() {
        View ll = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView rv = (RecyclerView) ll.findViewById(R.id.asset_recycler_view);
        assetEmptyHelper = LoadingErrorHelper.create((ViewStub) ll.findViewById(R.id.loading_error_view_stub), new RetryClickListener2(this));
        assetEmptyHelper.setIconAndText(R.drawable.no_asset_record, R.string.consume_empty);
        assetAdapter = new asset.adapter.AssetBookAdapter(getActivity());
        assetAdapter.setLoadMoreListener(new AssetItemListener(this));
        assetAdapter.showLoading();
        ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(assetAdapter);
        assetLoader.loadAssets();
        return ll;
    }

    /**
     * Unlike the books page, this sends no request and shows no loading; both wait for
     * PageChangeListener.
     */
    private View createOthersPage() {
        View ll = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView rv = (RecyclerView) ll.findViewById(R.id.asset_recycler_view);
        othersEmptyHelper = LoadingErrorHelper.create((ViewStub) ll.findViewById(R.id.loading_error_view_stub), new RetryOthersClickListener(this));
        othersEmptyHelper.setIconAndText(R.drawable.no_asset_record, R.string.consume_empty);
        othersAdapter = new asset.adapter.OthersAdapter(getActivity());
        othersAdapter.setLoadMoreListener(new OthersItemListener(this));
        ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(othersAdapter);
        return ll;
    }

    /**
     * Two fixed pages: position 0 is books, and any other position is the others tab.
     */
    private class AssetPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page;
            // Each instantiation rebuilds the page and replaces the adapter and helper fields; a
            // rebuilt books page also sends another loadAssets.
            if (position == 0) {
                page = createAssetPage();
            } else {
                page = createOthersPage();
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Each loader callback is posted to the application's handler as a task instead of updating
     * adapters directly.
     */
    @Override public void onAssetList(List<BookInfo2> books, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new AssetRecordAppendTask(this, books, hasMore));
    }

    /**
     * empty is true when no books page has been delivered yet.
     */
    @Override public void onAssetListEnd(boolean empty) {
        IreaderApplication.getInstance().getHandler().post(new LoadFinishTask(this, empty));
    }

    @Override public void onOthersList(List<CoinRecord> records, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new AssetDetailAppendTask(this, records, hasMore));
    }

    /**
     * Posts RefreshListRunnable, which shows the empty-state helper when empty is true and a load
     * error otherwise.
     */
    @Override public void onOthersListEnd(boolean empty) {
        IreaderApplication.getInstance().getHandler().post(new RefreshListRunnable(this, empty));
    }

    @Override public void onHideLoading() {
        IreaderApplication.getInstance().getHandler().post(new HideDialogRunnable(this));
    }

    /**
     * Posts DownloadFailRunnable, which hides the progress dialog and shows a failure toast.
     */
    @Override public void onLoadFailed() {
        IreaderApplication.getInstance().getHandler().post(new DownloadFailRunnable(this));
    }

    @Override public String getPageId() {
        return null;
    }

    /**
     * Back finishes the host activity unless Util.doubleClickFilter(0L) returns true, which
     * consumes the key; in every other case false is returned.
     */
    @Override public boolean handleKeyEvent(int deviceId, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0L))
                return true;
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
        return false;
    }

    /**
     * Detaching clears each loader's listener, so responses still in flight no longer reach this
     * fragment, and nulling assetLoader makes OthersItemListener skip loading. Resetting
     * APP.currentPageId undoes the value AssetItemListener set from a tapped book's lang.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        assetLoader.detach();
        assetLoader = null;
        downloadLoader.detach();
        downloadLoader = null;
        APP.currentPageId = "";
    }
}
