/*
 * Unlock screen for the app lock. A pattern drawn on LocusPassWordView is checked against the
 * stored one; on a match the shared AppLockState.isLocked flag is cleared and the screen closes.
 * Intent extras extend that path: close_app_lock also disables the lock and clears its saved
 * password, and setting_in opens ActivitySetPassword afterwards. While the app is still locked,
 * back and the back icon need two presses to exit the whole app. The press count is reset by a
 * 3-second runnable or on pause.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import appstate.AppLockState;

public class ActivityAppLock extends AppLockActivityBase implements View.OnClickListener {
    public LocusPassWordView passwordView;
    /**
     * Read from the setting_in and close_app_lock extras in onCreate; both default to false.
     */
    public boolean           fromSetting, closeAppLock;
    public View              forgetPasswordView;
    public TextView          remindView;
    public Animation         shakeAnimation;
    
    /**
     * 双击返回相关
     */
    public int               backPressCount;
    
    private void initViews() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        
        forgetPasswordView = findViewById(R.id.forgetPassword);
        forgetPasswordView.setVisibility(View.VISIBLE);
        forgetPasswordView.setOnClickListener(this);
        
        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);
        
        passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        remindView = (TextView) findViewById(R.id.tv_locus_remind);
        
        // With no stored pattern there is nothing to check against, so ActivitySetPassword is
        // started over this screen.
        if (passwordView.isPasswordEmpty()) {
            safedkStartActivity(ActivityAppLock.this, new Intent(ActivityAppLock.this, ActivitySetPassword.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        }
        
        passwordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String psw) {
                // A "-1" result gets the too-short message and a shake. Unlike a wrong pattern, it
                // neither clears nor marks the view.
                if ("-1".equals(psw)) {
                    BEvent.event("unlock_sign", 0);
                    remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindView.setText(R.string.app_lock_password_short);
                    remindView.startAnimation(shakeAnimation);
                    return;
                }
                if (passwordView.verifyPassword(psw)) {
                    AppLockState.isLocked = false;
                    // The lock is turned off and its password cleared only after the stored
                    // pattern has been verified.
                    if(closeAppLock) {
                        ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(false);
                        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
                    }
                    ActivityAppLock.this.finish();
                    // This screen is finished before the set-password screen starts, so back from
                    // there does not land here.
                    if(fromSetting){
                        Intent intent = new Intent(ActivityAppLock.this,ActivitySetPassword.class);
                        safedkStartActivity(ActivityAppLock.this, intent);
                        Util.overridePendingTransition(ActivityAppLock.this, R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    BEvent.event("unlock_sign", 0);
                    remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindView.setText(R.string.app_lock_password_error);
                    remindView.startAnimation(shakeAnimation);
                    passwordView.clearPassword();
                    passwordView.markError();
                }
            }
        });
        
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgetPassword) {
            Intent intent = new Intent(this, ActivityForgetPassword.class);
            // The close_app_lock value read in onCreate is forwarded unchanged to the
            // forgot-password screen.
            intent.putExtra("close_app_lock", closeAppLock);
            safedkStartActivity(ActivityAppLock.this, intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (v.getId() == R.id.iv_back_app_lock) {
            // The first press while locked only toasts and schedules exitRunnable in 3 s. A second
            // press before it runs cancels it and exits the app. For example, presses at 0 s and 2
            // s exit, but at 0 s and 4 s the count was reset, so the second press only toasts
            // again.
            if (AppLockState.isLocked) {
                backPressCount ++ ;
                if ( backPressCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000);
                    return;
                }
                mHandler.removeCallbacks(exitRunnable);
                // super.finish skips this class's finish override and its slide-right transition.
                super.finish();
                APP.exitApp();
            } else {
                // When unlocked, the back icon just closes this screen with the slide-right
                // transition.
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared as soon as the lock screen is created, before any pattern is checked.
        AppLockState.needShowLock = false;
        BEvent.event("unlock");
        fromSetting = getIntent().getBooleanExtra("setting_in", false);
        closeAppLock = getIntent().getBooleanExtra("close_app_lock", false);
        // The force-not-fullscreen flag is dropped first, then FLAG_FULLSCREEN is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_main);
        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // is_exit2 closes this screen at once with no animation. is_exit first opens
        // ActivitySetPassword, then closes this screen. Both checks run, so an intent carrying
        // both extras does both.
        if (intent.getBooleanExtra("is_exit2", false)) {
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
        if (intent.getBooleanExtra("is_exit", false)) {
            safedkStartActivity(ActivityAppLock.this, new Intent(ActivityAppLock.this, ActivitySetPassword.class));
            super.finish();
            Util.overridePendingTransition(this, 0, 0);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen forgets a pending first back press, so a later press starts counting
        // again.
        backPressCount = 0;
    }

    /**
     * Posted after the first back press; when it runs 3 s later it resets the count, cancelling
     * the pending exit.
     */
    public Runnable exitRunnable = new Runnable() {

        public void run() {
            backPressCount = 0;
        }
    };
    
    @Override
    public boolean isEnableGuesture() {
        // Returning false turns off the base class's swipe gesture for this screen.
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Same two-press rule as the back icon, but the first press is consumed by returning true.
        // After the exit steps, and whenever the app is unlocked, the key still reaches the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppLockState.isLocked) {
                backPressCount ++ ;
                if ( backPressCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000);
                    return true;
                }
                mHandler.removeCallbacks(exitRunnable);
                super.finish();
                APP.exitApp();
            } 
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Logs a fixed debug line, ignores a null intent, and otherwise starts the activity from the
     * given one. It is static, so the anonymous listener here and the code in onNewIntent share
     * it.
     */
    public static void safedkStartActivity(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
