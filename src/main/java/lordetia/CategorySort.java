/*
 * Reorganises the shelf into one folder per book format. Every book read from the database is
 * grouped by its type code, by whether it is local, and by a comic flag. Then, in one transaction,
 * all shelf folders are dropped, each group of two or more books is filed into a named folder, and
 * a group holding one book goes back to the main shelf. Books in a group are visited in ascending
 * SortBook time, and each is given an order one below the folder's current first, so the last one
 * visited ends with the lowest order.
 */
package lordetia;

import aa.BookOpener;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 分类整理
 */
public class CategorySort extends BaseSort {

    /**
     * 保存每种类型的文档
     * <br>按照书籍类型分类文档，元素为文档的所有可排序字段和书籍信息
     * <br>按照分组id逆序排列
     */
    public TreeMap<Integer, TreeSet<SortBook>> groups;

    /**
     * Each group constant takes the next value in declaration order during static initialisation,
     * so GROUP_EPUB_PUBLIC is 1, GROUP_COMIC is 3 and GROUP_PDB is 13; reordering the declarations
     * renumbers the groups.
     */
    public static int nextValue = 0;
    /**
     * 公版展示组,BookType = Format.FORMAT_EPUB 为图书
     */
    public static final int GROUP_EPUB_PUBLIC = ++nextValue;
    /**
     * 网络图书组,BookType = Format.FORMAT_EBK
     */
    public static final int GROUP_EBK_NET = ++nextValue;
    /**
     * 漫画组
     */
    public static final int GROUP_COMIC = ++nextValue;
    /**
     * 本地图书组,bookType = BookType.TYPE_EPUB
     */
    public static final int GROUP_EPUB_LOCAL = ++nextValue;
    /**
     * TXT组
     */
    public static final int GROUP_TXT = ++nextValue;
    /**
     * PDF组
     */
    public static final int GROUP_PDF = ++nextValue;
    /**
     * UMD组
     */
    public static final int GROUP_UMD = ++nextValue;
    /**
     * OFFICE组
     */
    public static final int GROUP_OFFICE = ++nextValue;
    /**
     * 单本MOBI组
     */
    public static final int GROUP_MOBI = ++nextValue;
    /**
     * 私有EBK组
     */
    public static final int GROUP_EBK_LOCAL = ++nextValue;
    /**
     * CHM组
     */
    public static final int GROUP_CHM = ++nextValue;
    /**
     * HTML组
     */
    public static final int GROUP_HTML = ++nextValue;
    /**
     * PDB组
     */
    public static final int GROUP_PDB = ++nextValue;

