/*
 * Re-sorts the shelf. sortType picks a SQL query over shelfitem rows of type 1 or 2, left-joined
 * with booklist, and shelfOperator rewrites the stored orders from that query. Then sortShelfItems
 * runs with the raw sortType, and SortDoneTask is posted to the fragment's handler.
 */
package app.bookshelf;

class SortRunnable implements Runnable {
    final int sortType;
    final BookShelfFragment owner;

    SortRunnable(BookShelfFragment o, int sortType) {
        this.owner = o;
        this.sortType = sortType;
    }

    public void run() {
        String columname = "";
        // where stays 1000000 except in case 4. For a sortType outside 1 to 5, the query also
        // stays empty.
        int where = 1000000;
        switch (this.sortType) {
            // Type-2 rows come before type-1 rows, and each group is ordered by sortpinyin.
            // sortpinyin takes booklist.ext_txt3 for type-1 rows and item_ext_txt1 for the rest.
            case 2:
                columname = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by shelfItemType desc  ,  sortpinyin ";
                break;
            // A single list ordered by sortpinyin alone, mixing both row types.
            case 1:
                columname = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  sortpinyin ";
                break;
            // Newest time first. A type-1 row uses its own readlasttime; any other row uses the
            // largest readlasttime among books whose class equals its shelfItemClass. Ties fall
            // back to sortpinyin.
            case 3:
                columname = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
                break;
            // Same shape as case 3, but ranked by ext_int1, highest first.
            case 5:
                columname = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  color desc , sortpinyin";
                break;
            // updateUnclassifiedOrder supplies the where value. The query keeps only type-1 rows
            // with a nonzero bookid, plus every type-2 row.
            case 4:
                where = this.owner.shelfOperator.updateUnclassifiedOrder();
                columname = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id where  case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end  order by  sortpinyin ";
        }
        this.owner.shelfOperator.updateShelfOrder(columname, where);

        this.owner.shelfOperator.sortShelfItems(this.sortType);
        this.owner.handler.post(new SortDoneTask(this));
    }
}
