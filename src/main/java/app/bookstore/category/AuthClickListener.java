/*
 * Click handler for the auth view's button: it marks the fragment for reload on its next onResume,
 * opens the URL with user parameters appended, then schedules the delayed setting dialog.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;

class AuthClickListener implements View.OnClickListener {
    final StoreChannelFragment mOwner;
    final String mUrl;

    AuthClickListener(StoreChannelFragment owner, String s) {
        mOwner = owner;
        mUrl = s;
    }

    @Override
    public void onClick(View v) {
        mOwner.mNeedReload = true;
        Online.openUrl(URL.appendUserParams(mUrl), -1, null, false);
        mOwner.showSettingDialog();
    }
}
