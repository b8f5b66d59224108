/*
 * Receives image-loader callbacks for the slide account avatar and draws a delivered bitmap into
 * the held SlideAccountView; on error the view is left unchanged.
 */
package com.torbedor.iReader.Slide;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class AvatarImageListener implements ImageListener {
    
    final SlideAccountView avatarView;

    AvatarImageListener(SlideAccountView avatarView)
    {
        this.avatarView = avatarView;
    }

    @Override
    public void onErrorResponse(ErrorVolley error)
    {

    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate)
    {
        // A recycled bitmap cannot be drawn, so it is skipped and the previous image stays;
        // invalidate forces the view to redraw with the new one.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap))
        {
            // 要进行行判断和设置图片
            avatarView.setImageBitmap(response.bitmap);
            avatarView.invalidate();
        }
    }

}
