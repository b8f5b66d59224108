/*
 * A store item that carries a list of labels.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsBean extends BaseStoreItemBean {
    //标签信息
    public List<BaseEntity> mLabels = new ArrayList<>();
}
