/*
 * Process-wide sharing manager: it loads the channel list from the share.cfg asset, turns a web
 * page's JSON share request into a MessageReq and routes it to a per-channel ShareBase sharer. The
 * public onShare builds that sharer on the UI thread and keeps it in mBase. The private onShare()
 * then logs the event and picks authorisation, editing or direct sharing from the sharer's session
 * state. The on...Success callbacks, which ShareActivity calls once a result arrives, forward
 * success to mBase only when its request's enum matches their channel, so they rely on mBase still
 * holding the last started share.
 */
package com.torbedor.iReader.Platform.Share;

import com.torbedor.net.HttpEventListener;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.http.HttpRequest;

import util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Share {
    // 单例实例
    private static Share mInstance;
    /**
     * Sharer for the latest share started through onShare, replaced each time a case there builds
     * a new one; onEditedShare and the success callbacks act on whatever it holds at that moment.
     */
    private ShareBase mBase;

    /**
     * Channels parsed from share.cfg, kept in ascending mSort order; it stays null if init fails
     * before the array is parsed, and may hold only the entries read before a failing one.
     */
    private List<ShareType> mShareTypes;
    /**
     * Orders channels by mSort ascending, e.g. sorts 3, 1, 2 become 1, 2, 3; Integer.compare
     * avoids the overflow a subtraction could hit.
     */
    private Comparator<ShareType> mComparator = (lhs, rhs) -> Integer.compare(lhs.mSort, rhs.mSort);

    private Share() {
    }

    /**
     * 分享管理器
     */
    public static Share getInstance() {
        if (mInstance == null) {
            synchronized (Share.class) {
                mInstance = new Share();
            }
            return mInstance;
        } else {
            return mInstance;
        }
    }

    /**
     * Reads the whole share.cfg asset into memory in 4 KB chunks, decodes it as UTF-8 and expects
     * a JSON array of objects, each needing 'type' and 'sort', while 'name' and 'iconUrl' default
     * to empty; any exception is printed and swallowed, leaving mShareTypes as it was at that
     * point.
     */
    public synchronized void init(Context context) {
        String fileContent = "";

        InputStream shareInput = null;
        ByteArrayOutputStream shareOutput = null;
        try {
            if (StringUtils.isEmpty("")) {
                shareInput = context.getAssets().open("share.cfg");
                byte[] buff = new byte[1024 * 4];
                shareOutput = new ByteArrayOutputStream();
                int readCnt = 0;
                // read returns -1 at end of stream, which stops the loop; an empty asset leaves
                // fileContent empty so nothing is parsed.
                while ((readCnt = shareInput.read(buff, 0, buff.length)) > 0) {
                    shareOutput.write(buff, 0, readCnt);
                }
                if (shareOutput.size() > 0) {
                    fileContent = new String(shareOutput.toByteArray(), "UTF-8");
                }
            }

            if (!StringUtils.isEmpty(fileContent)) {
                JSONArray jsonArray = new JSONArray(fileContent);
                int cnt = jsonArray.length();
                mShareTypes = new ArrayList<>(cnt);

                LOG.I("TEST", jsonArray.toString());

                for (int i = 0; i < cnt; ++i) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    String name = jo.optString("name", "");
                    String type = jo.getString("type");
                    int sort = jo.getInt("sort");
                    String iconUrl = jo.optString("iconUrl", "");

                    ShareType shareType = new ShareType();
                    // Types are stored lower-case, e.g. 'Weixin' becomes 'weixin'; the 'other'
                    // entry ignores its configured name and shows the localised 'more' label
                    // instead.
                    shareType.mType = type.toLowerCase();
                    if (shareType.mType.equals("other")) {
                        shareType.mName = APP.getAppContext().getString(R.string.public_more);
                    } else {
                        shareType.mName = name;
                    }

                    shareType.mSort = sort;
                    shareType.mIconUrl = iconUrl;
                    mShareTypes.add(shareType);
                }

                if (mShareTypes.size() > 0) {
                    Collections.sort(mShareTypes, mComparator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether parsing succeeded or not.
            FILE.close(shareInput);
            FILE.close(shareOutput);
        }
    }

    /**
     * 分享
     */
    public final synchronized void onShare(final Activity c, final ShareEnum type, final MessageReq req,
                                     final IShareStatus shareStatus) {
        // A null activity drops the request silently, with no status callback; req itself must not
        // be null, since its enum is set before the UI-thread work.
        if (c == null) {
            return;
        }

        // The channel is stored on the request so the success callbacks can later match it against
        // mBase.mReq.mEnum.
        req.mEnum = type;

        // The block runs on the UI thread, possibly after this synchronized method has returned,
        // so the method's lock does not cover it.
        c.runOnUiThread(() -> {
            String typeStr = "";
            switch (req.mEnum) {
                // WEIXIN has no break: it records 'weixin' for the analytics label, then falls
                // into WEIXIN_FRIEND, so both build the same sharer; WEIXIN_FRIEND alone leaves
                // typeStr empty.
                case WEIXIN:
                    typeStr = "weixin";
                case WEIXIN_FRIEND:
                    mBase = new SharingWX(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_wechat", null);
                    break;
                // SMS sends no per-channel analytics event and leaves typeStr empty.
                case SMS:
                    mBase = new SharingSMS(c, req);
                    break;
                // QQ, QQ_ZONE and ALIPAY have no sharer here, so they are reported like an unmapped
                // type and nothing is shared.
                case QQ:
                case QQ_ZONE:
                    if (shareStatus != null) {
                        shareStatus.onShareStatus(req, 7, "请选择分享的类型");
                    }
                    return;
                case WEIBO:
                    mBase = new SharingSina(c, req);
                    break;
                case ALIPAY:
                    if (shareStatus != null) {
                        shareStatus.onShareStatus(req, 7, "请选择分享的类型");
                    }
                    return;
                case OTHER:
                    typeStr = "other";
                    mBase = new SharingOther(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_more", null);
                    break;
                case GPLUS:
                    typeStr = "google+";
                    mBase = new SharingGPlus(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_g+", null);
                    break;
                case INVITE:
                    typeStr = "invite";
                    mBase = new SharingInvite(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_mail", null);
                    break;
                case FB:
                    typeStr = "fb";
                    mBase = new SharingFB(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_fb", null);
                    break;
                case LINE:
                    typeStr = "line";
                    mBase = new SharingLine(c, req);
                    BEvent.gaEvent("ActivityBookShelf", "share_types", "share_types_line", null);
                    break;
                // The link goes to the clipboard here; no sharer is built and no status is sent.
                case COPYLINK:
                    if (req instanceof MessageReqLink) {
                        Util.copyTextToClipBoard(((MessageReqLink) req).mLinkURL);
                        APP.showToast(R.string.copy_success);
                    }
                    return;
                // Any other enum, including NONE from an unmatched web shareType, reports status 7
                // with a prompt to choose a share type and shares nothing.
                default:
                    if (shareStatus != null) {
                        shareStatus.onShareStatus(req, 7, "请选择分享的类型");
                    }

                    return;
            }

            // ga all shares.
            if (!TextUtils.isEmpty(req.mAttrShareType)) {
                // Requests with a non-empty mAttrShareType, as shareWeb sets, get this event, e.g.
                // shareType 'book', shareId '12' via LINE give action 'shareActive_book_id_12' and
                // label 'shareType_line'.
                BEvent.gaEvent("web_share", "shareActive_" + req.mAttrShareType + "_id_" + req.mAttrShareId,
                        "shareType_" + typeStr, null);
            }

            // The listener is attached before the private onShare() starts the flow, which calls
            // author, onEdit or onShare on this sharer.
            mBase.setIShareStatus(shareStatus);
            onShare();
        });
    }

    /**
     * 编辑后
     */
    public final synchronized void onEditedShare(final Activity c, final MessageReq req, final IShareStatus shareStatus) {
        // Resumes a share after editing; mBase must already be set by an earlier onShare, or this
        // throws. Unlike the first pass it never reopens the editor: a valid session shares
        // directly, otherwise authorisation is requested.
        mBase.mReq = req;
        mBase.setIShareStatus(shareStatus);
        if (!mBase.isSessionValid()) {
            mBase.author();
        } else if (mBase.isSessionValid()) {
            mBase.onShare();
        }
    }

    /**
     * 分享微信返回
     */
    public synchronized void onShareWxSuccess() {
        // Returns quietly when a callback arrives before any share was started.
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        // Both WEIXIN enums count, since both are served by SharingWX.
        if (mBase.mReq.mEnum == ShareEnum.WEIXIN || mBase.mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
            mBase.onSuccess();
        }
    }

    /**
     * Like the others, this acts only when the current request was started for its own channel, so
     * a result from another channel is ignored.
     */
    public synchronized void onShareFBSuccess() {
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        if (mBase.mReq.mEnum == ShareEnum.FB) {
            mBase.onSuccess();
        }
    }

    public synchronized void onShareGPLUSSuccess() {
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        if (mBase.mReq.mEnum == ShareEnum.GPLUS) {
            mBase.onSuccess();
        }
    }

    public synchronized void onShareLineSuccess() {
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        if (mBase.mReq.mEnum == ShareEnum.LINE) {
            mBase.onSuccess();
        }
    }

    public synchronized void onInviteSuccess() {
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        if (mBase.mReq.mEnum == ShareEnum.INVITE) {
            mBase.onSuccess();
        }
    }

    // 分享支付宝返回
    public synchronized void onShareApSuccess() {
        if (mBase == null || mBase.mReq == null) {
            return;
        }

        if (mBase.mReq.mEnum == ShareEnum.ALIPAY) {
            mBase.onSuccess();
        }
    }


    /**
     * Builds a request from a page's JSON: 'title', 'shareType' and an 'attract' object are
     * required, and a missing one raises an exception that is swallowed, so nothing is shared and
     * no status is reported.
     */
    public void shareWeb(final Activity activity, final JSONObject jsonObject, final IShareStatus shareStatus) {
        try {
            String title = jsonObject.getString("title");
            String summary = jsonObject.optString("summary", "");
            String url = jsonObject.optString("url", "");
            final String imageUrl = jsonObject.optString("picUrl", "");
            String shareType = jsonObject.getString("shareType");
            boolean isEdit = jsonObject.optBoolean("isEdit", false);
            // Presence and value are read apart, so a present but empty Speaker still gets the
            // default web speaker.
            boolean isSpeaker = jsonObject.has("Speaker");
            String speaker = jsonObject.optString("Speaker", "");

            JSONObject joAttract = jsonObject.optJSONObject("attract");
            String joType = joAttract.optString("type", "");
            String joPos = joAttract.optString("pos", "");
            String joShareType = joAttract.optString("shareType", "");
            String joShareId = joAttract.optString("shareId", "");

            BEvent.event("storeShare", joAttract.toString());

            final MessageReq req;
            // The message kind comes from attract.type, not from shareType: book and image types
            // win, then a non-empty url makes a link, else a plain message.
            if (joType.equalsIgnoreCase(ShareUtil.getTypeBook())) { // 书
                req = new MessageReqBook(title, summary, summary, joPos, joType, url, imageUrl, "");
            } else if (joType.equalsIgnoreCase(ShareUtil.getTypeImage())) { // 图片
                req = new MessageReqImage(title, summary, summary, joPos, joType, imageUrl);
            } else if (!StringUtils.isEmpty(url)) { //链接
                req = new MessageReqLink(title, summary, summary, joPos, joType, url, imageUrl);
            } else { // 普通消息
                req = new MessageReq(title, summary, summary, joPos, joType);
            }

            req.mAttrShareType = joShareType;

            req.mAttrShareId = joShareId;
            if (isSpeaker) { // 设置 Speaker
                req.mSpeaker = StringUtils.isEmpty(speaker) ? ShareUtil.defaultWebSpeaker() : speaker;
            }

            JSONObject joAttr = joAttract.optJSONObject("attr");
            if (joAttr != null) {
                req.add(joAttr.toString());
            }

            // Unmatched shareType strings stay NONE, which onShare reports as an unchosen type;
            // only the 'sina' channel takes isEdit into account here, hiding the editor unless
            // isEdit is true.
            ShareEnum type = ShareEnum.NONE;
            if (shareType.equalsIgnoreCase("sina")) {
                type = ShareEnum.WEIBO;
                req.isHideEdit = !isEdit;
            } else if (shareType.equalsIgnoreCase("qq")) {
                type = ShareEnum.QQ;
            } else if (shareType.equalsIgnoreCase("qq_zone")) {
                type = ShareEnum.QQ_ZONE;
            } else if (shareType.equalsIgnoreCase("weixin")) {
                type = ShareEnum.WEIXIN;
            } else if (shareType.equalsIgnoreCase("weixin_friend")) {
                type = ShareEnum.WEIXIN_FRIEND;
            } else if (shareType.equalsIgnoreCase("sms")) {
                type = ShareEnum.SMS;
            } else if (shareType.equalsIgnoreCase("alipay")) {
                type = ShareEnum.ALIPAY;
            } else if (shareType.equalsIgnoreCase("other")) {
                type = ShareEnum.OTHER;
            } else if (shareType.equalsIgnoreCase("google_plus")) {
                type = ShareEnum.GPLUS;
            } else if (shareType.equalsIgnoreCase("facebook")) {
                type = ShareEnum.FB;
            } else if (shareType.equalsIgnoreCase("line")) {
                type = ShareEnum.LINE;
            } else if (shareType.equalsIgnoreCase("invite")) {
                type = ShareEnum.INVITE;
            }

            req.mEnum = type;

            // Image shares need a local file, cached under the cache dir by the URL's hashCode,
            // e.g. a URL hashing to 12345 becomes <cacheDir>12345; a cached file is shared at once
            // without downloading.
            if (!StringUtils.isEmpty(imageUrl) && req instanceof MessageReqImage) {
                final MessageReqImage messageReqImage = (MessageReqImage) req;
                final String imageUrlTmp = PATH.getCacheDir() + messageReqImage.mImageURL.hashCode();
                if (FILE.isExist(imageUrlTmp)) {
                    messageReqImage.mImageURL = imageUrlTmp;
                    onShare(activity, type, req, shareStatus);
                    return;
                }

                final HttpRequest request = new HttpRequest();
                request.setListener((HttpEventListener) (state, what, msg) -> {
                    if (what == 7) { // 下载完成
                        APP.hideProgressDialog();
                        // After the finished event the file is checked again, and its absence
                        // shows a share-failure toast instead of sharing.
                        if (FILE.isExist(imageUrlTmp)) {
                            messageReqImage.mImageURL = imageUrlTmp;
                            // Uses the enum stored on the request above, the same value a cached
                            // hit passes.
                            onShare(activity, messageReqImage.mEnum, messageReqImage, shareStatus);
                        } else {
                            APP.showToast(R.string.share_fail);
                        }
                    } else if (what == 0) {
                        APP.hideProgressDialog();
                        APP.showToast(R.string.share_fail);
                    }
                });
                // Cancelling the loading dialog cancels the download; the listener hides the
                // dialog only on values 7 and 0.
                APP.showCallbackDialog(APP.getString(R.string.tip_loading), dialog -> request.cancel(), null);
                request.download(messageReqImage.mImageURL, imageUrlTmp);
            } else {
                onShare(activity, type, req, shareStatus);
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * 分享开始
     */
    private void onShare() {
        // Logs a share01 event with position, message type and channel; JSON errors are ignored so
        // logging cannot stop the share.
        try {
            String pos = mBase.mReq.mPos;
            String type = mBase.mReq.mMsgType;
            String way = String.valueOf(mBase.mReq.mEnum);

            JSONObject json = new JSONObject();
            json.put("pos", pos);
            json.put("type", type);
            json.put("way", way);

            BEvent.event("share01", json.toString());
        } catch (Exception ignore) {
        }

        // The session is checked before the edit flag, so authorisation comes first even for
        // requests that hide the editor.
        if (!mBase.isSessionValid()) {
            // 未授权
            mBase.author();
        } else if (mBase.isSessionValid() && !mBase.mReq.isHideEdit) {
            // 客户端编辑
            mBase.onEdit();
        } else if (mBase.isSessionValid()) {
            // 直接分享
            mBase.onShare();
        }
    }

    /**
     * 取出分享类型
     */
    public synchronized List<ShareType> getShareTypes() {
        // Parses share.cfg on first use and again whenever the list is empty; a parse that fails
        // early leaves the result null.
        if (mShareTypes == null || mShareTypes.isEmpty()) {
            init(APP.getAppContext());
        }

        return mShareTypes;
    }

    /**
     * 销毁
     */
    public final synchronized void recycle() {

    }

    /**
     * Shares a fixed app-store link with image through the FB channel from the current activity,
     * reporting to a new ShareStatus.
     */
    public void shareApp2FB() {
        MessageReqLink messageReqLink = new MessageReqLink("Share iReader", "Download iReader App",
                "iReader App details", ShareUtil.getPosExp(), ShareUtil.getTypeExp(),
                "https://play.google.com/store/apps/details?id=com.torbedor.read",
                "http://static.example/app/static/i/sign-in.jpg");
        Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.FB, messageReqLink, new ShareStatus());
    }

}
