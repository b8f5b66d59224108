/*
 * Receives push notification broadcasts in a BroadcastReceiver, with no screen of its own. On a
 * click action the serialized message is reported through trackEvent and then opened, either as a
 * view of its URL or as WelcomeActivity carrying the message in extras; a remove action is only
 * reported. trackEvent feeds the data map to BEvent and, when given a message, builds a statistics
 * model via updateModel and logs an item event to EventTracker. The companion constants are the
 * action and extra names that senders must use.
 */
package com.torbedor.read.kt.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import util.StringUtils
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.ClickPushEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.GetPushEventModel
import com.torbedor.read.ui.activity.WelcomeActivity
import app.reader.session.EventTracker
import li.StatisticsTracker
import push.PushMessage as GCMMessage
import util.StringUtil
import org.json.JSONArray
import org.json.JSONObject

class PushActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, inIntent: Intent?) {
        inIntent ?: return
        // Anything thrown outside the click path, such as a bad data_map cast, is swallowed
        // silently by this runCatching.
        runCatching {
            val dataMap = inIntent.getSerializableExtra(EXTRA_DATA_MAP) as MutableMap<String, String>?
            val pushMsgId = inIntent.getStringExtra(EXTRA_PUSH_MSG_ID)
            when (inIntent.action) {
                // A null or wrong-typed message extra fails the cast and lands in onFailure below
                // as an error event.
                ACTION_PUSH_CLICK -> runCatching {
                    val message = inIntent.getSerializableExtra(EXTRA_MESSAGE) as GCMMessage
                    EventTracker.setEventKey("push_${message.id}")
                    trackEvent(TYPE_CLICK, dataMap, message)
                    // Dispatch by code: 1 goes to ACTION_VIEW on the URL, 2 or 3 to
                    // WelcomeActivity with a filled bundle, and anything else to WelcomeActivity
                    // alone.
                    val toOpen: Intent = when (message.code) {
                        1 -> Intent(Intent.ACTION_VIEW, Uri.parse(message.url))
                        2,
                        3 -> {
                            val data = toDataJson(message)
                            Intent(APP.getAppContext(), WelcomeActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                val bundle = Bundle()
                                bundle.putString("action", message.code.toString())
                                bundle.putString("data", data)
                                bundle.putString("pushId", inIntent.getStringExtra(EXTRA_PUSH_ID))
                                bundle.putString("pushType", "anis")
                                bundle.putString("pushMsgId", pushMsgId)
                                bundle.putString("title", message.title)
                                bundle.putBoolean("fromPush", true)
                                putExtras(bundle)
                                this.data = Uri.parse("three://push/getui")
                            }
                        }
                        else -> {
                            Intent(APP.getAppContext(), WelcomeActivity::class.java)
                        }
                    }
                    // A receiver has no activity task, so the launch from the application context
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    toOpen.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    APP.getAppContext().startActivity(toOpen)
                }.onFailure {
                    // The error text is merged into the existing data entry before tracking; if
                    // either the message or the map is null, the map is left as is.
                    val errorMsg = it.message
                    if (errorMsg != null && dataMap != null) {
                        dataMap["data"] = "error: $errorMsg\ndata: ${dataMap["data"]}"
                    }
                    trackEvent("error", dataMap)
                }
                ACTION_PUSH_REMOVE -> {
                    trackEvent("delete", dataMap)
                }
                else -> Unit
            }
        }
    }

    companion object {

        const val EXTRA_PUSH_MSG_ID = "push_msg_id"
        const val EXTRA_DATA_MAP = "data_map"

        const val ACTION_PUSH_REMOVE = "com.torbedor.read.push.remove"
        const val ACTION_PUSH_CLICK = "com.torbedor.read.push.click"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_PUSH_ID = "push_id"

        const val TYPE_RECEIVE = "receive"
        const val TYPE_CLICK = "click"
        const val TYPE_SHOW = "show"

        /**
         * Output shape: an object with type, url, optional nativeUrl and books, where books holds
         * a single object of id, name, fileName and url at index 0.
         */
        private fun toDataJson(reader: GCMMessage): String {
            return try {
                val dataObj = JSONObject()
                dataObj.put("type", reader.subAction)
                dataObj.put("url", reader.url)
                // A nativeUrl such as {"a":1} is stored as a nested object; a value that fails to
                // parse is stored as the plain string.
                if (!TextUtils.isEmpty(reader.nativeUrl)) {
                    val `val` = reader.nativeUrl
                    try {
                        val jsonObject = JSONObject(`val`)
                        dataObj.put("nativeUrl", jsonObject)
                    } catch (e: Exception) {
                        dataObj.put("nativeUrl", `val`)
                    }
                }
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("id", reader.bookId)
                jsonObject.put("name", reader.bookName)
                jsonObject.put("fileName", reader.fileName)
                jsonObject.put("url", reader.url)
                jsonArray.put(0, jsonObject)
                dataObj.put("books", jsonArray)
                dataObj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Only click and show pass a model here, so receive, delete and error never reach
         * StatisticsTracker.
         */
        private fun updateModel(model: GetPushEventModel?, reader: GCMMessage) {
            if (model == null) return
            model.type = reader.getType()
            model.push_id = reader.getId()
            model.push_name = reader.getTitle()
            // isJump selects between a page target built from the URL and a book target built from
            // the book id.
            val isJump = StringUtil.isNullString(reader.getBookId())
            val contentParam = ContentParam("none", 0, if (isJump) reader.getUrl() else reader.getBookId(), if (isJump) "page" else "book")
            model.content = ContentParam.toJsonStr(contentParam)
            StatisticsTracker.track(model)
        }

        /**
         * Sends the BEvent first for every type; the item log and the statistics model below need
         * a message.
         */
        fun trackEvent(type: String, dataMap: MutableMap<String, String>?, message: GCMMessage? = null) { var dataMap = dataMap
            if (dataMap == null) {
                dataMap = LinkedHashMap()
            }
            dataMap["type"] = type
            BEvent.iEvent("push_event", "push", dataMap)
            message ?: return
            var statModel: GetPushEventModel? = null
            // The empty string for unknown types keeps the EventTracker log from firing.
            val itemEvent = when (type) {
                TYPE_RECEIVE -> "push_receive"
                TYPE_CLICK -> {
                    statModel = ClickPushEventModel()
                    EventTracker.setEventKey("push_${message.id}")
                    "push_click"
                }
                TYPE_SHOW -> {
                    statModel = GetPushEventModel()
                    "push_expose"
                }
                else -> ""
            }
            updateModel(statModel, message)
            if (!StringUtils.isEmpty(itemEvent)) {
                EventTracker.logEvent(itemEvent,
                        "type", message.type,
                        "push_id", message.id,
                        "name", message.title,
                        "url", message.url,
                        "book_id", message.bookId)
            }
        }
    }
}
