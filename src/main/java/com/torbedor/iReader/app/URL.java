/*
 * Holds the client's server endpoints and the helpers that pick hosts and add parameters to urls
 * before requests. The ucBase, absBase, payBase and icloudBase methods check isTestEnv on every
 * call, but the static final constants join their result only once, when the class is initialized;
 * constants built on API_BASE or on literal hosts always start with production hosts. Calls chain
 * as follows: resolveUrl runs toAbsUrl and then addCommonParams, which runs rewriteHostForEnv,
 * then the already-decorated and isOwnHost checks, and then appends account, device, language,
 * region, sales and session values. toServer and replaceHost send the app's own hosts to a local
 * base named by the ireader.server system property, and isOwnHost accepts that base as well.
 * appendSession and encodedUsr add the account's signature, which is computed over the url itself.
 */
package com.torbedor.iReader.app;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import app.region.LanguageUtil;

import app.account.SalesSolutionConfig;

/**
 * All members are static and initialize in declaration order; a constant built from another
 * non-literal constant through the URL. prefix must come after it, or it would read null during
 * initialization.
 */
public class URL
{
	
	/**
	 * Production hosts; each *_TEST field is its counterpart, and the xxxBase methods below choose
	 * between the pair.
	 */
	public static final String UC_HOST = "https://uc.bookapp-net.example";
	public static final String ABS_HOST = "https://abs.bookapp-net.example";
	public static final String PAY_HOST = "https://pay.bookapp-net.example";
	/**
	 * API_BASE has no test counterpart and equals API_HOST, so every constant built on it starts
	 * with the production API host; only rewriteHostForEnv, called from addCommonParams, moves
	 * such a url to API_HOST_TEST.
	 */
	public static final String API_BASE = "https://api.bookapp-net.example";
	public static final String LOG_HOST_TEST = "https://log.bookapp-hk.example"; //客户端埋点地址
	public static final String LOG_HOST = "https://log.bookapp-net.example"; //客户端埋点地址
	public static final String API_HOST_TEST = "https://api.bookapp-hk.example";
	public static final String API_HOST = "https://api.bookapp-net.example";
	public static final String UC_HOST_TEST = "https://uc.bookapp-hk.example";
	public static final String ABS_HOST_TEST = "https://abs.bookapp-hk.example";
	public static final String PAY_HOST_TEST = "https://pay.bookapp-hk.example";
	public static final String ICLOUD_HOST = "https://icloud.bookapp-net.example";
	public static final String ICLOUD_HOST_TEST = "https://icloud.bookapp-hk.example";
	/**
	 * Decided on every call, so the result follows the current test setting, unlike the constants
	 * built from it during class initialization.
	 */
	public static String ucBase() {
		return isTestEnv() ? URL.UC_HOST_TEST : URL.UC_HOST;
	}
	public static String absBase() {
		return isTestEnv() ? URL.ABS_HOST_TEST : URL.ABS_HOST;
	}
	public static String icloudBase() {
		return isTestEnv() ? URL.ICLOUD_HOST_TEST : URL.ICLOUD_HOST;
	}
	// 开发包且测试环境配置为debug时使用测试域名
	public static boolean isTestEnv() {
		// Both conditions must hold: a non-dev build ignores the stored setting, and a missing
		// setting defaults to release. The comparison ignores case, so DEBUG also counts.
		return Util.isDevFlavour() && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"));
	}
	public static String payBase() {
		return isTestEnv() ? URL.PAY_HOST_TEST : URL.PAY_HOST;
	}

	/**
	 * Built once during class initialization, like every absBase, ucBase, payBase and icloudBase
	 * constant below, so each keeps the host chosen at that moment; a later change of
	 * test_config_env reaches them only after the process restarts.
	 */
	public static final String UC_BASE = URL.ucBase();
	public static final String ABS_BASE_ROOT = URL.absBase() + "/";
	/**
	 * A base that later constants extend with their own query string starting at '?'.
	 */
	public static final String API_PHP = URL.absBase() + "/zyhw/u/p/api.php";
	public static final String DOWNLOAD_EXT = URL.absBase() + "/download_ext";

	public static String extraUrl = "";
	
	/**
	 * These non-http routes parse to a host that isOwnHost rejects, so addCommonParams returns
	 * them unchanged.
	 */
	public static final String SPLASH_URL = "splash://url";
	public static final String SPLASH_WELCOME = "splash://welcome";
	public static final String LOCAL_SOFT_DOWN = "local://SoftDown";
    /**
     * Literal production host; the test setting reaches it only through rewriteHostForEnv in
     * addCommonParams, as with the other literal api hosts below.
     */
    public static final String PREFER_TAGS_SET = "https://api.bookapp-net.example/store/prefer_tags/set";

    public static final String PUSH_GETUI = "three://push/getui";

    /**
     * Ends with a parameter name and '=', so the caller appends the value (here the book id); the
     * same holds for every constant below that ends in '='.
     */
    public static final String DOWNLOAD_TYPE3 = URL.absBase()+ "/r/download?type=3&bid=";

    /**
     * 推送注册
     */
    public static final String PUSH_REGISTER = "https://api.bookapp-net.example/common/push/register";
    @Deprecated
    public static final String FEEDBACK_API = URL.API_PHP + "?key=1U9&Act=feedback";
	public static final String CHARGE_RESULT = URL.API_BASE +	"/account/charge/result/android";
	// 查询书籍提交
	public static final String FIND_BOOK = URL.API_PHP + "?key=1U10&Act=findBook";
	// 报错提交
	public static final String FIND_ERROR = URL.API_PHP + "?key=1U11&Act=findError";
	// 获取订单状态
	public static final String ORDER_TMP_INFO = URL.absBase()+ "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=";
	public static final String FACEBOOK_API = URL.API_PHP + "?Act=facebook";

