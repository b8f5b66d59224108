/*
 * Sets the app-lock pattern in two steps. The first drawing is held in the password field, and a
 * second drawing must match it before LocusPassWordView saves it, AppLockState.isLocked is cleared
 * and the screen closes. The reset link drops the held pattern to start over. With the
 * open_app_lock extra, the screen also logs setup events, returns RESULT_OK and enables the lock
 * in the general config. While locked, back follows the same two-press exit rule as the unlock
 * screen.
 */
package com.torbedor.iReader.applock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import appstate.AppLockState;

public class ActivitySetPassword extends AppLockActivityBase implements View.OnClickListener {
    public LocusPassWordView passwordView;
    public View        resetPasswordView;
    /**
     * The first pattern, held until confirmed; null or empty means the next drawing is the first
     * step.
     */
    public String      password;
    /**
     * Read from the open_app_lock extra; false when absent.
     */
    public boolean      openAppLock;
    public TextView     remindView;
    public Animation    shakeAnimation;
    /**
     * 双击返回相关
     */
    public int           backPressCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openAppLock = getIntent().getBooleanExtra("open_app_lock", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_set_password);
        initView();
    }
    
    private void initView() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        remindView = (TextView) findViewById(R.id.tv_locus_remind);
        
        resetPasswordView = findViewById(R.id.tv_reset_password);
        resetPasswordView.setOnClickListener(this);
        // Hidden until a first pattern is held, since before that there is nothing to reset.
        resetPasswordView.setVisibility(View.INVISIBLE);
        
        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);
        
        passwordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String psw) {
                // Events are logged before the too-short check. Even a rejected drawing counts as
                // set_password or affirm_password, depending on whether a first pattern is held.
                if(openAppLock){
                	if (!TextUtils.isEmpty(password)) {
                    	BEvent.event("affirm_password");
                	}else {
                    	BEvent.event("set_password");
    				}
                }
                
                if ("-1".equals(psw)) {
                    remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindView.setText(R.string.app_lock_password_short);
                    remindView.startAnimation(shakeAnimation);
                    return;
                }
                
                // First step: keep the pattern, clear the drawing and prompt for it again.
                if (TextUtils.isEmpty(password)) {
                    password = psw;
                    passwordView.clearPassword();
                    remindView.setTextColor(getResources().getColor(R.color.public_white));
                    remindView.setText(R.string.app_lock_resetpassword);
                    resetPasswordView.setVisibility(View.VISIBLE);
                } else if (password.equals(psw)) {
                	AppLockState.isLocked = false;
                    passwordView.savePassword(psw);
                    passwordView.clearPassword();
                    APP.showToast(R.string.app_lock_setpassword_ok);
                    if(openAppLock){
                        setResult(RESULT_OK);
                    }
                    ActivitySetPassword.this.finish();
                    if(openAppLock){
                    	ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(true);
                    }
                } else {
                    // A mismatch keeps the held first pattern, so only the confirmation is
                    // retried. For example, drawing A then B leaves A held and asks again.
                    remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
                    remindView.setText(R.string.app_lock_resetpassword_error);
                    remindView.startAnimation(shakeAnimation);
                    passwordView.clearPassword();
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
        if (v.getId() == R.id.tv_reset_password) {
            BEvent.event("reset_password");
            // Clearing the held pattern makes the next drawing the first step again.
            password = null;
            remindView.setTextColor(getResources().getColor(R.color.public_white));
            remindView.setText(R.string.app_lock_def_remind);
            resetPasswordView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.iv_back_app_lock) {
            // While locked, the first press toasts and arms the 3 s reset, and a second press
            // before the reset exits the app. When unlocked, the icon just finishes with the
            // slide-right transition.
            if (AppLockState.isLocked) {
                backPressCount ++ ;
                if ( backPressCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(exitRunnable, 3000);
                    return;
                }
                mHandler.removeCallbacks(exitRunnable);
                super.finish();
                APP.exitApp();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    	BEvent.gaSendScreen("ActivitySetPassword");
    }
    
    @Override
    public boolean isEnableGuesture() {
        // false disables the base class's swipe gesture on this screen.
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first locked back press is consumed. The second exits the app and still passes the
        // key to the base class.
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
     * Runs 3 s after the first back press and resets the count, so a slower second press counts as
     * a first press again.
     */
    public Runnable exitRunnable = new Runnable() {

        public void run() {
            backPressCount = 0;
        }
    };
}
