/*
 * Shares a MessageReq to Google+ by building a PlusShare intent, storing it in ShareActivity's
 * static GPLUS_INTENT field and starting ShareActivity with the google_plus shareType extra. The
 * link and image are picked the same way as in the Facebook sharer, but the image is attached only
 * as a stream from a local file.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.plus.PlusShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.File;

import util.StringUtil;

public class SharingGPlus extends ShareBase{

    public SharingGPlus(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void onShare() {
        if(Device.getNetType(mCtx) == -1)
        {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String linkUrl = "";
        String imageUrl = "";

        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            linkUrl = reqBook.mLinkURL;
            // An http image URL is kept; otherwise a non-zero book ID builds the cover_pic URL.
            if (!StringUtil.isEmpty(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")) {
                imageUrl = reqBook.mImageURL;
            } else if (reqBook.mBookId != 0) {
                imageUrl = "https://api.example/store/book/cover_pic?book_id=" + reqBook.mBookId;
            }
        }else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            linkUrl = reqLink.mLinkURL;
            imageUrl = reqLink.mImageURL;
        }else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqNote = (MessageReqNote) mReq;
            imageUrl = reqNote.mImageURL;
        }else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            imageUrl = reqImage.mImageURL;
        }

        try {
            PlusShare.Builder share = new PlusShare.Builder(mCtx);
            share.setType("text/plain");
            // The content URL is set only when the link is non-empty.
            if(!StringUtil.isEmpty(linkUrl)){
                share.setContentUrl(Uri.parse(linkUrl));
            }
            // The image is attached only when it names an existing local file. It is first
            // inserted into the MediaStore, and the returned content URI becomes the stream, so an
            // http image URL is never attached.
            if(!StringUtil.isEmpty(imageUrl)){
                File f = new File(imageUrl);
                if(f.exists()){
                    f = new File(imageUrl);
                    String path = MediaStore.Images.Media.insertImage(mCtx.getContentResolver(),
                            f.getAbsolutePath(), null, null);
                    share.setStream(Uri.parse(path));
                }
            }
            // GPLUS_INTENT has to be set before ShareActivity starts. A failure anywhere in this
            // block shows the share_fail toast.
            ShareActivity.GPLUS_INTENT = share.getIntent();
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_GPLUS);
            APP.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
        }

    }

    @Override
    public void author() {
    }

}
