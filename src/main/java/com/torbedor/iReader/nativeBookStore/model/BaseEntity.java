/*
 * Holds one generic store entry: text, image, value, value type and an id, read from a JSON item.
 * parase creates a new entry, while build fills an existing one (a subclass too) and returns it.
 * Both read the same four keys, and neither reads an id.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class BaseEntity extends BaseStoreItemBean {
    private String mText;
    /**
     * Public, and changed only through setID or direct assignment, so it stays null after parase
     * or build.
     */
    public String mId;
    private String mImage;
    private String mValue;
    private String mValueType;

    public void setValue(String value) {
        mValue = value;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setValueType(String type) {
        mValueType = type;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getValue() {
        return mValue;
    }

    public String getText() {
        return mText;
    }

    public String getValueType() {
        return mValueType;
    }

    public String getImage() {
        return mImage;
    }


    public String getID() {
        return mId;
    }

    public void setID(String id) {
        mId = id;
    }


    /**
     * optString turns a missing key into an empty string, so the getters give "" rather than null
     * for absent fields.
     */
    public static BaseEntity parase(JSONObject jsonItem) {
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.setText(jsonItem.optString("text"));
        baseEntity.setValueType(jsonItem.optString("value_type"));
        baseEntity.setImage(jsonItem.optString("image"));
        baseEntity.setValue(jsonItem.optString("value"));
        return baseEntity;
    }

    /**
     * Fills this entity (or a subclass such as StoreImageBean) from the item's JSON, the fields
     * parase sets on a new one.
     */
    public BaseEntity build(JSONObject jsonItem) {
        setText(jsonItem.optString("text"));
        setValueType(jsonItem.optString("value_type"));
        setImage(jsonItem.optString("image"));
        setValue(jsonItem.optString("value"));
        return this;
    }
}
