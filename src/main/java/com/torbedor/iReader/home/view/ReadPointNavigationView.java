/*
 * Extends the Material bottom navigation bar with three extras drawn over the items. It draws a
 * divider along the top edge and a red badge, either a dot or a number, above one item. It can
 * also add a dimming layer with a circular hole around a chosen view. setBadge and hideBadge
 * update the badge state, and clipAround and hideClip update the hole state. dispatchDraw computes
 * the badge position and paints everything after the items.
 */
package com.torbedor.iReader.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ReadPointNavigationView extends BottomNavigationView {
    public Paint badgePaint;
    public float badgeX;
    public int badgeY;

    /**
     * These sizes are computed once, when the class loads, through the application context, so
     * that context must already exist by then.
     */
    public static final int textBadgeRadius = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int dotRadius = Util.dipToPixel(APP.getAppContext(), 3);
    /**
     * Switched by setBadge between the dot radius and the larger radius for a numbered badge.
     */
    public int badgeRadius = dotRadius;

    public Paint dividerPaint;


    public final int badgeColor = Color.parseColor("#ff5252");

    public boolean showBadge;
    public String badgeText;
    public TextPaint textPaint;
    public int badgeTextWidth;

    public int badgeIndex;
    public static final int badgeOffsetY = Util.dipToPixel(APP.getAppContext(), 5);
    public static final int badgeOffsetX = Util.dipToPixel(APP.getAppContext(), 12);

    public final Path clipPath = new Path();
    /**
     * When true, dispatchDraw dims the bar except inside clipPath.
     */
    public boolean clipActive = false;

    public ReadPointNavigationView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        badgePaint = new Paint();
        badgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(badgeColor);
        badgePaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12F));
    }

    public void setBadge(int num, int index) {
        badgeIndex = index;
        showBadge = true;

        // A zero or negative count shows a plain dot with no text. Counts above 99 are shown as
        // "99+". The text width is measured once here, for centring at draw time.
        if (num <= 0) {
            badgeText = null;
            badgeRadius = dotRadius;
        } else {
            badgeText = num > 99 ? "99+" : String.valueOf(num);
            badgeRadius = textBadgeRadius;
            badgeTextWidth = (int) textPaint.measureText(badgeText);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void updateBadgePosition() {
        int itemCount = getMenu().size();
        // Slot width assumes at least three slots, so fewer items still get a third of the width
        // each.
        final float itemWidth = getMeasuredWidth() / Math.max(3F, itemCount);
        // Counts slots back from the right edge to the centre of the badge item, then shifts right
        // by badgeOffsetX. For example, with a width of 1080, 4 items and index 1, the slot width
        // is 270 and badgeX is 1080 − 540 − 135 = 405 plus the offset.
        badgeX = getMeasuredWidth() - (itemCount - 1 - badgeIndex) * itemWidth - itemWidth / 2F + badgeOffsetX;
        // With badgeY equal to the radius, the drawn circle's top falls badgeOffsetY below the
        // view's top edge.
        badgeY = badgeRadius;
    }

    public void selectItem(int index) {
        // Indexes past the menu are ignored. Any exception thrown by setChecked is printed and
        // swallowed.
        if (index >= getMenu().size()) {
            return;
        }

        try {
            getMenu().getItem(index).setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clipAround(View view) {
        clipActive = true;
        clipPath.reset();
        // The circle is centred on the view's horizontal midpoint and on this bar's vertical
        // middle, with a radius of 2/7 of the view's width, the same shape the onboarding overlay
        // uses.
        clipPath.addCircle(view.getLeft() + view.getWidth() / 2F, getHeight() / 2F, view.getWidth() * 2 / 7F, Path.Direction.CCW);
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider, badge and dimming are drawn after the items, so they appear on top of them.
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);

        if (showBadge) {
            updateBadgePosition();
            canvas.drawCircle(badgeX, badgeY + badgeOffsetY, badgeRadius, badgePaint);

            if (!TextUtils.isEmpty(badgeText)) {
                // The text is centred horizontally on the badge. Its baseline sits at the circle's
                // centre.
                canvas.drawText(badgeText, badgeX - badgeTextWidth / 2F, badgeY + badgeOffsetY, textPaint);
            }
        }

        if (clipActive) {
            //dst
            int saveCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.parseColor("#99000000"));
            //src
            badgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(clipPath, badgePaint);
            // badgePaint is shared with the badge circle, so the CLEAR mode is removed here.
            // Otherwise the next frame would erase the badge instead of painting it.
            badgePaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    public void hideBadge() {
        showBadge = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @SuppressLint("RestrictedApi")
    public void disableItemShifting() {
        // Assumes the first child is the menu view holding one item view per menu entry.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) this.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            BottomNavigationItemView child = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);
            child.setShifting(false);
            // Re-applies each item's checked state from its menu data after shifting is turned
            // off.
            child.setChecked(child.getItemData().isChecked());
        }
    }

    public void hideClip() {
        clipActive = false;
        invalidate();
    }
}
