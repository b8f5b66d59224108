/*
 * Holds a smaller open-screen ad record with mutable fields. getModel turns a JSON string into the
 * model, or null when the string is empty or unreadable. isValid accepts it only while endDate is
 * later than now and adId and imgUrl are non-blank.
 */
package com.torbedor.read.kt.model

import com.google.gson.Gson
import androidx.annotation.Keep
import com.torbedor.iReader.tools.LOG
import java.text.SimpleDateFormat

@Keep
data class AdOpenScreenInfoModel(var adId: String,
                                 var imgUrl: String,
                                 var url: String,
                                 var endDate: String,
                                 var delClientCache:Boolean) {

    val isValid: Boolean
        get() = try {
            // The time is read in the device's default time zone, so the same endDate string can
            // expire at different instants on different devices.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1 = dateFormat.parse(endDate)
            LOG.E("AdLogTemp","AdOpenScreenInfoModel  isValid endDate ${date1.time}  currTime ${System.currentTimeMillis()}")
            (date1.time > System.currentTimeMillis()) && !adId.isBlank() && !imgUrl.isBlank()
        } catch (e: Exception) {
            // An endDate without seconds fails to parse and makes the ad invalid here.
            false
        }

    companion object {
        fun getModel(modelStr: String?): AdOpenScreenInfoModel? {

            return if (modelStr != null && !modelStr.isBlank()) try{
                Gson().fromJson(modelStr, AdOpenScreenInfoModel::class.java)
            }catch (e:Throwable){
                null
            }else null
        }
    }
}
