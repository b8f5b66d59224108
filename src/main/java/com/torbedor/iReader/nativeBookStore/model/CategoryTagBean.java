package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * 分类详情页顶部的一个标签：名称与分类 id（"value"）
 */
public class CategoryTagBean {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Like CategoryBean, the id comes from "value". Returns null for a null object.
     */
    public static CategoryTagBean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CategoryTagBean bean = new CategoryTagBean();
        bean.name = jsonObject.optString("name");
        bean.value = jsonObject.optInt("value");
        return bean;
    }
}
