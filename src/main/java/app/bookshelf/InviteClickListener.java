/*
 * Records an analytics event for an invite click, then sends a bare message number to the app,
 * which handles it elsewhere.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

/**
 * 内容：邀请点击监听器
 */
class InviteClickListener implements View.OnClickListener {


    final BookShelfFragment host;

    InviteClickListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View arg0) {
        BEvent.gaEvent("ActivityBookShelf", "invite", "invite_click", null);
        APP.sendEmptyMessage(1000006);
    }
}
