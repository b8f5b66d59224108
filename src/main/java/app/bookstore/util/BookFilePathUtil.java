package app.bookstore.util;

import com.torbedor.iReader.app.PATH;

public class BookFilePathUtil {

    /**
     * @param bookType 为 0 时使用 .ebk3 后缀，否则使用 .epub 后缀
     */
    public static String getBookFilePath(int bookType, String fileName) {
        // fileName gets no separator, so PATH.getBooksDir() must already end with one. For
        // example, type 0 with "b1" gives dir + "b1.ebk3".
        return PATH.getBooksDir() + fileName + (bookType == 0 ? ".ebk3" : ".epub");
    }
}
