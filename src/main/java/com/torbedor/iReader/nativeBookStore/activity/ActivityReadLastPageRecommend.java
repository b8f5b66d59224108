/*
 * Hosts one recommendation fragment, either the V2 or the older kind depending on the intent flag
 * "KEY_CAN_SHOW_RECOMMEND_V2", and adds it into the layout container through the shared
 * BookStoreFragmentManager singleton. Key presses and handler messages go to whichever fragment
 * getCurrentFragment resolves. The singleton's fragment list is shared state: it is cleared on
 * create and on every finish path, and its count decides whether the back gesture is enabled and
 * whether removing the top fragment pops it or closes the activity.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;
import com.torbedor.read.kt.fragment.FragmentRecommendV2;
import com.torbedor.read.kt.statistic.model.EnterOldBookLastPageEventModel;

import java.util.List;

import li.StatisticsTracker;

public class ActivityReadLastPageRecommend extends FragmentActivityBase {

    /**
     * Returns false when no fragment can be resolved, so onKeyDown falls through to the default
     * activity handling.
     */
    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BookStoreFragmentBase fragment = getCurrentFragment();
        if (fragment == null) {
            return false;
        }
        return fragment.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Clearing after finishing leaves the singleton empty for the next host activity.
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    /**
     * First tries the tag the manager recorded as current. Failing that, it takes the last
     * fragment the support manager lists, but only if it is a BookStoreFragmentBase; otherwise the
     * result is null.
     */
    public BookStoreFragmentBase getCurrentFragment() {
        String tag = BookStoreFragmentManager.getInstance().getCurrentTag();
        BookStoreFragmentBase f = (BookStoreFragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null) {
            int count = getSupportFragmentManager().getFragments().size();
            if (count > 0) {
                List<Fragment> fs = getSupportFragmentManager().getFragments();
                Fragment last = fs.get(count - 1);
                if (last instanceof BookStoreFragmentBase) {
                    f = (BookStoreFragmentBase) last;
                }
            }
        }
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before anything is added so leftovers from an earlier host do not inflate
        // getFragmentCount.
        BookStoreFragmentManager.getInstance().clearFragments();
        mIsInitBaseStatusBar = false;
        SystemBarUtil.initMainStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);
        BookStoreFragmentBase fragment;

        if (getIntent().getBooleanExtra("KEY_CAN_SHOW_RECOMMEND_V2", false)) {
            fragment = new FragmentRecommendV2();
        } else {
            fragment = new FragmentRecommend();
        }

        // Starts disabled; refreshGuesture turns it back on once the fragment count drops to one
        // or less.
        setGuestureEnable(false);
        String topicId = getIntent().getStringExtra("topicId");
        // With a null or empty topicId the activity finishes and the fragment built above is never
        // added.
        if (TextUtils.isEmpty(topicId)) {
            finish();
        } else {
            // Every intent extra, including topicId and the V2 flag, becomes the fragment's
            // arguments; an empty Bundle is used when there are no extras.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            fragment.setArguments(bundle);
            fragment.setFragmentCallback(BookStoreFragmentManager.getInstance().getFragmentCallback());
            BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, fragment);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Messages are dropped when no fragment can be resolved.
        if (getCurrentFragment() != null)
            getCurrentFragment().handleMessage(msg);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including returns from other screens, not just the first display.
        StatisticsTracker.track(new EnterOldBookLastPageEventModel());

    }

    @Override
    public void refreshGuesture() {
        APP.runOnUiThread(() -> {
            int temp = BookStoreFragmentManager.getInstance().getFragmentCount();
            // Example: a count of 0 or 1 enables the gesture, and a count of 2 disables it.
            if (temp <= 1) {
                setGuestureEnable(true);
            } else {
                setGuestureEnable(false);
            }
        });
    }

    @Override
    public void removeTopFragment() {
        APP.runOnUiThread(() -> {
            int temp = BookStoreFragmentManager.getInstance().getFragmentCount();
            // With at most one fragment left, removal closes the activity without animation, and
            // finishNoAnim also clears the manager.
            if (temp <= 1) {
                finishNoAnim();
            } else {
                // Nothing is popped when no current fragment resolves, so the manager and the back
                // stack stay in step.
                if (getCurrentFragment() == null) {
                    return;
                }
                BookStoreFragmentManager.getInstance().goBack();
                // A failure while popping is printed and ignored, and the gesture state is still
                // refreshed afterwards.
                try {
                    getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshGuesture();
            }
        });
    }
}