    public static final String BOOK_PAGE_4B4 = URL.absBase()	+ "/zyhw/u/p/book.php?key=4B4";
    public static final String BOOK_PAGE_1K1 = URL.absBase() + "/zyhw/u/p/book.php?key=1K1";
    public static final String BOOK_PAGE_1P1 = URL.absBase()	+ "/zyhw/u/p/book.php?key=1P1";

    // 用户中心
    public static final String USER_CENTER = URL.absBase() + "/zyhw/u/p/user.php?key=1U1";
    public static final String CART_NUM = URL.absBase() + "/zyhw/app/app.php?ca=Cart.Num&usr=";
    public static final String CART_INDEX = URL.absBase() + "/zyhw/app/app.php?ca=Cart.Index&key=GW1&usr=";
    public static final String CHANNEL_INDEX = URL.absBase() + "/zyhw/app/app.php?ca=Channel.Index&key=FDA";

    /**
     * Public and non-final, filled during class initialization from five page constants, so the
     * field and its entries can be replaced at run time.
     */
    public static String[] DEFAULT_PREFETCH_URLS = new String[] { URL.BOOK_PAGE_4B4, URL.BOOK_PAGE_1K1, URL.BOOK_PAGE_1P1, URL.CHANNEL_INDEX, URL.USER_CENTER};

    public static final String LOCAL_LBS = "local://LBS";
    /**
     * 软件更新提示页面
     */
    public static final String LOCAL_SOFT_PAGE = "local://SoftPage";
    /**
     * 软件更新页面
     */
    public static final String LOCAL_SOFT_UPDATE_CHECK = "local://SoftUpdateCheck";

    public static final String LOCAL_DOWNLOAD_NOTIFICATION = "local://download/notification";
    public static final String LOCAL_CHECK_UPDATE_ONLINE = "local://CheckUpdateOnline";

    public static final String CHAPTER_UPDATE_ADD = URL.API_PHP + "?key=4U5&Act=UC2BusiAll&action=cptUpdAdd&bookId=";
    public static final String CHAPTER_LIST_VERSION = URL.absBase() + "/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml";

    //获得资源包地址前缀
    public static final String RESOURCE_PACK = URL.DOWNLOAD_EXT + "/rec/getResourcePack" + "?";

    public static final String SIDE_APP = URL.API_PHP + "?Act=sideApp";
    public static final String GET_SOURCE = URL.API_PHP + "?Act=getSource&type=";
    public static final String FEEDBACK_PAGE = URL.absBase() + "/zyhw/u/p/feedback.php?key=1U10&random=1";

    //自动登录
    public static final String LOGIN_AUTO = "https://api.bookapp-net.example/user/login/auto";
    //APP绑定/注册
    public static final String LOGIN_BINDING = "https://api.bookapp-net.example/user/login/bindingV2";
    //手机绑定/注册
    public static final String LOGIN_PHONE = "https://api.bookapp-net.example/user/login/phoneV2";
    //邮箱绑定/注册
    public static final String LOGIN_EMAIL = "https://api.bookapp-net.example/user/login/emailV2";
    //邮箱验证码登录+绑定
    public static final String LOGIN_EMAIL_PCODE = "https://api.bookapp-net.example/user/login/email/pcodeV2";
    //获取绑定方式
    public static final String BIND_LIST = "https://api.bookapp-net.example/user/bind/list";
    //绑定其他方式
    public static final String BIND_THIRD = "https://api.bookapp-net.example/user/bind/third";
    //用户登录资源绑定
    public static final String USER_ASSET_MERGE = "https://api.bookapp-net.example/user/asset/merge";
	public static final String TAG_SAVE = URL.ucBase() + "/smart/tag/save";

    public static final String COMIC_CHAPTER = URL.absBase()	+ "/zyhw/u/p/api.php?Act=ComicChapter";
    public static final String ORDER_SET = URL.absBase() + "/zyhw/u/p/user.php?action=orderSet";    //订阅设置接口

	public static final String NETWORK_CHECK_HOST = "ah2.bookcorp.example";
	/**
	 * isOwnHost rejects this host because it ends in the excluded download suffix of its domain,
	 * so addCommonParams leaves NETWORK_CHECK_FILE, which is on this host, unchanged;
	 * NETWORK_CHECK_HOST falls inside the first accepted domain, which has no exclusion.
	 */
	public static final String BOOK_DOWNLOAD_HOST = "book.d.bookapp.example";
	public static final String NETWORK_CHECK_PAGE = "https://ah2.bookcorp.example/zyhw/network.html";
	public static final String NETWORK_CHECK_FILE = "https://book.d.bookapp.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt";
	@Deprecated
	public static final String GET_SALES = URL.absBase() + "/zyhw/u/p/api.php?Act=get_sales";
	@Deprecated
	public static final String GET_COUNTRY_CODE = URL.absBase() + "/zyhw/u/p/api.php?Act=getCountryCode";  //获取国家代码
	public static final String FEEDBACK_PHP = URL.absBase() + "/zyhw/u/p/feedback.php";

	@Deprecated
	public static final String CHARGE_VIP = URL.API_BASE + "/account/charge/vip";
	public static final String CHARGE_INFO = URL.API_BASE + "/account/charge/info/android";

