/*
 * Shows the store topic list on top of the base list fragment. Loading is driven by the
 * ActivityListPresenter returned from createPresenter, and rows come from SubjectHomeAdapter.
 * initViews logs a page_show event and adds padding decoration to the list. Each resume and pause
 * reports a page start and end under the same page id.
 */
package app.bookstore.category;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;

import app.comment.ActivityListPresenter;
import reader.task.PageLoadTask;
import store.decor.HomePagePaddingDecoration;
import store.ui.BaseFooterAdapter;
import store.ui.SubjectHomeAdapter;

public class TopicFragment extends BaseStoreListFragment {
    protected ActivityListPresenter presenter2;

    @Override
    public PageLoadTask createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new HomePagePaddingDecoration());
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        return new SubjectHomeAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the cartoon home page, this reports the page start on every resume without
        // checking whether the fragment is hidden.
        BEvent.umOnPageStart(getPageId());
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageId());
    }

    @Override
    public String getPageId() {
        return "store_topic_page";
    }
}
