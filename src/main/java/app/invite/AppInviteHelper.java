/*
 * Sends app invitations through the Play Services invite intent and acts on the deep links that
 * come back. Outgoing invites all end in sendAppInvite, which is reached directly or through
 * sendInviteContent, showImportInviteDialog, shareBookInvite and the dialog listeners. Incoming
 * links arrive two ways: from the invite API callback that startInviteFlow registers, and from the
 * launching Intent passed to handleDeepLink. The static fields ready, handled and pendingDeepLink
 * let these two paths meet in either order, so startInviteFlow must run before handleDeepLink.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.SharingInvite;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * APP内部推荐流程
 * 1.发起推荐：sendAppInvite 自定义UI：sendInviteContent
 * 2.推荐结果回调：handleActivityResult
 * 3.接收推荐信息：handleDeepLink，分析带有推荐参数的reader链接，进行相应的操作
 */
public class AppInviteHelper
{
    /**
     * Matched against the "Action" field of the JSON payload in openDeepLink.
     */
    public static final String ACTION_BOOK_DETAIL = "bdetail";
    public static final String ACTION_WEB         = "web";
    public static final String ACTION_OPEN_IMPORT = "openImport";

    /**
     * 发送推荐
     */
    public static void sendAppInvite(Activity activity, String title, String message, String deeplink, String imageUrl, String callText)
    {
        try
        {
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(title);
            builder.setMessage(message);
            // Optional parts are added only when non-empty, so an absent link, image or call text
            // leaves the builder's default in place.
            if (!TextUtils.isEmpty(deeplink))
            {
                builder.setDeepLink(Uri.parse(deeplink));
            }
            if (!TextUtils.isEmpty(imageUrl))
            {
                builder.setCustomImage(Uri.parse(imageUrl));
            }
            if (!TextUtils.isEmpty(callText))
            {
                builder.setCallToActionText(callText);
            }
            builder.setOtherPlatformsTargetApplication(1, APP.getString(R.string.firebase_is_client_id));
            Intent intent = builder.build();
            // The request code 4102 must match the case in handleActivityResult.
            activity.startActivityForResult(intent, 4102);
        } catch (Exception e)
        {
            // Any failure while building or launching the intent, including a null activity, ends
            // here as a toast.
            APP.showToast(R.string.invite_not_support);
        }
    }

    /**
     * 传入自定义界面数据
     */
    public static void sendInviteContent(Activity activity, InviteContent content)
    {
        if (TextUtils.isEmpty(content.getImageUrl()))
        {
            // This mutates the caller's content object, so a reused InviteContent keeps the
            // default image afterwards.
            content.setImageUrl("http://i.imgur.com/JicIZAF.jpg");
        }
        sendAppInvite(activity, content.getTitle(), content.getMessage(), content.getLink(), content.getImageUrl(), content.getCallText());
    }

