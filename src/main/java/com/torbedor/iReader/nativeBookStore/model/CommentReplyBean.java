/*
 * A second-level reply, holding the replier from "user" and the replied-to user from
 * "replied_user", built from JSON by parse. getShowTime derives and caches a month-day label from
 * createTime in the same way as CommentBean. isDeleted checks status against the literal "delete".
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * 回复列表子回复bean
 */
public class CommentReplyBean {
    /**
     * parse never sets this, so every parsed reply starts with false.
     */
    public boolean mIsBookDetailDeleted = false;    // 标记是否数据源已经删除
    public String  id;                              // 评论id
    public String  parentId;                        // 父评论id
    public String  userName;                        // 发表评论用户名userName
    public String  nickName;                        // 发表评论用户昵称
    public String  userAvatar;                      // 发表评论用户头像
    public String  content;                         // 评论内容
    public int     replyAll;                        // 回复数
    public int     vote;                            // 自己的投票
    public String  createTime;                      // 评论创建时间
    public String  mShowTime;                       // 需显示的时间
    public int     reply;
    public String  parentCommentId;                 // 回复的评论id
    public String  repliedNickName;                 // 回复的用户昵称;
    public String  repliedUserName;                 // 回复的用户名userName
    public int     agree;                           // 点赞数
    public String  status;                          // 评论状态，delete为删除

    public String getShowTime() {
        // Cached after the first non-empty result. An empty label is recomputed on each call.
        if (TextUtils.isEmpty(mShowTime)) {
            try {
                // 显示时间，例如10-01
                String[] strArr = createTime.split(" ");
                String time = strArr[0];
                // "YYYY-MM-DD hh:mm" becomes "MM-DD". A date part without a hyphen is kept whole,
                // because indexOf is -1.
                mShowTime = time.substring(time.indexOf("-") + 1);
            } catch (Exception e) {
                mShowTime = Util.getMD(createTime);
            }
        }
        return mShowTime;
    }

    public static CommentReplyBean parse(JSONObject object) {
        try {
            CommentReplyBean commentReplyBean = new CommentReplyBean();

            commentReplyBean.id = object.optString("id");
            // parentCommentId is never read here.
            commentReplyBean.parentId = object.optString("parent_id");

            JSONObject userJSONObject = object.optJSONObject("user");
            if (userJSONObject != null) {
                commentReplyBean.userName = userJSONObject.optString("name");
                commentReplyBean.nickName = userJSONObject.optString("nick");
                commentReplyBean.userAvatar = userJSONObject.optString("avatar");
            }

            commentReplyBean.content = object.optString("content");
            commentReplyBean.replyAll = object.optInt("reply_all");
            commentReplyBean.vote = object.optInt("vote");
            commentReplyBean.createTime = object.optString("create_time");
            commentReplyBean.reply = object.optInt("reply");

            // When "replied_user" is absent, the replied nick and name stay null.
            JSONObject userJSONObject2 = object.optJSONObject("replied_user");
            if (userJSONObject2 != null) {
                commentReplyBean.repliedNickName = userJSONObject2.optString("nick");
                commentReplyBean.repliedUserName = userJSONObject2.optString("name");
            }

            commentReplyBean.agree = object.optInt("agree");
            commentReplyBean.status = object.optString("status");
            return commentReplyBean;
        } catch (Exception e) {
            // 解析失败时返回null
        }
        // Any failure, such as a null object, ends here with null and nothing logged.
        return null;
    }
    public boolean isDeleted(){
        // This literal is the same as CommentBean.DELETED_TAG. A null status gives false.
        return "delete".equals(status);
    }



}
