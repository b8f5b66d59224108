/*
 * Write button tap on the single story page: opens a plugin through PluginFactory by its number,
 * then logs an analytics event and the page's AppsFlyer write event.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.PluginFactory;

class WriteButtonClickListener implements View.OnClickListener {
    final StorySinglePageFragment page;

    WriteButtonClickListener(StorySinglePageFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        PluginFactory.openPlugin(page.getActivity(), 2, null);
        BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
        page.trackWriteClick();
    }
}
