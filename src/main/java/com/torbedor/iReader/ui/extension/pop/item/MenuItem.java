/*
 * Holds a menu entry's name, icon id and id, plus visibility and enabled flags that default to 0
 * and true.
 */
package com.torbedor.iReader.ui.extension.pop.item;

/**
 * 菜单数据
 */
public class MenuItem {
    // Image(Icon) ID
    public int mImageId;
    public String mName;
    //item 子 菜单id
    public int mId;

    public int mVISIBLE = 0;

    public boolean mEnable = true;

    public MenuItem(String name, int imageId, int id) {
        mName = name;
        mImageId = imageId;
        mId = id;

    }
}
