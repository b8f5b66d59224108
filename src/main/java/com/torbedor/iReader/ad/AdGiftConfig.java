/*
 * Holds one gift entry from the ad configuration JSON.
 */
package com.torbedor.iReader.ad;

import org.json.JSONObject;

public class AdGiftConfig {
	public int giftId;
	public int extraId;
	public int userGroup;
	public int totalDayNum;
	
	private boolean displayEnabled = false;
	
	/**
	 * True only when the server's display flag is set and a reward ad has loaded since the last
	 * AdManager.showRewardAd call.
	 */
	public boolean isEnabled() {
		return displayEnabled && AdManager.rewarded;
	}
	
	/**
	 * Any absent or non-integer key throws, so callers never receive a partly filled config.
	 */
	public static AdGiftConfig parse(JSONObject obj) throws Exception {
		AdGiftConfig config = new AdGiftConfig();
		config.giftId = obj.getInt("gift");
		config.extraId = obj.getInt("");
		config.userGroup = obj.getInt("user_group");
		config.totalDayNum = obj.getInt("total_day_num");
		config.displayEnabled = obj.getBoolean("display");
		return config;
	}
}
