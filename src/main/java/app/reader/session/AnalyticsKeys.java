/*
 * Collects the string keys used for data reporting as public static final String constants, each
 * marked @NotNull, plus an INSTANCE field set in a static initializer. The String fields are
 * compile-time constants. Code that reads one gets the literal copied into its own class file and
 * does not make this class load; only touching INSTANCE runs the static block. No method here
 * reads or combines the keys. Each value is the exact lowercase, underscore-separated text a
 * caller passes on, so changing a literal changes the key, and dependents keep the old text until
 * they are recompiled.
 */
package app.reader.session;

import org.jetbrains.annotations.NotNull;

/**
 * description: 数据上报的 key
 */
public final class AnalyticsKeys {

    @NotNull
    public static final String AMOUNT = "amount";

    /**
     * Keys ending in _expose and _click often come in pairs with a shared prefix, such as
     * banner_expose and banner_click. Renaming the prefix in only one literal breaks that visible
     * pairing.
     */
    @NotNull
    public static final String BANNER_EXPOSE = "banner_expose";

    /**
     * Shares the writer_recommend prefix with WRITER_RECOMMEND_LIST and with
     * WRITER_RECOMMEND_EXPOSE at the end of the class. Each of the three is its own string.
     */
    @NotNull
    public static final String WRITER_RECOMMEND_CLICK = "writer_recommend_click";

    @NotNull
    public static final String AMOUNTS = "amounts";

    @NotNull
    public static final String BANNER_CLICK = "banner_click";

    @NotNull
    public static final String SETTINGS_EXPOSE = "settings_expose";

    @NotNull
    public static final String BILLING_ID = "billing_id";

    @NotNull
    public static final String CHANNEL_RECOMMEND_EXPOSE = "channel_recommend_expose";

    @NotNull
    public static final String SETTINGS_CLICK = "settings_click";

    @NotNull
    public static final String BILLING_IDS = "billing_ids";

    @NotNull
    public static final String CHANNEL_RECOMMEND_CLICK = "channel_recommend_click";

    @NotNull
    public static final String PUSH_PAGE_EXPOSE = "push_page_expose";

    /**
     * The bare key sign is separate from sign_expose, sign_module_expose and sign_module_click.
     * Sharing a prefix does not make them parent and children.
     */
    @NotNull
    public static final String SIGN = "sign";

    @NotNull
    public static final String BOOKSHELF_CLICK = "bookshelf_click";

    @NotNull
    public static final String PUSH_REMINDER_CLICK = "push_reminder_click";

    @NotNull
    public static final String MISSION_NAME = "mission_name";

    @NotNull
    public static final String BOOKSHELF_DELETE = "bookshelf_delete";

    @NotNull
    public static final String EVENT_BOX_EXPOSE = "event_box_expose";

    /**
     * Keys starting with is_, such as is_success_claim, is_success_open and is_success_enter, are
     * names only. This class fixes no value type, so the value paired with them is chosen where
     * the key is used.
     */
    @NotNull
    public static final String IS_SUCCESS_CLAIM = "is_success_claim";

    @NotNull
    public static final String ME_CLICK = "me_click";

    @NotNull
    public static final String EVENT_BOX_CLICK = "event_box_click";

    @NotNull
    public static final String FIRST_PAGE = "first_page";

    @NotNull
    public static final String BOOK_DETAILS_EXPOSE = "book_details_expose";

    /**
     * This literal ends in _onclick rather than _click. A match on the _click suffix would miss
     * it, so callers must use this exact text.
     */
    @NotNull
    public static final String ZY_ONCLICK = "zy_onclick";

    @NotNull
    public static final String SECOND_PAGE = "second_page";

    @NotNull
    public static final String BOOK_DETAILS_CLICK = "book_details_click";

    @NotNull
    public static final String FICTION_ICON_CLICK = "fiction_icon_click";

    @NotNull
    public static final String PUSH_ID = "push_id";

    @NotNull
    public static final String TEXT_PREVIEW = "text_preview";

