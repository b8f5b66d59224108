/*
 * Handles the chapter request made by loadChapter for one recommended book. It writes the chapter
 * name and content onto that item and then passes them to the activity's showChapter. Failure and
 * empty responses both store empty strings, so the panel is cleared rather than left showing the
 * previous excerpt.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChapterLoadCallback(private val item: RecBookSheetItem, private val rec: ActivityRewardBookSheetRec) :
    Callback<Result<Result<ChapterDataEntry>>> {
    override fun onFailure(call: Call<Result<Result<ChapterDataEntry>>>, t: Throwable) {
        LOG.e(t.message ?: "")
        item.chapterName = ""
        item.chapterContent = ""
        rec.showChapter(item.chapterName!!, item.chapterContent!!)
    }

    override fun onResponse(call: Call<Result<Result<ChapterDataEntry>>>, response: Response<Result<Result<ChapterDataEntry>>>) {
        // The entry sits inside two Result layers, and a null at any level counts as no data.
        val entry = response.body()?.body?.body
        if (entry != null) {
            item.chapterName = entry.chapterName ?: ""
            item.chapterContent = entry.chapterContent ?: ""
            // Drops the first line and its newline only when text follows it. "Chapter 1\nIt was…"
            // becomes "It was…", while "Title\n" stays unchanged.
            var start = item.chapterContent!!.indexOf("\n")
            if (start != -1 && item.chapterContent!!.length > start + 1) {
                start++
                // 去掉第一行（含\n）
                item.chapterContent = item.chapterContent!!.substring(start)
            }
        } else {
            item.chapterName = ""
            item.chapterContent = ""
        }
        rec.showChapter(item.chapterName!!, item.chapterContent!!)
    }
}
