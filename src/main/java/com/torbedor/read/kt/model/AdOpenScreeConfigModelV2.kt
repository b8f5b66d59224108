/*
 * Holds one open-screen ad configuration decoded from JSON by getModel. isValid decides whether it
 * may still be shown: the end time must lie in the future, and both adId and imgUrl must be
 * non-blank.
 */
package com.torbedor.read.kt.model

import com.google.gson.Gson
import androidx.annotation.Keep
import com.torbedor.iReader.tools.LOG
import java.text.SimpleDateFormat

@Keep
data class AdOpenScreeConfigModelV2(
    val adId:String
    ,val name:String//广告名称
    ,val desc:String//广告描述
   , val imgUrl:String//广告图片
    ,val url:String//点击跳转地址
    ,val endDate:String
    ,val delClientCache:Boolean
    , val imgUrlId:Int//图片资源id
    ,val adType: String
    ,val bookImgUrl: String
    ,val bookId: String
    ,val bookName: String) {

    val isValid: Boolean
        get() = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1 = dateFormat.parse(endDate)
            LOG.E("AdLogTemp","AdOpenScreenInfoModel  isValid endDate ${date1.time}  currTime ${System.currentTimeMillis()}")
            (date1.time > System.currentTimeMillis() && !adId.isBlank() && !imgUrl.isBlank())
        } catch (e: Exception) {
            // A parse failure lands here and counts as invalid, for example an endDate that does
            // not match yyyy-MM-dd HH:mm:ss.
            false
        }

    companion object {
        fun getModel(modelStr: String?): AdOpenScreeConfigModelV2? {

            // Null or blank input returns null without calling Gson, and malformed JSON also
            // yields null instead of throwing.
            return if (modelStr != null && !modelStr.isBlank()) try{
                Gson().fromJson(modelStr, AdOpenScreeConfigModelV2::class.java)
            }catch (e:Throwable){
                null
            }else null
        }
    }
}
