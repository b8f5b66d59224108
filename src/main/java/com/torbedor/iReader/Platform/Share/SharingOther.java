/*
 * Shares plain text through the system ACTION_SEND intent. onShare picks a subject (the request
 * title, or the app name when the title is empty) and a body (the content, falling back to the
 * summary, plus the link URL for link requests). It starts the intent and posts an "other" result
 * event with code 0. Failures go through onFail, which adds the same event with code 1, and
 * Share.getInstance().recycle() runs at the end either way.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.read.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.kt.model.EventShareResult;

import event.EventBusHelper;

import util.StringUtil;

/**
 * 分享到去掉其他项
 * 
 */
public class SharingOther extends ShareBase
{
    /**
     * Logs a fixed trace line, then starts the intent on the given context; a null intent is
     * ignored.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public SharingOther(Context ctx, MessageReq req)
    {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid()
    {
        return true;
    }

    @Override
    public void onShare()
    {

        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String title = mCtx.getString(R.string.app_name);
            if(!StringUtil.isNullString(mReq.mTitle))
            {
                title = mReq.mTitle;
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, title);

            String content = mReq.mContent;
            if(StringUtil.isNullString(content))
            {
                content = mReq.mSummary;
            }

            StringBuilder sb = new StringBuilder();

            sb.append(content);

            // Only link requests add a URL, separated from the text by a space.
            if(mReq != null && mReq instanceof MessageReqLink)
            {
                MessageReqLink link = (MessageReqLink) mReq;
                sb.append(" " + link.mLinkURL);
            }
            // The body always ends with one space; for example, content "Hi" with link "u" gives
            // "Hi u ".
            sb.append(" ");

            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // The chooser built here is only tested for null; the plain intent is what gets
            // started below.
            if(Intent.createChooser(intent, title) == null)
            {
                onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
            }
            else
            {
                startContextActivity(mCtx, intent);
                EventBusHelper.post(new EventShareResult("other", 0));
            }
        }
        catch(Exception e)
        {
            // Any exception, including having no activity to handle the intent, is reported as
            // error code 2 with the no-app message.
            onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
        // Runs after success and failure alike, so the shared instance is released once onShare
        // ends.
        Share.getInstance().recycle();
    }

    @Override
    public void author()
    {

    }

    /**
     * Extends the base failure handling with an "other" result event carrying code 1.
     */
    @Override
    public void onFail(int errCode, String msg)
    {
        super.onFail(errCode, msg);
        EventBusHelper.post(new EventShareResult("other", 1));
    }
}
