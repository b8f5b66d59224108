/*
 * Opens a screen that hosts one HomeVipFragment, passing it a "showBack" argument set to true, and
 * slides it in and out with custom transitions. onCreate adds the fragment only when the fragment
 * manager holds none under the tag. After re-creation from saved state the restored fragment is
 * kept and no second copy is stacked on top.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class VipHomeActivity extends FragmentActivityBase {


    /**
     * A null caller is ignored. The pending transition is set right after the start call so that
     * it applies to this launch.
     */
    public static void start(Activity from){
        if(from != null){
            Intent intent = new Intent();
            intent.setClass(from,VipHomeActivity.class);
            safedkStartActivity(from, intent);
            Util.overridePendingTransition(from, R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The finish transition is applied after super.onBackPressed so that it replaces the
        // default exit animation.
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_fragment_main);
        mIsInitBaseStatusBar = false;
        final String tag = "tag";
        // A fragment restored under this tag means the screen was re-created, so adding another
        // would duplicate it.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        Fragment current = new HomeVipFragment();
        Bundle b = new Bundle();
        b.putBoolean("showBack", true);
        current.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, current, tag);
        transaction.show(current);
        // Committing with state loss allowed does not throw when the activity state is already
        // saved; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Logs a fixed debug line and then starts the activity; a null intent starts nothing, and
     * activity must be non-null.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
