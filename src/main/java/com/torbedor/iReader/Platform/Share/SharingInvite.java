/*
 * Builds an invite share from the current request and hands it to ShareActivity. onShare wraps
 * either a book id or a web URL in a small JSON action string and embeds that string in a bookapp
 * deep link through getDeepLink. It then fills an InviteContent with title, message, link and
 * call-to-action text, stores it in the static ShareActivity.mInviteMsgBean, and starts
 * ShareActivity with shareType "invite". author does nothing and isSessionValid always returns
 * true, so no login step comes before sharing.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import app.invite.InviteContent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.region.LanguageUtil;

import util.StringUtil;

/**
 * 分享到 邀请
 * 
 */
public class SharingInvite extends ShareBase
{
    // LINK
    // {"Action":"web","url":"..."}
    // DETAIL
    // {"Action":"bdetail","bid":"123"}

    public SharingInvite(Context ctx, MessageReq req)
    {
        super(ctx, req);
    }

    /**
     * bookapp://oversea?param=placeholder&endkey=0
     */
    public static String getDeepLink(String placeholder)
    {
        return "bookapp://oversea?param=" + placeholder + "&endkey=0";
    }

    @Override
    public void onShare()
    {
        if(mReq == null)
        {
            return;
        }

        try
        {
            InviteContent msg = new InviteContent();
            String url = "";
            if(mReq instanceof MessageReqBook)
            {
                MessageReqBook reqBook = (MessageReqBook) mReq;
                // The book id is written without quotes, so it appears as a JSON number; for
                // example, id 123 gives {"Action":"bdetail","bid":123}.
                String info = "{\"Action\":\"bdetail\",\"bid\":" + reqBook.mBookId + "}";
                url = getDeepLink(info);
                msg.setTitle(APP.getString(R.string.invite_book_title));
                String userName = reqBook.mBookName;
                // A language code starting with "zh" selects the Chinese formatting of the book
                // name, which then fills the message template's placeholder.
                boolean isChinese = LanguageUtil.getLanguage().startsWith("zh");
                userName = StringUtil.formatBookName(userName, isChinese);
                msg.setMessage(String.format(APP.getString(R.string.invite_book_message), userName));
                msg.setLink(url);
                msg.setCallText(APP.getString(R.string.invite_book_calltext));
            }
            else
                if(mReq instanceof MessageReqLink)
                {
                    MessageReqLink reqLink = (MessageReqLink) mReq;
                    // The web action carries the link URL as a quoted JSON string inside the deep
                    // link.
                    String info = "{\"Action\":\"web\",\"url\":\"" + reqLink.mLinkURL + "\"}";
                    url = getDeepLink(info);
                    msg.setTitle(reqLink.mTitle);
                    msg.setMessage(reqLink.mContent);
                    msg.setLink(url);
                    msg.setImageUrl(reqLink.mImageURL);
                    msg.setCallText(APP.getString(R.string.invite_app_calltext));
                }
                else
                {
                    // Any other request type ends here without starting the activity.
                    return;
                }
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", "invite");
            // ShareActivity takes the message from this static field rather than from the intent,
            // so the field is assigned before the activity is launched.
            ShareActivity.mInviteMsgBean = msg;
            startAppActivity(intent);
        }
        catch(Exception e)
        {
            // Exceptions are only printed; no failure callback or result event is produced.
            e.printStackTrace();
        }
    }

    @Override
    public void author()
    {
    }

    @Override
    public boolean isSessionValid()
    {
        return true;
    }

    /**
     * Logs a fixed trace line, then starts the intent through APP; a null intent is ignored.
     */
    public static void startAppActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
