/*
 * Keeps the store fragment that acts as the view and forwards Activity and Context lookups to it.
 * The constructor or attachView sets the reference and detachView clears it. getActivity and
 * getContext dereference it directly, so they need an attached view. Posted work calls
 * isViewAttached first.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;

import app.bookstore.category.BaseStoreBackFragment;

/**
 * presenter 的基类，持有 View 引用。
 */
public class BasePresenter {

    protected BaseStoreBackFragment view;

    public BasePresenter() {
    }

    /**
     * The no-argument constructor leaves view null until attachView; this one rejects null at
     * once.
     */
    public BasePresenter(BaseStoreBackFragment view) {
        if (view == null) {
            throw new NullPointerException("View cannot be null!");
        }
        this.view = view;
    }

    public void attachView(BaseStoreBackFragment view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public Activity getActivity() {
        return view.getActivity();
    }

    public Context getContext() {
        return view.getContext();
    }

    public BaseStoreBackFragment getView() {
        return view;
    }

    /**
     * 判断 View 是否仍附着在 Activity 上
     */
    public boolean isViewAttached() {
        if (view == null) return false;
        // A fragment that is still added but has lost its Activity counts as detached.
        return view.isAdded() && view.getActivity() != null;
    }
}
