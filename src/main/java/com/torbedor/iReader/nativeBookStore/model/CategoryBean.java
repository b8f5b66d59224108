/*
 * Builds a category with optional second-level children from JSON. The category id comes from the
 * "value" key and the type from "value_type". Each element of the "items" array is parsed by
 * CategoryDetailBean.parse, and null results are skipped. Any exception during parsing is printed
 * and makes the whole category null.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryBean {
    private String name;
    private int categoryId;
    private String imageUrl;
    private String type;


    /**
     * 二级分类
     */
    private List<CategoryDetailBean> categoryDetailBeanList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CategoryDetailBean> getCategoryDetailBeanList() {
        return categoryDetailBeanList;
    }

    public void setCategoryDetailBeanList(List<CategoryDetailBean> categoryDetailBeanList) {
        this.categoryDetailBeanList = categoryDetailBeanList;
    }


    public static CategoryBean parse(JSONObject jsonObject) {
        try {
            CategoryBean bean = new CategoryBean();
            bean.setCategoryId(jsonObject.optInt("value"));
            bean.setName(jsonObject.optString("name"));
            bean.setImageUrl(jsonObject.optString("image"));
            bean.setType(jsonObject.optString("value_type"));

            // Without an "items" array the child list stays null. An empty array gives an empty
            // list, so callers see a difference between the two.
            JSONArray itemArray = jsonObject.optJSONArray("items");
            if (itemArray != null) {
                List<CategoryDetailBean> child = new ArrayList<CategoryDetailBean>();
                for (int j = 0; j < itemArray.length(); j++) {
                    // getJSONObject throws when an element is not an object. The catch below then
                    // returns null for the whole category, not just for that child.
                    CategoryDetailBean d = CategoryDetailBean.parse(itemArray.getJSONObject(j));
                    if (d != null) {
                        child.add(d);
                    }
                }
                bean.setCategoryDetailBeanList(child);
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Malformed JSON text makes the constructor throw, and the method returns null. Valid text
     * goes through parse(JSONObject).
     */
    public static CategoryBean parse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            return parse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
