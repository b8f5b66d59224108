/*
 * Second-level topic page built on the channel fragment: it uses a SubjectInfoPresenter, titles
 * the bar with the subject string, and pages its content through a CommentPresenter on the subject
 * channel, five items per page.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.view.View;

import app.comment.BasePresenter;
import app.comment.CommentPresenter;
import app.comment.SubjectInfoPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.read.R;

/**
 * 专题二级页
 *
 */

public class TopicSecondPageFragment extends StoreChannelFragment {

    @Override
    protected BasePresenter createPresenter() {
        return new SubjectInfoPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar.setTitleTextRes(R.string.subject);
    }

    @Override
    public CommentPresenter getPageHelper() {
        // Built once and cached in mPageHelper, so the channel, the page size and the page-show
        // event with the topic id are set or sent only on the first call.
        if (mPageHelper == null) {
            mPageHelper = new CommentPresenter(this, mChannelId);
            mPageHelper.setChannel("subject");
            mPageHelper.setPageSize(5);
            BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "store_topic_second_page", "topic_id", String.valueOf(mChannelId)));
        }
        return mPageHelper;
    }
}
