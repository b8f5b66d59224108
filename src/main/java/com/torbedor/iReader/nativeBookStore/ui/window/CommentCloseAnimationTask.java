/*
 * Animates the comment window out: the top container fades to transparent while the bottom
 * container slides down by the display height, both over 250 ms.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.DeviceInfor;

class CommentCloseAnimationTask implements Runnable {
    final BookDetailCommentOnWindow commentWindow;

    CommentCloseAnimationTask(BookDetailCommentOnWindow window) {
        this.commentWindow = window;
    }

    @Override
    public void run() {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        commentWindow.topContainer.startAnimation(alphaAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, DeviceInfor.DisplayHeight());
        translateAnimation.setDuration(250);
        // Only the slide carries the window's listener, so whatever runs at the end is tied to the
        // bottom container's animation.
        translateAnimation.setAnimationListener(commentWindow.mAnimationListener);
        commentWindow.bottomContainer.startAnimation(translateAnimation);
    }
}
