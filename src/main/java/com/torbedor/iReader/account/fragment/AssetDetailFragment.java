/*
 * Shows a two-tab asset screen, with books on page 0 and other items on page 1. Each page has its
 * own adapter and empty view, and both pages share one list presenter and one download presenter.
 * The book page starts loading as soon as the pager builds it. The other page loads only once its
 * tab is first selected, as tracked by firstLoad, or when it is rebuilt after that. Callbacks are
 * posted to the application handler, skipped once the fragment is gone, and show an empty view for
 * zero items or a retry view for a full-page error. onDestroy releases both presenters and resets
 * APP.assetSource.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.adapter.AssetBookAdapter;
import com.torbedor.iReader.account.adapter.AssetOtherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

import app.region.TabLayoutHelper;

import assetview.AssetDownloadView;
import assetview.AssetListView;

import assetmodel.AssetBookItem;
import assetmodel.AssetOtherItem;

import assetpresenter.AssetDownloadPresenter;
import assetpresenter.AssetListPresenter;

public class AssetDetailFragment extends CommonFragmentBase implements AssetListView, AssetDownloadView {

    public AssetListPresenter presenter;
    public AssetDownloadPresenter bookPresenter;

    public AssetBookAdapter bookAdapter;
    public AssetOtherAdapter otherAdapter;
    public NoDataView bookEmptyView;
    public NoDataView otherEmptyView;
    /**
     * Stays true until the second tab is first selected; onPageSelected uses it to start that
     * tab's first load, and createOtherPageView loads on its own only once it is false.
     */
    public boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setWrapEnabled(false);
        rootView = inflater.inflate(R.layout.fragment_asset_book_layout, container, false);
        // The presenters are created before initTabs because building the book page calls
        // presenter.loadBooks.
        presenter = new AssetListPresenter(this);
        bookPresenter = new AssetDownloadPresenter(this);
        initTabs();
        return setupRootView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        presenter = null;
        bookPresenter.release();
        bookPresenter = null;
        // Clears the shared APP.assetSource when this screen is destroyed.
        APP.assetSource = "";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When Util.doubleClickFilter(0L) reports true, the back key is consumed and nothing
            // else happens; otherwise the activity is finished, yet false is still returned.
            if (Util.doubleClickFilter(0L)) {
                return true;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
        return false;
    }

    private void initTabs() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewInRoot(R.id.public_title);
        titleBar.setTitleText(R.string.asset_record_title);
        // The back icon finishes the whole activity, while the child pages opened from here go
        // back through BookStoreFragmentManager.
        titleBar.getLeftIconView().setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });

        TabLayout tabLayout = (TabLayout) findViewInRoot(R.id.asset_type_tab_layout);
        ViewPager viewPager = (ViewPager) findViewInRoot(R.id.asset_type_view_pager);

        viewPager.setAdapter(new AssetPagerAdapter());
        // Only onPageSelected acts; the scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The second page loads its list the first time it is shown
                if (position == 1 && firstLoad) {
                    firstLoad = false;
                    // otherAdapter is null if page 1 has not been built yet, so the loading state
                    // is set only when it exists; loadOthers runs either way.
                    if (otherAdapter != null) {
                        otherAdapter.setLoadingState();
                    }
                    presenter.loadOthers();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The titles are added in page order, so tab 0 binds to the book page and tab 1 to the
        // other page built by AssetPagerAdapter.
        TabLayoutHelper.initStyle(tabLayout);

        List<String> list = new ArrayList<>();
        list.add(APP.getString(R.string.asset_book_tab));
        list.add(APP.getString(R.string.asset_other_tab));
        TabLayoutHelper.setTabTitles(tabLayout, list);

        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
    }

    @Override
    public void onOtherListLoaded(List<AssetOtherItem> others, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // Items are appended to what the adapter already holds; when hasMore is false, paging
            // ends with the no-more footer.
            otherAdapter.addItems(others);
            if (!hasMore) {
                otherAdapter.setNoMoreState();
            }
            // After appending, a total of zero shows the empty view with the no_data_record image
            // and consume_empty text; a non-empty list leaves the empty view as it was.
            if (otherAdapter.getItemCount() <= 0) {
                otherEmptyView.setVisibility(View.VISIBLE);
                otherEmptyView.showState(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record), APP.getString(R.string.consume_empty), 0.66F, null, false, null);
            }
        });
    }

    @Override
    public void onBookListLoaded(List<AssetBookItem> books, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            bookAdapter.addItems(books);
            if (!hasMore) {
                bookAdapter.setNoMoreState();
            }
            // Same empty-list check as the other tab: zero items after appending shows
            // bookEmptyView with the same image and text.
            if (bookAdapter.getItemCount() <= 0) {
                bookEmptyView.setVisibility(View.VISIBLE);
                bookEmptyView.showState(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record), APP.getString(R.string.consume_empty), 0.66F, null, false, null);
            }
        });
    }

    @Override
    public void onBookLoadState(boolean fullPageError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // On a full-page error, the footer is set to no-more and the empty view offers retry;
            // tapping it hides the view, shows loading and reloads books.
            if (fullPageError) {
                bookAdapter.setNoMoreState();
                bookEmptyView.setVisibility(View.VISIBLE);
                bookEmptyView.showRetry(v -> {
                    bookEmptyView.setVisibility(View.GONE);
                    bookAdapter.setLoadingState();
                    // presenter is null after onDestroy, so a late tap on retry does not reload.
                    if (presenter != null) {
                        presenter.loadBooks();
                    }
                });
            } else {
                bookAdapter.setLoadFailedState();
            }
        });
    }

    @Override
    public void onLoadingFinished() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // Closes the dialog opened for a direct book download.
            APP.hideProgressDialog();
        });
    }

    @Override
    public void onDownloadFailed() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            APP.hideProgressDialog();
            APP.showToast(R.string.asset_get_down_info_fail);
        });
    }

    @Override
    public void onOtherLoadState(boolean fullPageError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // Mirrors onBookLoadState for the second tab, using otherAdapter, otherEmptyView and
            // loadOthers.
            if (fullPageError) {
                otherAdapter.setNoMoreState();
                otherEmptyView.setVisibility(View.VISIBLE);
                otherEmptyView.showRetry(v -> {
                    otherEmptyView.setVisibility(View.GONE);
                    otherAdapter.setLoadingState();
                    if (presenter != null) {
                        presenter.loadOthers();
                    }
                });
            } else {
                otherAdapter.setLoadFailedState();
            }
        });
    }

    public class AssetPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            //书柜和其他，一共2个页面
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object returned by instantiateItem is the page view itself, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Once a page is removed, building it again goes back through instantiateItem, which
            // makes a new adapter and, for the book page, starts a new first load.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Position 0 is the book page; any other position, here only 1, is the other page.
            if (position == 0) {
                view = createBookPageView();
            } else {
                view = createOtherPageView();
            }
            container.addView(view);
            return view;
        }
    }

    /**
     * Inflates the shared list layout, replaces bookAdapter and bookEmptyView with this page's
     * instances, and starts loading the first page of books at once.
     */
    private View createBookPageView() {
        View view = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.asset_recycler_view);
        bookEmptyView = view.findViewById(R.id.no_data_view);
        bookAdapter = new AssetBookAdapter(getActivity());
        bookAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                // These null checks cover taps and scrolls that arrive after onDestroy has cleared
                // the presenter.
                if (presenter != null) {
                    presenter.loadBooks();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadBooks();
                }
            }

            @Override
            public void onItemClick(View view) {
                // Rows carry their AssetBookItem as the view tag, and rows without one are
                // ignored.
                AssetBookItem item = (AssetBookItem) view.getTag();
                if (item == null) {
                    return;
                }
                // The item is marked through APP.markAsset before branching, so both branches
                // record it.
                APP.markAsset(item.assetKey);
                // Type 10 is fetched directly; anything else opens its detail page
                if (item.bookType == 10) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    // A direct download passes the item's own bookId and a null path, unlike the
                    // detail and chapter pages, which pass a path.
                    bookPresenter.requestDownloadInfo(item.bookId, null);
                    return;
                }
                AssetBookDetailFragment fragment = new AssetBookDetailFragment();

                Bundle bundle = new Bundle();
                bundle.putString("bookId", item.bookId);

                // The detail page opens only when the activity holds account_asset_main_container;
                // otherwise the tap ends after marking.
                if (getActivity() != null && getActivity().findViewById(R.id.account_asset_main_container) != null) {
                    BookStoreFragmentManager.getInstance().startFragment(R.id.account_asset_main_container, fragment, bundle);
                }
            }
        });
        // The loading state is set before the first load starts.
        bookAdapter.setLoadingState();
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bookAdapter);
        presenter.loadBooks();

        return view;
    }

    /**
     * Builds the other page the same way, but sets no loading state and starts no load unless its
     * tab was already selected.
     */
    private View createOtherPageView() {
        View view = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.asset_recycler_view);
        otherEmptyView = view.findViewById(R.id.no_data_view);
        otherAdapter = new AssetOtherAdapter(getActivity());
        otherAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                if (presenter != null) {
                    presenter.loadOthers();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadOthers();
                }
            }

            // Items on the other tab react to no taps.
            @Override
            public void onItemClick(View view) {
            }
        });

        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(otherAdapter);

        // Loads here only after the tab was first selected; before that, onPageSelected starts the
        // first load, since the pager can build this page ahead of selection.
        if (!firstLoad) {
            presenter.loadOthers();
        }

        return view;
    }
}
