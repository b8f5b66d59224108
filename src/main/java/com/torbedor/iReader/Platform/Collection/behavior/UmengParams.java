/*
 * Builds the string map for an analytics call and holds named string constants in EventKeys and
 * PageKeys. buildParams turns a flat list of alternating keys and values into a new HashMap and
 * logs each pair. On every call it also adds source_page set to APP.previousPage. EventKeys and
 * PageKeys hold only constants, and several values appear in both classes with identical text, so
 * either constant yields the same string.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

public class UmengParams {
	
	//生成统计参数
	public static HashMap<String, String> buildParams (String ... strings) {
		// A new map is made on each call, so no two callers share one.
		HashMap<String, String> map=new HashMap<String, String>();
		// Reads pairs: strings[i] is a key and strings[i+1] its value, so callers must pass an
		// even count. An odd count makes strings[i+1] run past the end and throws
		// ArrayIndexOutOfBoundsException. With no arguments the loop does not run. Example:
		// buildParams("channel_name", "x", "channel_id", "7") puts two entries.
		for (int i = 0; i < strings.length; i+=2) {
			// A repeated key keeps the later value, since HashMap.put replaces the earlier one.
			map.put(strings[i], strings[i+1]);
			// A null key or value is logged as the text null by string concatenation and still
			// stored, since HashMap accepts null.
			LOG.I("UMeng", "key="+strings[i]+" value="+strings[i+1]);
		}
		// Put after the loop, so it replaces any source_page pair the caller passed. The example
		// above ends with three entries. A null APP.previousPage is stored as a null value.
		map.put("source_page", APP.previousPage);
		return map;
	}
	
	//Events
	public static class EventKeys{
		//设置
		public static final String meSettingPage="me_setting_page";
		//充值
		public static final String meRechargePage="me_recharge_page";
		//登陆
		public static final String meLandingPage="me_landing_page";
		//书城模块
		//搜索首页
		public static final String searchHomePage="search_home_page";
		//搜索结果页
		public static final String searchResultPage="search_result_page";
		//聊书内容界面
		public static final String storeChatnovelContentsPage="store_chatnovel_contents_page";
		//书评界面
		public static final String storeBookdetailsCommentPage="store_bookdetails_comment_page";
		//书籍阅读页
		public static final String storeBookReadingPage="store_book_reading_page";
		//漫画阅读页
		public static final String storeCartoonReadingPage="store_cartoon_reading_page";
		//账户管理
		public static final String meAccountPage="me_account_page";
		//充值记录
		public static final String meAccountRechargerecordPage="me_account_rechargerecord_page";
		//消费记录
		public static final String meAccountPayrecordPage="me_account_payrecord_page";
		//代金券
		public static final String meAccountVoucherPage="me_account_voucher_page";
		//优惠券
		public static final String meAccountCouponPage="me_account_coupon_page";
		//客服
		public static final String meAccountServicePage="me_account_service_page";		
		
		
		//统点击---tabbar
		public static final String tabbarOperation="tabbar_operation";
		/**
		 * Every constant here is a static final String literal, which Java copies into calling
		 * classes at compile time; a changed value reaches only callers that are recompiled. This
		 * one is the bare word operation, a different string from tabbar_operation above.
		 */
		public static final String operation="operation";
		//书架
		public static final String clickBookshelf="click_bookshelf";
		//书城
		public static final String clickStore = "click_store";
		//发现
		public static final String clickDiscover = "click_discover";
		//漫画
		public static final String clickCartoon = "click_cartoon";
		//我的
		public static final String clickMe = "click_me";
		//搜索
		public static final String clickSearch="click_search";
		
		
		//统点击---频道运营场景-频道
		public static final String channelOperation="channel_operation";
		/**
		 * Passed to buildParams, a value like this is used as the key as it stands:
		 * buildParams(channelName, "news") gives channel_name=news plus source_page.
		 */
		public static final String channelName="channel_name";
		//点击频道
		public static final String clickChannel = "click_channel";
		public static final String channelId="channel_id";
		
		//统点击---推荐运营场景-banner
		public static final String bannerId = "banner_id";
		/**
		 * click_banner and click_big_banner are different strings; matching on one never matches
		 * the other.
		 */
		public static final String clickBanner = "click_banner";
		//主界面大banner点击
		public static final String clickBigBanner = "click_big_banner";
		
		//统点击---充值页
		public static final String meAccountRechargePage="me_account_recharge_page";
		
		//统点击---书籍详情页
		public static final String bookDetailOperation="book_detail_operation";		
		
		//统点击---登陆注册页
		public static final String loginOperation="login_operation";
		
		//统点击---书籍阅读页
		public static final String bookReadingOperation="book_reading_operation";
		
		//统点击---购物车
		public static final String clickConsumptionProduct = "click_consumption_product";
		
		//统点击---发现
		public static final String discoverOperation="discover_operation";
		
		//统点击---我的页
		public static final String meOperation="me_operation";
		
		//统点击---我的账户页
		public static final String myAccountOperation = "my_account_operation";
		
		//统点击---开通/续费页
		public static final String myVipOperation = "my_vip_operation";
		
		//统点击---社区页
		public static final String communityOperation = "community_operation";
		
		//统点击---签到
		public static final String signOperation = "sign_operation";
		
		//统点击---活动弹出框
		public static final String dialogActiveClick = "dialog_active_click";
		/**
		 * active_daily and link_id have no matching value in PageKeys.
		 */
		public static final String activeDaily="active_daily";
		public static final String linkId="link_id";

		//统点击---任务详情页
		public static final String welfareTaskDetailPage = "welfare_task_detail_page";
		
		//统点击---活动详情页
		public static final String activityOperation = "activity_operation";
		
		//统点击---任务详情页领取奖励
		public static final String clickSingleTaskReward = "click_single_task_reward";
		/**
		 * activity_id and activity_name carry no click_ prefix or _page suffix, unlike the values
		 * around them.
		 */
		public static final String activityId = "activity_id";
		
		//统-点击进入任务
		public static final String clickSingleTask = "click_single_task";
		public static final String activityName = "activity_name";
		
		//统点击---领取礼包
		public static final String giftId = "gift_id";
		public static final String giftName = "gift_name";
		
		//统点击--新手福利
		public static final String welfareNewuserPage = "welfare_newuser_page";
		public static final String clickCategory = "click_category";
		public static final String clickBook = "click_book";
		/**
		 * Same text as the key buildParams writes after its loop. buildParams(sourcePage, "x")
		 * therefore ends with source_page set to APP.previousPage, not x.
		 */
		public static final String sourcePage = "source_page";
		
		//统点击--分类列表入口
		public static final String categoryOperation = "category_operation";
		/**
		 * category_name, click_first_category, click_second_category and click_category_status are
		 * four distinct values, and none appears in PageKeys.
		 */
		public static final String categoryName = "category_name";
		public static final String clickFirstCategory = "click_first_category";
		public static final String clickSecondCategory = "click_second_category";
		public static final String clickCategoryStatus = "click_category_status";
		
		//统点击--分类书籍列表/优惠列表/单本特惠书籍
		public static final String booklistOperation = "booklist_operation";
		/**
		 * click_category_sort is a separate string from the bare sort value two lines below.
		 */
		public static final String clickCategorySort = "click_category_sort";
		/**
		 * status, type, list, sort and the three *list values below are bare words with no group
		 * prefix, so nothing in the string shows which group they sit under.
		 */
		public static final String status = "status";
		public static final String type = "type";
		public static final String list = "list";
		public static final String sort = "sort";
		public static final String discountlist = "discountlist";
		public static final String singlelist = "singlelist";
		public static final String textlist = "textlist";
		/**
		 * Written book_name with an underscore, unlike the bookname key in
		 * CollectionUploader.ParamKeys; the two strings do not match.
		 */
		public static final String bookName = "book_name";
		
		//统点击--书籍列表页
		public static final String listId = "list_id";
		public static final String listName = "list_name";
		
		//统点击--书籍列表更多
		public static final String clickMore = "click_more";
		
		//统点击--"更多"入口的书籍分类列表页
		public static final String booklistMoreOperation = "booklist_more_operation";
		
		//统点击--主题入口
		public static final String topicOperation = "topic_operation";
		/**
		 * click_first_topic and click_second_topic follow the form of the category values above
		 * but are separate strings.
		 */
		public static final String clickFirstTopic = "click_first_topic";
		public static final String clickSecondTopic = "click_second_topic";
		
		//统点击--banner入口
		public static final String bannerOperation = "banner_operation";
		
		//统点击--推荐分类
		public static final String categoryId = "category_id";
		
		//统点击--福利页面
		public static final String welfareActivityPage = "welfare_activity_page";
		/**
		 * These click_* values have no match in PageKeys, while welfare_activity_page above does.
		 */
		public static final String clickActivityItem = "click_activity_item";
		public static final String clickPreSaleButton = "click_pre_sale_button";
		public static final String clickTaskItem = "click_task_item";
		
		/**
		 * welfare_task_page has no PageKeys constant; PageKeys only has welfare_task_detail_page.
		 */
		public static final String welfareTaskPage = "welfare_task_page";
		public static final String clickPreSaleItem = "click_pre_sale_item";
		public static final String clickNewuserItem = "click_newuser_item";
		
		/**
		 * Same text as PageKeys.discoverWelfarePage; welfareActivityDetailPage and
		 * welfareNewuserPage in this class also match their PageKeys names.
		 */
		public static final String discoverWelfarePage = "discover_welfare_page";
		
		//统点击-网书预售书页
		public static final String preSalePage = "pre_sale_page";
		/**
		 * pre_sale_page_info differs from pre_sale_page above, and neither appears in PageKeys.
		 */
		public static final String preSalePageInfo = "pre_sale_page_info";
		
		public static final String welfareActivityDetailPage = "welfare_activity_detail_page";
		
		public static final String clickShelfWelfare = "click_shelf_welfare";
		
		//统点击--网书目录界面
		public static final String clickChapterDivision = "click_chapter_division";
		
		//主题id
		public static final String topicId = "topic_id";
		public static final String topicName = "topic_name";
		//书籍id
		public static final String bookId = "book_id";
		//聊书id
		public static final String chatnovelId = "chatnovel_id";
		//话题id
		public static final String communityId = "community_id";
		
		//时长统计
		public static final String pageShow = "page_show";
		public static final String pageName = "page_name";		
		
		//页面
		public static final String storeChannelPage = "store_channel_page";
		/**
		 * Each value in this page group matches the PageKeys constant of the same name, except
		 * storeChatnovelListPage and bookselfImportPage.
		 */
		public static final String storeCategoryPage = "store_category_page";
		public static final String storeTopicPage = "store_topic_page";
		public static final String storeTopicSecondPage = "store_topic_second_page";
		public static final String storeBookdetailsPage = "store_bookdetails_page";
		/**
		 * store_chatnovel_list_page exists only here; PageKeys has store_chatnovel_page but no
		 * list page.
		 */
		public static final String storeChatnovelListPage = "store_chatnovel_list_page";
		public static final String storeChatnovelPage = "store_chatnovel_page";
		/**
		 * The text bookself_import_page matches neither PageKeys import page,
		 * bookself_import_native_page or bookself_import_WiFi_page.
		 */
		public static final String bookselfImportPage = "bookself_import_page";
		public static final String discoverHomePage = "discover_home_page";
		public static final String discoverSignPage = "discover_sign_page";
		public static final String discoverTaskPage = "discover_task_page";
		public static final String discoverGiftPage = "discover_gift_page";
		public static final String meMybooksPage = "me_mybooks_page";
		public static final String meHomePage = "me_home_page";
		public static final String meProfilePage = "me_profile_page";
		public static final String meMyvipPage = "me_myvip_page";
		public static final String meMynewsPage = "me_mynews_page";
	}
	
	//Pages
	public static class PageKeys{
		//设置
		public static final String meSettingPage="me_setting_page";
		//充值
		public static final String meRechargePage="me_recharge_page";
		//登陆
		public static final String meLandingPage="me_landing_page";
		//书城模块
		//书籍详情目录界面
		public static final String storeBookdetailsContentsPage="store_bookdetails_contents_page";
		//书评
		public static final String storeBookdetailsCommentPage="store_bookdetails_comment_page";
		//书籍详情排行榜界面
		public static final String storeBookdetailsOrderBox="store_bookdetails_order_box";
		//书籍详情章节界面
		public static final String storeBookdetailsChaptersBox="store_bookdetails_chapters_box";
		//书籍阅读页
		public static final String storeBookReadingPage="store_book_reading_page";
		//网页阅读页
		public static final String storeBookdetailsReadingHtmlPage = "store_bookdetails_reading_html_page"; 
		//漫画阅读页
		public static final String storeCartoonReadingPage="store_cartoon_reading_page";
		//社区：发布评论页
		public static final String discoverCommunityWritePage = "discover_community_write_page";
		//社区：话题详情页面
		public static final String discoverCommunityDetailPage = "discover_community_detail_page";
		//账户管理
		//充值记录
		public static final String meAccountRechargerecordPage="me_account_rechargerecord_page";
		//消费记录
		public static final String meAccountPayrecordPage="me_account_payrecord_page";
		//代金券
		public static final String meAccountVoucherPage="me_account_voucher_page";
		//优惠券
		public static final String meAccountCouponPage="me_account_coupon_page";
		//客服
		public static final String meAccountServicePage="me_account_service_page";
		//充值页面
		public static final String meAccountRechargePage="me_account_recharge_page";
		//网页
		public static final String webPage="web_page";
		/**
		 * 福利页面
		 */
		//新手特权
		public static final String welfareNewuserPage = "welfare_newuser_page";
		//活动
		public static final String welfareActivityPage = "welfare_activity_page";
		//任务详情
		public static final String welfareTaskDetailPage = "welfare_task_detail_page";
		//活动详情
		public static final String welfareActivityDetailPage = "welfare_activity_detail_page";
		//发现页面入口
		public static final String discoverWelfarePage = "discover_welfare_page";
		//欢迎页
		public static final String welcomePage = "welcome_page";
		//------------------------------tabbar页---------------------------------
		//书架
		public static final String bookshelfHomePage = "bookshelf_home_page";
		//书城
		public static final String storeHomePage = "store_home_page";
		//发现
		public static final String discoverHomePage = "discover_home_page";
		//漫画
		public static final String cartoonHomePage = "cartoon_home_page";
		//我的
		public static final String meHomePage = "me_home_page";		
		//------------------------------书城子页--------------------------------
		//书城分类
		public static final String storeCategoryPage = "store_category_page";
		//书城频道
		public static final String storeChannelPage = "store_channel_page";
		//专题首页
		public static final String storeTopicPage = "store_topic_page";
		//专题二级页
		public static final String storeTopicSecondPage = "store_topic_second_page";
		//专题三级页
		public static final String storeTopicThirdPage = "store_topic_third_page";
		//书籍详情页
		public static final String storeBookdetailsPage = "store_bookdetails_page";
		//聊书列表
		public static final String storeChatnovelPage = "store_chatnovel_page";
		//书单列表
		public static final String storeBooklistPage = "store_booklist_page";
		//------------------------------书架子页---------------------------------
		//本地导书
		public static final String bookselfImportNativePage = "bookself_import_native_page";
		//wifi导书
		public static final String bookselfImportWiFiPage = "bookself_import_WiFi_page";
		//------------------------------发现子页---------------------------------
		//社区
		public static final String discoverCommunityPage = "discover_community_page";
		//签到
		public static final String discoverSignPage = "discover_sign_page";
		//任务
		public static final String discoverTaskPage = "discover_task_page";
		//礼包
		public static final String discoverGiftPage = "discover_gift_page";
		//------------------------------我的子页---------------------------------
		//个人资料
		public static final String meProfilePage = "me_profile_page";
		//我的社区
		public static final String meCommunityPage = "me_community_page";
		//我的账户
		public static final String meAccountPage = "me_account_page";
		//我的VIP
		public static final String meMyvipPage = "me_myvip_page";
		//我的消息
		public static final String meMynewsPage = "me_mynews_page";
		//我的书架
		public static final String meMybooksPage = "me_mybooks_page";	
	}
}
