/*
 * Topic list page in the store: its presenter is an ActivityListPresenter, and its list gets
 * home-page padding and a SubjectHomeAdapter. It reports a page-show event under store_topic_page,
 * and onResume and onPause bracket the visible time with Umeng page start and end calls using
 * getPageId.
 */
package app.bookstore.category;

import app.comment.ActivityListPresenter;
import reader.task.PageLoadTask;
import store.decor.HomePagePaddingDecoration;
import store.ui.BaseFooterAdapter;
import store.ui.SubjectHomeAdapter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;

public class TopicPageFragment extends BaseStoreListFragment {
    protected ActivityListPresenter topicPresenter;

    @Override
    public PageLoadTask createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    public String getPageId() {
        return "store_topic_page";
    }

    @Override
    protected void initViews() {
        super.initViews();
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new HomePagePaddingDecoration());
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        // Builds a new adapter on each call.
        return new SubjectHomeAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageId());
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageId());
    }
}
