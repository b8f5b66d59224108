/*
 * Holds one novel reading entry: the timestamp inherited from TimedItem, story and book ids, and
 * two int positions that start at 0 and are filled in later through their setters, not the
 * constructor.
 */
package readdata;

import java.util.Date;

/**
 * @description:  小说记录
 **/
public class NovelRecord extends TimedItem {
    public String storyId, bookId;
    public int readingIndex, readIndex;

    public NovelRecord(Date date, String storyId, String bookId) {
        super(date);
        this.storyId = storyId;
        this.bookId = bookId;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getBookId() {
        return bookId;
    }

    public int getReadingIndex() {
        return readingIndex;
    }

    public int getReadIndex() {
        return readIndex;
    }

    public void setReadingIndex(int readingIndex) {
        this.readingIndex = readingIndex;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }
}
