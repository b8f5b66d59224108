/*
 * Tree node holding a number, text, a children list and a separate moreChildren list.
 */
package booklist;

import java.util.ArrayList;

public class NodeBean extends BaseBean {
    public ArrayList<NodeBean> children = new ArrayList<>();
    public ArrayList<NodeBean> moreChildren =new ArrayList<>();
    public int number;
    public String text;
}
