/*
 * Keeps an ordered map from chapter index to source URL for each book and mirrors it to a text
 * file per user and book. loadFromFile reads lines of the form index###url through addChapter and
 * skips chapters whose file already exists. saveToFile writes the map back in insertion order, or
 * deletes the file when the book has no entries. BookTaskQueue adds chapters here as it queues
 * them.
 */
package ba;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtil;

public class ChapterQueueStore {

    /**
     * Also passed to split as a regex; it has no special characters, so it matches literally.
     */
    public static final String SEPERATOR = "###";

    public static ChapterQueueStore instance;

    public static ChapterQueueStore getInstance() {
        if (instance == null) {
            synchronized (ChapterQueueStore.class) {
                if (instance == null) {
                    instance = new ChapterQueueStore();
                } else {
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Book id to chapter map; LinkedHashMap keeps the order in which chapters were first added,
     * and that is the order of the saved lines.
     */
    public ConcurrentHashMap<String, LinkedHashMap<Integer, String>> books = new ConcurrentHashMap<>();

    public void loadFromFile(String bookId) {
        // The file name joins the book id and the current user name, so each user has a separate
        // queue file for each book.
        String path = PATH.getCartoonBaseDir() + "icu_" + bookId + "_" + Account.getInstance().getUserName();
        // Any IOException, including a missing file, ends loading silently; lines read before it
        // stay added.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String bookstr;
            while ((bookstr = reader.readLine()) != null) {
                if (StringUtil.isNullString(bookstr)) {
                    continue;
                }
                // A line such as 12###url splits into two parts and is kept; a URL that contains
                // ### gives more than two parts, and the line is skipped.
                String[] bookArr = bookstr.split(SEPERATOR);
                if (bookArr.length == 2) {
                    int chapterIndex = Integer.parseInt(bookArr[0]);
                    String content = bookArr[1];
                    String chapterPath = PATH.getChapterPath(bookId, String.valueOf(chapterIndex));
                    // if chapter exists, skip add book to queue
                    if (FILE.isExist(chapterPath)) {
                        continue;
                    }
                    addChapter(bookId, chapterIndex, content);
                }
            }
        } catch (IOException e) {

        }
    }

    public void saveToFile(String bookId) {
        String dir = PATH.getCartoonBaseDir();
        String path = dir + "icu_" + bookId + "_" + Account.getInstance().getUserName();
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        LinkedHashMap<Integer, String> chapters = books.get(bookId);
        if (chapters != null && chapters.size() > 0) {
            File f = new File(path);
            BufferedWriter mBufferWriter = null;
            try {
                mBufferWriter = new BufferedWriter(new FileWriter(f));
                f.createNewFile();
                for (Map.Entry<Integer, String> entry : chapters.entrySet()) {
                    mBufferWriter.write(entry.getKey() + SEPERATOR + entry.getValue());
                    mBufferWriter.newLine();
                }
            } catch (Exception e) {

            } finally {
                FILE.close(mBufferWriter);
            }
        } else {
            // With no chapters, the file is deleted rather than written empty; removeBook relies
            // on this.
            FILE.delete(path);
        }
    }

    public void load(String bookId) {
        loadFromFile(bookId);
    }

    /**
     * Returns an empty string when the book is unknown, but null when the book is known and the
     * chapter is not.
     */
    public String getChapter(String bookId, int chapterIndex) {
        if (books.containsKey(bookId)) {
            return books.get(bookId).get(chapterIndex);
        }
        return "";
    }

    public void save(String bookId) {
        saveToFile(bookId);
    }

    public LinkedHashMap<Integer, String> getChapters(String bookId) {
        return books.get(bookId);
    }

    public void removeBook(String bookId) {
        books.remove(bookId);
        saveToFile(bookId);
    }

    public void removeChapter(String bookId, int chapterIndex) {
        LinkedHashMap<Integer, String> m = null;
        if (books.containsKey(bookId)) {
            m = books.get(bookId);
        }
        if (m != null) {
            m.remove(chapterIndex);
        }
    }

    /**
     * An index that already exists keeps its first URL; a later call for the same index changes
     * nothing.
     */
    public void addChapter(String bookId, int chapterIndex, String url) {
        if (StringUtil.isNullString(url)) return;
        LinkedHashMap<Integer, String> m = null;
        if (!books.containsKey(bookId)) {
            m = new LinkedHashMap<>();
            books.put(bookId, m);
        } else {
            m = books.get(bookId);
        }
        // if task queue not exist this chapter, add to task queue
        if (!m.containsKey(chapterIndex)) {
            m.put(chapterIndex, url);
        }
    }

}
