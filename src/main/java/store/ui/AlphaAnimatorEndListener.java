/*
 * Animator listener that, once an animation ends, puts the view back to full opacity and sets the
 * owning BaseStoreAdapter's alphaAnimationEnded flag.
 */
package store.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AlphaAnimatorEndListener extends AnimatorListenerAdapter {

    final BaseStoreAdapter outer;
    final View view;

    AlphaAnimatorEndListener(BaseStoreAdapter outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(1.0f);
        outer.alphaAnimationEnded = true;
    }
}
