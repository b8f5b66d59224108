/*
 * Groups the string constants used as event parameter names and page names for statistics events.
 * buildMap turns alternating key and value arguments into a map, logs each pair and then adds the
 * source_page entry. Pages holds the page names, and Keys holds parameter and event names; many of
 * Keys' values repeat Pages values, so the same string can be reached through either class.
 */
package l8;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

/**
 * 统计事件的参数名与页面名
 */
@Deprecated
public class UmengEvents {

    /**
     * Reads the arguments as pairs, key first and value second, so ("book_id", "7", "type", "1")
     * gives book_id=7 and type=1 plus source_page. An odd count of arguments fails when the last
     * key has no value, because strList[i + 1] is then out of bounds. A repeated key keeps its
     * last value. With no arguments, the map holds only source_page. HashMap accepts null values,
     * so a null APP.previousPage is stored as is.
     */
    public static HashMap<String, String> buildMap(String... strList) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < strList.length; i += 2) {
            map.put(strList[i], strList[i + 1]);
            // Each pair is logged under the tag "UMeng" before the source_page entry is added, so
            // that entry does not appear in the log.
            LOG.I("UMeng", "key=" + strList[i] + " value=" + strList[i + 1]);
        }
        // source_page is always set from APP.previousPage, the page shown before the current
        // one (as UmengParams.buildParams does), replacing any value passed in.
        map.put(Keys.source_page, APP.previousPage);
        // The caller gets a new mutable map on each call.
        return map;
    }


    /**
     * Page names sent as event values. Most end in _page, and the chapter and order entries end in
     * _box.
     */
    public static class Pages {
        public static final String me_account_page = "me_account_page";
        public static final String me_home_page = "me_home_page";
        public static final String me_landing_page = "me_landing_page";
        public static final String me_setting_page = "me_setting_page";
        public static final String me_profile_page = "me_profile_page";
        public static final String me_myvip_page = "me_myvip_page";
        public static final String me_mybooks_page = "me_mybooks_page";
        public static final String me_account_service_page = "me_account_service_page";
        public static final String me_account_rechargerecord_page = "me_account_rechargerecord_page";
        public static final String me_account_payrecord_page = "me_account_payrecord_page";
        public static final String me_account_voucher_page = "me_account_voucher_page";
        public static final String me_account_coupon_page = "me_account_coupon_page";
        public static final String me_recharge_page = "me_recharge_page";
        public static final String me_account_recharge_page = "me_account_recharge_page";
        public static final String me_mynews_page = "me_mynews_page";
        public static final String me_community_page = "me_community_page";
        public static final String store_home_page = "store_home_page";
        public static final String store_topic_page = "store_topic_page";
        public static final String store_topic_second_page = "store_topic_second_page";
        public static final String store_topic_third_page = "store_topic_third_page";
        public static final String store_category_page = "store_category_page";
        public static final String store_chatnovel_page = "store_chatnovel_page";
        public static final String store_channel_page = "store_channel_page";
        public static final String store_week_update_page = "store_week_update_page";
        public static final String store_booklist_page = "store_booklist_page";
        public static final String store_bookdetails_page = "store_bookdetails_page";
        public static final String store_book_reading_page = "store_book_reading_page";
        public static final String store_cartoon_reading_page = "store_cartoon_reading_page";
        public static final String store_bookdetails_contents_page = "store_bookdetails_contents_page";
        public static final String store_bookdetails_comment_page = "store_bookdetails_comment_page";
        /**
         * This value ends in _box rather than _page, so code that matches on a _page suffix will
         * not find it.
         */
        public static final String store_bookdetails_chapters_box = "store_bookdetails_chapters_box";
        /**
         * Like the entry above, this value ends in _box.
         */
        public static final String store_bookdetails_order_box = "store_bookdetails_order_box";
        public static final String store_bookdetails_reading_html_page = "store_bookdetails_reading_html_page";
        /**
         * No Keys constant has this value; Keys.bookselfImportPage uses "bookself_import_page"
         * instead.
         */
        public static final String bookself_import_native_page = "bookself_import_native_page";
        /**
         * The value keeps the capital letters of WiFi, and HashMap lookups are case-sensitive, so
         * the same spelling must be used to match it.
         */
        public static final String bookself_import_WiFi_page = "bookself_import_WiFi_page";
        public static final String cartoon_home_page = "cartoon_home_page";
        public static final String bookshelf_home_page = "bookshelf_home_page";
        public static final String discover_home_page = "discover_home_page";
        public static final String discover_community_page = "discover_community_page";
        public static final String discover_gift_page = "discover_gift_page";
        public static final String discover_task_page = "discover_task_page";
        public static final String discover_community_detail_page = "discover_community_detail_page";
        public static final String discover_community_write_page = "discover_community_write_page";
        public static final String welcome_page = "welcome_page";
        public static final String welfare_task_detail_page = "welfare_task_detail_page";
        public static final String web_page = "web_page";
        public static final String discover_sign_page = "discover_sign_page";
        public static final String welfare_newuser_page = "welfare_newuser_page";
        public static final String discover_welfare_page = "discover_welfare_page";
        public static final String welfare_activity_page = "welfare_activity_page";
        public static final String welfare_activity_detail_page = "welfare_activity_detail_page";
    }

    /**
     * Parameter and event names used as map keys. Some values are also page names; for example,
     * meHomePage equals Pages.me_home_page.
     */
    public static class Keys {
        public static final String meOperation = "me_operation";
        public static final String myAccountOperation = "my_account_operation";
        public static final String myVipOperation = "my_vip_operation";
        public static final String communityOperation = "community_operation";
        public static final String signOperation = "sign_operation";
        public static final String dialogActiveClick = "dialog_active_click";
        public static final String activeDaily = "active_daily";
        public static final String linkId = "link_id";
        /**
         * Same string as Pages.welfare_task_detail_page.
         */
        public static final String welfareTaskDetailPage = "welfare_task_detail_page";
        public static final String channelId = "channel_id";
        public static final String activityOperation = "activity_operation";
        public static final String clickSingleTaskReward = "click_single_task_reward";
        public static final String activityId = "activity_id";
        /**
         * Differs from clickSingleTaskReward above only by the _reward ending, so the two are
         * separate keys.
         */
        public static final String clickSingleTask = "click_single_task";
        public static final String activityName = "activity_name";
        public static final String giftId = "gift_id";
        /**
         * This field and list_id, list_name, category_name, category_id, topic_id, page_show and
         * page_name use snake case names, while the other fields use camel case; the values are
         * what matter when matching.
         */
        public static final String gift_name = "gift_name";
        public static final String welfareNewuserPage = "welfare_newuser_page";
        public static final String welfareActivityPage = "welfare_activity_page";
        public static final String clickActivityItem = "click_activity_item";
        public static final String clickPreSaleButton = "click_pre_sale_button";
        public static final String clickTaskItem = "click_task_item";
        /**
         * Has no matching Pages constant, unlike welfareTaskDetailPage.
         */
        public static final String welfareTaskPage = "welfare_task_page";
        public static final String clickPreSaleItem = "click_pre_sale_item";
        public static final String clickNewuserItem = "click_newuser_item";
        public static final String discoverWelfarePage = "discover_welfare_page";
        /**
         * Also appears as the prefix of preSalePageInfo's value, which is a separate key.
         */
        public static final String preSalePage = "pre_sale_page";
        public static final String clickCategorySort = "click_category_sort";
        public static final String preSalePageInfo = "pre_sale_page_info";
        public static final String channelName = "channel_name";
        public static final String status = "status";
        public static final String welfareActivityDetailPage = "welfare_activity_detail_page";
        public static final String topicName = "topic_name";
        public static final String clickBookshelf = "click_bookshelf";
        public static final String meMybooksPage = "me_mybooks_page";
        public static final String type = "type";
        public static final String clickShelfWelfare = "click_shelf_welfare";
        /**
         * Same string as Pages.me_home_page.
         */
        public static final String meHomePage = "me_home_page";
        public static final String storeChatnovelPage = "store_chatnovel_page";
        public static final String meProfilePage = "me_profile_page";
        public static final String meMyvipPage = "me_myvip_page";
        public static final String clickChannel = "click_channel";
        public static final String list = "list";
        public static final String clickChapterDivision = "click_chapter_division";
        public static final String clickStore = "click_store";
        public static final String storeTopicSecondPage = "store_topic_second_page";
        public static final String storeBookdetailsCommentPage = "store_bookdetails_comment_page";
        public static final String sort = "sort";
        public static final String bookselfImportPage = "bookself_import_page";
        public static final String clickCartoon = "click_cartoon";
        public static final String discountlist = "discountlist";
        public static final String clickDiscover = "click_discover";
        public static final String meLandingPage = "me_landing_page";
        public static final String meMynewsPage = "me_mynews_page";
        public static final String clickMe = "click_me";
        public static final String meSettingPage = "me_setting_page";
        /**
         * Has no matching Pages constant; Pages only has store_chatnovel_page.
         */
        public static final String storeChatnovelListPage = "store_chatnovel_list_page";
        public static final String singlelist = "singlelist";
        public static final String discoverHomePage = "discover_home_page";
        public static final String textlist = "textlist";
        public static final String meAccountPage = "me_account_page";
        public static final String storeChannelPage = "store_channel_page";
        public static final String bookName = "book_name";
        public static final String storeBookdetailsPage = "store_bookdetails_page";
        public static final String clickSecondCategory = "click_second_category";
        public static final String storeBookReadingPage = "store_book_reading_page";
        public static final String clickCategoryStatus = "click_category_status";
        public static final String categoryOperation = "category_operation";
        public static final String list_id = "list_id";
        public static final String list_name = "list_name";
        public static final String clickMore = "click_more";
        public static final String meAccountCouponPage = "me_account_coupon_page";
        public static final String discoverSignPage = "discover_sign_page";
        public static final String booklistMoreOperation = "booklist_more_operation";
        public static final String page_show = "page_show";
        public static final String topicOperation = "topic_operation";
        public static final String storeCartoonReadingPage = "store_cartoon_reading_page";
        public static final String chatnovelId = "chatnovel_id";
        public static final String clickFirstTopic = "click_first_topic";
        public static final String clickCategory = "click_category";
        public static final String clickSecondTopic = "click_second_topic";
        public static final String clickSearch = "click_search";
        public static final String communityId = "community_id";
        public static final String channelOperation = "channel_operation";
        public static final String category_name = "category_name";
        public static final String meAccountRechargerecordPage = "me_account_rechargerecord_page";
        public static final String bannerOperation = "banner_operation";
        public static final String bannerId = "banner_id";
        public static final String topic_id = "topic_id";
        public static final String category_id = "category_id";
        public static final String meAccountPayrecordPage = "me_account_payrecord_page";
        public static final String clickBanner = "click_banner";
        public static final String storeCategoryPage = "store_category_page";
        public static final String storeTopicPage = "store_topic_page";
        public static final String meRechargePage = "me_recharge_page";
        public static final String page_name = "page_name";
        public static final String meAccountVoucherPage = "me_account_voucher_page";
        public static final String bookId = "book_id";
        public static final String clickBook = "click_book";
        /**
         * Has no matching Pages constant, and neither does searchResultPage.
         */
        public static final String searchHomePage = "search_home_page";
        public static final String meAccountServicePage = "me_account_service_page";
        public static final String booklistOperation = "booklist_operation";
        public static final String clickBigBanner = "click_big_banner";
        public static final String discoverTaskPage = "discover_task_page";
        public static final String searchResultPage = "search_result_page";
        public static final String tabbarOperation = "tabbar_operation";
        public static final String clickFirstCategory = "click_first_category";
        public static final String meAccountRechargePage = "me_account_recharge_page";
        public static final String bookDetailOperation = "book_detail_operation";
        public static final String discoverGiftPage = "discover_gift_page";
        /**
         * buildMap always writes this key last, so a value passed in under it is replaced.
         */
        public static final String source_page = "source_page";
        public static final String loginOperation = "login_operation";
        /**
         * Has no matching Pages constant.
         */
        public static final String storeChatnovelContentsPage = "store_chatnovel_contents_page";
        /**
         * The value is "operation", which does not follow the field name, so matching by value
         * needs that string.
         */
        public static final String event_id = "operation";
        public static final String bookReadingOperation = "book_reading_operation";
        public static final String clickConsumptionProduct = "click_consumption_product";
        public static final String discoverOperation = "discover_operation";
    }
}
