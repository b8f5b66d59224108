/*
 * Animates the comment window in, mirroring the close animation: the root is made visible, the top
 * fades in and the bottom slides up from the display height over 250 ms.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.DeviceInfor;

class CommentEnterAnimationTask implements Runnable {
    final BookDetailCommentOnWindow commentWindow;

    CommentEnterAnimationTask(BookDetailCommentOnWindow window) {
        this.commentWindow = window;
    }

    @Override
    public void run() {
        commentWindow.rootView.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        commentWindow.topContainer.startAnimation(alphaAnimation);
        // Reuses the variable for the slide; no listener is attached, so nothing is notified when
        // entry finishes.
        alphaAnimation = new TranslateAnimation(0.0f, 0.0f, DeviceInfor.DisplayHeight(), 0.0f);
        alphaAnimation.setDuration(250);
        commentWindow.bottomContainer.startAnimation(alphaAnimation);
    }
}
