/*
 * Sets animationEnded on the owning CategoryAdapter when any item's fade-in ends, so items bound
 * after that are shown without fading.
 */
package store.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final CategoryAdapter owner;

    AnimationEndListener(CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.animationEnded = true;
    }
}
