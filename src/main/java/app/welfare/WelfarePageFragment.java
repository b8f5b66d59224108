/*
 * One list tab of the welfare home page, built on BaseStoreListFragment. Its presenter is a
 * WelfareInfoPresenter, and loaded items are posted to the handler as a ListUpdater. When mLabel
 * equals "1", the page id, the page_show name and the adapter's position string all use their
 * new-user values.
 */
package app.welfare;

import android.os.Bundle;
import android.view.View;

import app.bookstore.category.BaseStoreListFragment;
import com.torbedor.read.R;
import app.welfare2.WelfareInfoPresenter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.welfare.view.WelfareListAdapter;
import reader.task.PageLoadTask;
import store.ui.BaseFooterAdapter;

import java.util.List;

public class WelfarePageFragment extends BaseStoreListFragment {

    @Override
    public PageLoadTask createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list hint view is hidden on every view creation.
        findViewSafe(R.id.store_list_hint).setVisibility(View.GONE);

        // mLabel "1" reports welfare_newuser_page; any other value, including null, reports
        // welfare_activity_page.
        if ("1".equals(mLabel)) {
            BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "welfare_newuser_page"));
        } else {
            BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "welfare_activity_page"));
        }
    }

    @Override
    public String getPageId() {
        return "1".equals(mLabel) ? "welfare_newuser_page" : "welfare_activity_page";
    }

    public WelfareInfoPresenter getPresenter() {
        // Always makes a new WelfareInfoPresenter and stores it in mPresenter, replacing any
        // earlier one, before returning it.
        mPresenter = new WelfareInfoPresenter(this);
        if (mPresenter != null) {
            return (WelfareInfoPresenter) mPresenter;
        }
        return (WelfareInfoPresenter) mPresenter;
    }

    @Override
    public void showItems(List items) {
        // Items are drawn later by ListUpdater on the fragment's handler.
        handler.post(new ListUpdater(this, items));
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        // The string passed to the adapter is welfare_newuser_page for label "1" and
        // click_activity_item for any other label.
        String position="1".equals(mLabel)?"welfare_newuser_page":"click_activity_item";
        return new WelfareListAdapter(getActivity(), position);
    }
}
