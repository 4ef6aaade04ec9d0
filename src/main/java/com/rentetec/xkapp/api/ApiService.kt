/*
 * Defines the app's HTTP contract as a Retrofit service: Retrofit builds an implementation of
 * ApiService at runtime, and each suspend method turns its arguments into one request and decodes
 * the reply into BaseResult wrapping the model named in its signature. Almost every call is a POST
 * carrying a single @Body object that the configured converter serializes, while a few POSTs send
 * nothing and a few GETs put their inputs in the URL through @QueryMap, @Query or @Path. The
 * live-room call passes page, limit and a nullable type as query parameters, and Retrofit leaves
 * out a query parameter whose value is null. The methods share no state apart from the
 * FLAG_SAVE_TOKEN header constant, and nothing here forces an order between calls. Several methods
 * reuse one endpoint with different body or result types, so the server's reply has to fit
 * whichever model the chosen method declares.
 */
package com.rentetec.xkapp.api

import com.rentetec.xkapp.model.ArticleListBean
import com.rentetec.xkapp.model.AssociativeSearchBean
import com.rentetec.xkapp.model.BankCardBean
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.ClubLohasDetail
import com.rentetec.xkapp.model.ClubLohasHighlight
import com.rentetec.xkapp.model.ClubLohasHomeList
import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.ClubLohasMyCommentBean
import com.rentetec.xkapp.model.ClubLohasProvinceCity
import com.rentetec.xkapp.model.ConsultingRelatedList
import com.rentetec.xkapp.model.FinancialResult
import com.rentetec.xkapp.model.IdentifyBankCardBean
import com.rentetec.xkapp.model.IdentifyBankCardResult
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LiveListBean
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.Medal
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.MediaDetail
import com.rentetec.xkapp.model.MessageCategory
import com.rentetec.xkapp.model.NextBatchRecommenderList
import com.rentetec.xkapp.model.OpenMenuBean
import com.rentetec.xkapp.model.OssFileData
import com.rentetec.xkapp.model.PrizeBean
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.QAHotLabel
import com.rentetec.xkapp.model.Question
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.model.RecommenderList
import com.rentetec.xkapp.model.ReportReason
import com.rentetec.xkapp.model.ReservationMaintenance
import com.rentetec.xkapp.model.ReservationReplacement
import com.rentetec.xkapp.model.ReservationTestDrive
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.ServiceProvinceCityBean
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.SignCollectLikes
import com.rentetec.xkapp.model.SignDay
import com.rentetec.xkapp.model.SignInfo
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.StoreProvince
import com.rentetec.xkapp.model.TestModel
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.UnbindCarBody
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.UserTask
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.AccidentRescueBody
import com.rentetec.xkapp.model.body.AddressCodeBody
import com.rentetec.xkapp.model.body.AllCarClubBody
import com.rentetec.xkapp.model.body.AssociativeSearchBody
import com.rentetec.xkapp.model.body.BannerBody
import com.rentetec.xkapp.model.body.BindBankCardBody
import com.rentetec.xkapp.model.body.BindCarBody
import com.rentetec.xkapp.model.body.CIDBody
import com.rentetec.xkapp.model.body.CIDPageBody
import com.rentetec.xkapp.model.body.CarClubIDBody
import com.rentetec.xkapp.model.body.CarClubMediaBody
import com.rentetec.xkapp.model.body.CarClubMemverBody
import com.rentetec.xkapp.model.body.CertifiedPartnerBody
import com.rentetec.xkapp.model.body.ChangeReadInforMationBody
import com.rentetec.xkapp.model.body.ChangingBankCardPasswordBody
import com.rentetec.xkapp.model.body.CheckIDCardValidBody
import com.rentetec.xkapp.model.body.CheckValidDrivingPermitBody
import com.rentetec.xkapp.model.body.ClubLohasDetailBody
import com.rentetec.xkapp.model.body.ClubLohasHomeListBody
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.model.body.ClubLohasMyCommentBody
import com.rentetec.xkapp.model.body.ClubLohasRegisterBody
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.model.body.ContentBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.model.body.CreateQuestionBody
import com.rentetec.xkapp.model.body.CreateTopicBody
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.model.body.FactoryProvinceBody
import com.rentetec.xkapp.model.body.FinancialCalculateBody
import com.rentetec.xkapp.model.body.FinancialClueBody
import com.rentetec.xkapp.model.body.FinancialConfigBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.HotNewsBody
import com.rentetec.xkapp.model.body.HotQuestionsListBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.IdentifyBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardNumberByCardBody
import com.rentetec.xkapp.model.body.ImgVerifyBody
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.LoginBody
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.MedalActionBody
import com.rentetec.xkapp.model.body.MessageBody
import com.rentetec.xkapp.model.body.MessageFeedBackBody
import com.rentetec.xkapp.model.body.MyClubLohasBody
import com.rentetec.xkapp.model.body.NextBatchRecommenderBody
import com.rentetec.xkapp.model.body.PIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.body.QaAcceptBody
import com.rentetec.xkapp.model.body.QaDetailsBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QaReplyMessage
import com.rentetec.xkapp.model.body.QaSaveAnswerBody
import com.rentetec.xkapp.model.body.QaViewCountBody
import com.rentetec.xkapp.model.body.QuestionSearchBody
import com.rentetec.xkapp.model.body.QuestionShareBody
import com.rentetec.xkapp.model.body.QuestionTabPageBody
import com.rentetec.xkapp.model.body.RecommendBody
import com.rentetec.xkapp.model.body.ReportBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.body.SendSMSForLoginBody
import com.rentetec.xkapp.model.body.SendSmsForPayPwdBody
import com.rentetec.xkapp.model.body.SeriesIdBody
import com.rentetec.xkapp.model.body.ServiceProviderBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.body.ServicesSitesBody
import com.rentetec.xkapp.model.body.SetFirstPayPasswordBody
import com.rentetec.xkapp.model.body.ShareCountBody
import com.rentetec.xkapp.model.body.SubmitAddressBody
import com.rentetec.xkapp.model.body.SubmitMoreInformationBody
import com.rentetec.xkapp.model.body.SystemRecommenderBody
import com.rentetec.xkapp.model.body.TargetBody
import com.rentetec.xkapp.model.body.TopicMediaBody
import com.rentetec.xkapp.model.body.TypeBody
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.body.UnBindBankCard
import com.rentetec.xkapp.model.body.UpdateServiceAD
import com.rentetec.xkapp.model.body.UrlBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.AllCarClubResponse
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CarClubMemberResponse
import com.rentetec.xkapp.model.response.ClubLohasTrendResponse
import com.rentetec.xkapp.model.response.CommentResponse
import com.rentetec.xkapp.model.response.FmbLogResponse
import com.rentetec.xkapp.model.response.GuessKeywordResponse
import com.rentetec.xkapp.model.response.LabelResponse
import com.rentetec.xkapp.model.response.LohasResponse
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.MessageResponse
import com.rentetec.xkapp.model.response.MyCommentResponse
import com.rentetec.xkapp.model.response.NonMallCarResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.QuestionnaireResponse
import com.rentetec.xkapp.model.response.SearchUserResponse
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.model.response.UserInfo
import com.rentetec.xkapp.model.response.VisitCountResponse
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every method is a suspend function, so callers must run it inside a coroutine. With Retrofit's
 * coroutine support, a non-2xx status is thrown as an HttpException and a transport failure as an
 * IOException, rather than being returned inside BaseResult. A path with a leading slash resolves
 * from the host root and one without resolves from the base URL's path, so the two forms reach the
 * same endpoint only when the base URL has no path.
 */
