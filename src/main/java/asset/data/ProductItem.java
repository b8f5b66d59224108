/*
 * Parses one product entry from JSON into its name, id and price strings, returning null for a
 * null object. The id is what the detail list passes to the download loader.
 */
package asset.data;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class ProductItem extends LoadMoreBean {

    public String name;
    public String id;
    public String price;

    public static ProductItem parse(JSONObject json) {
        if (json == null) return null;
        ProductItem item = new ProductItem();
        item.name = json.optString("name");
        item.id = json.optString("id");
        item.price = json.optString("price");
        return item;
    }
}
