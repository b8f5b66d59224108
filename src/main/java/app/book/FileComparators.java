/*
 * Builds comparators for sorting file-browser entries by pinyin name (type 1), last-modified time
 * (type 2) or size (type 3); any other type gives null. Each base comparator first orders files
 * before directories, then compares its key. Passing asc as true wraps the comparator in
 * Collections.reverseOrder, which flips both the directory rule and the key order.
 */
package app.book;

import java.util.Collections;
import java.util.Comparator;

import dialog.FileItem;

public final class FileComparators
{

    /**
     * With asc true the results are: directories first, names in ascending pinyin order with
     * null-pinyin entries last, then newest and largest files first. Example for size: the base
     * compare(100, 200) returns -1, reversed it becomes 1, so the 200-byte file is placed first.
     */
    public static Comparator<FileItem> create(int type, boolean asc)
    {
        Comparator<FileItem> cp = null;
        switch (type)
        {
        case 1: // 按名称
            cp = new Comparator<FileItem>() {
                public int compare(FileItem file1, FileItem file2)
                {
                    if (file1.isDirectory() && !file2.isDirectory())
                    {
                        return 1;
                    }
                    else if (file2.isDirectory() && !file1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        // The base name order is descending because the operands are swapped. An
                        // entry with pinyin sorts after one without, and two null pinyins compare
                        // equal.
                        if (file1.pinyin != null && file2.pinyin != null)
                            return file2.pinyin.compareTo(file1.pinyin);
                        else if (file1.pinyin != null)
                            return 1;
                        else if (file2.pinyin != null)
                            return -1;
                        else
                            return 0;
                    }
                }
            };
            break;
        case 2: // 按修改时间
            cp = new Comparator<FileItem>() {
                public int compare(FileItem file1, FileItem file2)
                {
                    if (file1.isDirectory() && !file2.isDirectory())
                    {
                        return 1;
                    }
                    else if (file2.isDirectory() && !file1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        // Explicit comparisons avoid the int overflow that subtracting two long
                        // millisecond times could cause.
                        if (file1.file.lastModified() > file2.file.lastModified())
                        {
                            return 1;
                        }
                        else if (file1.file.lastModified() < file2.file.lastModified())
                        {
                            return -1;
                        }

                        return 0;
                    }
                }
            };
            break;
        case 3: // 按大小
            cp = new Comparator<FileItem>() {
                public int compare(FileItem file1, FileItem file2)
                {
                    if (file1.isDirectory() && !file2.isDirectory())
                    {
                        return 1;
                    }
                    else if (file2.isDirectory() && !file1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        if (file1.size > file2.size)
                        {
                            return 1;
                        }
                        else if (file1.size < file2.size)
                        {
                            return -1;
                        }
                        return 0;
                    }
                }
            };
            break;
        }

        // An unknown type leaves cp null, and null is returned whatever asc is.
        if (null != cp && asc)
            return Collections.reverseOrder(cp);
        return cp;
    }
}
