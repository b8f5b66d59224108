/*
 * Holds one book category entry with id, type and name, and isValid accepts it only when both type
 * and id are non-empty.
 */
package push;

import android.text.TextUtils;

import org.json.JSONObject;

public class BookType {
    public String id;
    public String type;
    public String name;

    public String getId() {
        return id;
    }

    public boolean isValid(){
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static BookType parse(JSONObject object){
        // optString gives an empty string for absent keys, so the fields of a parsed entry are
        // never null.
        BookType bookType = new BookType();
        bookType.setType(object.optString("type"));
        bookType.setId(object.optString("id"));
        bookType.setName(object.optString("name"));
        return bookType;
    }
}
