package cloudbackup;

import android.text.TextUtils;

import gh.al_2;
import gh.ap_2;
import gh.au_2;

import java.util.concurrent.TimeUnit;

public class DownloadClient {


    /**
     * One client is shared by every download, so the timeouts set below apply to all of them.
     */
    private static final al_2 client = new al_2();
    private static DownloadClient instance;

    private DownloadClient() {
        // Sets the three timeouts to 40, 60 and 60 seconds, in that order.
        client.A().a(40L, TimeUnit.SECONDS).b(60L, TimeUnit.SECONDS).c(60L, TimeUnit.SECONDS).c();
    }

    public static DownloadClient getInstance() {
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient();
                }
            }
        }
        return instance;
    }

    public gh.j_2 startDownload(RequestParams params, String filePath, BookListNavigator progress) {
        ap_2.a_2 builder = new ap_2.a_2();
        String range = params.getHeader("Range");
        // The Range header is copied only when it is non-empty, so a resumed request asks the
        // server for just the missing bytes.
        if (!TextUtils.isEmpty(range)) {
            builder.b("Range", range);
        }
        ap_2 build = builder.a(params.url).d();
        gh.j_2 httpCall = client.a(build);
        // The body is written to filePath asynchronously. The call is returned so the caller can
        // cancel it.
        httpCall.a(new FileDownloadCallback(this, progress, filePath));
        return httpCall;
    }

    private static String getFileName(au_2 rsps) {
        String contentDisposition = rsps.b("Content-Disposition");
        if (!TextUtils.isEmpty(contentDisposition)) {
//            Content-Disposition: attachment;filename=\"EU01.jpg\"
            contentDisposition.replace("attachment;filename=", "");
            contentDisposition.replace("filename*=utf-8", "");
            // Takes the second "; "-separated part of the header. If the header is absent or has
            // only one part, an empty string is returned.
            String[] strings = contentDisposition.split("; ");
            if (strings.length > 1) {
                return strings[1].replace("filename=", "").replace("\"", "");
            }
        }
        return "";
    }
}
