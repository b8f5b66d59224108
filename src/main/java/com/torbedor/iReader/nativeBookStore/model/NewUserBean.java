package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * The store's new-user section: its id, its title and the books it recommends.
 */
public class NewUserBean extends BaseStoreItemBean {

    private String mId;
    private List<NewUserSection> mNewUserSection;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<NewUserSection> getNewUserSection() {
        return mNewUserSection;
    }

    public void setNewUserSection(List<NewUserSection> newUserSection) {
        mNewUserSection = newUserSection;
    }
}