interface ApiService {

    companion object {

        /**
         * Retrofit splits this string at the first colon, which gives the header name
         * flag_save_token and the value true. If the colon is dropped, Retrofit rejects the method
         * when it parses the annotations. Only login carries this header, so any code that reads
         * it sees it on that one request.
         */
        private const val FLAG_SAVE_TOKEN = "flag_save_token:true"

    }

    //region 用户信息
    @POST("/app/api/customer/customerInfo")
    suspend fun getUserProfile(): BaseResult<UserProfile>

    /**
     * This overload of getUserProfile decodes the same UserProfile but posts to a different path
     * and sends CIDBody. The overload the caller picks at compile time decides whether its own
     * profile or another customer's profile is fetched.
     */
    @POST("/app/api/customer/otherCustomerInfo")
    suspend fun getUserProfile(@Body body: CIDBody): BaseResult<UserProfile>

    /**
     * follow and unfollow send the same FollowBody, and only the path decides whether the relation
     * is added or removed. A caller toggling a follow button has to pick the method from the state
     * it currently shows.
     */
    @POST("/app/api/customer/follow")
    suspend fun follow(@Body body: FollowBody): BaseResult<Any>

    @POST("/app/api/customer/reFollow")
    suspend fun unfollow(@Body body: FollowBody): BaseResult<Any>

    /**
     * Lists the user's own fans, paged by PageBody. getFansOther swaps in TargetBody and a
     * separate path, but both decode into SearchUserResponse, so one adapter can render either
     * list.
     */
    @POST("/app/api/customer/fansList")
    suspend fun getFans(@Body body: PageBody): BaseResult<SearchUserResponse>

    @POST("/app/api/customer/otherFansList")
    suspend fun getFansOther(@Body body: TargetBody): BaseResult<SearchUserResponse>

    /**
     * Has the same own/other split as the fans pair: PageBody here, TargetBody for another user's
     * followed list, and a shared SearchUserResponse.
     */
    @POST("/app/api/customer/attentionList")
    suspend fun getFollowed(@Body body: PageBody): BaseResult<SearchUserResponse>

    @POST("/app/api/customer/otherAttentionList")
    suspend fun getFollowedOther(@Body body: TargetBody): BaseResult<SearchUserResponse>

    /**
     * Returns the user's own comments as MyCommentResponse. This is a different model from
     * CommentResponse, which the media comment page uses.
     */
    @POST("/app/api/customer/customerComment")
    suspend fun getMyCommentList(@Body body: PageBody): BaseResult<MyCommentResponse>

    /**
     * This path, like the cash and authentication calls after it, has no leading slash, so it
     * resolves relative to the base URL's path.
     */
    @POST("app/api/cash/setPayPassword")
    suspend fun setFirstPayPassword(@Body body: SetFirstPayPasswordBody): BaseResult<Any>

    /**
     * A POST without parameters: Retrofit still sends a request, with an empty body, and the list
     * of cards comes back as the payload.
     */
    @POST("app/api/cash/bankList")
    suspend fun getBankCardList(): BaseResult<ArrayList<BankCardBean>>

    /**
     * The reply's payload is a String, unlike the Any payloads of the nearby bank-card calls.
     * checkSmsCodeAndUpd, used by changingBankCardPwd, is the related step on the same cash path.
     */
    @POST("app/api/cash/sendSmsForResetPayPassword")
    suspend fun sendMessage(@Body body: SendSmsForPayPwdBody): BaseResult<String>

    @POST("app/api/cash/checkSmsCodeAndUpd")
    suspend fun changingBankCardPwd(@Body body: ChangingBankCardPasswordBody): BaseResult<Any>

    /**
     * Sends an empty POST. The result is Any, so no field of the reply is typed for callers.
     */
    @POST("app/api/authentication/getSMSVerifyCode")
    suspend fun getSmsVerifyCode(): BaseResult<Any>

    /**
     * Posts SubmitMoreInformationBody to the changeOwnerPhone endpoint.
     */
    @POST("app/api/customer/changeOwnerPhone")
    suspend fun submitMoreInformation(@Body body: SubmitMoreInformationBody): BaseResult<Any>

    /**
     * unBindBankCard and bindBankCard sit under the authentication path, not the cash path used
     * for the pay password and the card list.
     */
    @POST("app/api/authentication/unbindBank")
    suspend fun unBindBankCard(@Body body: UnBindBankCard): BaseResult<Any>

