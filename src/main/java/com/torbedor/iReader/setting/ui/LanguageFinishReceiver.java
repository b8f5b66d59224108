/*
 * Ends ActivitySettingLanguage on any broadcast this receiver gets; neither the context nor the
 * intent is inspected.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the language screen when the finish_activity_lang local broadcast arrives.
 */
class LanguageFinishReceiver extends BroadcastReceiver {

    final ActivitySettingLanguage activity;

    LanguageFinishReceiver(ActivitySettingLanguage parent) {
        this.activity = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
