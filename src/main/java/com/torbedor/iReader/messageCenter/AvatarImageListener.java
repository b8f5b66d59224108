package com.torbedor.iReader.messageCenter;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.ui.extension.view.CircleImageView;

import util.BitmapUtil;

class AvatarImageListener implements ImageListener {

    final MessageCenterActivity.MessageAdapter holder;
    final String url;
    final CircleImageView avatarView;

    AvatarImageListener(MessageCenterActivity.MessageAdapter messageAdapter, String s, CircleImageView circleimageview) {
        holder = messageAdapter;
        url = s;
        avatarView = circleimageview;
    }

    @Override
    public void onErrorResponse(ErrorVolley errorvolley) {
    }

    @Override
    public void onResponse(ImageContainer imagecontainer, boolean flag) {
        if (!BitmapUtil.isBitmapRecycled(imagecontainer.bitmap) && imagecontainer.requestUrl.equals(url) && url.endsWith((String) avatarView.getTag())) {
            avatarView.setImageBitmap(imagecontainer.bitmap);
        }
    }
}
