package upload;

import android.text.format.DateFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.FileUtil;
import util.StringUtil;

/**
 * Subclasses supply collect(). upload() stores its result and logs any exception without
 * rethrowing it.
 */
public abstract class UploadTask {

   public int sleepMs;
   public long maxBytes;

   public List<File> files;

   public String url;
   public String topic;
   public String path;
   public long timestamp;
   public int keepDays;

   public UploadTask() {

   }

   public void setup(String topic, String url, long timestamp, int sleepMs,
               String path, int keepDays) {
        this.url = url;
        this.timestamp = timestamp;
        this.sleepMs = sleepMs;
        // Always set to 0 here. With 0, packFiles stops at the first non-empty file.
        this.maxBytes = 0;
        this.path = path;
        this.keepDays = keepDays;
        this.topic = topic;
    }

    public void upload() {
        try {
            files = collect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract List<File> collect();

    /**
     * Removes files whose modified day plus keepDays has reached today. A keepDays of 0 or less
     * keeps everything.
     */
    private void deleteExpired() {

        int size = files == null ? 0 : files.size();

        if (keepDays <= 0 || size == 0)
            return;

        int today = today();

        ArrayList<File> remove = new ArrayList<File>();

        for (int i = 0; i < size; i++) {
            File file = files.get(i);
            int dateOfFile = dateOf(file.lastModified());
            // Dates are yyyyMMdd integers, so adding days is not calendar arithmetic. For example,
            // 20240130 + 5 gives 20240135.
            if (dateOfFile + keepDays <= today) {
                if (file.exists()) {
                    file.delete();
                    remove.add(file);
                }
            }
        }

        int count = remove.size();

        for (int i = 0; i < count; i++) {
            File file = remove.get(i);
            files.remove(file);
        }

    }

    private int today() {
        return Integer.parseInt(DateFormat.format("yyyyMMdd",
                new Date()).toString());
    }

    private void packFiles(String path) {
        try {
            int size = files == null ? 0 : files.size();
            if (size == 0)
                return;

            List<File> files1 = new ArrayList<File>();

            long sum = 0;

            ArrayList<File> remove = new ArrayList<File>();

            for (int i = 0; i < size; i++) {
                File file = this.files.get(i);

                sum += file.length();

                // Takes files in list order until the running size exceeds maxBytes. Files after
                // the first overflow stay in the list.
                if (sum > maxBytes) {
                    break;
                } else {
                    files1.add(file);
                    remove.add(file);
                }
            }

            int count = remove.size();
            for (int i = 0; i < count; i++) {
                File file = remove.get(i);
                files.remove(file);
            }

            int fileMaxCount = files1.size();

            if (fileMaxCount == 0)
                return;

            File fileToSave = new File(path);
            if (fileToSave.exists()) {
                // Deletes any old archive first so the pack writes a fresh file.
                fileToSave.delete();
            }
            FileUtil.zipFiles(files1, path);
            fileToSave = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(String path) {
       BufferedInputStream bin = null;
       try {
           File file = new File(path);

           if (!file.exists())
               return;

           String topic = this.topic;

           ByteArrayOutputStream out = new ByteArrayOutputStream();

           bin = new BufferedInputStream(new FileInputStream(file));
           byte[] buf = new byte[4096];
           int count = 0;
           // Reads the whole file into memory before posting.
           while ((count = bin.read(buf, 0, 4096)) > 0) {
               out.write(buf, 0, count);
           }

           int code = 0;

           if (out.size() > 0) {
               if (StringUtil.isEmpty(url)) {
                   return;
               }
               code = new HttpUploader().post(topic, url, out.toByteArray());
               // Only a 200 response deletes the local file, and it pauses sleepMs only when files
               // are still pending.
               if (code == 200) {
                   if (file.exists() || file.length() <= 0)
                       file.delete();
                   if (files == null || files.isEmpty()) {
                       // no more
                   } else {
                       Thread.sleep(sleepMs);
                   }
               }
           }
           out.close();
       } catch (Exception e) {
           e.printStackTrace();
       } finally {
           try {
               if (bin != null)
                   bin.close();
           } catch (IOException e) {
               e.printStackTrace();
           }
       }
   }

   private int dateOf(long time) {
       return Integer.parseInt(DateFormat.format("yyyyMMdd",
               new Date(time)).toString());
   }
}
