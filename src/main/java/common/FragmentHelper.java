/*
 * Static helpers that each run one fragment operation (hide, show, remove or add) on the
 * activity's support FragmentManager. Each returns silently on a null fragment. Otherwise it
 * begins a transaction, applies the single operation and commits with commitAllowingStateLoss. The
 * activity itself is not null-checked.
 */
package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {
    /**
     * 隐藏fragment
     */
    public static void hide(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        // commitAllowingStateLoss does not throw after the activity has saved its state, but a
        // change made then can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void show(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void remove(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 添加fragment
     */
    public static void add(FragmentActivity activity, Fragment fragment, String tag) {
        // A null fragment returns silently, so callers get no signal that nothing was added.
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into the container with id android.R.id.tabcontent, so the activity's
        // layout must contain a view with that id. The tag lets the fragment be found again by
        // tag.
        fragmentTransaction.add(android.R.id.tabcontent, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
