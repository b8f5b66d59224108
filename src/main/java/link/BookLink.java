package link;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;

import app.region.LanguageUtil;

/**
 * Links handed out when a book is shared.
 */
public class BookLink {

    /**
     * The book's share page: the facebook share page of the API with the book id, the channel id
     * and the user's language. A book id of 0 (a local book) has no share page and gives "".
     */
    public static String getShareUrl(int bookId) {
        if (bookId == 0)
            return "";
        return URL.FACEBOOK_API + "&bid=" + bookId + "&p2=" + Device.CUSTOMER_ID + "&locale=" + LanguageUtil.getLanguageTag();
    }
}
