/*
 * Copies a product's name, id and price strings from a JSON object, each empty when its key is
 * absent; a null object yields null.
 */
package x8;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class ProductInfo extends LoadMoreBean {

	public String name;
	public String id;
	public String price;

	public static ProductInfo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		ProductInfo product = new ProductInfo();
		product.name = json.optString("name");
		product.id = json.optString("id");
		product.price = json.optString("price");
		return product;
	}

}
