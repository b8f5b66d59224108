package report

import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG

/**
 * Told when a downloaded chapter file could not be merged into its book and the book still lacks
 * that chapter: the chapter file is dropped as broken, so the next open downloads it again.
 */
object ChapterMergeReporter {
    @JvmStatic
    fun report(bookId: String, chapterIndex: String, path: String?) {
        LOG.E("ChapterMerge", "merge failed book=$bookId chapter=$chapterIndex path=$path")
        if (path != null && FILE.isExist(path)) {
            FILE.delete(path)
        }
    }
}
