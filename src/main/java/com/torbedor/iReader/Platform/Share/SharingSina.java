/*
 * Posts a share to Sina Weibo through its HTTP API using the stored "weibo" access token. onShare
 * takes the link URL from book or link requests, with books falling back to the default share URL.
 * With a URL it first calls the short-URL endpoint, and mEventListener continues into share once a
 * short URL comes back; without one it calls share directly. share prefixes the speaker name,
 * trims the text so the link fits in 140 characters, then uses one of three endpoints: a plain
 * status update when there is no image, a URL-text upload for http(s) images, or a file upload for
 * local paths. author runs the third-party login, and mIBundingAccountCallback resumes with onEdit
 * or onShare once authorized.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;


import com.torbedor.net.HttpChannel;

import login.thirdparty.ThirdPartyLogin;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountChangeListener;
import app.account.ThirdBindRequest;
import app.account.AuthorLoginHelper;
import app.account.DownloadListener;

import util.StringUtil;

/**
 * 分享到新浪微博
 * 
 */
public class SharingSina extends ShareBase
{
    /**
     * Character budget for the whole status, including the appended mention and link; see
     * checkContentLength.
     */
    public static final int SHARE_CONTENT_MAX_LENGTH = 140;
    public static final String PARAMS_TOKEN = "access_token";
    public static final String PARAMS_STATUS = "status";
    public static final String PARAMS_LONGURL = "url_long";
    public static final String SINA_SHORT_URL = "https://api.weibo.com/2/short_url/shorten.json";
    public static final String SINA_UPLOAD_URL = "https://upload.api.weibo.com/2/statuses/upload.json";
    public static final String SINA_UPLOAD_URL_TEXT = "https://api.weibo.com/2/statuses/upload_url_text.json";

    public static final String SINA_UPDATE_URL = "https://api.weibo.com/2/statuses/update.json";
    /**
     * Holds the link for the current share; it is replaced by the short URL after successful
     * shortening and read by share.
     */
    public String mLinkURL;

