/*
 * A back-stack listener that BookStoreNavigator registers in popFragment. After each change it
 * walks the current activity's fragments from last to first and calls trackPageStart on the first
 * visible BaseStoreFragment, then stops. At most one page start is recorded per change.
 */
package com.torbedor.iReader.nativeBookStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.app.ui.FragmentActivityBase;

import app.bookstore.category.BaseStoreFragment;

import java.util.List;

class NavigatorBackStackListener implements FragmentManager.OnBackStackChangedListener {

    final BookStoreNavigator owner;

    NavigatorBackStackListener(BookStoreNavigator bookStoreNavigator) {
        this.owner = bookStoreNavigator;
    }

    public void onBackStackChanged() {
        FragmentActivityBase activity = owner.getBaseActivity();
        if (activity == null)
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null)
            return;
        List<Fragment> list = fm.getFragments();
        for (int size = list.size() - 1; size >= 0; size--) {
            Fragment fragment = list.get(size);
            if (!fragment.isHidden() && (fragment instanceof BaseStoreFragment)) {
                ((BaseStoreFragment) fragment).trackPageStart();
                return;
            }
        }
    }
}
