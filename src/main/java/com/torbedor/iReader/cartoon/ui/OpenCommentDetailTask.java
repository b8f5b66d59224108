/*
 * Runnable posted by the menu bar listener that opens the comment detail screen, launched from the
 * reader activity, with the comic id passed as topicId.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;

import com.torbedor.iReader.nativeBookStore.activity.ActivityCommentDetail;

class OpenCommentDetailTask implements Runnable {
    final CartoonMenuBarListener menuListener;

    OpenCommentDetailTask(CartoonMenuBarListener listener) {
        menuListener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(menuListener.cartoon, ActivityCommentDetail.class);
        intent.putExtra("topicId", menuListener.cartoon.cartoonId);
        menuListener.cartoon.startActivity(intent);
    }
}
