package com.torbedor.iReader.nativeBookStore.model;

/**
 * 自定义模块条目的扩展信息（ext 节点），只带一段描述
 */
public class DescriptionExt {

    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
