package bannerstore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.read.kt.sysalin.model.SysaLinLocalData

/**
 * Keeps QuameVoManager's float and banner data (one SysaLinLocalData per position and template,
 * with the closed marks and the rotation index) as JSON in the app's preferences, so it outlives
 * the process. The last list saved or read is held in memory; load(true) reads the preferences
 * again, load(false) hands back the held list when there is one.
 */
class BannerDataStore {

    private var cached: List<SysaLinLocalData>? = null

    fun save(list: List<SysaLinLocalData>?) {
        cached = list
        SPHelperTemp.getInstance().setString(KEY, if (list == null) "" else Gson().toJson(list))
    }

    fun load(fromStorage: Boolean): List<SysaLinLocalData>? {
        if (!fromStorage && cached != null) {
            return cached
        }
        val json = SPHelperTemp.getInstance().getString(KEY, "")
        cached = if (json.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson<List<SysaLinLocalData>>(json, object : TypeToken<List<SysaLinLocalData>>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
        return cached
    }

    companion object {
        const val KEY = "float_banner_data"
    }
}
