/*
 * A category node that fromJson builds from JSON: it reads the flat fields, then calls itself on
 * each element of the children array, so one call yields a whole category tree. It returns null
 * when the parse fails.
 */
package app.booklist.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍分类
 */
public class BookCategory extends NamedLink {
    private int id;
    private int isShow;
    private String imgUrl;
    private List<BookCategory> children;

    public BookCategory() {
        // Children start as an empty list, so a category with no children array still returns a
        // non-null list.
        children = new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<BookCategory> getChildren() {
        return children;
    }

    public void setChildren(List<BookCategory> children) {
        this.children = children;
    }

    public static BookCategory fromJson(JSONObject obj) {
        try {
            BookCategory category = new BookCategory();
            // The opt getters give 0 or an empty string for missing keys instead of throwing.
            category.id = obj.optInt("id");
            category.name = obj.optString("name");
            category.url = obj.optString("url");
            category.imgUrl = obj.optString("img_url");
            category.isShow = obj.optInt("is_show");

            JSONArray list = obj.optJSONArray("children");
            if (list == null || list.length() <= 0) {
                return category;
            }

            for (int i = 0; i < list.length(); i++) {
                // getJSONObject throws when an element is not an object, and the catch below then
                // makes this whole category null, not just that child.
                JSONObject itemObj = list.getJSONObject(i);
                BookCategory item = BookCategory.fromJson(itemObj);
                if (item != null) {
                    category.children.add(item);
                }
            }
            return category;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
