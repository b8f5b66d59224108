/*
 * Base activity for cartoon screens that routes handler messages about page loading. Ready and
 * error messages are first reported to the shared PageLoaderManager and then passed to the
 * subclass's onChapterEvent. Three further codes go straight to onChapterEvent, and code 204
 * forwards a string key with a progress value taken from arg1.
 */
package com.torbedor.iReader.cartoon.ui;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;

import download.ImageItem;
import download.PageLoaderManager;

abstract class CartoonMessageActivity extends ActivityBase {

    protected abstract void onChapterEvent(ImageItem event);

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 910003:
                // For these codes msg.obj must be an ImageItem. The manager is updated before the
                // subclass sees the event.
                ImageItem cartoonLoadEvent = (ImageItem) msg.obj;
                PageLoaderManager.getInstance().onPageReady(cartoonLoadEvent);
                onChapterEvent(cartoonLoadEvent);
                break;
            case 910004:
                ImageItem errorEvent = (ImageItem) msg.obj;
                PageLoaderManager.getInstance().onPageError(errorEvent);
                onChapterEvent(errorEvent);
                break;
            case 910005:
            case 910006:
            case 910007:
                onChapterEvent((ImageItem) msg.obj);
                break;
            case 204:
                PageLoaderManager.getInstance().reportProgress((String) msg.obj, msg.arg1);
                break;
            default:
                break;
        }
    }
}
