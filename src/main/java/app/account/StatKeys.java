/*
 * Holds string keys and int type codes for statistics records, plus a settable location for the
 * statistics file.
 */
package app.account;

import com.torbedor.iReader.tools.FILE;

public final class StatKeys {
    public static final String USER_NAME = "userName";
    public static final String OPEN_DATE = "openDate";
    public static final String CLOSE_DATE = "closeDate";
    public static final String TYPE_NAME = "typeName";
    public static final String BOOK_NAME = "bookName";
    public static final String FIRST_READ_TIME = "firstReadTime";
    public static final String END_FLAG = "endFlag";
    public static final String TIMELINE = "timeline";
    public static final String COUNT = "count";
    public static final String HOURS = "hours";
    public static final String SECOND_NUM = "secondNum";
    public static final String DAY_NUM = "dayNum";
    public static final String READ_NUM = "readNum";
    public static final String BOOK_ID = "bookId";
    public static final String READ_COMPLETE_NUM = "readCompleteNum";
    
    public static final String BOOK_TYPE_STAT = "bookTypeStat";
    
    public static final String UPLOAD_ITEMS = "uploadItems";
    public static final String BEAT_RATE = "beatRate";
    public static final String FILE_TYPE = "fileType";
    public static final String ORDER_ID = "orderId";
    
    /**
     * READING_TYPE and READ_TYPE both hold 2, so a stored 2 cannot tell them apart.
     */
    public static final int STAT_TYPE= 1;
    public static final int READING_TYPE = 2;
    
    public static final int READ_TYPE = 2;
    
    /**
     * Mutable statics that stay null until assigned elsewhere; resetStatFile uses statFilePath as
     * it stands at call time.
     */
    public static String statFileName;
    public static String statFilePath;
    
    public static final String READ_ACTIONS = "readActions";
    
    
    public static final String 	EXP_SYN_DATE_LENGTH 	= "Exp_Syn_Date_Length";
	public static final String 	EXP_SYN_DATE 			= "Exp_Syn_Date";
	public static final String 	EXP_SYN_DATE_ORDER_ID 	= "Exp_Syn_Date_OrderId";
    
    
    /**
     * Empties the statistics file by deleting it and creating a blank file at the same path;
     * statFilePath must be set before this is called.
     */
    public static void resetStatFile() {
        FILE.delete(statFilePath);
        FILE.createEmptyFile(statFilePath);
    }
}
