/*
 * Named store section holding a list of ItemEntity entries, each of which can point back to this
 * section. Items override BaseEntity's value-type, text, image and value accessors with their own
 * fields and add a DescriptionExt.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreCustomBean extends BaseStoreItemBean {
    private String mCustomName;
    private int mIsDisplayName;
    /**
     * Public as well as settable, so setItems and direct assignment replace the same reference.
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
        // Returns the raw int flag; callers compare it against a number rather than testing a
        // boolean.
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
     * Stores its own copies of the overridden BaseEntity properties, so only these overrides see
     * the values set through them.
     */
    public static class ItemEntity extends BaseEntity {
        private String mValueType;
        private String mText;
        private String mImage;
        private String mValue;
        private DescriptionExt ext;
        /**
         * Back-reference set by whoever builds the list, so an item can reach its section's name
         * and flag. It is null unless setParentBean is called.
         */
        private StoreCustomBean mParentBean;

        @Override
        public void setValueType(String valueType) {
            mValueType = valueType;
        }

        @Override
        public void setText(String text) {
            mText = text;
        }

        @Override
        public void setImage(String image) {
            mImage = image;
        }

        @Override
        public void setValue(String value) {
            this.mValue = value;
        }

        public void setExt(DescriptionExt ext) {
            this.ext = ext;
        }

        @Override
        public String getValueType() {
            return mValueType;
        }

        @Override
        public String getText() {
            return mText;
        }

        @Override
        public String getImage() {
            return mImage;
        }

        @Override
        public String getValue() {
            return mValue;
        }

        public DescriptionExt getExt() {
            return ext;
        }

        public void setParentBean(StoreCustomBean parentBean) {
            this.mParentBean = parentBean;
        }

        public StoreCustomBean getParentBean() {
            return mParentBean;
        }
    }
}
