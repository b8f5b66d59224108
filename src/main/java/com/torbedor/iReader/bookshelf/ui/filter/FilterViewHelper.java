/*
 * Builds and drives the bookshelf filter panel, made of four horizontal chip rows: source type,
 * reading progress, book status and category. Each row gets its own FilterItemAdapter and item
 * list. Every selection change goes through notifyFilterChanged, which records a click event and
 * passes the four selected descriptions to the FilterListener. Choosing the local-book type turns
 * off the status and category rows. show and hide slide the panel by animating its top padding
 * through PaddingTopWrapper while fading it. Hiding without a change resets all four rows to
 * "all".
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookshelfFilterEventModel;

import java.util.ArrayList;
import java.util.List;

import li.StatisticsTracker;

public class FilterViewHelper {
	public LinearLayout panelLayout;
	public RecyclerView srcTypeView;
	public RecyclerView progressView;
	public RecyclerView statusView;
	public RecyclerView categoryView;
	public FilterItemAdapter srcTypeAdapter;
	public FilterItemAdapter progressAdapter;
	public FilterItemAdapter statusAdapter;
	public FilterItemAdapter categoryAdapter;
	public ArrayList<FilterItem> srcTypeItems;
	public ArrayList<FilterItem> progressItems;
	public ArrayList<FilterItem> statusItems;
	public ArrayList<FilterItem> categoryItems;
	public FilterListener filterListener;
	public boolean panelVisible;
	/**
	 * Distance in pixels that the panel is pushed up when hidden. It starts at 109dp and is
	 * replaced by setTopInset.
	 */
	public int panelOffset = Util.dipToPixel(APP.getAppContext(), 109);

	public static final String TYPE_ALL = "全部类型";
	public static final String TYPE_EBOOK = "电子书";
	public static final String TYPE_LOCAL = "本地书";
	public static final String PROGRESS_ALL = "全部进度";
	public static final String PROGRESS_READING = "阅读中";
	public static final String PROGRESS_FINISHED = "已读完";
	public static final String STATUS_ALL = "全部状态";
	public static final String STATUS_COMPLETED = "完结";
	public static final String STATUS_ONGOING = "连载";
	public static final String CATEGORY_ALL = "全部分类";
	public static final int SHOW_DURATION = 300;
	public static final int HIDE_DURATION = 300;

	/**
	 * initItems has to run before setupAdapters, because the adapters are built with these lists.
	 */
	public FilterViewHelper(ViewGroup root) {
		panelLayout = root.findViewById(R.id.ll_shelf_filter_panel);
		srcTypeView = root.findViewById(R.id.rv_filter_src_type);
		progressView = root.findViewById(R.id.rv_filter_progress);
		statusView = root.findViewById(R.id.rv_filter_book_status);
		categoryView = root.findViewById(R.id.rv_filter_category);

		setupRecyclerView(srcTypeView);
		setupRecyclerView(progressView);
		setupRecyclerView(statusView);
		setupRecyclerView(categoryView);

		initItems();
		setupAdapters();
	}

	private void setupRecyclerView(RecyclerView rv) {
		rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false));
		// 首尾项添加边距
		rv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
									   @NonNull RecyclerView.State state) {
				// Only the first chip gets left padding and only the last gets right padding, so
				// the row is inset at both ends without doubling the gaps between chips. A row
				// with a single chip matches pos == 0 and gets left padding only.
				super.getItemOffsets(outRect, view, parent, state);
				int pos = parent.getChildAdapterPosition(view);
				outRect.left = 0;
				outRect.right = 0;
				int padding = (int) APP.getResources().getDimension(R.dimen.dp_10);
				if (pos == 0) {
					outRect.left = padding;
				} else {
					if (parent.getAdapter() != null && pos == parent.getAdapter().getItemCount() - 1) {
						outRect.right = padding;
					}
				}
			}
		});
	}

	/**
	 * Each list starts with its "all" entry at index 0 flagged as selected, which is what
	 * resetSelection and setFilterEnabled fall back to. The category row holds only that entry
	 * until setCategories fills it.
	 */
	private void initItems() {
		srcTypeItems = new ArrayList<>();
		srcTypeItems.add(new FilterItem(0, TYPE_ALL, APP.getString(R.string.shelf_filter_type_all), true));
		srcTypeItems.add(new FilterItem(1, TYPE_EBOOK, APP.getString(R.string.shelf_filter_type_ebooks), false));
		srcTypeItems.add(new FilterItem(2, TYPE_LOCAL, APP.getString(R.string.shelf_filter_type_local), false));

		progressItems = new ArrayList<>();
		progressItems.add(new FilterItem(0, PROGRESS_ALL, APP.getString(R.string.shelf_filter_progress_all), true));
		progressItems.add(new FilterItem(1, PROGRESS_READING, APP.getString(R.string.shelf_filter_progress_reading),
				false));
		progressItems.add(new FilterItem(2, PROGRESS_FINISHED, APP.getString(R.string.shelf_filter_progress_finished),
				false));

		statusItems = new ArrayList<>();
		statusItems.add(new FilterItem(0, STATUS_ALL, APP.getString(R.string.shelf_filter_status_all), true));
		statusItems.add(new FilterItem(1, STATUS_COMPLETED, APP.getString(R.string.shelf_filter_status_completed),
				false));
		statusItems.add(new FilterItem(2, STATUS_ONGOING, APP.getString(R.string.shelf_filter_status_ongoing), false));

		categoryItems = new ArrayList<>();
		categoryItems.add(new FilterItem(0, CATEGORY_ALL, APP.getString(R.string.shelf_filter_category_all), true));
	}

	private void setupAdapters() {
		srcTypeAdapter = new FilterItemAdapter(panelLayout.getContext(), srcTypeItems);
		srcTypeView.setAdapter(srcTypeAdapter);

		progressAdapter = new FilterItemAdapter(panelLayout.getContext(), progressItems);
		progressView.setAdapter(progressAdapter);

		statusAdapter = new FilterItemAdapter(panelLayout.getContext(), statusItems);
		statusView.setAdapter(statusAdapter);

		categoryAdapter = new FilterItemAdapter(panelLayout.getContext(), categoryItems);
		categoryView.setAdapter(categoryAdapter);

		// Choosing the local type disables the status and category rows, which also resets them to
		// "all". Any other type enables them again. This happens before notifyFilterChanged, so
		// the event and the listener already see the reset values.
		srcTypeAdapter.setListener(position -> {
			boolean isLocalSelected = srcTypeAdapter.getItem(position).filterItemDes.equals(TYPE_LOCAL);
			statusAdapter.setFilterEnabled(!isLocalSelected);
			categoryAdapter.setFilterEnabled(!isLocalSelected);

			notifyFilterChanged();
		});

		progressAdapter.setListener(position -> {
			notifyFilterChanged();
		});

		statusAdapter.setListener(position -> {
			notifyFilterChanged();
		});

		categoryAdapter.setListener(position -> {
			notifyFilterChanged();
		});
	}

	private void notifyFilterChanged() {
		// Each adapter always has a selected item here, because every list keeps its "all" entry
		// at index 0.
		FilterItem srcType = srcTypeAdapter.getSelectedItem();
		FilterItem progress = progressAdapter.getSelectedItem();
		FilterItem status = statusAdapter.getSelectedItem();
		FilterItem category = categoryAdapter.getSelectedItem();

		String labelName;
		// For local books the event label replaces status and category with none. For example,
		// local type with PROGRESS_ALL gives TYPE_LOCAL + "_" + PROGRESS_ALL + "_none_none". The
		// listener below still gets the real status and category descriptions.
		if (TYPE_LOCAL.equals(srcType.filterItemDes)) {
			labelName = srcType.filterItemDes + "_" + progress.filterItemDes + "_none_none";
		} else {
			labelName = srcType.filterItemDes + "_" + progress.filterItemDes + "_" + status.filterItemDes + "_" + category.filterItemDes;
		}

		StatisticsTracker.track(new ClickBookshelfFilterEventModel(labelName, "bookshelf_filter"));

		if (filterListener != null) {
			filterListener.onFilterChanged(srcType.filterItemDes, progress.filterItemDes, status.filterItemDes,
					category.filterItemDes);
		}
	}

	public boolean isPanelVisible() {
		return panelVisible;
	}

	/**
	 * Padding is set to the hidden offset before the animation starts, so the first frame does not
	 * flash at the open position. panelVisible becomes true at once, while hide clears it only
	 * when its animation ends.
	 */
	public void show(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerAdapter animatorListener) {
		panelLayout.setVisibility(View.VISIBLE);
		panelLayout.setPadding(panelLayout.getPaddingLeft(), -panelOffset, panelLayout.getPaddingRight(),
				panelLayout.getPaddingBottom());
		panelVisible = true;
		animateIn(listener, animatorListener);
	}

	private void animateIn(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerAdapter animatorListener) {
		// Top padding runs from -panelOffset to 0 through the wrapper's setter. Alpha is derived
		// from the animated fraction as 0.2 + 0.8 * fraction, so a fraction of 0.5 gives 0.6.
		ObjectAnimator animator =
				ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", -panelOffset, 0).setDuration(SHOW_DURATION);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = animation.getAnimatedFraction();

				panelLayout.setAlpha(0.2f + (currentValue * 0.8f));

				if (listener != null) {
					listener.onAnimationUpdate(animation);
				}
			}
		});

		// 实现AnimatorListener回调
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (animatorListener != null) {
					animatorListener.onAnimationEnd(animation);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				if (animatorListener != null) {
					animatorListener.onAnimationStart(animation);
				}
			}
		});

		animator.start();
	}

	/**
	 * Same as hiding with hasChanged set to false, which resets every selection once the panel is
	 * hidden.
	 */
	public void hide(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerAdapter animatorListener) {
		hide(false, listener, animatorListener);
	}

	public void hide(boolean hasChanged, ValueAnimator.AnimatorUpdateListener listener,
					 AnimatorListenerAdapter animatorListener) {
		animateOut(hasChanged, listener, animatorListener);
	}

	private void animateOut(boolean hasChanged, ValueAnimator.AnimatorUpdateListener listener,
							AnimatorListenerAdapter animatorListener) {
		ObjectAnimator animator =
				ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", 0, -panelOffset).setDuration(HIDE_DURATION);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				if (animatorListener != null) {
					animatorListener.onAnimationStart(animation);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				panelLayout.setVisibility(View.GONE);
				panelVisible = false;

				// The reset only touches adapter state; neither notifyFilterChanged nor the
				// FilterListener is called, and any disabled rows are enabled again through
				// resetSelection.
				if (!hasChanged) {
					// 如果没有选择变化，重置过滤条件
					srcTypeAdapter.resetSelection();
					progressAdapter.resetSelection();
					statusAdapter.resetSelection();
					categoryAdapter.resetSelection();
				}
				if (animatorListener != null) {
					animatorListener.onAnimationEnd(animation);
				}
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(@NonNull ValueAnimator animation) {
				// 计算进度
				float progress = animation.getAnimatedFraction();

				// 透明度从1到0.2
				panelLayout.setAlpha(1 - progress * 0.8f);

				if (listener != null) {
					listener.onAnimationUpdate(animation);
				}
			}
		});
		animator.start();
	}

	public void setCategories(List<String> categories) {
		if (categories == null || categories.isEmpty()) {
			return;
		}

		// 保存原有选中状态
		FilterItem currentItem = categoryAdapter.getSelectedItem();

		// 清空并重建分类列表，保留"全部"选项
		categoryItems.clear();
		boolean isCurrentAll = currentItem.filterItemDes.equals(CATEGORY_ALL);
		categoryItems.add(new FilterItem(0, CATEGORY_ALL, APP.getString(R.string.shelf_filter_category_all),
				isCurrentAll));

		int position = 0;
		for (String category : categories) {
			position++;
			// A previous pick is kept by matching its description. For example, with "X" selected
			// and new categories ["A", "X"], "X" becomes position 2 and stays selected. If it is
			// missing, nothing is flagged and setItems falls back to "all". With duplicate names,
			// every copy is flagged, but setItems selects the first one.
			boolean isSelected = !isCurrentAll && currentItem.filterItemDes.equals(category);
			categoryItems.add(new FilterItem(position, category, category, isSelected));
		}

		// 更新适配器
		categoryAdapter.setItems(categoryItems);
	}

	public void setTopInset(int topInset) {
		// 167dp converted to pixels, minus the inset. At a density of 2 with an inset of 50px this
		// gives 334 - 50 = 284.
		panelOffset = Util.dipToPixel(APP.getAppContext(), 167) - topInset;
	}

	public void setFilterListener(FilterListener listener) {
		this.filterListener = listener;
	}

	public interface FilterListener {
		void onFilterChanged(String srcType, String progress, String status, String category);
	}

	@Keep
	public class PaddingTopWrapper {

		public int getPaddingTop() {
			if (panelLayout == null) {
				return 0;
			}
			return panelLayout.getPaddingTop();
		}

		public void setPaddingTop(final int paddingTop) {
			if (panelLayout == null) {
				return;
			}
			// The new padding is posted to the panel's message queue, so it is applied on a later
			// UI-thread pass, not during the animator callback.
			panelLayout.post(new Runnable() {
				@Override
				public void run() {
					panelLayout.setPadding(panelLayout.getPaddingLeft(), paddingTop, panelLayout.getPaddingRight(),
							panelLayout.getPaddingBottom());
				}
			});
		}
	}

	/**
	 * These return the current selections from each adapter, for callers that read the filter
	 * state outside of FilterListener.
	 */
	public FilterItem getSelectedSrcType() {
		return srcTypeAdapter.getSelectedItem();
	}

	public FilterItem getSelectedProgress() {
		return progressAdapter.getSelectedItem();
	}

	public FilterItem getSelectedStatus() {
		return statusAdapter.getSelectedItem();
	}

	public FilterItem getSelectedCategory() {
		return categoryAdapter.getSelectedItem();
	}
}
