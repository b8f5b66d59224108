/*
 * Sends analytics events to the Sensors Data SDK, either as EventModel objects or as an event name
 * with a JSON object. Before sending, it fills in source-page fields, and for JSON events also the
 * event time and the page arrival key. Two volatile statics keep a page-show history: each
 * page-show event first moves the current page into lastPageShowEvent, which then supplies its
 * missing source fields, and afterwards it becomes currentPageEvent itself. Filling happens on the
 * caller's thread, and the SDK call is handed to APP.post. Helpers build the search, click and
 * quit models, and the remaining methods wrap SDK login, super properties and flush.
 */
package li;

import android.net.Uri;
import android.util.Log;

import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.statistic.model.ClickSearchResultEventModel;
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.DebugEventMode;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;
import com.torbedor.read.kt.statistic.model.EnterSignEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.PublicEventModel;
import com.torbedor.read.kt.statistic.model.QuitAppEventModel;
import com.torbedor.read.kt.statistic.model.SearchEventModel;
import com.torbedor.read.kt.statistic.model.SearchResultEventModel;
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonHelper;

import util.StringUtils;

import timing.TimeProvider;

/**
 * 神策数据埋点
 */
public final class StatisticsTracker {

    public static final String CRASH = "crash";
    /**
     * This is the JSON key that trackPageEvent reads. Only the string "1" marks a page-show event;
     * a missing key, any other value or a null JSON object means the event is not a page show.
     */
    public static final String IS_PAGE_SHOW_EVENT = "is_page_show_event";
    public static final String BACK_PROCESS = "back_process";
    public static final String LOGOUT = "logout";

    /**
     * In this class, the setters and trackQuit write these two fields. They are volatile, so a
     * value stored on one thread is seen by readers on other threads.
     */
    public static volatile EventModel lastPageShowEvent; //保存上一个页面开启埋点数据
    public static volatile EventModel currentPageEvent; //保存当前的页面开启埋点数据

    @NotNull
    public static final StatisticsTracker INSTANCE = new StatisticsTracker();

    public static boolean enabled = true;

    @JvmStatic
    static public void onForeground() {
    }

    @JvmStatic
    static public void onBackground() {
    }


    /**
     * Same as track: the name the callers use for it.
     */
    public static void report(@Nullable EventModel model) {
        track(model);
    }

