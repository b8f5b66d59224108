/*
 * Posted to the UI thread by AvatarImageListener to put an already loaded avatar bitmap into the
 * detail screen's avatar view.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.cache.ImageContainer;

/**
 * {@link AvatarImageListener} 中设置头像任务
 */
class AvatarBitmapSetter implements Runnable {
    final AvatarImageListener listener;
    final ImageContainer container;

    AvatarBitmapSetter(AvatarImageListener listener, ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        listener.binder.detail.avatarIv.setImageBitmap(container.bitmap);
    }
}
