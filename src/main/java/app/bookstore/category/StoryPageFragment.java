/*
 * Lists story covers in a RecyclerView fed by ChatStoryPresenter, with pull-to-refresh, footer
 * paging and an animated row of sort tags. The presenter answers through showPage and showSorts.
 * showPage posts CoverResultRunnable, which appends or replaces covers and moves pageIndex, the
 * counter the refresh and footer listeners use to pick the next page. onCreateView must run before
 * onViewCreated, because it builds the views and the presenter that the later step uses.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.comment.ChatStoryPresenter;
import storeview.StoryView;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import store.ui.BaseFooterAdapter;
import store.ui.StoryCoverAdapter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

public class StoryPageFragment extends BaseStoryListFragment implements View.OnClickListener, StoryView {

    public static final String ID_KEY = "ID";
    public static final String TITLE_KEY2 = "TITLE";

    /**
     * Also returned by getListAdapter, so load errors appear in this adapter's footer.
     */
    StoryCoverAdapter adapter;
    ChatStoryPresenter presenter3;

    private ViewGroup sortContainer;
    /**
     * Child 0 shows the current sort, and children 1 onward are the choices that expand and
     * collapse; the listeners read the last child's isShown to tell whether the row is open.
     */
    ViewGroup sortTagContainer;
    private View sortButton;
    private boolean showTitleBar;
    protected String pageFrom = "bookStore";
    /**
     * Number of the last page shown: 0 before any load, 1 after a refresh or fresh load, and one
     * more for each appended page; the footer asks for pageIndex + 1, so after page 3 it requests
     * page 4.
     */
    int pageIndex = 0;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), null);
        rootView = attachGuesture(rootView);
        initViews();
        // The presenter is made after initViews, so the listeners wired there reach presenter3
        // only when they fire.
        presenter3 = new ChatStoryPresenter(this);
        return rootView;
    }

    protected void initViews() {
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_chatnovel_list_page"));
        contentLayout = (ZYShadowBottomLinearLayout) findViewSafe(R.id.store_homepage_root);

        titleBar = (ZYTitleBar) findViewSafe(R.id.home_title);
        recyclerView = (RecyclerView) findViewSafe(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findViewSafe(R.id.home_pull_loading);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.bookshelf_top_bg));
        // The title bar shows unless TITLE is false in the arguments; the arguments must be
        // present, because getArguments is used without a null check.
        showTitleBar = getArguments().getBoolean(TITLE_KEY2, true);

        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.applyStatusBarPadding();

        } else {
            rootView.setBackgroundDrawable(null);
            titleBar.setVisibility(View.GONE);
            contentLayout.hideShadow();
        }

        adapter = new StoryCoverAdapter(getActivity());
        // pageFrom must hold its final value here; StorySinglePageFragment sets it in onCreate,
        // which runs before this.
        adapter.setSource(pageFrom);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));

        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));

        // Footer load-more and retry both request pageIndex + 1, while pull-to-refresh resets
        // pageIndex to 1 and reloads the first page.
        adapter.setLoadMoreListener(new StoryPageRetryListener(this));
        refreshLayout.setOnRefreshListener(new StoryPageRefreshListener(this));
        /**排序*/
        sortContainer = (ViewGroup) findViewSafe(R.id.story_sort_content);
        sortTagContainer = (ViewGroup) sortContainer.findViewById(R.id.story_sort_tv_content);
        sortButton = sortContainer.findViewById(R.id.sort_btn);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (refreshLayout == null) {
            return;
        }
        // Either branch loads only when the adapter holds nothing, so a reused view keeps its
        // covers instead of fetching page 1 again.
        if (rootView != null) {
            if (adapter.getItemCount() == 0) {
                presenter3.loadFirstPage(false);
            }
        } else {
            if (adapter.isEmpty()) {
                presenter3.loadFirstPage(false);
            }
        }
        presenter3.moveSelectedSortToFront();

    }

    @Override
    public void showPage(int pageNo, boolean loadMore, List<StoryCoverItemBean> covers) {
        handler.post(new CoverResultRunnable(this, loadMore, pageNo, covers));
    }

    @Override
    public void showSorts(List<StorySortBean> sorts) {
        // The first sort decides the mode, so the list must not be empty. The value default shows
        // the sort button and hides tag 0; any other value shows tag 0 as the toggle.
        boolean isDefault = sorts.get(0).mValue.equals("default");
        SortToggleClickListener toggleClickListener = new SortToggleClickListener(this, isDefault);
        // Binds sort i to tag i, so the list needs at least as many entries as the container has
        // children.
        for (int i = 0; i < sortTagContainer.getChildCount(); i++) {
            TextView tv = (TextView) sortTagContainer.getChildAt(i);
            StorySortBean sort = sorts.get(i);
            tv.setBackgroundResource(sort.mBgRes);
            tv.setText(sort.mTextRes);
            // Tag 0 toggles the row only outside default mode; in every other case the tag starts
            // hidden and applies its own sort when tapped.
            if (i == 0 && !isDefault) {
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(toggleClickListener);
            } else {
                tv.setVisibility(View.INVISIBLE);
                tv.setOnClickListener(new SortItemClickListener(this, sorts, i));
            }
        }

        recyclerView.setOnTouchListener(new SortTouchListener(this, isDefault));


        if (isDefault) {
            sortButton.setVisibility(View.VISIBLE);
            sortTagContainer.getChildAt(0).setVisibility(View.GONE);
            // Top padding becomes 0 and the bottom takes the old top value; with a top of 8 px the
            // result is top 0, bottom 8 px.
            sortTagContainer.setPadding(sortTagContainer.getPaddingLeft(), 0,
                    sortTagContainer.getPaddingRight(), sortTagContainer.getPaddingTop());
        } else {
            sortButton.setVisibility(View.GONE);
            sortTagContainer.setPadding(sortTagContainer.getPaddingLeft(), Util.dipToPixel(getActivity(), 8),
                    sortTagContainer.getPaddingRight(), sortTagContainer.getPaddingTop());
        }
        sortButton.setOnClickListener(new RankButtonClickListener(this, toggleClickListener));
    }

    /**
     * Animates tags 1 onward with a horizontal scale anchored on each tag's left edge, each
     * lasting 150 ms and starting 150 ms after the one before. With three choice tags the starts
     * are 0, 150 and 300 ms, so the row finishes at 450 ms; tag 0 is not touched.
     */
    void toggleSortTags(boolean expand, boolean isDefault) {
        int offset = 0;
        for (int i = 1; i < sortTagContainer.getChildCount(); i++) {
            View view = sortTagContainer.getChildAt(i);
            // Visibility changes at once, so the last tag's isShown, which the toggle and touch
            // listeners read, flips before the animation ends.
            view.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
            view.clearAnimation();
            if (view.getAnimation() != null) {
                view.getAnimation().cancel();
            }
            Animation animation;
            if (expand) {
                // X scales from 0 to 1 with Y fixed at 1, pivoting on the left edge, so the tag
                // grows rightward; the collapse case runs the reverse.
                animation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setAnimationListener(new SortAnimationListener(this, expand, view));
            animation.setStartOffset(offset);
            offset += 150;
            animation.setDuration(150);
            view.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.showSearch(getActivity());
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (showTitleBar && isTopFragment()) {
            BEvent.gaSendScreen("StoryPageFragment");
        }
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void reloadData() {
        // Called by the error view's retry tap; it asks for the first page with the same argument
        // pull-to-refresh uses.
        presenter3.loadFirstPage(true);
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void showItems(List<StoryCoverItemBean> beans) {

    }

    @Override
    public String getScreenName() {
        return "StoryPageFragment";
    }

    protected int getLayoutId() {
        return R.layout.store_story_page_layout;
    }
}
