/*
 * Runs the shake-to-open-book dialog inside its own short-lived activity. onCreate posts work to
 * the base class handler, and that work builds a ShakeOpenBook with the inherited shake detector,
 * triggers onShake, and finishes this activity when the dialog is dismissed. finish closes with no
 * transition animation.
 */
package com.torbedor.iReader.lab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

import shake.ShakeOpenBook;

/**
 * 摇一摇中转页
 */
public class ActivityShakeCompatProxy extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Handler handler = getHandler();

        // With no handler nothing is posted, and the activity stays open until something else
        // finishes it.
        if (handler != null) {
            // Posting defers the dialog until after onCreate has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ShakeOpenBook shakeDialog = new ShakeOpenBook(ActivityShakeCompatProxy.this, mShakeDetector);
                    shakeDialog.onShake();
                    // If onShake produced no dialog, no dismiss listener is set, so nothing here
                    // finishes the activity.
                    if (shakeDialog.getDialog() != null) {
                        shakeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                ActivityShakeCompatProxy.this.finish();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(ActivityShakeCompatProxy.this, 0, 0);
    }
}
