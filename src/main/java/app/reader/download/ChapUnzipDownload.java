/*
 * Downloads a zip of chapter files, unpacks it into per-chapter paths, then advances
 * ChapUnzipQueue. Finish and failure both remove the task by its download path and start the next
 * one, so the queue moves on whatever the unzip result. unzip reads entries in order, names each
 * output file from the entry name through PATH.getChapPathName, and stops at the first write
 * error.
 */
package app.reader.download;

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

import downloader.DownloadTask;

public final class ChapUnzipDownload extends DownloadTask
{
    public static final long serialVersionUID = 7422889289257970740L;
    public static final int BUFFER_SIZE = 8 * 1024;

    @Override
    public void initTask(String strSrcUrl, String filePathName, int kind, boolean format)
    {
        super.initTask(strSrcUrl, filePathName, kind, format);
        // Any old file at the target path is deleted so the download starts empty.
        FILE.delete(filePathName);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        unzip(downloadInfo.path, PATH.getChapDir());
        ChapUnzipQueue.getInstance().removeTask(downloadInfo.path);
        ChapUnzipQueue.getInstance().startNext();
    }

    @Override
    public void onFail()
    {
        super.onFail();
        ChapUnzipQueue.getInstance().removeTask(downloadInfo.path);
        ChapUnzipQueue.getInstance().startNext();
    }

    /**
     * unzip chapter
     */
    public boolean unzip(String strSrcZip, String strDesPath)
    {
        int len;
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean bIsUnZip = true;
        boolean bIsContinue = false;
        File file;
        File file1;
        try
        {
            file = new File(strSrcZip);
            InputStream inputStream = new FileInputStream(file);
            ZipInputStream zipinputstream = new ZipInputStream(inputStream);

            while (true)
            {
                ZipEntry zipentry = zipinputstream.getNextEntry();
                if (zipentry == null)
                {
                    break;
                }

                String strEntryName = zipentry.getName();

                File file2;

                if (!strDesPath.endsWith("/"))
                {
                    strDesPath = strDesPath + File.separator;
                }

                // entry names look like "<bookId>_<chapter>.cap", chapter numbers start at 1
                String des[] = strEntryName.split("_");
                String chapName;
                // The chapter number before ".cap" becomes zero-based: a second part of "12.cap"
                // is written to chapter index 11. The name is parsed before the directory check,
                // so any entry that does not follow the pattern throws and the outer catch returns
                // false.
                chapName = PATH.getChapPathName(Integer.parseInt(des[0]), Integer.parseInt(des[1].substring(0, des[1].indexOf(".cap"))) - 1);
                file1 = null;

                try
                {
                    file2 = new File(chapName);
                    file1 = file2;

                    if (!zipentry.isDirectory())
                    {
                        if (!file2.exists())
                        {
                            File fileParent = file2.getParentFile();
                            fileParent.mkdirs();
                            file2.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so an entry replaces an
                        // earlier chapter file; the loop copies 8 KB at a time until read returns
                        // -1 at the end of the current entry.
                        FileOutputStream outputStream = new FileOutputStream(file2);
                        while ((len = zipinputstream.read(buffer, 0, BUFFER_SIZE)) != -1)
                        {
                            outputStream.write(buffer, 0, len);
                        }

                        outputStream.close();
                    }
                    else
                    {
                        if (!file2.exists())
                        {
                            bIsContinue = file2.mkdirs();
                            if (!bIsContinue)
                            {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }
                    bIsContinue = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // A partly written output file is deleted and unpacking stops at the first
                    // IOException.
                    if (file1 != null && file1.exists())
                    {
                        file1.delete();
                    }
                    bIsUnZip = false;
                    break;
                }
            }

            zipinputstream.close();//关闭流
            inputStream.close();//关闭流
        }
        catch (Exception e)
        {
            e.printStackTrace();
            bIsUnZip = false;
        }
        // A true result needs no error and at least one entry; an archive with no entries leaves
        // bIsContinue false and returns false.
        if (!bIsUnZip || !bIsContinue)
        {
            return false;
        }
        return true;
    }

}
