/*
 * Deletes downloaded chapters of one book on a background thread. For each id it removes the
 * chapter file, its stored record, its download-edit selection and any download task, then
 * notifies the listener. cancel stops the loop before the next chapter, but the record flush and
 * message 202 with the ids deleted so far still run.
 */
package aa;

import cartoondata.ChapterRecords;
import ba.DownloadManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import cartoon.CartoonSelectionUtils;

public class ChapterDeleteThread extends Thread {
    public interface OnChapterDeletedListener {
        void onChapterDeleted(int chapterId);
    }

    public String bookPath;
    public ArrayList<Integer> chapterIds;
    public boolean cancelled;
    public OnChapterDeletedListener listener;

    public ChapterDeleteThread(String book, ArrayList<Integer> chapters) {
        super("CartoonThreadDelete");
        bookPath = book;
        chapterIds = chapters;
        cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        int c = chapterIds == null ? 0 : chapterIds.size();
        ArrayList<Integer> del=new ArrayList<Integer>();
        for (int index = 0; index < c && !cancelled; index++) {
            int chapter = chapterIds.get(index);

            String path = PATH.getChapterPath(bookPath, String.valueOf(chapter));
            FILE.deleteFileSafe(new File(path));

            ChapterRecords.getInstance().removeRecord(bookPath, chapter);

            CartoonSelectionUtils.removeSelection("Cartoon_Download_Edit", chapter);

            DownloadManager.getInstance().cancelTask(bookPath, chapter);
            del.add(chapter);
            // The listener is read once into a local, so a concurrent setListener cannot change it
            // between the null check and the call.
            OnChapterDeletedListener current = listener;
            if (current != null) {
                current.onChapterDeleted(chapter);
            }
        }

        ChapterRecords.getInstance().flush(bookPath);
        // Dropping the listener after the run keeps this thread from holding on to it.
        listener = null;

        APP.sendMessage(202,del);
    }

    public void setListener(OnChapterDeletedListener m) {
        listener = m;
    }
}