	public static final String DOWNLOAD_TRIAL = URL.API_BASE + "/download/trial";
	public static final String DOWNLOAD_BATCH_OPTIONS = URL.API_BASE + "/download/batch_options";
	public static final String DOWNLOAD_PURCHASED = URL.API_BASE + "/download/purchased";
	public static final String DOWNLOAD_DRM_AUTH = URL.API_BASE + "/download/drm/auth";
	public static final String DOWNLOAD_DRM_CARTOON = URL.API_BASE + "/download/drm/cartoon";
	public static final String DOWNLOAD_DRM_TIMESTAMP = URL.API_BASE + "/download/drm/timestamp";
	public static final String CHARGE_GOOGLE_PLAY_NOTIFY = URL.API_BASE + "/account/charge/googleplay/notify";
	public static final String CHARGE_GOOGLE_VIP_SUBSCRIBE = URL.API_BASE + "/account/charge/google/vip_subscribe";
	public static final String CHARGE_NOTIFY = URL.API_BASE + "/account/charge/notify/v2";
	/**
	 * Uses payBase at class initialization, so the pay host is fixed then, like the icloudBase
	 * constants below.
	 */
	public static final String RECHARGE_IN_PAGE = payBase() + "/Recharge/rechargeInPage";

	public static final String NOTICE_GET = URL.API_BASE + "/user/notice/get";
	public static final String NOTICE_EMPTY = URL.API_BASE + "/user/notice/empty";
	public static final String NOTICE_SINGLE_EMPTY = URL.API_BASE + "/user/notice/single/empty";
	public static final String TASK_INFO = URL.absBase() + "/zyhw/app/app.php?ca=Task.TaskInfo&taskid=146";

	public static final String CLOUD_USER_DATA_VER = URL.icloudBase() + "/cloud/storage2/getUserDataVer";
	public static final String CLOUD_DOWNLOAD_DATA = URL.icloudBase() + "/cloud/storage2/downloadData";
	public static final String CLOUD_UPLOAD_DATA = URL.icloudBase() + "/cloud/storage2/uploadData";
	public static final String CLOUD_BOOK_LIST = URL.icloudBase() + "/cloud/storage2/getCloudBookList";
	public static final String CLOUD_BOOK_LIST_V2 = URL.icloudBase() + "/cloud/storage2/getCloudBookListV2";
	public static final String CLOUD_BOOK_INFO_V2 = URL.icloudBase() + "/cloud/storage2/getCloudBookInfoV2";
	public static final String CLOUD_DEL_MARK_OR_NOTE = URL.icloudBase() + "/cloud/storage2/delMarkOrNote";
	public static final String CLOUD_USER_NOTEBOOKS = URL.icloudBase() + "/cloud/storage2/getUserNotebooks";
	public static final String CLOUD_DEL_BOOKS = URL.icloudBase() + "/cloud/storage2/delBooks?bookIds=";

	public static final String UNINSTALL = URL.absBase() + "/zyhw/u/p/api.php?Act=uninstall&code=";
	public static final String BOOKLIST_MULTI_SHARE = URL.ucBase() + "/cmnt/booklist/client/client_multi_book_share_v1?";

	/**
	 * These three are not final and can be reassigned at run time; their first values are also
	 * fixed during class initialization.
	 */
	public static String dynamicDownloadUrl = URL.DOWNLOAD_EXT + "/dl_dyn?type=9";
	public static String cloudDownloadUrl = URL.absBase() + "/r/download?type=2&pr=0&price=0&feeUnit=20&isCloud=1";
	public static String appDownloadCallbackUrl = URL.absBase() + "/zyhw/u/p/app.php?key=AR&action=appdownloadCallback";
	public static final String VIP_PROTOCOL = URL.absBase() + "/zyhw/app/app.php?ca=Vip.VipProtocol";
	public static final String VIP_PROBLEM = URL.absBase() + "/zyhw/app/app.php?ca=Vip.VipProblem";

	public static final String BATCH_DOWNLOAD_CHAPTERS = URL.absBase() + "/zyhw/u/p/api.php?Act=batchDownloadChapteres&bid="; //批量下载订阅章节
	public static final String BOOK_DETAIL_PAGE = URL.absBase() + "/zyhw/u/p/book.php?pk=CLIENT_BOOK_DETAIL&key=17B";
	public static final String BOOK_VIEW_1 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView1&key=17B";
	public static final String BOOK_VIEW_2 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView2&key=17B";
	public static final String BOOK_VIEW_0 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView0&key=17B";

	public static final String ORDER_BATCH = URL.absBase() + "/zyhw/app/app.php?ca=Order_Batch.Index&source=client"; //批量订阅界面

	public static final String CERTIFICATION_WAIT_PAGE = URL.absBase() + "/zyhw/app/app.php?ca=User_Certification.WaitPage"; //作者认证服务

	public static final String CHECK_BOOK_UPDATE = URL.absBase() + "/zyhw/u/p/api.php?Act=checkBookUpdateOnline";

	public static final String APP_LINK = "https://www.bookapp-hk.example/applink/bookappoversea";
	public static final String DYNAMIC_LINK_HOST = "https://bookapp-link.example";

	public static final String WRITER_BENEFIT = "https://www.bookapp-web.example/web/writer-benefit";
	public static final String WRITER_BENEFIT_TEST = "https://www.bookapp-hk.example/web/writer-benefit";



    public static final String BOOKLIST_MINE = URL.ucBase() + "/cmnt/booklist/client/client_my_list_v1";

    public static final String BOOKLIST_MORE_BOOKS = URL.ucBase() + "/cmnt/booklist/client/client_more_books_info_v2?";
    public static final String BOOKLIST_ADDITION_BOOKS = URL.ucBase() + "/cmnt/booklist/client/client_get_addition_books_v1?";
    public static final String BOOKLIST_ADD_FAVORITE = URL.ucBase() + "/cmnt/booklist/client/client_add_favorite_v1?";
    public static final String BOOKLIST_DEL_FAVORITE = URL.ucBase() + "/cmnt/booklist/client/client_del_favorite_v1";
    public static final String BOOKLIST_DELETE_BOOK = URL.ucBase() + "/cmnt/booklist/client/client_delete_book_v1?";
    /**
     * Holds the same value as BOOKLIST_DEL_FAVORITE.
     */
    public static final String BOOKLIST_REMOVE_FAVORITE = URL.ucBase() + "/cmnt/booklist/client/client_del_favorite_v1";

