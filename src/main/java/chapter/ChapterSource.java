package chapter;

import java.util.ArrayList;

/**
 * 章节列表来源接口
 */
public interface ChapterSource {

    /**
     * 获取书籍的章节信息
     */
    ArrayList<ChapterRecord> getChapters(int bookId);
}
