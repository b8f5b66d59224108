/*
 * Holds a comic book's metadata and its chapter list. Every access to the list synchronizes on the
 * list object itself. Chapters are deduplicated by chapterId on insert, and each nested chapter
 * keeps a reference back to the book that owns it.
 */
package com.torbedor.iReader.cartoon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonBookInfo implements Serializable {
    public String bookName;
    public String displayName;
    public String author;
    public int bookId;
    public String coverUrl;
    public int totalChapterCount;
    public int state;
    public List<CartoonChapter> chapters = new ArrayList<CartoonBookInfo.CartoonChapter>();

    /**
     * 是否完结
     */
    public boolean isFinished() {
        // The value 2 means finished, and markFinished writes that same value.
        return state == 2;
    }

    public void markFinished() {
        state = 2;
    }

    public int getChapterCount() {
        synchronized (chapters) {
            return chapters.size();
        }
    }

    public List<CartoonChapter> getChapters() {
        synchronized (chapters) {
            // Returns the live list, so the lock covers only reading the field, not any iteration
            // the caller does after the return.
            return chapters;
        }
    }

    public void addChapter(CartoonChapter chapter) {
        synchronized (chapters) {
            // Linear scan: a chapter whose chapterId is already present is dropped without notice,
            // so the first copy added is the one kept.
            int lens = chapters.size();
            for (int i = 0; i < lens; i++)
                if (chapters.get(i).chapterId == chapter.chapterId) {
                    return;
                }
            chapters.add(chapter);
        }
    }

    public CartoonChapter getChapter(int pos) {
        synchronized (chapters) {
            // Out-of-range positions, negative ones included, return null rather than throwing.
            if (pos >= chapters.size() || pos < 0)
                return null;
            else
                return chapters.get(pos);
        }
    }

    public static class CartoonChapter {
        public String chapterTitle;
        public CartoonBookInfo book;
        // 网络上的章节ID
        public int chapterId;
        public int startPage;
        public int endPage;
        public int pageCount;
        /**
         * 章节的序号，也用于区别章节，0为未设置
         */
        public int sortOrder;
        /**
         * 章节阅读路径
         */
        public String chapterPath;
        /**
         * 章节只是文件体积大小，单位为字节
         */
        public int pageSize;
        /**
         * 章节的索引,base 0
         */
        public int chapterIndex;

        public CartoonChapter(CartoonBookInfo owner) {
            this.book = owner;
        }

        public boolean isLargeChapter() {
            // The cut-off is inclusive: a pageSize of 1999 is not large, while 2000 is.
            return pageSize >= 2000;
        }

        public int getPageLimit() {
            return 1000;
        }
    }
}