    public final static String BOOKLIST_UPDATE = URL.ucBase() + "/cmnt/booklist/client/client_update_booklist_v1?";
    public final static String BOOKLIST_ADDITION_BOOKS_V2 = URL.ucBase() + "/cmnt/booklist/client/client_get_addition_books_v2?";

    // 书籍封面传入isbn
    public static final String ISBN_BOOK_VIEW_0 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView0&key=4BISBN1&isbnCode=";
    public static final String ISBN_BOOK_VIEW_1 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView1&key=4BISBN1&isbnCode=";
    public static final String ISBN_BOOK_VIEW_2 = URL.absBase() + "/zyhw/u/p/book.php?pk=client_bookView2&key=4BISBN1&isbnCode=";
    public static final String BOOKLIST_INFO = URL.ucBase() + "/cmnt/booklist/client/client_booklist_info_v2?";

    public static final String BOOKLIST_LIKE = URL.ucBase() + "/cmnt/booklist/client/client_like_v1?";
    public static final String ONE_KEY_DOWNLOAD = URL.absBase() + "/zyhw/u/p/api.php?Act=getOneKeyDown&bid=";
    public static final String BOOKLIST_DETAIL = URL.absBase() + "/zyhw/app/app.php?ca=Booklist.Detail&key=4B552_";
    public static final String BOOKLIST_LIKE_ADDITION = URL.ucBase() + "/cmnt/booklist/client/client_like_addition_v1?";
    public static final String BOOKLIST_COMMENTS = URL.ucBase() + "/cmnt/booklist/client/client_list_booklist_comment_v1?";
    public static final String BOOKLIST_REPLY_SPECIALIST = URL.ucBase() + "/cmnt/booklist/client/client_reply_specialist_v1?";
    public static final String BOOKLIST_REPLY_ALL = URL.ucBase() + "/cmnt/booklist/client/client_reply_allist_v1?";
    public static final String BOOKLIST_SUBMIT_COMMENT = URL.ucBase() + "/cmnt/booklist/client/client_submit_booklist_comment_v1?";
    public static final String BOOKLIST_QUICK_REPLY = URL.ucBase() + "/cmnt/booklist/client/client_qreply_v1?";
    public static final String BOOKLIST_DELETE_COMMENT = URL.ucBase() + "/cmnt/booklist/client/client_delete_comment_v1?";
    public static final String BOOKLIST_INDEX = URL.ucBase() + "/cmnt/booklist/client/client_indexpage_v1";
    public static final String BOOKLIST_ALL_TAGS = URL.ucBase() + "/cmnt/booklist/client/client_all_tags_v1";
    public static final String BOOKLIST_LIST = URL.ucBase() + "/cmnt/booklist/client/client_list_v1";
    public static final String BOOKLIST_BY_TAG = URL.ucBase() + "/cmnt/booklist/client/client_list_by_tag_v1";
    public static final String BOOKLIST_FAVORITES = URL.ucBase() + "/cmnt/booklist/client/client_get_favorite_v1";
    public static final String BOOKLIST_DELETE = URL.ucBase() + "/cmnt/booklist/client/client_delete_booklist_v1";

    public static final String SHARE_REPORT = URL.ucBase() + "/user/scomm/share_report";

	public static final String TASK_REPORT = URL.ucBase() + "/user/scomm/task_report";

	public static final String PCODE_SEND = URL.ucBase() + "/user/spcode/send";
	//验证邮箱验证码
	public static final String MAIL_VERIFY = URL.ucBase() + "/user/smail/verify";

	/**
	 * 获取验证码url
	 */
	public static final String LOGIN_AUTHCODE = URL.ucBase() + "/user/slogin/authcode";

	public static final String GEN_AUTHCODE = URL.ucBase() + "/user/slogin/genauthcode";

	/**
	 * 获取授权码
	 */
	public static final String OPEN_AUTHCODE_GENERATE = URL.ucBase() + "/open/authcode/generate";

	/**
	 * 获取token
	 */
	public static final String OPEN_TOKEN_CLIENT_CRED = URL.ucBase() + "/open/token/clientcred";

	/**
	 * 用户信息查询接口
	 */
	public static final String USER_INFO_QUERY = URL.ucBase() + "/user/scomm/user_info";
	/**
	 * 密码修改
	 */
	public static final String PASSWORD_CHANGE = URL.ucBase() + "/user/spassword/change";

	public static final String PASSWORD_CHANGE_BY_SID = URL.ucBase() + "/user/spassword/change_by_sid";

	public static final String PASSWORD_RESET = URL.ucBase() + "/user/spassword/ssreset";

	public static final String BIND_PHONE = URL.ucBase() + "/user/sbind/phone";

	/**
	 * 邮件验证码绑定邮箱
	 */
	public static final String MAIL_BIND_PCODE = URL.ucBase() + "/user/smail/bind/pcode";
	/**
	 * 邮件激活验证码
	 */
	public static final String MAIL_ACTIVATE = URL.ucBase() + "/user/smail/activate";
	/**
	 * 邮件密码重置
	 */
	public static final String MAIL_PASSWORD_FORGET = URL.ucBase() + "/user/smail/password/forget";

	/**
	 * 登录接口
	 */
	public static final String LOGIN = URL.ucBase() + "/user/slogin";

	/**
	 * sid登录
	 */
	public static final String SID_LOGIN = URL.ucBase() + "/user/szyeid/get_on_empty_set";

	/**
	 * 发起手机短信验证码
	 */
	public static final String LOGIN_SMS = URL.ucBase() + "/user/slogin/sms";

	public static final String LOGIN_SET_QRCODE = URL.ucBase() + "/user/slogin/setqrcode";

	public static final String ACCOUNT_ASSET_LIST = URL.API_BASE + "/account/asset/list";

