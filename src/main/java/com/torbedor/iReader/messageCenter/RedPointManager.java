package com.torbedor.iReader.messageCenter;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import notice.model.RemindInfo;

public class RedPointManager {

    public static final int INVALID_POSITION = -1;

    Map<String, RemindInfo> redPoints = new HashMap<String, RemindInfo>();
    private static RedPointManager instance = new RedPointManager();
    SlideItemProvider slideItemProvider;

    private RedPointManager() {
    }

    public static RedPointManager getInstance() {
        return instance;
    }

    public void loadRedPoints() {
        String jsonStr = SPHelperTemp.getInstance().getString("redPointJson", "");
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    RemindInfo remindInfo = RemindInfo.parse(jsonObject);
                    if (remindInfo != null) {
                        redPoints.put(remindInfo.url, remindInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addRedPoints(List<RemindInfo> remindInfoList) {
        if (remindInfoList == null || remindInfoList.size() == 0) {
            return;
        }

        for (RemindInfo remindInfo : remindInfoList) {
            redPoints.put(remindInfo.url, remindInfo);
        }
        saveRedPoints();
    }

    public boolean removeRedPointIfEmpty(String url) {
        RemindInfo remindInfo = redPoints.get(url);
        if (remindInfo != null && remindInfo.systemNum == 0 && remindInfo.userNum == 0) {
            redPoints.remove(url);
            saveRedPoints();
            return true;
        }
        return false;
    }

    public RemindInfo getRedPoint(String url) {
        return redPoints.get(url);
    }

    public void updateRedPoint(String url, RemindInfo remindInfo) {
        if (redPoints.get(url) == null || remindInfo == null) {
            return;
        }

        if (remindInfo.totalNum == 0 && remindInfo.systemNum == 0 && remindInfo.userNum == 0) {
            redPoints.remove(url);
        } else {
            redPoints.put(url, remindInfo);
        }
        saveRedPoints();
    }

    public void saveRedPoints() {
        if (redPoints.size() > 0) {
            String jsonStr = RemindInfo.toJsonArray(redPoints.values());
            SPHelperTemp.getInstance().setString("redPointJson", jsonStr);
        } else {
            SPHelperTemp.getInstance().setString("redPointJson", "");
        }

        IreaderApplication.getInstance().getHandler().post(new RedPointNotifier(this));
    }

    public void notifyShelfSlide(int itemIndex) {
        if (shelfSlideListener != null) {
            shelfSlideListener.onBookShelfSlideIcon(itemIndex);
        }
    }

    public interface ShelfSlideListener {
        public void onBookShelfSlideIcon(int index);
    }

    private ShelfSlideListener shelfSlideListener;

    public void setShelfSlideListener(ShelfSlideListener listener) {
        this.shelfSlideListener = listener;
    }

    public interface SlideItemProvider {
        public int onSlideItem(Map<String, RemindInfo> redPoints);
    }

    public void setSlideItemProvider(SlideItemProvider provider) {
        this.slideItemProvider = provider;
    }
}
