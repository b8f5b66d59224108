package splash

import android.text.TextUtils
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2

/**
 * 预先下载开屏广告的图片（运营广告只有广告图，其他广告还有推荐书封面），
 * 存到 SplashAdHelper.isAdResourceReady 读取的缓存路径，下次开屏时可以直接展示
 */
object SplashAdPreloader {

    fun preload(ad: AdOpenScreeConfigModelV2?) {
        if (ad == null || !ad.isValid) {
            return
        }
        download(ad.imgUrl)
        if (!SplashAdHelper.isOperationAd(ad)) {
            download(ad.bookImgUrl)
        }
    }

    private fun download(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val path = FileDownloadConfig.getDownloadFullIconPathHashCode(url)
        VolleyLoader.getInstance().get(url, path, object : ImageListener {
            override fun onResponse(response: ImageContainer, isImmediate: Boolean) {}

            override fun onErrorResponse(error: ErrorVolley) {
                LOG.E(SplashAdHelper.TAG, "preload splash image failed: $url")
            }
        })
    }
}
