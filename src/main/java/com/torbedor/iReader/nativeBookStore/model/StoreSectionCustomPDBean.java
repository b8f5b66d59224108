/*
 * Custom store section whose ItemEntity entries carry a resource id, a resource type, a title and
 * an Ext holding a view count and a description. Items can point back to their section. Everything
 * is filled through setters by the building code, and no parsing happens here.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreSectionCustomPDBean extends BaseStoreItemBean {
    private String mCustomName;
    private int mIsDisplayName;
    /**
     * Public and settable alike, so the list may be swapped from outside without setItems.
     */
    public List<ItemEntity> mItems;

    public void setName(String mCustomName) {
        this.mCustomName = mCustomName;
    }

    /**
     *
     * @return 区块名称
     */
    public String getName() {
        return mCustomName;
    }

    /**
     *
     * @return 是否显示区块名
     */
    public int isDisplayName() {
        // Returns the int flag unchanged rather than a boolean.
        return mIsDisplayName;
    }

    public void setIsDisplayName(int mIsDisplayName) {
        this.mIsDisplayName = mIsDisplayName;
    }

    /**
     *
     * @return 获取节目单列表
     */
    public List<ItemEntity> getItems() {
        return mItems;
    }

    public void setItems(List<ItemEntity> items) {
        mItems = items;
    }

    /**
     * Keeps its own title, resource id and type, and leaves BaseEntity's fields alone.
     */
    public static class ItemEntity extends BaseEntity {
        private String mResId;
        private Ext mExt;
        private String mResType;
        /**
         * Null until setParentBean is called; it lets an item reach the section's name and display
         * flag.
         */
        private StoreSectionCustomPDBean mParentBean;
        private String mTitle;

        public String getResId() {
            return mResId;
        }

        public void setResId(String resId) {
            this.mResId = resId;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        public Ext getExt() {
            return mExt;
        }

        public void setExt(Ext ext) {
            this.mExt = ext;
        }

        public String getResType() {
            return mResType;
        }

        public void setResType(String resType) {
            this.mResType = resType;
        }

        public void setParentBean(StoreSectionCustomPDBean parentBean) {
            this.mParentBean = parentBean;
        }

        public StoreSectionCustomPDBean getParentBean() {
            return mParentBean;
        }
    }

    /**
     * View count is held as a String, so it is shown as received, with no number formatting or
     * arithmetic.
     */
    public static class Ext {
        private String mViewNum;
        private String mDescription;

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String mDescription) {
            this.mDescription = mDescription;
        }

        public String getViewNum() {
            return mViewNum;
        }

        public void setViewNum(String viewNum) {
            this.mViewNum = viewNum;
        }
    }
}
