/*
 * Keeps app settings, the logged-in user's fields and a saved-account history in one MMKV store,
 * reached through a lazily built singleton. Most settings are a getter and setter pair over one
 * key, and reads fall back to a fixed default when the key is missing. Login data is written field
 * by field by setLoginUser or setSwitchAccountData, and getLoginUser reads it back only while a
 * user token is stored; clearUserInfo blanks those fields. The account history is one string of
 * JSON entries, each followed by "||", with the newest entry first. The properties at the end call
 * the same methods, so both forms read and write the same keys.
 */
package com.rentetec.xkapp.kv

import android.text.TextUtils
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyOrNullToCity
import com.rentetec.xkapp.ext.setEmptyOrNullToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.SwitchAccountBean
import com.rentetec.xkapp.model.UserCacheInfoBean
import com.rentetec.xkapp.model.response.UserInfo
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode

//快速获取实例：AppKV.instance.xxx

class AppKV {
    /**
     * All keys live in one store, so each key name must stay unique and unchanged or values
     * already saved under it can no longer be read.
     */
    companion object {

        /**
         * The SYNCHRONIZED lazy builds one AppKV even if several threads ask at once; the MMKV
         * store itself is opened later, on the first access to kv.
         */
        val instance : AppKV by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppKV()
        }

        /** [instance] as Kotlin callers ask for it. */
        @JvmName("instanceOf")
        fun getInstance(): AppKV = instance

        /**
         * Store ID given to MMKV.mmkvWithID; a different ID opens a separate, empty store.
         */
        private const val KV_NAME = "kv_data"

        private const val KEY_FM_TOKEN                  = "key_fm_token"

        private const val KEY_APP_TEST_ENVIRONMENT      = "key_app_test_environment"

        private const val KEY_USER_TOKEN                = "key_user_token"
        /**
         * Holds the whole account-history string built by setHistoryUserInfo, not a single token.
         */
        private const val KEY_ALL_USER_TOKEN            = "key_all_user_token"
        private const val KEY_WECHAT_PAY_TYPE           = "key_wechat_pay_type"
        private const val KEY_USER_ID                   = "key_user_id"
        private const val KEY_USER_NICKNAME             = "key_user_nickname"
        private const val KEY_USER_MOBILE               = "key_user_mobile"
        private const val KEY_USER_AVATAR               = "key_user_avatar"
        private const val KEY_USER_PROVINCE             = "key_user_province"
        private const val KEY_USER_CITY                 = "key_user_city"
        private const val KEY_USER_PARTNER           = "key_user_partner"

        private const val KEY_PRIVACY_AGREED            = "key_privacy_agreed"
        private const val KEY_MESSAGE_SWITCH            = "key_message_switch"
        private const val KEY_MESSAGE_SWITCH_SYS        = "key_message_switch_sys"
        private const val KEY_MESSAGE_SWITCH_INTERACT   = "key_message_switch_interact"
        private const val KEY_MESSAGE_SWITCH_FANS       = "key_message_switch_fans"
        private const val KEY_MESSAGE_SWITCH_SERVICE    = "key_message_switch_service"
        private const val KEY_GET_LOCATION              = "key_get_location"
        private const val KEY_RECOMMEND                 = "key_recommend "           //键名末尾带空格
        private const val KEY_PAGE_AFTER_LOGIN          = "key_page_after_login"
        private const val KEY_IMAGE_QUALITY             = "key_image_quality"

        private const val KEY_SEARCH_HISTORY            = "key_search_history"
        private const val KEY_QA_SEARCH_HISTORY         = "key_qa_search_history"

