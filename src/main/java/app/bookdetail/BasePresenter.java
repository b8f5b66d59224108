/*
 * Keeps a reference to a book store fragment so subclass presenters can reach its context and
 * activity and check whether it is still usable. attach and detach swap the reference, and
 * callbacks should test isViewAttached before they touch the view.
 */
package app.bookdetail;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

public class BasePresenter {

    public BookStoreFragmentBase view;

    public BasePresenter() {
    }

    public BasePresenter(BookStoreFragmentBase view) {
        if (view == null) {
            throw new NullPointerException("View cannot be null!");
        }
        this.view = view;
    }

    public void attach(BookStoreFragmentBase view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public BookStoreFragmentBase getView() {
        return view;
    }

    /**
     * 获取上下文
     *
     * @return 上下文对象
     */
    public Context getContext() {
        // Reads through view with no null check, so a view must be attached.
        return view.getContext();
    }
    
    /**
     * 获取当前Activity
     *
     * @return 当前Activity对象
     */
    public Activity getActivity() {
        // With no view, this falls back to the app-wide current activity.
        return view == null ? APP.getCurrActivity() : view.getActivity();
    }

    /**
     * 检查View是否已连接
     *
     * @return true表示已连接，false表示未连接
     */
    public boolean isViewAttached() {
        if (view == null) return false;
        return view.isAdded() && view.getActivity() != null;
    }
}
