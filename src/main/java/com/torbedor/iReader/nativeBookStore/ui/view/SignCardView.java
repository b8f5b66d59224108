/*
 * A fixed-size card view that draws a card back and, when a non-none state is set and a flip runs,
 * rotates the card about its vertical axis with a Camera so that past the halfway point it shows a
 * lucky face with a value and a voucher label. CardAnimation writes each interpolated time into
 * progress through applyProgress. onDraw passes the view to animation.onCallDraw before reading
 * progress, then derives the angle and depth from it. Callers set state and value before calling
 * flip or startFlip.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.IreaderAnimation;
import com.torbedor.read.R;

@SuppressLint("UseCompatLoadingForDrawables")
public class SignCardView extends View {

    /**
     * STATE_NONE draws only the back whatever the progress; the other two states show the lucky
     * face at full or half alpha once the rotation passes 90 degrees.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LUCKY = 1;
    public static final int STATE_LUCKY_DIMMED = 2;

    public int                                               state; // 卡片状态
    public int                                               value; // 值
    /**
     * Fraction of the flip, taken from the animation's interpolated time and reset to 0 on cancel;
     * onDraw maps it to 0 to 180 degrees.
     */
    public float                                             progress  = 0;
    /**
     * Records which half of the rotation the last frame fell in, which picks drawFront or
     * drawBack.
     */
    public boolean                                           flipped;
    public StaticLayout                                      valueLayout;
    public StaticLayout                                      voucherLayout;
    public BitmapDrawable                                    cardDrawable;
    public IreaderAnimation.IreaderAnimationListener         animationListener;

    public CardAnimation                                     animation = new CardAnimation();
    public TextPaint                                         valuePaint;
    public TextPaint                                         voucherPaint;
    public Camera                                            camera;
    public Matrix                                            matrix;

    /**
     * Static, so it is shared by every card; flip uses it, while startFlip always uses 1000 ms.
     */
    public static int                                        DURATION  = 1000;

    public SignCardView(Context context) {
        super(context);
        init();
    }

    public SignCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static float applyProgress(SignCardView view, float progress) {
        return view.progress = progress;
    }

    private void init() {
        valuePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        voucherPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        camera = new Camera();
        matrix = new Matrix();
        // drawFront and drawBack place the card drawable inside this padding.
        int padding_h = Util.dipToPixel(getContext(), 5);
        int padding_v = Util.dipToPixel(getContext(), 6.5625f);
        setPadding(padding_h, padding_v, padding_h, padding_v);

        cardDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_unclick);
        valuePaint.setTextSize(Util.sp2px(getContext(), 28f));
        valuePaint.setFakeBoldText(true);
        voucherPaint.setTextSize(Util.sp2px(getContext(), 10f));
    }

    public IreaderAnimation.IreaderAnimationListener getIreaderAnimationListener() {
        return animationListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        animation.onCallDraw(this);

        // Layouts are built lazily here because getWidth is only known after layout; the text
        // wraps to the view width and is centred. The voucher layout is never cleared, so it is
        // built once.
        if (voucherLayout == null) {
            voucherLayout = new StaticLayout(getResources().getString(R.string.voucher), voucherPaint, getWidth(),
                    Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }
        if (valueLayout == null) {
            valueLayout = new StaticLayout(String.valueOf(value), valuePaint, getWidth(), Layout.Alignment.ALIGN_CENTER,
                    1, 1, true);
        }

        if (state == STATE_NONE) {
            drawBack(canvas);
        } else {
            // Example with card width w: progress 0.25 gives 45 degrees and depth 0.125w; progress
            // 0.75 gives 135 degrees, shifted to 315, and depth w/2 - 0.375w = 0.125w. Depth peaks
            // at w/2 at the midpoint from both sides, so the card moves away and then back.
            float degrees = progress * 180;
            float depthZ;
            if (degrees <= 90) { // 不翻转0-90
                flipped = false;
                depthZ = progress * (cardDrawable.getBounds().width() / 2f);
            } else { // 翻转90-180
                flipped = true;
                // Adding 180 makes the second half draw the face as if turned toward the viewer,
                // so it is not mirrored.
                degrees += 180; // 翻转
                depthZ = cardDrawable.getBounds().width() / 2f - progress * (cardDrawable.getBounds().width() / 2f);

                if (state == STATE_LUCKY) {
                    // mutate gives this drawable its own state, so the alpha set next does not
                    // change other users of the same resource.
                    cardDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                    cardDrawable.setAlpha(255);
                } else if (state == STATE_LUCKY_DIMMED) {
                    cardDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                    cardDrawable.setAlpha(128);
                }
            }

            // save and restore keep camera transforms from piling up across frames; the matrix is
            // reset for the same reason.
            camera.save();
            matrix.reset();

            camera.translate(0, 0, depthZ);
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // Moving the origin to the centre before rotating and back afterwards makes the card
            // turn about its middle instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

            canvas.concat(matrix);

            if (flipped) {
                drawFront(canvas);
            } else {
                drawBack(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from dimension resources, whatever the parent's measure specs.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_width),
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_height),
                        MeasureSpec.EXACTLY));
    }

    /**
     * 设置动画开始时间偏移
     * 
     * @param offset
     */
    public void setAnimationOffset(int offset) {
        animation.setStartOffset(offset);
    }

    /**
     * 开始翻牌动画：DURATION 内从背面转到正面，结束时通知设置的动画监听
     */
    public void flip() {
        // The listener is attached again on every call, so one set after an earlier flip applies
        // to the next.
        animation.reset();
        animation.setDuration(DURATION);
        animation.setAnimationListener(animationListener);
        animation.start();
        invalidate();
    }

    public void setIreaderAnimationListener(IreaderAnimation.IreaderAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setState(int state) {
        this.state = state;

        // Alpha is set after setColor because setColor also replaces the alpha; STATE_NONE keeps
        // the colour's own alpha.
        valuePaint.setColor(getResources().getColor(R.color.color_780000));
        voucherPaint.setColor(getResources().getColor(R.color.color_A6780000));

        if (state == STATE_LUCKY) {
            valuePaint.setAlpha(255);
        } else if (state == STATE_LUCKY_DIMMED) {
            valuePaint.setAlpha(128);
        }
    }

    public void setValue(int value) {
        // Clearing the layout makes the next onDraw rebuild it with the new number; nothing is
        // invalidated here.
        valueLayout = null;
        this.value = value;
    }

    private void drawFront(Canvas canvas) {
        cardDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        cardDrawable.draw(canvas);

        canvas.save();

        canvas.translate(0, getHeight() / 3f - valueLayout.getHeight() / 3f);
        valueLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(0, getHeight() / 3 + valueLayout.getHeight() / 2 + Util.dipToPixel(getContext(), 3));
        voucherLayout.draw(canvas);
        canvas.restore();
    }

    private void drawBack(Canvas canvas) {
        // The unclicked drawable is reloaded on every back frame, replacing any lucky drawable
        // from before.
        cardDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_unclick);
        cardDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        cardDrawable.draw(canvas);
    }

    public class CardAnimation extends IreaderAnimation {

        @Override
        public void applyTransformation(float interpolatedTime) {

            applyProgress(SignCardView.this, interpolatedTime);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancelling puts the card back at the start of the flip, which shows the back.
            applyProgress(SignCardView.this, 0);
        }

        @Override
        public void initialize() {
            super.initialize();
            // Invalidating here makes sure the first animated frame is drawn.
            SignCardView.this.invalidate();
        }
    }

    /**
     * Same steps as flip, but with a fixed 1000 ms instead of DURATION.
     */
    public void startFlip() {
        animation.reset();
        animation.setDuration(1000L);
        animation.setAnimationListener(animationListener);
        animation.start();
        invalidate();
    }
}
