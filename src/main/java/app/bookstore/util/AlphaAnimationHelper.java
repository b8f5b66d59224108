/*
 * Builds an alpha fade from fromAlpha to toAlpha over duration milliseconds, attaches the
 * listener, starts it on the view and returns it so the caller can cancel it.
 */
package app.bookstore.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimationHelper {
    public static AlphaAnimation startFadeAnimation(View view, float fromAlpha, float toAlpha, int duration,
                                                    Animation.AnimationListener listener) {
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(duration);
        alpha.setAnimationListener(listener);
        view.startAnimation(alpha);
        return alpha;
    }
}
