/*
 * Shares to the LINE app by launching ShareActivity with shareType "line", passing the share type
 * and content through the static fields ShareActivity.LINE_SHARE_TYPE and LINE_SHARE_CONTENT.
 * onShare first requires a network connection and the installed LINE package. Note requests are
 * then sent as an image via shareImage, and every other request as text via shareText, which
 * appends a link to the summary or content and URL-encodes the result. shareLine is the common end
 * point and sets the static fields before the activity starts.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import event.EventBusHelper;

import java.io.File;
import java.net.URLEncoder;

import util.AppUtil;
import util.StringUtil;

public class SharingLine extends ShareBase
{
    public SharingLine(Context ctx, MessageReq req)
    {
        super(ctx, req);
    }

    private void shareImage(String url)
    {
        // A null path ends the share without any message.
        if(null == url)
            return;
        // A file without a .jpg suffix is renamed on disk to add one, and the new path is shared;
        // for example, /x/note becomes /x/note.jpg.
        if(!url.endsWith(".jpg"))
        {
            File f = new File(url);
            f.renameTo(new File(url + ".jpg"));
            url = url + ".jpg";
        }
        shareLine("image", url);
    }

    private void shareLine(String type, String content)
    {
        ShareActivity.LINE_SHARE_TYPE = type;
        ShareActivity.LINE_SHARE_CONTENT = content;
        Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
        intent.putExtra("shareType", "line");
        startAppActivity(intent);
    }

    private void shareText(String url)
    {
        // The summary is preferred, and the content is used only when StringUtil.isNullString
        // reports the summary empty.
        String content = StringUtil.isNullString(mReq.mSummary) ? mReq.mContent :mReq.mSummary;
        // Only a null url falls back to the default share URL; the empty string that onShare
        // passes for image and unknown requests is appended as is, leaving the text ending in a
        // newline.
        content += "\n" + (url == null ? ShareUtil.getDefaultShareURL() : url);
        try
        {
            // UTF-8 URL encoding turns spaces into "+" and the newline into "%0A" before
            // ShareActivity receives the text.
            content = URLEncoder.encode(content, "UTF-8");
            shareLine("text", content);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSessionValid()
    {
        return true;
    }

    @Override
    public void author()
    {
    }

    @Override
    public void onShare()
    {
        // A net type of -1 leads to the network-error toast and ends the share before any other
        // check.
        if(Device.getNetType(mCtx) == -1)
        {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        // When the LINE package is absent, a "line" result event with code 1 is posted before the
        // not-installed toast.
        if(AppUtil.getPackageInfo(APP.getCurrActivity(), "jp.naver.line.android") == null)
        {
            EventBusHelper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.tips_not_install_app);
            return;
        }
        String url = "";
        // Only book and link requests supply a URL for the text; image requests reach shareText
        // with an empty one.
        if(mReq instanceof MessageReqBook)
        {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            url = reqBook.mLinkURL;
            if(StringUtil.isEmpty(reqBook.mImageURL) || !reqBook.mImageURL.startsWith("http"))
            {
                if(reqBook.mBookId != 0)
                {
                    String imgUrl = "https://api.bookapp.example/store/book/cover_pic?book_id=" + reqBook.mBookId;
                }
            }
            else
            {
                String imgUrl = reqBook.mImageURL;
            }
        }
        else if(mReq instanceof MessageReqLink)
        {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            url = reqLink.mLinkURL;
            String imgUrl = reqLink.mImageURL;
        }
        else if(mReq instanceof MessageReqNote)
        {
            // Notes are shared as an image file only, and the method returns before any text is
            // sent.
            MessageReqNote reqNode = (MessageReqNote) mReq;
            shareImage(reqNode.mImageURL);
            return;
        }
        else if(mReq instanceof MessageReqImage)
        {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            String imgUrl = reqImage.mImageURL;
        }
        shareText(url);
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