	public static final String ACCOUNT_OTHERS_RECHARGE_LIST = URL.API_BASE + "/account/others_recharge/list";

	public static final String ACCOUNT_CHAPTERS_LIST = URL.API_BASE + "/account/chapters/list";

    public static final String ACCOUNT_SINGLE_CHAPTER_LIST = URL.API_BASE + "/account/single_chapter/list";

    /**
     * 章节获取
     */
    public static final String DOWNLOAD_CHAPTER_NEW = URL.API_BASE + "/download/chapter/new";

    public static final String ACCOUNT_RECHARGE_LIST = URL.API_BASE + "/account/recharge/list";

	public static final String ACCOUNT_COUPON_INFO = URL.API_BASE + "/account/coupon/info";
	public static final String MY_FEEDBACK = URL.absBase() + "/zyhw/app/app.php?ca=Feedback.MyFeedBack";


	/**
	 * 上传用户头像
	 */
	public static final String UPLOAD_PHOTO = URL.absBase() + "/zyhw/u/p/api.php?Act=userUploadPhoto";

	@Deprecated
	public static final String USER_PALM_REPORT = URL.API_BASE + "/user/palm/report";

    /**
     * 阅读报告
     */
    public static final String BOOKWORM_REPORT = URL.API_BASE + "/activity/bookworm/report";

    public static final String COMMENT_DELETE = URL.API_BASE + "/store/comment/delete";

    //圣诞节活动
    public static final String CHRISTMAS_DRAW_REWARD = URL.absBase() + "/zyhw/app/app.php?ca=Activity_Christmas.DrawReward&activeId=";
    public static final String CHRISTMAS_CHANCE_BY_PAY = URL.absBase() + "/zyhw/app/app.php?ca=Activity_Christmas.GetChanceByPay&activeId=";
    public static final String CHRISTMAS_SHARE = URL.absBase() + "/zyhw/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=";
    public static final String CHRISTMAS_IMAGE = URL.absBase() + "/zyhw/app/static/i/activity/christmas/christmas.png";

    public static final String POPUP_THAI = URL.API_BASE + "/activity/popup_thai";

	public static final String AD_RECORD = URL.API_BASE + "/activity/ad/record";
	public static final String AD_LIST = URL.API_BASE + "/activity/ad/list";

    /**
     * 获取用户信息
     */
    public static final String USER_INFO = URL.API_BASE + "/user/info";

	public static final String STORE_BOXED_SET_BOOKS = URL.API_BASE + "/store/book/boxedset_books";
	public static final String STORE_SUBJECT_LIST = URL.API_BASE + "/store/subject/list";

	// 应用更新地址
	public static final String VERSION_UPDATE = URL.API_BASE + "/common/version/update";



	public static final String STORE_ACTIVITY_LIST = URL.API_BASE + "/store/activity/list";
	public static final String STORE_SUBJECT_INFO = URL.API_BASE + "/store/subject/info";
	public static final String DOWNLOAD_DRM_EBK = URL.API_BASE + "/download/drm/dalbeto";
	// 分享邀请用的图片地址
    @Deprecated
    public static final String SHARE_INVITED_IMAGE
            = APP.getString(com.torbedor.read.R.string.share_invited_image_url);
    public static final String FEEDBACK_ACT = "https://act.bookapp-web.example/feedback";
    public static final String FEEDBACK_ACT_TEST = "https://act.bookapp-hk.example/feedback";

    /**
     * Chooses on every call, so unlike the final constants it follows a test_config_env change
     * made after class initialization.
     */
    public static String feedbackActUrl() {
        return URL.isTestEnv() ? URL.FEEDBACK_ACT_TEST : URL.FEEDBACK_ACT;
    }

    /**
     * Same result as feedbackActUrl.
     */
    public static String getFeedbackUrl() {
        return feedbackActUrl();
    }

    /**
     * Built during class initialization from the package name that APP reports, so the listing
     * points at the running package.
     */
    public static final String GOOGLE_PLAY_PAGE = "https://play.google.com/store/apps/details?id=" + APP.getPackageName();
	public static final String WEBSITE = "http://www.bookapp-web.example";
	public static final String INSTAGRAM_PAGE = "https://www.instagram.com/bookapp/";
	public static final String FACEBOOK_PAGE = " https://www.facebook.com/bookapp";
    public static final String STORE_BOOK_TAGS = URL.API_BASE + "/store/book/tag/all";
	public static final String STORE_NAV = URL.API_BASE + "/store/nav";
	public static final String STORE_CHANNEL = URL.API_BASE + "/store/channel";
	public static final String STORE_VIP_CHANNEL = URL.API_BASE + "/store/vip/channel";
	public static final String STORE_SECTION_BOOKS = URL.API_BASE + "/store/section/books";
	public static final String STORE_CATEGORY_BOOKS = URL.API_BASE + "/store/category/books";
	public static final String STORE_CATEGORY = URL.API_BASE + "/store/category";
    public static final String COMMENT_INFO = URL.API_BASE + "/store/comment/info";
	public static final String COMMENT_DETAIL = URL.API_BASE + "/store/comment/detail";
	public static final String COMMENT_LIST = URL.API_BASE + "/store/comment/list";

	/**
	 * The caller appends the search phrase after the trailing '='.
	 */
	public static final String URL_GOOGLE_SEARCH
	= "http://www.google.com/search?&as_epq=";

	public static final String REWARD = URL.absBase() + "/zyhw/u/p/api.php?Act=reward&key=AR100&bookId=";

	public static final String TASK_CONFIGURE = URL.API_BASE + "/common/task/configure";
	public static final String AB_TEST_CONF = URL.API_BASE + "/common/ab_test/conf?name=";
	public static final String CORRECTION_SUBMIT = URL.API_BASE + "/helpcenter/correction/submit";
	public static final String USER_EXT_UPDATE = URL.API_BASE + "/user/ext/update?source=";

