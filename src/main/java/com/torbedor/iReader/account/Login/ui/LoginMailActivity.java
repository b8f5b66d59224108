/*
 * Hosts the email login and registration pages as fragments in one container. onCreate picks the
 * first page from the launch type and from whether an account is logged in. addFragment pushes
 * later pages onto the back stack, and the back key is offered to those pages before normal
 * handling. Pages share one lazily created EmailTask through getAccountHelper, and a
 * KeyboardAdjuster lives from onCreate to onDestroy.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.EmailTask;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

/**
 * 邮箱登录界面，通过切换Fragment显示各个页面。
 */
public class LoginMailActivity extends FragmentActivityBase {

    private KeyboardAdjuster mailHelper;
    /**
     * Defaults to LAUNCH_LOGIN; after a restore, only LAUNCH_LOGIN and LAUNCH_REGISTER are kept.
     */
    private int launchType = 1;
    public static final String EXTRA_LAUNCH_TYPE = "launchType";
    public static final String EXTRA_MAIL_ACCOUNT = "mailAccount";
    public static final String EXTRA_MAIL_PWD = "mailPwd";
    public static final int LAUNCH_LOGIN = 1;
    public static final int LAUNCH_REGISTER = 2;

    private EmailTask accountHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        setContentView(R.layout.login_mail_main_layout);
        // A missing extra means LAUNCH_LOGIN.
        launchType = getIntent().getIntExtra(EXTRA_LAUNCH_TYPE, LAUNCH_LOGIN);
        // On a restore the fragment manager brings the pages back itself, so adding the first page
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
        mailHelper = KeyboardAdjuster.attach(this);
    }


    public void showInitialFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        LoginMailBaseFragment fragment = null;
        // A login launch with no logged-in account shows LoginMailRegFragment with LAUNCH_LOGIN,
        // while a logged-in account gets LoginMailFragment; every other launch type shows
        // LoginMailRegFragment with 3 in its arguments.
        if (LAUNCH_LOGIN == launchType) {
            if (!Account.getInstance().hasLoggedIn()) {
                fragment = LoginMailRegFragment.newInstance();
                Bundle data = new Bundle();
                data.putInt(EXTRA_LAUNCH_TYPE, LAUNCH_LOGIN);
                fragment.setArguments(data);
            } else {
                fragment = LoginMailFragment.newInstance();
            }
        } else {
            fragment = LoginMailRegFragment.newInstance();
            Bundle data = new Bundle();
            data.putInt(EXTRA_LAUNCH_TYPE, 3);
            fragment.setArguments(data);
        }

        // replace clears the container and this page is not added to the back stack;
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        ft.replace(R.id.login_mail_root_layout, fragment, fragment.getPageName());
        ft.commitAllowingStateLoss();
    }


    public void addFragment(LoginMailBaseFragment fragment,
                            Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Pages slide in and out to the left, and the pop animations slide right when back removes
        // the page.
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        ft.add(R.id.login_mail_root_layout, fragment, fragment.getPageName());
        // The page name serves as both the tag and the back-stack entry name.
        ft.addToBackStack(fragment.getPageName());
        // Arguments are set only when given, and always before the commit.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        ft.commitAllowingStateLoss();
    }


    public void addFragment(LoginMailBaseFragment fragment) {
        addFragment(fragment, null);
    }

    public EmailTask getAccountHelper() {
        // Created on first use and shared by every page until onDestroy drops it.
        if (this.accountHelper == null) {
            this.accountHelper = new EmailTask();
        }
        return this.accountHelper;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        outState.putInt(EXTRA_LAUNCH_TYPE, launchType);
        super.onSaveInstanceState(outState, persistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A key missing from the bundle reads as 0, which is neither launch type, so it falls back
        // to LAUNCH_LOGIN; a stored 3 falls back the same way.
        launchType = savedInstanceState.getInt(EXTRA_LAUNCH_TYPE);
        if (!(launchType == LAUNCH_LOGIN || launchType == LAUNCH_REGISTER)) {
            launchType = LAUNCH_LOGIN;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("LoginMailActivity");
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.accountHelper = null;
        if (mailHelper != null) {
            mailHelper.detach();
            mailHelper = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean intercepted = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return super.onKeyDown(keyCode, event);
            }

            for (Fragment fragment : fragments) {
                if (fragment instanceof LoginMailBaseFragment) {
                    if (((LoginMailBaseFragment) fragment).shouldInterceptBack()) {
                        intercepted = true;
                        break;
                    }
                }
            }
        }

        if (!intercepted) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    public boolean isEnableGuesture() {
        return false;
    }
}