    @POST("app/api/authentication/bindBank")
    suspend fun bindBankCard(@Body body: BindBankCardBody): BaseResult<Any>

    /**
     * Looks up a customer by the phone number carried in SelectCustomerInfoBody and decodes the
     * reply into SelectCustomerInfo.
     */
    @POST("app/api/customer/selectCustomerByPhone")
    suspend fun getSelectCustomerInfo(@Body body: SelectCustomerInfoBody): BaseResult<SelectCustomerInfo>

    /**
     * Fetches a dealer by code from DealerCodeBody, and the reply is decoded as
     * ConsultingRelatedList.
     */
    @POST("app/api/dealer/getDealerByCode")
    suspend fun getConsultingRelated(@Body body: DealerCodeBody): BaseResult<ConsultingRelatedList>

    /**
     * 经销商运营
     */
    //经销商列表
    @POST("/app/api/shopArea/shopProvince")
    suspend fun getStoreProvince(@Body body: FactoryBody): BaseResult<ArrayList<StoreProvince>>

    /**
     * This is the middle step of a three-call chain: getStoreProvince takes FactoryBody, this call
     * adds the province through FactoryProvinceBody, and getStoreDealer takes DealerBody and
     * returns ServiceStore entries.
     */
    @POST("/app/api/shopArea/shopCity")
    suspend fun getStoreCity(@Body body: FactoryProvinceBody): BaseResult<ArrayList<StoreCity>>

    /**
     * Returns ServiceStore, the same model that getServiceStore, getNearbyServiceStore and
     * getServicesSitesList return, so the store list UI can share one item type.
     */
    @POST("/app/api/shopArea/shopDealer")
    suspend fun getStoreDealer(@Body body: DealerBody): BaseResult<ArrayList<ServiceStore>>

    //获取金融配置产品
    @POST("/app/api/shopArea/getFinanceConfig")
    suspend fun getFinancialConfig(@Body body: FinancialConfigBody): BaseResult<JsonObject>

    //金融借款
    @POST("/app/api/shopArea/getRatioReckon")
    suspend fun financialCalculate(@Body body: FinancialCalculateBody): BaseResult<FinancialResult>

    //提交金融线索
    @POST("/app/api/shopArea/pushRatioConfig")
    suspend fun submitFinancialClue(@Body body: FinancialClueBody): BaseResult<Any>

    /**
     * Takes no body, and the payload is a bare Int. A missing or non-numeric data field would fail
     * when the payload is decoded into that Int.
     */
    @POST("/app/api/customer/getUserCouponCount")
    suspend fun getUserCouponCount(): BaseResult<Int>

    /**
     * Also takes no body and returns an Int payload, read from the customerFmb endpoint.
     */
    @POST("/app/api/customer/customerFmb")
    suspend fun getUserFMBCount(): BaseResult<Int>

    @POST("/app/api/customer/customerMedal")
    suspend fun getMedal(): BaseResult<ArrayList<Medal>>

    /**
     * wearMedal and takeDownMedal send the same MedalActionBody to two paths and return Unit, so
     * success is judged only by the BaseResult envelope and the absence of an exception.
     */
    @POST("/app/api/customer/wearMedal")
    suspend fun wearMedal(@Body body: MedalActionBody): BaseResult<Unit>

    @POST("/app/api/customer/removeWear")
    suspend fun takeDownMedal(@Body body: MedalActionBody): BaseResult<Unit>

    /**
     * Sits under the login path although it updates the profile; ProfileOptimizeBody is the only
     * input.
     */
    @POST("/app/api/login/customerUpdate")
    suspend fun profileOptimize(@Body body: ProfileOptimizeBody): BaseResult<Unit>

    /**
     * Posts UpdateServiceAD, which is one of the few body types here without the Body suffix.
     */
    @POST("app/api/customer/updateServiceAd")
    suspend fun getUpdateServiceAd(@Body body: UpdateServiceAD): BaseResult<Any>

    /**
     * checkIdCardValid and checkValidDrivingPermit both return Any. The outcome a caller can act
     * on comes from the envelope, or from an exception when the call fails.
     */
    @POST("app/api/customer/idCardCheck")
    suspend fun checkIdCardValid(@Body body: CheckIDCardValidBody): BaseResult<Any>

    //同步Vin服务
    @POST("app/api/customer/syncVin")
    suspend fun syncVin(): BaseResult<Any>

    /**
     * Sends the driving-permit data to the checkVehicle endpoint.
     */
    @POST("app/api/customer/checkVehicle")
    suspend fun checkValidDrivingPermit(@Body body: CheckValidDrivingPermitBody): BaseResult<Any>

    //endregion

    //region 线上预约
    @POST("/app/api/customer/customerTestDriverList")
    suspend fun getReservationTestDrive(): BaseResult<ArrayList<ReservationTestDrive>>

    /**
     * Reads upgrade (replacement) bookings from customerUpgrade. Like the test-drive and
     * maintenance lists, it takes no body and returns an ArrayList.
     */
    @POST("/app/api/customer/customerUpgrade")
    suspend fun getReservationReplacement(): BaseResult<ArrayList<ReservationReplacement>>

    /**
     * The last of the three reservation lists. Each list has its own model type, so they cannot be
     * merged without a common type.
     */
    @POST("/app/api/customer/customerMaintenanceList")
    suspend fun getReservationMaintenance(): BaseResult<ArrayList<ReservationMaintenance>>

    //endregion

    //region 消息
    @POST("/app/api/msg/msgCategoryList")
    suspend fun getMessageCategory(): BaseResult<ArrayList<MessageCategory>>

    /**
     * Marks messages read per category through ChangeReadInforMationBody, while readMessage marks
     * one message by IDBody.
     */
    @POST("app/api/msg/readMsgForCategory")
    suspend fun changeReadInforMation(@Body body: ChangeReadInforMationBody): BaseResult<Any>

