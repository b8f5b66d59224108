/*
 * Hosts the feedback screens. On creation it shows a detail fragment in the root layout when the
 * launching intent carries a numeric "id" extra, and the main feedback fragment otherwise. Handler
 * messages go on to the shared BookStoreFragmentManager. The back key closes the activity once at
 * most one back-stack entry remains. Resume and pause report the start and end of the same page
 * name.
 */
package com.torbedor.iReader.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ActivityFeedBack extends CommonFragmentActivityBase {

    @Override
    public void finish() {
        super.finish();
        // The slide-out animation replaces the default closing transition, and it is applied after
        // super.finish().
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so it is in place while the base class initializes;
        // the status bar is then set up explicitly just after.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);

        // 显示状态栏并设置字体颜色
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.public_white), false);

        setContentView(R.layout.feedback_layout);

        // 获取Intent对象
        Intent intent = getIntent();
        if (intent != null) {
            // 获取id属性值
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException here, which is
                    // logged below, and the main fragment is shown instead; an id of "12" gives
                    // fb_id 12.
                    int fbId = Integer.parseInt(id);
                    // 跳转到反馈信息详情页面
                    FeedbackDetailFragment fragmentDetail = new FeedbackDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fb_id", fbId);
                    fragmentDetail.setArguments(bundle);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragmentDetail);
                    // Returning here keeps the main fragment from also being added on top of the
                    // detail fragment.
                    return;
                } catch (Exception e) {
                    LOG.E("ActivityFeedback", e.getMessage());
                }
            }
        }

        // 默认显示反馈信息的主页面
        FeedbackMainFragment fragment = new FeedbackMainFragment();
        BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragment);
    }

    @Override
    public void onHandleMessage(Message msg) {
        BookStoreFragmentManager.getInstance().handleMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentManager != null) {
            int count = fragmentManager.getBackStackEntryCount();
            // With one or zero back-stack entries there is nothing left to pop, so back closes the
            // whole page through finish() and its slide-out animation.
            if (count <= 1) {
                // 结束当前页面
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_service_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_service_page");
        BEvent.umOnPageResume(this);
    }
}
