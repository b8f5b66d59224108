/*
 * String constants: an action name for requesting DRM authorization, plus keys for resource name,
 * id, type and version, book version, and a flag that suppresses toasts.
 */
package app.book.drm;

public class DrmKeys {

    public static final String ACTION_GET_DRM_AUTH = "getDRMAuth";
    public static final String KEY_RESOURCE_NAME   = "resourceName";
    public static final String KEY_RESOURCE_ID     = "resourceId";
    public static final String KEY_RESOURCE_TYPE   = "resourceType";
    public static final String KEY_RESOURCE_VERSION = "resourceVersion";
    public static final String KEY_BOOK_VERSION    = "bookVersion";
    public static final String KEY_NOT_SHOW_TOAST  = "notShowToast";
}