	public static final String EYESHIELD_TOPIC = URL.absBase() + "/zyhw/app/app.php?ca=TopicPage.Eyeshield";

	public static final String BOOK_OTHERS_READ = URL.API_BASE + "/store/book/others_read?book_id=";
	public static final String BOOK_COMPLETE_STATUS = URL.API_BASE + "/store/book/complete_status?book_id=";
	public static final String BOOK_NEXT = URL.API_BASE + "/store/book/next?book_id=";
	public static final String BOOK_PRICE = URL.API_BASE + "/store/book/price";
	public static final String COMMENT_LIKE = URL.API_BASE + "/store/comment/like";
	public static final String COMMENT_ADD = URL.API_BASE + "/store/comment/add";
	public static final String STORE_BOOK_RELATED = URL.API_BASE + "/store/book/related";
	public static final String CHAPTER_MD5 = URL.API_BASE + "/store/chapter/md5";
	public static final String SIGN_GET_GIFT = URL.API_BASE + "/activity/sign/get_gift";
	public static final String SIGN_RESIGN = URL.API_BASE + "/activity/sign/resign?rev_sign_date=";
	public static final String SIGN_GIFT = URL.API_BASE + "/activity/sign/gift";
	public static final String SIGN_INFO = URL.API_BASE + "/activity/sign/info";
	public static final String USER_PROFILE_GET = URL.API_BASE + "/user/profile/get";
	public static final String USER_PROFILE_UPDATE = URL.API_BASE + "/user/profile/update";
	public static final String CHAT_STORY_LIST = URL.API_BASE + "/chatstory/list";
	public static final String RECOMMEND_ONE = URL.API_BASE + "/store/act_and_book/recommend_one";

	public static final String BOOK_COVER_PIC = URL.API_BASE + "/store/book/cover_pic?book_id=";
	public static final String STORE_BOOK_DETAIL = URL.API_BASE + "/store/book/detail";
	public static final String STORE_BOOK_CHAPTERS = URL.API_BASE + "/store/book/chapters";

	public static final String RECHARGE_GOOGLE = URL.absBase() + "/zyhw/app/app.php?ca=Recharge_Google.Index";
	public static final String SIGN_PAGE = URL.absBase() + "/zyhw/app/app.php?ca=Sign.Index";
	public static final String TASK_PAGE = URL.absBase() + "/zyhw/app/app.php?ca=Task.Index";
	public static final String GIFT_CENTER = URL.absBase() + "/zyhw/app/app.php?ca=User_GiftCenter.Index";
	public static final String MY_ASSETS = URL.absBase() + "/zyhw/app/app.php?ca=Myassets.Index";
	public static final String BOOK_COMMENTS = URL.absBase() + "/zyhw/app/app.php?ca=Book_Comments.CommentApi&launch=newtabpage";
	public static final String USER_SPACE_PROFILE = URL.absBase() + "/zyhw/app/app.php?ca=User_Space.Profile";

	
	/**
	 * Same decoration as addCommonParams, but without rewriteHostForEnv, so the host stays as
	 * given. Returns "" for null, and returns the url as is when it is already marked or is not an
	 * own host.
	 */
	public static String addCommonParamsIfNeeded(String url)
    {
        if (url == null)
        {
            return "";
        }

        // A url already holding &p2= or &p3= after index 0 is returned untouched, before any host
        // check; a match at index 0 is not counted.
        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0)
            return url;

        // 只对阅读相关域名添加配置
        if (!isOwnHost(url))
        {
            return url;
        }
        // Any '?', including a trailing one as in the constants ending in '?', means a query
        // exists, so the parameters join with '&'. Otherwise '?' starts the query: path becomes
        // path?<account>&<device>&lang=….
        if (url.indexOf('?') >= 0)
        {
            url = url + "&" + Account.getInstance().getQueryParams() + "&" + Device.getCommonParamsSync();
        }else {
            url = url + "?" + Account.getInstance().getQueryParams() + "&" + Device.getCommonParamsSync();
        }
        // Values are appended as returned, with no url encoding here, in the fixed order lang,
        // countryCode, locale, sales, session.
        url = url + "&lang=" + LanguageUtil.getLanguage();

        url = url + "&countryCode=" + LanguageUtil.getRegion();

        url = url + "&locale=" + LanguageUtil.getLocale();

