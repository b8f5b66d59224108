/*
 * Tracks header download tasks keyed by file path and caches parsed cartoon headers under the same
 * path. Callers register a HeadTask with addHead, which wires it to handleResult through the
 * shared listener. They then drive it with startHead, updateHead or stopHead. Every event the task
 * fires ends in handleResult, which posts an app message and drops the task from headTasks.
 * Headers are parsed lazily in getCartoonInfo, which decodes the file natively and either caches
 * the result or deletes an unreadable file.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import app.book.drm.PageCacheManager;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtils;

public class CartoonHeadManager {
    private static CartoonHeadManager instance;
    /**
     * One listener is shared by all registered tasks, so every event a task fires lands in
     * handleResult.
     */
    private DownloadListener listener = (eventType, info) -> {
        this.handleResult(eventType, info);
    };
    /**
     * Keyed by HeadTask.getFilePath(). Most methods also lock on this map so that a check and the
     * following put or remove act as one step.
     */
    private final ConcurrentHashMap<String, HeadTask> headTasks = new ConcurrentHashMap();
    private final ConcurrentHashMap<String, CartoonBookInfo> cartoonInfoCache = new ConcurrentHashMap();
    /**
     * Maps a bookId to the chapterId most recently stored by recordCount; isWithinQuota reads it.
     */
    private LinkedHashMap<String, Integer> pageCounts = new LinkedHashMap();

    private CartoonHeadManager() {
    }

    public static CartoonHeadManager getInstance() {
        if (instance == null) {
            synchronized (CartoonHeadManager.class) {
                if (instance != null) {
                    return instance;
                }

                instance = new CartoonHeadManager();
            }
        }

        return instance;
    }

    /**
     * A task whose file path is already registered is ignored, so the first task for a path keeps
     * its place. The listener must be set here before open or cancel run, since HeadTask calls it
     * without a null check.
     */
    public void addHead(HeadTask task) {
        String fp = task.getFilePath();
        synchronized (headTasks) {
            if (!headTasks.containsKey(fp)) {
                LOG.I("LOG", " AddHead:" + task.info.chapterId);
                task.setListener(this.listener);
                headTasks.put(fp, task);
            }

        }
    }

    /**
     * Opening either reports an already existing file, hands over to the book opener, or starts a
     * download. Returns false when nothing is registered under that path.
     */
    public boolean startHead(String id) {
        synchronized (headTasks) {
            if (!headTasks.containsKey(id)) {
                return false;
            } else {
                HeadTask head = headTasks.get(id);
                if (head != null) {
                    head.open();
                    LOG.I("LOG", " StartHead:" + head.info.chapterId);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * The task is removed before cancel, so the removeHeadTask call made by handleResult for the
     * cancel event finds nothing left to remove.
     */
    public void removeHead(String fp) {
        synchronized (headTasks) {
            HeadTask task = headTasks.remove(fp);
            if (task != null) {
                task.cancel();
            }

        }
    }

    /**
     * Each cancel fires event 3, whose handler removes that task from headTasks while this loop is
     * still iterating; a ConcurrentHashMap iterator tolerates that without throwing.
     */
    public void clearAll() {
        synchronized (headTasks) {
            Iterator iterator = headTasks.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                HeadTask task = (HeadTask) entry.getValue();
                task.cancel();
            }
        }

        synchronized (headTasks) {
            cartoonInfoCache.clear();
        }
    }

    /**
     * Does nothing when no task is registered for the path. A later call for the same book
     * overwrites the earlier chapterId.
     */
    public void recordCount(String filePath) {
        synchronized (headTasks) {
            HeadTask task = headTasks.get(filePath);
            if (task != null) {
                pageCounts.put(task.info.bookId, task.info.chapterId);
            }

        }
    }

    /**
     * Returns true when the book has no stored value (or a stored 0), or when the current
     * page-cache concurrency plus that value exceeds max. Example: concurrency 3, stored 5 and max
     * 6 give 8 > 6, so true; with max 10 it returns false.
     */
    public boolean isWithinQuota(String id, int max) {
        boolean flag = false;
        int count = 0;
        if (pageCounts.containsKey(id)) {
            count = pageCounts.get(id);
        }

        if (PageCacheManager.getInstance().getConcurrency() + count > max || count == 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Finds the first task whose bookId equals key and whose chapterId equals count, hands it the
     * url and finishes it (download on true, failure on false), then returns its file path.
     * Returns null when no task matches. The task stays registered until its result event removes
     * it.
     */
    public String updateHead(String urlObj, String key, int count, boolean flag) {
        String value = null;
        synchronized (headTasks) {
            Iterator entries = headTasks.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                HeadTask task = (HeadTask) entry.getValue();
                if (task.info.bookId.equals(key) && task.info.chapterId == count) {
                    task.setUrl(urlObj);
                    task.finish(flag);
                    value = task.info.filePath;
                    break;
                }
            }

            return value;
        }
    }

    /**
     * Unlike updateHead, this removes the task from the map first, so the later removal in
     * handleResult is a no-op.
     */
    public void stopHead(String urlStr, String filePath, boolean flag) {
        synchronized (headTasks) {
            HeadTask task = headTasks.remove(filePath);
            if (task != null) {
                task.setUrl(urlStr);
                task.finish(flag);
            }

        }
    }

    public void clearCache() {
        synchronized (cartoonInfoCache) {
            cartoonInfoCache.clear();
        }
    }

    /**
     * Returns the cached header when present; otherwise, if the file exists, decodes and parses it
     * and caches the result. A null parse result is turned into an exception so both failures
     * share the catch path, which deletes the file and leaves the result null. An empty path or a
     * missing file also gives null.
     */
    public CartoonBookInfo getCartoonInfo(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        } else {
            synchronized (cartoonInfoCache) {
                CartoonBookInfo head = cartoonInfoCache.get(filePath);
                if (head == null && FILE.isExist(filePath)) {
                    try {
                        CartoonBookInfo data = CartoonUtil.parseCartoonHeader(cartcore.decodeHeader(filePath));
                        if (data == null) {
                            throw new NullPointerException();
                        }

                        cartoonInfoCache.put(filePath, data);
                        head = data;
                    } catch (Exception e) {
                        FILE.delete(filePath);
                        LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
                    }
                }

                return head;
            }
        }
    }

    /**
     * Reads the cache only and never parses, so a header not yet loaded by getCartoonInfo comes
     * back null.
     */
    public CartoonBookInfo getCachedInfo(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        } else {
            synchronized (cartoonInfoCache) {
                return cartoonInfoCache.get(filePath);
            }
        }
    }

    public void postHeadResult(int eventType, CartoonLoader.ChapterInfo task, CartoonBookInfo bookInfo) {
        APP.sendObjectMessage(910017, new HeadMessage(eventType, task, bookInfo));
    }

    private void removeHeadTask(String key) {
        synchronized (headTasks) {
            headTasks.remove(key);
        }
    }

    /**
     * Event 1 parses the header, which may delete a bad file and give null, then posts it. Events
     * 2 and 3 post with a null header, and only for cartoon book types; event 3 goes through the
     * main looper first. Every event, including unknown ones, drops the task from headTasks, so it
     * must be added again to be found by path.
     */
    private void handleResult(int eventType, CartoonLoader.ChapterInfo info) {
        CartoonBookInfo bookInfo = null;
        switch (eventType) {
            case 1:
                bookInfo = this.getCartoonInfo(info.filePath);
                this.postHeadResult(info.bookType, info, bookInfo);
                break;
            case 2:
                if (CartoonUtil.isCartoonType(info.bookType)) {
                    APP.sendObjectMessage(910018, new HeadMessage(info.bookType, info, bookInfo));
                }
                break;
            case 3:
                if (CartoonUtil.isCartoonType(info.bookType)) {
                    HeadMessage message = new HeadMessage(info.bookType, info, bookInfo);
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        postResult(message);
                    });
                }
        }

        this.removeHeadTask(info.filePath);
    }

    /**
     * Called on the main thread when queued by event 3.
     */
    private static void postResult(HeadMessage headMessage) {
        APP.sendObjectMessage(910018, headMessage);
    }
}
