/*
 * Process-wide static maps that cache text layout measurements, item beans and StaticLayouts for
 * bookstore views, keyed by string, id or position.
 */
package app.bookstore.util;

import android.text.StaticLayout;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;

import java.util.HashMap;

public class ViewCaches {
    public static HashMap<String, LayoutInfo> titleLayoutInfos = new HashMap<String, LayoutInfo>();
    public static HashMap<String, LayoutInfo> subtitleLayoutInfos = new HashMap<String, LayoutInfo>();

    public static HashMap<String, LayoutInfo> tagLayoutInfos = new HashMap<String, LayoutInfo>();
    public static HashMap<String, LayoutInfo> authorLayoutInfos = new HashMap<String, LayoutInfo>();

    public static HashMap<Integer, CommonItemBean> commonItemsById = new HashMap<>();
    public static HashMap<Integer, CommonItemBean> commonItemsByPosition = new HashMap<>();

    public static HashMap<Long, StaticLayout> staticLayoutsById = new HashMap<>();

    public static HashMap<String, StaticLayout> staticLayoutsByKey = new HashMap<>();
    public static HashMap<String, StaticLayout> staticLayoutsByName = new HashMap<>();

    /**
     * Clears seven of the nine maps; staticLayoutsByKey and staticLayoutsByName are left as they
     * are and keep their entries across calls.
     */
    public static void clearCaches() {

        titleLayoutInfos.clear();
        subtitleLayoutInfos.clear();
        authorLayoutInfos.clear();

        commonItemsById.clear();
        commonItemsByPosition.clear();

        tagLayoutInfos.clear();
        staticLayoutsById.clear();
    }

    /**
     * 文本布局信息
     */
    public static class LayoutInfo {
        /**
         * Holds a measured text with its width and height; both sizes start at 0 until set.
         */
        public String text = "";
        public float width;
        public float height;

    }

}
