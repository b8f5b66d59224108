package contract;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

/**
 * The book store home page as its presenter drives it.
 */
public interface HomeView {

    void onPopAdLoaded(StorePopADBean bean);

    void onHomePageLoaded(HomePageBean bean);

    void renderChannels(List<StoreTabBean> channels);

    void showError();

    void showLoading();

    void hideLoading();
}
