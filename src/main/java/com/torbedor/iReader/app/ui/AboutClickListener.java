/*
 * Counts taps for which Util.continuousClick reports true, keeping the count in the activity's
 * mState. Once enough arrive in a row, it toasts the channel read from the channel file, or an
 * error toast if the file is missing or reads empty. Any other tap resets the count.
 */
package com.torbedor.iReader.app.ui;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ChannelFileUtil;
import com.torbedor.iReader.tools.Util;

class AboutClickListener implements View.OnClickListener {

    final ActivityAbout activity;

    AboutClickListener(ActivityAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // five quick taps in a row show the preinstalled channel
        if (Util.continuousClick()) {
            // After a reset to 1, the fourth continuous tap raises mState to 5 and passes this
            // check, and every tap before it returns early.
            activity.mState++;
            if (activity.mState < 5) {
                return;
            }
            // Resetting to 1 matches the else branch, so each run needs the same number of taps.
            activity.mState = 1;
            if (!ChannelFileUtil.hasChannelFile()) {
                APP.showToast("No local source found.");
                return;
            }
            String channel = ChannelFileUtil.readChannel();
            if (TextUtils.isEmpty(channel))
                APP.showToast("read channel file error");
            else
                APP.showToast("预装渠道号：" + channel);
        } else {
            activity.mState = 1;
        }
    }
}
