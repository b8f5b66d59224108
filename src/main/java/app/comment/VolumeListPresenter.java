/*
 * Requests boxed-set books of one book 20 at a time; page and loading are shared with
 * VolumeListCallback, which advances page after each shown batch and clears loading.
 */
package app.comment;

import app.bookstore.category.BaseStoreBackFragment;
import com.torbedor.iReader.tools.RequestUtil;
import storeview.VolumesView;

public class VolumeListPresenter extends BasePresenter {
    private String bookId;
    int page = 1;
    boolean loading = false;
    private int pageSize = 20;
    VolumesView volumesView;

    public VolumeListPresenter(BaseStoreBackFragment baseStoreBackFragment, String str) {
        super(baseStoreBackFragment);
        this.bookId = str;
        this.volumesView = (VolumesView) baseStoreBackFragment;
    }

    public void loadPage() {
        // A call while a request is pending is ignored, so one page is fetched at a time.
        if (this.loading) {
            return;
        }
        this.loading = true;
        RequestUtil.onGetData(false, "https://api.novelstore.example/store/book/boxedset_books?book_id=" + this.bookId + "&is_recommend=0&page=" + this.page + "&size=" + this.pageSize, new VolumeListCallback(this));
    }
}
