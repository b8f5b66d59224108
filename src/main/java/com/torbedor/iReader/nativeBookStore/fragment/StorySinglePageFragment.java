/*
 * Shows a story page with a floating write button and records which page opened it. Tapping the
 * button launches a plugin, logs an analytics click event and calls reportChatClick(). onCreate
 * fills pageSource from the "fromPage" argument. onResume sends a screen view only when
 * isCurrentFragment() is true.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.read.R;

/**
 * desc  : 故事副页
 */
public class StorySinglePageFragment extends StoryPageFragment {

    public FloatingActionButton fab;

    @Override
    public void initViews() {
        // The button is found and wired up before super.initViews() runs, so it is ready before
        // the base class does its own view setup.
        fab = (FloatingActionButton) findView(R.id.store_chat_write_fab);
        fab.setTag(1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginFactory.launch(getActivity(), 2, null);
                BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
                reportChatClick();
            }
        });

        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            pageSource = args.getString("fromPage");
            // An empty "fromPage" value and a missing arguments bundle both end in the same
            // "unknow" source.
            if (TextUtils.isEmpty(pageSource)) {
                pageSource = "unknow";
            }
        } else {
            pageSource = "unknow";
        }

        initData();
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When isCurrentFragment() is false, resuming sends no screen view.
        if (isCurrentFragment()) {
            BEvent.gaSendScreen("StorySinglePageFragment");
        }
    }

    private void reportChatClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_story_single_page_layout;
    }

    @Override
    public String getStatPageName() {
        return "StorySinglePageFragment";
    }
}