    /**
     * 上报一个埋点模型，补全来源页面信息后异步发送
     *
     * @param model 页面开启model
     */
    @JvmStatic
    public static void track(@Nullable EventModel model) {
        // A null model is ignored without any report.
        if (model != null) {
            // Order matters here. Suppose page A is current when B's page-show event arrives: A
            // moves into lastPageShowEvent first, B takes A's page, type and key as its source,
            // and only at the end does B become current.
            if (model.isPageShowEvent()) {
                model.setPageArriveKey();
                setLastPageShowEvent(getCurrentPageEvent());
            }

            //弹窗事件的from page 的id为正在show的开启id
            if (model.isPopWindowEvent()) {
                // A pop window belongs to the page that is open now, so it copies from
                // currentPageEvent and overwrites any source the caller set. If there is no
                // current page, the fields stay as they were.
                EventModel currentPageShowEventModel = getCurrentPageEvent();
                if (currentPageShowEventModel != null) {
                    model.setFrom_page(currentPageShowEventModel.getPage());
                    model.setFrom_page_type(currentPageShowEventModel.getPage_type());
                    model.setFrom_page_key(currentPageShowEventModel.getPage_key());
                }
            } else {
                // Other events keep the source fields the caller set and take only those that
                // StringUtils.isNoneString flags from lastPageShowEvent. So after B has been shown
                // following A, a click event gets A's values here.
                EventModel lastPageShowEventModel = getLastPageShowEvent();
                LOG.log("lastPageShowEventModel = " + (lastPageShowEvent == null ? null : lastPageShowEvent.getClass().getSimpleName()) + ": " +
                        "[page_type = " + (lastPageShowEvent == null ? null : lastPageShowEvent.getPage_type()) + "]");
                if (lastPageShowEventModel != null) {
                    if (StringUtils.isNoneString(model.getFrom_page_type()))
                        model.setFrom_page_type(lastPageShowEventModel.getPage_type());
                    if (StringUtils.isNoneString(model.getFrom_page()))
                        model.setFrom_page(lastPageShowEventModel.getPage());
                    if (StringUtils.isNoneString(model.getFrom_page_key()))
                        model.setFrom_page_key(lastPageShowEventModel.getPage_key());
                }
                LOG.log("currentPageShowEventModel = " + (model.getClass().getSimpleName()) + ": " +
                        "[from_page_type = " + (model.getFrom_page_type()) + "]");
            }


            // 来源信息为空时填 "none"，出错则忽略
            try {
                // isBlank treats empty and whitespace values alike. Because of the catch, a throw
                // on one field leaves the later fields untouched, but the event is still posted.
                if (StringsKt.isBlank(model.getFrom_page())) model.setFrom_page("none");
                if (StringsKt.isBlank(model.getFrom_page_type())) model.setFrom_page_type("none");
                if (StringsKt.isBlank(model.getFrom_page_key())) model.setFrom_page_key("none");
            } catch (Throwable ignored) {
            }


            // The model is fully filled before it is handed to APP.post; the page bookkeeping
            // below does not depend on the send.
            APP.post(() -> sendEvent(model));

            // A page-show model becomes current only after it has been filled, so it never serves
            // as its own source.
            if (model.isPageShowEvent()) {
                setCurrentPageEvent(model);
            }
        }

    }