    @NotNull
    public static final String RECHARGE_SUB_CHANNEL = "recharge_sub_channel";

    @NotNull
    public static final String IS_SUCCESS_OPEN = "is_success_open";

    @NotNull
    public static final String BOOK_MODULE = "book_module";

    @NotNull
    public static final String IS_WATCH = "is_watch";

    @NotNull
    public static final String BOOK_EXPOSE = "book_expose";

    @NotNull
    public static final String HORIZONTAL_SET = "horizontal_set";

    @NotNull
    public static final String BOOK_CLICK = "book_click";

    @NotNull
    public static final String PAGE_SET = "page_set";

    @NotNull
    public static final String BOOK_READ_BEGIN = "book_read_begin";

    /**
     * IS_PURCHASE_ID and IS_PURCHASE further down are separate keys. The _id suffix is part of the
     * string, so one cannot stand in for the other.
     */
    @NotNull
    public static final String IS_PURCHASE_ID = "is_purchase_id";

    @NotNull
    public static final String CHAPTER_EXPOSE = "chapter_expose";

    /**
     * begin_chapter_id, chapter_id, paidchapter_id and read_chapter are four different strings.
     * Nothing here maps one to another, so each must be used exactly as written.
     */
    @NotNull
    public static final String BEGIN_CHAPTER_ID = "begin_chapter_id";

    /**
     * read_time, signup_time and watch_time all end in _time. The constant holds only the key
     * text, so the unit and format of the paired value are fixed by the caller, not here.
     */
    @NotNull
    public static final String READ_TIME = "read_time";

    @NotNull
    public static final String SIGNUP_TIME = "signup_time";

    @NotNull
    public static final String SET_UP = "set_up";

    @NotNull
    public static final String TIP = "tip";

    /**
     * Six keys share the _adjustment suffix: brightness, background_color, night_mode, font_size,
     * font_style and space. brightness_number, background_color, font_size and space_value are
     * separate keys with their own text.
     */
    @NotNull
    public static final String BRIGHTNESS_ADJUSTMENT = "brightness_adjustment";

    @NotNull
    public static final String TEST_GROUP_ID = "test_group_id";

    @NotNull
    public static final String BACKGROUND_COLOR_ADJUSTMENT = "background_color_adjustment";

    @NotNull
    public static final String WRITER_RECOMMEND_LIST = "writer_recommend_list";

    @NotNull
    public static final String NIGHT_MODE_ADJUSTMENT = "night_mode_adjustment";

    @NotNull
    public static final String SWITCH_CONDITION = "switch_condition";

    @NotNull
    public static final String FONT_SIZE_ADJUSTMENT = "font_size_adjustment";

    @NotNull
    public static final String BOX_STAGE = "box_stage";

    @NotNull
    public static final String FONT_STYLE_ADJUSTMENT = "font_style_adjustment";

    @NotNull
    public static final String BOX_CLICK = "box_click";

    @NotNull
    public static final String SPACE_ADJUSTMENT = "space_adjustment";

    @NotNull
    public static final String REWARD_TYPE = "reward_type";

    @NotNull
    public static final String BOOK_READ_END = "book_read_end";

    @NotNull
    public static final String RECHARGE_TYPE = "recharge_type";

    /**
     * order_expose, order_click and order_end share the order_ prefix with order_version, and all
     * four are distinct keys.
     */
    @NotNull
    public static final String ORDER_EXPOSE = "order_expose";

    @NotNull
    public static final String ORDER_VERSION = "order_version";

    @NotNull
    public static final String ORDER_CLICK = "order_click";

    @NotNull
    public static final String FRAME_ID = "frame_id";

    /**
     * Plural keys such as event_ids, billing_ids and amounts carry no element type or separator
     * here. How several values are joined into one is left to the caller.
     */
    @NotNull
    public static final String EVENT_IDS = "event_ids";

    @NotNull
    public static final String ORDER_END = "order_end";

    @NotNull
    public static final String IS_LAST_CHAPTER = "is_last_chapter";

