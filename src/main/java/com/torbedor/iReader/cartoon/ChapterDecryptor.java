/*
 * Blocks the calling thread while a DRM request runs asynchronously, and resumes once a callback
 * reports a result. runDrmCheck requests a timestamp and is woken by DrmKeyCallback.
 * runDrmDownload requests the chapter file and is woken by DrmFileCallback, which writes the
 * decoded bytes to the path held in decryptedKey. Both sides synchronize on the shared
 * DecryptResult, whose status must be -1 before a run for the wait to take place.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.core.drm.DrmRequestHelper;

/**
 * 免费章的下载解密类
 * <br>调用线程阻塞等待解密结果
 * 
 */
public class ChapterDecryptor {
    /**
     * 检查DRM再发送的消息
     */
    public static final int ACTION_DECRYPT = 1;
    private int chapterIndex;
    private String bookId;

    String decryptedKey;

    public DecryptResult callback;

    /**
     * 免费章节解密类
     * @param bookId
     * @param chapterIndex
     * @param callback 状态码，出错描述
     */
    public ChapterDecryptor(String bookId, int chapterIndex, DecryptResult callback) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
        // decryptedKey holds the file path DrmRequestHelper builds for this book and chapter.
        // bookId must parse as an integer, or the constructor throws NumberFormatException.
        this.decryptedKey = DrmRequestHelper.getChapterDrmFilePath(Integer.parseInt(bookId), this.chapterIndex);
    }

    /**
     * 和book_ID，chapterid，SN相关
     */
    public void runDrmCheck() {
        DRMHelper drmHelper = new DRMHelper();
        drmHelper.setTimestampCallback(new DrmKeyCallback(this));
        drmHelper.requestTimestamp();
        // Waiting after the request starts still works when the callback fires first, because the
        // status check under the lock then skips the wait.
        waitForResult();
    }

    public void runDrmDownload() {
        DRMHelper drmHelper = new DRMHelper();
        drmHelper.setCallback(new DrmFileCallback(this));
        drmHelper.requestCartoon(Integer.parseInt(bookId), this.chapterIndex);
        waitForResult();
    }

    /**
     * 通知等待的线程返回结果
     * 
     * @param state
     * @param errCode
     * @param errMsg
     */
    final void notifyResult(int state, int errCode, String errMsg) {
        synchronized (callback) {
            callback.status = state;
            callback.errorCode = errCode;
            callback.errorMessage = errMsg;
            // The status written here also keeps a waiter that arrives late from blocking.
            callback.notify();
        }
    }

    private void waitForResult() {
        synchronized (callback) {
            try {
                // -1 表示尚未返回结果
                if (callback.status == -1) {
                    callback.wait();
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the caller then sees whatever status was set,
                // possibly still -1.
                e.printStackTrace();
            }

        }
    }

    public static class DecryptResult {
        /**
         * 就绪
         */
        public static final int STATE_READY = 1;
        /**
         * 成功
         */
        public static final int STATE_SUCCESS = 2;
        /**
         * 启动
         */
        public static final int STATE_RUNNING = 3;
        /**
         * 异常
         */
        public static final int STATE_FAILED = 4;
        /**
         * 取消运行
         */
        public static final int STATE_CANCELLED = 5;
        public int status = -1;
        public int errorCode;
        public String errorMessage;

        /**
         * Needed before the same result object is reused; otherwise the old status makes the next
         * wait return at once.
         */
        public void reset() {
            status = -1;
            errorCode = -1;
            errorMessage = "";
        }
    }
}
