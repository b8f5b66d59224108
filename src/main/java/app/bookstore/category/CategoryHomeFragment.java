/*
 * Shows a category page: a row of first-level categories on top and, below it, a list of the
 * selected category's second-level entries. The presenter loads data and calls back through the
 * view methods, which post runnables to the main handler so work runs only while the host is
 * alive. Tapping a top item reselects through the presenter, tapping a list row opens a detail
 * page, and pull-to-refresh or the error page's retry reload with load(false). Listeners and
 * runnables in this package read and write the package-private fields here, so those fields are
 * shared state.
 */
package app.bookstore.category;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import app.comment.CategoryPresenter;
import storeview.CategoryView;
import store.ui.CategoryAdapter;
import util.BitmapUtil;

import java.util.List;

/**
 * 分类页Fragment：顶部为一级分类导航，下方为所选分类的二级分类列表
 */
public class CategoryHomeFragment extends BaseStoreBackFragment implements CategoryView {
    public static final String TITLE_ARG = "TITLE";
    public static final String KEY_ARG = "KEY";
    public static final String STORE_CHANNEL_ARG = "STORE_CHANNEL";
    /**
     * Delay in milliseconds between clearing the detail list and posting the new items in
     * showDetails.
     */
    private static final int DELAY_MS = 150;

    private boolean storeChannel;

    private ZYTitleBar titleBar;

    private LinearLayout mainLayout;
    ZYSwipeRefreshLayout refreshLayout;
    IndicateItemLinearLayout categoryIndicator;

    private RecyclerView detailList;

    private View topScrollView;

    View topSpaceView;

    private boolean showTitle;

    View errorView;

    CategoryAdapter adapter;

    CategoryPresenter presenter;
    String currentId;
    /**
     * Set when the presenter asks for the spinner and cleared by HideRefreshingRunnable; the
     * posted show step checks it, so a hide that runs first cancels the pending show.
     */
    boolean refreshing = false;

    private View.OnClickListener itemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is kept across view re-creation and only its view link is refreshed;
        // onDestroy detaches it.
        if (presenter == null) {
            presenter = new CategoryPresenter(this);
        }
        presenter.setView(this);
        if (storeChannel) {
            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_open", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView is returned as is, so arguments are not reread and no new load starts
        // when the view is requested again.
        if (rootView != null) {
            return rootView;
        }

        // Arguments are read first because the presenter needs the category id before load runs
        // below.
        loadArguments();
        rootView = inflater.inflate(R.layout.category_fragment_layout, null, false);
        initViews();

        // Initial load; refresh and retry call load(false) instead.
        presenter.load(true);

        return attachGuesture(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // getArguments must not be null here; a missing KEY leaves currentId null.
        currentId = bundle.getString(KEY_ARG);
        presenter.setCategoryId(currentId);
        storeChannel = bundle.getBoolean(STORE_CHANNEL_ARG, false);
    }

    private void initViews() {
        ZYShadowLinearLayout rootShadow = findViewSafe(R.id.category_home_root);
        titleBar = findViewSafe(R.id.category_home_titlebar);
        // The title bar shows by default; when it is hidden, the empty view is shown and the root
        // shadow is removed.
        showTitle = getArguments().getBoolean(TITLE_ARG, true);
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(new TitleBackListener(this));
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.applyStatusBarPadding();
        } else {
            titleBar.setVisibility(View.GONE);
            findViewSafe(R.id.empty_view).setVisibility(View.VISIBLE);
            rootShadow.hideShadow();
        }

        topScrollView = findViewSafe(R.id.category_top_scrollview);
        topSpaceView = findViewSafe(R.id.category_top_space_view);
        mainLayout = findViewSafe(R.id.category_main_layout);
        refreshLayout = findViewSafe(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bookshelf_top_bg));
        refreshLayout = findViewSafe(R.id.category_refresh_layout);
        categoryIndicator = findViewSafe(R.id.category_layout);
        detailList = findViewSafe(R.id.category_detail_list);
        detailList.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        refreshLayout.setRefreshableView(detailList);
        adapter = new CategoryAdapter(getContext(), null);

        bindAdapterCallback();

