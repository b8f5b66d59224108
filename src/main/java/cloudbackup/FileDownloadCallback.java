/*
 * Handles the outcome of one OkHttp download call and writes the body to path. Failures and bad
 * replies are posted to the app's handler as notifier runnables, while progress and completion are
 * reported on the callback thread itself. A 206 reply is appended to the existing file and a 200
 * reply replaces it. Errors whose message is Canceled or Socket closed are dropped without notice.
 */
package cloudbackup;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class FileDownloadCallback implements Callback {
    final DownloadClient client;
    final DownloadListener progress;
    final String path;

    FileDownloadCallback(DownloadClient client, DownloadListener progress, String path) {
        this.client = client;
        this.progress = progress;
        this.path = path;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // The failure message is first written to a file in the work directory; if that write
            // fails, the error is only printed.
            FILE.writeStringToFile(e.getMessage(), PATH.getWorkDir() + "plugin_download_file_3.txt");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // A call cancelled through the returned Call, or a closed socket, sends no error.
        if (e != null && ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage()))) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new ErrorNotifier(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        int code = response.code();
        // Only 200 and 206 count as success; any other code, or a missing body, posts a single
        // error and writes nothing.
        if ((code != 200 && code != 206) || body == null) {
            IreaderApplication.getInstance().getHandler().post(new BadResponseNotifier(this));
            return;
        }
        long curr = 0;
        try {
            // contentLength is -1 when the server sends no length, and that value is passed to
            // onProgress as the total.
            final long total = body.contentLength();
            File file = new File(path);
            try (InputStream is = body.byteStream();
                 FileOutputStream fos = new FileOutputStream(file, code == 206)) {
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    // Progress uses the file length, not bytes read, so a resumed download counts
                    // what was already on disk; example: 1000 bytes on disk plus a 2048-byte read
                    // reports 3048.
                    curr = file.length();
                    progress.onProgress(curr, total);
                }
                fos.flush();
                fos.close();
                is.close();
            }
            // One last progress call after the loop, then onComplete, both on the callback thread.
            progress.onProgress(curr, total);

            progress.onComplete(file);

        } catch (Exception e) {
            if ("Socket closed".equals(e.getMessage())) {
                return;
            }
            e.printStackTrace();
            IreaderApplication.getInstance().getHandler().post(new ExceptionNotifier(this));
        }

    }
}
