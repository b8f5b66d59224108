/*
 * Shared comment fields plus an attachment list. Two comments are equal exactly when their ids
 * match, with two null ids counting as equal, so list containment checks compare by id.
 */
package comment;

import booklist.Attachment;
import cd.BookListHelper;

import java.util.ArrayList;

public class  CommentBase {
	
	public String 			userName;	//发布用户的id,当前用户id和userName相等时，才允许删除评论
	public String 			time;
	public String 			content;	//正文
	public String 			author;		//用户名字
	
	public String 			id; 		//评论id
	
	public ArrayList<Attachment> attachments; 
	public  CommentBase() {
		attachments = new ArrayList<Attachment>();
	}
	
	public String getContent(){
		// Appends the formatted attachments to the text, so display code should call this rather
		// than read content directly.
		return content+BookListHelper.formatAttachments(attachments);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CommentBase other = (CommentBase) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash uses only id, to stay consistent with equals; a null id gives 31 * 1 + 0 = 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

}