    /**
     * 上报以事件名和 json 描述的埋点，补全来源页面、事件时间和页面到达 key 后异步发送
     *
     * @param eventName 开启的埋点事件
     * @param json      埋点值
     */
    @JvmStatic
    public static void trackPageEvent(@Nullable String eventName, @Nullable JSONObject json) throws JSONException {
        // A null event name does nothing. A null JSON object is still sent, but nothing can be
        // filled into it.
        if (eventName != null) {


            //根据 json 中 is_page_show_event 是否为 "1" 来判断本次埋点是否为页面开启事件
            boolean isPageShowEvent = "1".equals(json == null ? null : json.optString(IS_PAGE_SHOW_EVENT));
            // This is the same shift as in track: the page that was current before this event
            // becomes the source for this event and for later ones.
            if (isPageShowEvent) {
                EventModel lastPageShowEventModel = getCurrentPageEvent();
                setLastPageShowEvent(lastPageShowEventModel);
            }
            EventModel lastPageShowEventModel = getLastPageShowEvent();
            // optString returns an empty string for a missing key. Each source key is taken from
            // the previous page only when it is absent or blank, so values the caller supplied
            // win.
            if (lastPageShowEventModel != null && json != null) {
                String fromPageValue = json.optString("from_page");
                if (fromPageValue == null || StringsKt.isBlank(fromPageValue)) {
                    json.put("from_page", lastPageShowEventModel.getPage());
                }
                String fromPageTypeValue = json.optString("from_page_type");
                if (fromPageTypeValue == null || StringsKt.isBlank(fromPageTypeValue)) {
                    json.put("from_page_type", lastPageShowEventModel.getPage_type());
                }
                String fromPageKeyValue = json.optString("from_page_key");
                if (fromPageKeyValue == null || StringsKt.isBlank(fromPageKeyValue)) {
                    json.put("from_page_key", lastPageShowEventModel.getPage_key());
                }
            }


            // The posted lambda reads these holders, and both are set before posting. Each holder
            // stays "0" unless set below. So the logged time is "0" when the JSON already had an
            // event_time, and the logged arrive key is "0" unless the tag is one of the three
            // known ones.
            final Ref.ObjectRef<String> eventTime = new Ref.ObjectRef<>();
            eventTime.element = "0";
            final Ref.ObjectRef<String> arriveKey = new Ref.ObjectRef<>();
            arriveKey.element = "0";
            if (json != null) {
                String eventTimeValue = json.optString("event_time");
                if (eventTimeValue == null || StringsKt.isBlank(eventTimeValue)) {
                    // Only a missing or blank event_time is stamped with TimeProvider's current
                    // time, written into both the JSON and the holder.
                    eventTime.element = String.valueOf(TimeProvider.INSTANCE.currentTime());
                    json.put("event_time", eventTime.element);
                }

                String arriveKeyValue = json.optString("page_arrive_key");
                // A non-blank page_arrive_key acts as a tag. "freq", "welfare" and "sign" are
                // replaced by the stored arrive key of EnterBookMallEventModel,
                // WelfareHomeEventModel or EnterSignEventModel; any other value is sent unchanged.
                if (arriveKeyValue != null && !StringsKt.isBlank(arriveKeyValue)) {
                    Object keyTag = json.get("page_arrive_key");
                    if (Intrinsics.areEqual(keyTag, "freq")) {
                        String s_page_arrive_key = EnterBookMallEventModel.Companion.getS_page_arrive_key();
                        arriveKey.element = s_page_arrive_key;
                        json.put("page_arrive_key", s_page_arrive_key);
                    } else if (Intrinsics.areEqual(keyTag, "welfare")) {
                        String s_page_arrive_key = WelfareHomeEventModel.Companion.getS_page_arrive_key();
                        arriveKey.element = s_page_arrive_key;
                        json.put("page_arrive_key", s_page_arrive_key);
                    } else if (Intrinsics.areEqual(keyTag, "sign")) {
                        String s_page_arrive_key = EnterSignEventModel.Companion.getS_page_arrive_key();
                        arriveKey.element = s_page_arrive_key;
                        json.put("page_arrive_key", s_page_arrive_key);
                    }
                }
            }


            // This is posted before the current page is replaced below. The lambda uses only the
            // name, the holders and the JSON, and none of them change afterwards.
            APP.post(() -> trackWithLog(eventName, eventTime, arriveKey, json));

            if (isPageShowEvent) {
                // The new current page is a fresh EventModel holding only the JSON's page,
                // page_type, page_key and the event name. Missing keys give empty strings, and
                // with a null JSON the model stays empty.
                setCurrentPageEvent(new EventModel());
                EventModel currentPageShowEventModel = getCurrentPageEvent();
                if (currentPageShowEventModel != null && json != null) {
                    currentPageShowEventModel.setPage(json.optString("page"));
                    currentPageShowEventModel.setPage_type(json.optString("page_type"));
                    currentPageShowEventModel.setPage_key(json.optString("page_key"));
                    currentPageShowEventModel.setEventName(eventName);
                }
            }
        }
    }

    @Nullable
    public static EventModel getCurrentPageEvent() {
        return currentPageEvent;
    }

    public static void setCurrentPageEvent(@Nullable EventModel currentPageShowEvent) {
        StatisticsTracker.currentPageEvent = currentPageShowEvent;
    }

    @Nullable
    public static EventModel getLastPageShowEvent() {
        return lastPageShowEvent;
    }

    public static void setLastPageShowEvent(@Nullable EventModel currentPageShowEvent) {
        StatisticsTracker.lastPageShowEvent = currentPageShowEvent;
    }

    public final void setEnabled(boolean enabled) {
        StatisticsTracker.enabled = enabled;
    }

    public final boolean isEnabled() {
        return StatisticsTracker.enabled;
    }

    /**
     * 注册动态公共属性
     */
    @JvmStatic
    public static void registerDynamicProperties() {
        // Passes buildPublicProperties as a callback, so the SDK gets properties rebuilt from a
        // new PublicEventModel each time it asks, not ones fixed at registration.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(StatisticsTracker::buildPublicProperties);
    }


