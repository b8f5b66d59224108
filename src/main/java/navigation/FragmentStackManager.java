/*
 * Keeps the in-app navigation stack for fragment pages hosted by the current FragmentActivityBase,
 * which every call looks up again through APP.getCurrActivity instead of storing it. showFragment
 * adds a CommonFragmentBase onto the back stack under a generated tag. popFragment and
 * popBackStackWithAnim pop that stack and finish the activity once only the base entries remain.
 * Two tag records sit beside the framework back stack: tagStacks, a stack of tag lists that needs
 * pushTagStack before nextFragmentTag can hand out tags, and fragmentTags, a list of page names.
 * Key events and messages go to the topmost CommonFragmentBase, and a back stack listener tells
 * the newly visible one that it has resumed.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理全局Fragment和Fragment嵌套的Fragment的退出
 * <p>
 * <pre>
 *                   <FragmentActivityBase>
 *                           |
 *                   <CommonFragmentBase>
 *                          /    \
 *     <CommonFragmentBase>      <CommonFragmentBase>
 * </pre>
 */
public class FragmentStackManager {

    /**
     * Prefix for generated fragment tags; nextFragmentTag appends the running counter to it, so
     * the first tag is book_store_fragment0.
     */
    public final static String FRAGMENT_TAG = "book_store_fragment";

    /**
     * One tag list per pushTagStack call; the last list is the current level, and nextFragmentTag,
     * getTopTag and removeTopTagFromStack only touch that one.
     */
    public LinkedList<List<String>> tagStacks = new LinkedList<>();

    /**
     * Shared by all levels of tagStacks and incremented for each tag handed out, so tags from
     * different levels do not repeat a number.
     */
    public int tagCounter = 0;

    /**
     * Page names of shown fragments, kept apart from tagStacks; setTopTag overwrites its last
     * entry, while addFragmentTag appends.
     */
    public List<String> fragmentTags = new ArrayList<>();

    /**
     * Runs after each back stack change once popBackStackWithAnim has registered it. It scans the
     * fragment list from the end and stops at the first fragment that is both not hidden and a
     * CommonFragmentBase, then calls onResumeFromBackStack on it. Visible fragments of other types
     * and hidden fragments are passed over.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener =
            () -> {
                FragmentActivity activity = getBaseActivity();
                // The current activity may have changed, or may not be a FragmentActivityBase, by
                // the time the change fires.
                if (activity == null) {
                    return;
                }
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (!fragment.isHidden()) {
                        if (!(fragment instanceof CommonFragmentBase)) {
                            continue;
                        }
                        CommonFragmentBase f = (CommonFragmentBase) fragment;
                        f.onResumeFromBackStack();
                        break;
                    }
                }
            };

    /**
     * The JVM creates the instance when Holder is first initialised, which happens on the first
     * getInstance call, and class initialisation runs only once even across threads.
     */
    public static class Holder {
        public static FragmentStackManager instance = new FragmentStackManager();
    }

    public static FragmentStackManager getInstance() {
        return Holder.instance;
    }

    public void pushTagStack() {
        // Opens a new innermost tag level; it must run before nextFragmentTag, which returns null
        // while tagStacks is empty.
        tagStacks.add(new ArrayList<>());
    }

