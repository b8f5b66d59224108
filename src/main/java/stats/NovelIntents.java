package stats;

import android.content.Intent;

/**
 * Extras that go with an intent opening a book, so the opened screen knows the book's author and
 * price for its statistics.
 */
public final class NovelIntents {

    public static final String KEY_AUTHOR = "author";
    public static final String KEY_PRICE_TYPE = "priceType";
    public static final String KEY_PRICE_VALUE = "priceValue";

    public static final Extras extras = new Extras();

    public static final class Extras {

        /**
         * Puts the author and the price type and value on the intent.
         */
        public void addExtras(Intent intent, String author, String priceType, String priceValue) {
            intent.putExtra(KEY_AUTHOR, author);
            intent.putExtra(KEY_PRICE_TYPE, priceType);
            intent.putExtra(KEY_PRICE_VALUE, priceValue);
        }
    }
}
