/*
 * Shows the list of other volumes of one book, given by the bookId argument, and opens a volume's
 * detail page when its row is tapped. onCreateView reads the id, builds the views and asks a
 * VolumeListPresenter for the first page. The presenter answers through showVolumes and
 * setProgressVisible, which post VolumesLoadRunnable or VolumesStateRunnable to the application
 * handler so that views change on that handler's thread. Rows share one click listener that reads
 * the bean from the view tag, and load-more and retry both go back to the same presenter's
 * loadPage.
 */
package app.bookstore.category;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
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

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;
import storeview.VolumesView;
import app.comment.VolumeListPresenter;
import app.resources.ResourceIds;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

public class BookVolumesFragment extends BaseStoreBackFragment implements VolumesView {

    private String mBookId;
    RecyclerView mRecyclerView;
    VolumesAdapter mAdapter;
    VolumeListPresenter mPresenter;
    View mErrorView;
    private ViewStub mErrorStub;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // getArguments is dereferenced without a check, so the fragment needs arguments carrying
        // bookId.
        mBookId = extras.getString("bookId");
        if (TextUtils.isEmpty(mBookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }
        attachGuesture(inflater.inflate(ResourceIds.layoutIds.book_voulumes_list_layout, null));
        initViews();
        mPresenter = new VolumeListPresenter(this, mBookId);
        mPresenter.loadPage();
        return rootView;
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) this.rootView.findViewById(ResourceIds.viewIds.book_volumes_list_titlebar);
        titleBar.setTitleTextRes(ResourceIds.stringIds.kr_book_volumes_list_title);
        titleBar.applyStatusBarPadding();
        mErrorStub = (ViewStub) rootView.findViewById(ResourceIds.viewIds.store_loading_error);
        mRecyclerView = (RecyclerView) this.rootView.findViewById(ResourceIds.viewIds.book_volumes_list_recyclerview);
        mRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new VolumesDividerDecoration());
        mAdapter = new VolumesAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreListener(new VolumesItemCallback(this));
        // The adapter stays in its loading state until the presenter's first answer arrives.
        mAdapter.showLoading();
    }

    /**
     * Builds the full-page error view only on the first call, by inflating the stub. Later calls
     * just hide the list and show the existing error view again.
     */
    final void showLoadError() {
        if (mErrorView == null) {
            mErrorView = mErrorStub.inflate();
            mErrorView.setBackgroundColor(APP.getResources().getColor(ResourceIds.colorIds.public_white));
            TextView mTextView = (TextView) mErrorView.findViewById(ResourceIds.viewIds.online_error_btn_retry);
            String data = APP.getString(ResourceIds.stringIds.cartoon_chapter_load_error);
            SpannableStringBuilder ssb = new SpannableStringBuilder(data);
            ForegroundColorSpan fgspan = new ForegroundColorSpan(getResources().getColor(ResourceIds.colorIds.md_text_color));
            // highlight the text after the full-width comma
            int i = 1 + data.indexOf('\uFF0C');
            // The whole text gets one base color, and the span below overrides it for the tail.
            mTextView.setTextColor(getResources().getColor(ResourceIds.colorIds.cartoon_bookmark_page));
            // If the text has no full-width comma, indexOf gives -1 and the span starts at 0,
            // coloring the whole text. For "ab，cd" the comma is at 2, so the span runs from 3 to 5
            // and covers "cd".
            ssb.setSpan(fgspan, i, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setText(ssb);
            mTextView.setOnClickListener(new RetryClickListener(this));
        }
        mRecyclerView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showVolumes(boolean init, boolean hasMore, List<BookVolumesItemBean> items) {
        // Arguments are reordered for the runnable: init becomes its reset flag and hasMore
        // becomes its load-more flag.
        IreaderApplication.getInstance().getHandler().post(new VolumesLoadRunnable(this, init, items, hasMore));
    }

    @Override
    public void setProgressVisible(boolean show) {
        // A true value puts up the full-page error view; false shows the adapter's own error
        // footer.
        IreaderApplication.getInstance().getHandler().post(new VolumesStateRunnable(this, show));
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Adapter for volume rows. All rows have one view type, and each is a plain TextView built in
     * code.
     */
    static class VolumesAdapter extends BaseFooterAdapter<BookVolumesItemBean> {

        private View.OnClickListener mClickListener = new VolumesItemClickListener(this);

        @Override
        protected BookVolumesItemBean createLoadMoreBean() {
            // The load-more placeholder is an empty bean with mLoadStatus 0.
            return newLoadingPlaceholder();
        }

        public VolumesAdapter(Activity context) {
            super(context);
        }

        protected BookVolumesItemBean newLoadingPlaceholder() {
            BookVolumesItemBean nullData = new BookVolumesItemBean();
            nullData.mLoadStatus = 0;
            return nullData;
        }


        @Override
        protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Each row has 15sp text, centered vertically, with 16dp left padding. It is full
            // width (-1 is MATCH_PARENT) and 60dp high.
            TextView textView = new TextView(getActivity2());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(15);
            textView.setTextColor(APP.getResources().getColor(ResourceIds.colorIds.book_list__general__333333));
            int padding = Util.dipToPixel(APP.getAppContext(), 16);
            textView.setPadding(padding, 0, 0, 0);
            textView.setBackgroundResource(ResourceIds.drawableIds.ripple_rect_bg);
            textView.setLayoutParams(new RecyclerView.LayoutParams(-1, Util.dipToPixel(APP.getAppContext(), 60)));
            return RecyclerHolder.create(getActivity2(), textView);
        }

        @Override
        protected void bindItemViewHolder(RecyclerHolder holder, int position) {
            // The bean goes into the view tag so the one shared listener can tell which row was
            // tapped.
            BookVolumesItemBean bean = items.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(bean.bookName);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(mClickListener);
        }

        @Override
        public int getItemCount() {
            // Returns just the size of the item list; no extra slot is added here.
            return items.size();
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAdapter = null;
    }

    /**
     * Draws a thin light gray line under the rows.
     */
    private static class VolumesDividerDecoration extends RecyclerView.ItemDecoration {

        private int mDividerHeight;
        private Paint mPaint;

        public VolumesDividerDecoration() {
            // Divider thickness is 0.5dp converted to pixels.
            mDividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#eeeeee"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row reserves divider space below it, the last one included.
            outRect.set(0, 0, 0, mDividerHeight);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // The loop stops one short, so no line is drawn under the last attached child. Each
            // line spans the full list width, from the child's bottom edge down by mDividerHeight.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                float top = view.getBottom();
                float bottom = view.getBottom() + mDividerHeight;
                float left = 0;
                float right = parent.getMeasuredWidth();
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
