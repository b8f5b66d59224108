/*
 * Draws a book list entry on its own canvas: a cover image with four bitmap shadows around it,
 * then a title and three lines of smaller grey text to its right. init fixes the paints, positions
 * and rects once, at construction. setTexts stores strings already ellipsized to fit, and
 * setBitmap or setBitmapWithAnimation swap the cover drawable; each of them ends with invalidate.
 * onDraw draws the cover, the shadows and the texts in that order. While the inherited cover
 * animation runs, the loaded cover fades in over the default cover.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CategoryItemView extends CustomAnimationView {
    public CategoryItemView(Context context) {
        super(context);
        init();
    }
    
    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    
    public TextPaint titlePaint;
    public TextPaint authorPaint;
    
    public int coverWidth;
    public int coverHeight;
    public int coverMarginTop;
    public int coverMarginLeft;
    public int titleX;
    public int titleY;
    public int textX;
    public int authorY;
    public int line2Y;
    public int line3Y;

    public String title;
    public String author;
    public String line2Text;
    public String line3Text;
    
    public Drawable coverDrawable;
    public Rect coverRect;
    public Rect shadowTopRect;
    public Rect shadowBottomRect;
    public Rect shadowLeftRect;
    public Rect shadowRightRect;
    public Paint bitmapPaint;
    public Bitmap shadowTop;
    public Bitmap shadowBottom;
    public Bitmap shadowLeft;
    public Bitmap shadowRight;
    
    /**
     * These are static, so they are computed once when the class loads and read
     * APP.getAppContext() at that point.
     */
    public static final int shadowOffsetY = Util.dipToPixel(
			APP.getAppContext(), 1.5f);
	public static final int shadowOffsetX = Util.dipToPixel2(
			APP.getAppContext(), 4);
	public final int bottomShadowHeight = Util.dipToPixel2(
			APP.getAppContext(), 6);
    
    public Drawable defaultCoverDrawable;
    
    
    
    private void init(){
    	titlePaint = new TextPaint();
    	titlePaint.setAntiAlias(true);
    	titlePaint.setStyle(Paint.Style.FILL);
    	titlePaint.setTextSize(Util.sp2px(APP.getAppContext(), 15));
    	titlePaint.setColor(Color.parseColor("#222222"));
    	
    	authorPaint = new TextPaint();
    	authorPaint.setAntiAlias(true);
    	authorPaint.setStyle(Paint.Style.FILL);
    	authorPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
    	authorPaint.setColor(Color.parseColor("#999999"));
    	
    	coverWidth = Util.dipToPixel(APP.getAppContext(), 67);
    	coverHeight = Util.dipToPixel(APP.getAppContext(), 90);
    	coverMarginTop = Util.dipToPixel(APP.getAppContext(), 15);
    	coverMarginLeft = Util.dipToPixel(APP.getAppContext(), 16);
    	
    	
    	// Text x positions and y baselines are fixed here from the padding at construction time,
    	// so padding set later does not move them. Each baseline stacks on the one before: the
    	// author line sits two converted dp values (9 and 19) below the title, and line2 and line3
    	// each sit 8 plus 12 dp below the line above.
    	titleX = coverWidth + Util.dipToPixel(APP.getAppContext(), 20)+coverMarginLeft;
    	titleY = getPaddingTop()+Util.dipToPixel(APP.getAppContext(), 33);
    	textX = coverWidth + Util.dipToPixel(APP.getAppContext(), 15) +coverMarginLeft;
    	authorY = titleY + Util.dipToPixel(APP.getAppContext(), 9) + Util.dipToPixel(APP.getAppContext(), 19);
    	line2Y = authorY + Util.dipToPixel(APP.getAppContext(), 8) + Util.dipToPixel(APP.getAppContext(), 12);
    	line3Y = line2Y + Util.dipToPixel(APP.getAppContext(), 8) + Util.dipToPixel(APP.getAppContext(), 12);
    	
		coverRect = new Rect(coverMarginLeft+getPaddingLeft(), coverMarginTop+getPaddingTop(),
				coverMarginLeft + coverWidth+getPaddingLeft(), coverMarginTop
						+ coverHeight+getPaddingTop());

		// The left and right shadows run from the cover's top down past its bottom by
		// bottomShadowHeight. The top shadow widens by shadowOffsetX on both sides. Example: with
		// a cover at (16, 15, 83, 105), an x offset of 4 and a bottom height of 6, the left shadow
		// fills (12, 15, 16, 111).
		shadowLeftRect = new Rect(coverRect.left - shadowOffsetX, coverRect.top,
				coverRect.left, coverRect.bottom + bottomShadowHeight);

		shadowTopRect = new Rect(coverRect.left - shadowOffsetX, coverRect.top
				- shadowOffsetY, coverRect.right + shadowOffsetX, coverRect.top);

		shadowRightRect = new Rect(coverRect.right, coverRect.top,
				coverRect.right + shadowOffsetX, coverRect.bottom + bottomShadowHeight);

		shadowBottomRect = new Rect(coverRect.left, coverRect.bottom,
				coverRect.right, coverRect.bottom + bottomShadowHeight);
		
    	// Bounds start at the origin because drawCover translates the canvas to coverRect before
    	// drawing.
    	defaultCoverDrawable = new BitmapDrawable(VolleyLoader.getInstance()
				.get(getContext(), R.drawable.store_item_book_default_cover));
    	defaultCoverDrawable.setBounds(0, 0, coverWidth, coverHeight);
    	
    	
		// drawBitmap stretches each whole shadow bitmap to fill its rect, because the source rect
		// is null. Filtering smooths that scaling.
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
		shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
		shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
		shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
    }
    
    private void drawTexts(Canvas canvas){
    	// No text is drawn until setTexts has supplied a title.
    	if(title!=null){
    		canvas.drawText(title, 0, title.length(), titleX, titleY, titlePaint);
    		canvas.drawText(author, 0, author.length(), textX, authorY, authorPaint);
    		
    		canvas.drawText(line2Text, 0, line2Text.length(), textX, line2Y, authorPaint);
    		
    		canvas.drawText(line3Text, 0, line3Text.length(), textX, line3Y, authorPaint);
    	}
    }

    private void drawShadows(Canvas canvas) {
		canvas.drawBitmap(shadowTop, null, shadowTopRect, bitmapPaint);
		canvas.drawBitmap(shadowBottom, null, shadowBottomRect, bitmapPaint);
		canvas.drawBitmap(shadowLeft, null, shadowLeftRect, bitmapPaint);
		canvas.drawBitmap(shadowRight, null, shadowRightRect, bitmapPaint);
	}
    
    @Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	// onCallDraw runs before drawCover, which reads the animation state and mInterpolatedTime.
    	if(mCoverAnimation!=null){
    		mCoverAnimation.onCallDraw(this);
    	}
        
    	drawCover(canvas);
    	drawShadows(canvas);
    	drawTexts(canvas);
    	
    }
    
    public void setBitmap(Bitmap bitmap){
    	
    	// A null bitmap brings back the default cover at full opacity on the next draw.
    	if(bitmap==null){
    		coverDrawable=null;
    	}else{
    		coverDrawable = new BitmapDrawable(getResources(),bitmap);
    		coverDrawable.setBounds(0, 0, coverWidth, coverHeight);
    	}
		invalidate();
    	
    }
    
    /**
     * Works like setBitmap, but it also starts the inherited cover animation, during which
     * drawCover cross-fades from the default cover.
     */
    public void setBitmapWithAnimation(Bitmap bitmap){
    	
    	if(bitmap==null){
    		coverDrawable=null;
    	}else{
    		coverDrawable = new BitmapDrawable(getResources(),bitmap);
    		coverDrawable.setBounds(0, 0, coverWidth, coverHeight);
    	}
    	startAnimation();
		invalidate();
    	
    }
    
    public void setTexts(String title,String author,String line2Text,String line3Text){
    	this.title = title;
    	this.author = author;
    	this.line2Text = line2Text;
    	this.line3Text = line3Text;

    	// The widths assume the view spans the display width. Example: a 1080-pixel display with
    	// no padding and a titleX of 300 leaves 780 pixels; a longer title is cut and ends in an
    	// ellipsis.
    	int maxTitleValidWidth = DeviceInfor.DisplayWidth()-getPaddingLeft()-getPaddingRight()-titleX;
    	this.title = TextUtils.ellipsize(this.title, titlePaint, maxTitleValidWidth, TextUtils.TruncateAt.END).toString();

    	int maxTextValidWidth = DeviceInfor.DisplayWidth()-getPaddingLeft()-getPaddingRight()-textX;

    	this.author = TextUtils.ellipsize(this.author, authorPaint, maxTextValidWidth, TextUtils.TruncateAt.END).toString();
    	
    	this.line2Text = TextUtils.ellipsize(this.line2Text, authorPaint, maxTextValidWidth, TextUtils.TruncateAt.END).toString();
    	this.line3Text = TextUtils.ellipsize(this.line3Text, authorPaint, maxTextValidWidth, TextUtils.TruncateAt.END).toString();
    	invalidate();
    }

    
    private void drawCover(Canvas canvas) {
        // Translating to the cover's top-left lets both drawables keep bounds at (0, 0). restore
        // undoes the shift before the shadows and texts are drawn.
        canvas.save();
        canvas.translate(coverRect.left, coverRect.top);
        if (coverDrawable != null) {
            boolean drawFinish = true;
            // While the animation runs, the loaded cover is drawn first and the default cover over
            // it with the inverse alpha. Example: an mInterpolatedTime of 0.25 gives cover alpha
            // 63 and default alpha 191.
            if (mCoverAnimation.hasStarted() && !mCoverAnimation.hasEnded()) {
                // 动画期间封面渐显，默认封面渐隐
                coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
                defaultCoverDrawable.setAlpha((int) ((1 - mInterpolatedTime) * 255));
                drawFinish = false;
            } else {
                // Resets any alpha left over from a fade, so later frames show the cover fully
                // opaque.
                coverDrawable.setAlpha(255);
            }

            coverDrawable.draw(canvas);

            if (!drawFinish) {
                defaultCoverDrawable.draw(canvas);
            }

        } else {
            // A fade may have lowered the default cover's alpha, so it is restored to full here.
            defaultCoverDrawable.setAlpha(255);
            defaultCoverDrawable.draw(canvas);
        }
        canvas.restore();
    }
    
}
