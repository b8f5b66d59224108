/*
 * Drives fragment navigation inside the book store for whichever FragmentActivityBase is current.
 * showFragment adds a BaseStoreFragment on top of the support back stack, and goBack or
 * popFragment pops it, or finishes the activity when nothing can be popped. Two tag records are
 * kept: fragmentTags, a stack of screen names whose top is overwritten on each show, and
 * tagGroups, groups into which generateTag files each new page name. pushGroup must have run
 * before showFragment, or the page name is null. Key events and messages are forwarded to the top
 * store fragment.
 */
package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BookStoreNavigator {
    /**
     * Each inner list collects the page tags generated while it is the last group. removeLastGroup
     * drops the whole group.
     */
    public LinkedList<List<String>> tagGroups = new LinkedList<>();
    /**
     * The counter is never reset, so page tags run "book_store_fragment0", "book_store_fragment1",
     * and so on for the life of the instance.
     */
    private int tagCounter = 0;
    private List<String> fragmentTags = new ArrayList<>();
    /**
     * A single listener instance is kept so that popFragment's remove-then-add leaves it
     * registered only once.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new NavigatorBackStackListener(this);
    private static final String FRAGMENT_TAG_PREFIX = "book_store_fragment";

    public static BookStoreNavigator getInstance2() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        public static BookStoreNavigator instance = new BookStoreNavigator();
    }

    protected BookStoreNavigator() {

    }

    public void removeLastGroup() {
        if (tagGroups != null && tagGroups.size() > 0)
            tagGroups.removeLast();
    }

    public int getBackStackCount() {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null) {
            return 0;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        return fm.getBackStackEntryCount();

    }

    public void pushGroup() {
        tagGroups.add(new ArrayList<String>());
    }

    public void addTag(String fragmentTag) {
        fragmentTags.add(fragmentTag);
    }

    public void removeTag() {
        if (fragmentTags.size() > 0)
            fragmentTags.remove(fragmentTags.size() - 1);
    }

    /**
     * Overwrites the top entry instead of pushing, so the list grows only from empty. For example,
     * ["a"] becomes ["b"] after replaceTag("b").
     */
    public void replaceTag(String fragmentTag) {
        if (fragmentTags.size() > 0)
            fragmentTags.set(fragmentTags.size() - 1, fragmentTag);
        else
            fragmentTags.add(fragmentTag);
    }

    public String getCurrentTag() {
        if (fragmentTags.size() > 0) {
            return fragmentTags.get(fragmentTags.size() - 1);
        }
        return null;
    }

    public boolean showFragment(int containerViewId, BaseStoreFragment fragment) {
        // Animation ids of 0 mean no animation for setCustomAnimations.
        return showFragment(containerViewId, fragment, null, 0, 0);
    }

    public boolean showFragment(int containerViewId, BaseStoreFragment fragment, Bundle bundle) {
        return showFragment(containerViewId, fragment, bundle, R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Returns false when the double-click filter rejects the call, when there is no
     * FragmentActivityBase, or when fragment is null. The page name is generated before the add
     * because it becomes the fragment's tag in the manager. commitAllowingStateLoss lets the add
     * go through even after the activity has saved its state.
     */
    public boolean showFragment(int containerViewId, BaseStoreFragment fragment, Bundle bundle,
                                int enterAnimId, int exitAnimId) {
        if (Util.doubleClickFilter(0L))
            return false;
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null)
            return false;
        if (fragment != null) {
            replaceTag(fragment.getScreenName());
            fragment.setPageName(generateTag());
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(enterAnimId, exitAnimId)
                    .addToBackStack(null)
                    .add(containerViewId, fragment, fragment.getPageName())
                    .commitAllowingStateLoss();
            refreshGesture();
            return true;
        }
        return false;
    }

    public boolean goBack() {
        return goBack(true);
    }

    /**
     * popFragment uses only exitAnim, to choose how the activity finishes, so hasAnim matters only
     * when no entry is popped.
     */
    public boolean goBack(boolean hasAnim) {
        if (hasAnim)
            return popFragment(R.anim.push_right_in,
                    R.anim.push_right_out);
        return popFragment(0, 0);
    }

    /**
     * An entry is popped when more than one is on the stack, or when exactly one is and the
     * current activity is HomeActivity. For example, a count of 2 pops and returns true, while a
     * count of 1 in any other activity finishes it and returns false. An exception from
     * popBackStack is printed and still counts as a pop.
     */
    public boolean popFragment(int enterAnim, int exitAnim) {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null)
            return false;
        boolean callback = false;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.removeOnBackStackChangedListener(backStackListener);
        fm.addOnBackStackChangedListener(backStackListener);
        if (fm.getBackStackEntryCount() > 1
                || APP.getCurrActivity() instanceof HomeActivity && fm.getBackStackEntryCount() == 1) {
            try {
                fm.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback = true;
        }
        // This count is read right after popBackStack, which is asynchronous, so it may still
        // include the entry just popped. When nothing was popped and one entry or fewer remains,
        // the activity is finished.
        if (!callback && fm.getBackStackEntryCount() <= 1) {
            finishActivity(activity, exitAnim);
        }

        onStackChanged();
        return callback;
    }

    /**
     * Returns false when there is no top store fragment, so the caller can handle the key itself.
     */
    public boolean dispatchKey(int code, KeyEvent event) {
        BaseStoreFragment currentFragment = getCurrentFragment();
        if (currentFragment == null)
            return false;
        return currentFragment.handleKeyEvent(code, event);

    }

    public void dispatchMessage(Message msg) {
        BaseStoreFragment currentFragment = getCurrentFragment();
        if (currentFragment == null)
            return;
        currentFragment.handleMessage(msg);

    }

    /**
     * Returns null when no group has been pushed. Otherwise it appends the new tag to the last
     * group.
     */
    public String generateTag() {
        if (tagGroups.size() <= 0)
            return null;
        String tag = FRAGMENT_TAG_PREFIX + (tagCounter++);
        tagGroups.getLast().add(tag);
        return tag;
    }

    public void removeLastTag() {
        if (tagGroups.size() <= 0 || tagGroups.getLast().size() <= 0)
            return;
        tagGroups.getLast().remove(tagGroups.getLast().size() - 1);

    }

    /**
     * The top fragment is the last element of getFragments, used only while the back stack is
     * non-empty. If that element is not a BaseStoreFragment, the result is null even when a store
     * fragment sits lower in the list.
     */
    public BaseStoreFragment getCurrentFragment() {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null)
            return null;

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof BaseStoreFragment)
                return (BaseStoreFragment) fragment;
            return null;
        }
        return null;

    }

    public String getLastTag() {
        if (tagGroups.size() <= 0 || tagGroups.getLast().size() <= 0)
            return null;
        return tagGroups.getLast().get(tagGroups.getLast().size() - 1);

    }

    /**
     * Every public method falls back to a no-op, false, 0 or null when this returns null, which
     * happens when there is no current activity or when it is not a FragmentActivityBase.
     */
    protected FragmentActivityBase getBaseActivity() {
        Activity activity = APP.getCurrActivity();
        if (activity == null)
            return null;
        return activity instanceof FragmentActivityBase ? (FragmentActivityBase) activity : null;
    }

    /**
     * A non-zero exitAnim finishes the activity normally, and 0 finishes it without animation. The
     * result is always true.
     */
    protected boolean finishActivity(FragmentActivityBase activity, int exitAnim) {
        if (exitAnim != 0)
            activity.finish();
        else
            activity.finishNoAnim();
        return true;
    }

    protected void onStackChanged() {
        refreshGesture();
    }

    protected void refreshGesture() {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null)
            return;
        activity.refreshGuesture();
    }

}
