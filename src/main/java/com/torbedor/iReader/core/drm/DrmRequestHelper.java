package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.PATH;

/**
 * DRM 授权文件的存放位置：每本书一个目录，书籍授权文件和漫画章节密钥文件都放在其中
 */
public class DrmRequestHelper {

    public static String getDrmDirPath(int bookId) {
        return PATH.getBooksDir() + ".drm/" + bookId + "/";
    }

    public static String getDrmFilePath(int bookId) {
        return getDrmDirPath(bookId) + bookId + ".drm";
    }

    public static String getChapterDrmFilePath(int bookId, int chapterId) {
        return getDrmDirPath(bookId) + bookId + "_" + chapterId + ".drm";
    }
}
