package app.logging;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.AesCipherUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import upload.HttpUploader;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects the numbered log files, zips the newest two with the meta info, encrypts the zip and
 * posts it; temporary archives are always removed afterwards.
 */
public class LogUploader {
    private final static String LOG_TAG = "MonitorUploader";

    private final static String CHARSET_NAME = "utf-8";
    private final static String TMP_ZIP_NAME = "mtmp.zip";
    private final static String ENC_ZIP_NAME = "menc.zip";
    private final static String LOG_DATA_ENTRY = "LogData";
    private final static String META_DATA_ENTRY = "MetaData";

    private final static int MAX_UPLOAD_FILES = 2;

    private String metaInfo;
    private LogWriter logWriter;

    public LogUploader() {
        super();
        logWriter = IreaderApplication.getInstance().getMonitorThread();
    }

    public void upload(String info) {
        metaInfo = info;
        String tmpZipPath = PATH.getPrivateTmpDir() + TMP_ZIP_NAME;
        String encZipPath = PATH.getCacheDir() + ENC_ZIP_NAME;
        try {
            // Flushing first makes the writer push queued entries to disk so the newest lines are
            // in the files being collected.
            logWriter.flush();
            // Log File list
            List<File> files = collectLogFiles();
            if (files == null || files.isEmpty()) {
                return;
            }
            // Files are ordered by numeric name, so the highest numbers end up last and the tail
            // sublist holds the newest ones.
            Collections.sort(files, new FileNameComparator());
            // Too many files, upload latest 2 files
            int size = files.size();
            int max = size > MAX_UPLOAD_FILES ? MAX_UPLOAD_FILES : size;
            // With five files, size is 5 and max is 2, so the sublist covers indexes 3 and 4; with
            // one file it covers just index 0.
            List<File> fixedFiles = files.subList(size - max, size);
            // Zip file
            boolean archived = zipLogFiles(fixedFiles, tmpZipPath);
            if (!archived) {
                return;
            }
            // Encrypt file
            boolean encrypted = encryptFile(tmpZipPath, encZipPath);
            if (!encrypted) {
                return;
            }
            // Upload encrypted file
            uploadZip(encZipPath);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The writer is told the upload finished and both archives are deleted even when an
            // earlier step threw.
            logWriter.onIdle();
            FILE.delete(tmpZipPath);
            FILE.delete(encZipPath);
        }
    }

    
    /**
     * 从指定日志目录中收集要压缩上传的日志文件
     */
    private List<File> collectLogFiles() {
        String path = PATH.getMtDir();
        File dir = new File(path);
        // A missing directory gives null, which upload treats the same as an empty list.
        if (!dir.exists())
            return null;
        // Stored all log files
        ArrayList<File> files = new ArrayList<>();
        // The filter adds accepted files to the list itself, so the returned array is not used.
        dir.listFiles(new LogFileFilter(files));
        return files;
    }

    /**
     * Reads the whole encrypted archive into memory before posting it; a missing or empty file
     * means nothing is sent.
     */
    private void uploadZip(String path) {
    	
        byte[] bytes = new byte[4096];
        BufferedInputStream buffer = null;

        try {
            File file = new File(path);
            if (!file.exists())
                return;

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            buffer = new BufferedInputStream(new FileInputStream(file));

            int len;
            while ((len = buffer.read(bytes, 0, 4096)) > 0) {
                byteOut.write(bytes, 0, len);
            }

            if (byteOut.size() <= 0) {
                LOG.E(LOG_TAG, "Upload empty data!");
                return;
            }

            if (!URLUtil.isNetworkUrl("http://log-collector.example/log-agent/log")){
                LOG.E(LOG_TAG, "Upload url error!");
                return;            	
            }
            // Only status 200 counts as success; any other result is logged and the archive is
            // still deleted by the caller.
            int ret = new HttpUploader().post("android.ireader.user.feedback", 
            		"http://log-collector.example/log-agent/log", 
            		byteOut.toByteArray());
                
            if (ret == 200){
                LOG.E(LOG_TAG, "Upload success!");
            }else{
                LOG.E(LOG_TAG, "Upload fail!");
            }

            byteOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
            	if (buffer != null) {
            		buffer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 压缩日志
     * 
     * @return 压缩日志是否成功。
     */
    private boolean zipLogFiles(List<File> files, String output) {
        ZipOutputStream zou = null;
        BufferedInputStream bis = null;
        try {
            byte[] buffer = new byte[4096];
            zou = new ZipOutputStream(new FileOutputStream(output));
            // Log Data
            ZipEntry zipEntry = new ZipEntry(LOG_DATA_ENTRY);
            zou.putNextEntry(zipEntry);
            for (File file : files) {
                LOG.E("LOG", "Write File:" + file.getAbsolutePath());
                // Each new stream replaces bis, so only the last one is closed in the finally
                // block.
                bis = new BufferedInputStream(new FileInputStream(file), 4096);
                int len = 0;
                while ((len = bis.read(buffer)) != -1) {
                    zou.write(buffer, 0, len);
                }
                zou.flush();
            }

            // Meta Data
            zipEntry = new ZipEntry(META_DATA_ENTRY);
            zou.putNextEntry(zipEntry);
            // A null meta info throws here, and the whole archive is reported as failed.
            zou.write(metaInfo.getBytes(CHARSET_NAME));
            zou.flush();
            zou.closeEntry();
        } catch (Exception e) {
            return false;
        } finally {
            FILE.close(zou);
            FILE.close(bis);
        }
        return true;
    }

    /**
     * 加密文件
     * 
     * @return 加密文件是否成功。 
     */
    private boolean encryptFile(String tmp, String enc) {
        return AesCipherUtils.encryptFile(AesCipherUtils.generateKey("dddddddd"), tmp, enc);
    }
}
