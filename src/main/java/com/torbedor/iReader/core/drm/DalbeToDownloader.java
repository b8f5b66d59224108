package com.torbedor.iReader.core.drm;

import android.util.Base64;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

/**
 * EBK 书籍（dalbeto）的 DRM 授权下载：按整本书或章节范围向服务器请求授权数据，
 * 返回的 Base64 数据解码后写入该书的授权文件
 */
public class DalbeToDownloader {
    private static final String TAG = "DalbeToDownloader";

    /**
     * 从 startChapter 起整本书的授权；isRenew 为 true 时要求服务器重新授权
     */
    public static void enqueueFullBook(int bookId, int startChapter, boolean isRenew) {
        request(bookId, URL.DOWNLOAD_DRM_EBK + "?bookId=" + bookId + "&startChapter=" + startChapter
                + "&renew=" + (isRenew ? 1 : 0));
    }

    /**
     * 章节 startChapter 到 endChapter（含）的授权
     */
    public static void enqueueRange(int bookId, int startChapter, int endChapter) {
        if (endChapter < startChapter) {
            return;
        }
        request(bookId, URL.DOWNLOAD_DRM_EBK + "?bookId=" + bookId + "&startChapter=" + startChapter
                + "&endChapter=" + endChapter);
    }

    private static void request(final int bookId, String url) {
        DRMHelper helper = new DRMHelper();
        helper.setCallback(new DrmTokenListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    FILE.writeFile(Base64.decode(data, Base64.DEFAULT), DrmRequestHelper.getDrmFilePath(bookId));
                } catch (Exception e) {
                    LOG.E(TAG, "drm data error: " + e.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LOG.E(TAG, "drm request failed: " + errorCode + " " + errorMsg);
            }
        });
        helper.requestDrmData(url);
    }
}
