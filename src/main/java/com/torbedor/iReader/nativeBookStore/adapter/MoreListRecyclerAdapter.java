/*
 * Shows a paged book list in a RecyclerView, with an optional footer row that either triggers
 * loading the next page or shows a "no more" or login prompt. The list size comes from `books`
 * plus `loadMoreFlag`, and `isStory` adds one extra footer row when no more pages remain.
 * `getItemViewType` marks only the row at index `books.size()` as the footer. Binding the footer
 * in book mode calls `onLoadMore` on the listener, which is expected to call `addBooks` or
 * `setBooks`. `setBookMode`, `setHasMore` and `setNovel` change which footer appears.
 * `setStatInfo` must set all three page strings before click and exposure tracking fire.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookCover;

import app.reader.session.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statistic.ExposureTracker;

import app.bookstore.ImageUtil;

import com.torbedor.read.BuildConfig;

import util.BitmapUtil;

public class MoreListRecyclerAdapter extends RecyclerView.Adapter {

	public static final int TYPE_ITEM = 1;
	public static final int TYPE_LOAD_MORE = 2;
	public OnItemActionListener listener;
	/**
	 * Passed to each `CommonItemView` in `BookItemViewHolder.bind` as its bean map.
	 */
	public Map<String,CommonItemBean> commonItems;
	// 下拉加载更多时，提供给显示View切换
	public boolean bookMode = true;// true:图书模式；false:文章模式
	public boolean showRank;// 是否显示榜单排名
	public boolean isStory = false;
	public boolean isNovel = false;// 控制显示切换 控制同一页面反复切换显示内容问题
	/**
	 * Counted as extra rows in `getItemCount`, so it stays 0 or 1; `setHasMore` and `setBookMode`
	 * keep it to those values.
	 */
	public int loadMoreFlag = 1;// 1：有加载更多 0：无加载更多
	public String firstPage = "";
	public String secondPage = "";
	public String moduleName = "";
	public String listType;
	public List<BookItemBean> books = new ArrayList<>();


	public MoreListRecyclerAdapter(OnItemActionListener listener, Map<String, CommonItemBean> common,boolean showRank) {
		this.listener = listener;
		this.commonItems = common;
		this.showRank = showRank;
	}


	/**
	 * Example: with 10 books and `loadMoreFlag` 1 there are 11 rows, and row 10 is the footer.
	 * With the flag 0 and `isStory` true there are still 11 rows, and the footer shows "no more".
	 * With the flag 0 and `isStory` false there are 10 rows.
	 */
	@Override
	public int getItemCount() {
		if (books == null) {
			return  loadMoreFlag;
		} else if (loadMoreFlag > 0) {
			return books.size() + loadMoreFlag;
		} else {
			return books.size() + (isStory ? 1 : 0);
		}
	}


	@Override
	public int getItemViewType(int position) {
		// The `position != 0` test keeps an empty list from reporting its first row as a footer.
		// `bindBookItem` then returns early for that row because the list is empty.
		if (position == books.size() && position != 0) {
			return TYPE_LOAD_MORE;
		} else {
			return TYPE_ITEM;
		}
	}




	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// A footer holder that reaches here is handled in the second block; item rows are bound
		// only when the holder is a `BaseRVHolder`.
		final int viewType = getItemViewType(position);
		if (viewType == TYPE_ITEM && holder instanceof BaseRVHolder) {
			bindBookItem((BaseRVHolder) holder, position, listener);
		}
		if (holder instanceof LoadMoreViewHolder) {
			// Without a listener, no page request can be made, so the footer is left unchanged.
			if (listener == null) return;
			LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

			ViewGroup rootView = (ViewGroup) holder.itemView;
			// item滑到底部需要切换显示情况：
			// 1、模式是图书模式，且上一次不是文章模式才显示加载状态，其他情况没有
			// 2、若是文章模式，上一个是文章模式，不作处理，如果是图书模式，切换到文章模式，需显示暂无更多或登录
			MaterialProgressBar loading = loadMoreViewHolder.getProgressBar();
			if (bookMode) {// 图书模式
				if (!isNovel) {
					if (loading == null)
						rootView.addView(loading, 0);
					loadMoreViewHolder.getLoginText().setVisibility(View.GONE);
					loadMoreViewHolder.getNoMoreText().setVisibility(View.GONE);
					// The next page is requested on each bind of this footer in this state, so
					// loading follows from scrolling the footer into view.
					loadMoreViewHolder.getProgressBar().startProgress();
					listener.onLoadMore();
				} else {
					if (loading != null)
						rootView.removeView(loading);
					if (isStory) {
						loadMoreViewHolder.getNoMoreText().setVisibility(View.VISIBLE);// 暂无更多
						loadMoreViewHolder.getLoginText().setVisibility(View.GONE);// 没有登录
					} else {
						loadMoreViewHolder.setListener(listener);
						loadMoreViewHolder.getNoMoreText().setVisibility(View.GONE);
						loadMoreViewHolder.getLoginText().setVisibility(View.VISIBLE);
					}

					// Flips the flag after the prompt is shown, so the next footer bind in book
					// mode starts a page load again.
					isNovel = !isNovel;
				}
			} else {// 文章模式：只显示暂无更多
				if (isStory) {
					if (loading != null)
						rootView.removeView(loading);
					loadMoreViewHolder.getNoMoreText().setVisibility(View.VISIBLE);
					loadMoreViewHolder.getLoginText().setVisibility(View.GONE);
				}
			}
		}

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(APP.getContext());
		// `getItemViewType` returns only the two constants, so the last branch is not reached for
		// this adapter's own rows.
		if (viewType == TYPE_LOAD_MORE) {
				View loadMoreView = layoutInflater.inflate(R.layout.load_more_layout_morelist, parent, false);
				loadMoreView.setTag(R.id.more_list_position_type,1);
				return new LoadMoreViewHolder(loadMoreView);
		} else if (viewType == TYPE_ITEM) {
			View view = layoutInflater.inflate(R.layout.book_list_more_item_new, parent, false);
			return BaseRVHolder.create(APP.getContext(), view);
		} else {
			return BaseRVHolder.create(APP.getAppContext(), new View(APP.getAppContext()));
		}

	}

	public void setNovel(boolean isNovel) {
		this.isNovel = isNovel;
		refresh();
	}

	/**
	 * The list is held by reference, so `addBooks` appends to the caller's list.
	 */
	public void setBooks(List<BookItemBean> books) {
		this.books = books;
		refresh();
	}

	/**
	 * 书本样式
	 */
	private void bindBookItem(BaseRVHolder holder, int position, OnItemActionListener listener) {
		if (books == null || books.isEmpty()) {
			return;
		}
		//ui填充数据
		BookItemBean bookItemBean = books.get(position);
		// The tag holds the bound bean so other code can read the bean back from the row view.
		holder.itemView.setTag(bookItemBean);
		holder.setText(R.id.tv_name, bookItemBean.getBookName());
		holder.setText(R.id.tv_desc, bookItemBean.getDescription());
		holder.setText(R.id.tv_author, bookItemBean.getAuthor());
		TextView tvHot = (TextView) holder.getView(R.id.tv_hot);
		tvHot.setText(bookItemBean.getPopularCount());
		tvHot.setVisibility(bookItemBean.getShowPopularCount() == 1 ? View.VISIBLE : View.GONE);
		ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
		ImageUtil.loadImage(ivCover, bookItemBean.getCoverUrl());
		TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
		// Example: position 0 gets the first-place icon with no text, and position 4 gets the
		// generic icon with the text "5".
		if (showRank) {
			tvRank.setVisibility(View.VISIBLE);
			tvRank.setBackgroundResource(getRankIcon(position));
			tvRank.setText(position < 3 ? "" : String.valueOf(position + 1));
		} else {
			tvRank.setVisibility(View.GONE);
		}
		//添加点击事件
		holder.itemView.setOnClickListener(v -> {
			if (listener != null) {
				listener.onItemClick(v, position);
			}
			Map<String, String> statistics = new HashMap<>();
			// 埋点：更多榜书籍点击
			statistics.put("type", "bookclick");
			statistics.put("list_type", listType);
			statistics.put("id", bookItemBean.getBookId()+"");
			statistics.put("name", bookItemBean.getBookName());
			statistics.put("location", (position + 1) +"");
			statistics.put("showhot", bookItemBean.getShowPopularCount() +"");
			// 埋点：书籍点击
			if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
				EventTracker.INSTANCE.trackEvent("book_click", "first_page", firstPage, "second_page", secondPage, "module_name", moduleName, "book_id", bookItemBean.getBookId(), "book_name", bookItemBean.getBookName());
			}
		});
		// 埋点：书籍曝光
		if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
			ExposureTracker.Companion.setEvent(holder.itemView, "book_expose");
			ExposureTracker.Companion.setParams(holder.itemView, "first_page", firstPage, "second_page", secondPage, "module_name", moduleName, "book_id", String.valueOf(bookItemBean.getBookId()), "book_name", bookItemBean.getBookName());
		}

	}

	private void refresh() {
		notifyDataSetChanged();
	}

	public void setStory(boolean isStory) {
		this.isStory = isStory;
	}

	public boolean isBookMode() {
		return bookMode;
	}

	/**
	 * Creates the list if it is null, then reports only the new range. Example: with 10 existing
	 * books and 5 added, the size becomes 15, so rows 10 to 14 are inserted.
	 */
	public void addBooks(List<BookItemBean> books) {
		if (this.books == null) {
			this.books = new ArrayList<>();
		}
		this.books.addAll(books);
		notifyItemRangeInserted(this.books.size() - books.size(), books.size());
	}

	/**
	 * Maps each book to a cover holding its id as a string and its cover URL. It returns null when
	 * no list is set.
	 */
	public ArrayList<BookCover> toBookCovers() {
		if (books != null) {
			ArrayList<BookCover> covers = new ArrayList<>(books.size());
			for (BookItemBean book : books) {
				covers.add(new BookCover(String.valueOf(book.getBookId()), book.getCoverUrl()));
			}
			return covers;
		} else {
			return null;
		}
	}

	/**
	 * Compares with `getItemCount` taken before the flag changes. Example: 10 books with the flag
	 * 0 give 10 rows, so the footer is inserted at 10. 10 books with the flag 1 give 11 rows, so
	 * row 10, the footer, is removed.
	 */
	public synchronized void setBookMode(boolean bookMode) {
		if (bookMode != this.bookMode) {
			int position = getItemCount() - 1;
			if (bookMode && loadMoreFlag == 0) {
				//滚动到底部进行加载更多 由文章列表模式切换到书籍模式 添加底部组件 加载更多
				loadMoreFlag = 1;
				notifyItemInserted(position + 1);
			} else if (!bookMode && loadMoreFlag == 1) {
				loadMoreFlag = 0;
				notifyItemRemoved(position);
			}
			this.bookMode = bookMode;
		}
	}

	/**
	 * 是否还有下一页：有时列表末尾显示加载更多
	 */
	public void setHasMore(boolean hasMore) {
		loadMoreFlag = hasMore ? 1 : 0;
	}

	public boolean hasMore() {
		return loadMoreFlag > 0;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

	public interface OnItemActionListener {

		void onItemClick(View v, int position);

		void onLoadMore();

		void onLoginClick();

	}

	public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public View noMoreText;
		public View loginText;
		public MaterialProgressBar progressBar;
		public OnItemActionListener loadMoreListener;

		public LoadMoreViewHolder(View view) {
			super(view);
			this.rootView = view;
			this.progressBar = view.findViewById(R.id.loading_progress);

			this.loginText = rootView.findViewById(R.id.login_text);
			// The click is forwarded only once `setListener` has been called, which
			// `onBindViewHolder` does when it shows the login prompt.
			loginText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(loadMoreListener!=null){
						loadMoreListener.onLoginClick();
					}
				}
			});
			this.noMoreText = rootView.findViewById(R.id.end_no_more_data_text);
		}

		public View getNoMoreText() {
			return noMoreText;
		}

		public View getLoginText() {
			return loginText;
		}

		public MaterialProgressBar getProgressBar() {
			return progressBar;
		}

		public void setListener(OnItemActionListener listener) {
			this.loadMoreListener = listener;
		}
	}

	public class BookItemViewHolder extends RecyclerView.ViewHolder {
		public CommonItemView commonItemView;
		public OnItemActionListener listener;

		public BookItemViewHolder(View view) {
			super(view);
			commonItemView = (CommonItemView) view;
		}

		public void setListener(OnItemActionListener listener) {
			this.listener = listener;
		}

		/**
		 * Returns without binding when the list is empty; otherwise `position` must be within
		 * `beans`.
		 */
		public void bind(List<BookItemBean> beans, int position) {
			if (beans.size() == 0)
				return;

			final BookItemBean bean = beans.get(position);
			commonItemView.setTag(bean);
			commonItemView.setCommonItemBeanMap(commonItems);
			commonItemView.setBookBeanAndDefaultCover(bean);
			commonItemView.setCornerType(bean.getCornerType());
			commonItemView.setRatingNum(bean.getScore());

			// 从网络加载封面图片
			String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getCoverUrl());
			Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
			if (BitmapUtil.isNullBitmap(bitmap)) {
				VolleyLoader.getInstance().get(bean.getCoverUrl(), key, new ImageListener() {
					@Override
					public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
						if (!BitmapUtil.isNullBitmap(imageContainer.bitmap)) {
							// Applies the image only if the view's current bean still has this
							// URL, so a recycled view does not show an earlier row's cover.
							if (imageContainer.getRequestUrl().equals(((BookItemBean) commonItemView.getTag()).getCoverUrl())) {
								commonItemView.setBookCoverImage(imageContainer.bitmap);
							}
						}
					}

					@Override
					public void onErrorResponse(ErrorVolley errorVolley) {

					}
				});
			} else {
				// A cached bitmap is set directly, without the fade used for network loads.
				commonItemView.setCoverNoAnimation(bitmap);
			}

			commonItemView.setOnClickListener(v -> listener.onItemClick(v, position));
			if (BuildConfig.DEBUG_FLAG) {
				Util.setContentDesc(commonItemView, bean.getBookName());
			}
		}
	}

	private int getRankIcon(int pos) {
		switch (pos) {
			case 0:
				return R.drawable.icon_top1;
			case 1:
				return R.drawable.icon_top2;
			case 2:
				return R.drawable.icon_top3;
			default:
				return R.drawable.icon_rank_other;
		}
	}


	/**
	 * 设置埋点信息
	 *
	 * @param firstPage  first_page
	 * @param secondPage second_page
	 * @param moduleName module_name
	 */
	public void setStatInfo(String firstPage, String secondPage,String moduleName) {
		this.firstPage = firstPage;
		this.secondPage = secondPage;
		this.moduleName = moduleName;
	}
}
