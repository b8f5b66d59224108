/*
 * Holds two integer request codes as shared constants for the bookdetail package.
 */
package app.bookdetail;

public class RequestCodes {

    public static final int REQUEST_CODE_BOOKS = 75;
    public static final int REQUEST_CODE_SORT  = 36;
}
