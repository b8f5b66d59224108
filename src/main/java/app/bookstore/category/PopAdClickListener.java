/*
 * Handles a tap on the pop-up ad image. It logs an open event and routes to the ad's jump URL. It
 * then clears the "data" entry kept by the bookstore helper, the same step the close button takes,
 * and fades the ad out through the fragment's hidePopAd.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.helper.BookStoreHelper;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.online.UrlRouter;

class PopAdClickListener implements View.OnClickListener {
    final StoreHomeFragment home;
    final StorePopADBean bean;

    PopAdClickListener(StoreHomeFragment fragment, StorePopADBean adBean)
    {
        home = fragment;
        bean = adBean;
    }

    @Override
    public void onClick(View v) {
        BEvent.gaEvent("activity", "popup", "popup_open", null);
        UrlRouter.openUrl(bean.getJumpUrl(), "");
        BookStoreHelper.getInstance().putString("data", "");
        home.hidePopAd();
    }
}
