/*
 * Holds the bookshelf's shared constants: an event name, two display strings, and int codes for
 * states, view and tab types, sort orders, selection and modes, plus two count units and an alpha
 * value. Each is a static final primitive or string, so its value is compiled into the code that
 * uses it, and changing one means rebuilding those callers.
 */
package app.bookshelf;

public class ShelfConstants {
    public static final String ITEM_CREATE_EVENT = "bookshelfItemCreate";
    
    public static final String allBooks = "全部图书";
    public static final String shelfTitle = "书架";
    
    /**
     * One hundred million, written out as 100000000.
     */
    public static final int maxBooks = 100000000;
    
    public static final int stateDefault = -1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;
    public static final int stateFour = 4;
    public static final int stateFive = 5;
    public static final int stateFive2 = 5;
    public static final int stateSix = 6;
    
    public static final int viewTypeFolder = 4;
    public static final int typeNone = -1;
    public static final int tabTypeBooks = 7;
    public static final int tabTypeNotes = 8;
    public static final int unitTenThousand = 10000;
    public static final int typeOne = 1;
    public static final int unitMillion = 1000000;
    
    public static final int sortByName = 1;
    public static final int sortByDate = 9;
    public static final int sortByCount = 10;
    
    public static final int noSelection = -100;
    
    public static final int modeNormal = 2;
    public static final int modeEdit = 3;
    
    public static final float itemAlphaDisabled = 0.2f;
}
