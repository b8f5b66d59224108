package com.torbedor.iReader.cartoon;

/**
 * 取漫画数据的过程回调，这里的回调直接在非主线程，如果更新UI需注意。
 * 
 */
public interface CartoonCallback {
    /**
     * START and ERROR may carry a null book when no local list was read.
     */
    public static final int STATUS_START = 1, STATUS_ERROR = 2, STATUS_DONE = 3, STATUS_PROGRESS = 4;

    /**
     * @param status 成功、失败 状态
     * @param book
     * @param msg 成功或失败描述
     */
    public void onStatusChanged(int status, CartoonBookInfo2 book, String msg);
}
