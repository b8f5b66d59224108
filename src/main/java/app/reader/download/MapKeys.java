/*
 * Key names for the params map that DownloadManager fills and BookDownloadTask reads for book
 * downloads.
 */
package app.reader.download;

/**
 *
 * 书籍下载添加书架相关的key
 *
 */
public class MapKeys
{

    /**
     * 书籍版本号
     */
    public static final String BOOK_VERSION = "bookVersion";

    /**
     * 打开的章节id
     */
    public static final String OPEN_CHAPTER_ID = "openChapterId";

    /**
     * 书籍版本号是否大于2,获取鉴权信息
     */
    public static final String GET_DRM_AUTH = "getDRMAuth";

    /**
     * 下载完毕后不显示TOAST提示
     */
    public static final String NOT_SHOW_TOAST = "notShowToast";

    /**
     * 需要保存书籍资源信息
     */
    public static final String RESOURCE_NAME = "resourceName";

    /**
     * Read as an Integer; any other value is stored as 0 on the record.
     */
    public static final String RESOURCE_ID = "resourceId";

    /**
     * An Integer 1 makes BookDownloadTask set the record's resource type once the record exists.
     */
    public static final String RESOURCE_TYPE = "resourceType";

    public static final String RESOURCE_VERSION = "resourceVersion";

    /**
     * 书籍来源
     */
    public static final String BOOK_FROM_TYPE = "bookFromType";
    /**
     * 书籍语言
     */
    public static final String BOOK_LANGUAGE = "bookLanguage";
}
