/*
 * Shares a MessageReq to Facebook by building ShareContent, storing it in ShareActivity's static
 * FB_SHARECONTENT field and then starting that activity with the facebook shareType extra. onShare
 * checks the network first. It then sends note requests as a photo decoded from a local file and
 * every other request as link content with a quote. The constructor initializes the Facebook SDK
 * with the application context.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import sdk.SdkInitializer;

import util.StringUtil;

public class SharingFB extends ShareBase {

    public ShareContent mShareContent;

    public SharingFB(Context context, MessageReq req) {
        super(context, req);
        SdkInitializer.initialize(context.getApplicationContext());
    }

    /**
     * Always returns true, and author() does nothing.
     */
    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void onShare() {
        if (Device.getNetType(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String linkUrl = "";
        String imageUrl = "";

        // For books, an http image URL is kept; otherwise a cover URL is built from a non-zero
        // book ID, so ID 123 gives the cover_pic endpoint with book_id=123.
        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            linkUrl = reqBook.mLinkURL;
            if (!StringUtil.isEmpty(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")) {
                imageUrl = reqBook.mImageURL;
            } else if (reqBook.mBookId != 0) {
                imageUrl = "https://api.example/store/book/cover_pic?book_id=" + reqBook.mBookId;
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            linkUrl = reqLink.mLinkURL;
            imageUrl = reqLink.mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqNote = (MessageReqNote) mReq;
            imageUrl = reqNote.mImageURL;
            sharePhoto(imageUrl);
            return;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            imageUrl = reqImage.mImageURL;
        }
        shareImageAndText(linkUrl, imageUrl);
    }

    @Override
    public void author() {
    }

    private void shareImageAndText(String linkUrl, String imageUrl) {
        try {
            String content = null;
            // The quote is the summary, or the content when the summary is empty.
            if (StringUtil.isNullString(mReq.mSummary)) {
                content = mReq.mContent;
            } else {
                content = mReq.mSummary;
            }
            // Only null falls back to the default share URL; an empty string is parsed as it is.
            linkUrl = linkUrl == null ? ShareUtil.getDefaultShareURL() : linkUrl;
            Uri uri = Uri.parse(linkUrl);
            mShareContent = new ShareLinkContent.Builder().setQuote(content).setContentUrl(uri).build();
            // The static field has to be set before the activity starts, because only the
            // shareType travels in the intent.
            ShareActivity.FB_SHARECONTENT = mShareContent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_FB);
            APP.startActivity(intent);
        } catch (Exception e) {
            // Failures here are only printed, with no toast, unlike in sharePhoto.
            e.printStackTrace();
        }
    }

    private void sharePhoto(String image) {
        try {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file. Any
            // exception from building the content or launching the activity shows the share_fail
            // toast.
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(BitmapFactory.decodeFile(image)).build();
            mShareContent = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
            ShareActivity.FB_SHARECONTENT = mShareContent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_FB);
            APP.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
        }
    }
}
