/*
 * Animates a view along Y by calling setTranslationY on each frame. The constructors store start
 * and end values with their types. initialize resolves them to pixels once sizes are known, and
 * applyTransformation interpolates between the resolved pixels.
 */
package view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 动画过程，控制view在Y方向的平移
 */
public class TranslationAnimation extends Animation {
    public View target;

    /**
     * 解析后的起点Y平移量，在initialize中计算
     */
    public float startTranslation;
    /**
     * 解析后的终点Y平移量，在initialize中计算
     */
    public float endTranslation;
    /**
     * 起点/终点数值的类型，取值如 Animation.ABSOLUTE、Animation.RELATIVE_TO_SELF、Animation.RELATIVE_TO_PARENT
     */
    public int startType = Animation.ABSOLUTE;
    public int endType = Animation.ABSOLUTE;
    /**
     * 起点数值
     */
    public float startValue = 0.0f;
    /**
     * 终点数值
     */
    public float endValue = 0.0f;


    public TranslationAnimation(View target, float startValue, float endValue) {
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startType = Animation.ABSOLUTE;
        this.endType = Animation.ABSOLUTE;
    }

    public TranslationAnimation(View target, int startType, float startValue, int endType, float endValue) {
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startType = startType;
        this.endType = endType;

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // resolveSize scales RELATIVE_TO_SELF values by the view's own height and
        // RELATIVE_TO_PARENT values by the parent's height, while ABSOLUTE values pass through
        // unchanged. Example: RELATIVE_TO_SELF 1.0 on a 200px-tall view resolves to 200.
        startTranslation = resolveSize(startType, startValue, height, parentHeight);
        endTranslation = resolveSize(endType, endValue, height, parentHeight);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Moves linearly between the resolved endpoints: start 0, end 200 and interpolatedTime
        // 0.25 give 50. The Transformation t is left untouched, so the movement lives in the
        // view's translationY and remains after the animation ends. A null target makes each frame
        // a no-op.
        float curTranslation = startTranslation;
        if (startTranslation != endTranslation) {
            curTranslation += (endTranslation - startTranslation) * interpolatedTime;
        }
        if (target != null) {
            target.setTranslationY(curTranslation);
        }
    }

}
