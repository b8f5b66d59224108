/*
 * Lists the volumes of one book, named by the bookId argument, as plain text rows, and opens a
 * volume's book detail when a row is tapped. BoxedSetPresenter loads the volumes and reports back
 * through showVolumes or setVolumesLoading. Both post to the application handler and do nothing
 * once the fragment is unavailable. A full-page error view is inflated from a stub on first use;
 * its retry button, like the adapter's retry and load more, calls loadBooks again. The nested
 * VolumesAdapter builds each row in code, and SeparatorDecoration draws a line between visible
 * rows.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.bookdetail.BoxedSetPresenter;

import jc.VolumeView;

/**
 * 书籍卷列表Fragment
 */
public class BookVolumesListFragment extends BookStoreFragmentBase implements VolumeView {
    public RecyclerView recyclerView;
    public BoxedSetPresenter presenter;
    public String bookId;
    public VolumesAdapter adapter;
    public ViewStub loadingStub;
    public View errorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bookId = getArguments().getString("bookId");
        // With an empty or missing bookId the manager is asked to go back, but the view is still
        // built and the presenter still created.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }
        attachGuestureLayout(inflater.inflate(R.layout.book_voulumes_list_layout, null));
        initViews();
        presenter = new BoxedSetPresenter(this, bookId);
        presenter.loadBooks();
        return rootView;
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.book_volumes_list_titlebar);
        titleBar.setTitleText(R.string.kr_book_volumes_list_title);
        titleBar.applyStatusBarPadding();
        loadingStub = (ViewStub) rootView.findViewById(R.id.store_loading_error);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.book_volumes_list_recyclerview);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration());
        adapter = new VolumesAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Retry and load more both call loadBooks with no page argument, so this fragment keeps no
        // page counter of its own.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onItemClick(View v) {
                // The tag is the item stored in onBindItemViewHolder; it supplies the id, name,
                // author and flag passed to openBookDetail.
                BookVolumesItemBean bookVolumesItemBean = (BookVolumesItemBean) v.getTag();
                BookStoreFragmentManager.getInstance().openBookDetail(bookVolumesItemBean.bookId, "", bookVolumesItemBean.bookName, bookVolumesItemBean.author, bookVolumesItemBean.isKrForbid, null);
                BEvent.gaEvent("KORdetails", "KORdetails_morebooks", null, null);
            }

            @Override
            public void onRetry() {
                presenter.loadBooks();
            }

            @Override
            public void onLoadMore() {
                presenter.loadBooks();
            }
        });
        adapter.startLoading();
    }

    @Override
    public void showVolumes(final boolean isRefresh, final boolean hasNext, final List<BookVolumesItemBean> list) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // A refresh replaces the rows and any other result is appended; a false hasNext
                // then tells the adapter there is no further data.
                if (isRefresh) {
                    adapter.replaceItems(list);
                } else {
                    adapter.appendItems(list);
                }
                if (!hasNext) {
                    adapter.onNoMoreData();
                }
            }
        });
    }

    @Override
    public void setVolumesLoading(final boolean hasError) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // true shows the full-page error view in place of the list; false only marks the
                // adapter's footer as failed.
                if (hasError) {
                    showLoadErrorView();
                } else {
                    adapter.showLoadError();
                }
            }
        });
    }

    private void showLoadErrorView() {
        if (errorView == null) {
            errorView = loadingStub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
            TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String onLineText = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(onLineText);
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // The text after the full-width comma gets the span colour while the rest keeps the
            // button colour set below; without that comma indexOf returns -1 and the span covers
            // the whole text from index 0.
            int index = onLineText.indexOf('，');
            btnRetry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            builder.setSpan(colorSpan, index + 1, onLineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnRetry.setText(builder);
            // Retry reloads and switches back to the list at once, without waiting for the result.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadBooks();
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Later calls skip the setup and only swap visibility, reusing the same view and listener.
        recyclerView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public static class VolumesAdapter extends BaseRVLoadMoreAdapter<BookVolumesItemBean> {

        public VolumesAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView built in code, with 15sp text and 16dp start padding,
            // full width and 60dp high, so no layout file is inflated.
            TextView tv = new TextView(getActivity());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(15);
            tv.setTextColor(APP.getResources().getColor(R.color.book_list__general__333333));
            tv.setPadding(Util.dipToPixel(APP.getAppContext(), 16), 0, 0, 0);
            tv.setBackgroundResource(R.drawable.ripple_rect_bg);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 60)));
            return BaseRVHolder.create(getActivity(), tv);
        }

        @Override
        public BookVolumesItemBean createLoadMoreBean() {
            BookVolumesItemBean itemBean = new BookVolumesItemBean();
            itemBean.mLoadStatus = 0;
            return itemBean;
        }

        @Override
        public void onBindItemViewHolder(BaseRVHolder holder, int position) {
            BookVolumesItemBean item = mItems.get(position);
            ((TextView) holder.itemView).setText(item.bookName);
            // Storing the item as the tag lets the one shared itemClickListener hand it to
            // onItemClick without tracking positions.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a load-more listener has been set on the adapter.
                if (mListener != null) {
                    mListener.onItemClick(view);
                }
            }
        };

        @Override
        public int getItemType(int position) {
            // All rows share the single view type 0.
            return 0;
        }
    }

    public static class SeparatorDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        /**
         * Half a dp turned into whole pixels; it is both the gap reserved under each row and the
         * height of the line drawn in it.
         */
        public int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);

        public SeparatorDecoration() {
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(Color.parseColor("#eeeeee"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row, the last one included, reserves the gap at its bottom.
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // The loop stops one short of the child count, so the last visible row gets no line: 5
            // visible rows draw 4 full-width lines.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(0, view.getBottom(), parent.getMeasuredWidth(), view.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
