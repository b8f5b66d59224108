/*
 * List row that groups StoryCoverItemBean entries under a layout type (horizontal, left or right).
 * It starts with an empty list that grows through addData.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

public class StoryCoverUIBean extends LoadMoreBean {

    /**
     * 横版
     */
    public static final int TYPE_HOR = 0;
    /**
     * 竖版-左
     */
    public static final int TYPE_LEFT = 1;
    /**
     * 竖版-右
     */
    public static final int TYPE_RIGHT = 2;

    /**
     * 区分横版 左右布局
     */
    private int mType;

    private List<StoryCoverItemBean> mDatas;

    public StoryCoverUIBean() {
        // Created eagerly, so getDatas never returns null and addData can be called right away.
        mDatas = new ArrayList<>();

    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Returns the live list: changes made by callers affect this bean directly.
     */
    public List<StoryCoverItemBean> getDatas() {
        return mDatas;
    }

    public void addData(StoryCoverItemBean data) {
        mDatas.add(data);
    }
}
