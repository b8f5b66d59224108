/*
 * Holds a shelf class entry read from JSON. parse copies type, id and name with optString, so
 * missing keys become empty strings. isComplete then requires a non-empty type and id, with name
 * optional.
 */
package app.push;

import android.text.TextUtils;

import org.json.JSONObject;

public class ShelfClassItem {
    private String name;
    private String type;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isComplete(){
        // For example, {"type":"2","name":"x"} parses with id "", so this returns false.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)){
            return false;
        }
        return true;
    }

    public static ShelfClassItem parse(JSONObject json){
        ShelfClassItem item = new ShelfClassItem();
        item.setType(json.optString("type"));
        item.setId(json.optString("id"));
        item.setName(json.optString("name"));
        return item;
    }
}
