/*
 * Reads and writes the page and chapter thresholds for auto-adding a book to the shelf, kept in
 * the MMKV store with ID "ab_test". Both getters return 0 when isEnabled is false or when the
 * store or key is missing.
 */
package app.bookdetail2

import com.tencent.mmkv.MMKV

class BookDetailConfig {
    companion object AbTest {
        fun chapterThreshold(): Int {
            if (!isEnabled()) {
                return 0
            }
            val value = MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", 0)
            return value ?: 0
        }

        fun pageThreshold(): Int {
            if (!isEnabled()) {
                return 0
            }
            val value = MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", 0)
            return value ?: 0
        }

        fun isEnabled(): Boolean {
            return true
        }

        /**
         * Writes page first, then chapter. Each write is skipped if the store comes back null.
         */
        fun saveThresholds(page: Int, chapter: Int) {
            val mmkv = MMKV.mmkvWithID("ab_test")
            mmkv?.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", page)
            mmkv?.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", chapter)
        }

        const val BOOK_DETAIL_TAG = "BOOK_DETAIL"
    }
}
