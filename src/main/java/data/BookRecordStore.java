package data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbedor.iReader.DB.SPHelper;

import java.util.ArrayList;
import java.util.List;

import model.BookRecord;

/**
 * The book records, kept as one JSON list in the app's preferences.
 */
public class BookRecordStore {
    private static final String KEY = "book_records";
    private static final BookRecordStore INSTANCE = new BookRecordStore();

    public static BookRecordStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<BookRecord> queryAll() {
        List<BookRecord> records = new Gson().fromJson(SPHelper.getInstance().getString(KEY, "[]"),
                new TypeToken<List<BookRecord>>() {}.getType());
        return records == null ? new ArrayList<>() : records;
    }

    public synchronized void updateAll(List<BookRecord> records) {
        SPHelper.getInstance().setString(KEY, new Gson().toJson(records));
    }
}
