/*
 * Delivers the tag list fetched by CategoryBookPresenter.loadCategoryTags to the view. On event 5
 * the parsed list is shown, which is null when parsing failed; event 0 shows null; nothing is
 * shown after detachView.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

class CategoryTagCallback implements OnHttpsEventCacheListener {
    final CategoryBookPresenter presenter;

    CategoryTagCallback(CategoryBookPresenter categoryBookPresenter) {
        this.presenter = categoryBookPresenter;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object obj) {
        if (event != 0) {
            if (event == 5) {
                // Catches a failed cast of the response; parseCategoryTags itself returns null
                // instead of throwing.
                try {
                    List<CategoryTagBean> list = this.presenter.parseCategoryTags((String) obj);
                    if (this.presenter.view != null) {
                        this.presenter.view.showCategoryTags(list);
                    }
                } catch (Exception unused) {
                }
            }
        } else if (this.presenter.view != null) {
            this.presenter.view.showCategoryTags(null);
        }
    }
}
