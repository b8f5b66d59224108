/*
 * Downloads a zip of chapter files for a book and unpacks each entry into its chapter path, with
 * ZipTaskManager as its queue. On start and on finish the task removes itself from the manager and
 * asks it to start the first remaining task, so queued tasks are started in the manager's order.
 * unzipFile maps each entry named bookId_number.cap to the chapter path for that book and index
 * number minus one.
 */
package app.book.drm;

import downloader.DownloadTask;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractTask extends DownloadTask {

    /**
     * Size of the copy buffer, 8 KiB.
     */
    public static final int BUFFER_SIZE = 8 * 1024;

    @Override
    public void initTask(String baseUrl, String path, int dataSize, boolean resume) {
        super.initTask(baseUrl, path, dataSize, resume);
        // Any file left at the target path is removed before the download begins.
        FILE.delete(path);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The entry is forgotten as soon as the task starts, so a later addTask for the same book
        // can queue a new task while this one runs.
        ZipTaskManager.getInstance().forgetTask(downloadInfo.path);
        ZipTaskManager.getInstance().startFirst();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The zip is unpacked into the chapter directory before the manager forgets this task and
        // moves on.
        unzipFile(downloadInfo.path, PATH.getChapDir());
        ZipTaskManager.getInstance().forgetTask(downloadInfo.path);
        ZipTaskManager.getInstance().startFirst();
    }

    public boolean unzipFile(String unzipfile, String destDirectory) {
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean result = false;
        try {
            boolean extractOK = false;
            InputStream inputStream = new FileInputStream(new File(unzipfile));
            ZipInputStream zipStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            // Entries are handled in stream order, and the loop breaks at the first IOException.
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                File file = null;
                if (!destDirectory.endsWith("/")) {
                    destDirectory = destDirectory + File.separator;
                }
                // Example: an entry named 12_3.cap splits into 12 and 3.cap, giving book 12 and
                // index 2; a name without an underscore or .cap throws, and the outer catch
                // returns false.
                String[] ids = entryName.split("_");
                String path = PATH.getChap2Path(Integer.parseInt(ids[0]), Integer.parseInt(ids[1].substring(0, ids[1].indexOf(".cap"))) - 1);
                try {
                    file = new File(path);
                    if (!zipEntry.isDirectory()) {
                        // A missing file is created with its parent folders; an existing one is
                        // rewritten from the start, because FileOutputStream truncates it.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        FileOutputStream fout = new FileOutputStream(file);
                        int bytes;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so each file gets only its own bytes.
                        while ((bytes = zipStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            fout.write(buffer, 0, bytes);
                        }
                        fout.close();
                    } else {
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }

                    // Set after each entry, so the result is true only when the loop ends without
                    // an IOException; an archive with no entries gives false.
                    extractOK = true;
                } catch (IOException ex) {
                    ex.printStackTrace();

                    // A partly written file is deleted before the loop stops.
                    if (file != null && file.exists()) {
                        file.delete();
                    }

                    result = false;
                    extractOK = false;
                    break;
                }
            }
            result = extractOK;
            zipStream.close();
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }

        if (result) {
            return true;
        }
        return false;
    }

}
