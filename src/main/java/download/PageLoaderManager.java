/*
 * Keeps, as a process-wide singleton, one TaskQueue per book id in an insertion-ordered map and
 * routes loader work to it. Requests such as queueing pages, pausing, stopping, progress and
 * errors become a TaskQueue.Command with a numeric action. submit hands each command to the book's
 * queue and creates that queue on first use. Queries read an existing queue and answer null, false
 * or 0 for an unknown book, while the dispatch methods turn PageLoader events into app messages
 * carrying an ImageItem.
 */
package download;

import com.torbedor.iReader.app.APP;
import cloudbackup.DownloadInfo;
import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PageLoaderManager {
    private static PageLoaderManager instance;
    /**
     * Every access happens inside a synchronized method of the manager; most also lock the map
     * itself.
     */
    private final LinkedHashMap<String, TaskQueue> loaders;

    private PageLoaderManager() {
        super();
        this.loaders = new LinkedHashMap();
    }

    /**
     * Created lazily under the class lock; the inner null check stops a thread that waited on the
     * lock from making a second instance.
     */
    public static PageLoaderManager getInstance() {
        if(PageLoaderManager.instance == null) {
            Class monitor = PageLoaderManager.class;
            synchronized(monitor) {
                if(PageLoaderManager.instance == null) {
                    PageLoaderManager.instance = new PageLoaderManager();
                }
            }
        }

        return PageLoaderManager.instance;
    }

    public synchronized void cancel(String bookId) {
        synchronized(this.loaders) {
            // Removing the queue means the next command for this book builds a fresh, empty one.
            TaskQueue queue = this.loaders.remove(bookId);
            if(queue != null) {
                queue.pause();
            }
        }
    }

    public synchronized PageLoader createLoader(String bookId, int chapterId, String imageUrl, String entityUrl) {
        return new PageLoader(bookId, chapterId, imageUrl, entityUrl);
    }

    public synchronized PageLoader createLoader(String bookId, int chapterId, String entityUrl) {
        return new PageLoader(bookId, chapterId, entityUrl);
    }

    public synchronized void savePages(String bookId, ArrayList<PageLoader> pages, int index) {
        this.queuePages(bookId, pages, index);
    }

    public synchronized ArrayList<PageLoader> getPages(String bookId) {
        synchronized(this.loaders) {
            // The containsKey check lets an unknown book return null without creating a queue,
            // unlike submit.
            if(!this.loaders.containsKey(bookId)) {
                return null;
            }

            TaskQueue queue = this.loaders.get(bookId);
            return queue == null ? null : queue.getActiveTasks();
        }
    }

    public synchronized boolean isPageLoaded(String bookId, int chapterId) {
        synchronized(this.loaders) {
            if(!this.loaders.containsKey(bookId)) {
                return false;
            }

            TaskQueue queue = this.loaders.get(bookId);
            return queue != null && queue.hasTask(chapterId);
        }
    }

    public synchronized void updateLoaders(String bookId, ArrayList<PageLoader> pages) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 8;
        command.payload = pages;
        this.submit(bookId, command);
    }

    public synchronized void pause(String bookId) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 2;
        this.submit(bookId, command);
    }

    public synchronized void stop(String bookId) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 3;
        this.submit(bookId, command);
    }

    public synchronized void reportError(String bookId, int chapterId) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 7;
        command.taskId = chapterId;
        this.submit(bookId, command);
    }

    public synchronized void reportProgress(String bookId, int chapterId) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 4;
        command.taskId = chapterId;
        this.submit(bookId, command);
    }

    public synchronized int getCount(String bookId) {
        synchronized(this.loaders) {
            if(this.loaders.containsKey(bookId)) {
                return this.loaders.get(bookId).countPending();
            }

            // An unknown book counts zero pending tasks.
            return 0;
        }
    }

    public synchronized DownloadInfo getPage(String bookId, int chapterId) {
        // A null or empty book id, or a book with no queue, returns null; this read takes only the
        // manager's lock, not the map's.
        if(bookId != null && !bookId.equals("")) {
            if(this.loaders.containsKey(bookId)) {
                return this.loaders.get(bookId).getTaskInfo(chapterId);
            }
        }

        return null;
    }

    public synchronized void removeAll(String bookId) {
        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 5;
        this.submit(bookId, command);
    }

    public synchronized void onPageReady(ImageItem item) {
        if(item == null) {
            return;
        }

        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 9;
        // The item's name is used as the book id and its width as the task id.
        command.taskId = item.width;
        this.submit(item.name, command);
    }

    public synchronized void onPageError(ImageItem item) {
        if(item == null) {
            return;
        }

        TaskQueue.Command command = new TaskQueue.Command();
        // Same action as markError, but the item's name is not checked for emptiness.
        command.action = 17;
        this.submit(item.name, command);
    }

    public synchronized void markError(String bookId) {
        if(StringUtils.isEmpty(bookId)) {
            return;
        }

        TaskQueue.Command command = new TaskQueue.Command();
        command.action = 17;
        this.submit(bookId, command);
    }

    protected void dispatchSuccess(PageLoader loader) {
        // Each dispatch method sends its own message code with a new ImageItem of the loader's
        // book id, chapter id and download info, which is null if the loader has no task.
        APP.sendObjectMessage(910004, new ImageItem(loader.bookId, loader.chapterId, loader.getInfo()));
    }

    protected void dispatchFailed(PageLoader loader) {
        APP.sendObjectMessage(910006, new ImageItem(loader.bookId, loader.chapterId, loader.getInfo()));
    }

    protected void dispatchStart(PageLoader loader) {
        APP.sendObjectMessage(910003, new ImageItem(loader.bookId, loader.chapterId, loader.getInfo()));
    }

    protected void dispatchProgress(PageLoader loader) {
        APP.sendObjectMessage(910005, new ImageItem(loader.bookId, loader.chapterId, loader.getInfo()));
    }

    private void queuePages(String bookId, ArrayList<PageLoader> pages, int postition) {
        // A null or empty book id and a null or empty page list are all dropped without creating a
        // queue.
        if(bookId != null) {
            if(bookId.equals("")) {
                return;
            }

            int count = pages == null ? 0 : pages.size();
            if(count == 0) {
                return;
            }

            TaskQueue.Command command = new TaskQueue.Command();
            command.action = 1;
            command.payload = pages;
            command.position = postition;
            this.submit(bookId, command);
        }
    }

    private void submit(String bookId, TaskQueue.Command command) {
        // A null command is ignored before any queue is made; otherwise a book seen for the first
        // time gets a new queue even for pause, stop or removeAll.
        if(command == null) {
            return;
        }

        synchronized(this.loaders) {
            if(!this.loaders.containsKey(bookId)) {
                TaskQueue created = new TaskQueue(bookId);
                this.loaders.put(bookId, created);
            }

            TaskQueue queue = this.loaders.get(bookId);
            if(queue != null) {
                queue.handleCommand(command);
            }
        }
    }
}
