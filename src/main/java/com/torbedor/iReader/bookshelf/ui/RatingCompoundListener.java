/*
 * Opens the app's store page through rateApp only when the object argument is Boolean true; other
 * values are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

final class RatingCompoundListener implements Listener_CompoundChange {
    @Override
    public void onCompoundChangeListener(View v, CharSequence label, int id, Object obj) {
        if(obj instanceof Boolean && (Boolean) obj){
            RatingPromptHelper.rateApp();
        }
    }
}
