package com.torbedor.iReader.nativeBookStore.helper;

/**
 * Drag 回调
 */

public interface SortTabSelectListener {
    /**
     * 进入编辑状态时调用
     */
    void onDragStart();

    /**
     * 退出编辑状态时调用
     */
    void onDragEnd();
}