    @NotNull
    public static final String OPERATION_ID = "operation_id";

    @NotNull
    public static final String IS_PROTECT_EYES_ENABLE = "is_protect_eyes_enable";

    @NotNull
    public static final String BOOK_LAST_EXPOSE = "book_last_expose";

    /**
     * LANGUAGE, LOCALE and REGION are three separate keys, and none is derived from another in
     * this class.
     */
    @NotNull
    public static final String LANGUAGE = "language";

    @NotNull
    public static final String DELETE_TYPE = "delete_type";

    @NotNull
    public static final String BRIGHTNESS_NUMBER = "brightness_number";

    /**
     * Short generic keys such as name, type, page, source, url and position are each a single
     * fixed string. Two callers that use NAME for unrelated data end up under the same key.
     */
    @NotNull
    public static final String NAME = "name";

    @NotNull
    public static final String APP_OPEN = "app_open";

    @NotNull
    public static final String WRITER_BOOK_EXPOSE = "writer_book_expose";

    @NotNull
    public static final String BACKGROUND = "background";

    @NotNull
    public static final String BOOKSHELF_BOOK_COUNT = "bookshelf_book_count";

    @NotNull
    public static final String BACKGROUND_COLOR = "background_color";

    @NotNull
    public static final String TURN_PAGE_TYPE = "turn_page_type";

    @NotNull
    public static final String IS_NEW_GUIDE = "is_new_guide";

    @NotNull
    public static final String BUTTON_CLICK = "button_click";

    @NotNull
    public static final String SEARCH_BAR_CLICK = "search_bar_click";

    @NotNull
    public static final String INTERESTED_BOOK_EXPOSE = "interested_book_expose";

    @NotNull
    public static final String IS_SUCCESS_ENTER = "is_success_enter";

    @NotNull
    public static final String IS_RECHARGE = "is_recharge";

    @NotNull
    public static final String BANNER_CHANNEL = "banner_channel";

    @NotNull
    public static final String URL = "url";

    @NotNull
    public static final String CATEGORY_LIST_EXPOSE = "category_list_expose";

    /**
     * top_up_expose and top_up_click put an underscore between top and up, while topup_cancel and
     * topup_return do not. A prefix match on top_up therefore finds only two of the four.
     */
    @NotNull
    public static final String TOP_UP_EXPOSE = "top_up_expose";

    @NotNull
    public static final String BOOKSHELF_BOOK_LIST = "bookshelf_book_list";

    @NotNull
    public static final String CHAPTER_ID = "chapter_id";

    @NotNull
    public static final String MODULE_NAME = "module_name";

    @NotNull
    public static final String CATEGORY_LIST_CLICK = "category_list_click";

    @NotNull
    public static final String TOP_UP_CLICK = "top_up_click";

    /**
     * The literal is paidchapter_id, with no underscore after paid, so it does not follow the
     * constant's name. Code comparing against this key must use the literal.
     */
    @NotNull
    public static final String PAID_CHAPTER_ID = "paidchapter_id";

    @NotNull
    public static final String CHANNEL_ID = "channel_id";

    @NotNull
    public static final String PAGE = "page";

    @NotNull
    public static final String CHAPTER_NAME = "chapter_name";

    @NotNull
    public static final String IS_DEFAULT_ENTER = "is_default_enter";

    @NotNull
    public static final String BIND_TYPE = "bind_type";

    @NotNull
    public static final String MODULE_ID = "module_id";

    @NotNull
    public static final String CATEGORY_DETAILS_EXPOSE = "category_details_expose";

    @NotNull
    public static final String TOPUP_CANCEL = "topup_cancel";

    @NotNull
    public static final String SPACE_VALUE = "space_value";

    @NotNull
    public static final String AD_STATUS = "ad_status";

    @NotNull
    public static final String CATEGORY_DETAILS_BOOK_CLICK = "category_details_book_click";

    @NotNull
    public static final String TOPUP_RETURN = "topup_return";

    @NotNull
    public static final String MODULE_STYLE = "module_style";

