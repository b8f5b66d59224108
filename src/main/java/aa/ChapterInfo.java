/*
 * A catalog entry with download status. checkFile clears resultText and downloadProgress and
 * checks whether the chapter file exists; when it is missing, resultText gets the stored chapter
 * record. hasResult then tells whether that text is non-empty.
 */
package aa;

import cartoondata.ChapterRecords;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import downloader.DownloadInfo;

import util.StringUtil;

public class ChapterInfo implements Serializable {
    public static final long serialVersionUID = 4073148979101354792L;
    public String bookId;
    public String chapterName;
    public int chapterId;
    public boolean isVip;
    public int size;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public String resultText;
    public double downloadProgress;
    public DownloadInfo state;

    public ChapterInfo(String bookId, int chapterId, String chapterName, int size) {
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.size = size;
    }

    public boolean checkFile() {
        resultText = "";
        downloadProgress = 0;
        String file = PATH.getChapterPath(bookId, String.valueOf(chapterId));
        boolean isExist = FILE.isExist(file);
        if (!isExist) {
            // The record is only read when the file is missing, so an existing file always leaves
            // resultText empty.
            resultText = ChapterRecords.getInstance().getRecord(bookId, chapterId);
        }
        return isExist;
    }

    public boolean hasResult() {
        return !StringUtil.isNullString(resultText);
    }
}
