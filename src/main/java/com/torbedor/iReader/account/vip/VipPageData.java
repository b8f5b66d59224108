/*
 * Holds the parsed VIP page: purchasable products, privilege entries and the user's VIP account
 * info, all built by fromJson from the response body.
 */
package com.torbedor.iReader.account.vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VIP页面数据模型
 *
 * - 包含VIP产品列表(products)、特权列表(privileges)和用户VIP信息(userVipInfo)
 * - 从API响应的JSON中解析构建
 */
public class VipPageData {

    private List<VipProduct> products;

    private List<VipItemInfo> privileges;

    private VipAccountInfo userVipInfo;

    public List<VipProduct> getProducts() {
        return products;
    }

    public void setProducts(List<VipProduct> products) {
        this.products = products;
    }

    public List<VipItemInfo> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<VipItemInfo> privileges) {
        this.privileges = privileges;
    }

    public VipAccountInfo getUserVipInfo() {
        return userVipInfo;
    }

    public void setUserVipInfo(VipAccountInfo accountInfo) {
        this.userVipInfo = accountInfo;
    }

    /**
     * Any exception, such as a null json or an array element that is not an object, makes the
     * whole parse return null rather than partial data. VipPresenter passes the body object here,
     * so a response without a body yields null page data.
     */
    public static VipPageData fromJson(JSONObject json) {
        try {
            VipPageData data = new VipPageData();
            JSONArray itemsArray = json.optJSONArray("items");
            // A missing or empty array leaves the list null, not empty, so callers must null-check
            // getProducts and getPrivileges.
            if (itemsArray != null && itemsArray.length() > 0) {
                List<VipProduct> productList = new ArrayList<VipProduct>();
                for (int i = 0; i < itemsArray.length(); i++) {
                    // VipProduct.fromJson returns null when it fails, so this list can hold null
                    // entries.
                    productList.add(VipProduct.fromJson(itemsArray.getJSONObject(i)));
                }
                data.setProducts(productList);
            }
            JSONArray privilegesArray = json.optJSONArray("privileges");
            if (privilegesArray != null && privilegesArray.length() > 0) {
                List<VipItemInfo> privilegeList = new ArrayList<VipItemInfo>();
                for (int i = 0; i < privilegesArray.length(); i++) {
                    privilegeList.add(VipItemInfo.fromJson(privilegesArray.getJSONObject(i)));
                }
                data.setPrivileges(privilegeList);
            }
            // user_vip_info is optional; when it is absent, getUserVipInfo stays null.
            JSONObject userVipObj = json.optJSONObject("user_vip_info");
            if (userVipObj != null) {
                data.setUserVipInfo(VipAccountInfo.fromJson(userVipObj));
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
