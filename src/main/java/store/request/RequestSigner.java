/*
 * Produces the sign, client and timestamp values that every request builder here sends as X-ZY
 * headers.
 */
package store.request;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
    /**
     * 生成请求头
     *
     * @param isEncryption  是否用账号加密sign，false则用Security.hash
     * @param requestParams 请求参数表，注意不含timestamp
     */
    public static RequestHeaders buildRequestHeader(boolean isEncryption, Map<String, String> requestParams) {
        RequestHeaders requestHeaders = new RequestHeaders();
        // This single timestamp is both returned as a header and signed below, so the header and
        // the signed data carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String client = URL.buildUserQuery();
        requestHeaders.client = client;
        requestHeaders.timestamp = timestamp;
        // client and timestamp are set before this block, so they are still returned if signing
        // throws; in that case the exception is logged and sign is not assigned.
        try {
            Map<String, String> tempParamMap = new HashMap<>();
            tempParamMap.put("timestamp", timestamp);
            if (requestParams != null && !requestParams.isEmpty()) {
                // These are added after timestamp, so a caller key named timestamp would replace
                // it; the contract is that requestParams leaves that key out.
                tempParamMap.putAll(requestParams);
            }
            String sortedParamStr = Util.getSortedParamStr(tempParamMap);
            String sign = isEncryption ? Account.getInstance().rsaEncrypt(sortedParamStr)
                    : Security.hash(sortedParamStr);
            requestHeaders.sign = sign;
        } catch (Exception e) {
            LOG.E("RequestHeaderParam", e.getMessage());
        }
        return requestHeaders;
    }
}
