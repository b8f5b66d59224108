/*
 * Draws one subject list row entirely on its canvas: a title of up to two lines and a description
 * on the left, an image centred vertically at the right edge, and a thin divider along the bottom.
 * The paints are static and shared by every instance. Text layouts are rebuilt on every onDraw
 * from the current name and content, and drawY carries the vertical position from the title down
 * to the description. setBitmap invalidates the view, while setName and setContent do not, so a
 * text change alone schedules no redraw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.nativeBookStore.ui.common.TextLayoutUtil;

/**
 * describe: 主题列表 书目
 *
 */
public class SubjectItemView extends View {
    /**
     * Static paints are configured once in the static block from the application context, so any
     * change to them affects every row.
     */
    public static TextPaint titlePaint = new TextPaint();
    public static TextPaint descPaint = new TextPaint();
    public static Paint dividerPaint = new Paint();

    static {
        titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 17));
        titlePaint.setAntiAlias(true);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.parseColor("#222222"));

        descPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 14));
        descPaint.setAntiAlias(true);
        descPaint.setColor(Color.parseColor("#999999"));

        dividerPaint.setColor(Color.parseColor("#eeeeee"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 0.5f));
    }

    public int textWidth;
    /**
     * Captured after setPadding and used as the starting drawY of each draw pass.
     */
    public int topPadding = 0;
    public int drawY = 0;
    public BitmapDrawable image = null;
    public String name;
    public String content;
    public StaticLayout titleLayout;
    public StaticLayout contentLayout;

    /**
     * Replaced in initView by a rect of the image's size; only its width and height are kept, and
     * drawImage moves it to its final position.
     */
    public Rect imageRect = new Rect();

    public SubjectItemView(Context context) {
        super(context);
        initView();
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Padding is 16dp left, 20dp top, 10dp right and 20dp bottom.
        setPadding(Util.dipToPixel(getContext(), 16), Util.dipToPixel(getContext(), 20), Util.dipToPixel(getContext(), 10), Util.dipToPixel(getContext(), 20));
        topPadding = getPaddingTop();
        imageRect = new Rect(0, 0, (int) getContext().getResources().getDimension(R.dimen.store_subject_image_width), (int) getContext().getResources().getDimension(R.dimen.store_subject_list_image_height));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 130dp whatever the parent asks, and the width follows the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Util.dipToPixel(getContext(), 130), MeasureSpec.EXACTLY));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text column is the view width minus the image width, the left padding and a 40dp
        // gap. Example: width 1080, image 240, padding 48, 40dp = 120 gives 1080 - 240 - 48 - 120
        // = 672.
        textWidth = getWidth() - imageRect.width() - getPaddingLeft() - Util.dipToPixel(getContext(), 40);
        // Reset on each pass because drawName advances drawY.
        drawY = topPadding;
        drawImage(canvas);
        // Order matters: drawName sets titleLayout and advances drawY before drawContent reads
        // both.
        drawName(canvas);
        drawContent(canvas);
        // Offset by half the stroke so the whole line stays inside the view's bottom edge.
        float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth(), y, dividerPaint);

    }

    private void drawContent(Canvas canvas) {
        if (!TextUtils.isEmpty(content)) {
            // The description gets two lines, or one when the title wrapped to two, so the text
            // stays within the fixed row height.
            int lineCount = 2;
            if (titleLayout != null && titleLayout.getLineCount() >= 2) {
                lineCount = 1;
            }
            contentLayout = TextLayoutUtil.createStaticLayout(content, textWidth, lineCount, descPaint);
            canvas.save();
            canvas.translate(getPaddingLeft(), drawY);
            contentLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawName(Canvas canvas) {
        if (!TextUtils.isEmpty(name)) {
            titleLayout = TextLayoutUtil.createStaticLayout(name, textWidth, 2, titlePaint);
            canvas.save();
            canvas.translate(getPaddingLeft(), drawY);
            titleLayout.draw(canvas);
            // Moves drawY below the title plus a 12dp gap so the description starts under it.
            drawY += titleLayout.getHeight();
            drawY += Util.dipToPixel(getContext(), 12);
            canvas.restore();
        }
    }

    private void drawImage(Canvas canvas) {
        if (image != null) {
            // The image sits against the right padding and is centred vertically; offsetTo moves
            // the rect without changing its size.
            imageRect.offsetTo(getWidth() - imageRect.width() - getPaddingRight(), (getHeight() - imageRect.height()) / 2);
            image.setBounds(imageRect);
            image.draw(canvas);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // The view is invalidated so the new image is drawn.
        this.image = new BitmapDrawable(bitmap);
        invalidate();
    }

    /**
     * No redraw is requested here; the new name appears on the next draw.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
