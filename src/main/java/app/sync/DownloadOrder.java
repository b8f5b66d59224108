/*
 * Holds one parsed download order as a process-wide instance. parse fills the fields from the
 * order JSON. submit hands them to DownloadManager to queue the book download, then marks the
 * order as used by setting type to -1. The file name is joined to the book directory only after
 * its canonical form is checked to stay inside that directory. A separate pendingToken, -1 when
 * unset, is kept under the same lock.
 */
package app.sync;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.book.drm.DownloadManager;

import org.json.JSONObject;

public class DownloadOrder
{
    public static DownloadOrder instance;

    public int type;
    public String filePath;
    public int fileId;
    public boolean getDrmAuth;
    public String downloadUrl;
    public int version;
    public String genreName;
    public int genreId;
    public int orderId;
    public int catalogType;

    public long pendingToken = -1;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static DownloadOrder getInstance()
    {
        if (instance == null)
        {
            synchronized (DownloadOrder.class)
            {
                instance = new DownloadOrder();
            }
        }

        return instance;
    }

    /**
     * DownloadInfo and Charging must be present. If either is missing, if FileName, Type, FileId
     * or DownloadUrl is missing or of the wrong type, or if the path check fails, the exception is
     * swallowed. Fields set before the failure keep their new values, and later fields keep their
     * old ones.
     */
    public synchronized void parse(JSONObject order)
    {
        if (order == null)
        {
            return;
        }

        try
        {
            JSONObject downloadInfo = order.getJSONObject("DownloadInfo");
            // Only checks that Charging exists; its contents are not used.
            order.getJSONObject("Charging");

            JSONObject bookCatalog = order.optJSONObject("bookCatalog");

            // bookCatalog is optional; without it, the catalog and genre fields keep their values
            // from any earlier parse.
            if (bookCatalog != null)
            {
                JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                catalogType = bookCatalog.optInt("type");
                if (bookCatalogData != null)
                {
                    genreName = bookCatalogData.optString("genreName");
                    genreId = bookCatalogData.optInt("genreId");
                    orderId = bookCatalogData.optInt("orderId");
                }
            }

            LOG.I("LOG", "ORder:" + downloadInfo.toString());
            String bookFilePath = resolveBookPath(
                    downloadInfo.getString("FileName"));
            type = downloadInfo.getInt("Type");
            filePath = bookFilePath;
            fileId = downloadInfo.getInt("FileId");
            downloadUrl = downloadInfo.getString("DownloadUrl");
            version = downloadInfo.optInt("Version");
            // getDrmAuth defaults to true when the key is absent.
            getDrmAuth = downloadInfo.optBoolean("getDrmAuth",
                    true);
            // A type 1 order that has a URL and is not a .ebk3 file posts message 80050 to the
            // app.
            if (type == 1 && !TextUtils.isEmpty(downloadUrl))
            {
                if (!isEbk3())
                {
                    APP.sendEmptyMessage(
                            80050);
                }
            }

        }
        catch (Exception e)
        {
        }
    }

    private static String resolveBookPath(String fileName) throws IOException
    {
        // Example: if bookDir is "/sdcard/books/" and fileName is "../x.epub", the target becomes
        // "/sdcard/x.epub", which lacks the prefix "/sdcard/books/" and is rejected.
        String bookDir = PATH.getBookDir();
        String basePath = new File(bookDir).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath
                : basePath + File.separator;
        String targetPath = new File(bookDir + fileName).getCanonicalPath();
        if (!targetPath.startsWith(prefix))
        {
            throw new IOException("file name outside book directory: " + fileName);
        }
        // Returns the joined path as given, not the canonical one.
        return bookDir + fileName;
    }

    /**
     * -1 makes isTypeOne false, so a submitted order does not read as type 1 again until the next
     * parse.
     */
    public synchronized void resetType()
    {
        this.type = -1;
    }

    public synchronized boolean isTypeOne()
    {
        return type == 1;
    }

    public synchronized boolean isTypeOneFlag()
    {
        return type == 1;
    }

    public synchronized void submit()
    {
        // Extras rename order fields for the download: genre name and id become resource name and
        // id, catalog type becomes resource type, and order id is passed as resource version.
        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("getDRMAuth", getDrmAuth);
        extras.put("bookVersion", version);
        extras.put("resourceName", genreName);
        extras.put("resourceId", genreId);
        extras.put("resourceType", catalogType);
        extras.put("resourceVersion", orderId);

        DownloadManager.getInstance().addBookByUrl(fileId,
                filePath, 0, "", downloadUrl, extras);
        resetType();
    }

    public synchronized boolean isEbk3()
    {
        // Throws NullPointerException if no parse has yet set filePath.
        return filePath.toLowerCase().endsWith(".ebk3");
    }

    public synchronized boolean hasPendingToken()
    {
        // -1 stands for no token, so a token value of -1 would read as none.
        return pendingToken != -1;
    }

    public synchronized void setPendingToken(long articleId)
    {
        this.pendingToken = articleId;
    }

    public synchronized void clearPendingToken()
    {
        this.pendingToken = -1L;
    }
}
