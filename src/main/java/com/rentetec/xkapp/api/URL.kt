/*
 * Collects the addresses the app talks to as string constants on one companion object: relative
 * API paths grouped by feature, absolute mall and staging web pages, and a few web pages whose
 * host comes from DynamicDnsUtils.dynamicJointUrl. The relative paths carry no host, so whatever
 * sends the request must add a base address first. Some paths start with a slash and some do not,
 * so a new entry should take the same form as its neighbours. Several entries end in a query key
 * such as token= or id=, so the caller appends the value straight after it. Entries built through
 * dynamicJointUrl are plain val rather than const val, and their values are fixed once the
 * companion object has been initialized.
 */
package com.rentetec.xkapp.api

import com.rentetec.xkapp.utils.DynamicDnsUtils

/**
 * Has no instance members and serves only as a namespace, so callers read every entry as URL.NAME
 * through the companion.
 */
class URL {
    /**
     * The const entries are inlined at each use site at compile time. The dynamicJointUrl entries
     * run their call once, when this companion object is first initialized, and keep that result.
     * A later change in what dynamicJointUrl would return is therefore not reflected in the stored
     * values.
     */
    companion object {
        // 车车类 -----------------------------------------------------------------------
        // 动态地址 -----------------------------------------------------------------------
        //webview
        const val WEB_URL = "app/index.html#/"
        //用户协议
        const val WEB_USER_URL ="rule/user.html"
        //隐私政策
        const val WEB_PRIVACY_URL ="rule/privacy.html"

        //车型参数
        val WEB_URL_CAR_MODEL_PARAMETERS = DynamicDnsUtils.dynamicJointUrl("app/index.html#/carPeizhi?")

        //领券中心
        val WEB_URL_BROUGHT_ROLL_CENTER = DynamicDnsUtils.dynamicJointUrl("couponCoreH5/index.html#/")

        //佣金规则
        val WEB_URL_RULES_COMMISSION = DynamicDnsUtils.dynamicJointUrl("app/index.html#/commi_rule?")

        //风迷规则
        val WEB_FENGMI_URL = DynamicDnsUtils.dynamicJointUrl("app/index.html#/")+"rule/fengmi"


        //游戏
        val WEB_URL_GAMES = "${DynamicDnsUtils.dynamicJointUrl("yx/dzz/index.html?token=")}"
        // 风迷类 -----------------------------------------------------------------------
        const val WEB_URL_FM = "https://mall.example/"
        //商品详情
        const val FM_COMMODITY_DETAIL_URL ="${WEB_URL_FM}goodIntro?id="
        //风迷免税店
        const val FENGMI_SHOP ="${WEB_URL_FM}fanMoney"
        //风迷好物
        const val FENGMI_SHOP_HAOWU_URL ="${WEB_URL_FM}codeIndex"

        // 测试环境地址 -----------------------------------------------------------------------
        //领券中心
        const val WEB_URL_BROUGHT_ROLL_CENTER_TEST = "https://staging.example/couponCoreH5/index.html#/"
        //车型参数
        const val WEB_URL_CAR_MODEL_PARAMETERS_TEST = "https://staging.example/test-app/#/carPeizhi?"
        //佣金规则
        const val WEB_URL_RULES_COMMISSION_TEST = "https://staging.example/test-app/#/commi_rule?"
        //游戏
        const val WEB_URL_GAMES_TEST = "https://staging.example/yx/dzz/index.html?token="
        //领取优惠券
        const val WEB_URL_COUPONS_TEST = "https://staging.example/test-app/#/CouponList?1=1&token="
        // 订单列表
        const val WEB_URL_ORDER_TEST = "https://staging.example/test-app/#/"

        /**
         * Absolute https address with its own query string, unlike the relative API paths that
         * follow, so it does not depend on a base host.
         */
        const val SERVICE_ONLINE="https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID" //阿里云智能服务

        /**
         * 广场
         */
        // 新闻资讯
        const val API_HOT_NEWS = "/app/api/media/information"
        //根据车型车系商城品牌获取发现
        const val API_EXPLORE_MAIN_LIST = "/app/api/media/selectMediaList"
        //发现列表头部 -- 取代车型车系banner
        const val API_EXPLORE_MAIN_BANNER = "/app/api/banner/adminBanner"
        //获取置顶的内容列表
        const val API_EXPLORE_MAIN_LIST_TOP = "/app/api/media/selectTopMediaList"

        //热门的话题
        const val API_HOT_TOPIC = "/app/api/topic/hotTopic"

        //推荐的三个话题
        const val API_SELECT_TOPIC = "/app/api/topic/selectRecommendTopic"

        //热门问答的分类
        const val API_QUESTION_TYPE = "/app/api/question/getQuestionType"

        //内容列表 话题专列
        const val API_TOPIC_MEDIA = "/app/api/media/mediaPage"

        //内容列表 ---按标签
        const val API_MEDIA_BY_LABEL = "/app/api/media/selectLabelMediaList"
        //发现 -- 搜索内容
        const val API_SEARCH_CONTENT  = "/app/api/media/searchMedia"
        //搜索关键词
        const val API_GUESS_KEYWORD = "/app/api/keyword/list"

        // 发现 ---- 热门问答
        const val  API_HOT_QUESTION  = "/app/api/question/getHotQuestions"
        // 内容详情
        const val API_MEDIA_DETAIL = "/app/api/media/queryMedia"
        // 兴趣排行
        const val API_RANK_INTEREST = "/app/api/rank/label"
        // 车型排行
        const val API_RANK_VEHICLE = "/app/api/rank/carModel"
        /**
         * 个人信息
         */

        // 版本更新
        const val API_UPDATE = "/app/api/customer/appVersion"
        //updateServiceAd 更新联系人信息（服务专员）
        const val API_SERVICE_CONSULTANT="app/api/customer/updateServiceAd"
        //公参
        const val API_OPEN_MENU = "app/api/param/getParamsForMenu"
        //获取OSS文件上传信息
        const val API_OSS_FILE_TOKEN="app/oss/getStsToken"

        //获取七牛
        const val API_FILE_TOKEN = "/app/api/qiniu/fileToken"
        //获取FM的token
        const val API_FM_TOKEN = "/app/api/fm/getFmToken"
        //签到
        const val API_USER_SIGN = "/app/api/customer/signIn"
        //当日签到/getTodaySign
        const val API_USER_SIGN_INFO = "/app/api/customer/getTodaySign"
        //查看某一用户的勋章
        const val API_MEDAL = "/app/api/customer/customerMedal"
        // 获取个人中心信息
        const val API_USER_PROFILE = "/app/api/customer/customerInfo"
        // 校验签到信息/checkSign
        const val API_USER_SIGN_CHECK = "/app/api/customer/checkSign"
        // 获取userid载入他人个人信息
        const val API_USER_PROFILE_OTHER = "/app/api/customer/otherCustomerInfo"
        // 获取个人车辆车型信息
        const val API_USER_VEHICLE = "/app/api/customer/vehicleInfo"
        // 获取座驾信息
        const val API_VEHICLE_SERIES = "/app/api/car/shopCar"
        // 获取车系下的车型
        const val API_VEHICLE_MODEL = "/app/api/car/getModelBySeriesId"
        // 绑定车型
        const val API_BIND_CAR = "/app/api/customer/bindCar"
        /**
         * Counterpart of API_BIND_CAR. Binding and unbinding sit under customer, while the series
         * and model lookups used to pick a car sit under car.
         */
        const val    API_UNBIND_CAR = "/app/api/customer/unbindCar"// 解绑车型
        //同步车型
        const val    API_SYNC_VIN="app/api/customer/syncVin"
        // 获取首页文章列表
        const val API_WORKS = "/app/api/customer/mediaList"
        // 获取他人首页文章列表
        const val API_OTHER_WORKS = "/app/api/customer/otherMediaList"
        // 获取关注列表
        const val API_FOLLOWED = "/app/api/customer/attentionList" // 关注列表
        // 获取关注列表
        const val API_FOLLOWED_OTHER = "/app/api/customer/otherAttentionList" // 关注列表
        // 关注
        const val API_FOLLOW = "/app/api/customer/follow" // 关注
        // 取消关注
        const val API_UNFOLLOW = "/app/api/customer/reFollow" // 取消关注
        // 批量关注
        const val API_BATCH_CONCERNED = "app/api/recommendedPeople/followList"
        // 粉丝列表
        const val API_FANS = "/app/api/customer/fansList" // 粉丝列表
        // 粉丝列表
        const val API_FANS_OTHER = "/app/api/customer/otherFansList" // 他人粉丝列表
        // 佩戴勋章
        const val API_WEAR_MEDAL = "/app/api/customer/wearMedal"
        // 摘下勋章
        const val API_TAKE_DOWN_MEDAL = "/app/api/customer/removeWear"
        // 举报
        const val API_REPORT = "/app/api/report/reportCustomer"
        // 举报原因列表
        const val API_REPORT_REASON = "/app/api/report/reasonList"

        //经销商详情
        const val API_DEALER_DETAILS = "app/api/dealer/getDealerByCode"


        /**
         * 任务及风迷币相关
         */

        // 任务状态
        const val API_USER_TASK_STATUS = "/app/api/customer/taskStatus"
        // 风迷币记录查询
        const val API_FMB_LOG = "/app/api/customer/fmbList"


        /**
         * 预约相关
         */
        // 获取维修预约列表
        const val API_RESERVATION_MAINTENANCE = "/app/api/customer/customerMaintenanceList"
        // 获取试驾列表
        const val API_RESERVATION_TEST_DRIVE = "/app/api/customer/customerTestDriverList"
        // 获取置换列表
        const val API_RESERVATION_REPLACEMENT = "/app/api/customer/customerUpgrade"

        /**
         * 问答相关
         */
        // 热门标签
        const val API_QA_HOT_LABEL = "/app/api/question/getHotSearchRecord"
        /**
         * Question likes go through the question path, while article likes use API_MEDIA_LIKE
         * under media.
         */
        const val API_QA_LIKE = "/app/api/question/addLikesCount" // 增加点赞数
        // 问题查询
        const val API_QA_SEARCH = "/app/api/question/queryQuestion" // 搜问题
        // 删除问题
        const val API_QA_REMOVE = "/app/api/question/deleteQuestion" // 删除问题
        // 确认采纳
        const val API_QA_ACCEPT = "/app/api/question/accept"
        // 更多问答 每个问题的历史回复列表
        const val API_QA_REPLY_MESSAGE = "/app/api/question/getAllAnswersById" // 问题id为查询id查询所有回复
        /**
         * Per its note, this takes both a user id and a question id, unlike API_QA_REPLY_MESSAGE
         * above, which is keyed by the question id alone.
         */
        const val API_QA_DETAILS = "/app/api/question/getQuestionDetails" // 用户id问题id查询问题详情
        const val API_QA_BY_USER = "/app/api/question/getQuestionByUserId" // 用户id查询所有问题
        /**
         * Posts an answer to a question through saveAnswer; removing an answer uses
         * API_DELETE_QUESTION_ANSWER just below.
         */
        const val API_QA_EXAMINE_MINUTELY = "/app/api/question/saveAnswer" // 回复问题
        // 删除回复
        const val API_DELETE_QUESTION_ANSWER = "app/api/question/deleteAnswer" // 删除回复
        // 联想查询
        const val API_ASSOCIATIVE_SEARCH = "app/api/question/getAssociation" // 联想查询
        // 查看改问题被查看的数量
        const val API_VISIT_COUNT = "app/api/question/dataview" // 问题详情查看数量
        // 问答增加浏览数
        const val API_QA_VIEW_COUNT = "app/api/question/addViewsCount" // 增加浏览信息
        /**
         * Counts shares of media content even though it sits among the question entries; question
         * shares use API_QA_SHARE_NUMBER, which has its own path under question.
         */
        const val API_SHARE_COUNT = "/app/api/media/share" // 增加分享数
        // 问答增加分享数
        const val API_QA_SHARE_NUMBER = "app/api/question/share" // 分享问答
        // 推荐标签
        const val API_LABEL = "/app/api/label/labelSort"
        // 个人标签可增删改查
        const val API_PROFILE_LABEL = "/app/api/label/findLabel"
        // 优化车车信息
        const val API_PROFILE_OPTIMIZE = "/app/api/login/customerUpdate"
        // 行驶证识别
        const val API_VIN_RECOGNISE = "/app/api/customer/vehicleLicense"
        // 排除已展示后的推荐达人
        const val API_NEXT_RECOMMENDER = "app/api/recommendedPeople/getTalentListForExclude"
        //系统推荐关注
        const val API_SYSTEM_RECOMMENDER = "app/api/recommendedPeople/findList"
        // 搜索用户searchCustomer
        const val API_SEARCH_USER = "/app/api/customer/searchCustomer"
        // 搜话题
        const val API_SEARCH_TOPIC = "/app/api/topic/selectTopic"
        // 收藏
        const val API_MEDIA_FAVORITE = "/app/api/customer/collect" // 收藏文章
        // 取消收藏
        const val API_MEDIA_FAVORITE_CANCEL = "/app/api/customer/reCollect" // 取消收藏
        /**
         * Like and unlike follow the same pattern as collect/reCollect and follow/reFollow, where
         * the cancel path adds a re prefix to the action.
         */
        const val API_MEDIA_LIKE = "/app/api/media/mediaLike" // 文章点赞
        // 取消点赞
        const val API_MEDIA_UNLIKE = "/app/api/media/reLike" // 取消点赞
        // 话题列表
        const val API_TOPIC_LIST = "/app/api/topic/selectTopic"
        /**
         * Topic details are fetched under the media path, not topic. The topic list just above
         * uses the same selectTopic path as API_SEARCH_TOPIC.
         */
        const val API_TOPIC_DETAIL = "/app/api/media/selectTopicDetail" // 话题详情
        // 创建话题
        const val API_CREATE_TOPIC = "app/api/topic/createTopic" // 创建话题
        /**
         * The like list belongs to a customer, so it lives under customer rather than under media,
         * where the like actions are.
         */
        const val API_MY_LIKE_LIST = "/app/api/customer/mediaLikeList" // 点赞列表
        /**
         * Creating content is split by kind: questions go to submitQuestion here, works go to
         * createMedia on the next line, and topics go to API_CREATE_TOPIC.
         */
        const val API_CREATE_QUESTION = "/app/api/question/submitQuestion" // 创建问答
        const val API_CREATE_MEDIA = "/app/api/media/createMedia" // 上传作品
        // 提交问卷
        const val API_QUESTIONNAIRE = "/app/api/customer/wjdcInfoToCrm"
        // 提交反馈
        const val API_FEEDBACK = "/app/api/customer/addFeedback"
        /**
         * Gives recommendations related to one article, while API_MEDIA_TYPE on the next line
         * lists works by category instead.
         */
        const val API_MEDIA_RECOMMEND = "/app/api/media/relationRecommend" // 文章推荐
        const val API_MEDIA_TYPE = "/app/api/media/mediaByType" // 根据分类获取作品

        /**
         * 我的相关
         */
        const val API_SET_PAY_PASSWORD = "app/api/cash/setPayPassword"// 设置支付密码 setPayPassword
        /**
         * Collected articles are listed here; adding and removing them go through
         * API_MEDIA_FAVORITE and API_MEDIA_FAVORITE_CANCEL.
         */
        const val API_MY_FAVORITE_LIST = "/app/api/customer/collectList" // 收藏列表
        /**
         * Coupon and FMB counts are separate requests under customer. API_USER_FMB_COUNT gives
         * only the count, while API_FMB_LOG above gives the record list.
         */
        const val API_USER_COUPON_COUNT = "/app/api/customer/getUserCouponCount" // 优惠券数量
        const val API_USER_FMB_COUNT = "/app/api/customer/customerFmb" // 风迷币数量
        /**
         * Reading comments is paged through commentPage, and posting goes to the comment path on
         * the next line. Deleting a comment uses API_MY_COMMENT_REMOVE.
         */
        const val API_MEDIA_COMMENT = "/app/api/media/commentPage" // 评论列表
        const val API_MEDIA_CREATE_COMMENT = "/app/api/media/comment" // 发表评论
        /**
         * The user's own votes come from myVote, and joining a vote posts to voteJoin on the next
         * line, which, unlike myVote, starts with a slash.
         */
        const val API_MY_VOTE = "app/api/vote/myVote" // 我的投票
        const val API_VOTE_JOIN = "/app/api/vote/voteJoin" // 参与投票
        /**
         * The user's prizes are listed here, and a delivery address for one is then sent through
         * the next entry.
         */
        const val API_PRIZE_LIST = "app/api/draw/myPrize" // 我的奖品
        const val API_SUBMIT_ADDRESS = "app/api/draw/deitAddrs" // 提交收货地址


        // 登录
        const val API_LOGIN = "/app/api/login/customerLogin"
        /**
         * Requests the SMS code for login as a separate call from API_LOGIN above;
         * API_CHECK_IMG_VERIFY below checks an image code.
         */
        const val API_SEND_SMS_FOR_LOGIN = "/app/api/login/sendSmsForLogin"
        // 图形验证码校验
        const val API_CHECK_IMG_VERIFY = "/app/api/login/checkImgVerify"
        /**
         * Returns only the unread count. The message lists and read marking use the msg entries
         * further down: API_MESSAGE_CATEGORY, API_MESSAGE_LIST and API_MESSAGE_READ.
         */
        const val API_GET_UNREAD_MESSAGES = "app/api/msg/checkForUnread"//获取未读消息数量

        // 选择省市县
        const val API_PROVINCE = "/app/api/car/getProvince" // 获取省市县
        // 选择省市县 api/shopArea/shopProvince 获取省 api/shopArea/shopCity 获取市
        const val API_STORE_PROVINCE = "/app/api/shopArea/shopProvince" // 获取省份
        /**
         * Middle step of a three-level store picker. Provinces come from API_STORE_PROVINCE, a
         * chosen province id gives its cities here, and a city id then gives dealers through the
         * next entry.
         */
        const val API_STORE_CITY = "/app/api/shopArea/shopCity" // 根据省份id获取它的城市
        const val API_STORE_DEALER = "/app/api/shopArea/shopDealer" // 根据城市id获取服务站信息
        // 非商城车系
        const val API_NON_MALL_CAR = "/app/api/car/getCarSeriesZhb"
        /**
         * Looks up dealers by province under the car path, apart from the shopArea chain above,
         * which narrows down to a city first.
         */
        const val API_NEARBY_SERVICE_STORE = "/app/api/car/getDealerByProvince" // 根据省份获取经销商信息

        //财务收益试算/首页积分明细接口
        const val API_FINANCIAL_CALCULATE = "/app/api/shopArea/getRatioReckon"
        //财务收益配置/审核结果
        const val API_FINANCIAL_CONFIG = "/app/api/shopArea/getFinanceConfig"
        /**
         * Sits with API_FINANCIAL_CALCULATE and API_FINANCIAL_CONFIG above, and all three share
         * the shopArea path used by the store picker.
         */
        const val API_FINANCIAL_CLUE = "/app/api/shopArea/pushRatioConfig"

        //道路救援
        const val API_ROADSIDE_ASSISTANCE = "app/api/car/rescue"
        //救援服务站列表
        const val API_SERVICES_SITES_LIST = "app/api/dealer/rescueDealer"
        //服务站省市列表
        const val API_SERVICE_STATION_PROVINCE_CITY_LIST = "app/api/dealer/serviceProvince"


        //银行卡绑定/绑定认证
        const val API_BIND_BANK_CARD = "app/api/authentication/bindBank"
        //解绑
        const val    API_UN_BIND_BANK_CARD="app/api/authentication/unbindBank"
        //银行卡列表
        const val    API_BANK_CARD_LIST="app/api/cash/bankList"
        //身份信息识别
        const val API_UPLOAD_ID_CARD = "app/api/authentication/upLoadFile"
        //证照校验(车主身份信息)
        const val  API_CHECK_ID_CARD_VALID="app/api/customer/idCardCheck"

        //校验是否合伙人
        const val  API_CHECK_PARTNER="app/api/authentication/checkIsPartner"
        //合伙人认证
        const val API_CERTIFIED_PARTNER = "app/api/authentication/userAuthApi"
        //车主认证-行驶证校验 checkVehicle
        const val   API_CHECK_VALID_DRIVING_PERMIT="app/api/customer/checkVehicle"
        //银行卡四要素校验
        const val API_IDENTIFY_BANK_CARD = "app/api/authentication/identifyBankCards"
        //修改密码发送短信验证码
        const val API_SEND_MESSAGE="app/api/cash/sendSmsForResetPayPassword"
        //短信验证码验证并且修改支付密码
        const val  API_CHANGING_BANK_CARD_PASSWORD="app/api/cash/checkSmsCodeAndUpd"
        //获取银行卡名称
        const val API_GET_BANK_CARD_NUMBER_BY_CARD="app/api/authentication/getBankSimpName"
        //获取短信验证码
        const val  API_GET_SMS_VERIFY_CODE="app/api/authentication/getSMSVerifyCode"
        //用户通过手机号查询客户信息
        const val API_SELECT_CUSTOMER_INFO = "app/api/customer/selectCustomerByPhone"
        //车主认证-提交更多信息
        const val API_BIND_CAR_FAILED_SUBMIT_MORE_INFORMATION = "app/api/customer/changeOwnerPhone"
        //获取信息的所有分类以及最后一条信息
        const val    API_MESSAGE_CATEGORY="/app/api/msg/msgCategoryList"
        //获取所有类型型号的列表
        const   val API_MESSAGE_LIST="/app/api/msg/msgList"
        //阅读信息(标记全部阅读/标记一条信息阅读)
        const val API_CHANGE_READ_INFORMATION = "app/api/msg/readMsgForCategory"
        //表示已经阅读
        const val API_MESSAGE_READ = "/app/api/msg/readMsg"
        // 消息反馈
        const val   API_MESSAGE_FEEDBACK="app/api/msg/feedback"
        //我的评论
        const val    API_MY_COMMENT_LIST="/app/api/customer/customerComment" // 我的评论列表
        //删除评论
        const val    API_MY_COMMENT_REMOVE="/app/api/media/delComment" // 删除评论
        //用户删除自己发表的的作品
        const val API_REMOVE_MEDIA = "/app/api/media/delMyMedia"

        // 活动
        const val API_LOHAS_BANNER = "/app/api/activity/activityBannerList"
        /**
         * Together with the banner above, the activity list and detail are the app-wide activity
         * paths; club activities use the clueActivity paths in URL_CLUB_LOHAS.
         */
        const val API_LOHAS_LIST = "/app/api/activity/activityList"
        const val API_LOHAS_DETAIL = "/app/api/activity/activityDetail"

        /////////////////////////////////////////////////////////////////////////////////////////

        //所有车友会
        const val  API_ALL_CAR_CLUB="app/api/clue/cluePage"
        //我的车友会
        const val   API_MY_CAR_ClUB="app/api/clue/myClue"
        /**
         * Like the other club entries, the club ranking sits under clue, but it keeps a leading
         * slash that the rest of this group lacks.
         */
        const val  API_RANK_CAR_CLUB="/app/api/clue/rank"
        const val   API_CAR_ClUB_DETAIL="app/api/clue/getClueInfo"
        const val  API_CAR_CLUB_MEMBER="app/api/clue/clueMemberList"
        const val  API_JOIN_CAR_ClUB="app/api/clue/addClueMember"
        const val  API_QUIT_CAR_ClUB="app/api/clue/outClue"
        /**
         * Live rooms use the live/api prefix rather than app/api, so this is the one entry in this
         * club block outside the app path tree.
         */
        const val  API_LIST_BROADCAST_ROOMS="live/api/live/findLives"
        /**
         * Lists media posted within a club; joining and leaving a club go through
         * API_JOIN_CAR_ClUB and API_QUIT_CAR_ClUB above.
         */
        const val  API_CAR_ClUB_MEDIA="app/api/clue/media"
        //我想去
        const val  API_CLUB_LOHAS_WANT_GO="app/api/clueActivity/like"
        //我的评论
        const val  API_CLUB_LOHAS_MY_COMMENT="app/api/clueActivity/commentPage"
        //我想去列表
        const val  API_CLUB_LOHAS_I_WANT_GO="app/api/clueActivity/myLike"
        //游戏分享增加机会
        const val API_CLUB_SHEAR_GAMES="game/api/speed/shareAddChance"

    }
}
