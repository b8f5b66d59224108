/*
 * Holds one category's detail (name, numeric id, image, type, parent id and a list of books) and
 * builds it from JSON. The string overload turns text into a JSONObject and hands it to the object
 * overload. That overload fills the basic fields first and then reads the books. The first, second
 * and third book-name getters read list positions 0 to 2 and return an empty string when the list
 * is null or too short, so a view can show up to three titles without checking the list.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类详情
 */
public class CategoryDetailBean extends BasePageInfoBean {
    private String name;
    private int categoryId;//分类id
    private String imageUrl;//图片地址
    private String type;
    /**
     * parse never sets this field, so it stays null unless setParentId is called.
     */
    private String parentId;//父分类id
    private List<BookItemBean> bookBeanList;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<BookItemBean> getBookBeanList() {
        return bookBeanList;
    }

    /**
     * Returns "" for a null or empty list. With two books, the first and second getters return
     * names and getThirdBookName returns "".
     */
    public String getFirstBookName() {
        if (bookBeanList == null || bookBeanList.size() == 0) {
            return "";
        }
        return bookBeanList.get(0).getBookName();
    }

    public String getSecondBookName() {
        if (bookBeanList == null || bookBeanList.size() < 2) {
            return "";
        }
        return bookBeanList.get(1).getBookName();
    }

    public String getThirdBookName() {
        if (bookBeanList == null || bookBeanList.size() < 3) {
            return "";
        }
        return bookBeanList.get(2).getBookName();
    }

    public void setBookBeanList(List<BookItemBean> bookBeanList) {
        this.bookBeanList = bookBeanList;
    }

    public static CategoryDetailBean parse(JSONObject object) {
        try {
            CategoryDetailBean detailBean = new CategoryDetailBean();
            //基本信息
            detailBean.setName(object.optString("name"));
            // The id is read from "value" and the type from "value_type". optInt gives 0 when
            // "value" is missing or not a number.
            detailBean.setCategoryId(object.optInt("value"));
            detailBean.setImageUrl(object.optString("image"));
            detailBean.setType(object.optString("value_type"));

            try {
                //分类主体内容
                JSONArray array = object.optJSONArray("books");
                // Only the first inner array of "books" is used. A missing "books" key leaves the
                // bean with its basic fields and a null book list.
                JSONArray arrayJsonArray = array == null ? null : array.getJSONArray(0);
                // getJSONArray throws rather than returning null, so this check fails only when
                // "books" is missing. An
                // empty or non-array "books" ends up in the JSONException catch, and the bean
                // keeps its basic fields with a null book list.
                if (arrayJsonArray != null) {

                    // Elements for which BookItemBean.parse returns null are skipped, so the list
                    // can be shorter than the JSON array.
                    List<BookItemBean> bookBeanList = new ArrayList<>();
                    for (int i = 0; i < arrayJsonArray.length(); i++) {
                        // getJSONObject throws for an element that is not an object. The catch
                        // below then skips setBookBeanList, so the book list stays null, not
                        // partly filled.
                        BookItemBean bean = BookItemBean.parse(arrayJsonArray.getJSONObject(i));
                        if (bean != null) {
                            bookBeanList.add(bean);
                        }
                    }
                    detailBean.setBookBeanList(bookBeanList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returned even when reading the books failed, as long as the basic fields were set.
            return detailBean;
        } catch (Exception e) {
            // A null object throws on the first opt call and ends here, so the method returns
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public static CategoryDetailBean parse(String string) {
        try {
            // Text that is not a JSON object throws here, and the method returns null.
            JSONObject object = new JSONObject(string);
            return parse(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
