/*
 * Wraps one purchase history entry, given as a JSON string and its signature. The JSON is parsed
 * once when the record is built, and each getter reads one key from that parsed object, falling
 * back to a default when the key is absent. Equality compares both the raw JSON and the signature.
 * The hash uses only the JSON, which stays consistent because equal records share the same JSON.
 */
package billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Represents a record of a previous purchase.
public class PurchaseHistoryRecord {
    public final String json;
    public final String signature;
    public final JSONObject jsonObject;

    public PurchaseHistoryRecord(@NonNull String purchaseHistoryRecordJson, @NonNull String signature) throws JSONException {
        this.json = purchaseHistoryRecordJson;
        this.signature = signature;
        // Malformed JSON throws JSONException here, so no record exists without a parsed object.
        this.jsonObject = new JSONObject(json);
    }

    @Deprecated
    @NonNull
    public ArrayList<String> getSkus() {
        return productIds();
    }

    @NonNull
    public String getOriginalJson() {
        return json;
    }

    @zzj
    @NonNull
    public List<String> getProductIds() {
        return productIds();
    }

    public int getQuantity() {
        // A record with no quantity key counts as 1.
        return jsonObject.optInt("quantity", 1);
    }

    public long getPurchaseTime() {
        return jsonObject.optLong("purchaseTime");
    }

    @NonNull
    public String getPurchaseToken() {
        // Prefers the token key, then purchaseToken, and gives an empty string when both are
        // missing.
        return jsonObject.optString("token", jsonObject.optString("purchaseToken"));
    }

    @NonNull
    public String getDeveloperPayload() {
        return jsonObject.optString("developerPayload");
    }

    @NonNull
    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseHistoryRecord)) {
            return false;
        }

        PurchaseHistoryRecord obj2 = (PurchaseHistoryRecord) obj;
        return TextUtils.equals(this.json, obj2.getOriginalJson()) && TextUtils.equals(this.signature, obj2.getSignature());
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + json;
    }

    /**
     * A productIds array wins over a single productId. For example, {"productId":"a"} gives ["a"],
     * and a record with neither key gives an empty list. If productIds holds something other than
     * an array, the result is empty, and productId is not consulted.
     */
    private ArrayList<String> productIds() {
        ArrayList<String> productIds = new ArrayList<>();
        if (jsonObject.has("productIds")) {
            JSONArray jsonProductIds = jsonObject.optJSONArray("productIds");
            if (jsonProductIds != null) {
                for (int i = 0; i < jsonProductIds.length(); ++i) {
                    productIds.add(jsonProductIds.optString(i));
                }
            }
        } else if (jsonObject.has("productId")) {
            productIds.add(jsonObject.optString("productId"));
        }

        return productIds;
    }
}
