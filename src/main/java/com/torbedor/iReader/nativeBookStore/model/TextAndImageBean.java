/*
 * Adds a list of tag entities to the base store item; the list is stored and returned as given,
 * without copying.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class TextAndImageBean extends BaseStoreItemBean {

    private List<BaseEntity> mTags;

    public List<BaseEntity> getTags() {
        return mTags;
    }

    public void setTags(List<BaseEntity> tags) {
        this.mTags = tags;
    }
}
