/*
 * Collects string constants used as preference and config key names. They range from short
 * lower-case names such as "push" to "KEY_"-prefixed keys for flags, push switches, account
 * cancellation, new-user recharge data and experiment settings. The class holds no logic, so code
 * that writes a value and code that reads it must use the exact same string.
 */
package app.host;

public class PrefKeys {
    public static final String START_FLAG = "start_flag";
    public static final String PUSH = "push";
    public static final String POPUP = "popup";
    public static final String SUBSCRIBE = "subscribe";
    public static final String READER = "reader";
    public static final String ACTION_PAYMENT = "action_payment";
    public static final String CANCEL_ACCOUNT = "cancel_account";
    public static final String AB_TEST = "ab_test";
    public static final String NORM_GROUP = "normGroup";
    /**
     * "exp-1" and "normGroup" are exact values, hyphen and camel case included, so lookups must
     * match them as written.
     */
    public static final String EXP_1 = "exp-1";
    public static final String ACTIVITY_INFO = "activity_info";
    public static final String BOOK_STORE = "book_store";



    /**
     * TYPE_1 and TYPE_2 are the strings "1" and "2", not numbers, so comparisons need string
     * equality.
     */
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    // 是否展示过首次付费章节弹窗
    public static final String HAS_FIRST_TIME_PAYMENT_CHAPTER_KEY = "KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER";
    // 是否展示过福利tab的guide引导
    public static final String HAS_SHOWN_WELFARE_TAB_GUIDE_KEY = "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE";

    // push
    public static final String PUSH_SWITCH_ACTIVITY_KEY = "KEY_PUSH_SWITCH_ACTIVITY";
    /**
     * Each push switch has its own key, so every switch can be stored and toggled independently.
     */
    public static final String PUSH_SWITCH_RECOMMEND_KEY = "KEY_PUSH_SWITCH_RECOMMEND";
    public static final String PUSH_SWITCH_BIG_BUNDLE_KEY = "KEY_PUSH_SWITCH_BIG_BUNDLE";
    public static final String PUSH_SWITCH_IVOUCHER_EXPIRED_KEY = "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED";
    public static final String PUSH_SWITCH_AI_RECOMMEND_KEY = "KEY_PUSH_SWITCH_AI_RECOMMEND";
    // 阅读器Key
    //是否显示过费用引导遮罩层
    public static final String READER_FEE_GUIDE_MASK_SHOWN_KEY = "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK";
    //阅读器是否显示过向上滑动的toast
    public static final String SHOW_TOAST_WHEN_SLIDE_UP_IN_KEY = "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN";

    public static final String DEEPLINK_SOURCE_KEY = "KEY_DEEPLINK_SOURCE";

    // 注销Key
    public static final String CANCEL_ACCOUNT_STATUS_KEY = "KEY_CANCEL_ACCOUNT_STATUS";
    // 当天是否显示过注销弹窗
    public static final String CANCEL_ACCOUNT_DIALOG_SHOWN_TODAY_KEY = "KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY";

    //新用户充值活动Key
    //新用户充值活动状态
    public static final String NEW_USER_RECHARGE_ACTIVITY_STATUS_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS";
    //新用户充值活动名称
    public static final String NEW_USER_RECHARGE_ACTIVITY_NAME_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_NAME";
    //新用户充值活动金额
    public static final String NEW_USER_RECHARGE_ACTIVITY_AMOUNT_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT";
    //新用户充值活动URL
    public static final String NEW_USER_RECHARGE_ACTIVITY_URL_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_URL";

    public static final String PAYMENT_RETENTION_DIALOG_SHOWN_KEY = "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG";

    // AB实验——费用弹窗模版
    public static final String AB_TEST_FEE_TPL_KEY = "KEY_AB_TEST_FEE_TPL";
    /**
     * Holds the same string as AB_TEST_FEE_TPL_KEY, so both constants read and write one stored
     * entry.
     */
    public static final String AB_TEST_FEE_TPL_KEY_2 = "KEY_AB_TEST_FEE_TPL";
    // AB实验书籍详情页内部阅读
    public static final String AB_TEST_BOOK_DETAIL_INREAD_KEY = "KEY_AB_TEST_BOOK_DETAIL_INREAD";
    public static final String AB_TEST_BOOKSTORE_EXP_ID_KEY = "KEY_AB_TEST_BOOKSTORE_EXP_ID";
    public static final String AB_TEST_BOOKSTORE_USER_GROUP_ID_KEY = "KEY_AB_TEST_BOOKSTORE_USER_GROUP_ID";
    // 书籍详情页中的加入书架按钮
    public static final String AB_TEST_BOOK_ADD_TO_SHELF_PAGE_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE";
    // 书籍章节的加入书架按钮
    public static final String AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER";
    // AB实验-运营配置
    public static final String AB_TEST_BOOKSTORE_OPERATION_KEY = "KEY_AB_TEST_BOOKSTORE_OPERATION";
}
