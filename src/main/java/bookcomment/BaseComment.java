package bookcomment;

import java.util.ArrayList;

import cd.RelatedBook;

/**
 * Fields shared by a book comment and a reply, filled by JsonParser.fillComment.
 */
public class BaseComment {
	public String userName;
	public String userNick;
	public String time;
	public String content;
	public String id;
	/**
	 * Starts empty, so related books can be added without a null check.
	 */
	public ArrayList<RelatedBook> additionBooks = new ArrayList<RelatedBook>();
}
