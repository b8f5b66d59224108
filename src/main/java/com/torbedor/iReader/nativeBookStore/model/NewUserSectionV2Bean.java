package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * The second version of the store's new-user section, shown as a horizontal row under its own
 * title bar (mBarBean).
 */
public class NewUserSectionV2Bean extends BaseStoreItemBean {

    private String mId;
    private List<NewUserSection> mNewUserSectionV2;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<NewUserSection> getNewUserSectionV2() {
        return mNewUserSectionV2;
    }

    public void setNewUserSectionV2(List<NewUserSection> newUserSectionV2) {
        mNewUserSectionV2 = newUserSectionV2;
    }
}
