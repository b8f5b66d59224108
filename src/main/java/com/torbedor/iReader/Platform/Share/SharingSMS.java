/*
 * Shares the request's text by opening the device's SMS composer through an ACTION_SENDTO intent
 * with no recipient, then reports the outcome through the base class's onSuccess or onFail
 * callbacks.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import util.StringUtils;

import java.util.List;

/**
 * 
 * @description 短信分享
 * 
 */
public class SharingSMS extends ShareBase
{
    public SharingSMS(Context ctx, MessageReq o)
    {
        super(ctx, o);
    }

    @Override
    public boolean isSessionValid()
    {
        // No login or session is needed for SMS, so this returns true unconditionally.
        return true;
    }

    @Override
    public void onShare()
    {
        try
        {
            String content = mReq.mContent;
            // An empty or null content falls back to the summary.
            if (StringUtils.isNullOrEmpty(content))
            {
                // 内容为空的时候取summary
                content = mReq.mSummary;
            }
            // The bare "smsto:" scheme leaves the recipient for the user to choose.
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", StringUtils.isEmpty(content) ? "" : content);
            mCtx.startActivity(intent);
            // Success is reported once the composer launches, not after the message is sent.
            onSuccess();
        } catch (Exception e)
        {
            // Any exception, such as no activity handling the intent, is reported with code 2.
            onFail(2, "短信分享失败");
        }
    }

    /**
     * Detects an SMS app by looking for "mms" in the package, class or task affinity of plain-text
     * ACTION_SEND handlers.
     */
    private boolean canSendSms()
    {
        boolean flag = false;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> shareResolveInfos = mCtx.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!shareResolveInfos.isEmpty())
        {
            for (ResolveInfo shareResolveInfo : shareResolveInfos)
            {
                ActivityInfo shareActivityInfo = shareResolveInfo.activityInfo;
                if (shareActivityInfo.packageName.contains("mms")
                        || shareActivityInfo.name.contains("mms")
                        || (shareActivityInfo.taskAffinity != null && shareActivityInfo.taskAffinity.contains("mms")))
                {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void author()
    {
    }
}