    /**
     * 发送推荐后的回调
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch (requestCode)
        {
            // Only the invite request code is acted on, so this can be called from a shared
            // onActivityResult without side effects for other codes.
            case 4102:
                if (resultCode == Activity.RESULT_OK)
                {
                    // Get the invitation IDs of all sent messages
                    AppInviteInvitation.getInvitationIds(resultCode, intent);
                }
                break;
        }
    }

    public static void startInviteFlow(GoogleApiClient mGoogleApiClient, Activity activity)
    {
        // Both flags are reset before the async request, so the callback parks its link until
        // handleDeepLink sets ready. Calling this after handleDeepLink would clear ready and leave
        // the API's link parked.
        ready.set(false);
        handled.set(false);
        // autoLaunchDeepLink is false, so the link is handed to AppInviteResultCallback instead of
        // being launched by the API.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false).setResultCallback(new AppInviteResultCallback());
    }

    /**
     * 处理推荐信息
     */
    public static void handleDeepLink(Intent intent)
    {
        try
        {
            // Setting ready first means a callback arriving later opens its link directly instead
            // of parking it.
            ready.set(true);
            if (pendingDeepLink != null)
            {
                // A link the callback parked before this call takes priority over the Intent's
                // data.
                openDeepLink(pendingDeepLink);
            } else
            {
                Uri deepLink = intent.getData();
                if (deepLink != null)
                {
                    String dstr = deepLink.toString();
                    // Intent data is used only when it has the app's scheme prefix and the
                    // callback has not already opened a link, so one invite is not acted on twice.
                    if (dstr != null && dstr.startsWith("bookapp://oversea") && !handled.get())
                    {
                        openDeepLink(dstr);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * ready is set by handleDeepLink; handled is set by the callback once it opens a link itself.
     */
    static AtomicBoolean ready   = new AtomicBoolean(false);
    static AtomicBoolean handled = new AtomicBoolean(false);

    static void openDeepLink(String dstr) throws Exception
    {
        // Cleared first so a parked link is consumed once, even if parsing below throws.
        pendingDeepLink = null;
        int start = dstr.indexOf("param=");
        int end = dstr.indexOf("&endkey");
        if (end > 0 && start > 0 && end > start)
        {
            String json = dstr.substring(start + "param=".length(), end);
            JSONObject object = new JSONObject(json);
            String action = object.optString("Action");
            if (ACTION_BOOK_DETAIL.equals(action))
            {
                int bookid = object.optInt("bid");
                // A missing or non-numeric bid gives 0 and is ignored.
                if (bookid <= 0)
                    return;
                DBAdapter dba = DBAdapter.getInstance();
                BookItem book = dba.queryBookID(bookid);
                // A book that is not in the local database is opened as its online detail page
                // with the id appended to the key. A book that is already stored is opened for
                // reading.
                if (book == null)
                {
                    Online.openUrl("http://abs.books.example/api/u/p/book.php?pk=CLIENT_BOOK_DETAIL&key=17B" + bookid, -1, "", true);
                    APP.showToast(R.string.invite_into_book_detail);
                } else
                {
                    // Special books open in the cartoon reader. Other books send a chapter message
                    // only if their file exists on disk, yet the toast is shown in every case.
                    if (CartoonUtil.isSpecialBook(book))
                    {
                        CartoonUtil.openCartoonAt(book.mBookID, -1, -1);
                    } else if (FILE.isExist(book.mFile))
                    {
                        ChapterDownloadManager.sendChapterMessage(book.mFile, -1, true);
                    }
                    APP.showToast(R.string.invite_into_book_read);
                }
            } else if (ACTION_WEB.equals(action))
            {
                String url = object.optString("url");
                String scheme = Uri.parse(url).getScheme();
                // Only http or https URLs are opened. The toast below is still shown when the URL
                // is rejected.
                if (!TextUtils.isEmpty(url) && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)))
                {
                    Online.openUrl(url, -1, "", true);
                }
                APP.showToast(R.string.invite_into_web);
            } else if (ACTION_OPEN_IMPORT.equals(action))
            {
                // Starting the import screen needs a current activity. Without one, the method
                // returns with no toast.
                if (APP.getCurrActivity() == null)
                    return;
                Intent intentLocalImport = new Intent(APP.getCurrActivity(), ActivityLocalBook.class);
                APP.getCurrActivity().startActivity(intentLocalImport);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                APP.showToast(R.string.invite_into_import);
            }
        }
    }

    /**
     * Holds a link delivered by the API before handleDeepLink ran. handleDeepLink reads it, and
     * openDeepLink clears it.
     */
    static String pendingDeepLink = null;

    private static void saveStarShowTime()
    {
        SPHelper.getInstance().setLong("last_show_star_time", System.currentTimeMillis());
    }

    /**
     * The elapsed time is measured in seconds, and the dialog is due after 86400 (one day). When
     * nothing is stored, lastshow is -1, so diff is about the current epoch seconds and the result
     * is true.
     */
    private static boolean isStarDialogDue()
    {
        long lastshow = SPHelper.getInstance().getLong("last_show_star_time", -1);
        long diff = (System.currentTimeMillis() - lastshow) / 1000;
        return diff >= 60 * 60 * 24;
    }

    /**
     * 直接显示推荐APP的对话框
     */
    public static void showInviteAppDialog()
    {
        // On confirmation, InviteAppDialogListener sends a general invite with no deep link.
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_dialog_title), APP.getString(R.string.invite_app_dialog_msg), new InviteAppDialogListener());
    }

    /**
     * 引导用户导入书籍
     */
    public static void showImportInviteDialog()
    {
        // The payload's Action value "openImport" equals ACTION_OPEN_IMPORT, so a recipient's link
        // leads openDeepLink to the local import screen. The null image lets sendAppInvite skip
        // the custom image.
        AppInviteHelper.sendAppInvite(APP.getCurrActivity(), APP.getString(R.string.invite_import_title), APP.getString(R.string.invite_import_msg), SharingInvite.getDeepLink("{\"Action\":\"openImport\"}"), null, APP.getString(R.string.invite_app_calltext));
    }

    /**
     * 分享书籍推荐的书籍到好友
     */
    public static boolean showBookShareDialog(BookItem book, long delay)
    {
        if (book == null)
            return false;
        // The dialog runs on the application handler after delay milliseconds. The "show" event is
        // logged when the dialog is scheduled, not when it appears. Only a null book returns
        // false.
        IreaderApplication.getInstance().getHandler().postDelayed(new BookShareDialogTask(book), delay);
        BEvent.gaEvent(BookShareDialogTask.GA_CATEGORY_NAME, BookShareDialogTask.GA_FINISH_ACTION_SHOW, null, null);
        return true;
    }

    /**
     * 显示推荐新书的引导
     */
    public static boolean showLocalShareDialog(BookItem book, long delay)
    {
        if (book == null)
            return false;
        // The book only gates the call here; LocalShareDialogTask does not receive it.
        IreaderApplication.getInstance().getHandler().postDelayed(new LocalShareDialogTask(), delay);// 延迟显示
        BEvent.gaEvent(LocalShareDialogTask.GA_CATEGORY_NAME, LocalShareDialogTask.GA_BACK_ACTION_SHOW, null, null);
        return true;
    }

    static void shareBookInvite(BookItem book)
    {
        try
        {
            InviteContent ic = new InviteContent();
            // For a book id of 123 this gives {"Action":"bdetail","bid":123}, which openDeepLink
            // routes to the book branch.
            String params = "{\"Action\":\"bdetail\",\"bid\":" + book.mBookID + "}";
            String link = SharingInvite.getDeepLink(params);
            ic.setTitle(APP.getString(R.string.invite_book_title));
            ic.setMessage(String.format(APP.getString(R.string.invite_book_message), StringUtils.formatBookName(book.mName)));
            ic.setLink(link);
            ic.setCallText(APP.getString(R.string.invite_book_calltext));
            AppInviteHelper.sendInviteContent(APP.getCurrActivity(), ic);
        } catch (Exception e)
        {
            // Errors, such as a null current activity or book name, are only printed; the user
            // sees nothing.
            e.printStackTrace();
        }

    }
}
