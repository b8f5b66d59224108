/*
 * Downloads a zip covering a range of chapters for one book, unpacks the chapter files, and
 * reports ready chapters to PaidDownloadManager. startPackDownload sets the range and the URL.
 * onFinish unzips, falls back to a direct HTTP download when the pack file is missing, and
 * restarts the task for the next range until an end marker arrives or the range is covered.
 * PackDownloadListener2 shares downloader, packExists and unzipOk with this class.
 */
package app.book.drm;

import app.eldazo.InternalBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;
import downloader.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PackDownloadTask extends DownloadTask
{
    /**
     * Fallback HTTP channel; it is non-null while that download runs and is cleared by the
     * listener or by cancel.
     */
    HttpChannel downloader;
    private boolean active = true;

    String packPath;
    boolean packExists = false;
    boolean unzipOk = false;
    private int startChapter, endChapter, maxChapter;

    private String baseUrl;
    private boolean packDownloadEnd = false;
    int type;
    int bookId;

    /**
     * Server chapter ids are 1-based, so firstChapId 0 and curChapId 9 give
     * startChapID=1&endChapID=10. The query is joined with & when the URL already contains ? past
     * its first character, and with ? otherwise. Any old file at replacePath is deleted, and
     * maxChapter starts at firstChapId.
     */
    public void startPackDownload(int bookId, int type, int firstChapId, int curChapId, String url, String urlTail,
                                  String replacePath)
    {
        StringBuffer urlbuffer = new StringBuffer();
        urlbuffer.append("bookId=" + bookId);
        urlbuffer.append("&startChapID=" + (firstChapId + 1));
        urlbuffer.append("&endChapID=" + (curChapId + 1));
        super.initTask(URL.appendUserParams(url.indexOf("?") > 0 ? url + "&" + urlbuffer.toString() : url + "?" + urlbuffer.toString()), replacePath, 0, true);
        this.type = type;
        packDownloadEnd = false;
        baseUrl = url;
        this.bookId = bookId;
        startChapter = firstChapId;
        endChapter = curChapId;
        packPath = urlTail;
        maxChapter = startChapter;
        LOG.I("LOG", "LOG PackPath startChapID:" + startChapter + " endChapID:" + endChapter + " " + replacePath);
        FILE.delete(replacePath);
    }

    /**
     * Stops any fallback download, drops the pack task (keyed by the pack path), and starts the
     * next one.
     */
    @Override
    public void cancel()
    {
        super.cancel();
        if (downloader != null)
        {
            downloader.cancel();
            downloader.release();
            downloader = null;
        }
        String url = PATH.getPackPath(bookId, type);
        PaidDownloadManager.getInstance().removeTask(url);
        PaidDownloadManager.getInstance().startNext();
    }

    /**
     * Removes the task by its pack path key and posts message 119.
     */
    @Override
    public void onFail()
    {
        super.onFail();
        String url = PATH.getPackPath(bookId, type);
        PaidDownloadManager.getInstance().removeTask(url);
        APP.sendEmptyMessage(119);
    }

    /**
     * The zip is deleted after unpacking. The chapter at index type is reported only when that
     * chapter file and the pack file both exist and startChapter equals type. The task restarts
     * for more chapters only if no end entry was seen, the highest unpacked chapter is below
     * endChapter, and unpacking succeeded; otherwise it is removed.
     */
    @Override
    public void onFinish()
    {
        PaidDownloadManager.getInstance().removeTask(downloadInfo.path);
        unzipOk = unzipPack(downloadInfo.path, PATH.getChapDir(), bookId);
        packExists = FILE.isExist(packPath);
        FILE.delete(downloadInfo.path);
        String path = PATH.getChap2Path(bookId, type);
        // 如果文件不完整不做操作
        if (packExists && FILE.isExist(path) && startChapter == type)
        {
            appendChapter(path);
        }

        // A missing pack file starts the fallback download, unless one is already running.
        if (!packExists && downloader == null)
        {
            startHttpDownload();
        }
        if (!packDownloadEnd && maxChapter < endChapter && unzipOk)
        {
            PaidDownloadManager.getInstance().restartTask(this);
        }
        else
        {
            String url = PATH.getPackPath(bookId, type);
            PaidDownloadManager.getInstance().removeTask(url);
        }
    }

    /**
     * Synchronized because onFinish and the listener both call it. Empty paths and deactivated
     * tasks are ignored.
     */
    final synchronized void appendChapter(String path)
    {
        if (path == null || path.equals("") || !active)
            return;

        PaidDownloadManager.getInstance().onFileReady(packPath, PATH.getChap2Path(bookId, type), bookId, type);
    }

    /**
     * Downloads straight to packPath, tagged with startChapter, and PackDownloadListener2 handles
     * the result.
     */
    private void startHttpDownload()
    {
        String url = "http://api.books.example/r/download?type=3&bid=" + bookId;
        url = URL.appendUserParams(url);
        downloader = new HttpChannel();
        downloader.setTag(String.valueOf(startChapter));
        downloader.setListener(new PackDownloadListener2(this));
        downloader.download(url, packPath);
    }

    public int getBookId()
    {
        return bookId;
    }

    public int getType()
    {
        return type;
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public int getMaxChapter()
    {
        return maxChapter;
    }

    public int getStartChapter()
    {
        return startChapter;
    }

    public int getEndChapter()
    {
        return endChapter;
    }

    public String getPackPath()
    {
        return packPath;
    }

    /**
     * Buffer size used to copy entries while unpacking.
     */
    public final static int BUFFER_SIZE = 8192;

    /**
     * Returns true only if at least one entry for this book was written before any IO error. An IO
     * error deletes the partly written file and stops the loop, and any other exception returns
     * false. Entries belonging to other books are skipped.
     */
    public boolean unzipPack(String zipPath, String unZipfileName, int bookId)
    {
        byte[] buf = new byte[BUFFER_SIZE];
        int hasChap2 = 0;
        int int_id = 0;

        try
        {
            // 1.获取zip文件
            File zipFile = new File(zipPath);
            InputStream in = new FileInputStream(zipFile);
            ZipInputStream zi = new ZipInputStream(in);

            // 2.对zip内部的文件各个结点的读取
            for (ZipEntry ze = null; (ze = zi.getNextEntry()) != null; )
            {
                String filename = ze.getName();
                // An entry named end only marks the last pack, and it is checked before the name
                // is parsed as a book id.
                if (filename.equalsIgnoreCase("end"))
                {
                    packDownloadEnd = true;
                    continue;
                }
                // 3.1还原文件夹路径
                if (!unZipfileName.endsWith("/"))
                {
                    unZipfileName = unZipfileName + File.separator;
                }

                String[] str_pack = filename.split("_");
                String str_bookid = str_pack[0];
                int int_bookid = Integer.parseInt(str_bookid);
                if (int_bookid != bookId)
                {
                    LOG.E("LOG", "UNZIP skip entry of other book:" + int_bookid);
                    continue;
                }

                // Entry names read as bookId_chapter.cap. For book 42, the entry 42_7.cap gives
                // chapter 7, raises maxChapter to 7 if it was lower, and is saved as chapter index
                // 6.
                int_id = Integer.parseInt(str_pack[1].substring(0, str_pack[1].indexOf(".cap")));

                if (int_id >= maxChapter)
                    maxChapter = int_id;
                // 章节保存为从0开始
                int_id--;
                String chapPathTmp = PATH.getChap2Path(int_bookid, int_id);

                LOG.I("LOG", "UNZIP chapPathTmp:" + chapPathTmp + " isPackDownLoadEnd:" + packDownloadEnd);
                hasChap2 = 1;
                File file_unzip = null;
                try
                {
                    // 3.2复制数据到文件或写入文件夹
                    file_unzip = new File(chapPathTmp);
                    if (!ze.isDirectory())
                    {
                        // unzip file
                        if (!file_unzip.exists())
                        {
                            file_unzip.getParentFile().mkdirs();// 看看父文件夹是否存在，不存在先创建
                            file_unzip.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file_unzip);
                        int len = 0;
                        for (; (len = zi.read(buf, 0, BUFFER_SIZE)) != -1; )
                        {
                            out.write(buf, 0, len);
                        }
                        out.close();
                    }
                    else
                    {
                        if (!file_unzip.exists())
                        {
                            if (!file_unzip.mkdirs())
                            {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    if (file_unzip != null && file_unzip.exists())
                    {
                        file_unzip.delete();
                    }
                    hasChap2 = 0;
                    break;
                }
            }
            zi.close();
            in.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        return hasChap2 == 1 ? true : false;
    }

    /**
     * After this call, appendChapter ignores any further chapters.
     */
    public void deactivate()
    {
        active = false;
    }

    /**
     * Every URL set on this task first gets the source param for bookId added.
     */
    @Override
    public void setUrl(String url)
    {
        url = InternalBookManager.getInstance().appendSourceParam(url, bookId);
        super.setUrl(url);
    }

    public boolean isActive()
    {
        return active;
    }
}
