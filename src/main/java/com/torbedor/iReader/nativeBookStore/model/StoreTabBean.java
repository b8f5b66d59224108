/*
 * Serializable tab descriptor with id, key, name, type and show, light and top flags, plus an
 * optional list of week entries. Identity is based on the key: equals and hashCode use mKey
 * whenever it is non-null and otherwise fall back to object identity. compareTo treats every pair
 * as equal, so sorting a list of tabs keeps their order.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreTabBean implements Serializable, Comparable {

    private String mId;
    private String mKey;
    private String mName;
    /**
     * Starts as "" rather than null, so getType().equals(...) is usable without a null check until
     * setType(null) is called.
     */
    private String mType = "";
    private boolean mIsShow = true;
    private boolean mIsLight = false;
    private boolean mIsTop = false;
    /**
     * 周更 tab 的每一天，每项对应一个频道页
     */
    public ArrayList<WeekUpdateItem> mWeekList;

    /**
     * 周更中的一天：名称、对应的频道资源 id、是否默认选中
     */
    public static class WeekUpdateItem implements Serializable {
        public String name;
        public String resourcesId;
        public boolean isSelected;
    }

    public static final String TYPE_INNER = "inner";

    public static final String TYPE_TAB_CHANNEL = "channel";

    public static final String TYPE_TAB_CATEGORY = "category";
    //话题Tab
    public static final String TYPE_TAB_SUBJECT = "native://activitylist";

    public static final String TYPE_TAB_STORY = "chatstory";

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isLight() {
        return mIsLight;
    }

    public void setIsLight(boolean isLight) {
        mIsLight = isLight;
    }

    @Override
    public boolean equals(Object obj) {
        // Two tabs are equal when the other tab's key is non-null and matches this key. For
        // example, keys "a" and "a" are equal, while a null key on the other side falls back to
        // identity.
        if (obj instanceof StoreTabBean) {
            StoreTabBean bean = (StoreTabBean) obj;
            if (bean.mKey != null)
                return bean.mKey.equals(this.mKey);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals for keyed tabs: equal keys give equal hash codes, so HashSet and HashMap
        // dedupe tabs by key.
        if (this.mKey != null)
            return mKey.hashCode();
        return super.hashCode();
    }

    public boolean isTop() {
        return mIsTop;
    }

    public void setIsTop(boolean isTop) {
        mIsTop = isTop;
    }

    @Override
    public int compareTo(Object o) {
        // Always 0, so Collections.sort, being stable, leaves tabs in their original order.
        return 0;
    }
}
