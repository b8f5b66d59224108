package app.reader.session;

import android.os.Message;

import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.kt.statistic.model.EventModel;

import li.StatisticsTracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends tracking events by name, with their properties given as key-value pairs, and keeps the
 * context that later events and orders report: where the user came from (source), the content
 * they came for, and the path an order took.
 */
public final class EventTracker {

    @NotNull
    public static final EventTracker INSTANCE = new EventTracker();
    @NotNull
    public static final EventTracker instance = INSTANCE;
    @NotNull
    public static final EventTracker tracker = INSTANCE;

    /** The book that the current order is for. */
    @Nullable
    public static String bookId;

    private static String source = "";
    private static String fromSource = "";
    private static String contentId = "";
    private static String orderPath = "";
    private static String pageName = "";
    private static String eventKey = "";

    private EventTracker() {
    }

    /** Sends an event whose properties are the key-value pairs (an odd last key is dropped). */
    public static void track(@NotNull String eventName, @Nullable Object... pairs) {
        send(eventName, toProperties(pairs));
    }

    /** Sends an event with no properties, named by its label. */
    public static void track(@NotNull String label) {
        send(label, new JSONObject());
    }

    public static void track(@Nullable EventModel model) {
        StatisticsTracker.track(model);
    }

    public static void trackEvent(@NotNull String eventName, @Nullable Object... pairs) {
        track(eventName, pairs);
    }

    public static void trackPairs(@NotNull String eventName, @Nullable Object... pairs) {
        track(eventName, pairs);
    }

    public static void log(@NotNull String eventName, @Nullable Object... pairs) {
        track(eventName, pairs);
    }

    public static void logEvent(@NotNull String eventName, @Nullable Object... pairs) {
        track(eventName, pairs);
    }

    public static void logEvent(@NotNull String eventName, @Nullable JSONObject properties) {
        send(eventName, properties == null ? new JSONObject() : properties);
    }

    public static void logEvent(@NotNull String label) {
        track(label);
    }

    public static void trackLabel(@NotNull String label) {
        track(label);
    }

    public static void report(@NotNull String label) {
        track(label);
    }

    /** The tracker sees a handler message: its code and content are sent as one event. */
    public static void handleMessage(@NotNull Message message) {
        track("handle_message", "what", message.what, "obj", String.valueOf(message.obj));
    }

    /** Properties sent with every later event. */
    public static void setSuperProperties(@NotNull Object... pairs) {
        StatisticsTracker.registerSuperProperties(pairs);
    }

    @NotNull
    public static JSONObject getPublicParams() {
        return StatisticsTracker.buildPublicProperties();
    }

    @NotNull
    public static String getUserId() {
        return Account.getInstance().getUserID();
    }

    /** Sends the ids and names of the books on the shelf. */
    public static void reportBooks(@NotNull List<BookItem> books) {
        JSONArray ids = new JSONArray();
        JSONArray names = new JSONArray();
        for (BookItem book : books) {
            ids.put(book.mBookID);
            names.put(book.mName);
        }
        track("bookshelf_books", "book_id", ids, "book_name", names, "count", books.size());
    }

    public static void setSource(@Nullable String value) {
        source = value == null ? "" : value;
    }

    @NotNull
    public static String getSource() {
        return source;
    }

    public static void setFromSource(@Nullable String value) {
        fromSource = value == null ? "" : value;
    }

    public static void setFrom(@Nullable String value) {
        setFromSource(value);
    }

    public static void setContentId(@Nullable String value) {
        contentId = value == null ? "" : value;
    }

    /** Records the path that the next order takes (a plugin or popup name). */
    public static void recordPath(@Nullable String path) {
        orderPath = path == null ? "" : path;
    }

    /** Where the order came from: the recorded path, else the source, else the from-source. */
    @NotNull
    public static String getOrderFrom() {
        if (orderPath.length() > 0) {
            return orderPath;
        }
        return source.length() > 0 ? source : fromSource;
    }

    /** The content that the source led to. */
    @NotNull
    public static String getSubSource() {
        return contentId;
    }

    public static void setPageName(@Nullable String value) {
        pageName = value == null ? "" : value;
    }

    public static void setEventKey(@Nullable String value) {
        eventKey = value == null ? "" : value;
    }

    @NotNull
    private static JSONObject toProperties(@Nullable Object[] pairs) {
        JSONObject properties = new JSONObject();
        if (pairs == null) {
            return properties;
        }
        // Kotlin callers hand the pairs as one array.
        if (pairs.length == 1 && pairs[0] instanceof Object[]) {
            pairs = (Object[]) pairs[0];
        }
        try {
            for (int index = 0; index + 1 < pairs.length; index += 2) {
                if (pairs[index] != null) {
                    properties.put(pairs[index].toString(), pairs[index + 1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    private static void send(@NotNull String eventName, @NotNull JSONObject properties) {
        try {
            if (pageName.length() > 0 && !properties.has("page_name")) {
                properties.put("page_name", pageName);
            }
            if (eventKey.length() > 0 && !properties.has("event_key")) {
                properties.put("event_key", eventKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /** The book id of a native link (its "id" parameter, as in native://trialread?id=...), "" when it has none. */
    public static String bookId(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        try {
            String id = android.net.Uri.parse(url).getQueryParameter("id");
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
