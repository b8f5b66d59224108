/*
 * Comment model with a reply count, an avatar url and two child lists, both created empty rather
 * than null.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import java.util.ArrayList;

public class CommentItem extends CommentText {


    public ArrayList<CommentItem> replies = new ArrayList<CommentItem>();


    public ArrayList<CommentItem> subComments = new ArrayList<CommentItem>();


    public int replyCount;


    public String imageUrl;

}
