/*
 * Loads a subject's store item list through HomePageLoader and shows it on a fragment that is also
 * a StoreItemView2. loadData, loadDataWithTrack and loadDataForce all pass through loadDataFull,
 * which gives the loader a ListLoadCallback. That callback posts runnables onto handler; they
 * update loadingFlag and items, then call listView when the view is attached.
 */
package app.comment;

import android.os.Handler;

import app.bookstore.category.BaseStoreBackFragment;
import app.bookstore.util.HomePageLoader;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import storeview.StoreItemView2;

import java.util.List;

public class BaseStorePresenter extends BasePresenter {

    protected boolean loadingFlag;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so every posted list
     * runnable runs there.
     */
    protected Handler handler = new Handler();
    protected List<BaseStoreItemBean> items;
    protected StoreItemView2 listView;

    public BaseStorePresenter(BaseStoreBackFragment listView) {
        super(listView);
        // The fragment must also implement StoreItemView2, otherwise this cast throws
        // ClassCastException.
        this.listView = (StoreItemView2) listView;
    }

    public void setListView(StoreItemView2 listView) {
        this.view = (BaseStoreBackFragment) listView;
        this.listView = listView;
    }

    public void loadData(String subjectId) {
        loadDataFull(subjectId, null, false);
    }

    public void loadDataWithTrack(String subjectId, String track) {
        loadDataFull(subjectId, track, false);
    }

    public void loadDataForce(String subjectId, boolean fromCache) {
        loadDataFull(subjectId, null, fromCache);
    }

    public void loadDataFull(String subjectId, String track, boolean fromCache) {
        // 先展示已有的数据
        if (fromCache == false && items != null) {
            listView.showStoreItems(items);
        }
        // The loader receives the inverted flag, so loadDataForce(id, true) passes false and also
        // skips redrawing stored items.
        HomePageLoader.loadChannelItems(subjectId, track, new ListLoadCallback(BaseStorePresenter.this), !fromCache);
    }

    // 根据错误码返回需要跳转的 url
    final String getRedirectUrl(String url) {
        // Only one fixed code maps to a page URL. Any other message gives null, and so does a null
        // message, whose equals call throws inside the try.
        try {
            if (url.equals("100015")) {
                return "http://web.bookapp.example/app/app.php?ca=User_Certification.WaitPage";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isLoading() {
        return loadingFlag;
    }

    @Override
    public void detachView() {
        super.detachView();
        listView = null;
    }
}
