package cd;

import java.util.ArrayList;

/**
 * 热门与最新话题：热门在前，最新在后
 */
public class NewHotComments {
	public int hotCount;
	public int newCount;
	public ArrayList<CommentedBook> items = new ArrayList<CommentedBook>();
}