    /**
     * Returns null when there is no current activity or it is not a FragmentActivityBase; callers
     * then do nothing or report failure.
     */
    public FragmentActivityBase getBaseActivity() {
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return null;
        }
        if (activity instanceof FragmentActivityBase) {
            return (FragmentActivityBase) activity;
        } else {
            return null;
        }
    }

    public boolean popFragment() {
        // Pops with the push_right animation pair.
        return popFragment(true);
    }

    public void popTagStack() {
        // Drops the innermost tag level together with all its tags; it does nothing when there is
        // no level.
        if (tagStacks != null && tagStacks.size() > 0) {
            tagStacks.removeLast();
        }
    }

    public void refreshActivityGesture() {
        refreshGesture();
    }

    /**
     * Answers only when the framework back stack is non-empty. It then returns the last
     * CommonFragmentBase in the manager's fragment list, hidden or not, or null when no fragment
     * is one.
     */
    public CommonFragmentBase getTopFragment() {
        FragmentActivity activity = getBaseActivity();
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof CommonFragmentBase) {
                    return (CommonFragmentBase) fragment;
                }
            }
        }
        return null;
    }

    public String getTopTag() {
        // Last tag of the innermost level, or null when there is no level or that level is empty.
        if (tagStacks.size() > 0 && tagStacks.getLast().size() > 0) {
            return tagStacks.getLast().get(tagStacks.getLast().size() - 1);
        }
        return null;
    }

    public int getBackStackCount() {
        FragmentActivity activity = getBaseActivity();
        if (activity == null) {
            return 0;
        }
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Replaces the last page name, so each showFragment call rewrites the same slot, and it
     * appends only to an empty list. Example: with [A], setTopTag(B) gives [B], not [A, B].
     */
    public void setTopTag(String topTag) {
        if (fragmentTags.size() > 0) {
            fragmentTags.set(fragmentTags.size() - 1, topTag);
        } else {
            fragmentTags.add(topTag);
        }
    }

    public void removeTopTagFromStack() {
        if (tagStacks.size() > 0 && tagStacks.getLast().size() > 0) {
            tagStacks.getLast().remove(tagStacks.getLast().size() - 1);
        }
    }

    public void removeTopTag() {
        if (fragmentTags.size() > 0) {
            fragmentTags.remove(fragmentTags.size() - 1);
        }
    }

    public void refreshGesture() {
        FragmentActivityBase activity = getBaseActivity();
        if (null != activity) {
            activity.refreshGuesture();
        }
    }

    public String getTopFragmentTag() {
        if (fragmentTags.size() > 0) {
            return fragmentTags.get(fragmentTags.size() - 1);
        }
        return null;
    }

    public void addFragmentTag(String tag) {
        fragmentTags.add(tag);
    }

    public boolean showFragment(int placeHolderId, CommonFragmentBase fragment) {
        // Zero animation resource ids mean the fragment transaction runs without a transition.
        return showFragment(placeHolderId, fragment, null, 0, 0);
    }

    public boolean showFragment(int placeHolderId, CommonFragmentBase fragment, Bundle params) {
        return showFragment(placeHolderId, fragment, params, R.anim.push_left_in,
                R.anim.push_right_out);
    }

    public String nextFragmentTag() {
        // While no tag level exists, this returns null and records nothing; otherwise the new tag
        // is also appended to the innermost level. Example: counter 3 yields book_store_fragment3
        // and leaves the counter at 4.
        if (tagStacks.size() <= 0) {
            return null;
        }
        String tag = FRAGMENT_TAG + tagCounter++;
        tagStacks.getLast().add(tag);
        return tag;
    }


    /**
     * 显示指定的fragment
     */
    public boolean showFragment(int placeHolderId, CommonFragmentBase fragment, Bundle params, int inAnim, int outAnim) {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null) {
            return false;
        }
        if (null != fragment) {
            // The page name is recorded and the tag generated even when the placeholder view is
            // missing and no transaction runs.
            setTopTag(fragment.getPageName());
            // The tag is null when no tag level was pushed, and the fragment is then added without
            // a tag.
            fragment.setFragmentTag(nextFragmentTag());

            if (null != params) {
                fragment.setArguments(params);
            }

            if (activity.findViewById(placeHolderId) != null) {
                // add keeps the previous page under the new one, unlike replace. addToBackStack
                // makes the same animations run in reverse on pop. commitAllowingStateLoss lets
                // the commit go through after the activity has saved its state, accepting that the
                // change may be lost on restore.
                activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        inAnim, // enter
                        outAnim, // exit
                        inAnim, // popEnter
                        outAnim // popExit
                ).addToBackStack(null).add(placeHolderId, fragment, fragment.getFragmentTag())
                        .commitAllowingStateLoss();
            }
            refreshGesture();
            // Returns true whenever an activity and a fragment exist, whether or not the
            // placeholder view was found.
            return true;
        }
        return false;
    }

    /**
     * 以默认动画加载一个Fragment，用于全局Fragment的跳转
     */
    public boolean startFragmentActivity(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        return startFragmentActivity(fragmentClass, arguments, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 以指定动画加载一个Fragment，用于全局Fragment的跳转
     */
    public boolean startFragmentActivity(Class<? extends Fragment> fragmentClass, Bundle arguments, int inAnim, int outAnim) {
        // Every later step also reads APP.getCurrActivity, so this check covers them all.
        if (APP.getCurrActivity() == null) {
            return false;
        }
        Intent intent = new Intent(APP.getCurrActivity(), BookStoreMainActivity.class);
        // BookStoreMainActivity gets the fragment class as a Serializable extra and the arguments
        // under the bundle key.
        intent.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);
        intent.putExtra("bundle", arguments);
        safeStartActivity(APP.getCurrActivity(), intent);
        // The transition applies to the activity start just requested, so it must follow
        // startActivity.
        Util.overridePendingTransition(APP.getCurrActivity(), inAnim, outAnim);
        return true;
    }

    public boolean popFragment(boolean hasAnim) {
        if (hasAnim) {
            return popBackStackWithAnim(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Zero ids also make popBackStackWithAnim finish the activity through finishNoAnim.
        return popBackStackWithAnim(0, 0);
    }

    public boolean popBackStackWithAnim(int inAnim, int outAnim) {
        FragmentActivityBase activity = getBaseActivity();
        if (activity == null) {
            return false;
        }
        // Result flag, turned false when no entry is popped.
        boolean hasAnim = true;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Removing the listener before adding it keeps it registered once, however often this
        // method runs.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        // The first entry is kept as the base page except in HomeActivity. Example: a count of 1
        // in another activity skips the pop and leaves hasAnim false.
        if (fragmentManager.getBackStackEntryCount() > 1
                || (APP.getCurrActivity() instanceof HomeActivity && fragmentManager.getBackStackEntryCount() == 1)) {
            try {
                // popBackStack is queued and runs later, so the count read below still includes
                // the entry being popped.
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hasAnim = false;
        }

        // Finishing threshold: one base entry plus one per fragment that is not a
        // CommonFragmentBase. Example: three fragments, one of another type, give 2.
        int fragmentSize = 1;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            if (!(fragments.get(i) instanceof CommonFragmentBase)) {
                fragmentSize += 1;
            }
        }

        // With a threshold of 2 and a count of 2, the activity finishes and outAnim picks the
        // animation. The result is then true if a pop was queued or an exit animation is set.
        if (fragmentManager.getBackStackEntryCount() <= fragmentSize) {
            finishActivity(activity, outAnim);
            refreshActivityGesture();
            return hasAnim || outAnim != 0;
        } else {
            refreshActivityGesture();
            return hasAnim;
        }
    }

    public boolean dispatchKey(int keyCode, KeyEvent event) {
        // Returns false when there is no top fragment, otherwise that fragment's onKeyDown result.
        CommonFragmentBase f = getTopFragment();
        if (f == null) {
            return false;
        }
        return f.onKeyDown(keyCode, event);
    }

    public void dispatchMessage(Message msg) {
        CommonFragmentBase f = getTopFragment();
        // The message is dropped when there is no top fragment.
        if (f == null) {
            return;
        }
        f.handleMessage(msg);
    }

    public boolean finishActivity(FragmentActivityBase activity, int outAnim) {
        // A zero outAnim selects finishNoAnim; the result is true in both cases.
        if (outAnim != 0) {
            activity.finish();
        } else {
            activity.finishNoAnim();
        }
        return true;
    }

    // 记录日志后启动Activity，intent为空时不启动
    public static void safeStartActivity(Activity activity, Intent intent) {
        // Writes a fixed debug log line on every call, before the intent is checked.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
