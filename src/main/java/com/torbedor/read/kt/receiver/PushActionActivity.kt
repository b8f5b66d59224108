/*
 * Serves as an invisible target for push notification intents, handling each one and finishing at
 * once. A click intent carries a serialized message that is reported through trackEvent and then
 * turned into a launch intent: a view of the message URL, or WelcomeActivity with the message
 * packed into extras. A remove intent is only reported. trackEvent sends the data map to BEvent,
 * and only when given a message does it also fill a statistics model through updateModel and log
 * to EventTracker.
 */
package com.torbedor.read.kt.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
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

class PushActionActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(this, intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(this, intent)
        finish()
    }

    /**
     * The outer runCatching swallows any failure, so an intent whose data_map extra is not a map
     * ends here unreported.
     */
    private fun handleIntent(context: Context, intent: Intent?) {
        intent ?: return
        runCatching {
            val dataMap = intent.getSerializableExtra(EXTRA_DATA_MAP) as MutableMap<String, String>?
            val pushMsgId = intent.getStringExtra(EXTRA_PUSH_MSG_ID)
            when (intent.action) {
                // Failures on the click path alone, such as a missing or wrong-typed message
                // extra, are caught here and reported as an error event.
                ACTION_PUSH_CLICK -> runCatching {
                    val message = intent.getSerializableExtra(EXTRA_MESSAGE) as GCMMessage
                    EventTracker.setEventKey("push_${message.id}")
                    trackEvent(TYPE_CLICK, dataMap, message)
                    // Code 1 opens message.url through ACTION_VIEW, codes 2 and 3 open
                    // WelcomeActivity with the message in extras, and any other code opens
                    // WelcomeActivity bare.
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
                                bundle.putString("pushId", intent.getStringExtra(EXTRA_PUSH_ID))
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
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    toOpen.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    APP.getAppContext().startActivity(toOpen)
                }.onFailure {
                    // Prepends the failure text to the data entry, so message boom with data x
                    // gives error: boom, a newline, then data: x. With no data entry the tail
                    // reads null.
                    val errorMsg = it.message
                    if (errorMsg != null && dataMap != null) {
                        dataMap["data"] = "error: $errorMsg\ndata: ${dataMap["data"]}"
                    }
                    trackEvent("error", dataMap)
                }
                // Removal passes no message, so trackEvent stops after the BEvent call.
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
         * Builds the data extra for codes 2 and 3: type and url at top level, nativeUrl nested as
         * an object when it parses as JSON and kept as text otherwise, and a one-entry books
         * array.
         */
        private fun toDataJson(reader: GCMMessage): String {
            return try {
                val dataObj = JSONObject()
                dataObj.put("type", reader.subAction)
                dataObj.put("url", reader.url)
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

        private fun updateModel(model: GetPushEventModel?, reader: GCMMessage) {
            if (model == null) return
            model.type = reader.getType()
            model.push_id = reader.getId()
            model.push_name = reader.getTitle()
            // With a book id that StringUtil reports as null, content points at the URL with kind
            // page; with book id 42 it points at 42 with kind book.
            val isJump = StringUtil.isNullString(reader.getBookId())
            val contentParam = ContentParam("none", 0, if (isJump) reader.getUrl() else reader.getBookId(), if (isJump) "page" else "book")
            model.content = ContentParam.toJsonStr(contentParam)
            StatisticsTracker.track(model)
        }

        /**
         * Writes into the caller's map and overwrites its type entry; a fresh LinkedHashMap is
         * used when none is given.
         */
        fun trackEvent(type: String, dataMap: MutableMap<String, String>?, message: GCMMessage? = null) { var dataMap = dataMap
            if (dataMap == null) {
                dataMap = LinkedHashMap()
            }
            dataMap["type"] = type
            BEvent.iEvent("push_event", "push", dataMap)
            message ?: return
            var statModel: GetPushEventModel? = null
            // Receive only logs; click and show also build a model; any other type, such as delete
            // or error, logs nothing here.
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
