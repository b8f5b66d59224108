package upload;

/**
 * 用户事件日志上报所使用的事件标识
 */
public class EventNames {
    // 阅读器用户行为
    public static final String IREADER_USER_BEHAVIOR = "android.ireader.user.behavior";
    // 阅读器用户异常情况记录日志
    public static final String IREADER_EXCEPTION = "android.ireader.exception";
    //阅读器用户静态信息记录
    public static final String IREADER_USER_STATIC = "android.ireader.user.static";
    // 阅读器用户反馈日志
    public static final String IREADER_USER_FEEDBACK = "android.ireader.user.feedback";

    // 用户行为日志
    public static final String TREADER_USER_BEHAVIOR = "android.treader.user.behavior";
    // 用户异常日志
    public static final String TREADER_EXCEPTION = "android.treader.exception";

    /**
     * Topic names used apart from the event identifiers above.
     */
    public static final String CLICK_LOG_TOPIC =  "click_log_topic";

    /**
     * Same text as HttpUploader.TOPIC_FIELD.
     */
    public static final String TOPIC = "topic" ;
}