    public SharingSina(Context ctx, MessageReq req)
    {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid()
    {
        // A session counts as valid when the "weibo" platform is authorized.
        return ThirdPartyLogin.isAuthorized(mCtx, "weibo");
    }

    @Override
    public void author()
    {
        // Both listeners are attached before login, so the bind result reaches
        // mIBundingAccountCallback and account switches pass through mAccountChangeCallback.
        ThirdBindRequest b = new ThirdBindRequest();
        b.setBindListener(mIBundingAccountCallback);
        b.setChangeListener(mAccountChangeCallback);
        AuthorLoginHelper helper = new AuthorLoginHelper(b);
        helper.login(mCtx, "weibo");
    }

    @Override
    public void onShare()
    {
        if(mReq instanceof MessageReqBook)
        {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            mLinkURL = reqBook.mLinkURL;
            if(StringUtil.isNullString(mLinkURL))
            {
                mLinkURL = ShareUtil.getDefaultShareURL();
            }
        }
        else if(mReq instanceof MessageReqLink)
        {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            mLinkURL = reqLink.mLinkURL;
        }
        else if(mReq instanceof MessageReqNote)
        {
            MessageReqNote reqNote = (MessageReqNote) mReq;
        }
        else if(mReq instanceof MessageReqImage)
        {
            MessageReqImage reqImage = (MessageReqImage) mReq;
        }
        // Note and image requests leave mLinkURL as it was, so they go straight to share unless an
        // earlier call already stored a URL.
        if(StringUtil.isNullString(mLinkURL))
        {
            share();
        }
        else
        {
            parserURL(mLinkURL);
        }
    }

    /**
     * 短链接
     */
    private void parserURL(String url)
    {
        String[] strUrl = {url};
        // LinkedHashMap keeps the token before the long URL, in insertion order.
        LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();

        String token = ThirdPartyLogin.getAccessToken(mCtx,
                "weibo");
        param.put(PARAMS_TOKEN, token);
        param.put(PARAMS_LONGURL, strUrl[0]);
        HttpChannel http = new HttpChannel(mEventListener);
        http.post(SINA_SHORT_URL, param);
    }

    public OnHttpEventListener mEventListener = new OnHttpEventListener()
    {

        @Override
        public void onHttpEvent(HttpChannel eventSender, int event, Object data)
        {
            // A handled event counts as failed unless a non-empty short URL was parsed; events
            // other than 0 and 5 return without any callback.
            boolean bFail = true;
            switch(event)
            {
                case 0:
                    break;
                case 5:
                    String cb = (String) data;
                    String url = parserFinishURL(cb);
                    if(!StringUtil.isNullString(url))
                    {
                        bFail = false;
                        mLinkURL = url;
                        // When a URL was supplied, share runs only from here, so failed shortening
                        // means no status is posted.
                        share();
                    }
                    break;
                default:
                    return;
            }
            if(bFail)
            {
                Context ctx = mCtx;
                String strFail = ctx == null ? APP.getString(R.string.tip_net_error) : ctx
                        .getString(R.string.tip_net_error);
                onFail(2, strFail);
            }
        }
    };

    /**
     * Reads the first element of "urls" and returns its url_short only when its result field is
     * the string "true". It returns null otherwise and "" on JSON errors, and the caller handles
     * all these cases alike through isNullString.
     */
    private String parserFinishURL(String cb)
    {
        try
        {
            String result = null;
            JSONObject object = new JSONObject(cb);
            JSONArray urls = object.getJSONArray("urls");
            JSONObject url = urls.getJSONObject(0);
            result = "true".equals(url.getString("result")) ? url.getString("url_short") : null;
            return result;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    private void share()
    {
        if(mLinkURL == null)
        {
            mLinkURL = "";
        }

        int urlLength = StringUtil.isNullString(mLinkURL) ? 0 : mLinkURL.length();
        // Speaker prefix: empty for the default web speaker, the read_share_content string when no
        // speaker is set, otherwise the speaker itself.
        String nickName = ShareUtil.isDefaultWebSpeaker(mReq.mSpeaker) ? "": (StringUtil.isNullString(mReq.mSpeaker) ? mCtx.getString(R.string.read_share_content) : mReq.mSpeaker);
        // The prefixed and, below, final text is written back into mReq.mContent, so the request
        // keeps the posted text afterwards.
        mReq.mContent = nickName + mReq.mContent;


        // Reserves the URL length plus 11 characters; for example, a 19-character short URL leaves
        // 140 - 30 = 110, so a 120-character text becomes its first 107 characters plus "...".
        String content = checkContentLength(mReq.mContent, urlLength + 11);
        // The mention and link follow the trimmed text; with no URL the status ends in a trailing
        // space.
        mReq.mContent = content + "@BookApp " + mLinkURL;
        LinkedHashMap<String, String> param = handlerResult(mCtx, mReq.mContent);
        HttpChannel http = new HttpChannel(new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel eventSender, int event, Object data)
            {
                // errCode starts at 2 and only handleResponse changes it; 0 leads to onSuccess,
                // and any other value leads to onFail when a context exists.
                boolean bFail = true;
                int errCode = 2;
                switch(event)
                {
                    case 0:
                        break;
                    case 5:
                        String cb = (String) data;
                        LOG.I("LOG", cb);
                        errCode = handleResponse(cb);
                        if(errCode == 0)
                        {
                            bFail = false;
                            onSuccess();
                        }
                        break;
                    default:
                        return;
                }
                if(bFail)
                {
                    if(mCtx != null)
                        onFail(errCode, mCtx.getString(R.string.tip_net_error));
                }
            }
        });

        // The image path comes from whichever request subtype is present; an empty path means a
        // text-only status.
        String path = "";
        if(mReq instanceof MessageReqBook)
        {
            path = ((MessageReqBook) mReq).mImageURL;
        }
        else if(mReq instanceof MessageReqImage)
        {
            MessageReqImage messageReq = (MessageReqImage) mReq;
            path = messageReq.mImageURL;
        }
        else if(mReq instanceof MessageReqLink)
        {
            MessageReqLink messageReq = (MessageReqLink) mReq;
            path = messageReq.mImageURL;
        }
        else if(mReq instanceof MessageReqNote)
        {
            MessageReqNote messageReq = (MessageReqNote) mReq;
            path = messageReq.mImageURL;
        }

        if(StringUtil.isNullString(path))
        {
            http.post(SINA_UPDATE_URL, param);
            return;
        }
        String tpl = path.toLowerCase();
        boolean bPictureFromNet = tpl.startsWith("http://") || tpl.startsWith("https://");// 封面是否是网络上的图片
        if(bPictureFromNet)
        {
            param.put("url", path);
            http.post(SINA_UPLOAD_URL_TEXT, param);
        }
        else
        {
            // The final flag is true for every message type except the book type.
            http.upload(SINA_UPLOAD_URL, param, path,  !mReq.mMsgType.equals(ShareUtil.getTypeBook()));
        }
    }

    private LinkedHashMap<String, String> handlerResult(Context ctx, String result)
    {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String token = ThirdPartyLogin.getAccessToken(mCtx,
                "weibo");
        map.put(PARAMS_TOKEN, token);
        map.put(PARAMS_STATUS, result);
        return map;
    }

    /**
     * Returns 0 when the JSON has no error_code, 1 when error_code is "20019", and 2 for any other
     * error code or an unparsable body.
     */
    private int handleResponse(String cb)
    {
        int errCode = 2;
        try
        {
            JSONObject object = new JSONObject(cb);
            if(object.has("error_code"))
            {
                if(object.getString("error_code").equals("20019"))
                {
                    errCode = 1;
                }
            }
            else
            {
                errCode = 0;
            }
        }
        catch(Exception e)
        {
        }
        return errCode;
    }

    /**
     * Returns the text unchanged when its length is at most 140 minus urlLength; otherwise it cuts
     * the text 3 characters shorter than that limit and appends "...", so the result is exactly
     * the limit.
     */
    private String checkContentLength(String associateTitle, int urlLength)
    {
        StringBuilder sb = new StringBuilder();
        final int headLength = associateTitle.length();
        if(headLength > SHARE_CONTENT_MAX_LENGTH - urlLength)
        {
            int FAKE_SUFFIX_LEN = 3;
            int herfLength = SHARE_CONTENT_MAX_LENGTH - urlLength - FAKE_SUFFIX_LEN;
            sb.append(associateTitle.substring(0, herfLength));
            sb.append("...");
        }
        else
        {
            sb.append(associateTitle);
        }
        return sb.toString();
    }

    public DownloadListener mIBundingAccountCallback = new DownloadListener()
    {

        @Override
        public void onBundStart()
        {
        }

        @Override
        public void onBundComplete(boolean ok, int platform)
        {
            // The failure toast appears only when the session is unauthorized and binding failed.
            // Once authorized, sharing proceeds (to the edit screen, or straight to onShare when
            // isHideEdit is set) even if ok is false.
            if(!isSessionValid() && !ok)
            {
                APP.showToast(R.string.authorize_failure);
            }
            else if(isSessionValid())
            {
                if(!mReq.isHideEdit)
                    onEdit();
                else
                    onShare();
            }
        }

        @Override
        public void onBundCancel()
        {
        }
    };

    public AccountChangeListener mAccountChangeCallback = new AccountChangeListener()
    {

        @Override
        public boolean onBeforeAccountChange(
                String oldLoginId, String newLoginId, int logingType)
        {
            // Allows the change when there is no previous login id or the same id logs in again; a
            // different existing id is refused.
            if(StringUtil.isEmpty(oldLoginId))
            {
                return true;
            }
            else if(!StringUtil.isEmpty(oldLoginId))
            {
                if(oldLoginId.equals(newLoginId))
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onAfterAccountChange(String oldLoginId, String newLoginId)
        {
            // Every change is accepted once it has happened.
            return true;
        }
    };

}
