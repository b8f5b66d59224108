package bb;

import aa.BookOpener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.SharingInvite;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.reader.download.LocalBookOpener;

import app.region.LanguageUtil;

import org.json.JSONObject;

import ye.BookNameFormatter;

public class InviteHelper {
    /**
     * Set to true on every handleIntent call and back to false by resetFlags.
     */
    public static AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * When true, handleIntent ignores the intent's own data URI, but a held pendingLink is still
     * handled.
     */
    public static AtomicBoolean blocked = new AtomicBoolean(false);
    /**
     * A link held for later. handleIntent handles it in place of the intent's data, skipping both
     * the prefix check and the blocked check.
     */
    public static String pendingLink = null;

    /**
     * These strings are matched against the payload's "Action" field, and the outgoing builders
     * write the same strings, so links made here are dispatched by handleDeepLink.
     */
    public static final String BOOK_DETAIL_ACTION = "bdetail";
    public static final String WEB_ACTION = "web";
    public static final String OPEN_IMPORT_ACTION = "openImport";

    public static void showInvite(Activity activity, String title, String message, String link, String image, String callText) {
    }

    /**
     * Puts a default image into the passed params when none is set, which changes the caller's
     * object, then forwards every field to the six-argument overload.
     */
    public static void showInvite(Activity activity, InviteParams params) {
        if (TextUtils.isEmpty(params.getImage())) {
            params.setImage("https://i.imgur.com/JicIZAF.jpg");
        }
        showInvite(activity, params.getTitle(), params.getMessage(), params.getLink(), params.getImage(), params.getCallText());
    }

    public static void resetFlags(GoogleApiClient client, Activity activity) {
        ready.set(false);
        blocked.set(false);
    }