    @JvmStatic
    public static void login(@NotNull String userName) {
        SensorsDataAPI.sharedInstance().login(userName);
    }


    /**
     * 根据事件名上报对应的埋点
     *
     * @param eventName 埋点事件
     * @param values    埋点值
     */
    @JvmStatic
    public static void onEvent(@NotNull String eventName, @Nullable JSONObject values) {
        // Only the three names below are handled and any other name is ignored; a null name makes
        // the string switch throw.
        switch (eventName) {
            case "key_event_search":
                track(new SearchEventModel());
                break;
            case "key_event_search_result":

                // A search result arriving within 300 ms of the last accepted one is replaced by a
                // debug event and dropped. This check runs before the null test on values.
                boolean duplicateDebugEvent = INSTANCE.isDuplicateDebugEvent();
                if (duplicateDebugEvent) break;

                if (values != null) {

                    SearchResultEventModel model = new SearchResultEventModel();
                    // Missing keys give "none" for the word and the type, and false for
                    // has-result.
                    model.setSearch_word(values.optString("key_property_search_key", "none"));
                    model.setSearch_word_type(values.optString("key_property_search_key_type", "none"));
                    model.set_result(values.optBoolean("key_property_search_is_has_result"));

                    track(model);
                }
                break;
            case "key_event_search_act_invite":
                if (values == null) break;

                String key = values.optString("key_property_search_key", "none");
                int type = values.optInt("key_property_search_key_type", 1);
                String actUrl = values.optString("key_property_search_key_url", "none");
                // actId is the actId query parameter of the URL: a query of actId=12 gives "12",
                // and a URL without that parameter gives null. The type defaults to 1.
                String actId = !Intrinsics.areEqual(actUrl, "none") ? Uri.parse(actUrl).getQueryParameter("actId") : "none";

                track(new ShowSearchSuggestActEvent(key, actId, type));
                break;
        }
    }

    /**
     * 搜索浮层点击埋点，仅处理 key_event_search_act_invite
     *
     * @param eventName 埋点事件
     */
    @JvmStatic
    public static void trackSearchSuggest(@NotNull String eventName, @Nullable JSONObject properties) {
        // Reads the same keys as the matching case in onEvent, but reports a click model instead
        // of a show model.
        if (Intrinsics.areEqual(eventName, "key_event_search_act_invite")) {
            if (properties == null) return;

            String actId = "none";
            String key = properties.optString("key_property_search_key", "none");
            int type = properties.optInt("key_property_search_key_type", 1);
            String actUrl = properties.optString("key_property_search_key_url", "none");
            if (!Intrinsics.areEqual(actUrl, "none")) {
                actId = Uri.parse(actUrl).getQueryParameter("actId");
            }

            track(new ClickSearchSuggestActEvent(key, actId, type));
        }
    }

    /**
     * 搜索结果书籍点击埋点
     *
     * @param bookName   书名
     * @param content_id 书籍id
     */
    @JvmStatic
    public static void trackClickSearchResult(@NotNull String bookName, @NotNull String content_id, int bookType) {
        ClickSearchResultEventModel model = new ClickSearchResultEventModel();

        // The content string combines the book name, the type, the id and the fixed content type
        // "book".
        model.setContent(ContentParam.Companion.toJsonStr(new ContentParam(bookName, bookType, content_id, "book")));

        track(model);
    }

