package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类首页的分类区："category" 对象，包含区的 id 与其下的一级分类（"items"）
 */
public class CategoryAreaBean {
    private String id;
    private List<CategoryBean> categoryBeanList;

    public String getId() {
        return id;
    }

    public List<CategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    /**
     * Categories that CategoryBean.parse rejects are skipped; a missing "items" gives an empty list.
     */
    public static CategoryAreaBean parse(JSONObject jsonObject) {
        CategoryAreaBean area = new CategoryAreaBean();
        area.id = jsonObject.optString("id");
        area.categoryBeanList = new ArrayList<>();
        JSONArray items = jsonObject.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                CategoryBean bean = item == null ? null : CategoryBean.parse(item);
                if (bean != null) {
                    area.categoryBeanList.add(bean);
                }
            }
        }
        return area;
    }
}
