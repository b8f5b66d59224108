/*
 * Holds a book-detail response and, when it carries a Base64 book header and first chapter, writes
 * them out as a local book under the books directory. saveHeaderToFile decodes the header to
 * bookPath, but only when that path resolves inside the books directory and no file is there yet.
 * It then calls appendCap, which writes chapter 0 to its chapter path, merges it into the book
 * through the native core and logs the outcome. invalidField and reviewerCount are used for
 * validation and display.
 */
package com.torbedor.read.kt.read.detail.model

import android.util.Base64

import androidx.annotation.Keep

import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.engine.ZLError
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R

import statistic.TechEventLog

import java.io.File
import java.io.IOException
import java.io.Serializable

import report.ChapterMergeReporter

import util.StringUtils

@Keep
data class BookDetailBodyInRead(
    val ranking: BookRankInfo?,
    val book_detail: BookDetailInRead,
    val comment: CommentData?,
    var download_info: DownloadBookBean?,
    var capBase64: String?,
    var headBase64: String?
): Serializable {

    fun saveHeaderToFile(): Boolean {
        // The existence check keeps an already present book from being overwritten, and the
        // directory check rejects a full_name whose path resolves outside the books directory.
        if (headBase64 != null && isInBookDir(bookPath) && !FILE.isExist(bookPath)) {
            FILE.writeFile(Base64.decode(headBase64, Base64.DEFAULT), bookPath)
            // appendCap returns early unless the book file exists, so it must run after the header
            // write.
            appendCap()
        }
        return false
    }

    private fun isInBookDir(path: String): Boolean {
        // Both paths are made canonical, so ".." and links are resolved before comparing. The loop
        // walks up the target's parents until it meets the base. For example, with base
        // /data/books, the path /data/books/a/../../x.ebk3 becomes /data/x.ebk3, whose parents
        // never equal the base, so the result is false. An IOException also counts as outside.
        return try {
            val base = File(PATH.getBooksDir()).canonicalFile
            var parent = File(path).canonicalFile.parentFile
            while (parent != null) {
                if (parent == base) return true
                parent = parent.parentFile
            }
            false
        } catch (e: IOException) {
            false
        }
    }

    // Writes the decoded chapter next to the book, merges it into the book file and reports the outcome
    private fun appendCap(): Boolean {
        if (capBase64 == null) return false
        if (!FILE.isExist(bookPath)) {
            return false
        }
        var success = false
        // Only chapter 0 is merged here, because capBase64 holds a single chapter.
        val chapterIndex = 0
        val bookId = book_detail.id.toInt()
        val chapFilePath = PATH.getChapterPath(bookId, chapterIndex)
        // An existing chapter file is reused as is rather than decoded again.
        if (!FILE.isExist(chapFilePath))
            FILE.writeFile(Base64.decode(this.capBase64, Base64.DEFAULT), chapFilePath)
        val error = ZLError()
        if (FILE.isExist(chapFilePath)) {
            // The extension is compared ignoring case, and only the non-epub call receives the
            // ZLError object.
            if ("epub".equals(FILE.getExt(bookPath), true)) {
                success = core.appendEpubFile(bookPath, chapFilePath)
            } else {
                success = core.appendChapFile(bookPath, chapFilePath, bookId, error)
            }
            val data = HashMap<String, String>()
            val index = PATH.parseChapterIndex(chapFilePath)
            data["b"] = "${book_detail.id}"
            // The parsed index is zero-based but logged one-based, so chapter 0 is reported as
            // "1".
            data["c"] = "${index+1}"
            data["m"] = "detail_appendCap"
            if (!success) {
                data["co"] = "${error.code}"
                // A failed append is still logged as success when the book already contains that
                // chapter. Only a chapter that is really missing is reported with its file path.
                if (core.hasChap(bookPath, index)) {
                    TechEventLog.info("Read", "merge_chapter_file_success", data, "${error.code}")
                } else {
                    TechEventLog.error("Read", "merge_chapter_file_failure",  data, "${error.code}")
                    ChapterMergeReporter.report(book_detail.id.toString(), index.toString(), chapFilePath)
                }
            } else {
                TechEventLog.info("Read", "merge_chapter_file_success", data)
            }
        }
        return false
    }

    private val bookPath: String
        get() {
            // This one book keeps its file under a converted name
            val dir = if (book_detail.id == "12575873")
            {
                PATH.getBooksDir()+ StringUtils.decode(book_detail.full_name)
            } else {
                PATH.getBooksDir()+ book_detail.full_name
            }
            // Type 0 gives ".ebk3" and any other type gives ".epub". For example, full_name "Foo"
            // with type 1 becomes the books directory followed by "Foo.epub".
            return dir+(if (book_detail.type == 0) ".ebk3" else ".epub")
        }

    /**
     * Gathers the names of missing or blank fields from the ranking, the detail and the download
     * info. The two Base64 payloads are required only for type 0 books. An empty list means
     * nothing is missing.
     */
    val invalidField: List<String>?
        get() {
            val errorFields = mutableListOf<String>()
            ranking?.let {
                errorFields.addAll(it.invalidField)
            }
            book_detail?.let {
                errorFields.addAll(it.invalidField)
            } ?: errorFields.add("book_detail")
            download_info?.let {
                errorFields.addAll(it.invalidField)
            } ?: errorFields.add("download_info")
            if (book_detail.type==0) {
                if (capBase64 == null) errorFields.add("capBase64")
                if (headBase64 == null) errorFields.add("headBase64")
            }
            return errorFields
        }

    val reviewerCount: String
        get() {
            val reviewNum = comment?.page?.record_count ?: 0
            // A count of 1200 shows as "999+" plus the reviews label, and 5 shows as "5" plus the
            // label. A count of zero, or a missing comment or page, shows the prompt to give
            // comments.
            return if (reviewNum > 0) {
                if (reviewNum > 999)  "999+ ${APP.getString(R.string.reviews)}"
                else "${ comment?.page?.record_count?:0 } ${APP.getString(R.string.reviews)}"
            } else {
                APP.getString(R.string.give_comments)
            }
        }
}
