/*
 * Declares the HTTP endpoints a reading app calls on its backend: recharge and VIP subscription,
 * ad reporting, chapter fees and downloads, sign-in and activity rewards, invitations, store
 * listings, user accounts and A/B test settings. Retrofit turns each annotated method into a
 * request. The path and the @Query or @Field arguments build the URL or form body, and the reply
 * is decoded into the declared model type. Suspend methods send the request when called from a
 * coroutine. Methods returning Call send nothing until the caller runs execute or enqueue. Several
 * paths are declared more than once, with different parameters or result types.
 */
package api

import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import booklist.BaseResult
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation
import com.torbedor.read.kt.account.model.AccountRegisterBody
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.sysalin.model.SysaLinData
import com.torbedor.read.kt.sysalin.model.SysaLinDataV2
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBeanV2
import com.torbedor.read.kt.model.AdOpenScreenInfoModel
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.BookInfoTag
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendBookOnShelf
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.ResultCompensate
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.model.VipSubscribeStatus
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.model.WelfarePageBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ReaderApi {


    /**
     * codapay 充值
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    fun payCodapay(@Header("X-ZY-Sign") sign: String?,
                   @Header("X-ZY-Client") client: String?,
                   @Header("X-ZY-Timestamp") timestamp: String?,
                   @Field("fee_id") feeId: String?,
                   @Field("recharge_type") rechargeType: Int,
                   @Field("order_from") orderFrom: String?,
                   @Field("af_id") afId: String?): Call<ResponseBody>?

    /**
     * 查询充值结果
     */
    @GET("/account/charge/result/android")
    suspend fun getChargeResult(@Query("order_id") orderId: String?) : ResponseBody?

    /**
     * google 会员订阅校验
     */
    @GET("account/charge/google/vip_subscribe")
    fun googleVipSubscribe(
        @Query("purchase_token") purchaseToken: String,
        @Query("product_id") productId: String,
        @Query("package_name") packageName: String,
        @Query("external_product_id") externalProductId: String
    ): Result<String>?

    /**
     * 充值卡券列表
     */
    @GET("/user/recharge_voucher/list")
    suspend fun getRechargeVoucherList(
        @Query("use_status") useStatus: Int,
        @Query("current_page") currentPage: Int,
        @Query("page_size") pageSize: Int
    ): Result<TopUpCardBody>?

    /**
     * 充值页面
     */
    @GET("/account/charge/pageV2")
    suspend fun getRechargePageV2(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplinkSource: String?
    ): Result<RechargeWayListV2>?
    @GET("/account/charge/pageV3")
    suspend fun getRechargePageV3(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplinkSource: String?,
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<RechargeWayListV2>?

    /**
     * 充值页面
     */
    @GET("/account/charge/page")
    suspend fun getChargePage(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplinkSource: String?
    ): Result<RechargeWayListBean>?

    /**
     * 获取充值列表
     */
    @GET("/account/charge")
    suspend fun getChargeList(
        @Query("source") source: String?,
        @Query("recharge_type") rechargeType: Int,
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int,
    ): Result<RechargeListBean>?

    /**
     * 获取充值列表
     */
    @GET("/account/charge/v2")
    suspend fun getChargeListV2(
        @Query("source") source: String?,
        @Query("recharge_type") rechargeType: Int,
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<RechargeListBean>?

    /**
     * 获取充值列表
     */
    @GET("/account/charge/v2")
    suspend fun getRechargeListV2(
        @Query("source") source: String?,
        @Query("recharge_type") rechargeType: Int
    ): Result<RechargeListBean>?

    /**
     * 获取收银台商品列表
     */
    @GET("account/cashier/list")
    suspend fun getCashierList(
        @Query("source") source: String?,
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<VipProductInRead>?

    /**
     * 获取会员订阅状态
     */
    @GET("/account/vip_info/package/vip_subscribe")
    fun getVipSubscribeStatus(): Call<Result<VipSubscribeStatus>>

    /**
     * 上报激励广告
     */
    @FormUrlEncoded
    @POST("store/ad/report/rewarded")
    suspend fun reportRewardedAd(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String): Result<AdConfigModel>?

    /**
     * 获取广告策略
     *  media 媒体
     *  afid 广告位ID
     */
    @FormUrlEncoded
    @POST("store/ad/strategy/get")
    suspend fun getAdStrategy(@Field("media") media: String,
                              @Field("afid") afid: String): Result<AdConfigModel>?

    /**
     * 获取广告配置
     */
    @GET("/activity/ad/conf")
    suspend fun getAdConf(): Result<AdConfigBean>?


    /**
     * 上报广告误点
     */
    @FormUrlEncoded
    @POST("store/ad/report/misTouch")
    suspend fun reportMisTouch(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String): Result<AdConfigModel>?

    /**
     * 获取浮窗和 banner 列表
     */
    @GET("/activity/popup/list")
    suspend fun getPopupListByType(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("pop_type") popType: Int): Result<List<SysaLinData>>?


    /**
     * 阅读任务详情
     */
    @GET("/activity/read_mission/info")
    fun getReadMissionInfo(@Header("X-ZY-Sign") sign: String?,
                                @Header("X-ZY-Client") client: String?,
                                @Header("X-ZY-Timestamp") timestamp: String?,
                                @Query("id") id: String): Call<Result<ReadMissionDetailBean>>

    /**
     * 激励视频广告信息
     */
    @GET("/activity/reward_video_ad/getInfo")
    fun getRewardVideoInfo(): Call<Result<RewardVideoInfo>>

    /**
     * 激励视频广告信息
     */
    @GET("/activity/reward_video_ad/getNewInfo")
    fun getRewardVideoNewInfo(): Call<Result<SignEnter>>

    /**
     * 激励视频广告领取奖励
     */
    @GET("/activity/reward_video_ad/receive_rewards")
    fun receiveRewardVideoRewards(@Query("ad_id") adId: Int): Call<BaseResult>

    /**
     * 开屏广告配置
     */
    @GET("/common/open_screen/config")
    suspend fun getOpenScreenConfig(): Result<AdOpenScreeConfigBean>?
    /**
     * 开屏广告配置
     */
    @GET("/activity/ad/openScreenV2")
    suspend fun getOpenScreenV2(): Result<AdOpenScreeConfigBeanV2>?
    /**
     * 开屏广告
     */
    @GET("/activity/ad/openScreen")
    suspend fun getOpenScreenAd(@Query("ad_id") adId: Int): Result<AdOpenScreenInfoModel>?

    /**
     * 免费领币接口
     */
    @GET("/activity/read_mission/gift")
    fun getReadMissionGift(@Header("X-ZY-Sign") sign: String?,
                                @Header("X-ZY-Client") client: String?,
                                @Header("X-ZY-Timestamp") timestamp: String?,
                                @Query("id") id: String,
                                @Query("gift_id") giftId: String): Call<Result<Successful>>
    /**
     * 看视频下载章节 - 获取广告参数
     */
    @GET("download/freeAppOrder/billing/template")
    suspend fun getBillingTemplate(
        @Query("media") media: String,
        @Query("afid") afid: String,
        @Query("adType") adType: String,
        @Query("position") position: String,
        @Query("chapterId") chapterId: String,
        @Query("bookId") bookId: String): Result<WatchAdDownloadInfo>?

    /**
     * 章节订阅计费模板
     */
    @GET("/download/fee_tpl/chapter/subscription")
    suspend fun getChapterSubscriptionFee(
        @Query("book_id") bookId: String?,
        @Query("chapter_id") chapterId: String?,
        @Query("button_show") buttonShow: Int,
        @Query
            ("track") track: String?
    ): Result<FeeResultBean>?


    /**
     * 新的批量接口
     */
    @GET("/download/fee_tpl/chapter/new_batch")
    suspend fun getNewBatchFee(
        @Query("book_id") bookId: String?,
        @Query("start_chapter_id") startChapterId: String?,
        @Query("chapter_count") chapterCount: Int
    ): Result<FeeResultBean>?

    /**
     * 章节页聚合信息
     */
    @GET("download/chapter/page/sub/aggregation")
    suspend fun getChapterPageSubAggregation(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") isBookUnit: Int
    ): Result<ReadFeePageAggregationInNovelWorld>?

    /**
     * 上报积分福利广告
     */
    @GET("/store/welfare/ad/report")
    suspend fun reportWelfareAd(@Header("X-ZY-Sign") sign: String?,
                                @Header("X-ZY-Client") client: String?,
                                @Header("X-ZY-Timestamp") timestamp: String?,
                                @Query("ad_id") adId: Int
    ): Result<AdReportBody>?


    /**
     * 上报广告
     */
    @GET("/activity/ad/report")
    suspend fun reportActivityAd(@Query("ad_type") adType: String): Result<AdReportResultBody>?

    /**
     * 补签
     */
    @GET("/activity/sign/new/resign")
    fun getResignSign(@Query("actId") actId: Int,
                      @Query("reSignDate") reSignDate: String,
                      @Query("day") current: Int): Call<Result<SignReq>>


    /**
     * 签到
     */
    @GET("/activity/sign/new/signing")
    fun getSigning(@Query("actId") actId: Int,
                   @Query("signDate") signDate: String,
                   @Query("day") current: Int): Call<Result<SignReq>>


    /**
     * /活动/签入口
     */
    @GET("/activity/newInfo")
    fun getNewInfo(@Query("place") place: Int) : Call<Result<SignEnter>>

    /**
     * 赠币接口
     */
    @GET("/activity/read_mission/index")
    fun getReadMissionIndex(@Header("X-ZY-Sign") sign: String?,
                                @Header("X-ZY-Client") client: String?,
                                @Header("X-ZY-Timestamp") timestamp: String?) : Call<Result<Data<List<ReadMissionConfigBean>>>>

    /**
     * 签到上报
     */
    @FormUrlEncoded
    @POST("/activity/sign/report")
    suspend fun reportSign(@retrofit2.http.Header("X-ZY-Sign") sign: String?,
                           @retrofit2.http.Header("X-ZY-Client") client: String?,
                           @retrofit2.http.Header("X-ZY-Timestamp") timestamp: String?,
                           @Field("switch") swi: Int): Result<Any>?

    /**
     * 根据弹窗类型，获取活动信息
     */
    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/pop/aggregation/info")
    fun getPopAggregationInfo(@Query("h5from") h5from: String
    ): Call<Result<ActivityCommonInfo>>

    /**
     * 根据弹窗类型，获取活动信息
     */
    @GET("/activity/pop/aggregation/infoV2")
    fun getPopAggregationInfoV2(@Query("h5from") h5from: String): Call<Result<ActivityCommonInfo>>
    /**
     * 推送开关上报
     */
    @FormUrlEncoded
    @POST("/common/push_switch/report")
    suspend fun reportPushSwitch(@Field("switch") swi: Int,
                                 @Field("push_type") type: String) : Result<Any>?

    /**
     * 活动数据上报
     */
    @FormUrlEncoded
    @POST("/activity/data/report")
    suspend fun reportActivityData(@Field("bookId") bookId: Int,
                                   @Field("chapterId") chapterId: Int,
                                   @Field("dataType") dataType: Int) : Result<Any>?


    /**
     * 获取弹窗公共配置信息
     */
    @GET("/activity/popup/info/v2")
    fun getPopupInfoV2(
        @Query("book_id") bookId: String,
        @Query("is_launch") launch: Int
    ): Call<Result<PopupInfoBeanV2>>

    /**
     * 书架推荐上报
     */
    @GET("/store/bookshelf/recommend/report")
    suspend fun reportBookshelfRecommend(@Query("testId") testId: Int, @Query("bookId") bookId: Int): Result<String>?

    /**
     * 弹窗上报
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopup(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") popId: String
    ): Call<Result<Successful>>

    /**
     * 书籍推荐上报
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopupBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") popId: String,
        @Field("book_id") bookId: String
    ): Call<Result<Successful>>

    /**
     * 获取充值倒计时
     */
    @FormUrlEncoded
    @POST("/activity/recharge/countDown")
    fun getRechargeCountDown(@Field("itermList") itermList: String) : Call<Result<String>>

    /**
     * 根据书籍获取推荐
     */
    @GET("store/book/recommend_by_book/page")
    suspend fun getRecommendByBookPage(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Result<RecommendByBooKBody>?

    /**
     * 续费金币页面
     */
    @GET("/account/charge/renew_coin/page")
    suspend fun getRenewCoinPage(): Result<RenewCoinsBody>?

    /**
     * 会员中心
     */
    @GET("/account/charge/vip/page")
    suspend fun getVipPage(@Header("X-ZY-Sign") sign: String?,
                                @Header("X-ZY-Client") client: String?,
                                @Header("X-ZY-Timestamp") timestamp: String?,
                                @Query("charge_type") chargeType: Int
                                ): Result<SubscriptionInfoBody>?

    /**
     * 会员订阅信息
     */
    @GET("/account/charge/vip/subscription")
    suspend fun getVipSubscription(
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int
    ): Result<SubscriptionVipBody>?

    /**
     *  paypal订阅会员
     */
    @FormUrlEncoded
    @POST("/account/charge/paypal/pay")
    suspend fun payPaypal(
        @Field("productId") productId: String,
        @Field("subscribeScene") subscribeScene: String,
        @Field("payType") payType:String,
        @Field("sceneKey") sceneKey:String,
        @Field("gaid") gaid:String
    ): Result<PaypalSubscribePayResult>?

    /**
     * 校验会员优惠码
     */
    @GET("/account/charge/vip/check_promo_code")
    suspend fun checkPromoCode(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("client_id") clientId: String,
        @Query("promo_code") promoCode: String,
        @Query("product_id") productId: String,
        @Query("recharge_type") rechargeType: String): Result<Any>?

    /**
     * 查询当前vip/订阅信息
     */
    @GET("account/vip_info/package/mineV2")
    suspend fun getVipPackageMineV2(
        @Query("launch") launch: Int
        , @Query("scene") scene: Int
        , @Query("scene_key") sceneKey: String?
        , @Query("gaid") gaid: String
        , @Query("bookId") bookId: String?
        , @Query("h5from") h5from: String?
    ): Result<VipSubscribeInfo>?

    /**
     * 查询当前vip/订阅信息
     */
    @GET("/account/vip_info/package/mine")
    suspend fun getVipPackageMine(
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int
    ): Result<VipSubscribeInfo>?

    @GET("/account/vip_info/package/mine")
    fun getVipPackageMineCall(
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int
    ): Call<Result<VipSubscribeInfo>>


    /**
     * 领取会员权益
     */
    @GET("/account/charge/vip_right/receive")
    suspend fun receiveVipRight(): Result<SubscribeVipReceive>?

    /**
     * paypal订阅检测订阅成功
     */
    @GET("/account/charge/cashier/check_pay")
    suspend fun checkPay(@Query("contractId") contractId: String): Result<PaypalSubscribeResult>?

    /**
     * paypal 订阅协议结果
     */
    @GET("/account/charge/agreement/token/result")
    suspend fun getAgreementTokenResult(@Query("token") contractId: String): Result<PaypalSubscribeAgreementResult>?

    /**
     * 获取订阅
     */
    @GET("/account/charge/vip/received")
    suspend fun getVipReceived(): Result<SubscribeVipReceivedDes>?

    /**
     * 获取支持的支付方式
     */
    @GET("/account/charge/cashier/payType")
    suspend fun getCashierPayTypes(@Query("launch") launch: Int): Result<List<SubscribePayType>>?

    /**
     * 下载章节
     */
    @FormUrlEncoded
    @POST("/download/chapter")
    suspend fun downloadChapter(
        @Field("book_id") bookId: String?,
        @Field("chapter_id") chapterId: String?,

        @Field("voucher_key") voucherKey: String?): Result<DownloadBookBean>?

    /**
     * 批量下载
     */
    @FormUrlEncoded
    @POST("/download/chapter/batchNew")
    suspend fun batchDownloadNew(@Field("book_id") bookId: String?,
                                 @Field("start_chapter_id") chapterId: String?,
                                 @Field("chapter_count") count: Int,
                                 @Field("voucher_key") voucherKey: String?): Result<DownloadBookBean>?

    /**
     * 批量下载章节内容
     */
    @FormUrlEncoded
    @POST("/download/chapter_content/batch")
    suspend fun batchDownloadChapterContent(
        @Field("book_id") bookId: String,
        @Field("start_chapter") startChapter: Int,
        @Field("chapter_count") chapterCount: Int
    ): Result<HashMap<String, String>>?

    /**
     * 批量购买信息
     */
    @GET("/download/batchV3")
    suspend fun getBatchV3(
        @Query("book_id") bookId: String?,
        @Query("start_chapter_id") chapterId: String?
    ): Result<BatchBuyItemList>?

    /**
     * 批量获取买章信息
     */
    @GET("account/getBatchDiscountPortrait")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getBatchDiscountPortrait(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String?
    ): Result<BatchBuyItemList>?

    /**
     * 批量下载选项
     */
    @GET("/download/batch_options")
    fun getBatchOptions(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("book_id") bookId: String,
                        @Query("start_chapter_id") startChapterId: String): Call<Result<FeeBatchBean>?>

    /**
     * 章节计费模板
     */
    @GET("/download/fee_tpl/chapter")
    suspend fun getChapterFee(@Query("book_id") bookId: String?,
                              @Query("chapter_id") chapterId: String?,
                              @Query("button_show") buttonShow: Int,
                              @Query("track") track: String?): Result<FeeResultBean>?

    /**
     * 章节页聚合信息
     */
    @GET("/download/chapter/page/aggregation")
    suspend fun getChapterPageAggregation(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") isBookUnit: Int
    ): Result<ReadFeePageAggregation>?

    /**
     * 整本计费模板
     */
    @GET("/download/fee_tpl/book")
    suspend fun getBookFee(@Query("book_id") bookId: String?,
                           @Query("track") track: String?): Result<FeeResultBean>?

    @GET("/download/fee_tpl/book/subscription")
    suspend fun getBookSubscriptionFee(@Query("book_id") bookId: String?,
                           @Query("track") track: String?): Result<FeeResultBean>?

    /**
     * 获取书籍价格
     */
    @GET("/store/book/price")
    suspend fun getBookPrice(@Query("book_id") bookId: String): Result<BookPrice>?

    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/invitation/entry")
    fun getInvitationEntry(): Call<Result<InvitationEntry>?>

    /**
     * 获取邀请弹窗
     */
    @GET("/activity/invitation/getPop")
    fun getInvitationPop(): Call<Result<InvitationEntry>?>
    /**
     * 获取邀请入口V2
     */
    @GET("/activity/invitation/entryV2")
    fun getInvitationEntryV2(): Call<Result<InvitationEntry>?>

    /**
     * 章节邀请入口
     */
    @GET("/activity/invitation/chapter/entry")
    fun getChapterInviter(): Call<Result<Inviter>>

    /**
     * 邀请码邀请
     */
    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/user/invitation/invite")
    @Headers(value = [
        "X-ZY-Account-Sign: 1"
    ])
    fun inviteDeprecated(@Query("invitation_code") code: String): Call<Result<InvitationResultEntry>?>

    /**
     * 邀请码邀请
     */
    @GET("/user/invitation/inviteV2")
    @Headers(value = [
        "X-ZY-Account-Sign: 1"
    ])
    /**
     * Differs from inviteDeprecated only in its path; the query name, the fixed header and the
     * result type all match. With execute(), the Response body is null when the server answers
     * with a non-2xx status, so callers must check for null and read the error content from
     * errorBody() instead. With enqueue(), a non-2xx answer still arrives in onResponse, and only
     * transport failures such as a dropped connection reach onFailure.
     */
    fun inviteV2(@Query("invitation_code") code: String): Call<Result<InvitationResultEntry>?>

    /**
     * 获取阅读任务说明
     */
    @GET("/activity/read_mission/desc")
    fun getReadMissionDesc(@Header("X-ZY-Sign") sign: String?,
                           @Header("X-ZY-Client") client: String?,
                           @Header("X-ZY-Timestamp") timestamp: String?,
                           @Query("id") idStr: String)
            : Call<Result<ReadMissionDescBean>?>

    /**
     * 获取活动入口
     */
    @GET("/activity/client/activityEntry")
    fun getActivityEntryCall(): Call<Result<ActivityEntryInfo>>

    /**
     * 获取活动入口
     */
    @GET("/activity/client/activityEntry")
    suspend fun getActivityEntry(): Result<ActivityEntryInfo>?

    /**
     * 获取活动及奖品信息
     */
    @GET("/activity/client/getActivityAndPrize")
    fun getActivityAndPrize(): Call<Result<ActivityPrizeInfo>>

    /**
     * 完成活动任务
     */
    @GET("/activity/client/completeTask")
    fun completeTask(@Query("activity_id") activityId: Int,
                     @Query("task_id") taskId: Int): Call<Result<PrizeInfoBean>>

    /**
     * 获取活动信息
     */
    @GET("/activity/info")
    suspend fun getActivityInfo(): Result<OptActivityBody>?

    /**
     * 获取新用户充值活动信息
     */
    @GET("/activity/info?actType=3")
    suspend fun getNewUserRechargeActivity(): Result<NewUserRechargeActivityBody>?

    /**
     * 领取活动礼包
     */
    @GET("/activity/gift/draw")
    suspend fun drawActivityGift(
        @Query("actId") actId: String?,
        @Query("itemKey") itemKey: String?,
        @Query("boxId") boxId: String?
    ): Result<OptActivityRewardBody>?

    /**
     * 领取双倍礼包
     */
    @GET("/activity/double_gift/draw")
    suspend fun drawDoubleGift(
        @Query("actId") actId: String?,
        @Query("boxId") boxId: String?
    ): Result<Any>?

    /**
     * 获取阅读时长任务
     */
    @GET("/activity/read/get")
    suspend fun getReadTimeTask(
        @Query("isReading") isReading: String,
        @Query("taskIndex") taskIndex: String
    ): Result<ReadTimeTask>?

    /**
     * 领取阅读时长奖励
     */
    @GET("/activity/read/receive/prize")
    fun receiveReadTaskPrize(@Query("actId") actId: Int,
                             @Query("step") step: String): Call<Result<ReadTaskReceivePrize>>

    /**
     * 获取书城福利
     */
    @GET("/activity/store/welfare/get")
    fun getStoreWelfare(@Query("isNewUser") isNewUser: Int): Call<Result<StoreWelfareBean>>

    /**
     * 获取弹窗信息
     */
    @GET("/activity/popup/info")
    fun getPopupInfo(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?)
            : Call<Result<PopupBean>?>

    /**
     * 获取弹窗列表
     */
    @GET("/activity/popup/list")
    fun getPopupList(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?,
                     @Query("book_id") bookId: String?)
            : Call<Result<List<PopupBean>>?>
    /**
     * 获取弹窗列表 v2
     */
    @GET("/activity/popup/list/v2")
    fun getPopupListV2(@Query("pop_type") popType: Int,
                       @Query("is_launch") launchType: Int
                       )
    : Call<Result<SysaLinDataV2>?>


    /**
     * 礼包领取上报
     * @param popId 弹窗id
     * @param giftId 礼包id
     */
    @FormUrlEncoded
    @POST("/activity/popup/gift")
    fun reportPopupGift(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Field("pop_id") popId: String,
                        @Field("gift_id") giftId: String): Call<Result<Successful>?>

    /**
     * 获取会员补偿信息
     */
    @GET("/account/vip/getPayForVip")
    fun getPayForVip(): Call<ResultCompensate>

    /**
     * 获取会员专享补偿信息
     */
    @GET("/account/vip/checkVipInfo")
    fun checkVipInfo(): Call<Result<CompensateInfo>?>

    /**
     * 上报分享是否成功
     */
    @FormUrlEncoded
    @POST("/activity/share/report")
    fun reportShare(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Field("share_user") inviteCode: String,
            @Field("activity_id") actId: String,
            @Field("aaid") appsFlyId: String,
            @Field("device_id") deviceId: String): Call<Result<Any>?>

    /**
     * 新闻&故事列表
     */
    @GET("/store/book/list")
    fun getBookList(@Header("X-ZY-Sign") sign: String?,
                 @Header("X-ZY-Client") client: String?,
                 @Header("X-ZY-Timestamp") timestamp: String?,
                 @Query("book_id") newsId: String,
                 @Query("book_ids") bookIds: String,
                 @Query("info_id") storyId: String,
                 @Query("info_type") infoType: String,
                 @Query("page") currentPage: Int,
                 @Query("size") pageSize: Int): Call<Result<NewBookDetailBean>?>

    /**
     * Shares its path with getTaskDetailListV2 below, but sends isReading instead of position,
     * passes no signing headers, and decodes the reply into WelfareDetail rather than a list of
     * TaskItemBean. Which fields get filled depends on the converter Retrofit was built with; the
     * method only fixes the target type. The parameter is a plain String, so whatever text the
     * caller holds goes out unchanged as the isReading value, URL-encoded by Retrofit.
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getWelfareDetail(@Query("isReading") type: String): Call<Result<WelfareDetail>?>
    /**
     * 获取任务列表 (返回列表)
     */
    @GET("/itask/utask/detail_list")
    fun getTaskDetailList(@Header("X-ZY-Sign") sign: String?,
                          @Header("X-ZY-Client") client: String?,
                          @Header("X-ZY-Timestamp") timestamp: String?,
                          @Query("position") from: Int): Call<Result<List<TaskItemBean>>?>

    /**
     * 获取任务列表 (返回列表)
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getTaskDetailListV2(@Header("X-ZY-Sign") sign: String?,
                            @Header("X-ZY-Client") client: String?,
                            @Header("X-ZY-Timestamp") timestamp: String?,
                            @Query("position") from: Int): Call<Result<List<TaskItemBean>>?>

    /**
     * 点击一键领取
     */
    @GET("/itask/utask/draw_all")
    fun drawAllTasks(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?,
                     @Query("task_id") task_list: String): Call<Result<SuccessfulInt>?>

    /**
     * 任务中心一键领取
     */
    @GET("/itask/utask/draw_all")
    fun drawTaskAll(@Query("task_id") task_list: Int): Call<Result<SuccessfulInt>?>

    /**
     * 任务中心一键领取
     */
    @GET("/itask/utask/draw_all_new")
    fun drawAllNewTasks(@Query("json") substring: String): Call<Result<MissionGiftRewardBean>?>

    /**
     * 提交帮助中心回答
     */
    @FormUrlEncoded
    @POST("/helpcenter/answer/submit")
    fun submitHelpAnswer(@Header("X-ZY-Sign") sign: String?,
                         @Header("X-ZY-Client") client: String?,
                         @Header("X-ZY-Timestamp") timestamp: String?,
                         @Field("answer_id") answerId: Int,
                         @Field("content") content: String): Call<Result<SuccessfulInt>>

    /**
     * 获取书籍详情
     */
    @GET("/store/book/detail_concise")
    suspend fun getBookDetailConcise(
        @Query("book_id") bookId: String?,
        @Query("with_chapters") withChapters: String,
        @Query("with_comments") withComments: String
    ): Result<BookDetailBodyInRead>?


    /**
     * 获取书籍详情
     */
    @GET("/store/book/detail_concise")
    fun getBookDetailConciseCall(
        @Query("book_id") bookId: String?,
        @Query("with_chapters") withChapters: String,
        @Query("with_comments") withComments: String
    ): Call<Result<BookDetailBodyInRead>?>


    /**
     * 获取书籍详情
     */
    @GET("/store/book/detail_conciseV2")
    fun getBookDetailConciseV2(
        @Query("book_id") bookId: String?,
        @Query("with_chapters") withChapters: String,
        @Query("with_comments") withComments: String
    ): Call<Result<BookDetailBodyInRead>?>

    /**
     * 获取书籍详情
     */
    @GET("/store/book/detail")
    fun getBookDetail(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Query("book_id") bookId: String,
                      @Query("with_chapters") withChapters: String,
                      @Query("with_comments") withComments: String,
                      @Query("need_reply") needReply: String
    ): Call<Result<BookDetail?>?>

    /**
     * 获取用户信息
     */
    @GET("/user/info/v2")
    fun getUserInfoV2(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserBodyV2?>?>

    /**
     * 获取用户信息
     */
    @GET("/user/info")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getUserInfo(
        @Query("pay_type") payType: Int,
        @Query("scene") scene: Int
    ): Result<UserInfo?>?


    /**
     * 获取用户信息
     */
    @GET("/user/info")
    fun getUserInfoCall(@Header("X-ZY-Sign") sign: String?,
                  @Header("X-ZY-Client") client: String?,
                  @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserInfo?>?>

    /**
     * 是否首充
     */
    @GET("/user/isFirstRecharge")
    fun getIsFirstRecharge(): Call<Result<IsFirstRecharge?>?>

    /**
     * token 登录
     */
    @FormUrlEncoded
    @POST("/user/login/token")
    suspend fun loginByToken(
        @Field("device_id") deviceId: String?,
        @Field("aaid") aaid: String?
    ): Result<AccountRegisterBody>?

    /**
     * 申请注销账号
     */
    @FormUrlEncoded
    @POST("/user/cancellation/add")
    suspend fun cancelAccount(@Field("deviceId") deviceId: String): Result<UserCancel>?

    /**
     * 撤销注销账号
     */
    @FormUrlEncoded
    @POST("/user/cancellation/del")
    suspend fun stopCancelAccount(@Field("deviceId") deviceId: String? = ""): Result<String>?

    /**
     * 获取全部分类
     */
    @GET("/store/category/list")
    suspend fun getAllCategories(
        @Query("conf_id") confId: String?,
        @Query(value = "position") position: Int = 0,
    ): Result<List<CategoryItemBean>>?

    /**
     * 根据分类id查询书籍
     */
    @GET("/store/base_category/books")
    fun getBaseCategoryBooksCall(@Header("X-ZY-Sign") sign: String?,
                             @Header("X-ZY-Client") client: String?,
                             @Header("X-ZY-Timestamp") timestamp: String?,
                             @Query("category_ids") categoryId: String?,
                             @Query("filter_tags") tag: String?,
                             @Query("filter_status") filterStatus: String?,
                             @Query("current_page") currentPage: Int?,
                             @Query("page_size") pageSize: Int?
    ): Call<Result<CategoryBookList>?>

    /**
     * 根据分类id查询书籍
     */
    @GET("/store/base_category/books")
    suspend fun getBaseCategoryBooks(@Header("X-ZY-Sign") sign: String?,
                             @Header("X-ZY-Client") client: String?,
                             @Header("X-ZY-Timestamp") timestamp: String?,
                             @Query("category_ids") categoryId: String?,
                             @Query("filter_tags") tag: String?,
                             @Query("filter_status") filterStatus: String?,
                             @Query("current_page") currentPage: Int?,
                             @Query("page_size") pageSize: Int?
    ): Result<CategoryBookList>?

    /**
     * 获取广告列表
     */
    @GET("/store/fb_ads")
    fun getFbAds(@Header("X-ZY-Sign") sign: String?,
                 @Header("X-ZY-Client") client: String?,
                 @Header("X-ZY-Timestamp") timestamp: String?,
                 @Query("channel_fb_id") channelFbId: String,
                 @Query("current_page") currentPage: Int,
                 @Query("page_size") pageSize: Int
    ): Call<Result<PagedDataListItemBean<BookInfo>?>?>

    /**
     * 获取书籍目录
     */
    @GET("/store/book/chapters")
    fun getBookChapters(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("book_id") bookId: Int,
                        @Query("page") pageNo: Int,
                        @Query("size") pageSize: Int
                        ): Call<Result<BookChapterListBean>?>

    /**
     * 获取章节内容列表
     */
    @GET("/store/book/chapter_content")
    fun getStoreChapterContent(@Header("X-ZY-Sign") sign: String?,
                               @Header("X-ZY-Client") client: String?,
                               @Header("X-ZY-Timestamp") timestamp: String?,
                               @Query("book_id") bookId: String,
                               @Query("chapter_id") tocId: String): Call<Result<String>?>


    /**
     * 获取章节内容列表
     */
    @GET("/activity/book/getChapterContent")
    fun getBookChapterContent(@Query("bookId") bookId: Int): Call<Result<Result<ChapterDataEntry?>?>?>

    /**
     * 获取标签
     */
    @FormUrlEncoded
    @POST("/store/search/getBookTag")
    fun getBookTag(@Field("bookIdList") bookIdList: String): Call<Result<BookInfoTag?>?>

    /**
     * 获取热搜标签
     */
    @GET("/activity/search/word/aggregation")
    fun getSearchWordAggregation(): Call<Result<SearchWordAggregation?>?>
    /**
     * 获取热搜榜单
     */
    @GET("/store/search/tags")
    fun getSearchTags(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Query("book_id") bookId: String): Call<Result<ChapterRecommendBody>?>

    /**
     * 获取积分页面
     */
    @GET("/store/welfare/page")
    suspend fun getWelfarePage(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?): Result<WelfarePageBody>?
    /**
     * 获取积分页面 id
     */
    @GET("/store/welfare/subject")
    suspend fun getWelfareSubject(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?,
                       @Query("subject_id") subjectId: Int,
                       @Query("current_page") currentPage: Int,
                       @Query("page_size") pageSize: Int,): Result<SpecialDetail>?

    /**
     * 领取奖励：id
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun receiveGift(@Field("gift_type") giftType: String?,
                    @Field("gift_amount") giftAmount: String?,
                    @Field("gift_key") giftKey: String?,
    ): Call<Result<ResultStatus>?>?

    /**
     * 领取奖励：id
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGiftByKey(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Field("gift_key") activityKey: String
    ): Call<Result<Successful>?>

    /**
     * 获取邀请用户信息
     */
    @GET("/activity/share/user_list")
    suspend fun getShareUserList(@Header("X-ZY-Sign") sign: String?,
                          @Header("X-ZY-Client") client: String?,
                          @Header("X-ZY-Timestamp") timestamp: String?,
                          @Query("user_group") userGroup: String,
                          @Query("current_page") currentPage: Int,
                          @Query("page_size") pageSize: Int
                          ): Result<DataPaged<InviteUserBean>>?

    /**
     * 获取邀请界面的信息
     */
    @GET("/activity/share")
    suspend fun getShareInvite(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?,
                       @Query("id") id: Int): Result<ShareInviteBody>?

    /**
     * 更新用户资料
     */
    @FormUrlEncoded
    @POST("/user/profile/update")
    fun updateProfile(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Field("data") data: String
    ): Call<Result<Successful>?>

    /**
     * 获取用户资料
     */
    @GET("/user/profile/get")
    fun getUserProfile(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserProfileBody>?>

    /**
     * 获取红点信息
     */
    @GET("/activity/red_dot/conf")
    fun getDotConfig(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<DotConfigBean>?>

    /**
     * 获取 abtest 配置
     */
    @GET("/common/ab_test/conf")
    fun getAbTestConf(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?): Call<Result<AbTestBody>?>

    /**
     * 获取 abtest 实验信息
     */
    @GET("/common/ab_test/exp_info")
    suspend fun getAbTestV2(@Query("functionKeys") functionKeys: String = ""): Result<List<ABTestBodyItem>>?

    /**
     * 获取 abtest 实验信息，不记录日志
     */
    @GET("/common/ab_test/exp_info_without_log")
    suspend fun getAbTestWithoutLog(@Query("functionKeys") functionKeys: String): Result<List<ABTestBodyItem>>?

    /**
     * 上报 abtest 实验信息
     */
    @FormUrlEncoded
    @POST("/common/ab_test/exp_info/report")
    suspend fun reportAbTestExpInfo(
        @Field("functionKey") functionKey: String,
        @Field("expId") expId: String?,
        @Field("groupId") groupId: String?
    ): Result<String>?

    /**
     * 设置编辑偏好
     */
    @FormUrlEncoded
    @POST("/store/prefer_tags/set")
    fun setPreferTags(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Field("tags") tags: String
    ): Call<Result<Successful>?>

    /**
     * demo 接口
     */
    @Headers(value = [
        "X-ZY-Account-Sign: 1"
    ])
    @FormUrlEncoded
    @POST("/demo/header/post")
    suspend fun postDemoHeader(
        @Field("param") param: Int
    ): Result<Any>?
    /**
     * demo 接口
     */

    @GET("/demo/header/get")
    suspend fun getDemoHeader(
        @Query("param") param: Int
    ): Result<Any>?
    /**
     * 获取用户已购章节
     */
    @Headers(value = [
        "X-ZY-Account-Sign: 1"
    ])
    /**
     * Unlike most paths here, this one has no leading slash. Retrofit resolves it against the base
     * URL as a relative reference. A base URL whose path is /p/ therefore yields
     * /p/account/asset/getUserAssetChapterIds, while a path that starts with / keeps only the base
     * host and drops /p/. When the base URL sits at the host root, both forms reach the same
     * address. bookId goes out as a query also named bookId, and the fixed X-ZY-Account-Sign: 1
     * header is sent instead of caller-built signing headers.
     */
    @GET("account/asset/getUserAssetChapterIds")
    suspend fun getUserAssetChapterIds(@Query("bookId") bookId: String): Result<UserAssetChapterIds>?

    /**
     * 获取通用配置
     */
    @GET("/common/config")
    fun getCommonConfig(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("version") version: Int,
                        @Query("source") source: String,
                        @Query("conf_name") confName: String,
                        @Query("model_name") modelName: String
    ): Call<Result<CommonConfigBean>?>

    /**
     * 获取排行榜
     */
    @GET("/store/ranking")
    suspend fun getRanking(): Result<RankCategoryBody>?

    /**
     * 获取排行榜
     */
    @GET("/store/ranking/books")
    suspend fun getRankingBooks(
        @Query("rankingId") rankingId: String?,
        @Query("currentPage") currentPage: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Result<RankBookListBody>?

    /**
     * 获取编辑推荐
     */
    @GET("/activity/book/recommend/get")
    fun getRecommendSheet(): Call<Result<RecBookSheetBody>?>

    /**
     * 启动推荐书籍列表
     */
    @FormUrlEncoded
    @POST("/store/launchBook/list")
    fun getLaunchBookList(@Field("bookId") bookId: Int,
                          @Field("recommendType") recommendType: Int): Call<Result<RecommendBook>>

    /**
     * 获取书籍最大折扣
     */
    @GET("/store/book/maxDiscountByPortrait")
    suspend fun getMaxDiscountByPortrait(@Query("bookId") bookId: String): Result<MaxDiscountBanner>?

    /**
     *@param bookId 书籍ID
     *@param cid 章节ID
     */
    @FormUrlEncoded
    @POST("/download/donated_chapter")
    suspend fun donateChapter(
        @Field("book_id") bookId: String,
        @Field("chapter_id") cid: Int,
        @Field("ad_type") position: String
    ): Result<DownloadBookBean>?

    /**
     *@param position 专题ID
     *@param bookId 书籍ID
     */
    @FormUrlEncoded
    @POST("/download/donated_book")
    fun donateBook(@Header("X-ZY-Sign") sign: String?,
                   @Header("X-ZY-Client") client: String?,
                   @Header("X-ZY-Timestamp") timestamp: String?,
                   @Field("subject_id") position: Int, @Field("book_id") bookId: String
    ): Call<Result<SuccessfulInt>?>

    /**
     * 获取作者书籍
     */
    @GET("/store/search/author")
    fun searchAuthor(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?,
                     @Query("author_name") name: String,
                     @Query("current_page") pageNo: Int,
                     @Query("page_size") pageSize: Int
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>?>

    /**
     * 书籍推荐
     */
    @GET("/store/book/recommend_book")
    fun getRecommendBook(@Header("X-ZY-Sign") sign: String?,
                         @Header("X-ZY-Client") client: String?,
                         @Header("X-ZY-Timestamp") timestamp: String?,
                         @Query("book_id") bookId: String,
                         @Query("author_name") authorName: String
    ): Call<Result<RecommendBody>?>

    /**
     * 书籍推荐 v2
     */
    @GET("/store/book/recommend_book/v2")
    fun getRecommendBookV2(@Header("X-ZY-Sign") sign: String?,
                           @Header("X-ZY-Client") client: String?,
                           @Header("X-ZY-Timestamp") timestamp: String?,
                           @Query("book_id") bookId: String,
                           @Query("author_name") authorName: String
    ): Call<Result<AuthorBookData>>


    /**
     * As a suspend method it sends the GET when called from a coroutine and returns the decoded
     * RecommendBookOnShelf wrapper. A non-2xx status throws HttpException and a network failure
     * throws IOException, so callers need try/catch rather than a status check. The methods after
     * it reuse paths declared earlier with other fields or result types. buyChaptersWithAd posts
     * to /download/chapter/batchNew like batchDownloadNew, but sends report_token instead of
     * voucher_key and decodes into FeeResultBean. receiveSignReward hits the signing path with
     * only day, leaving out actId and signDate.
     */
    @GET("/store/bookshelf/recommend")
    suspend fun getBookshelfRecommend(): Result<RecommendBookOnShelf>?

    /**
     * 看广告购买多章（同 batchDownloadNew）
     */
    @FormUrlEncoded
    @POST("/download/chapter/batchNew")
    suspend fun buyChaptersWithAd(@Field("book_id") bookId: String?,
                                  @Field("start_chapter_id") chapterId: String?,
                                  @Field("chapter_count") count: Int,
                                  @Field("report_token") reportToken: String?): Result<FeeResultBean>?

    /**
     * 下载整本（同 DownloadApi.downloadBook，不签名）
     */
    @FormUrlEncoded
    @POST("/download/book")
    suspend fun getDownloadBook(@Field("book_ids") bookIds: String,
                                @Field("bookType") bookType: Int,
                                @Field("name") name: String): Result<DownloadBookBean>?

    /**
     * 获取单项配置（同 getCommonConfig）
     */
    @GET("/common/config")
    suspend fun getConfigValue(@Query("key") key: String,
                               @Query("defValue") defValue: String?,
                               @Query("scenario") scenario: String?): Result<String>?

    /**
     * 领取签到奖励（同 getSigning）
     */
    @GET("/activity/sign/new/signing")
    fun receiveSignReward(@Query("day") day: Int): Call<Result<SuccessfulInt>>

    /**
     * 获取用户 token（同 loginByToken）
     */
    @FormUrlEncoded
    @POST("/user/login/token")
    suspend fun getUserToken(@Field("device_id") deviceId: String?): Result<String>?


}
