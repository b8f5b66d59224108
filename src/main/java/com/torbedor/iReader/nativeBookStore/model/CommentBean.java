/*
 * A top-level comment with author fields, counters and status, built from JSON by parse. The reply
 * list, replied users and the agree and deleted flags are set outside parse. getShowTime derives a
 * month-day label from the create time on first use and caches it in mShowTime. isDeleted compares
 * the status with DELETED_TAG.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论实体bean
 */
public class CommentBean implements Serializable {

    /**
     * parse does not touch this, so every parsed comment starts as agreeable.
     */
    public boolean     mIsCanAgree                = true;               // 是否可以点赞
    public boolean     mIsBookDetailDeleted       = false;              // 标记是否数据源已经删除
    public String      mUserNick;                                       // 发表评论用户昵称
    public String      mUserName;                                       // 发表评论用户名userName
    public String      mUserAvatar;                                     // 发表评论用户头像
    public boolean     mIsVip;                                          // 发表评论用户是否vip
    public String      mCreateTime;                                     // 评论创建时间
    public int         mParentId       ;                                // 回复的评论id
    public int         mAgree;                                          // 赞次数
    public String      mId;                                             // 评论id
    public int         mReplyAll;                                       // 回复数
    public String      mContent;                                        // 评论内容
    /**
     * Filled from "reply", separately from the reply_all count.
     */
    public int         mReply;
    public String      mStatus;                                         // 评论状态，delete为删除
    public int         mVote;                                           // 自己的投票
    public String[]    mRepliedUser;                                    // 被回复用户昵称
    public String      mShowTime;                                       // 显示时间
    public List<CommentReplyBean> mReplyBeanList;                       // 回复列表


    public boolean isDeleted() {
        // The constant is on the left, so a null status gives false, not an exception.
        return DELETED_TAG .equals(mStatus);
    }

    public static final String DELETED_TAG = "delete";


    public String getShowTime() {
        // The label is computed once and cached. An empty result is computed again on the next
        // call.
        if (TextUtils.isEmpty(mShowTime)) {
            try {
                // 显示时间，例如10-01
                String[] strArr = mCreateTime.split(" ");
                String time = strArr[0];
                mShowTime = time.substring(time.indexOf("-") + 1);
            } catch (Exception e) {
                // Reached when mCreateTime is null, for example when it was never set by parse.
                mShowTime = Util.getMD(mCreateTime);
            }
        }
        return mShowTime;
    }

    public static CommentBean parse(JSONObject object) {
        try {
            CommentBean commentBean = new CommentBean();
            commentBean.mCreateTime = object.optString("create_time");
            commentBean.mParentId = object.optInt("parent_id");
            commentBean.mAgree = object.optInt("agree");
            commentBean.mId = object.optString("id");
            commentBean.mReply = object.optInt("reply");
            commentBean.mReplyAll = object.optInt("reply_all");
            commentBean.mContent = object.optString("content");
            // With no "user" object, the name, nick and avatar stay null and mIsVip stays false.
            JSONObject userJSONObject = object.optJSONObject("user");
            if (userJSONObject != null) {
                commentBean.mUserName = userJSONObject.optString("name");
                commentBean.mUserNick = userJSONObject.optString("nick");
                commentBean.mUserAvatar = userJSONObject.optString("avatar");
                commentBean.mIsVip = userJSONObject.optBoolean("is_vip");
            }
            commentBean.mVote = object.optInt("vote");
            commentBean.mStatus = object.optString("status");
            return commentBean;
        } catch (Exception e) {
            // A null object throws on the first opt call, and parse returns null.
            e.printStackTrace();
        }
        return null;
    }

}
