package com.torbedor.iReader.home.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import app.bookshelf.BookShelfFragment;
import bookshelf.presenter.ShelfPresenter;

/**
 * 首页书架 tab：把书架页面（BookShelfFragment）作为子页面放进首页的 tab 中，并把首页对书架的
 * 刷新、返回键与阅读消息处理转交给它。
 */
public class HomeBookShelfFragment extends BookStoreFragmentBase {

    /**
     * 书架标题栏高度，书架背景绘制时据此裁剪
     */
    public static int titleBarHeight = (int) APP.getResources().getDimension(R.dimen.default_public_top_hei);

    private static final String SHELF_TAG = "BookShelfFragment";

    public BookShelfFragment shelfFragment;
    public ShelfPresenter readingHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.fragment_container);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment existing = getChildFragmentManager().findFragmentByTag(SHELF_TAG);
        if (existing instanceof BookShelfFragment) {
            shelfFragment = (BookShelfFragment) existing;
        } else {
            shelfFragment = new BookShelfFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, shelfFragment, SHELF_TAG).commitAllowingStateLoss();
        }
        bindReadingHandler();
    }

    /**
     * 首页的阅读消息处理器，书架打开书籍时使用
     */
    public void setReadingHandler(ShelfPresenter handler) {
        readingHandler = handler;
        bindReadingHandler();
    }

    /**
     * 书架页面与首页的阅读消息处理器都就绪后，把书架页面交给处理器，处理器交给书架页面
     */
    private void bindReadingHandler() {
        if (readingHandler != null && shelfFragment != null) {
            readingHandler.attachView(shelfFragment);
            shelfFragment.showClassify(readingHandler);
        }
    }

    /**
     * 重新载入书架
     */
    public void refreshShelf() {
        if (shelfFragment != null && shelfFragment.isAdded()) {
            shelfFragment.refresh();
        }
    }

    /**
     * 切回书架 tab 时刷新书架；BookShelfFragment 的编辑状态刷新不对外公开，这里只做刷新
     */
    public void refreshEditState() {
        refreshShelf();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (shelfFragment != null && shelfFragment.isAdded() && shelfFragment.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }
}
