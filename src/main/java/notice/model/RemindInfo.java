/*
 * Holds reminder counts and converts them to and from JSON. toJson writes totalNum under the key
 * "number". parse reads that key back either as a plain integer or as a userNum_systemNum pair.
 * toJsonArray serialises a collection of records into a JSON array string.
 */
package notice.model;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindInfo{

	public boolean isShow;
	public String url;
	public int type;
	public int totalNum;
	public int userNum;
	public int systemNum;

	public static final int TYPE_USER = 0;//个人消息
	public static final int TYPE_SYSTEM = 1;//系统消息



	public JSONObject toJson(){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("isShow", isShow);
			jsonObject.put("url", url);
			jsonObject.put("type", type);
			jsonObject.put("number", totalNum);
			jsonObject.put("userNum", userNum);
			jsonObject.put("systemNum", systemNum);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jsonObject;
	}

	/**
	 * json must be non-null, and isShow defaults to true when absent. If "number" is a plain
	 * integer, the per-kind counts come from their own keys. Otherwise "3_5" gives userNum 3,
	 * systemNum 5 and totalNum 8. If that split also fails, counts already set are kept and the
	 * rest stay 0.
	 */
	public static RemindInfo parse(JSONObject json) {
		RemindInfo remaindInfo = new RemindInfo();
		remaindInfo.isShow = json.optBoolean("isShow", true);
		remaindInfo.url = json.optString("url");
		remaindInfo.type = json.optInt("type");

		String num = json.optString("number");

		try {
			remaindInfo.totalNum = Integer.parseInt(num);
			remaindInfo.systemNum = json.optInt("systemNum");
			remaindInfo.userNum = json.optInt("userNum");
		} catch (Exception e) {
			// "number" 为 "用户数_系统数" 格式
			try{
				String[] nums = num.split("_");
				remaindInfo.userNum = Integer.parseInt(nums[0]);
				remaindInfo.systemNum = Integer.parseInt(nums[1]);
				remaindInfo.totalNum = remaindInfo.userNum+remaindInfo.systemNum;
			}catch (Exception ex){
				ex.printStackTrace();
			}

		}

		return remaindInfo;
	}


	public static String toJsonArray(Collection<RemindInfo> remaindInfos) {
		JSONArray jsarry = new JSONArray();
		for (RemindInfo dataCenterRemaindInfo : remaindInfos) {
			jsarry.put(dataCenterRemaindInfo.toJson());
		}
		return jsarry.toString();
	}
}
