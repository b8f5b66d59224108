/*
 * Holds one crash report as public string fields that callers fill in directly, and turns them
 * into a JSONObject through toJson with no validation on the way.
 */
package crash;

import org.json.JSONObject;

public class CrashInfo
{
    // 闪退id
    public String id;
    // 错误信息
    public String errorMsg;

    // 客户端版本
    public String clientVersion;
    // 系统版本
    public String systemVersion;
    // 手机型号
    public String phoneModel;

    // 包名
    public String packageName;
    // 版本name
    public String versionName;
    // 版本code
    public String versionCode;

    // 闪退时间
    public String crashTime;
    // rom名
    public String romName;

    // 其他信息
    public String otherMsg;

    // 用户来源渠道
    public String clientSource;
    // 渠道id
    public String channelId;

    // 屏幕精度类型
    public String lcdType;
    // 屏幕尺寸
    public String screenSize;

    public String userId;

    /**
     * Builds a new JSONObject on each call, putting every field under a fixed key. If any put
     * throws, the exception is printed and null is returned, so callers must check the result for
     * null.
     */
    public JSONObject toJson(){
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("clientVersion", clientVersion);
            jsonObject.put("systemVerison", systemVersion);
            jsonObject.put("phoneModel", phoneModel);
            jsonObject.put("otherMsg", otherMsg);
            jsonObject.put("packageName", packageName);
            jsonObject.put("versionName", versionName);
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("crashTime", crashTime);
            jsonObject.put("romName", romName);
            jsonObject.put("otherMsg", otherMsg);
            jsonObject.put("clientSource", clientSource);
            jsonObject.put("channelId", channelId);
            jsonObject.put("lcdType", lcdType);
            // Keys are written exactly as spelled here, including those that differ from their
            // field names (systemVersion, screenSize), so anything reading this JSON depends on
            // these spellings.
            jsonObject.put("screenInsh", screenSize);
            jsonObject.put("userId", userId);
        }catch (Exception e){
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