    @NotNull
    public static final String LOGIN_TYPE = "login_type";

    @NotNull
    public static final String TOPIC_NAME = "topic_name";

    @NotNull
    public static final String CATEGORY_DETAILS_STATUS_CLICK = "category_details_status_click";

    @NotNull
    public static final String SUBSCRIPTION_CLICK = "subscription_click";

    @NotNull
    public static final String IS_PURCHASE = "is_purchase";

    /**
     * tagname has no underscore, unlike tag_list and tags. The three are distinct keys.
     */
    @NotNull
    public static final String TAGNAME = "tagname";

    @NotNull
    public static final String BANNER_URL = "banner_url";

    @NotNull
    public static final String POSITION = "position";

    @NotNull
    public static final String BOOK_NAME = "book_name";

    @NotNull
    public static final String TOPIC_ID = "topic_id";

    @NotNull
    public static final String CATEGORY_DETAILS_TAG_CLICK = "category_details_tag_click";

    @NotNull
    public static final String SUBSCRIPTION_CLOSE = "subscription_close";

    @NotNull
    public static final String SHARE_CHANNEL = "share_channel";

    @NotNull
    public static final String POP_UP_EXPOSE = "pop_up_expose";

    @NotNull
    public static final String SIGN_EXPOSE = "sign_expose";

    @NotNull
    public static final String SHARE_RESULT = "share_result";

    @NotNull
    public static final String POP_UP_CLICK = "pop_up_click";

    @NotNull
    public static final String SIGN_MODULE_EXPOSE = "sign_module_expose";

    @NotNull
    public static final String BUTTON_TYPE = "button_type";

    @NotNull
    public static final String SPACE_SET = "space_set";

    @NotNull
    public static final String AUTHOR = "author";

    @NotNull
    public static final String OPERATION_EXPOSE = "operation_expose";

    @NotNull
    public static final String SIGN_MODULE_CLICK = "sign_module_click";

    @NotNull
    public static final String VERSION_NAME = "version_name";

    @NotNull
    public static final String TAGS = "tags";

    @NotNull
    public static final String OPERATION_CLICK = "operation_click";

    @NotNull
    public static final String MISSION_EXPOSE = "mission_expose";

    @NotNull
    public static final String MODULE_TYPE = "module_type";

    @NotNull
    public static final String LOCALE = "locale";

    @NotNull
    public static final String BOOK_STATUS = "book_status";

    @NotNull
    public static final String ACTIVITY_MODULE_EXPOSE = "activity_module_expose";

    @NotNull
    public static final String MISSION_CLICK = "mission_click";

    @NotNull
    public static final String WHETHER_OPEN = "whether_open";

    @NotNull
    public static final String CHAPTER_CNT = "chapter_cnt";

    @NotNull
    public static final String ACTIVITY_MODULE_CLICK = "activity_module_click";

    @NotNull
    public static final String PUSH_RECEIVE = "push_receive";

    @NotNull
    public static final String READ_CHAPTER = "read_chapter";

    @NotNull
    public static final String VERSION_CODE = "version_code";

    @NotNull
    public static final String IS_PAID_CHAPTER = "is_paid_chapter";

    @NotNull
    public static final String BOOK_ID = "book_id";

    @NotNull
    public static final String MODULE_POSITION = "module_position";

    @NotNull
    public static final String WORD_CNT = "word_cnt";

    @NotNull
    public static final String TOPIC_EXPOSE = "topic_expose";

    @NotNull
    public static final String PUSH_EXPOSE = "push_expose";

    @NotNull
    public static final String SCORE = "score";

    @NotNull
    public static final String TOPIC_CLICK = "topic_click";

    @NotNull
    public static final String PUSH_CLICK = "push_click";

    @NotNull
    public static final String SOURCE = "source";

    @NotNull
    public static final String CHANNEL = "channel";

    @NotNull
    public static final String TAG_LIST = "tag_list";

    @NotNull
    public static final String IS_ADD_BOOKSHELF = "is_add_bookshelf";

