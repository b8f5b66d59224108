/*
 * Supplies BookUpdateChecker with update items straight from the book database, passing the stored
 * limit as the query's maximum count.
 */
package app.chapter;

import com.torbedor.iReader.DB.DBAdapter;

import java.util.ArrayList;

class DatabaseUpdateProvider implements UpdateItemProvider
{
    final BookUpdateManager manager;

    DatabaseUpdateProvider(BookUpdateManager manager)
    {
        this.manager = manager;
    }

    @Override
    public ArrayList<UpdateItem> queryUpdateItems(int maxNum)
    {
        return DBAdapter.getInstance().queryMagazineUpdateBook(maxNum);
    }

}
