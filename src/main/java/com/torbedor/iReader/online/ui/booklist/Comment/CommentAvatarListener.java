/*
 * Receives the result of an avatar load started by CommentAdapter2.getView. It draws the result
 * into that row's avatar view only if the bitmap is usable and the row still expects the same
 * image.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CommentAvatarListener implements ImageListener {
    final CommentAdapter2 owner;
    /**
     * Despite the name, this holds the cache path getView passed, which is also the value stored
     * as the avatar's tag.
     */
    final String imageUrl;
    final CommentAdapter2.ViewHolder holder;

    CommentAvatarListener(CommentAdapter2 adapter, String str, CommentAdapter2.ViewHolder viewHolder) {
        owner = adapter;
        imageUrl = str;
        holder = viewHolder;
    }

    /**
     * Errors are ignored, leaving the default avatar set in getView.
     */
    public void onErrorResponse(ErrorVolley error) {
    }

    public void onResponse(ImageContainer container, boolean isImmediate) {
        // The tag check stops a late response for a recycled row from showing the wrong avatar.
        if (!BitmapUtil.isBitmapRecycled(container.bitmap) && container.cacheKey.equals(imageUrl)
                && imageUrl.equals(holder.avatar.getTag())) {
            holder.avatar.setImageBitmap(container.bitmap);
        }
    }
}
