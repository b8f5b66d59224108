/*
 * Suspending wrappers around ReaderApi's bookshelf recommendation endpoints that never throw to
 * the caller; failures become null results or log lines.
 */
package api

import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.RecommendBookOnShelf

/**
 * 请求书架推荐
 */
class RecommendRepository : BaseRepository() {
    private fun api() = getApi() as ReaderApi

    /**
     * Returns the body only on an OK result; a non-OK result, a null response
     * (NullPointerException from !!) or any Exception yields null.
     */
    suspend fun getRecommendBook(): RecommendBookOnShelf? {
        try {
           val result = api().getBookshelfRecommend()!!
           if(result.isOk){
               return result.body
           }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * 上报 UV
     */
    suspend fun reportUv(uvType: Int, uvValue: Int) {
        // Catches Throwable, so every error is only logged and never reaches the caller.
        try {
            val result = api().reportBookshelfRecommend(uvType, uvValue)!!
            if (result.isOk) {
                LOG.E("recommend", " reportUV ${result.msg}")
            }else {
                LOG.E("recommend", " reportUV code ${result.code} ${result.msg}")
            }
        } catch (e: Throwable) {
            LOG.E("recommend", " reportUV error ${e.message}")
        }
    }
}