    /**
     * Returns Unit, so the call only reports whether the single message was marked read.
     */
    @POST("/app/api/msg/readMsg")
    suspend fun readMessage(@Body body: IDBody): BaseResult<Unit>

    /**
     * Fetches one category's messages. MessageBody carries the selection, and MessageResponse
     * wraps the list.
     */
    @POST("/app/api/msg/msgList")
    suspend fun getMessageList(@Body body: MessageBody): BaseResult<MessageResponse>

    /**
     * Sends feedback about a message. This is separate from sendFeedback, which posts ContentBody
     * to the customer addFeedback path.
     */
    @POST("app/api/msg/feedback")
    suspend fun messageFeedBack(@Body body: MessageFeedBackBody): BaseResult<Any>

    /**
     * A GET among POSTs, with no parameters. The Int payload comes straight from checkForUnread.
     */
    @GET("app/api/msg/checkForUnread")
    suspend fun getUnreadMessage(): BaseResult<Int>
    //endregion

    //region 建议和反馈接口
    @POST("/app/api/customer/addFeedback")
    suspend fun sendFeedback(@Body body: ContentBody): BaseResult<Unit>
    //endregion

    //region 车型
    @POST("/app/api/car/getProvince")
    suspend fun getProvince(@Body body: TypeBody): BaseResult<ArrayList<Province>>

    /**
     * Posts to the same getProvince endpoint as the TypeBody overload but with an empty body, so
     * the server receives no type value for this call.
     */
    @POST("/app/api/car/getProvince")
    suspend fun getProvince(): BaseResult<ArrayList<Province>>

    /**
     * getServiceStore and getNearbyServiceStore share this path and the ServiceStore result. Only
     * the body differs, ServiceProviderBody here and ServiceStoreBody in the nearby variant.
     */
    @POST("/app/api/car/getDealerByProvince")
    suspend fun getServiceStore(@Body body: ServiceProviderBody): BaseResult<ArrayList<ServiceStore>>

    /**
     * The nearby variant posts ServiceStoreBody to the same dealer-by-province endpoint.
     */
    @POST("/app/api/car/getDealerByProvince")
    suspend fun getNearbyServiceStore(@Body body: ServiceStoreBody): BaseResult<ArrayList<ServiceStore>>

    /**
     * Uses the same FactoryBody as getStoreProvince but hits car/shopCar, and the reply is decoded
     * as VehicleSeries entries.
     */
    @POST("/app/api/car/shopCar")
    suspend fun getVehicleSeries(@Body body: FactoryBody): BaseResult<ArrayList<VehicleSeries>>

    //VIN码识别
    @POST("/app/api/customer/vehicleLicense")
    suspend fun recogniseVin(@Body body: UrlBody): BaseResult<String>

    /**
     * Takes the series id in SeriesIdBody and returns its models. A caller therefore needs a
     * VehicleSeries from getVehicleSeries first.
     */
    @POST("/app/api/car/getModelBySeriesId")
    suspend fun getVehicleModel(@Body body: SeriesIdBody): BaseResult<ArrayList<VehicleModel>>
    //endregion

    //region 道路救援
    @POST("app/api/dealer/serviceProvince")
    suspend fun getServiceProvinceCityList(): BaseResult<ArrayList<ServiceProvinceCityBean>>

    /**
     * Takes ServicesSitesBody and returns rescue dealers as ServiceStore.
     * getServiceProvinceCityList supplies the province and city list for this screen.
     */
    @POST("app/api/dealer/rescueDealer")
    suspend fun getServicesSitesList(@Body body: ServicesSitesBody): BaseResult<ArrayList<ServiceStore>>

    /**
     * Submits the AccidentRescueBody to the car rescue endpoint, and the Any payload is not typed.
     */
    @POST("app/api/car/rescue")
    suspend fun submitRoadsideAssisianceInfo(@Body body: AccidentRescueBody): BaseResult<Any>
    //endregion

    //region 作品
    @POST("/app/api/customer/mediaList")
    suspend fun getWorks(@Body body: PageBody): BaseResult<MediaResponse>

    /**
     * Another user's works are paged by CIDPageBody, the same body getQaByUser uses, while the own
     * list uses PageBody.
     */
    @POST("/app/api/customer/otherMediaList")
    suspend fun getOtherWorks(@Body body: CIDPageBody): BaseResult<MediaResponse>
    //endregion

    //region 粉目表台账
    @POST("/app/api/customer/fmbList")
    suspend fun getFMBLog(): BaseResult<FmbLogResponse>
    //endregion

    //region 我的关注
    @POST("/app/api/media/selectLabelMediaList")
    suspend fun getMediaByLabel(@Body body: CommunityLabelBody): BaseResult<ArrayList<Media>>
    //endregion

    //region 我赞过的作品
    @POST("/app/api/customer/mediaLikeList")
    suspend fun getMyLikeMediaList(@Body body: PageBody): BaseResult<MediaResponse>
    //endregion

    //region 我的收藏
    @POST("/app/api/customer/collectList")
    suspend fun getMyFavoriteMediaList(@Body body: PageBody): BaseResult<MediaResponse>

    /**
     * addFavorite and cancelFavorite send the same MIDBody to collect and reCollect.
     */
    @POST("/app/api/customer/collect")
    suspend fun addFavorite(@Body body: MIDBody): BaseResult<Any>

    @POST("/app/api/customer/reCollect")
    suspend fun cancelFavorite(@Body body: MIDBody): BaseResult<Any>
    //endregion

    //region 发现 - 取景器
    @POST("/app/api/media/selectMediaList")
    suspend fun getExploreMediaList(): BaseResult<ArrayList<Media>>

    /**
     * Uses TypeBody to pick which top media to fetch. The plain getExploreMediaList above sends no
     * body at all.
     */
    @POST("/app/api/media/selectTopMediaList")
    suspend fun getExploreMediaTop(@Body body: TypeBody): BaseResult<ArrayList<Media>>
    //endregion

    //region 媒体
    @POST("/app/api/media/createMedia")
    suspend fun createMedia(@Body body: CreateMediaBody): BaseResult<Any>

