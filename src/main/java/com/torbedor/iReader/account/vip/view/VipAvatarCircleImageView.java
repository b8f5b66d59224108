/*
 * Circular avatar image that can draw a badge icon in its bottom-right corner. The circle is drawn
 * by the parent first. When showVipBadge is true, the badge drawable is loaded on first use, sized
 * to a badgeSize square, and painted after the canvas is shifted to the corner.
 */
package com.torbedor.iReader.account.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public class VipAvatarCircleImageView extends CircleImageView {
    /**
     * 10dp converted to pixels with the application context, once for each instance at
     * construction.
     */
    public int badgeSize = Util.dipToPixel(APP.getAppContext(),10);
    public Drawable vipBadgeDrawable;
    public boolean showVipBadge;


    public VipAvatarCircleImageView(Context context) {
        super(context);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the badge only once; its bounds stay at a badgeSize square from the origin, so drawing
     * it depends on the canvas being translated first.
     */
    private void ensureBadgeDrawable(){
        if(vipBadgeDrawable == null){
            vipBadgeDrawable = getResources().getDrawable(R.drawable.vip_head_icon);
            vipBadgeDrawable.setBounds(0,0,badgeSize,badgeSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showVipBadge){
            ensureBadgeDrawable();
            // Moves the origin so that the square ends at the view's edges: in a 100x100 view with
            // a 30px badge, the origin goes to (70,70) and the badge covers 70 to 100.
            canvas.translate(getMeasuredWidth() - badgeSize,getMeasuredHeight() - badgeSize);
            vipBadgeDrawable.draw(canvas);
        }
    }

    public void setVip(boolean isVip){
        //TODO 目前先不展示VIP角标
    }
}