        detailList.setAdapter(adapter);
        // One listener serves every top item; it tells them apart by the index stored as each
        // item's tag in fillCategories.
        itemClickListener = new CategoryTabClickListener(this);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
    }

    private void bindAdapterCallback() {
        adapter.setItemClickListener(new CategoryDetailClickListener(this));
    }

    @Override
    public void setCategoryProgressVisible(boolean visible) {
        if (refreshLayout == null) {
            return;
        }
        // The flag is set at once, so a HideRefreshingRunnable that runs before the posted show
        // can cancel it.
        refreshing = true;
        refreshLayout.post(new ShowRefreshingRunnable(this));
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // Posted to the application handler; it ends the refresh spinner and clears the refreshing
        // flag if the host is alive.
        IreaderApplication.getInstance().getHandler().post(new HideRefreshingRunnable(this));
    }

    @Override
    public void setRetryVisible(boolean visible) {
        // The error page is shown through a post, so the ViewStub is inflated on the handler's
        // thread.
        IreaderApplication.getInstance().getHandler().post(new ShowLoadErrorRunnable(this));
    }

    /**
     * 展示错误页
     */
    final void showErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just make it visible again.
        if (errorView == null) {
            errorView = ((ViewStub) findViewSafe(R.id.store_loading_error)).inflate();
            TextView errorTxt = errorView.findViewById(R.id.online_error_btn_retry);
            String error = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(error);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Colouring starts after the first full-width comma: with the comma at index 4 the
            // span covers index 5 to the end, and with no comma indexOf gives -1, start is 0 and
            // the whole text is coloured.
            int start = error.indexOf('，') + 1;
            errorTxt.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            spannableStringBuilder.setSpan(colorSpan, start, error.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorTxt.setText(spannableStringBuilder);
            errorTxt.setOnClickListener(new ErrorRetryClickListener(this));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示分区数据：刷新一级分类导航及当前选中分类的列表
     */
    @Override
    public void showCategoryArea(boolean appending, CategoryAreaBean area) {
        // appending is passed through to showDetails for the selected category.
        IreaderApplication.getInstance().getHandler().post(new LoadAreaRunnable(this, area, appending));
    }

    /**
     * 展示单个分类下的二级分类列表
     *
     * @param detail bean
     */
    @Override
    public void showCategory(CategoryBean detail) {
        // A null detail list shows the empty state; otherwise the list is replaced through the
        // clear-and-delay path of showDetails.
        if (detail.getCategoryDetailBeanList() == null || detail.getCategoryDetailBeanList().size() < 0) {
            showEmptyState();
            return;
        }
        showDetails(false, detail.getCategoryDetailBeanList());
    }

    public void checkItemCount() {
        if (adapter == null) {
            return;
        }
        adapter.getItemCount();
    }

    //判断分类数量小于2个，则不展示下滑线导航
    boolean fillCategories(List<CategoryBean> beans) {
        // Old items are removed first, so a null or empty list leaves the row blank and returns
        // false.
        categoryIndicator.removeAllViews();
        if (beans == null || beans.size() == 0) {
            return false;
        }
        int len = beans.size();
        // With a single category the top row and its spacer are hidden; with two or more they are
        // shown.
        if (len == 1) {
            topScrollView.setVisibility(View.GONE);
            topSpaceView.setVisibility(View.GONE);
        } else {
            topScrollView.setVisibility(View.VISIBLE);
            topSpaceView.setVisibility(View.VISIBLE);
        }
        int itemWidth;
        // Up to four items share the screen width; from five on each item is a quarter wide, so
        // the row runs past the screen. On a 1080-pixel display, 3 items are 360 wide and 7 items
        // are 270 wide.
        if (len < 5) {
            itemWidth = DeviceInfor.DisplayWidth() / len;
        } else {
            itemWidth = DeviceInfor.DisplayWidth() / 4;
        }
        categoryIndicator.setItemWidth(itemWidth);
        for (int i = 0; i < beans.size(); i++) {
            View inflatedLayout = LayoutInflater.from(getContext()).inflate(R.layout.category_item_layout, null, false);
            TextView itemName = inflatedLayout.findViewById(R.id.category_name);
            ImageView itemLogo = inflatedLayout.findViewById(R.id.category_image);
            itemName.setText(beans.get(i).getName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            inflatedLayout.setLayoutParams(params);
            // CategoryTabClickListener reads this index tag back to select the category.
            inflatedLayout.setTag(i);
            inflatedLayout.setOnClickListener(itemClickListener);
            categoryIndicator.addView(inflatedLayout);
            String imgUrl = beans.get(i).getImageUrl();
            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
            // A cached bitmap that BitmapUtil does not report as recycled is used at once;
            // otherwise the loader fetches it by URL and ImageLoadListener sets it on this item's
            // image view.
            if (!BitmapUtil.isBitmapRecycled(bitmap)) {
                itemLogo.setImageBitmap(bitmap);
            } else {
                //缓存中没有可用图片时异步加载
                VolleyLoader.getInstance().get(imgUrl, key, new ImageLoadListener(this, itemLogo));
            }
        }

        return true;
    }

    void showDetails(boolean appending, List<CategoryDetailBean> detailBeans) {
        if (detailBeans == null || detailBeans.size() == 0) {
            showEmptyState();
        } else {

            /**非追加时先清空列表，延迟后带动画重新填充*/
            if (appending) {
                // Appending hands the list straight to the adapter, with no clearing or delay.
                adapter.setItems(detailBeans);
                adapter.notifyDataSetChanged();
            } else {
                // Replacing clears the list with animation on; ListUpdateRunnable refills it after
                // DELAY_MS and turns animation off again.
                adapter.setAnimationEnabled(true);
                adapter.resetItems();
                adapter.notifyDataSetChanged();
                IreaderApplication.getInstance().getHandler().postDelayed(new ListUpdateRunnable(this, detailBeans), DELAY_MS);
            }
        }
    }

    public void showEmptyState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the view link set in onCreate.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageId());
        // Page timing is tracked on every resume, but the screen report is sent only when the
        // title bar is shown and this page is on top.
        if (showTitle && isTopFragment()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageId());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Only becoming visible sends anything: a message with the fixed what code and the
            // current category id under "currentID", sent to the app's current handler.
            Message message = Message.obtain();
            Bundle args = new Bundle();
            args.putString("currentID", currentId);
            message.setData(args);
            message.what = 12000001;
            APP.getCurrHandler().sendMessage(message);
        }
    }

    @Override
    public String getPageId() {
        return "store_category_page";
    }

    @Override
    public String getScreenName() {
        return "CategoryHomeFragment";
    }
}
