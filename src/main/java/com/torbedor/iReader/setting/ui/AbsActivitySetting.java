/*
 * Base for settings screens that reacts to two message codes from the shared handler, refreshing
 * the list and the subclass's settings, or showing a network error toast. Leaving the screen plays
 * a slide-right animation, and pausing hides any open progress dialog.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import readtheme.SettingCallback;

public abstract class AbsActivitySetting extends ActivityBase implements View.OnClickListener, SettingCallback {
    /**
     * Must be set by the subclass before message 128 arrives, since that case calls
     * notifyDataSetChanged on it.
     */
    public BaseAdapter adapter;

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 128:
                // Drops any queued message 3 before the refresh, then redraws the adapter before
                // the subclass reloads its own state.
                mHandler.removeMessages(3);
                hideProgressDialog();
                adapter.notifyDataSetChanged();
                refreshSettings();
                break;
            case 131:
                hideProgressDialog();
                APP.showToast(R.string.tip_internet_error);
                break;
        }
    }

    /**
     * Called after each successful refresh, once the adapter has been notified.
     */
    public abstract void refreshSettings();

    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }
}