    @NotNull
    public static final String TOPIC_DETAILS_EXPOSE = "topic_details_expose";

    @NotNull
    public static final String DEEPLINK_GOT = "deeplink_got";

    @NotNull
    public static final String IS_READ = "is_read";

    @NotNull
    public static final String IS_VOUCHER = "is_voucher";

    @NotNull
    public static final String IS_NORMAL_EXPOSE = "is_normal_expose";

    @NotNull
    public static final String IS_LOGIN = "is_login";

    /**
     * gener_list is used exactly as written and is distinct from category_list and tag_list.
     */
    @NotNull
    public static final String GENER_LIST = "gener_list";

    @NotNull
    public static final String REGION = "region";

    @NotNull
    public static final String CATEGORY_LIST = "category_list";

    @NotNull
    public static final String CHANNEL_NAME = "channel_name";

    @NotNull
    public static final String BOOKSHELF_TEST_ID = "bookshelf_test_id";

    @NotNull
    public static final String TYPE = "type";

    @NotNull
    public static final String DISCOUNT_TYPE = "discount_type";

    @NotNull
    public static final String TOPIC_DETAILS_CLICK = "topic_details_click";

    @NotNull
    public static final String DEEPLINK_OPEN = "deeplink_open";

    @NotNull
    public static final String FONT_NAME = "font_name";

    @NotNull
    public static final String ERROR_CODE = "error_code";

    @NotNull
    public static final String BOOK_TYPE = "book_type";

    @NotNull
    public static final String STATUS_NAME = "status_name";

    @NotNull
    public static final String WATCH_TIME = "watch_time";

    @NotNull
    public static final String SHARE_DETAILS_CLICK = "share_details_click";

    @NotNull
    public static final String HORIZONTAL_SCREEN = "horizontal_screen";

    @NotNull
    public static final String END_WAY = "end_way";

    @NotNull
    public static final String HOME_PAGE_EXPOSE = "home_page_expose";

    @NotNull
    public static final String HORIZONTAL_PAGE = "horizontal_page";

    @NotNull
    public static final String FONT_SIZE = "font_size";

    @NotNull
    public static final String CATEGORY_NAME = "category_name";

    @NotNull
    public static final String END_TYPE = "end_type";

    @NotNull
    public static final String HOME_PAGE_CLICK = "home_page_click";

    @NotNull
    public static final String BOOKSHELF_TEST_EXPOSE = "bookshelf_test_expose";

    @NotNull
    public static final String BANNER_ID = "banner_id";

    @NotNull
    public static final String READ_PROGRESS = "read_progress";

    @NotNull
    public static final String IS_AUTO_PURCHASE = "is_auto_purchase";

    @NotNull
    public static final String CHANNEL_GET = "channel_get";

    @NotNull
    public static final String WRITER_EXPOSE = "writer_expose";

    @NotNull
    public static final String WRITER_BOOK_LIST = "writer_book_list";

    /**
     * channel_expose and channel_click share the channel prefix with channel_get, channel_id,
     * channel_name and the channel_recommend pair. Each is still a separate key.
     */
    @NotNull
    public static final String CHANNEL_EXPOSE = "channel_expose";

    @NotNull
    public static final String WRITER_AUTHOR_CLICK = "writer_author_click";

    @NotNull
    public static final String INTERESTED_BOOK_LIST = "interested_book_list";

    @NotNull
    public static final String CHANNEL_CLICK = "channel_click";

    @NotNull
    public static final String WRITER_RECOMMEND_EXPOSE = "writer_recommend_expose";

    /**
     * Holds an instance made when the class initializes. The class declares no constructor, so
     * Java supplies a public no-argument one and other code can still create more. Reading a
     * String constant does not run the static block; reading INSTANCE does.
     */
    @NotNull
    public static final AnalyticsKeys INSTANCE;

    static {
        // Built in a local first and then stored, so the final static INSTANCE is assigned exactly
        // once inside the static initializer, as the language requires.
        AnalyticsKeys instance = new AnalyticsKeys();
        INSTANCE = instance;
    }
}