    /**
     * Deletes a media item by IDBody.
     */
    @POST("/app/api/media/delMyMedia")
    suspend fun removeMedia(@Body body: IDBody): BaseResult<Any>

    /**
     * like and unlike share LikeBody, just as follow/unfollow and the favorite pair share their
     * bodies.
     */
    @POST("/app/api/media/mediaLike")
    suspend fun like(@Body body: LikeBody): BaseResult<Any>

    @POST("/app/api/media/reLike")
    suspend fun unlike(@Body body: LikeBody): BaseResult<Any>

    /**
     * Reports a share to the server through ShareCountBody.
     */
    @POST("/app/api/media/share")
    suspend fun sendShareCount(@Body body: ShareCountBody): BaseResult<Any>

    /**
     * Fetches one media item by IDBody and decodes it as MediaDetail, a richer model than the
     * Media used in lists.
     */
    @POST("/app/api/media/queryMedia")
    suspend fun getMediaDetail(@Body body: IDBody): BaseResult<MediaDetail>

    /**
     * Pages media by type using TypePageBody, and the reply is wrapped in MediaResponse.
     */
    @POST("/app/api/media/mediaByType")
    suspend fun getMediaType(@Body body: TypePageBody): BaseResult<MediaResponse>

    /**
     * Pages comments on a media item, with CommentBody carrying the selection.
     */
    @POST("/app/api/media/commentPage")
    suspend fun getMediaComment(@Body body: CommentBody): BaseResult<CommentResponse>

    /**
     * removeMyComment uses CommentIDBody, while removeMedia uses IDBody. The two delete calls are
     * not interchangeable.
     */
    @POST("/app/api/media/delComment")
    suspend fun removeMyComment(@Body body: CommentIDBody): BaseResult<Any>

    /**
     * Posts a new comment through CreateCommentBody.
     */
    @POST("/app/api/media/comment")
    suspend fun createComment(@Body body: CreateCommentBody): BaseResult<Any>

    /**
     * Fetches the news feed from the media information endpoint, paged by HotNewsBody.
     */
    @POST("/app/api/media/information")
    suspend fun getHotNews(@Body body: HotNewsBody): BaseResult<MediaResponse>

    /**
     * Returns related media as a plain ArrayList rather than a paged MediaResponse.
     */
    @POST("/app/api/media/relationRecommend")
    suspend fun getMediaRecommend(@Body body: RecommendBody): BaseResult<ArrayList<Media>>

    /**
     * Searches media content with SearchContentBody, and the results come back paged in
     * MediaResponse.
     */
    @POST("/app/api/media/searchMedia")
    suspend fun getSearchContentResult(@Body body: SearchContentBody): BaseResult<MediaResponse>

    /**
     * Lives under the media path but returns a Topic, decoded with the same model as the topic
     * list calls.
     */
    @POST("/app/api/media/selectTopicDetail")
    suspend fun getTopicDetail(@Body body: IDBody): BaseResult<Topic>

    /**
     * Returns the media under a topic as a flat ArrayList; TopicMediaBody carries the selection.
     */
    @POST("/app/api/media/mediaPage")
    suspend fun getTopicMedia(@Body body: TopicMediaBody): BaseResult<ArrayList<Media>>

    /**
     * Joins a vote by VoteJoinBody under the vote path, not the media path.
     */
    @POST("/app/api/vote/voteJoin")
    suspend fun voteJoin(@Body body: VoteJoinBody): BaseResult<Any>

    //endregion

    //region 搜索
    @POST("/app/api/customer/searchCustomer")
    suspend fun getSearchUserResult(@Body body: SearchBody): BaseResult<SearchUserResponse>

    /**
     * Shares topic/selectTopic with getTopicList. This call sends SearchBody and the other sends
     * PageBody, and both decode into TopicResponse.
     */
    @POST("/app/api/topic/selectTopic")
    suspend fun getSearchTopicResult(@Body body: SearchBody): BaseResult<TopicResponse>

    /**
     * Fetches keyword suggestions paged by PageBody and decodes them as GuessKeywordResponse.
     */
    @POST("/app/api/keyword/list")
    suspend fun getGuessKeyword(@Body body: PageBody): BaseResult<GuessKeywordResponse>
    //endregion

    //region 标签
    @POST("/app/api/label/labelSort")
    suspend fun getLabel(@Body body: LabelBody): BaseResult<ArrayList<Label>>

    /**
     * Pages the user's profile labels. getLabel above returns a flat list from a different
     * endpoint.
     */
    @POST("/app/api/label/findLabel")
    suspend fun getProfileLabel(@Body body: PageBody): BaseResult<LabelResponse>
    //endregion

    //region 排行榜
    @POST("/app/api/rank/label")
    suspend fun getInterestRank(): BaseResult<ArrayList<RankingBean>>

    /**
     * getInterestRank, getVehicleRank and getCarClubRank all return RankingBean lists, so one
     * ranking view can show any of them. The car-club rank lives under the clue path.
     */
    @POST("/app/api/rank/carModel")
    suspend fun getVehicleRank(): BaseResult<ArrayList<RankingBean>>

    @POST("/app/api/clue/rank")
    suspend fun getCarClubRank(): BaseResult<ArrayList<RankingBean>>
    //endregion

    //region 话题
    @POST("/app/api/topic/hotTopic")
    suspend fun getHotTopic(): BaseResult<ArrayList<Topic>>

    /**
     * Returns the recommended topics as a plain list without paging.
     */
    @POST("/app/api/topic/selectRecommendTopic")
    suspend fun getTopic(): BaseResult<ArrayList<Topic>>

    /**
     * Pages all topics with PageBody on the same path as the topic search.
     */
    @POST("/app/api/topic/selectTopic")
    suspend fun getTopicList(@Body body: PageBody): BaseResult<TopicResponse>
    //endregion

    //region 签到
    @POST("/app/api/customer/signIn")
    suspend fun userSign(): BaseResult<Unit>

