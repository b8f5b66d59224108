/*
 * Checks the server for a magazine update and downloads it when one is offered. startPurchase
 * stores the book's file path in price along with the magazine id and zip version, then GETs a
 * recommendation URL built from bookId. The reply reaches onResponse through
 * MagazineRecommendListener, which either starts a zip download to title plus ".tmp" or reports
 * failure. ZipDownloadListener renames the finished temp file to title and reports success, or
 * deletes it and reports an error.
 */
package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;

import app.http.HttpRequest;

import org.json.JSONObject;

public class MagazineRecommendTask extends OnlineBuyTask
{
    private static final int ACTION_RECOMMEND = 1004;
    private static final int CODE_NOT_FOUND = 9005;
    private HttpEventListener httpListener;
    private int magazineId;
    private int zipVersion;
    
    public MagazineRecommendTask(final String s) {
        super(s);
        this.httpListener = new MagazineRecommendListener(this);
    }
    
    /**
     * Parameters are appended straight after s, so s must already end with "?" or "&".
     */
    private String buildUrl(final String s) {
        return s + "adcmd=" + 1004 + "&magazine_id=" + this.magazineId + "&zip_version=" + this.zipVersion + "&channel_id=" + Device.getCustomerId() + "&version_id=" + Device.getDefaultCustomerId() + "&phone_model=" + Util.urlEncode(DeviceInfor.deviceModel) + "&iusr=" + Account.getInstance().getUserName();
    }
    
    private void downloadZip(final String s) {
        // The download goes to a temp name, and the listener renames it only on completion; title
        // "/x/m.zip" downloads to "/x/m.zip.tmp".
        final String string = this.title + ".tmp";
        final String title = this.title;
        final HttpRequest httpRequest = new HttpRequest();
        httpRequest.setListener(new ZipDownloadListener(this, string, title));
        httpRequest.downloadToFile(s, string);
    }
    
    @Override
    public void startPurchase(final BookItem bookItem, final String s, final int zipVersion) {
        // All three inputs are required; if one is missing, it is logged and no request is made.
        if (bookItem == null || TextUtils.isEmpty(s) || TextUtils.isEmpty(this.bookId)) {
            LOG.E("LOG", "MagazineRecomend update fail:BookItem[" + bookItem + "],SaveFile[" + s + "],url[" + this.bookId + "]");
            return;
        }
        this.price = bookItem.mFile;
        this.zipVersion = zipVersion;
        this.title = s;
        this.magazineId = bookItem.mBookID;
        final String buildUrl = this.buildUrl(this.bookId);
        final HttpRequest httpRequest = new HttpRequest();
        httpRequest.setListener(this.httpListener);
        httpRequest.getString(buildUrl);
    }
    
    /**
     * Only code 0 with a non-empty zip_url continues; every other outcome reports onFailure.
     */
    final void onResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final int code = jsonObject.getInt("code");
            if (code == 0) {
                final String zipUrl = jsonObject.getJSONObject("body").getString("zip_url");
                if (!TextUtils.isEmpty(zipUrl)) {
                    this.downloadZip(zipUrl);
                    return;
                }
            }
            else if (code == 9005 && FILE.getMaxVersionDir(PATH.getMagazineDir(this.price)) != null) {
                FILE.createEmptyFile(PATH.getMagazineFlagFile(this.price));
            }
        }
        catch (Exception ex) {
            // Malformed JSON, or a missing body or zip_url, lands here and also ends in onFailure.
            ex.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onFailure(this.price);
        }
    }
}
