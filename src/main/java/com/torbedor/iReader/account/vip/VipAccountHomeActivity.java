/*
 * Hosts a stack of store pages for the VIP area, with the shared BookStoreFragmentManager
 * singleton recording each page's tag and the page count. onCreate initialises the manager, gives
 * the first page (a VipHomeFragment) a generated tag, and commits it into fragment_container under
 * that same tag; getCurrentFragment later finds the top page through the manager's current tag.
 * Key presses go to the top page first, and refreshGuesture enables the gesture only while the
 * manager holds one page or none. removeTopFragment steps the manager back and then removes the
 * fragment. Both finish paths clear the charge helper's callback and the manager.
 */
package com.torbedor.iReader.account.vip;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.online.VipChargeHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;

public class VipAccountHomeActivity extends FragmentActivityBase {
    /**
     * Returns false when no top page resolves, so onKeyDown falls back to the activity's default
     * handling.
     */
    private boolean handleFragmentKeyDown(int keyCode, KeyEvent event) {
        BaseStoreFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return false;
        }
        return fragment.handleKeyEvent(keyCode, event);
    }

    /**
     * Resolves the top page by the tag the manager recorded. It returns null when the tag is empty
     * or no fragment carries that tag. The cast assumes every page added here is a
     * BaseStoreFragment.
     */
    public BaseStoreFragment getCurrentFragment() {
        String tag = BookStoreFragmentManager.getInstance().getCurrentTag();
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return (BaseStoreFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out animation is applied right after super.finish, for this activity's close.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Clearing the callback stops purchase results from reaching the page after it closes.
        VipChargeHelper.getInstance().setCallback(null);
        // The manager is a shared singleton, so both finish paths reset it rather than leaving
        // this activity's pages recorded there.
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        VipChargeHelper.getInstance().setCallback(null);
        BookStoreFragmentManager.getInstance().clearFragments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the field is already false while the base class's
        // onCreate executes.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_fragment_main);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);
        }
        window.getDecorView().findViewById(16908290).setPadding(0, 0, 0, 0);
        // The manager must be initialised before a tag is generated; that tag becomes both the
        // page name and the fragment tag, so getCurrentFragment can resolve the first page.
        BookStoreFragmentManager.getInstance().init();
        BaseStoreFragment mainFragment = new VipHomeFragment();
        mainFragment.setPageName(BookStoreFragmentManager.getInstance().generateFragmentTag());
        // commitAllowingStateLoss does not throw if state was already saved, but the commit can be
        // lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment, mainFragment.getPageName()).addToBackStack(null).commitAllowingStateLoss();
        refreshGuesture();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleFragmentKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, so each resume/pause pair reports one
        // visit.
        BEvent.umOnPageEnd("me_myvip_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_myvip_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public void refreshGuesture() {
        // For example, opening one sub page brings the count to 2 and disables the gesture;
        // removing it returns the count to 1 and enables it again.
        setGuestureEnable(BookStoreFragmentManager.getInstance().getFragmentCount() <= 1);
    }

    @Override
    public void removeTopFragment() {
        // The last page is never removed on its own; the activity finishes instead, which also
        // clears the manager.
        if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
            finishNoAnim();
            return;
        }
        BaseStoreFragment fragmentBase = getCurrentFragment();
        if (fragmentBase == null) {
            // If the current tag resolves to nothing, neither the manager nor the fragments
            // change.
            return;
        }
        // The manager steps back before removal, so the refreshGuesture call below reads the
        // reduced count.
        BookStoreFragmentManager.getInstance().goBack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        transaction.remove(fragmentBase).commitAllowingStateLoss();
        refreshGuesture();
    }
}
