/*
 * Shares to WeChat through its open SDK. onShare creates an IWXAPI, stops with onFail code 6 when
 * WeChat is missing or the API check fails, builds a SendMessageToWX.Req through initWxMessageReq,
 * and sends it only when building succeeded. initWxMessageReq sets the scene (timeline for
 * WEIXIN_FRIEND, chat session otherwise), the title and the description. It then dispatches on the
 * request subtype to sendBook, sendLink, sendNote or sendImage, or falls back to a text object.
 * Each builder sets the media object, a thumbnail scaled to 106 by 106 and a transaction tag from
 * buildTransaction, reporting code 6 and returning false on exceptions.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import login.thirdparty.WeChatApiFactory;

import util.BitmapUtil;
import util.StringUtil;

/**
 * 分享到微信
 * 
 */
public class SharingWX extends ShareBase
{
    /**
     * Used for both width and height, so every thumbnail is square whatever the source's aspect
     * ratio.
     */
    public static final int THUMB_WIDTH = 106;

    public SharingWX(Context ctx, MessageReq req)
    {
        super(ctx, req);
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
        IWXAPI mWxApi = WeChatApiFactory.createApi(mCtx);
        boolean isTimeLineSupperted = WeChatApiFactory.isApiSupported(mCtx, mWxApi);
        boolean isAPISupperted = WeChatApiFactory.isApiSupported(mCtx, mWxApi);
        boolean isInstall = WeChatApiFactory.isWeChatInstalled(mCtx, mWxApi);
        // The install check comes first, so a missing app reports the install message before any
        // API-support message.
        if(!isInstall)
        {
            onFail(6, mCtx.getString(R.string.WXAppInstalled_noSpace));
            return;
        }
        else if(!isAPISupperted)
        {
            onFail(6, mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
            return;
        }
        else
        {
            if(isAPISupperted && mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
            {

                if(!isTimeLineSupperted)
                {
                    onFail(6, mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
                    return;
                }

            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        boolean ret = initWxMessageReq(req);
        if(ret)
        {
            // Timeline shares call onCallBackServerNew before the request goes to WeChat.
            if(mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
            {
                onCallBackServerNew();
            }
            mWxApi.sendReq(req);
        }
    }

    /**
     * 初始化微信分享信息
     */
    private boolean initWxMessageReq(SendMessageToWX.Req req)
    {
        WXMediaMessage message = new WXMediaMessage();
        req.message = message;
        req.scene = mReq.mEnum == ShareEnum.WEIXIN_FRIEND ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        message.title = mReq.mTitle;
        message.description = mReq.mContent;
        // 是图书
        boolean ret = false;
        if(mReq instanceof MessageReqBook)
        {
            ret = sendBook(req, message);
        }
        else if(mReq instanceof MessageReqLink)
        {
            ret = sendLink(req, message);
        }
        else if(mReq instanceof MessageReqNote)
        {
            ret = sendNote(req, message);
        }
        else if(mReq instanceof MessageReqImage)
        {
            ret = sendImage(req, message);
        }
        // 不明类型，按文本发送
        else
        {
            WXTextObject object = new WXTextObject();
            object.text = mReq.mContent;
            req.transaction = buildTransaction("text");
            // In the text fallback the description becomes the summary, while the text object
            // carries the full content.
            message.description = mReq.mSummary;
            message.mediaObject = object;
            ret = true;
        }
        return ret;
    }

    /**
     * 本地发送图片需要指定image path
     */
    public boolean sendImage(SendMessageToWX.Req req, WXMediaMessage message)
    {
        try
        {
            WXImageObject object = new WXImageObject();
            MessageReqImage reqBook = (MessageReqImage) mReq;
            Bitmap bmp = reqBook.getImage();
            // An invalid bitmap is replaced by the default cover loaded through VolleyLoader
            // before scaling.
            if (BitmapUtil.isInvalid(bmp)) {
                bmp = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            bmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH, THUMB_WIDTH, true);
            
            // Local images set the path through setImagePath; other images assign the imagePath
            // field directly.
            if(reqBook.isLocal())
            {
                object.setImagePath(reqBook.mImageURL);
            }
            else
            {
                object.imagePath = reqBook.mImageURL;
            }
            // The thumbnail bytes are taken before the scaled bitmap is recycled below, which this
            // order depends on.
            message.thumbData = BitmapUtil.toBytes(bmp, true);
            req.transaction = buildTransaction("img");
            BitmapUtil.recycle(bmp);
            message.mediaObject = object;
            return true;
        }
        catch(Exception e)
        {
            onFail(6, mCtx.getString(R.string.share_fail));
            return false;
        }
    }

    /**
     * 发送URL，title，summary，bitmap
     */
    public boolean sendLink(SendMessageToWX.Req req, WXMediaMessage message)
    {
        try
        {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = reqLink.mLinkURL;
            req.transaction = buildTransaction("webpage");
            Bitmap thumb = reqLink.getImage();
            // A link thumbnail is optional; without a valid image the message is sent without
            // thumbData.
            if (!BitmapUtil.isInvalid(thumb)) {
                thumb = Bitmap.createScaledBitmap(thumb, THUMB_WIDTH, THUMB_WIDTH, true);
                message.thumbData = BitmapUtil.toBytes(thumb, true);
            }
            BitmapUtil.recycle(thumb);
            message.mediaObject = object;
            return true;
        }
        catch(Exception e)
        {
            onFail(6, mCtx.getString(R.string.share_fail));
            return false;
        }
    }
    
    /**
     * 发送内容，思考，引用的书籍
     */
    public boolean sendNote(SendMessageToWX.Req req, WXMediaMessage message) {
        try {
            WXImageObject imageObj = new WXImageObject();
            MessageReqImage messageReqImage = (MessageReqImage)mReq;
            Bitmap bmp = messageReqImage.getImage();
            if (BitmapUtil.isInvalid(bmp)) {
                bmp = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            bmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH, THUMB_WIDTH, true);
            
            // The note's image is always set through setImagePath, with no local-or-remote
            // distinction.
            imageObj.setImagePath(messageReqImage.mImageURL);
            
            message.thumbData = BitmapUtil.toBytes(bmp, true);
            req.transaction = buildTransaction("img");
            BitmapUtil.recycle(bmp);
            message.mediaObject = imageObj;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            onFail(6, mCtx.getString(R.string.share_fail));
            return false;
        }
    }

    /**
     * 发送filePath
     */
    private boolean sendBook(SendMessageToWX.Req req, WXMediaMessage message)
    {
        try
        {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            Bitmap bmp = reqBook.getImage();
            if (BitmapUtil.isInvalid(bmp)) {
                bmp = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            bmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH, THUMB_WIDTH, true);
            
            // For timeline shares, a book with a file but no link gets the default share URL,
            // which sends it through the webpage branch below.
            if(reqBook.hasFile() && StringUtil.isNullString(reqBook.mLinkURL)
                    && mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
            {
                reqBook.mLinkURL = ShareUtil.getDefaultShareURL();
            }
            // A file is shared directly only for chat-session shares of a book with a local file
            // and no link. Files over 10485760 bytes report status 5 through mIShareStatus and
            // stop without onFail.
            if(reqBook.hasFile() && StringUtil.isNullString(reqBook.mLinkURL)
                    && mReq.mEnum == ShareEnum.WEIXIN)
            {
                if(FILE.getSize(reqBook.mFilePath) > 10485760L)
                {
                    mIShareStatus.onShareStatus(mReq, 5, "");
                    return false;
                }
                WXAppExtendObject object = new WXAppExtendObject();
                req.transaction = buildTransaction("appdata");
                object.filePath = reqBook.mFilePath;
                object.extInfo = FILE.getName(reqBook.mFilePath);
                // File shares pass the bitmap itself to setThumbImage, while webpage shares
                // convert it to bytes and then recycle it.
                message.setThumbImage(bmp);
                message.mediaObject = object;
            }
            else
            {
                WXWebpageObject object = new WXWebpageObject();
                object.webpageUrl = reqBook.mLinkURL;
                req.transaction = buildTransaction("webpage");
                message.thumbData = BitmapUtil.toBytes(bmp, true);
                bmp.recycle();
                message.mediaObject = object;
                message.title = mReq.mTitle;
            }
            return true;
        }
        catch(Exception e)
        {
            onFail(6, mCtx.getString(R.string.share_fail));
            return false;
        }
    }

    private String buildTransaction(final String type)
    {
        // Appends the current time in milliseconds to the type; for example, "img" at 1000 ms
        // gives "img1000", and a null type gives just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
