/*
 * Draws a gift-dialog background from two drawables and positions three known children relative to
 * the dialog. onMeasure scales the star art to the full width, places the fixed-size dialog art
 * and measures the children. onLayout then reads the dialog bounds to place the title, content and
 * close views. Layout therefore depends on onMeasure having run first.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class NewUserWelfareLayout extends FrameLayout {
    public Drawable starDrawable;
    public Drawable dialogDrawable;

    public int dialogHeight;
    public int dialogWidth;

    public NewUserWelfareLayout(@NonNull Context context) {
        super(context);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    private void loadResources(Context context) {
        starDrawable = context.getResources().getDrawable(R.drawable.new_user_gift_star_bg);
        dialogDrawable = context.getResources().getDrawable(R.drawable.new_user_gift_dialog_bg);

        // Fixed pixel size of the dialog art. The vertical offsets in onLayout are fractions of
        // dialogHeight.
        dialogWidth = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_width);
        dialogHeight = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_height);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onDraw runs before the children are dispatched, so the star and then the dialog art sit
        // beneath the child views.
        starDrawable.draw(canvas);
        dialogDrawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Every child is centred horizontally. Children without one of the three ids keep a
            // top of 0.
            int childLeft = (getMeasuredWidth() - child.getMeasuredWidth()) >> 1;
            int childTop = 0;

            if (child.getId() == R.id.new_user_gift_dialog_title) {
                // The title starts 5.2% of the dialog height below the dialog's top, and the
                // content starts 20% below it. For example, a dialog 500 px tall puts the title at
                // 26 px and the content at 100 px.
                childTop = dialogDrawable.getBounds().top + (int) (dialogHeight * 0.052f);
            } else if (child.getId() == R.id.new_user_gift_dialog_content) {
                childTop = dialogDrawable.getBounds().top + (int) (dialogHeight * 0.20f);
            } else if (child.getId() == R.id.new_user_gift_dialog_close) {
                // The close view hangs directly below the dialog art.
                childTop = dialogDrawable.getBounds().bottom;
            }

            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales the star art to the full width while keeping its aspect ratio. For example, a
        // width of 1080 with 360x240 art gives a bottom of 720. The art needs a positive intrinsic
        // width.
        int starDrawableBottom = MeasureSpec.getSize(widthMeasureSpec) * starDrawable.getIntrinsicHeight() / starDrawable.getIntrinsicWidth();
        starDrawable.setBounds(0, 0, MeasureSpec.getSize(widthMeasureSpec), starDrawableBottom);

        int dialogDL = (MeasureSpec.getSize(widthMeasureSpec) - dialogWidth) >> 1;
        // The dialog top is the star height divided by 2.5, so 720 gives 288. The dialog is
        // centred horizontally at its fixed width.
        int dialogDT = (int) ((float) starDrawableBottom / 2.5f);

        int dialogDR = dialogDL + dialogWidth;
        int dialogDB = dialogDT + dialogHeight;

        dialogDrawable.setBounds(dialogDL, dialogDT, dialogDR, dialogDB);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getId() == R.id.new_user_gift_dialog_content) {
                // The content child is forced to exactly 74% of the dialog size in each direction,
                // so it fits inside the dialog art.
                int widthSpec = MeasureSpec.makeMeasureSpec((int) (dialogWidth * 0.74f), MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec((int) (dialogHeight * 0.74f), MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
            } else {
                // Other children must carry margin-capable layout params. Their margins and this
                // view's padding are subtracted by getChildMeasureSpec.
                ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthMeasureSpec = FrameLayout.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightMeasureSpec = FrameLayout.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }

        // Takes the spec sizes as given, whatever the measure mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
