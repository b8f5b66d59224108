/*
 * Fetches a magazine zip for a book in two HTTP steps. execute checks its inputs, stores the book
 * file, version, save path and id, and sends a GET built from downloadUrl. The JSON reply then
 * either gives a zip_url to download or, for the not-found code, may write a flag file. The zip is
 * downloaded to a .tmp file, which is renamed onto the save path only on success. The inherited
 * listener gets onSuccess after the rename and onError on failure.
 */
package app.sync;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import app.http.HttpClient;

import org.json.JSONObject;

public class MagazineUpdater extends TaskBase {
    /**
     * Sent as adcmd in the request query.
     */
    public static final int MAGAZINE_COMMAND = 1004;
    /**
     * Reply code for which a flag file may be written before the error is reported.
     */
    public static final int CODE_NOT_FOUND = 9005;
    public int magazineId;
    public int zipVersion;

    public MagazineUpdater(String savePath) {
        super(savePath);
    }

    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpChannel t, int event, Object obj) {
            // 5: response received, 0: request failed
            switch (event) {
                case 5:
                    parseResponse((String) obj);
                    break;

                case 0:
                    if (listener != null)
                        listener.onError(bookFile);
                    break;
            }
        }
    };

    /**
     * Only code 0 with a non-empty zip_url returns early into the download. Every other reply,
     * including the not-found case and any JSON error, ends in onError.
     */
    private void parseResponse(String str) {
        JSONObject json = null;
        try {
            json = new JSONObject(str);
            int code = json.getInt("code");
            if (code == 0) {
                JSONObject result = json.getJSONObject("body");
                String url = result.getString("zip_url");
                if (!TextUtils.isEmpty(url)) {
                    downloadZip(url);
                    return;
                }
            } else if (code == CODE_NOT_FOUND) {
                // The flag file is written only when a versioned magazine directory already exists
                // for this book file.
                if (FILE.getMaxVersionDir(PATH.getMagazineDir(bookFile)) != null) {
                    FILE.createEmptyFile(PATH.getMagazineFlagFile(bookFile));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null)
            listener.onError(bookFile);
    }

    private void downloadZip(String url) {
        // Both paths are captured now, so a later execute that changes savePath does not redirect
        // this download.
        final String tempPath = savePath + ".tmp";
        final String finalPath = savePath;
        HttpClient client = new HttpClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel t, int event, Object obj) {
                // 7: file downloaded, 0: download failed
                switch (event) {
                    case 7:
                        // move the temp file into place
                        FILE.rename(tempPath, finalPath);
                        if (listener != null) {
                            listener.onSuccess(bookFile);
                        }
                        break;

                    case 0:
                        FILE.delete(tempPath);
                        if (listener != null) {
                            listener.onError(bookFile);
                        }
                        break;
                }
            }
        });
        client.download(url, tempPath);
    }

    /**
     * Checks its inputs before touching any state: a null book, an empty save path or an empty
     * inherited downloadUrl is logged and returns with no callback. The fields set next must be in
     * place before buildRequestUrl, which reads magazineId and zipVersion.
     */
    @Override
    public void execute(BookItem book, String savePath, int zipVersion) {
        if (book == null || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(downloadUrl)) {
            LOG.E("LOG", "MagazineRecomend update fail:"
                    + "BookItem[" + book + "]"
                    + ",SaveFile[" + savePath + "]"
                    + ",url[" + downloadUrl + "]");
            return;
        }

        bookFile = book.mFile;
        this.zipVersion = zipVersion;
        this.savePath = savePath;
        magazineId = book.mBookID;

        String url = buildRequestUrl(downloadUrl);
        HttpClient client = new HttpClient();
        client.setListener(httpListener);
        client.get(url);
    }

    private String buildRequestUrl(String url) {
        StringBuilder builder = new StringBuilder();
        // No separator is added before adcmd, so downloadUrl has to end with its own '?' or '&'.
        // For example, a base ending in '?' with id 12 and version 3 gives
        // ...?adcmd=1004&magazine_id=12&zip_version=3&...
        builder.append(url).append("adcmd=").append(MAGAZINE_COMMAND)
                .append("&magazine_id=").append(magazineId)
                .append("&zip_version=").append(zipVersion)
                .append("&channel_id=").append(Device.getChannelId())
                .append("&version_id=").append(Device.getVersionId())
                .append("&phone_model=").append(Util.urlEncode(DeviceInfor.phoneModel))
                .append("&iusr=").append(Account.getInstance().getUserName());
        return builder.toString();
    }
}
