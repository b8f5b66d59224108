/*
 * Shows a book-store category page: a row of top-level categories and, below it, a list of
 * second-level categories for the selected one. CategoryHomePresenter loads the data. It reports
 * back through the CategoryHomeView callbacks (onCategoryData, onCategoryError, selectCategory,
 * showLoading, hideLoading), and those callbacks rebuild the row with bindCategories and the list
 * with bindDetailList. Clicking a top item asks the presenter to select it. Clicking a list item
 * opens a detail fragment through BookStoreFragmentManager. Pull-to-refresh and the error view's
 * retry button both call presenter.load(false). Callbacks that may arrive off the main thread are
 * posted to the application handler and dropped once the page is unavailable.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.CategoryHomeRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import contract.CategoryHomeView;

import l8.UmengEvents;

import app.bookdetail.CategoryHomePresenter;

import util.BitmapUtil;

public class CategoryHomeFragment extends BookStoreFragmentBase implements CategoryHomeView {
	// 一组最顶部的分类
	public IndicateItemLinearLayout categoryLayout;

	// 二级分类列表
	public RecyclerView detailList;
	/**
	 * Starts with no data; bindDetailList fills it, and its click listener reads items through
	 * presenter.getDetail.
	 */
	public CategoryHomeRecyclerAdapter adapter;

	// 下拉刷新
	public ZYSwipeRefreshLayout refreshLayout;
	/**
	 * Set true by showLoading before its post runs and cleared by hideLoading. If a hide runs
	 * before a pending show, the show is skipped.
	 */
	public boolean refreshing = false;

	// 主布局
	public LinearLayout mainLayout;
	// 顶部分类区域的view
	public View topScrollView;
	/**
	 * Shown again on every successful onCategoryData, and hidden by bindCategories when there is
	 * only one category.
	 */
	public View topSpaceView;
	// 出错误的时候显示和可以重试的网络错误view
	public View errorView;

	public static final String ARG_KEY = "KEY";// 编号
	public static final String ARG_TITLE = "TITLE";// 是否显示标题栏
	public static final String ARG_STORE_CHANNEL = "STORE_CHANNEL";// 是否从书城channle启动, 用以打点

	/**
	 * Read from the ARG_KEY argument and passed to the presenter. It is also embedded in the
	 * PrePageInfo string of detail pages.
	 */
	public String categoryKey;// 一级分类的key
	public CategoryHomePresenter presenter;

	// 一级分类的点击事件
	public View.OnClickListener categoryClickListener;

	public ZYTitleBar titleBar;// 二级页头部

	// showTitle控制顶部titleBar的显示, storeChannel用于统计进入方式
	public boolean showTitle, storeChannel;

	/**
	 * Milliseconds between clearing the list and filling it with the new category's items in
	 * bindDetailList.
	 */
	public static final int DELAY_MS = 150;// 延迟加载

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once. Later calls return the stored root, which attachGuestureLayout
		// may have replaced with its gesture wrapper, without inflating or loading again.
		if (rootView != null) {// 已经初始化过
			return rootView;
		}
		// Relies on onCreate having created the presenter, because setCategoryId is called on it
		// here. The layout is inflated before initViews because findView searches rootView.
		initArguments();
		rootView = inflater.inflate(R.layout.category_fragment_layout, null, false);
		initViews();
		// Runs after initViews, because the presenter's callbacks touch the views and the adapter
		// created there.
		presenter.load(true); // 请求数据
		return attachGuestureLayout(rootView);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	// 初始化view
	private void initViews() {
		ZYShadowLinearLayout ll_Shadow = findView(R.id.category_home_root);
		titleBar = findView(R.id.category_home_titlebar);

		// Without the ARG_TITLE argument the title bar is shown.
		showTitle = getArguments().getBoolean(ARG_TITLE, true);
		if (showTitle) {
			titleBar.setVisibility(View.VISIBLE);
			// 返回
			View back = titleBar.findViewById(R.id.title_iv_back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BookStoreFragmentManager.getInstance().goBack();
				}
			});
			// 设置标题
			titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
			titleBar.applyStatusBarPadding();
		} else {
			titleBar.setVisibility(View.GONE);
			// When the title bar is hidden, empty_view is shown in its place and the shadow is
			// switched off.
			View empty = findView(R.id.empty_view);
			empty.setVisibility(View.VISIBLE);
			ll_Shadow.hideShadow();
		}
		topScrollView = findView(R.id.category_top_scrollview);
		topSpaceView = findView(R.id.category_top_space_view);

		mainLayout = findView(R.id.category_main_layout);

		// 下拉刷新
		refreshLayout = findView(R.id.category_refresh_layout);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
		refreshLayout = findView(R.id.category_refresh_layout);

		// 顶部的一级分类
		categoryLayout = findView(R.id.category_layout);

		// 二级列表，绑定adapter,同时在adapter中设置adapter的回调
		detailList = findView(R.id.category_detail_list);
		ExceptionLinearLayoutManager manager = new ExceptionLinearLayoutManager(getActivity());
		detailList.setLayoutManager(manager);
		// The pull gesture is tied to the second-level list.
		refreshLayout.setRefreshableView(detailList);

		adapter = new CategoryHomeRecyclerAdapter(getContext(), null);
		initAdapterListener();
		detailList.setAdapter(adapter);

		categoryClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the Integer index that bindCategories stored; it is unboxed here.
				int position = (int) v.getTag();
				// A tap on the category already selected does nothing, so the list is not rebuilt.
				if (position == presenter.getSelectedIndex()) {
					return;
				}
				presenter.selectCategory(position);
				categoryLayout.setSelectedIndex(position);
				// Analytics only. Any exception, for example a missing bean list, is printed and
				// does not stop the selection that has already been applied.
				try {
					CategoryBean bean = presenter.getCategoryArea().getCategoryBeanList().get(position);
					BEvent.gaEvent("NativeStoreActivity", "class1", "class1_top_" + bean.getCategoryId(), null);
					BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_first_category", "category_id", String.valueOf(bean.getCategoryId()), "category_name", bean.getName()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// 下拉刷新时重新请求数据
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Passing false makes the next onCategoryData swap the list with the delayed
				// animation instead of filling it directly.
				presenter.load(false);
			}
		});
	}

	private void initAdapterListener() {
		adapter.setItemClickListener(new CategoryHomeRecyclerAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View view, int pos) {
				// Taps that arrive before the category data has loaded are ignored.
				if (presenter == null || presenter.getCategoryArea() == null) {// 数据未就绪
					return;
				}
				CategoryDetailBean detailBean = presenter.getDetail(pos);
				Bundle bundle = new Bundle();
				bundle.putString("categoryAreaKey", presenter.getCategoryArea().getId());
				bundle.putInt("categoryId", detailBean.getCategoryId());
				bundle.putString("TITLE_NAME", detailBean.getName());
				// For a categoryKey of "abc" this gives "pp:category_pt:pt_pi:abc".
				bundle.putString("PrePageInfo", "pp:category_pt:pt_pi:" + categoryKey);
				BookStoreFragmentManager.getInstance().startFragment(4, bundle);
				try {
					BEvent.gaEvent("NativeStoreActivity", "class1", "class2_id_" + detailBean.getCategoryId(), null);
					BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_second_category", "category_id", String.valueOf(detailBean.getCategoryId()), "category_name", detailBean.getName()));
				} catch (Exception e) {// 不应该出现崩溃

				}
			}
		});
	}

	// 获取arguments的参数
	private void initArguments() {
		Bundle args = getArguments();
		// Null if the caller supplied no ARG_KEY.
		categoryKey = args.getString(ARG_KEY);
		presenter.setCategoryId(categoryKey);
		storeChannel = args.getBoolean(ARG_STORE_CHANNEL, false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A presenter that already exists is kept; setView binds it to this instance again.
		if (presenter == null) {
			presenter = new CategoryHomePresenter(this);
		}
		presenter.setView(this);
		// 从书城频道进入时打点
		if (storeChannel) {
			BEvent.gaEvent("NativeStoreActivity", "class1", "class1_open", null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the presenter so that late results no longer reach this fragment.
		presenter.detach();
	}

	// 当前fragment展现到用户页面
	@Override
	public void onResume() {
		super.onResume();
		BEvent.umOnPageStart(getPageName());
		// The screen event is sent only when the title bar is shown and this fragment is the one
		// on top.
		if (showTitle && isCurrentFragment()) {// 是否被覆盖及其具备是否展示titleBar的资格
			BEvent.gaSendScreen("CategoryHomeFragment");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BEvent.umOnPageEnd(getPageName());
	}

	@Override
	public String getPageName() {// 用于统计
		return "store_category_page";
	}

	@Override
	public String getFragmentTag() {
		return "CategoryHomeFragment";// 分类
	}

	// 将categoryBeanList的数据绑定到Layout上
	private boolean bindCategories(final List<CategoryBean> categoryBeanList) {
		// Clears the previous items first, so binding the same data again does not add duplicates.
		categoryLayout.removeAllViews();
		// 当分类数据为空的时候直接return false
		if (categoryBeanList != null && categoryBeanList.size() != 0) {
			if (categoryBeanList.size() == 1) {// 仅一个分类时隐藏顶部分类区域
				topScrollView.setVisibility(View.GONE);
				topSpaceView.setVisibility(View.GONE);
			} else {
				topScrollView.setVisibility(View.VISIBLE);
				topSpaceView.setVisibility(View.VISIBLE);
			}
		} else {
			return false;
		}
		int itemWidth;
		int size = categoryBeanList.size();
		// With a 1080 px wide display, 3 categories get 360 px each. With 6 categories each gets
		// 270 px, so only four fit across the screen.
		if (size < 5) { // 少于5个时平分屏幕宽度, 否则按4个平分
			itemWidth = DeviceInfor.DisplayWidth() / size;
		} else {
			itemWidth = DeviceInfor.DisplayWidth() / 4;
		}
		categoryLayout.setItemWidth(itemWidth);
		for (int i = 0; i < categoryBeanList.size(); i++) {
			View categoryItemView = LayoutInflater.from(getContext()).inflate(R.layout.category_item_layout, null, false);
			TextView categoryName = ((TextView) categoryItemView.findViewById(R.id.category_name));
			final ImageView categoryIcon = ((ImageView) categoryItemView.findViewById(R.id.category_image));
			categoryName.setText(categoryBeanList.get(i).getName());
			// -1 is MATCH_PARENT, so each item fills the row's height.
			categoryItemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, -1));
			// The index tag is what categoryClickListener uses to identify the tapped category.
			categoryItemView.setTag(Integer.valueOf(i));// 位置
			categoryItemView.setOnClickListener(categoryClickListener);
			categoryLayout.addView(categoryItemView);
			String link = categoryBeanList.get(i).getImageUrl();
			// The cached-bitmap key is derived from the image URL, so the same URL finds the same
			// cache entry.
			String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(link);
			Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(fileName);
			// A cached bitmap that has not been recycled is used at once; otherwise the image is
			// requested.
			if (!BitmapUtil.isBitmapRecycled(bitmap)) {//先尝试从缓存获取
				categoryIcon.setImageBitmap(bitmap);
			} else {//缓存未命中
				// Errors are ignored, so on failure the icon keeps whatever the item layout gives
				// it.
				VolleyLoader.getInstance().get(link, fileName, new ImageListener() {
					@Override
					public void onErrorResponse(ErrorVolley error) {
					}

					@Override
					public void onResponse(ImageContainer response, boolean isImmediate) {
						Bitmap bitmap = response.bitmap;
						if (!BitmapUtil.isBitmapRecycled(bitmap)) {
							categoryIcon.setImageBitmap(bitmap);
						}
					}
				});

			}
		}

		return true;
	}

	// 设置二级菜单的adapter的数据
	private void bindDetailList(boolean firstTime, List<CategoryDetailBean> listDetail) {
		if (listDetail != null && listDetail.size() != 0) {

			// First load: the data is set without the reset animation.
			if (firstTime) {// 直接刷新数据
				adapter.setData(listDetail);
				adapter.notifyDataSetChanged();
			} else {// 先清空再延迟填充数据
				// Later loads clear the list at once, then fill it DELAY_MS later with the
				// animation flag switched off again.
				adapter.resetAnimation(true);
				adapter.restoreData();
				adapter.notifyDataSetChanged();
				IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getAdapter().resetAnimation(false);
						getAdapter().setData(listDetail);
						getAdapter().notifyDataSetChanged();
					}
				}, DELAY_MS);
			}
		} else {
			// A null or empty list goes to showEmpty and leaves the adapter unchanged.
			showEmpty();
		}
	}

	// 加载失败时显示可重试的错误页
	private void showErrorView() {
		// The error stub is inflated only once; later calls just make the view visible again.
		if (errorView == null) {
			errorView = ((ViewStub) findView(R.id.store_loading_error)).inflate();
			TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
			String title = APP.getString(R.string.cartoon_chapter_load_error);
			SpannableStringBuilder builder = new SpannableStringBuilder(title);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
			// Only the text after the first U+FF0C character gets colorSpan. If there is none,
			// indexOf gives -1, start becomes 0 and the whole title is colored.
			int start = title.indexOf('\uFF0C') + 1;
			btnRetry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
			builder.setSpan(colorSpan, start, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			btnRetry.setText(builder);
			btnRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.load(false);
				}
			});
		}
		errorView.setVisibility(View.VISIBLE);
	}

	public void showEmpty() {
	}

	private CategoryHomeRecyclerAdapter getAdapter() {
		return adapter;
	}

	private boolean isRefreshing() {
		return refreshing;
	}

	// 一级分类数据回来了展现标签页
	@Override
	public void onCategoryData(final boolean firstTime,final CategoryAreaBean categoryAreaBean) {
		// Posted to the application handler because the presenter may call back from another
		// thread. The runnable is dropped if the page has become unavailable by then.
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				// A null area leaves the page as it is, and any error view stays visible.
				if (categoryAreaBean != null) {
					if (errorView != null) {
						errorView.setVisibility(View.GONE);
					}
					topSpaceView.setVisibility(View.VISIBLE);
					List<CategoryBean> categoryBeans = categoryAreaBean.getCategoryBeanList();
					if (categoryBeans != null && categoryBeans.size() != 0) {
						bindCategories(categoryBeans);
						// 根据presenter的status渲染list
						int position = presenter.getSelectedIndex();
						if (position < categoryBeans.size()) {
							bindDetailList(firstTime, categoryBeans.get(position).getCategoryDetailBeanList());
						} else {
							showEmpty();
						}
					} else {
						checkItemCount();
					}
				}
			}
		});
	}

	// 切换一级分类后展现二级列表
	@Override
	public void selectCategory(CategoryBean bean) {
		if (bean.getCategoryDetailBeanList() != null && bean.getCategoryDetailBeanList().size() >= 0) {
			// Always passes false, so switching categories uses the clear-then-fill animation.
			bindDetailList(false, bean.getCategoryDetailBeanList());
		} else {
			showEmpty();
		}
	}

	@Override
	public void onCategoryError(boolean readCache) {
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				showErrorView();
			}
		});
	}

	public void checkItemCount() {
		if (adapter != null) {
			adapter.getItemCount();
		}
	}

	// 显示刷新状态
	@Override
	public void showLoading(boolean loadingMore) {
		if (refreshLayout == null) {
			return;
		}
		// The flag is set before posting, so a hideLoading that runs first can cancel this
		// request.
		refreshing = true;
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				// Checks the flag again inside the runnable, because hideLoading may have cleared
				// it in the meantime.
				if (!isRefreshing()) {
					return;
				}
				getRefreshLayout().setRefreshing(true);
			}
		});
	}

	// 结束下拉刷新控件的刷新状态
	@Override
	public void hideLoading(boolean visible) {
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isUnavailable()) {
					return;
				}
				// Clearing the flag also stops any showLoading runnable that is still pending.
				setRefreshingFlag(false);// 刷新重置
				getRefreshLayout().setRefreshing(false);
			}
		});
	}

	private boolean setRefreshingFlag(boolean refreshing) {
		this.refreshing = refreshing;
		return refreshing;
	}

	private ZYSwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	@Override
	public void onUserVisibleChanged(boolean visibleToUser) {

	}
}
