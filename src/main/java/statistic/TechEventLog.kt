/*
 * Sends technical log events through SensorsDataAPI's trackTech, with a one-letter level ("d",
 * "v", "i" or "e") chosen by the public method called. Each call captures the current time and
 * converts params to JSON before handing the upload to APP.execute. The register method installs a
 * provider of dynamic super properties built from PublicTechEventModel.
 */
package statistic

import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.tech.PublicTechEventModel
import json.JsonHelper
import org.json.JSONException
import org.json.JSONObject
import timing.TimeProvider

object TechEventLog {

    @JvmStatic
    @JvmOverloads
    fun debug(subType: String, eventName: String, params: Map<String, String>?, oId: String? = null) {
        track("d", subType, eventName, params, oId)
    }

    @JvmStatic
    @JvmOverloads
    fun verbose(subType: String, eventName: String, params: Map<String, String>?, oId: String? = null) {
        track("v", subType, eventName, params, oId)
    }

    @JvmStatic
    @JvmOverloads
    fun info(subType: String, eventName: String, params: Map<String, String>?, oId: String? = null) {
        track("i", subType, eventName, params, oId)
    }

    @JvmStatic
    @JvmOverloads
    fun error(subType: String, eventName: String, params: Map<String, String>?, oId: String? = null) {
        track("e", subType, eventName, params, oId)
    }

    private fun track(logL: String, subType: String, eventName: String, params: Map<String, String>?, oId: String? = null) {
        val startTime = TimeProvider.currentTime()
        // Null params produce a null json, which is passed through to trackTech unchanged.
        val json = params?.let { JSONObject(JsonHelper().toJson(it)) }

        // Only the trackTech call is passed to APP.execute; the time and JSON are captured before
        // it, at the moment of the call.
        APP.execute {
            SensorsDataAPI.sharedInstance().trackTech(logL, subType, eventName, json, startTime, oId)
        }
    }

    @JvmStatic
    fun register() {
        // Each time the provider is invoked it serializes a new PublicTechEventModel; a
        // JSONException yields an empty object instead of failing.
        SensorsDataAPI.sharedInstance().registerDynamicSuperPropertiesTech {
            try {
                JSONObject(JsonHelper().toJson(PublicTechEventModel()))
            } catch (e: JSONException) {
                JSONObject()
            }
        }
    }

    /**
     * Each value is the string form of a category, kept with the exact casing written here.
     */
    enum class Category(val value: String) {
        APP("app"),
        DEEPLINK("deeplink"),
        AD("ad"),
        NETWORK("network"),
        LOGIN("login"),
        PAY("pay"),
        BILL("Bill"),
        SUBS("SUBS"),
        READ("read")
    }
}
