/*
 * Topic that comments attach to, either a book or a chat story, with display fields parsed from
 * JSON.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class CommentTopicBean {
    /**
     * Values for topicType; parse never sets topicType, so parsed topics stay at 0, TYPE_BOOK.
     */
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_CHAT_STORY = 1;
    //id和name 这里的是bookid和bookName
    public String name;
    public String id;
    public String cover;
    public String author;
    public String desc;
    public int topicType;
    public CommentBean mCommentBean;
    public boolean isKrForbid;

    /**
     * Missing keys give empty strings and false, and mCommentBean stays null; a null json throws
     * inside the try, so the stack trace is printed and null is returned.
     */
    public static CommentTopicBean parse(JSONObject json) {
        try {
            CommentTopicBean info = new CommentTopicBean();
            info.name = json.optString("name");
            info.id = json.optString("id");
            info.cover = json.optString("cover");
            info.author = json.optString("author");
            info.desc = json.optString("desc");
            info.isKrForbid = json.optBoolean("is_kr_forbid");
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