    /**
     * 立即上传已缓存的埋点
     */
    @JvmStatic
    public static void flush() {
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * Rejected results do not update this value, so the window is measured from the last accepted
     * result. With results at 0, 200 and 400 ms, the one at 200 is rejected and the one at 400 is
     * accepted, because 400 - 0 = 400.
     */
    public static long lastSearchResultTime = 0;

    private boolean isDuplicateDebugEvent() {
        long time = System.currentTimeMillis();
        //300ms内连续发生搜索结果埋点时，发出一条debug事件
        if (time - lastSearchResultTime < 300L) {
            // The trace of a new Throwable records the call path that produced the repeat, and it
            // is sent through track like any other model.
            String stackTrace = Log.getStackTraceString(new Throwable());
            track(new DebugEventMode(stackTrace));
            return true;
        }
        lastSearchResultTime = time;
        return false;
    }


    /**
     * 应用退出的时候通过此方法上报
     */
    @JvmStatic
    public static void trackQuit(@NotNull String quitType) {
        QuitAppEventModel model = new QuitAppEventModel();

        model.setQuit_type(quitType);

        // track fills the quit model's source fields before the history is cleared below. The next
        // page-show event then starts with no previous page.
        track(model);

        StatisticsTracker.lastPageShowEvent = null;
        StatisticsTracker.currentPageEvent = null;
    }

    /**
     * 登录账号，仅在神策尚无登录 ID 时调用
     *
     * @param userName 用户id
     */
    @JvmStatic
    public static void loginIfAbsent(@NotNull String userName) {
        // Unlike login, this leaves an existing non-blank login ID in place.
        String loginId = SensorsDataAPI.sharedInstance().getLoginId();
        if (loginId == null || StringsKt.isBlank(loginId)) {
            // 神策的loginId不存在时才调用登录
            SensorsDataAPI.sharedInstance().login(userName);
        }
    }


    /**
     * 注册神策属性，动态属性通过 registerDynamicSuperProperties 设置
     *
     * @param values 神策属性
     */
    @JvmStatic
    public static void registerSuperProperties(@NotNull Object... values) {
        // Arguments are alternating key, value pairs: ("a", 1, "b", 2) registers {"a":1,"b":2}. No
        // arguments, or an odd count, throws before anything is registered.
        if (values.length == 0 || values.length % 2 == 1)
            throw new IllegalArgumentException("参数不能为空，且参数个数必须是偶数！");

        JSONObject properties = new JSONObject();
        try {
            for (int index = 0; index < values.length; index++) {
                if (index % 2 == 0 && (index + 1) < values.length) {
                    Object key;
                    // A null key throws IllegalArgumentException and nothing is registered. Other
                    // keys are converted with toString, and a repeated key keeps the later value.
                    if (values[index] != null) {
                        key = values[index].toString();
                    } else {
                        throw new IllegalArgumentException("参数名不能为空，且必须是String类型！");
                    }
                    properties.put((String) key, values[index + 1]);
                }
            }
        } catch (JSONException e) {
            // On a JSONException, such as a non-finite number, the loop stops, and the pairs
            // already added are still registered below.
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }


    public static void trackWithLog(String eventName, Ref.ObjectRef<String> eventTime, Ref.ObjectRef<String> arriveKey, JSONObject json) {
        // The log text joins the name, time, arrive key and JSON with "#", for example
        // "open#0#0#{...}".
        EventLogger.INSTANCE.log(eventName, eventName + "#" + eventTime.element + "#" + arriveKey.element + "#" + json);
        SensorsDataAPI.sharedInstance().track(eventName, json);
    }

    public static void sendEvent(EventModel model) {
        try {
            // The model is serialized twice, once for the log text and once for the SDK. Any
            // failure, including the checked JSONException, is rethrown unchecked on the thread
            // that runs the posted task.
            EventLogger.INSTANCE.log(model.getEventName(), model.getEventName() + "#" + model.getEvent_time() + "#"
                    + model.getPage_arrive_key() + "#" + new JSONObject(new JsonHelper().toJson(model)));
            SensorsDataAPI.sharedInstance().track(model.getEventName(), new JSONObject(new JsonHelper().toJson(model)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static JSONObject buildPublicProperties() {
        JSONObject publicJson;
        try {
            // If the serialized model does not parse, the method returns an empty object instead
            // of null.
            publicJson = new JSONObject(new JsonHelper().toJson(new PublicEventModel()));
        } catch (JSONException e) {
            publicJson = new JSONObject();
        }
        return publicJson;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
