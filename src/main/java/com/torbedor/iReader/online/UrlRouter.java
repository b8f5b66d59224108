/*
 * Turns a link string into an in-app action. openUrl parses the link and remembers its h5from
 * value. For the native scheme it switches on the authority: most cases open a book-store fragment
 * with a Bundle of query values, start an activity or open a welfare page, and unknown ones go to
 * ChatStoryHelper. http and https links open in the online view. A trial-read link instead sends a
 * signed book-detail request, whose reply BookDetailListener parses with parseBookDetail and turns
 * into a download.
 */
package com.torbedor.iReader.online;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginDialog;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.active.welfare.ActivityUserWelfare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.category.BookDetailFragment;
import app.bookstore.category.MoreListFragment;
import app.http.HttpRequest2;
import app.bookstore.util.ChargeLauncher;
import app.bookstore.util.ChatStoryHelper;
import app.welfare.GiftDetailFragment;
import app.welfare.PreSaleDetailFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UrlRouter {

    /**
     * Values of the type query parameter that the comment case switches on.
     */
    private static final String CODE_ZERO = "0";
    private static final String CODE_ONE = "1";
    private static final String CODE_TWO = "2";
    private static final String CODE_THREE = "3";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    // true while a phone binding request is running
    static boolean bindingInProgress;

    /**
     * Set while a link is being routed; callers clear it before they route a new one. The other
     * names stand for the same flag.
     */
    public static final AtomicBoolean routing = new AtomicBoolean(false);
    public static final AtomicBoolean routeFlag = routing;
    public static final AtomicBoolean pending = routing;
    public static final AtomicBoolean consumed = routing;
    public static final AtomicBoolean locked = routing;
    public static final AtomicBoolean fromTrialRead = routing;

    // The "h5from" of the last routed link that carried one ("gg" on the Google trial-read link);
    // the recharge requests send it back as their h5from.
    static String lastH5From;

    /**
     * Defaults keepInvisible to true and, through the next overload, notOnceClick to false.
     */
    public static boolean openUrl(String url,String channel) {return openUrl(url,channel,true);}

    public static boolean openUrl(String url,String channel,boolean keepInvisible) {
        return openUrl(url,channel,keepInvisible,false);
    }

    /**
     * Returns true when a case that returns true handled the link. It returns false for an empty
     * link, an unknown scheme, a case that only breaks, or any exception. notOnceClick is passed
     * to each startFragment2 call.
     */
    public static boolean openUrl(String url, String channel,boolean keepInvisible,boolean notOnceClick) {

        // null and "" both return false before any parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Uri mUri = Uri.parse(url);
            // Query values are null when absent, and the Bundles below store such nulls as they
            // are.
            String id = mUri.getQueryParameter("id");
            mUri.getQueryParameter("postid");
            String titleName = mUri.getQueryParameter("name");
            String value = mUri.getQueryParameter("type");
            String label = mUri.getQueryParameter("label");
            String h5From = mUri.getQueryParameter("h5from");
            // Only a non-empty h5from replaces the stored one, so a later link without it keeps
            // the earlier value. This runs before the scheme is checked, so even links that end up
            // unhandled update it.
            if (!TextUtils.isEmpty(h5From)) {
                lastH5From = h5From;
            }

            // A link with no scheme, such as a bare path, gives null here; the equals call then
            // throws, and the catch below turns that into false.
            String scheme = mUri.getScheme();
            if (scheme.equals("native")) {
                String authrity = mUri.getAuthority();
                // Switching on a null authority throws NullPointerException, which also ends in
                // false.
                switch (authrity){

                    case "bookdetail":
                        Bundle bookBundle = new Bundle();
                        // The book id goes under BookDetailFragment's own key, while most other
                        // cases use plain string keys such as ID or KEY.
                        bookBundle.putString(BookDetailFragment.bookIdKey, id);
                        bookBundle.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(1, bookBundle, notOnceClick);
                        return true;
                    case "trialread":
                        // Does not navigate right away: it shows a progress dialog and fetches the
                        // book details, and the download starts in BookDetailListener once the
                        // reply arrives.
                        requestBookDetail(id);
                        return true;
                    case "list":
                        Bundle bundleList = new Bundle();
                        bundleList.putString(MoreListFragment.SECTION_ID_KEY, id);
                        bundleList.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(7, bundleList, notOnceClick);
                        return true;
                    case "channel":
                        Bundle data = new Bundle();
                        data.putString("ID", id);
                        data.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(6, data, notOnceClick);
                        return true;
                    case "category":
                            Bundle bundle = new Bundle();
                        bundle.putString("KEY", id);
                        bundle.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(3, bundle, notOnceClick);
                        return true;
                    case "sign":
                        // This case and the other activity cases launch from whatever activity APP
                        // reports as current.
                        ActivitySign.startSignActivity(APP.getCurrActivity());
                        return true;
                    case "rechargerecord":
                        ActivityChargeRecoder.start(APP.getCurrActivity());
                        // Replaces the default transition with the push-left animations, as
                        // several other activity cases do.
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        return true;
                    // Needs all three of id, channel and topic_id; if any is empty nothing opens,
                    // yet the case still returns true.
                    case "commentdetail":
                        String commentId = mUri.getQueryParameter("id");
                        String commentChannel = mUri.getQueryParameter("channel");
                        String topic_id = mUri.getQueryParameter("topic_id");
                        if (!TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(commentChannel)) {
                            Bundle commentBundle = new Bundle();
                            commentBundle.putString("topicId", topic_id);
                            commentBundle.putString("commentId", commentId);
                            commentBundle.putString("channel", commentChannel);
                            BookStoreFragmentManager.getInstance().startFragment2(9, commentBundle, notOnceClick);
                        }
                        return true;
                    case "vip":
                        JavascriptAction.openVipPage();
                        return true;
                    case "activitylist":
                        Bundle args = new Bundle();
                        args.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(13, args, notOnceClick);
                        return true;
                    case "subject":
                        Bundle labelArgs = new Bundle();
                        labelArgs.putString("LABEL", label);
                        labelArgs.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(11, labelArgs, notOnceClick);
                        return true;
                    // This case, account, mycoupon and bindphone end with break, so after acting
                    // they fall out of the switch to the final return false.
                    case "sharefacebook":
                        Share.getInstance().shareApp2FB();
                        break;
                    case "feedback":
                        // feedback opens a fixed web page in the online view instead of a native
                        // screen.
                        Online.startOnlineURL(APP.getCurrActivity(), "http://feedback.books.example/app/app.php?ca=Feedback.MyFeedBack", false);
                        return true;
                    case "feedbackproblem":
                        Intent feedbackIntent2 = new Intent(APP.getCurrActivity(), ActivityFeedBack.class);
                        APP.getCurrActivity().startActivity(feedbackIntent2);
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        return true;
                    case "feedbackproblemdetail":
                        Intent feedbackIntent3 = new Intent(APP.getCurrActivity(), ActivityFeedBack.class);
                        // Same screen as feedbackproblem, plus the link's id as the id extra.
                        feedbackIntent3.putExtra("id", id);
                        APP.getCurrActivity().startActivity(feedbackIntent3);
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        return true;
                    case "account":
                        // Opens the account page only for a user with both a name and a token;
                        // otherwise nothing happens and false is returned.
                        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
                            Intent accountIntent = new Intent(APP.getCurrActivity(), ActivityAccountDetail.class);
                            // The result comes back to the current activity under request code
                            // 28672.
                            APP.getCurrActivity().startActivityForResult(accountIntent, 28672);
                            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                    case "mycoupon":
                        APP.startActivity(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
                        break;
                    case "bindphone":
                        // While an earlier binding is still running, a second bindphone link opens
                        // no new dialog and counts as handled.
                        if (bindingInProgress) {
                            return true;
                        }
                        LoginDialog dialog = LoginDialog.create(1);
                        // BindCallback keeps the dialog so it can dismiss it after a successful
                        // binding.
                        dialog.show(APP.getCurrActivity(), new BindCallback(dialog));
                        break;
                    case "recharge":
                        ChargeLauncher.launchCharge(APP.getCurrActivity());
                        return true;
                    case "subjectdetail":
                        Bundle subjectBundle = new Bundle();
                        subjectBundle.putString("ID", id);
                        subjectBundle.putString("TITLE_NAME", titleName);
                        BookStoreFragmentManager.getInstance().startFragment2(12, subjectBundle, notOnceClick);
                        return true;
                    case "comment":
                        // A missing type gives null and the switch throws, so openUrl returns
                        // false; an unknown type does nothing but still returns true. Example:
                        // type=2 opens fragment code 2 with channel "channel".
                        switch (value) {
                            case CODE_ZERO:
                                Bundle bundleTopic = new Bundle();
                                bundleTopic.putString("topicId", id);
                                bundleTopic.putString("channel", "chatstory");
                                // Type 0 goes to a plugin instead of a book-store fragment; types
                                // 1 to 3 share fragment code 2 and differ only in the channel
                                // extra, which type 1 leaves out.
                                PluginFactory.launch(APP.getCurrActivity(), 11, bundleTopic);
                                break;
                            case CODE_ONE:
                                Bundle args01 = new Bundle();
                                args01.putString("topicId", id);
                                BookStoreFragmentManager.getInstance().startFragment2(2, args01, notOnceClick);
                                break;
                            case CODE_TWO:
                                Bundle args02 = new Bundle();
                                args02.putString("topicId", id);
                                args02.putString("channel", "channel");
                                BookStoreFragmentManager.getInstance().startFragment2(2, args02, notOnceClick);
                                break;
                            case CODE_THREE:
                                Bundle args03 = new Bundle();
                                args03.putString("topicId", id);
                                args03.putString("channel", "subject");
                                BookStoreFragmentManager.getInstance().startFragment2(2, args03, notOnceClick);
                                break;
                            default:
                                break;
                        }
                        return true;
                    case "newbook":
                        // The four welfare links open one activity and differ only in the number
                        // passed to launch.
                        ActivityUserWelfare.launch(APP.getCurrActivity(), 4);
                        return true;
                    case "welfarenewuser":
                        ActivityUserWelfare.launch(APP.getCurrActivity(), 1);
                        return true;
                    case "welfaredaily":
                        ActivityUserWelfare.launch(APP.getCurrActivity(), 3);
                        return true;
                    case "welfaretask":
                        ActivityUserWelfare.launch(APP.getCurrActivity(), 2);
                        return true;
                    case "welfaretaskdetail":
                        Intent missionDetailIntent = new Intent(APP.getCurrActivity(), ActivityMissionDetail.class);
                        missionDetailIntent.putExtra("task_id", id);
                        APP.startActivity(missionDetailIntent);
                        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        return true;
                    case "newbookdetail":
                        PreSaleDetailFragment fragment = new PreSaleDetailFragment();
                        Bundle bd = new Bundle();
                        bd.putString("id", id);
                        String book_id = mUri.getQueryParameter("bookid");
                        bd.putString("book_id", book_id);
                        // Unlike the other book-store cases, this one shows the fragment through
                        // BookStoreNavigator and does not pass notOnceClick.
                        BookStoreNavigator.getInstance2().showFragment(R.id.fragment_container, fragment, bd);
                        return true;
                    // Both draw kinds open the same gift detail page, keyed by id and titled by
                    // name.
                    case "welfareoncedraw":
                    case "welfaresuccessiondraw":
                        GiftDetailFragment gdf = new GiftDetailFragment();
                        Bundle bundleGiftDetail = new Bundle();
                        bundleGiftDetail.putString(GiftDetailFragment.ARG_ID, id);
                        bundleGiftDetail.putString(GiftDetailFragment.ARG_TITLE, titleName);
                        BookStoreNavigator.getInstance2().showFragment(R.id.fragment_container, gdf, bundleGiftDetail);
                        return true;
                    default:
                        // Any other native authority is left to ChatStoryHelper, whose answer
                        // becomes the result; this is the only place the channel argument is used.
                        return ChatStoryHelper.handleChatStoryUrl(url, channel);
                }

            } else if (scheme.equals("http") || scheme.equals("https")) {
                // The whole link, query included, is passed on unchanged.
                Online.startOnlineURL(APP.getCurrActivity(), url, false);
                return true;
            }


        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return false;
    }

    /**
     * Sends an asynchronous GET for the book's details; the reply goes to a BookDetailListener
     * that keeps bookId for the download.
     */
    private static void requestBookDetail(String bookId) {
        // Opened here and hidden by BookDetailListener on its failure paths.
        APP.showProgressDialog("");
        HttpRequest2 httpTask = new HttpRequest2(new BookDetailListener(bookId));
        final String mUrl = "https://api.books.example/store/book/detail?book_id=" + bookId + "&with_chapters=0&with_comments=5&need_reply=1";

        final String timestamp = String.valueOf(System.currentTimeMillis());
        // The signed parameters repeat the URL's query values and add the timestamp.
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("book_id", bookId);
        parms.put("with_chapters", "0");
        parms.put("with_comments", "5");
        parms.put("need_reply", "1");
        parms.put("timestamp", timestamp);

        // The parameters are joined in sorted order and hashed. The same timestamp string goes
        // into both the signed parameters and the timestamp header, so the two always match.
        String sign = Security.hash(Util.getSortedParamStr(parms));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.buildUserQuery());
        headers.put("X-ZY-Timestamp", timestamp);

        httpTask.getAsync(mUrl, headers);
    }

    /**
     * Returns null unless the reply is JSON with code 0; a missing code defaults to -1 and so
     * fails too.
     */
    static BookDetailBean parseBookDetail(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int errorCode = json.optInt("code", -1);
            if (errorCode != 0) {
                return null;
            }
            BookDetailBean mBookDetailBean = new BookDetailBean();
            // A missing body gives null, the next line throws, and the catch turns that into null.
            JSONObject bodyObj = json.optJSONObject("body");
            mBookDetailBean.mFullName = bodyObj.optString("full_name");
            // type and lang default to 0, and full_name to an empty string, when absent.
            mBookDetailBean.mType = bodyObj.optInt("type");
            mBookDetailBean.lang = bodyObj.optInt("lang");
            // Side effect: the book's lang becomes the current page id before the download starts.
            APP.setCurrentPageId(mBookDetailBean.lang);
            return mBookDetailBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The forms other callers route a link in; each returns whether the link was handled. The
     * extras of the Bundle forms repeat what the link's own query (source, subSource) carries.
     */
    public static boolean route(String url, String channel) {
        // Forwards to the two-argument openUrl, so keepInvisible is true and notOnceClick false.
        return openUrl(url, channel);
    }

    /**
     * Passes keepInvisible through; notOnceClick stays false.
     */
    public static boolean route(String url, String channel, boolean keepInvisible) {
        return openUrl(url, channel, keepInvisible);
    }

    public static boolean route(String url, String channel, boolean keepInvisible, Bundle extras) {
        return openUrl(url, channel, keepInvisible);
    }

    public static boolean openWithBundle(String url, String channel, boolean keepInvisible, Bundle extras) {
        return openUrl(url, channel, keepInvisible);
    }

    public static boolean open(String url, String channel) {
        return openUrl(url, channel);
    }

    /**
     * Takes channel first; swapping the arguments would route the channel string as a link.
     */
    public static boolean openTarget(String channel, String url) {
        return openUrl(url, channel);
    }

    public static boolean handleUrl(String url, String channel) {
        return openUrl(url, channel);
    }

    public static boolean routeUrl(String url, String channel) {
        return openUrl(url, channel);
    }

    /**
     * Like the others, this opens the link rather than just testing it, and returns whether it was
     * handled.
     */
    public static boolean canHandle(String url, String channel) {
        return openUrl(url, channel);
    }

    /**
     * Also routes the link as a side effect, exactly as openUrl does.
     */
    public static boolean matches(String url, String channel) {
        return openUrl(url, channel);
    }

    /**
     * Routes a link found under a raw source name (the Google deferred deep link's campaign name);
     * the channel comes first here.
     */
    public static boolean routeWithRaw(String channel, String url, String raw) {
        // Forwards only url and channel, in openUrl's order.
        return openUrl(url, channel);
    }

    /**
     * The h5from value of a recharge request: the h5from of the last routed link, else the
     * caller's own source.
     */
    public static String buildUnion(String from) {
        // Example: after a link with h5from=abc this returns "abc" for any from; before any such
        // link it returns from unchanged.
        return TextUtils.isEmpty(lastH5From) ? from : lastH5From;
    }

}
