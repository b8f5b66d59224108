/*
 * Moves the three source-page values (from_page, from_page_type, from_page_key) between Intents,
 * Bundles, event models and FromPageParam objects. It also builds a few small statistics values: a
 * book-type label from an id, a content JSON object and a pay-button caption. Writers store values
 * as given, nulls included, while readers turn missing values into empty strings. The $default
 * statics use a bit mask to choose which optional arguments become empty strings, then call the
 * full method. The class keeps no state and is used through INSTANCE.
 */
package li;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class FromPageUtils {

    @NotNull
    public static final FromPageUtils INSTANCE = new FromPageUtils();

    // 根据书籍 id 判断书籍类型
    @NotNull
    public final String getBookType(@Nullable String bookId) {
        // Starts from the label "书城书" and returns it unchanged when the id is null or blank.
        String bookType = "书城书";
        if (bookId == null || StringsKt.isBlank(bookId)) {
            return bookType;
        }
        try {
            bookType = StringsKt.contains((CharSequence) "", (CharSequence) bookId.toString(), false) ? "预置书" : "书城书";
            // An id that parses to zero or below, such as "0" or "-5", is labelled "本地书". A
            // non-numeric or out-of-range id, such as "abc" or "99999999999", throws
            // NumberFormatException; the exception is printed and the label from the step before
            // is kept.
            if (Integer.parseInt(bookId) <= 0) {
                bookType = "本地书";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bookType;
    }

    public final void fillFromIntent(@NotNull EventModel models, @Nullable Intent intent) {
        Intrinsics.checkNotNullParameter(models, "models");
        if (intent == null) {
            return;
        }
        // Direct extras are used when from_page is non-empty. Otherwise the values are read
        // through fillFromBundle from the intent's extras, and the model is left untouched when
        // the intent has none.
        if (!TextUtils.isEmpty(intent.getStringExtra("from_page"))) {
            String stringExtra = intent.getStringExtra("from_page");
            if (stringExtra == null) {
                stringExtra = "";
            }
            // Each missing extra becomes an empty string, so the model's setters never receive
            // null from this method.
            models.setFrom_page(stringExtra);
            String stringExtra2 = intent.getStringExtra("from_page_type");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            models.setFrom_page_type(stringExtra2);
            String stringExtra3 = intent.getStringExtra("from_page_key");
            models.setFrom_page_key(stringExtra3 != null ? stringExtra3 : "");
        } else {
            INSTANCE.fillFromBundle(models, intent.getExtras());
        }
    }

    public final void fillFromBundle(@NotNull EventModel models, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(models, "models");
        if (bundle == null) {
            return;
        }
        // Follows the same rule as fillFromIntent: a null value becomes an empty string, and a
        // null bundle changes nothing.
        String string = bundle.getString("from_page");
        if (string == null) {
            string = "";
        }
        models.setFrom_page(string);
        String string2 = bundle.getString("from_page_type");
        if (string2 == null) {
            string2 = "";
        }
        models.setFrom_page_type(string2);
        String string3 = bundle.getString("from_page_key");
        models.setFrom_page_key(string3 != null ? string3 : "");
    }

    @NotNull
    public final FromPageParam toFromPageParam(@Nullable Bundle bundle) {
        // A null bundle returns a new FromPageParam holding whatever defaults its constructor
        // sets.
        FromPageParam fromPageParam = new FromPageParam();
        if (bundle == null) {
            return fromPageParam;
        }
        String string = bundle.getString("from_page");
        if (string == null) {
            string = "";
        }
        fromPageParam.setFromPage(string);
        String string2 = bundle.getString("from_page_type");
        if (string2 == null) {
            string2 = "";
        }
        fromPageParam.setFromPageType(string2);
        String string3 = bundle.getString("from_page_key");
        if (string3 == null) {
            string3 = "";
        }
        fromPageParam.setFromPageKey(string3);
        return fromPageParam;
    }

    // 默认参数版本：mask 中置位的参数取空字符串
    public static void putFromPage$default(FromPageUtils utils, Intent intent, String fromPage, String fromPageType, String fromPageKey, int mask, Object marker) {
        // Bits 2, 4 and 8 stand for fromPage, fromPageType and fromPageKey. Mask 12 keeps fromPage
        // and sends empty strings for the other two. The marker argument is never read.
        utils.putFromPage(intent, (mask & 2) != 0 ? "" : fromPage, (mask & 4) != 0 ? "" : fromPageType, (mask & 8) != 0 ? "" : fromPageKey);
    }

    public final void putFromPage(@NotNull Intent intent, @Nullable String fromPage, @Nullable String fromPageType, @Nullable String fromPageKey) {
        String str = fromPage;
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Values are stored as given, nulls included; the readers above turn a stored null back
        // into an empty string.
        intent.putExtra("from_page", str);
        intent.putExtra("from_page_type", fromPageType);
        intent.putExtra("from_page_key", fromPageKey);
    }

    public final void putFromPage(@NotNull Intent intent, @Nullable FromPageParam fromPageParam) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A null param writes null under all three keys, which replaces any earlier values in the
        // intent.
        intent.putExtra("from_page", fromPageParam == null ? null : fromPageParam.getFromPage());
        intent.putExtra("from_page_type", fromPageParam == null ? null : fromPageParam.getFromPageType());
        intent.putExtra("from_page_key", fromPageParam != null ? fromPageParam.getFromPageKey() : null);
    }

    // 默认参数版本：mask 中置位的参数取空字符串
    public static void putFromPage$default(FromPageUtils utils, Bundle bundle, String fromPage, String fromPageType, String fromPageKey, int mask, Object marker) {
        utils.putFromPage(bundle, (mask & 2) != 0 ? "" : fromPage, (mask & 4) != 0 ? "" : fromPageType, (mask & 8) != 0 ? "" : fromPageKey);
    }

    public final void putFromPage(@NotNull Bundle bundle, @Nullable String fromPage, @Nullable String fromPageType, @Nullable String fromPageKey) {
        String str = fromPage;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.putString("from_page", str);
        bundle.putString("from_page_type", fromPageType);
        bundle.putString("from_page_key", fromPageKey);
    }

    public final void putFromPage(@NotNull Bundle bundle, @Nullable FromPageParam fromPageParam) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.putString("from_page", fromPageParam == null ? null : fromPageParam.getFromPage());
        bundle.putString("from_page_type", fromPageParam == null ? null : fromPageParam.getFromPageType());
        bundle.putString("from_page_key", fromPageParam != null ? fromPageParam.getFromPageKey() : null);
    }

    // 默认参数版本：mask 第一位置位时 content 取空字符串
    public static JSONObject buildContentJson$default(FromPageUtils utils, String contentName, String contentNumber, String contentID, String contentType, int mask, Object marker) {
        // Only bit 1 is checked, and it replaces contentName; the other three arguments are
        // required and passed through.
        return utils.buildContentJson((mask & 1) != 0 ? "" : contentName, contentNumber, contentID, contentType);
    }

    @Nullable
    public final JSONObject buildContentJson(@Nullable String contentName, @NotNull String contentNumber, @NotNull String contentID, @NotNull String contentType) {
        Intrinsics.checkNotNullParameter(contentNumber, "contentNumber");
        Intrinsics.checkNotNullParameter(contentID, "contentID");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        try {
            // Android's JSONObject.put removes the key for a null value, so a null contentName
            // leaves out "content". The checked JSONException is rethrown unchecked through
            // sneakyThrow.
            return new JSONObject().put("content", contentName).put("content_number", contentNumber).put("content_id", contentID).put("content_type", contentType);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Status 1 gives "continue reading", 2 gives "Pay Now" and 3 gives "Purchase multiple
     * chapters"; any other status, such as 0, gives an empty string.
     */
    @NotNull
    public final String getPayButtonText(int mPayStatus) {
        return mPayStatus != 1 ? mPayStatus != 2 ? mPayStatus != 3 ? "" : "Purchase multiple chapters" : "Pay Now" : "continue reading";
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original exception is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), which tells the
        // compiler the branch ends there.
        throw (T) thrown;
    }
}
