/*
 * Source of items for BookUpdateChecker; maxNum is the stored limit, 0 when unset.
 */
package app.chapter;

import java.util.ArrayList;

public interface UpdateItemProvider
{
    public ArrayList<UpdateItem> queryUpdateItems(int maxNum);
}
