/*
 * Reacts to the integer status codes that the sharing flow reports for a MessageReq, mostly by
 * showing a toast. Status 8 opens a UIShareEdit dialog seeded from the request; once the user
 * confirms, it rewrites the request's content and hands the request back to Share.onEditedShare
 * with this same listener. Status 7 opens a UIShare target picker and calls Share.onShare for the
 * chosen target with a fresh ShareStatus. The mIsHide flag, set through
 * setBookShelfMoreBookHideEdit, only matters for Weibo in that picker.
 */
package com.torbedor.iReader.Platform.Share;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import util.StringUtil;

public class ShareStatus implements IShareStatus {

    /**
     * Defaults to true. While it stays true, the Weibo branch of the picker leaves req.isHideEdit
     * untouched; when it is false, false is copied into the request.
     */
    public boolean mIsHide = true;

    @Override
    public void onShareStatus(final MessageReq req, int status, String msg) {
        switch (status) {
        case 0:
            // The success toast is skipped for the OTHER, SMS, WEIXIN and WEIXIN_FRIEND targets,
            // and every other target gets it.
            if (req.mEnum != ShareEnum.OTHER && req.mEnum != ShareEnum.SMS && req.mEnum != ShareEnum.WEIXIN && req.mEnum != ShareEnum.WEIXIN_FRIEND) {
                APP.showToast(R.string.share_share_success);
            }
            break;
        case 2:
            APP.showToast(msg);
            break;
        case 6:
        case 10:
            APP.showToast(msg);
            break;
        case 1:
            APP.showToast(APP.getString(R.string.share_shareto_repeat));
            break;
        case 5:
            APP.showToast(APP.getString(R.string.weixin_share_file_max));
            break;
        case 8:
            // let the user edit the text before sharing
            Bundle extras = null;
            if (req instanceof MessageReqNote) {
                MessageReqNote reqNote = (MessageReqNote) req;
                // The empty defaults mean that when the note has neither a name nor an author, the
                // second line of the bundle is just a newline. The author line carries the
                // book_detail_author label as a prefix.
                String bookName = "";
                String author = "";
                if (!StringUtil.isNullString(reqNote.mBookName)) {
                    bookName = reqNote.mBookName;
                }
                if (!StringUtil.isNullString(reqNote.mAuthor)) {
                    author = APP.getCurrActivity().getString(R.string.book_detail_author) + reqNote.mAuthor;
                }
                extras = UIShareEdit.initBundle(req.mTitle, req.mContent, req.mSummary, reqNote.mIconPath, bookName + "\n" + author, "", true);
            } else if (req instanceof MessageReqBook) {
                extras = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent, false);
            } else {
                extras = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent, false);
            }
            // The bundle is built first, but without a current activity no dialog is shown and
            // this status ends here.
            if (APP.getCurrActivity() == null)
                break;
            new UIShareEdit(APP.getCurrActivity(), R.array.alert_btn_share, new IShareEdit() {
                @Override
                public void onEdit(String summarize, String mImageURL) {
                    // The summary falls back in order: the edited text, then the request summary,
                    // then the request content. For example, an empty edit on a request with no
                    // summary shares its content.
                    String summary = summarize;
                    if (StringUtil.isNullString(summary)) {
                        summary = req.mSummary;
                    }
                    if (StringUtil.isNullString(summary)) {
                        summary = req.mContent;
                    }
                    // A note that comes back with an image URL has its content rebuilt around the
                    // raw edited text rather than the fallback summary, followed by the original
                    // content, the book name, the labelled author and a fixed bottom text. Other
                    // requests just take the chosen summary as their content.
                    if ((req instanceof MessageReqNote) && !StringUtil.isEmpty(mImageURL)) {
                        MessageReqNote reqNote = (MessageReqNote) req;
                        reqNote.mImageURL = mImageURL;
                        reqNote.mContent = summarize + "\n" + APP.getString(R.string.share_reader_image_origin) + "\n" + reqNote.mContent + "\n\n" + reqNote.mBookName + "\n" + APP.getString(R.string.book_detail_author) + reqNote.mAuthor + "\n\n" + APP.getString(R.string.share_image_bottom_str);
                    } else {
                        req.mContent = summary;
                    }
                    // Passing ShareStatus.this keeps the statuses for the edited share on this
                    // listener.
                    Share.getInstance().onEditedShare(APP.getCurrActivity(), req, ShareStatus.this);
                }
            }, extras).show();
            break;
        case 7:
            // let the user pick a share target
            if (APP.getCurrActivity() == null)
                break;
            UIShare dialogIosShare = new UIShare(APP.getCurrActivity());
            dialogIosShare.setUIListenerShare(new UIListenerShare() {
                @Override
                public void onUIShare(ShareEnum shareEnum) {
                    if (shareEnum == ShareEnum.WEIBO) {
                        if (!mIsHide) {
                            req.isHideEdit = mIsHide;
                        }
                    }
                    // A new ShareStatus, not this one, handles statuses from the chosen target, so
                    // its mIsHide is the default true whatever this instance holds.
                    Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, new ShareStatus());
                }

            });
            dialogIosShare.show();
            break;
        default:
            break;
        }
    }

    /**
     * Sets the flag read by the Weibo branch of the status 7 picker, so it has to be called before
     * that status arrives.
     */
    public void setBookShelfMoreBookHideEdit(boolean hide) {
        this.mIsHide = hide;
    }

}
