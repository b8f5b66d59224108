/*
 * Callbacks for the store home screen: tab data, home page content, a pop-up ad, start and finish
 * notices, and a retry click.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface StoreHomeView {

    /**
     * 展示的标签数据
     */
    void showTabs(List<StoreTabBean> tabBeans);

    void onStart();

    void onHomePage(HomePageBean homePageBean);

    void onFinish();

    void onPopAd(StorePopADBean adBean);

    void onRetryClick();
}
