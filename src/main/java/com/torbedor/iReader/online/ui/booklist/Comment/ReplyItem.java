/*
 * Reply model holding the avatar url and the like and reply counts.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

public class ReplyItem extends CommentText {
    public String imageUrl;

    public int likeCount;


    public int replyCount;

}