    /**
     * Checking the sign-in state decodes into SignDay, while the next call, getUserSignInfo,
     * decodes into SignInfo; they are two endpoints with two models.
     */
    @POST("/app/api/customer/checkSign")
    suspend fun getUserSignCheck(): BaseResult<SignDay>

    /**
     * Reads today's sign-in as SignInfo. userSign above returns only Unit, so a caller that wants
     * fresh sign-in data after signing in has to call this again.
     */
    @POST("/app/api/customer/getTodaySign")
    suspend fun getUserSignInfo(): BaseResult<SignInfo>

    /**
     * Lists the report reasons that the report call below refers to.
     */
    @POST("/app/api/report/reasonList")
    suspend fun getReportReason(): BaseResult<ArrayList<ReportReason>>

    /**
     * Submits a report through ReportBody.
     */
    @POST("/app/api/report/reportCustomer")
    suspend fun report(@Body body: ReportBody): BaseResult<Any>
    //endregion

    //region 任务
    @POST("/app/api/customer/taskStatus")
    suspend fun getUserTask(): BaseResult<UserTask>

    /**
     * Reads the same taskStatus endpoint as getUserTask but decodes the reply into
     * SignCollectLikes. With a Gson converter, fields a model does not declare are skipped, so
     * each model picks its own subset of one JSON reply.
     */
    @POST("/app/api/customer/taskStatus")
    suspend fun getCollectLikeData(): BaseResult<SignCollectLikes>
    //endregion

    //region 话题
    @POST("app/api/vote/myVote")
    suspend fun getMyVote(@Body body: TypePageBody): BaseResult<MediaResponse>

    /**
     * Creating a topic returns the created Topic, not Any, so the caller gets the server's copy
     * back.
     */
    @POST("app/api/topic/createTopic")
    suspend fun userCreateTopic(@Body body: CreateTopicBody): BaseResult<Topic>

    /**
     * Uses the same path and TypePageBody as getMyVote but decodes into TopicResponse, not
     * MediaResponse. Which list the user sees depends on the method called and on what the body
     * asks for.
     */
    @POST("app/api/vote/myVote")
    suspend fun getTopicMyVote(@Body body: TypePageBody): BaseResult<TopicResponse>
    //endregion

    //region 推荐达人
    @POST("app/api/recommendedPeople/findList")
    suspend fun getSystemRecommender(@Body body: SystemRecommenderBody): BaseResult<ArrayList<RecommenderList>>

    /**
     * Fetches the next batch of recommended users from getTalentListForExclude, taking
     * NextBatchRecommenderBody.
     */
    @POST("app/api/recommendedPeople/getTalentListForExclude")
    suspend fun getNextRecommender(@Body body: NextBatchRecommenderBody): BaseResult<NextBatchRecommenderList>

    /**
     * Takes a raw OkHttp RequestBody, which Retrofit sends without running the converter. The
     * caller must build the bytes and set the media type itself.
     */
    @POST("app/api/recommendedPeople/followList")
    suspend fun userBatchConcerned(@Body body: RequestBody): BaseResult<Any>
    //endregion

    //region 车友圈
    @POST("app/api/clue/cluePage")
    suspend fun getAllCarClub(@Body body: AllCarClubBody): BaseResult<AllCarClubResponse>

    /**
     * Fetches one car club by CarClubIDBody. joinCarClub and quitCarClub reuse that same body.
     */
    @POST("app/api/clue/getClueInfo")
    suspend fun getCarClubDetail(@Body body: CarClubIDBody): BaseResult<CarClub>

    /**
     * Pages the members of a club with CarClubMemverBody and decodes them into
     * CarClubMemberResponse.
     */
    @POST("app/api/clue/clueMemberList")
    suspend fun getCarClubMember(@Body body: CarClubMemverBody): BaseResult<CarClubMemberResponse>

    /**
     * Pages a club's media with CarClubMediaBody, and the reply uses the same MediaResponse as the
     * other media lists.
     */
    @POST("app/api/clue/media")
    suspend fun getCarClubMedia(@Body body: CarClubMediaBody): BaseResult<MediaResponse>

    /**
     * joinCarClub and quitCarClub differ only in path, so the caller chooses the method from the
     * current membership.
     */
    @POST("app/api/clue/addClueMember")
    suspend fun joinCarClub(@Body body: CarClubIDBody): BaseResult<Any>

    @POST("app/api/clue/outClue")
    suspend fun quitCarClub(@Body body: CarClubIDBody): BaseResult<Any>

    /**
     * Lists the user's own clubs without a body, as CarClub models.
     */
    @POST("app/api/clue/myClue")
    suspend fun getMyCarClub(): BaseResult<ArrayList<CarClub>>
    //endregion

    //region 车友会 俱乐部预约
    @POST("/app/api/clueActivity/list")
    suspend fun getClubLohasList(@Body body: ClubLohasListBody): BaseResult<ClubLohasList>

    /**
     * The city list needs an AddressCodeBody, while getClubLohasProvince needs nothing. The
     * province list comes first, and its code is used to query the cities.
     */
    @POST("/app/api/clueActivity/city")
    suspend fun getClubLohasCity(@Body body: AddressCodeBody): BaseResult<ArrayList<ClubLohasProvinceCity>>

    /**
     * Returns provinces in ClubLohasProvinceCity, the same model used for cities.
     */
    @POST("/app/api/clueActivity/province")
    suspend fun getClubLohasProvince(): BaseResult<ArrayList<ClubLohasProvinceCity>>

    /**
     * Fetches an activity detail with ClubLohasDetailBody.
     */
    @POST("/app/api/clueActivity/detail")
    suspend fun getClubLohasDetail(@Body body: ClubLohasDetailBody): BaseResult<ClubLohasDetail>

    /**
     * Marks "want to go" for an activity. getClubLohasIWantGo sends the same body type to myLike
     * to list the marked activities.
     */
    @POST("app/api/clueActivity/like")
    suspend fun sendClubLohasWantGo(@Body body: ClubLohasWantGoBody): BaseResult<Any>

