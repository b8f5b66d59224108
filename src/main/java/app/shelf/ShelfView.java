/*
 * Operations a shelf screen exposes, from title, refresh and selection to edit mode, dialogs and
 * toasts. showClassify receives the ShelfPresenter.
 */
package app.shelf;

import android.content.DialogInterface;
import android.os.Message;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

import dialog.RecommendInfo;
import bookshelf.presenter.ShelfPresenter;

public interface ShelfView {
    void setTitleText(String text, boolean animate);

    void setEditable(boolean editable);

    void refresh();

    void scrollToTop();

    boolean isDragging();

    boolean isAllSelected();

    boolean isEditMode();

    void clearSelection();

    void showClassify(ShelfPresenter mPresenter);

    void enterEditMode(EditMode mode, BookImageView view, ModeCallback callback);

    void showToast(String name);

    void showItem(RecommendInfo recommend);

    void showDialog(String text, DialogInterface.OnDismissListener dismance);

    void handleMessage2(Message msg);

    void removeFromOrder(String path, boolean cancelFlag);

    void dismissLoadingDialog();

    void updateWifiSendText(String text);

    /**
     * Passed to enterEditMode. The bookshelf listeners leave onStart empty and use onFinish to
     * post a scroll back to the first grid position.
     */
    interface ModeCallback {
        void onStart();
        void onFinish();
    }

    /**
     * Normal and Eidt_Drag are the modes the bookshelf listeners request; a long press enters
     * Eidt_Drag with the pressed view.
     */
    enum EditMode {
        Normal, Edit_Normal, Eidt_Drag
    }
}
