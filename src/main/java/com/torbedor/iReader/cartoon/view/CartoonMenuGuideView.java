/*
 * Draws a full-screen guide overlay that marks the reader's tap zones with dividing lines and
 * icons. The three icons are decoded once when the view is built and reused on every draw. onDraw
 * picks a landscape or portrait layout from the current size. Each layout paints a translucent
 * black backdrop, then grey lines, then the icons over them.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

/**
 * 漫画阅读中menu引导层
 *
 */
public class CartoonMenuGuideView extends View {

    public Bitmap prevPageIcon;
    public Bitmap menuIcon;
    public Bitmap nextPageIcon;
    public Paint paint;

    public CartoonMenuGuideView(Context context) {
        super(context);
        initView(context);
    }

    public CartoonMenuGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        prevPageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_prepage);
        nextPageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_nextpage);
        menuIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_openmenu);
        // FILTER_BITMAP_FLAG asks for bilinear filtering when a bitmap is drawn scaled.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A square view is not wider than it is tall, so it gets the portrait layout.
        if (getWidth() > getHeight()) {
            drawLandscape(canvas);
        } else {
            drawPortrait(canvas);
        }
    }

    private void drawPortrait(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        canvas.drawColor(Color.parseColor("#cc000000"));

        paint.setColor(Color.parseColor("#717171"));
        paint.setStrokeWidth(2);
        // Splits the width into three columns; for 1080×1920, widthW is 360, the left line runs
        // from y 480 to the bottom, the right line from the top to y 1440, and two short lines
        // join them at y 480 and 1440 to box the centre.
        int widthW = width / 3;
        canvas.drawLine(widthW, height / 4, widthW, height, paint);
        canvas.drawLine(widthW * 2, 0.0F, widthW * 2, (height / 4) * 3, paint);
        canvas.drawLine(widthW, height / 4, (float) widthW * 2, height / 4, paint);
        canvas.drawLine(widthW, (height / 4) * 3, (float) widthW * 2, (height / 4) * 3, paint);

        int menuW = menuIcon.getWidth();
        int menuH = menuIcon.getHeight();
        canvas.drawBitmap(menuIcon, width / 2 - menuW / 2, height / 2 - menuH / 2, paint);

        // Centres the left icon in the left column (with a 100-px icon, x = (360−100)/2 = 130) and
        // places it 50 px below the middle; the right icon reuses that offset inside the right
        // column, at 720+130.
        int bookX = (widthW - prevPageIcon.getWidth()) / 2;
        int bookY = height / 2 + 50;
        canvas.drawBitmap(prevPageIcon, bookX, bookY, paint);

        canvas.drawBitmap(nextPageIcon, (widthW * 2 + bookX), bookY, paint);
    }

    private void drawLandscape(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        canvas.drawColor(Color.parseColor("#cc000000"));

        paint.setColor(Color.parseColor("#717171"));
        paint.setStrokeWidth(2);
        // The top third is a full-width band; the lower two thirds are divided at a quarter and at
        // three quarters of the width.
        int heightW = height / 3;
        canvas.drawLine(0, heightW, width, heightW, paint);
        canvas.drawLine(width / 4, heightW, width / 4, height, paint);
        canvas.drawLine((width / 4) * 3, heightW, (width / 4) * 3, height, paint);

        // Centres the icon in the lower two thirds: with height 1080 and a 100-px icon, heightW is
        // 360 and y = 360 + (720−100)/2 = 670.
        canvas.drawBitmap(menuIcon, width / 2 - menuIcon.getWidth() / 2, heightW + (heightW * 2 - menuIcon.getHeight()) / 2, paint);

        int widthX = (width / 4 - prevPageIcon.getWidth()) / 2;

        canvas.drawBitmap(nextPageIcon, widthX, heightW + (heightW * 2 - nextPageIcon.getHeight()) / 2, paint);
        canvas.drawBitmap(nextPageIcon, (width / 4 * 3 + widthX), heightW + (heightW * 2 - nextPageIcon.getHeight()) / 2, paint);
        canvas.drawBitmap(prevPageIcon, width / 2 - prevPageIcon.getWidth() / 2, (heightW - prevPageIcon.getHeight()) / 2, paint);

    }

}
