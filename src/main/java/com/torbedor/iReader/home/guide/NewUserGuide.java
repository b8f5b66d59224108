/*
 * Draws a three-step onboarding overlay over the home tab bar. It dims the whole view, cuts a
 * transparent hole around one target, and places a tip card with an arrow pointing at that target.
 * setRelateView must be called first to supply the tab bar's views. Each layout pass positions the
 * card, hole and arrow for the current state. Each tap on the card runs advance, which moves
 * CONTENT to FOUND to MY and then hides the overlay. The path, the arrow bounds and the card's
 * measured size are shared between the layout code and dispatchDraw.
 */
package com.torbedor.iReader.home.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class NewUserGuide extends ViewGroup {
    public View anchorView;
    public ViewGroup contentGroup;
    public View firstItem;
    public View secondItem;
    public View thirdItem;

    public View guideView;

    /**
     * Outline of the transparent cut-out. It gets a rectangle in CONTENT and a circle in FOUND and
     * MY, is drawn with CLEAR in dispatchDraw, and is emptied by advance before the next step adds
     * its shape.
     */
    public Path highlightPath = new Path();
    public Paint paint;

    public Drawable arrowDrawable;

    public TextView tipText;
    public View knowButton;

    /**
     * Current step, read by onLayout to choose where to place things and by advance to choose the
     * next step.
     */
    public State state = State.CONTENT;

    public enum State {
        CONTENT,
        FOUND,
        MY
    }

    public NewUserGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewUserGuide(Context context) {
        super(context);
        init();
    }

    private void init() {
        // A clickable view consumes the touches it receives, so taps on the dimmed area do not
        // reach the views underneath.
        setClickable(true);
        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);
        guideView = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_guide_content, this, false);
        addView(guideView);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        tipText = (TextView) guideView.findViewById(R.id.tv_guide);
        tipText.setText(R.string.home_tip_bottom);

        knowButton = guideView.findViewById(R.id.tv_guide_know);

        // The card is measured only here, with both dimensions capped at the display width.
        // onMeasure only calls super and does not re-measure children, so the position methods
        // rely on this size.
        guideView.measure(MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(), MeasureSpec.AT_MOST));

        guideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                advance();
            }
        });
    }

    /**
     * Expects root's first child to hold the items at child indices 1, 2 and 3, and root's parent
     * to be the bar whose bounds frame every step. This must run before the first layout, because
     * onLayout dereferences contentGroup.
     */
    public void setRelateView(ViewGroup root) {
        contentGroup = (ViewGroup) root.getChildAt(0);
        anchorView = (View) root.getParent();
        secondItem = contentGroup.getChildAt(1);
        thirdItem = contentGroup.getChildAt(2);
        firstItem = contentGroup.getChildAt(3);
    }

    public void refresh() {
        requestLayout();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //dst
        int saveCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#99000000"));
        //src
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Drawing is done inside the offscreen layer, so CLEAR wipes the dim colour only along the
        // path and the content beneath shows through once the layer is restored.
        canvas.drawPath(highlightPath, paint);

        canvas.restoreToCount(saveCount);

        // The arrow and then the card child are drawn after the layer is restored, so they stay
        // fully opaque above the dimmed area.
        arrowDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Before the tab bar has a width, its children's coordinates are not yet valid, so
        // positioning is skipped until a later layout.
        if (contentGroup.getWidth() == 0) {
            return;
        }

        switch (state) {
            case CONTENT:
                positionForContent();
                break;
            case FOUND:
                positionForFound();
                break;
            case MY:
                positionForMy();
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void positionForContent() {
        highlightPath.addRect(anchorView.getLeft(), anchorView.getTop(), anchorView.getRight(), anchorView.getBottom(), Path.Direction.CCW);
        // Centres the card horizontally and puts its bottom 34dp above the bar. For example, with
        // a width of 1080 and a card width of 600, l is 240, and the arrow hangs from the card's
        // bottom edge.
        int l = (getWidth() - guideView.getMeasuredWidth()) / 2;
        int t = anchorView.getTop() - Util.dipToPixel(getContext(), 34) - guideView.getMeasuredHeight();
        int b = t + guideView.getMeasuredHeight();
        int r = l + guideView.getMeasuredWidth();

        guideView.layout(l, t, r, b);
        placeArrow(anchorView, b);
    }

    private void positionForFound() {
        addHighlight(thirdItem);
        // Right-aligns the card with a 22dp gap. In the MY step the gap is 16dp, and both steps
        // lift the card 40dp above the bar.
        int l = getWidth() - guideView.getMeasuredWidth() - Util.dipToPixel(getContext(), 22);
        int t = anchorView.getTop() - Util.dipToPixel(getContext(), 40) - guideView.getMeasuredHeight();
        int b = t + guideView.getMeasuredHeight();
        int r = l + guideView.getMeasuredWidth();

        guideView.layout(l, t, r, b);

        placeArrow(thirdItem, b);
    }

    private void positionForMy() {
        addHighlight(firstItem);
        int l = getWidth() - guideView.getMeasuredWidth() - Util.dipToPixel(getContext(), 16);
        int t = anchorView.getTop() - Util.dipToPixel(getContext(), 40) - guideView.getMeasuredHeight();
        int b = t + guideView.getMeasuredHeight();
        int r = l + guideView.getMeasuredWidth();

        guideView.layout(l, t, r, b);

        placeArrow(firstItem, b);
    }

    private void placeArrow(View anchor, int top) {
        // Centres the arrow horizontally on the anchor's midpoint. Its top edge is set to the
        // card's bottom, so the arrow hangs below the card toward the target.
        int l = anchor.getLeft() + anchor.getWidth() / 2 - (arrowDrawable.getIntrinsicWidth() / 2);
        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);
        arrowDrawable.setBounds(l, top, l + arrowDrawable.getIntrinsicWidth(), top + arrowDrawable.getIntrinsicHeight());
    }

    private void addHighlight(View view) {
        // The circle is centred horizontally on the item and vertically on the bar's middle, with
        // a radius of 2/7 of the item width. For example, an item 140 px wide gives a radius of
        // 40.
        highlightPath.addCircle(view.getLeft() + view.getWidth() / 2, anchorView.getTop() + anchorView.getHeight() / 2, view.getWidth() * 2 / 7, Path.Direction.CCW);
    }

    private void advance() {
        // The old shape is cleared first, so each step shows only its own hole. The new step is
        // positioned directly here instead of waiting for a layout pass.
        highlightPath.reset();
        switch (state) {
            case CONTENT:
                tipText.setText(R.string.home_tip_found);
                state = State.FOUND;
                positionForFound();
                break;
            case FOUND:
                tipText.setText(R.string.home_tip_my);
                state = State.MY;
                positionForMy();
                break;
            case MY:
                // After the last step the overlay is hidden, and no further hole or card is
                // placed.
                setVisibility(GONE);
                break;
        }
        invalidate();
    }
}
