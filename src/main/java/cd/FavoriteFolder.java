/*
 * Favorites folder with counts; bookLists starts as an empty list.
 */
package cd;

import java.util.ArrayList;

/**
 * 书单收藏文件夹
 */
public class FavoriteFolder {

    public int folderCount;
    public int bookListCount;
    public ArrayList<CollectedBookList> bookLists = new ArrayList<CollectedBookList>();

}
