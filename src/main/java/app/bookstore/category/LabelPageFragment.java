/*
 * Store list page whose presenter is a SubjectListPresenter, built from this page and a null
 * second argument, and whose getListAdapter builds a new SubjectAdapter on each call.
 */
package app.bookstore.category;

import app.comment.SubjectListPresenter;
import reader.task.PageLoadTask;
import store.ui.BaseFooterAdapter;
import store.ui.SubjectAdapter;

public class LabelPageFragment extends BaseStoreListFragment {
    public static final String LABEL_KEY = "LABEL";
    public static final String TITLE_KEY3 = "TITLE";
    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public PageLoadTask createPresenter() {
        return createPresenter3();
    }

    public SubjectListPresenter createPresenter3() {
        return new SubjectListPresenter(this, null);
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        return new SubjectAdapter(getActivity());
    }
}