        url = url + "&sales=" + SalesSolutionConfig.getSalesArea();
        // APP.sessionId is read on every call, so the current session is used.
        url = url + "&session=" + APP.sessionId;
        return url;
    }

    // 是否为本应用服务器的域名
    public static boolean isOwnHost(String url) {
        // A url without a host, such as a relative path, never counts as own.
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) return false;
        // When the ireader.server property is set, any url starting with it counts as own, so urls
        // rewritten by toServer still get the common parameters.
        if (!TextUtils.isEmpty(System.getProperty("ireader.server")) && url.startsWith(System.getProperty("ireader.server"))) return true;
        // Any one clause is enough: the first domain is accepted with all its subdomains; the next
        // three are accepted apart from hosts ending in their download (d.) or image (img.)
        // suffixes; numeric hosts must start with one of the listed prefixes; four test hosts
        // match only by exact name.
        return isDomainOrSubdomain(host, "bookcorp.example") ||
                (isDomainOrSubdomain(host, "bookapp.example") && !host.endsWith("d.bookapp.example") && !host.endsWith("img.bookapp.example")) ||
                (isDomainOrSubdomain(host, "bookapp-net.example") && !host.endsWith("d.bookapp-net.example") && !host.endsWith("img.bookapp-net.example")) ||
                (isDomainOrSubdomain(host, "bookapp-web.example") && !host.endsWith("d.bookapp-web.example") && !host.endsWith("img.bookapp-web.example")) ||
                isIpWithPrefix(host, "203.0.113.1") || isIpWithPrefix(host, "203.0.113.2") || isIpWithPrefix(host, "192.168.6") || isIpWithPrefix(host, "203.0.113.3")
				|| host.equals("icloud.bookapp-net.example")||host.equals("icloud.bookapp-hk.example")||
				host.equals("abs.bookapp-hk.example")||host.equals("api.bookapp-hk.example")||isIpWithPrefix(host, "203.0.113.4");
    }

    private static boolean isDomainOrSubdomain(String host, String domain) {
        // The dot boundary limits a match to the domain itself or a real subdomain: for domain d,
        // both d and x.d match, but xd does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static boolean isIpWithPrefix(String host, String prefix) {
        // The prefix is compared as text, and the regex rejects names with letters; because the
        // test is textual, a prefix ending in a partial octet also admits longer octets that begin
        // with the same digits.
        return host.startsWith(prefix) && host.matches("[0-9.]+");
    }

    
    /**
     * Turns a path into a url on the current absBase host, read on each call, and returns null for
     * null.
     */
    public static String toAbsUrl(String url)
    {
        if (url == null)
            return null;

		// Absolute http or https urls pass through; otherwise exactly one slash joins host and
		// path: "a/b" and "/a/b" both become absBase()+"/a/b". Other schemes are handled as paths
		// here.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			if (!url.startsWith("/"))
				url = URL.absBase() + "/" + url;
			else
				url = URL.absBase() + url;
		}
        return url;
    }
    
    /**
     * 返回编码后的用户签名，未登录时返回空串
     */
    public static String encodedUsr(String url)
    {
    	// Null gives null, a signed-out account gives "", and otherwise the result is the
    	// account's signature over this exact url, url-encoded so it fits in a query value.
    	if(url == null){
    		return null;
    	}
    	if(!Account.getInstance().hasToken()){
    		return "";
    	}
    	return Util.urlEncode(Account.getInstance().getSign(url));
    }
    
 
    
    /**
     * 返回完整的路径
     * @param url
     * @return
     */
    public static String appPhpUrl(String url)
    {
        if (url == null)
            return null;

        if (url.startsWith("native://"))
            return url;

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            return URL.absBase() + "/zyhw/app/app.php?" + url;

        return url;
    }
    
    /**
     * 添加公共参数
     * @param url
     * @return
     */
    public static String addCommonParams(String url)
    {
        // Differs from addCommonParamsIfNeeded only in the host rewrite that comes first; because
        // the rewrite runs before isOwnHost, a url moved to a test host must still pass that
        // check, and the test API and ABS hosts are among its exact matches.
        if (url == null)
        {
            return "";
        }

		// Read raw, with release as the default; outside the dev flavour rewriteHostForEnv ignores
		// it.
		String env = SPHelper.getInstance().getString("test_config_env", "release");
        url = rewriteHostForEnv(url, env);

        // Checked after the rewrite, so a marked url can still have its host swapped but gets no
        // second set of parameters.
        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0)
            return url;

        // 只对阅读相关域名添加配置
        if (!isOwnHost(url))
        {
            return url;
        }
        
        if (url.indexOf('?') >= 0) 
            url = url + "&" + Account.getInstance().getQueryParams() + "&" + Device.getCommonParamsSync();
        else
            url = url + "?" + Account.getInstance().getQueryParams() + "&" + Device.getCommonParamsSync();
        url = url + "&lang=" + LanguageUtil.getLanguage();

        url = url + "&countryCode=" + LanguageUtil.getRegion();

        url = url + "&locale=" + LanguageUtil.getLocale();

        url = url + "&sales=" + SalesSolutionConfig.getSalesArea();
        url = url + "&session=" + APP.sessionId;
        return url;
    }

	/**
	 * Returns a query fragment with no leading '?' or '&'. Unlike addCommonParams it also adds
	 * scheme_id, set to the same region value as countryCode, and it adds the session only when
	 * appendSession is true.
	 */
	public static String buildCommonParams(boolean appendSession) {
		String params = Account.getInstance().getQueryParams() + "&" + Device.getCommonParamsSync();
		params = params + "&lang=" + LanguageUtil.getLanguage();
        params = params + "&countryCode=" + LanguageUtil.getRegion();
        params = params + "&locale=" + LanguageUtil.getLocale();
		params = params + "&scheme_id=" + LanguageUtil.getRegion();
        params = params + "&sales=" + SalesSolutionConfig.getSalesArea();
		if (appendSession) {
			params = params + "&session=" + APP.sessionId;
        }
		return params;
	}

	// 开发包中按环境配置在正式与测试域名之间切换
	public static String rewriteHostForEnv(String url, String env) {
		// Empty urls and non-dev builds are returned unchanged, whatever the env value.
		if (TextUtils.isEmpty(url) || !Util.isDevFlavour()) {
			return url;
		}
		// Each branch swaps only a leading host. With env "release", a url on API_HOST_TEST goes
		// to API_HOST; with "debug", a url on API_HOST goes to API_HOST_TEST. Other combinations
		// fall through to the next check.
		if ("release".equals(env) && url.startsWith(URL.API_HOST_TEST)) {
			return url.replaceFirst(URL.API_HOST_TEST, URL.API_HOST);
		}
		if ("debug".equals(env) && url.startsWith(URL.API_HOST)) {
			return url.replaceFirst(URL.API_HOST, URL.API_HOST_TEST);
		}
		// ABS has only the debug direction, so with release an ABS test url stays as it is.
		// replaceFirst reads the host as a regex whose dots match any character, but the
		// startsWith check means the match found is the literal prefix at index 0.
		if ("debug".equalsIgnoreCase(env) && url.startsWith(URL.ABS_HOST)) {
			return url.replaceFirst(URL.ABS_HOST, URL.ABS_HOST_TEST);
		}
		return url;
	}

	/**
	 * The url with its leading host "from" swapped for "to"; any other url stays as it is.
	 */
	public static String replaceHost(String url, String from, String to) {
		if (url == null || !url.startsWith(from)) {
			return url;
		}
		return to + url.substring(from.length());
	}

	/**
	 * The url sent to the replacement of the app's servers (stubs/server) when the system property
	 * "ireader.server" names its base (http://127.0.0.1:port): the scheme and host of any of the
	 * app's own hosts give way to that base, the path and query stay. Unset, the code's hosts stand.
	 */
	public static String toServer(String url) {
		// Returns the url unchanged when the property is unset, when the url is null or has no
		// "://", or when it already starts with the server base, so applying it twice changes
		// nothing more.
		String server = System.getProperty("ireader.server");
		int start = url == null ? -1 : url.indexOf("://");
		if (TextUtils.isEmpty(server) || start < 0 || url.startsWith(server)) {
			return url;
		}
		int end = start + 3;
		// Scans from just after "://" to the first '/', '?' or '#', or to the end, so
		// url.substring(0, end) is the scheme plus the host and any port.
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		// The port is stripped only for the ownership test: for host:8443 followed by /p?q, the
		// host becomes "host", and the part that is replaced still includes ":8443".
		String host = url.substring(start + 3, end).replaceFirst(":\\d+$", "");
		// Any host ending in .example, or in the other listed suffix, counts as own even where
		// isOwnHost's exclusions would reject it; isOwnHost gets only the scheme and host part.
		boolean own = host.endsWith(".example") || host.endsWith("ireaderm.net") || isOwnHost(url.substring(0, end));
		// Only the scheme and host part is replaced, so the path, query and fragment are kept
		// after the server base.
		return own ? replaceHost(url, url.substring(0, end), server) : url;
	}

	/**
	 * Whether pages open on the alternate (Hong Kong) host instead of the main one: the case for
	 * the traditional Chinese sales area (TW).
	 */
	public static boolean useAltHost() {
		// The constant is the receiver, so a null sales area gives false rather than an exception.
		return SalesSolutionConfig.SALES_TW.equals(SalesSolutionConfig.getSalesArea());
	}

	/**
	 * The client's description sent with the signed requests (X-ZY-Client): the common params
	 * without the session.
	 */
	public static String buildUserQuery() {
		return buildCommonParams(false);
	}

	/**
	 * The names the callers use for addCommonParams.
	 */
	public static String appendUserParams(String url) {
		return addCommonParams(url);
	}

	/**
	 * Same result as addCommonParams, as are the aliases down to wrapPostUrl; none adds anything
	 * of its own.
	 */
	public static String appendUserParamsAlt(String url) {
		return addCommonParams(url);
	}

	public static String appendURLParam(String url) {
		return addCommonParams(url);
	}

	public static String appendParams(String url) {
		return addCommonParams(url);
	}

	public static String appendCommonParam(String url) {
		return addCommonParams(url);
	}

	public static String appendURLParams(String url) {
		return addCommonParams(url);
	}

	public static String buildUrl(String url) {
		return addCommonParams(url);
	}

	public static String wrapPostUrl(String url) {
		return addCommonParams(url);
	}

	/**
	 * Makes the url absolute first so isOwnHost can see a host; a null input stays null here,
	 * while addCommonParams alone would turn it into "".
	 */
	public static String resolveUrl(String url) {
		String normalizedUrl = toAbsUrl(url);
		if (normalizedUrl == null) {
			return null;
		}
		return addCommonParams(normalizedUrl);
	}

	public static String commonParamsWithSession() {
		return buildCommonParams(true);
	}

	/**
	 * The source is returned unchanged when any argument is empty, which also means a prefix
	 * cannot be removed by passing an empty replacement. Example: "abc/x" with "abc" and "z" gives
	 * "z/x".
	 */
	public static String replacePrefix(String source, String oldPrefix, String replacement) {
		if (TextUtils.isEmpty(source) || TextUtils.isEmpty(oldPrefix) || TextUtils.isEmpty(replacement)) {
			return source;
		}
		if (!source.startsWith(oldPrefix)) {
			return source;
		}
		return replacement + source.substring(oldPrefix.length());
	}


	/**
	 * Always joins with '&', so the url is expected to hold a query already; null stays null.
	 */
	public static String appendSession(String url)
	{
		if (url == null)
			return null;

		// A signed-out account still gets both keys, with empty values.
		if (!Account.getInstance().hasToken())
			return url + "&zysid=&zysign=";

		// The signature is taken over the url before zysid and zysign are added, so the signed
		// string is exactly the caller's url.
		final String userKey = Util.urlEncode(Account.getInstance().getSign(url));
		return url + "&zysid=" + Account.getInstance().getSid() + "&zysign=" + userKey;
	}

	/**
	 * Starts from VERSION_UPDATE, which is fixed at class initialization, and adds the package
	 * name but no common parameters; a null package name still leaves "?package=" with an empty
	 * value.
	 */
	public static String versionUpdateUrl() {
		StringBuilder url = new StringBuilder(URL.VERSION_UPDATE);
		String pkg = APP.getAppContext().getPackageName();
		if (pkg != null) {
			url.append("?package=").append(pkg);
		} else {
			url.append("?package=");
		}
		return url.toString();
	}

	public static String getUsrParam(String url) {

		// Empty or null input gives null without parsing.
		if(TextUtils.isEmpty(url)){
			return null;
		}

		String usr = null;
		try {
			Uri uri = Uri.parse(url);

			// Returns null when usr is absent; an exception from parsing or reading the query,
			// such as Uri's UnsupportedOperationException for opaque uris, is caught and also
			// leaves null.
			usr = uri.getQueryParameter("usr");
		} catch (Exception e) {
		}
		return usr;
	}

}