        private const val KEY_UPDATE_APP_VERSION_PATH   = "key_update_app_version_path"
    }

    //用来处理SP的操作
    private  val kv : MMKV by lazy {
        // Opened on first use, so MMKV must already be initialized by the time any getter or
        // setter runs.
        MMKV.mmkvWithID(KV_NAME)
    }

    //搜索历史
    fun setSearchHistory(value: String) {
        kv.encode(KEY_SEARCH_HISTORY,value)
    }
    fun getSearchHistory(): String {
        // decodeString can return null, so the elvis operator makes a missing key read as an empty
        // string.
        return kv.decodeString(KEY_SEARCH_HISTORY,"")?:""
    }

    //问答搜索历史
    fun setQASearchHistory(value: String) {
        kv.encode(KEY_QA_SEARCH_HISTORY,value)
    }
    fun getQASearchHistory(): String {
        return kv.decodeString(KEY_QA_SEARCH_HISTORY,"")?:""
    }

    //隐私协议-同意
    fun setPrivacyAgreed(value: Boolean) {
        kv.encode(KEY_PRIVACY_AGREED,value)
    }
    fun isPrivacyAgreed(): Boolean {
        // A fresh install has no key, so privacy reads as not agreed until setPrivacyAgreed(true)
        // is called.
        return kv.decodeBool(KEY_PRIVACY_AGREED,false)
    }
    //消息系统
    fun setMessageSysAgreed(value: Boolean) {
        kv.encode(KEY_MESSAGE_SWITCH_SYS,value)
    }
    //消息互动
    fun setInteractMessageAgreed(value: Boolean) {
        kv.encode(KEY_MESSAGE_SWITCH_INTERACT,value)
    }
    //消息粉丝
    fun setFansMessageAgreed(value: Boolean) {
        kv.encode(KEY_MESSAGE_SWITCH_FANS,value)
    }
    //消息服务
    fun setServiceMessageAgreed(value: Boolean) {
        kv.encode(KEY_MESSAGE_SWITCH_SERVICE,value)
    }
    //消息开关
    fun setMessageSwitchAgreed(value: Boolean) {
        kv.encode(KEY_MESSAGE_SWITCH,value)
    }
    //定位授权
    fun setGetLocationAgreed(value: Boolean) {
        kv.encode(KEY_GET_LOCATION,value)
    }
    //是否推荐
    fun setRecommendAgreed(value: Boolean) {
        kv.encode(KEY_RECOMMEND,value)
    }
    fun isMessageSysAgreed(): Boolean {
        return kv.decodeBool(KEY_MESSAGE_SWITCH_SYS,false)
    }
    fun isInteractMessageAgreed(): Boolean {
        return kv.decodeBool(KEY_MESSAGE_SWITCH_INTERACT,false)
    }
    fun isFansMessageAgreed(): Boolean {
        return kv.decodeBool(KEY_MESSAGE_SWITCH_FANS,false)
    }
    fun isServiceMessageAgreed(): Boolean {
        return kv.decodeBool(KEY_MESSAGE_SWITCH_SERVICE,false)
    }
    fun isMessageSwitchAgreed(): Boolean {
        return kv.decodeBool(KEY_MESSAGE_SWITCH,false)
    }
    fun isGetLocationAgreed(): Boolean {
        return kv.decodeBool(KEY_GET_LOCATION,false)
    }

    //推荐
    fun isRecommendAgreed(): Boolean {
        // Unlike the other switches, a missing recommend key reads as true.
        return kv.decodeBool(KEY_RECOMMEND,true)
    }

    //消息全同意
    fun setMessageSwitch(){
        // Sets the master switch and the four per-type switches to true, one key at a time;
        // nothing here turns them back off together.
        setMessageSwitchAgreed(true)
        setMessageSysAgreed(true)
        setInteractMessageAgreed(true)
        setFansMessageAgreed(true)
        setServiceMessageAgreed(true)
    }

    // 用户信息
    fun setUserToken(value: String) {
        kv.encode(KEY_USER_TOKEN,value)
    }
    fun getUserToken(): String {
        return kv.decodeString(KEY_USER_TOKEN,"")?:""
    }
    //用户存储的离线新版本地址
    fun setApkPath(value: String) {
        kv.encode(KEY_UPDATE_APP_VERSION_PATH,value)
    }
    fun getApkPath(): String {
        return kv.decodeString(KEY_UPDATE_APP_VERSION_PATH,"")?:""
    }
    //历史用户信息
    fun setHistoryUserInfo(value: String = "",saveUserInfo : UserInfo?=null) {
        (if (saveUserInfo==null) setEmptyToBlank(value) else mapOf(
            "token" to getUserToken(),
            "phone" to setEmptyOrNullToZero(saveUserInfo.mobile),
            "id" to setEmptyAndNegativeToZero(saveUserInfo.id),
            "city" to setEmptyOrNullToCity(saveUserInfo.city),
            "partner" to setEmptyAndNegativeToZero(saveUserInfo.partner),
        ).let { jsonMap ->
            val jsonStr = Gson().toJson(jsonMap)
            //寻找该账户中是否存在历史登录数据，有就踢出
            val historyJsonAll = getHistoryUserInfo()
            // Starts as the new entry itself, so when no stored entry has the same id, the replace
            // below finds nothing to remove.
            var equalsStr = jsonStr
            // A stored history ends with "||", so the split leaves a trailing empty piece, which
            // the isEmpty check skips.
            historyJsonAll.split("||").forEach { entry->
                if(TextUtils.isEmpty(entry))return@forEach
                // Each stored entry is parsed back into a UserCacheInfoBean only to compare its
                // id.
                val item = Gson().fromJson(entry, UserCacheInfoBean::class.java)
                // Matches only when the new id value is an Int; if several entries match, the last
                // one wins.
                if (jsonMap["id"] is Int && item.id==jsonMap["id"]) equalsStr = entry

            }
            // With stored "A||B||", where A has the same id as the new JSON J, equalsStr is A, and
            // the result is "J||" + "B||" = "J||B||". With no match, the result is "J||A||B||".
            val inset = jsonStr+ "||"+historyJsonAll.replace(equalsStr + "||", "")
            inset
        }).let {
            // Both branches end here: a passed-in string replaces the whole history, and a
            // UserInfo adds or moves its entry to the front.
            kv.encode(KEY_ALL_USER_TOKEN,it)
        }

    }

    fun getHistoryUserInfo(): String {
        return kv.decodeString(KEY_ALL_USER_TOKEN,"")?:""
    }

    //从历史用户信息中移除当前账户
    fun clearNowUserInfo() {
        // getUserID returns an Int, so the id check below can succeed; 0 is used when no user is
        // stored.
        mapOf(
            "id" to  getUserID()
        ).let { jsonMap ->
            //寻找该账户中是否存在历史登录数据，有就踢出
            val historyJsonAll = getHistoryUserInfo()
            // Stays null when no entry has the current id.
            var equalsStr: String? = null
            historyJsonAll.split("||").forEach { entry->
                if(TextUtils.isEmpty(entry))return@forEach
                val item = Gson().fromJson(entry, UserCacheInfoBean::class.java)
                if (jsonMap["id"] is Int && item.id==jsonMap["id"]) equalsStr = entry
            }
            // An entry is removed together with its trailing "||", so the entries that remain keep
            // the same "||"-ended form.
            val inset = historyJsonAll.replace(equalsStr + "||", "")
            // Called without a UserInfo, so this string is written back as the whole history.
            setHistoryUserInfo(inset)
        }

    }

    //删除某账户数据
    fun removeUserInfo(info:SwitchAccountBean){
        //寻找该账户中是否存在历史登录数据，有就踢出
        val historyJsonAll = getHistoryUserInfo()
        var equalsStr: String? = null
        historyJsonAll.split("||").forEach { entry->
            if(TextUtils.isEmpty(entry))return@forEach
            val item = Gson().fromJson(entry, UserCacheInfoBean::class.java)
            // Compares the stored id with the SwitchAccountBean's id directly, with no Int check
            // as in the other two scans.
            if (item.id==info.id) equalsStr = entry
        }
        // Same removal as in clearNowUserInfo, for the chosen account instead of the current one.
        val inset = historyJsonAll.replace(equalsStr + "||", "")
        setHistoryUserInfo(inset)
    }

    // 用户信息
    fun setUserID(value: Int) {
        kv.encode(KEY_USER_ID,value)
    }
    fun getUserID(): Int {
        // 0 is the read for "no user"; clearUserInfo also writes 0.
        return kv.decodeInt(KEY_USER_ID,0)
    }
    fun setUserNickname(value: String) {
        kv.encode(KEY_USER_NICKNAME,value)
    }
    fun getUserNickname(): String {
        return kv.decodeString(KEY_USER_NICKNAME,"")?:""
    }
    fun setUserMobile(value: String) {
        kv.encode(KEY_USER_MOBILE,value)
    }
    fun getUserMobile(): String {
        return kv.decodeString(KEY_USER_MOBILE,"")?:""
    }
    fun setUserAvatar(value: String) {
        kv.encode(KEY_USER_AVATAR,value)
    }
    fun getUserAvatar(): String {
        return kv.decodeString(KEY_USER_AVATAR,"")?:""
    }
    fun setUserProvince(value: String) {
        kv.encode(KEY_USER_PROVINCE,value)
    }
    fun getUserProvince(): String {
        return kv.decodeString(KEY_USER_PROVINCE,"")?:""
    }
    fun setUserCity(value: String) {
        kv.encode(KEY_USER_CITY,value)
    }
    fun getUserCity(): String {
        return kv.decodeString(KEY_USER_CITY,"")?:""
    }
    fun setUserPartner(value: Int) {
        kv.encode(KEY_USER_PARTNER,value)
    }
    fun getUserPartner(): Int {
        return kv.decodeInt(KEY_USER_PARTNER,0)
    }

    fun setFmToken(value: String) {
        kv.encode(KEY_FM_TOKEN,value)
    }

    fun getFmToken(): String {
        return kv.decodeString(KEY_FM_TOKEN,"")?:""
    }

    fun setWeChatPayType(value: Int) {
        kv.encode(KEY_WECHAT_PAY_TYPE,value)
    }

    fun getWeChatPayType(): Int {
        return kv.decodeInt(KEY_WECHAT_PAY_TYPE,0)
    }

    //从任意地方跳登录页成功之后 返回至该页面
    fun setPageAfterLogin(value: Int) {
        kv.encode(KEY_PAGE_AFTER_LOGIN,value)
    }
    fun getPageAfterLogin(): Int {
        return kv.decodeInt(KEY_PAGE_AFTER_LOGIN,0)
    }
    fun clearPageAfterLogin() {
        // Writes 0, the same value a missing key reads as, so a cleared page cannot be told apart
        // from one never set.
        kv.encode(KEY_PAGE_AFTER_LOGIN,0)
    }

    //图片质量
    fun setImageQuality(value: Int) {
        kv.encode(KEY_IMAGE_QUALITY,value)
    }
    fun getImageQuality(): Int {
        return kv.decodeInt(KEY_IMAGE_QUALITY,0)
    }

    /**
     * Writes no token; getLoginUser returns null until setUserToken has also stored a non-empty
     * token.
     */
    fun setLoginUser(user: UserInfo) {
        setUserID(user.id)
        setUserNickname(setEmptyToBlank(user.nickname))
        setUserMobile(setEmptyToBlank(user.mobile))
        setUserAvatar(setEmptyToBlank(user.avatar))
        setUserProvince(setEmptyToBlank(user.province))
        setUserCity(setEmptyToBlank(user.city))
        setUserPartner(user.partner)
    }

    fun getLoginUser(): UserInfo? {
        val token = getUserToken()
        // The token only gates the result; the fields come back as stored, empty strings and 0
        // included.
        return if (!TextUtils.isEmpty(token)) {
            UserInfo().apply {
                id = getUserID()
                nickname = getUserNickname()
                mobile = getUserMobile()
                avatar = getUserAvatar()
                province = getUserProvince()
                city = getUserCity()
                partner = getUserPartner()
            }
        } else {
            null
        }
    }

    /**
     * Resets the user token, profile fields and FM token, but leaves the account history and all
     * settings in place.
     */
    fun clearUserInfo() {
        setUserToken("")
        setUserID(0)
        setUserNickname("")
        setUserMobile("")
        setUserAvatar("")
        setUserProvince("")
        setUserCity("")
        setUserPartner(0)
        setFmToken("")
        // Besides the stored keys, also sets the shared vehicleInfoData value to null.
        vehicleInfoData.value = null
    }

    /**
     * Writes mobile, token, city, id, partner and province; nickname and avatar are not written,
     * so they keep the values stored before the switch.
     */
    fun setSwitchAccountData(item : SwitchAccountBean) {
        setUserMobile(item.phone)
        setUserToken(item.token)
        setUserCity(item.city)
        setUserID(item.id)
        setUserPartner(item.partner)
        setUserProvince(item.province)
    }

    // Property forms of the accessors above, as most Kotlin callers use them; their JVM names
    // differ from the functions' so both forms stay.
    val userID: Int @JvmName("userIDValue") get() = getUserID()
    /**
     * These getters call the methods above on every read, so each access reads from MMKV again and
     * keeps no copy.
     */
    val userToken: String @JvmName("userTokenValue") get() = getUserToken()
    val userNickname: String @JvmName("userNicknameValue") get() = getUserNickname()
    val loginUser: UserInfo? @JvmName("loginUserValue") get() = getLoginUser()
    /**
     * Keeps the same true default as isRecommendAgreed().
     */
    val isRecommendAgreed: Boolean @JvmName("recommendAgreedValue") get() = isRecommendAgreed()
    /**
     * Setters write straight through, so assigning a property stores the value at once.
     */
    var userMobile: String
        @JvmName("userMobileValue") get() = getUserMobile()
        @JvmName("userMobileValue") set(value) = setUserMobile(value)
    var userPartner: Int
        @JvmName("userPartnerValue") get() = getUserPartner()
        @JvmName("userPartnerValue") set(value) = setUserPartner(value)
    var fmToken: String
        @JvmName("fmTokenValue") get() = getFmToken()
        @JvmName("fmTokenValue") set(value) = setFmToken(value)
    var weChatPayType: Int
        @JvmName("weChatPayTypeValue") get() = getWeChatPayType()
        @JvmName("weChatPayTypeValue") set(value) = setWeChatPayType(value)
    var pageAfterLogin: Int
        @JvmName("pageAfterLoginValue") get() = getPageAfterLogin()
        @JvmName("pageAfterLoginValue") set(value) = setPageAfterLogin(value)
    var imageQuality: Int
        @JvmName("imageQualityValue") get() = getImageQuality()
        @JvmName("imageQualityValue") set(value) = setImageQuality(value)
    var searchHistory: String
        @JvmName("searchHistoryValue") get() = getSearchHistory()
        @JvmName("searchHistoryValue") set(value) = setSearchHistory(value)
    var qASearchHistory: String
        @JvmName("qaSearchHistoryValue") get() = getQASearchHistory()
        @JvmName("qaSearchHistoryValue") set(value) = setQASearchHistory(value)
    /**
     * Reads false until privacy has been agreed, the same as isPrivacyAgreed().
     */
    var isPrivacyAgreed: Boolean
        @JvmName("privacyAgreedValue") get() = isPrivacyAgreed()
        @JvmName("privacyAgreedValue") set(value) = setPrivacyAgreed(value)
}
