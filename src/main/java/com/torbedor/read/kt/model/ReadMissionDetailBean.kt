/*
 * Holds one read mission's detail data, and toList flattens it into an ordered list: summary,
 * process steps, rules, books heading, book rows, closing item. Null process or book lists skip
 * their section.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailBean(
        val book_info: MutableList<ReadMissionDetailBookInfo>?,
        val book_title: String,
        val close_time: String,
        val count_down: Int,
        val countdown_title: String,
        val create_time: String,
        val finished_target: String,
        val process_info: MutableList<ReadMissionDetailProcessInfo>?,
        val process_title: String,
        val rule: String,
        val rule_info: String,
        val status: String,
        val end_title: String
) {
    fun toList(): MutableList<BaseReadMissionDetailItem> {
        val list = mutableListOf<BaseReadMissionDetailItem>()
        list.add(ReadMissionDetailTop(close_time, count_down, countdown_title, finished_target, process_title, end_title))
        process_info?.forEachIndexed { index, item ->
            item.itemType = when (index) {
                // First step is type 2, last type 4, others 3; four steps give 2, 3, 3, 4, and a
                // single step matches index 0 first, getting 2.
                0 -> 2
                process_info.size - 1 -> 4
                else -> 3
            }
            list.add(item)
        }
        list.add(ReadMissionDetailText(rule, rule_info))
        list.add(ReadMissionDetailBooksTop(book_title))
        // Group the books into rows of up to three
        book_info?.let {
            // Seven books give i = 0, 3, 6, so rows hold three, three and one; an empty list
            // yields no rows.
            for (i in 0..book_info.size - 1 step 3) {
                val books = ReadMissionDetailThreeBooks(mutableListOf<ReadMissionDetailBookInfo>().apply { add(book_info[i]) })
                books.books?.let {
                    // The size checks keep a short final row from indexing past the list.
                    if (book_info.size > i + 1) {
                        it.add(book_info[i + 1])
                    }
                    if (book_info.size > i + 2) {
                        it.add(book_info[i + 2])
                    }
                }
                list.add(books)
            }
        }

        // A type-8 item always ends the list.
        list.add(BaseReadMissionDetailItem(8))
        return list
    }

}
