/*
 * Hosts one DetailCommentFragment for the topic named by the "topicId" extra, and finishes at once
 * if that extra is empty. The shared BookStoreFragmentManager records are cleared when the
 * activity is created and again on both finish paths. That manager also supplies the previous page
 * passed to the fragment. Its current tag decides which fragment gets key presses before the
 * activity does.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BaseFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Comment details Activity
 */
public class ActivityCommentDetail extends FragmentActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the fragment is added, so the shared manager
        // starts empty for this screen.
        BookStoreFragmentManager.getInstance().clearFragments();
        // Assigned before super.onCreate so the value is already in place during the base class's
        // onCreate.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);

        DetailCommentFragment fragment = new DetailCommentFragment();
        String topicId = getIntent().getStringExtra("topicId");
        // Without a topic id the activity finishes before any transaction, and the fragment built
        // above is discarded.
        if (TextUtils.isEmpty(topicId)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putBoolean("isNeedLoadSystemBar", false);
        fragment.setArguments(bundle);
        fragment.setPrePage(BookStoreFragmentManager.getInstance().getPrePage());
        // The replace goes on the back stack; commitAllowingStateLoss lets the commit proceed even
        // if the activity state has already been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        transaction.replace(R.id.detail_comment_container, fragment, fragment.getFragmentTag()).commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment handles the key first; when it returns true, default handling such
        // as Back is skipped.
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BaseFragment currentFragent = getCurrentFragment();
        if (currentFragent == null) {
            return false;
        }
        return currentFragent.onKeyDown(keyCode, event);
    }

    public BaseFragment getCurrentFragment() {
        String fragmentTag = BookStoreFragmentManager.getInstance().getCurrentTag();
        // An empty current tag yields null, so dispatchKeyToFragment returns false and the
        // activity handles the key.
        if (TextUtils.isEmpty(fragmentTag)) return null;
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }
}
