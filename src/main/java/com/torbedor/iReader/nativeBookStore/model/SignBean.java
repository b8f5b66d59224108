/*
 * Builds a bean from a JSON object and carries the parsed values to callers through plain getters
 * and setters. parase reads the top-level flags and counters with opt* lookups, so missing keys
 * become false, 0 or "". It turns each week_records entry into a SignItemBean and counts the
 * entries whose state is 1 or 4. It then parses books.data into SignBookItemBean objects through
 * SignBookItemBean.parse. Every field is set on a fresh instance before it is returned, so callers
 * get either a complete bean or an exception.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignBean {

    /**
     * One week_records entry: the raw date string and the integer state, kept exactly as they are
     * in the JSON.
     */
    public static class SignItemBean {
        private int mState;
        private String mDate;

        public int getState() {
            return mState;
        }

        public void setState(int mState) {
            this.mState = mState;
        }

        public String getDate() {
            return mDate;
        }

        public void setDate(String mDate) {
            this.mDate = mDate;
        }

    }

    private List<SignItemBean> mItemBeans;
    private boolean mIsSigned;
    private String mToday;
    /**
     * Not read from JSON; parase derives it from the week records.
     */
    private int mSignedCount;
    private int mResignTimes;

    private List<SignBookItemBean> mSignBookItemBeans;
    private int mDrawTimes;

    public List<SignItemBean> getItemBeans() {
        return mItemBeans;
    }

    public void setItemBeans(List<SignItemBean> mItemBeans) {
        this.mItemBeans = mItemBeans;
    }

    public int getDrawTimes() {
        return mDrawTimes;
    }

    public void setDrawTimes(int mDrawTimes) {
        this.mDrawTimes = mDrawTimes;
    }

    public boolean isSigned() {
        return mIsSigned;
    }

    public void setIsSigned(boolean mIsSigned) {
        this.mIsSigned = mIsSigned;
    }

    public String getToday() {
        return mToday;
    }

    public void setToday(String mToday) {
        this.mToday = mToday;
    }

    public int getSignedCount() {
        return mSignedCount;
    }

    public void setSignedCount(int mSignedCount) {
        this.mSignedCount = mSignedCount;
    }

    public List<SignBookItemBean> getSignBookItemBeans() {
        return mSignBookItemBeans;
    }

    public void setSignBookItemBeans(List<SignBookItemBean> mSignBookItemBeans) {
        this.mSignBookItemBeans = mSignBookItemBeans;
    }

    public int getResignTimes() {
        return mResignTimes;
    }

    public void setResignTimes(int mResignTimes) {
        this.mResignTimes = mResignTimes;
    }

    /**
     * week_records must be present, because optJSONArray yields null for an absent key and the
     * loop then dereferences it. The books object and its data array are read with get*, so they
     * are required and throw JSONException when missing.
     */
    public static SignBean parase(JSONObject jsonObject) throws Exception {
        SignBean signBean = new SignBean();
        signBean.setIsSigned(jsonObject.optBoolean("is_signed"));
        signBean.setDrawTimes(jsonObject.optInt("draw_times"));
        signBean.setResignTimes(jsonObject.optInt("resign_times"));
        signBean.setToday(jsonObject.optString("today"));
        JSONArray weekRecordJSONArray = jsonObject.optJSONArray("week_records");
        List<SignItemBean> itemBeans = new ArrayList<>();
        int signedCount = 0;
        for (int i = 0; i < weekRecordJSONArray.length(); i++) {
            JSONObject signRecordJSONObject = weekRecordJSONArray.getJSONObject(i);
            SignItemBean signItemBean = new SignItemBean();
            signItemBean.setDate(signRecordJSONObject.optString("date"));
            signItemBean.setState(signRecordJSONObject.optInt("state"));
            // Only states 1 and 4 count. For example, states [1, 0, 4, 2] give signedCount 2,
            // while the list still holds all four items.
            if(signItemBean.getState() == 1 || signItemBean.getState() == 4) {
                signedCount ++;
            }
            itemBeans.add(signItemBean);
        }
        List<SignBookItemBean> signBookItemBeans = new ArrayList<>();
        JSONObject booksJSONObject = jsonObject.getJSONObject("books");
        JSONArray bookArray = booksJSONObject.getJSONArray("data");
        for(int i = 0 ; i < bookArray.length() ; i ++) {
            // A getJSONObject or SignBookItemBean.parse failure on any element aborts the whole
            // parse, and no partial bean is returned.
            SignBookItemBean bean = SignBookItemBean.parse(bookArray.getJSONObject(i));
            signBookItemBeans.add(bean);
        }
        signBean.setSignBookItemBeans(signBookItemBeans);
        signBean.setSignedCount(signedCount);
        signBean.setItemBeans(itemBeans);
        return signBean;
    }
}
