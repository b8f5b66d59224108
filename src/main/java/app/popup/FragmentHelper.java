/*
 * Runs single-step support-library fragment transactions (add, show, hide, remove) on an
 * activity's support fragment manager. Each returns at once for a null fragment and expects a
 * non-null activity. Each commits with commitAllowingStateLoss, so it does not throw after the
 * activity saved its state, but the change may be lost if that state is restored.
 */
package app.popup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * {@link android.support.v4.app.Fragment} 便捷工具类
 */
public class FragmentHelper {

    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Adds into the android.R.id.tabcontent container, so the activity's layout must contain a
        // view with that id.
        transaction.add(android.R.id.tabcontent, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void hideFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }
}