    /**
     * Returns a ClubLohasList, the same model as getClubLohasList and getMyClubLohasList, so one
     * list UI can serve all three.
     */
    @POST("app/api/clueActivity/myLike")
    suspend fun getClubLohasIWantGo(@Body body: ClubLohasWantGoBody): BaseResult<ClubLohasList>

    /**
     * Lists the user's own activities with MyClubLohasBody.
     */
    @POST("/app/api/clueActivity/myActivity")
    suspend fun getMyClubLohasList(@Body body: MyClubLohasBody): BaseResult<ClubLohasList>

    /**
     * Pages the user's activity comments with ClubLohasMyCommentBody.
     */
    @POST("app/api/clueActivity/commentPage")
    suspend fun getClubLohasMyComment(@Body body: ClubLohasMyCommentBody): BaseResult<ClubLohasMyCommentBean>

    /**
     * Registers for an activity through ClubLohasRegisterBody.
     */
    @POST("/app/api/clueActivity/apply")
    suspend fun clubLohasRegister(@Body body: ClubLohasRegisterBody): BaseResult<Any>

    //车友会 俱乐部动态
    @POST("/app/api/clueActivity/threadList")
    suspend fun getClubLohasTrend(@Body body: ClubLohasTrendBody): BaseResult<ClubLohasTrendResponse>

    /**
     * Fetches one highlight by IDBody, and the list comes from getClubLohasTrend.
     */
    @POST("/app/api/clueActivity/threadDetail")
    suspend fun getClubLohasHighlight(@Body body: IDBody): BaseResult<ClubLohasHighlight>
    //endregion

    //region 车友会 俱乐部预约

    @POST("/app/api/clueActivity/home")
    suspend fun getClubLohasHomeList(@Body body: ClubLohasHomeListBody): BaseResult<ClubLohasHomeList>

    //endregion

    //region loHas享生活 随心购
    @POST("/app/api/activity/activityBannerList")
    suspend fun getLohasBanner(): BaseResult<ArrayList<Lohas>>

    /**
     * Pages the lohas activities with LohasListBody. The banner call above takes no body and
     * returns Lohas items directly.
     */
    @POST("/app/api/activity/activityList")
    suspend fun getLohasList(@Body body: LohasListBody): BaseResult<LohasResponse>

    /**
     * Fetches one activity detail by IDBody into the same Lohas model the banner uses.
     */
    @POST("/app/api/activity/activityDetail")
    suspend fun getLohasDetail(@Body body: IDBody): BaseResult<Lohas>
    //endregion

    //region 发车面
    @POST("/app/api/question/getQuestionType")
    suspend fun getQuestionType(@Body body: PIDBody): BaseResult<ArrayList<Question>>

    /**
     * Submits a question through CreateQuestionBody, and getQuestionType supplies the type list
     * with PIDBody.
     */
    @POST("/app/api/question/submitQuestion")
    suspend fun createQuestion(@Body body: CreateQuestionBody): BaseResult<Any>

    /**
     * getQaList, getQaTabPageList and getQaSearchContent all post to queryQuestion and decode into
     * QAResponse. Only the body type differs, so the body decides the filter.
     */
    @POST("/app/api/question/queryQuestion")
    suspend fun getQaList(@Body body: HotQuestionsListBody): BaseResult<QAResponse>

    /**
     * Deletes a question by IDBody, while deleteQuestionAnswer uses the same body for answers.
     */
    @POST("/app/api/question/deleteQuestion")
    suspend fun removeQa(@Body body: IDBody): BaseResult<Any>

    /**
     * Despite the get prefix, this call posts a like through QaLikesBody to addLikesCount.
     */
    @POST("/app/api/question/addLikesCount")
    suspend fun getQaLike(@Body body: QaLikesBody): BaseResult<Any>

    /**
     * Fetches one question with QaDetailsBody into QABean.
     */
    @POST("/app/api/question/getQuestionDetails")
    suspend fun getQaDetails(@Body body: QaDetailsBody): BaseResult<QABean>

    /**
     * Tab pages use QuestionTabPageBody on the shared queryQuestion endpoint.
     */
    @POST("/app/api/question/queryQuestion")
    suspend fun getQaTabPageList(@Body body: QuestionTabPageBody): BaseResult<QAResponse>

    /**
     * Search uses QuestionSearchBody on the same queryQuestion endpoint.
     */
    @POST("/app/api/question/queryQuestion")
    suspend fun getQaSearchContent(@Body body: QuestionSearchBody): BaseResult<QAResponse>

    /**
     * Lists a user's questions with CIDPageBody.
     */
    @POST("/app/api/question/getQuestionByUserId")
    suspend fun getQaByUser(@Body body: CIDPageBody): BaseResult<QAResponse>

    /**
     * Posts to saveAnswer with QaSaveAnswerBody.
     */
    @POST("/app/api/question/saveAnswer")
    suspend fun getQaExamineMinutely(@Body body: QaSaveAnswerBody): BaseResult<Any>

    /**
     * Returns the hot search labels as a QAHotLabel list without a body.
     */
    @POST("/app/api/question/getHotSearchRecord")
    suspend fun getQaHotQuestion(): BaseResult<ArrayList<QAHotLabel>>

    /**
     * Fetches all answers for one question with QaReplyMessage and decodes them into QAResponse.
     */
    @POST("/app/api/question/getAllAnswersById")
    suspend fun getQaReplyMessage(@Body body: QaReplyMessage): BaseResult<QAResponse>

    /**
     * Pages the hot questions with a plain PageBody.
     */
    @POST("/app/api/question/getHotQuestions")
    suspend fun getHotTopics(@Body body: PageBody): BaseResult<QAResponse>

    /**
     * Deletes an answer by IDBody.
     */
    @POST("app/api/question/deleteAnswer")
    suspend fun deleteQuestionAnswer(@Body body: IDBody): BaseResult<Any>

    /**
     * Posts QaAcceptBody to the accept endpoint.
     */
    @POST("/app/api/question/accept")
    suspend fun getQaAcceptIngo(@Body body: QaAcceptBody): BaseResult<Any>


