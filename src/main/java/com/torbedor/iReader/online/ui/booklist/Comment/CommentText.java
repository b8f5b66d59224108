/*
 * Holds one comment's id, name, author, title, summary and tagged books. Identity rests on
 * commentId alone, so contains() checks in lists treat two instances with the same id as one
 * comment.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;
import com.torbedor.iReader.online.ui.booklist.detail.ReplenishCommentItem;

import java.util.ArrayList;

public class CommentText{
    public String               commentId;
    public String               name;
    public ArrayList<ReplenishCommentItem>  tags    = new ArrayList<ReplenishCommentItem>();
    public String               summary;
    public String               author;
    public String               title;

    /**
     * A null name is appended as the text "null".
     */
    public String toText() {
        StringBuilder text = new StringBuilder();
        text.append(name);
        // Book names from tags follow name directly; no separator is added here.
        text.append(BookListHelper.joinBookNames(tags));
        return text.toString();
    }

    @Override
    public int hashCode() {
        // Only commentId feeds the hash, matching equals; a null id gives 31*1+0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((commentId == null) ? 0 : commentId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals a plain CommentText
        // with the same id.
        if (getClass() != obj.getClass())
            return false;
        CommentText other = (CommentText) obj;
        if (commentId == null) {
            if (other.commentId != null)
                return false;
        } else if (!commentId.equals(other.commentId))
            return false;
        return true;
    }

}
