/*
 * Waits for the batch sheet's hide animation to finish, then posts a RemoveWindowTask that
 * detaches the sheet. FeeChapterWindow.hide hands this listener to the animation container.
 */
package app.fee2;

import android.view.animation.Animation;

import com.torbedor.iReader.app.APP;

class DraviNoHideListener implements Animation.AnimationListener {
    final FeeChapterWindow window;

    DraviNoHideListener(FeeChapterWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        APP.postRunnable(new RemoveWindowTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
