/*
 * Shows a subject book list screen by reusing StoreChannelView with a SubjectBookListPresenter and
 * setting the title bar to the subject string. getNavigator builds its navigator once, for the
 * "subject" channel of channelId.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

import l8.UmengEvents;

import app.bookdetail.BasePresenter;
import app.bookdetail.SubjectBookListPresenter;
import app.bookdetail.reply;

public class SubjectDetailFragment extends StoreChannelView {

    @Override
    public BasePresenter createPresenter() {
        return new SubjectBookListPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setTitle(R.string.subject);
    }

    @Override
    public reply getNavigator() {
        // The page_show event fires only on the call that creates the navigator, so it is logged
        // once per fragment instance, with channelId sent as topic_id.
        if (navigator == null) {
            navigator = new reply(this, channelId);
            navigator.setChannel("subject");
            navigator.setMode(5);
            BEvent.umEvent(
                    "page_show",
                    UmengEvents.buildMap(
                            "page_name",
                            "store_topic_second_page",
                            "topic_id",
                            String.valueOf(channelId)
                    )
            );
        }
        return navigator;
    }
}
