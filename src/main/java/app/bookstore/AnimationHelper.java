/*
 * Starts an alpha fade on a view from start to end over the given milliseconds, attaches the
 * listener, and returns the running animation.
 */
package app.bookstore;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationHelper {
    public static AlphaAnimation startAlphaAnimation(View view, float start, float end, int duration, Animation.AnimationListener listener) {
        AlphaAnimation anim = new AlphaAnimation(start, end);
        anim.setDuration(duration);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
        return anim;
    }
}
