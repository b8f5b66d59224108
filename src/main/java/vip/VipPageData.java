/*
 * Groups what the VIP page shows: the purchasable products from items, the privileges, and the
 * user's VIP status from user_vip_info. parse builds it from a response body, and ChargeManager
 * keeps the result.
 */
package vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPageData {

    public void setProducts(List<VipProduct> products) {
        this.products = products;
    }


    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
    }

    public void setStatus(VipStatus2 status) {
        this.status = status;
    }

    /**
     * Stays null when items is absent or empty. Entries may be null where VipProduct.parse failed.
     */
    public List<VipProduct> products;

    public List<Privilege> privileges;

    /**
     * Null when user_vip_info is absent.
     */
    public VipStatus2 status;

    public List<VipProduct> getProducts() {
        return products;
    }

    public VipStatus2 getStatus() {
        return status;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    /**
     * Returns null when object is null or an array element is not a JSON object, since those cases
     * throw inside the try. An empty body still returns an instance with all three fields null.
     */
    public static VipPageData parse(JSONObject object) {
        try {
            VipPageData data = new VipPageData();
            JSONArray array1 = object.optJSONArray("items");
            if (array1 != null && array1.length() > 0) {
                List<VipProduct> list1 = new ArrayList<>();
                for (int i = 0; i < array1.length(); i++) {
                    VipProduct product = VipProduct.parse(array1.getJSONObject(i));
                    list1.add(product);
                }
                data.setProducts(list1);
            }
            // array1 is reused here for the privileges array.
            array1 = object.optJSONArray("privileges");
            if (array1 != null && array1.length() > 0) {
                List<Privilege> list1 = new ArrayList<>();
                for (int i = 0; i < array1.length(); i++) {
                    Privilege product = Privilege.parse(array1.getJSONObject(i));
                    list1.add(product);
                }
                data.setPrivileges(list1);
            }
            JSONObject obj = object.optJSONObject("user_vip_info");
            if (obj != null) {
                VipStatus2 status = VipStatus2.parse(obj);
                data.setStatus(status);
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
