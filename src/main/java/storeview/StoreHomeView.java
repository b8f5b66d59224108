/*
 * Display contract for the store home page: home data, a pop-up ad, tabs, a start notice, and
 * no-network and load-failed states, plus two state constants, 0 and 1.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface StoreHomeView {
    int STATE_NORMAL = 0;
    int STATE_LOADING = 1;

    void showHomePage(HomePageBean homePageBean);

    void showPopAd(StorePopADBean storePopAD);

    void showTabs(List<StoreTabBean> storeTabBeans);

    void onStart();

    void showNoNetwork();

    void showLoadFailed();
}
