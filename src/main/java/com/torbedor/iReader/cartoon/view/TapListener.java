package com.torbedor.iReader.cartoon.view;

/**
 * 点击响应监听
 */
public interface TapListener {

    /** 双击响应 */
    void onDoubleTap(int x, int y);

}
