/*
 * Builds one book of a store rank from two JSON objects. The rank object supplies the rank name
 * and id, and the item object supplies the book's own fields plus a nested ext object parsed by
 * BookExt.json2Obj. build fills this instance in place and returns it, and it throws if parsing
 * ext fails. The book id is stored separately from the inherited long mID, which holds the rank
 * id.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.NonNull;

import com.torbedor.iReader.cartoon.CartoonUtil;

import org.json.JSONObject;

public class BookEntity extends DownloadAbleBean {

    /**
     * Holds the JSON score halved, so a source score of 9 is stored as 4.5.
     */
    private float mScore;

    public void setScore(float score) {
        mScore = score;
    }

    public float getScore() {
        return mScore;
    }

    private String mValue;

    /**
     * Public, and returned by getID. It shadows nothing in BaseStoreItemBean, whose id field is
     * the long mID.
     */
    public String mBookID;

    private String mText;

    private BookExt mExt;

    private String mValueType;

    private int mChapterCount;

    private String mImage;

    /**
     * rankJson and dataJson must be non-null. dataJson must also contain an "ext" object, because
     * json2Obj reads from its argument without a null check.
     */
    @NonNull
    public BookEntity build(String style, JSONObject rankJson, JSONObject dataJson) throws Exception{
        mStyle = style;
        mRankName = rankJson.optString("name");
        // optLong turns a missing or non-numeric id into 0, so mRankID becomes "0". A rank id of
        // 12 gives mRankID "12" and mID 12.
        mRankID = String.valueOf(rankJson.optLong("id"));
        mID = rankJson.optLong("id");

        setID(dataJson.optString("id"));
        setValueType(dataJson.optString("value_type"));
        setValue(dataJson.optString("value"));
        setText(dataJson.optString("text"));
        setImage(dataJson.optString("image"));
        // optDouble gives NaN when "score" is missing, and NaN / 2 stays NaN. Otherwise, for
        // example, 7 becomes 3.5.
        setScore((float) (dataJson.optDouble("score") / 2));
        setChapterCount(dataJson.optInt("chapter_count"));
        setExt(BookExt.json2Obj(dataJson.optJSONObject("ext")));
        return this;
    }


    public void setValue(String value) {
        mValue = value;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setExt(BookExt ext) {
        mExt = ext;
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

    public BookExt getExt() {
        return mExt;
    }
    public String getValueType() {
        return mValueType;
    }


    public String getImage() {
        return mImage;
    }


    public String getID() {
        return mBookID;
    }

    public void setID(String id) {
        mBookID = id;
    }


    public int getChapterCount() {
        return mChapterCount;
    }

    public void setChapterCount(int count) {
        mChapterCount = count;
    }

    /**
     * The cartoon test is delegated to CartoonUtil with the whole entity.
     */
    public boolean isCartoon() {
        return CartoonUtil.isCartoonEntity(this);
    }
}