    public static void handleIntent(Intent intent) {
        // Exceptions from handleDeepLink, such as a payload that is not valid JSON, are caught and
        // printed here rather than passed to the caller.
        try {
            ready.set(true);
            if (pendingLink != null) {
                handleDeepLink(pendingLink);
            } else {
                Uri deepLink = intent.getData();
                if (deepLink == null) {
                    return;
                }

                String linkKey = deepLink.toString();
                if (linkKey != null && linkKey.startsWith("ireader://oversea") && !blocked.get()) {
                    handleDeepLink(linkKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
    }

    public static void handleDeepLink(String link) throws Exception {
        // Cleared before parsing, so a held link runs once and is not retried even if parsing
        // throws.
        pendingLink = null;
        // the JSON payload sits between "param=" and "&endkey"
        int dataBegin = link.indexOf("param=");
        int dataEnd = link.indexOf("&endkey");
        if (dataBegin > 0 && dataEnd > dataBegin) {
            String data = link.substring(dataBegin + 6, dataEnd);
            JSONObject dataJson = new JSONObject(data);
            String actionString = dataJson.optString("Action");
            if (BOOK_DETAIL_ACTION.equals(actionString)) {
                // optInt gives 0 when "bid" is missing or not a number, so the check below rejects
                // such links.
                int bookId = dataJson.optInt("bid");
                if (bookId <= 0) {
                    return;
                }

                // A book found in the local database is opened directly; an unknown id falls back
                // to the online detail page.
                BookItem item = DBAdapter.getInstance().queryBookID(bookId);
                if (item == null) {
                    Online.openUrl(URL.BOOK_DETAIL_URL + bookId, -1, "", true);
                    APP.showToast(R.string.invite_into_book_detail);
                } else {
                    // Online books open by id; local books open only if their file still exists.
                    // The "read" toast shows in either case, even when neither branch opened
                    // anything.
                    if (BookOpener.isOnlineBook(item)) {
                        BookOpener.openById(item.mBookID, -1, -1);
                    } else if (FILE.isExist(item.mFile)) {
                        LocalBookOpener.openFile(item.mFile, -1, true);
                    }
                    APP.showToast(R.string.invite_into_book_read);
                }
            } else if (WEB_ACTION.equals(actionString)) {
                String url = dataJson.optString("url");
                // Only http and https URLs are opened. An empty url parses to a null scheme, which
                // fails both comparisons. The toast shows whether or not a page was opened.
                String scheme = Uri.parse(url).getScheme();
                if (!TextUtils.isEmpty(url) && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
                    Online.openUrl(url, -1, "", true);
                }
                APP.showToast(R.string.invite_into_web);
            } else if (OPEN_IMPORT_ACTION.equals(actionString)) {
                // Starting the import screen needs a current activity; without one the method
                // returns with no toast.
                Activity activity = APP.getCurrActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity, ActivityLocalBook.class);
                activity.startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                APP.showToast(R.string.invite_into_import);
            }
        }
    }

    public static void showImportInvite() {
        // The payload matches OPEN_IMPORT_ACTION. This calls the six-argument overload directly,
        // so the default image that the InviteParams overload supplies is not applied here.
        showInvite(APP.getCurrActivity(), APP.getString(R.string.invite_import_title), APP.getString(R.string.invite_import_msg), SharingInvite.getDeepLink("{\"Action\":\"openImport\"}"), null, APP.getString(R.string.invite_app_calltext));
    }

    /**
     * Returns false only for a null item; otherwise the dialog is shown after delay milliseconds.
     * The "show" event is logged when the dialog is scheduled, not when it appears.
     */
    public static boolean showImportPromptDelayed(final BookItem item, long delay) {
        if (item == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_local_msg), (view, sequence, index, value) -> {
            // The dialog reports confirmation as Boolean true; any other value, including null, is
            // ignored.
            if (value instanceof Boolean && (Boolean)value) {
                showImportInvite();
                BEvent.gaEvent("mail_share_dialog", "dialog_back_ok", null, null);
            }
        }), delay);
        BEvent.gaEvent("mail_share_dialog", "dialog_back_show", null, null);
        return true;
    }

    public static void showBookInvite(BookItem item) {
        try {
            InviteParams params = new InviteParams();
            // Builds a payload such as {"Action":"bdetail","bid":123}, which handleDeepLink later
            // reads back as the book id. A null item or any exception during building is caught
            // below.
            String url = SharingInvite.getDeepLink("{\"Action\":\"" + BOOK_DETAIL_ACTION + "\",\"bid\":" + item.mBookID + "}");
            params.setTitle(APP.getString(R.string.invite_book_title));
            // The formatter gets true when the current language tag starts with "zh".
            params.setMessage(String.format(APP.getString(R.string.invite_book_message), BookNameFormatter.format(item.mName, LanguageUtil.getLanguageTag().startsWith("zh"))));
            params.setLink(url);
            params.setCallText(APP.getString(R.string.invite_book_calltext));
            InviteHelper.showInvite(APP.getCurrActivity(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAppInvite() {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_dialog_title), APP.getString(R.string.invite_app_dialog_msg), (view, sequence, index, value) -> {
            if (value instanceof Boolean && (Boolean) value) {
                // The app-wide invite passes a null link and a null image.
                InviteHelper.showInvite(APP.getCurrActivity(), APP.getString(R.string.invite_app_title), APP.getString(R.string.invite_app_message), null, null, APP.getString(R.string.invite_app_calltext));
            }
        });
    }

    /**
     * Same scheduling and return rules as showImportPromptDelayed, but on confirmation it shares
     * this book through showBookInvite.
     */
    public static boolean showBookShareDelayed(final BookItem item, long delay) {
        if (item == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_msg), (view, sequence, index, value) -> {
            if (value instanceof Boolean && (Boolean)value) {
                showBookInvite(item);
                BEvent.gaEvent("mail_share_dialog", "dialog_finish_ok", null, null);
            }
        }), delay);
        BEvent.gaEvent("mail_share_dialog", "dialog_finish_show", null, null);
        return true;
    }
}