    /**
     * Returns associative search suggestions for the text in AssociativeSearchBody.
     */
    @POST("app/api/question/getAssociation")
    suspend fun getAssociativeSearchData(@Body body: AssociativeSearchBody): BaseResult<ArrayList<AssociativeSearchBean>>


    /**
     * Records a view through QaViewCountBody.
     */
    @POST("app/api/question/addViewsCount")
    suspend fun setQaViewCount(@Body body: QaViewCountBody): BaseResult<Any>

    /**
     * Records a share through QuestionShareBody on the question share path.
     */
    @POST("app/api/question/share")
    suspend fun qaSharNumber(@Body body: QuestionShareBody): BaseResult<Any>
    //endregion

    //region 用户
    /**
     * 用户登录
     */
    @Headers(FLAG_SAVE_TOKEN)
    @POST("/app/api/login/customerLogin")
    suspend fun login(@Body body: LoginBody): BaseResult<UserInfo>

    /**
     * The payload is a String, and login then sends LoginBody.
     */
    @POST("/app/api/login/sendSmsForLogin")
    suspend fun sendSMSForLogin(@Body body: SendSMSForLoginBody): BaseResult<String>

    /**
     * Checks an image verification and returns a Boolean payload.
     */
    @POST("/app/api/login/checkImgVerify")
    suspend fun checkImgVerify(@Body body: ImgVerifyBody): BaseResult<Boolean>
    //endregion

    //region 选购车型
    @POST("/app/api/customer/wjdcInfoToCrm")
    suspend fun getQuestionnaire(): BaseResult<QuestionnaireResponse>

    /**
     * Lists the user's vehicles. bindCar and unbindCar below change this list.
     */
    @POST("/app/api/customer/vehicleInfo")
    suspend fun getUserVehicle(): BaseResult<ArrayList<VehicleInfo>>

    /**
     * bindCar and unbindCar both return Unit and use different body types, so a vehicle from
     * getUserVehicle has to be mapped into each body separately.
     */
    @POST("/app/api/customer/bindCar")
    suspend fun bindCar(@Body body: BindCarBody): BaseResult<Unit>

    /**
     * Unbinding uses UnbindCarBody from com.rentetec.xkapp.model, unlike every other request body
     * here.
     */
    @POST("/app/api/customer/unbindCar")
    suspend fun unbindCar(@Body body: UnbindCarBody): BaseResult<Unit>

    //endregion

    //region 认证达人
    //开通达人
    @POST("app/api/authentication/userAuthApi")
    suspend fun certifiedPartner(@Body body: CertifiedPartnerBody): BaseResult<Any>

    //上传证件文件
    @POST("app/api/authentication/upLoadFile")
    suspend fun upLoadIdCard(@Body file: RequestBody): BaseResult<Any>

    //识别银行卡的基本信息
    @POST("app/api/authentication/identifyBankCards")
    suspend fun getIdentifyBankCard(@Body body: IdentifyBankCardBody): BaseResult<IdentifyBankCardBean>

    //获取银行卡所在的银行
    @POST("app/api/authentication/getBankSimpName")
    suspend fun getBankCardNumberByCard(@Body body: IdentifyBankCardNumberByCardBody): BaseResult<IdentifyBankCardResult>


    //用于查询该用户是否为达人
    @POST("app/api/authentication/checkIsPartner")
    suspend fun checkPartner(): BaseResult<Boolean>

    //endregion


    //region 抽奖
    @POST("app/api/draw/myPrize")
    suspend fun getPrizeList(@Body body: PageBody): BaseResult<PrizeBean>

    /**
     * 接收用户的收获地址
     */
    @POST("app/api/draw/deitAddrs")
    suspend fun submitAddress(@Body body: SubmitAddressBody): BaseResult<Any>

    //endregion

    //region 游戏
    /**
     * 增加游戏次数
     */
    @POST("game/api/speed/shareAddChance")
    suspend fun increaseNumberGames(): BaseResult<Any>
    //endregion

    //region 参数
    /**
     * test
     */
    @GET("test")
    suspend fun test(@QueryMap options: HashMap<String, String>): BaseResult<TestModel>

    /**
     * 获取FMToken
     */
    @POST("/app/api/fm/getFmToken")
    suspend fun getFmToken(@Body body: PhoneBody): BaseResult<String>

    /**
     * 获取文件上传 token
     */
    @POST("/app/api/qiniu/fileToken")
    suspend fun getFileToken(): BaseResult<String>

    /**
     * 获取阿里OSS token
     */
    @POST("app/oss/getStsToken")
    suspend fun getOssFileToken(): BaseResult<OssFileData>

    /**
     * 显示首页相关参数
     */
    @POST("app/api/param/getParamsForMenu")
    suspend fun getOpenMenuData(): BaseResult<ArrayList<OpenMenuBean>>

    /**
     * 公用的轮播接口
     */
    @POST("/app/api/banner/adminBanner")
    suspend fun getBanner(@Body body: BannerBody): BaseResult<ArrayList<BannerBean>>

    /**
     * 车辆库-无商城车型
     */
    @POST("/app/api/car/getCarSeriesZhb")
    suspend fun getNonMallCar(): BaseResult<ArrayList<NonMallCarResponse>>
    //endregion

    //region 在线考试


    @POST("app/api/question/dataview")
    suspend fun getVisitCount(): BaseResult<VisitCountResponse>
    //endregion


    //region 直播间
    /**
     * 获取直播间列表
     */
    @POST("live/api/live/findLives")
    suspend fun getLiveRoomsList(@Query("page") page: Int, @Query("limit") limit: Int, @Query("type") type: Int?): BaseResult<LiveListBean>
    //endregion

    //region 玩安卓测试API
    @GET("https://www.wanandroid.com/article/listproject/{page}/json")
    suspend fun getArticleList(@Path("page") page: Int) : BaseResult<ArticleListBean>
    //endregion

}