    public CategorySort() {
        // The comparator reverses natural integer order, so groups are iterated from GROUP_PDB
        // (13) down to GROUP_EPUB_PUBLIC (1); saveGroups visits folders in that sequence.
        groups = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1 < o2) {
                    return 1;
                } else if (o1 > o2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 按文件类型对所有文件进行分组
     *
     * @param allBooks 所有书籍实体
     */
    private void groupBooks(ArrayList<BookItem> allBooks) {
        // Clearing first keeps groups from an earlier run on the same instance out of this one.
        groups.clear();
        int groupId;
        // 分组，按类型
        for (BookItem bookItem : allBooks) {
            // The type code picks the group; any code not listed, such as 13, leaves groupId at
            // -1.
            switch (bookItem.mType) {
                case 1:
                    groupId = GROUP_TXT;
                    break;
                case 2:
                    groupId = GROUP_UMD;
                    break;
                case 3:
                    groupId = GROUP_CHM;
                    break;
                case 4:
                    groupId = GROUP_HTML;
                    break;
                case 5:
                    if (bookItem.isLocalBook()) { // 本地epub
                        groupId = GROUP_EPUB_LOCAL;
                    } else {
                        groupId = GROUP_EPUB_PUBLIC;
                    }
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    groupId = GROUP_OFFICE;
                    break;
                case 25:
                    groupId = GROUP_MOBI;
                    break;
                case 12:
                    groupId = GROUP_PDF;
                    break;
                case 8:
                case 9:
                case 10:
                    if (bookItem.isLocalBook()) { // 本地EBK
                        groupId = GROUP_EBK_LOCAL;
                    } else {
                        groupId = GROUP_EBK_NET;
                    }
                    break;
                case 7:
                    groupId = GROUP_PDB;
                    break;
                default:
                    groupId = -1;
            }

            // 漫画单独分组
            if (BookOpener.isCartoonFlag(bookItem.mDownTotalSize)) {
                groupId = GROUP_COMIC;
            }

            // Books with no group are logged and left untouched; they are neither moved nor filed
            // into a folder.
            if (-1 == groupId) {
                Log.d("qiu->sort", "书籍名称->" + bookItem.mName
                        + " 书籍类型->" + bookItem.mType);
                continue;
            }

            //构建新的一本书
            SortBook newBook = new SortBook(bookItem);

            // A group's set is created on the first book that needs it, so every set in groups
            // holds at least one book.
            if (groups.get(groupId) == null) {
                groups.put(groupId, new TreeSet<SortBook>());
            }

            boolean success = groups.get(groupId).add(newBook);
            LOG.E("sort->addSuccess"
                    , "success->" + success);
        }
    }

    /**
     * 保存文件夹，只处理文件数量>=2的文件夹
     * <br>分组保存数据至shelfItem数据
     */
    private void saveGroups() {
        try {
            // The folder deletion and every move share one transaction; an exception skips
            // setTransactionSuccessful, and endTransaction in finally then rolls all of them back.
            DBAdapter.getInstance().beginTransaction();
            String folderName;
            // All existing folders are removed first, so folders are rebuilt from scratch for the
            // groups below.
            deleteShelfFolders();

            //遍历所有存放书的文档
            for (Map.Entry<Integer, TreeSet<SortBook>> entry : groups.entrySet()) {
                // A group of two or more books becomes a folder, while a one-book group is moved
                // back to the shelf instead.
                TreeSet<SortBook> books = entry.getValue();
                // 只处理文件数量>=2的文件夹
                if (2 <= books.size()) {

                    //遍历文档内的每一本书
                    for (SortBook bookSorter : books) {
                        folderName = null;
                        // The folder name is worked out per book with the same type mapping as
                        // groupBooks; the public EPUB group, the network EBK group and type 13
                        // take their names from string resources.
                        switch (bookSorter.bookItem.mType) {
                            case 1:
                                folderName = "TXT";
                                break;
                            case 2:
                                folderName = "UMD";
                                break;
                            case 3:
                                folderName = "CHM";
                                break;
                            case 4:
                                folderName = "HTML";
                                break;
                            case 5:
                                    if (bookSorter.bookItem.isLocalBook()) {
                                        folderName = "EPUB";
                                    } else {
                                        folderName = APP.getString(R.string.lab_db_category_public);
                                    }
                                break;
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                                folderName = "OFFICE";
                                break;
                            case 8:
                            case 9:
                            case 10:
                                    if (bookSorter.bookItem.isLocalBook()) {
                                        folderName = "EBK";
                                    } else {
                                        folderName = APP.getString(R.string.lab_db_category_net_lib);
                                    }
                                break;
                            case 25:
                                folderName = "MOBI";
                                break;
                            case 7:
                                folderName = "PDB";
                                break;
                            case 12:
                                folderName = "PDF";
                                break;
                            case 13:
                                folderName = APP.getString(R.string.lab_db_category_net_lib);
                                break;
                            default:
                                break;
                        }
                        // 漫画
                        if (BookOpener.isCartoonFlag(bookSorter.bookItem.mDownTotalSize)) {
                            folderName = APP.getString(R.string.select_book_comic);
                        }
                        // A book whose type yields no name, and that is not a comic, keeps its
                        // current class and order.
                        if (TextUtils.isEmpty(folderName)) {
                            continue;
                        }
                        // A folder that does not exist yet is inserted one below the shelf's first
                        // order, e.g. 5 gives 4, which puts the new folder ahead of every current
                        // item.
                        int startOrder = DBAdapter.getInstance().queryFirstOrder();
                        int order;
                        if (!DBAdapter.getInstance().queryIfExisClassNameFolder(folderName)) {
                            // add a folder
                            order = startOrder - 1;

                            //添加新的分类文件夹
                            DBAdapter.getInstance().insertShelfItemFolder(folderName, order);
                        }
                        //更新本书的文档名
                        DBAdapter.getInstance().updateBookClass(bookSorter.bookItem.mID, folderName);
                        // The book's in-folder order is one below the folder's current first, e.g.
                        // 10 gives 9, so each book processed goes in front of the ones before it.
                        order = DBAdapter.getInstance().queryFirstInFolderOrder(folderName);
                        //更新shelfItem内的分类排序
                        DBAdapter.getInstance().updateShelfItemAll(bookSorter.bookItem.mID, folderName, order - 1, -1, 3);
                    }
                } else {
                    // The set here holds exactly one book, so first() returns that book.
                    moveToBookshelf(books.first());
                }
            }

            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * 分类整理的主要实现逻辑
     * <br>
     * 1.从数据库读出所有的书籍<br>
     * 2.按照类型分组书籍<br>
     * 3.更新数据库
     */
    @Override
    public void doSort() {
        // Three or more books are needed; with two or fewer, e.g. two, the sort reports
        // RESULT_SKIPPED and leaves the database unchanged.
        ArrayList<BookItem> allBooks = DBAdapter.queryALLBook();
        // 书籍要超过两本 才整理
        if (allBooks.size() <= 2) {
            notifyResult(Listener.RESULT_SKIPPED);
            return;
        }

        groupBooks(allBooks);
        saveGroups();
        notifyResult(Listener.RESULT_DONE);
    }

}
