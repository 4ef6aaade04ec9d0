/*
 * Backs the profile edit screen: it loads the profile, uploads an avatar, submits edits and builds
 * province, city and area picker data from a bundled JSON file. Each operation passes a block to
 * the base launch or launch2 helper, together with the LiveData meant to receive its result.
 * uploadAvatarStateData starts at 0 and is set to 1 just before an upload is handed to launch2.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.JsonBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ProvinceBean
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.ProfileEditRepository
import com.rentetec.xkapp.utils.GetJsonDataUtil
import com.google.gson.Gson
import org.json.JSONArray

class ProfileEditViewModel : BaseViewModel() {

 private val repository by lazy { ProfileEditRepository() }

 fun getUserProfile() {
  launch({ repository.getProfile() },  profileData, LoadingConfig(true) )
 }

 var profileData: MutableLiveData<UserProfile> =  MutableLiveData()

 fun uploadAvatar(data: UploadImageData, loadingConfig: LoadingConfig) {
  // Set on the caller's thread before the request starts, so observers see state 1 while the
  // upload is pending.
  uploadAvatarStateData.value = 1
  launch2({ repository.uploadAvatar(data) }, uploadAvatarStateData, loadingConfig, false, 1 )
 }

 fun editProfile(body: ProfileOptimizeBody) {
  launch({ repository.editProfile(body) }, resultData, LoadingConfig(true))
 }

 fun getProvinceData(context: Context) {
  launch2({
   val provinceBean = ProvinceBean()
   //读取 province.json 文件数据
   val jsonData = GetJsonDataUtil().getJson(context, "province.json")
   val jsonBean = mutableListOf<JsonBean>()
   // A parse failure is only printed. Provinces parsed before the failure are kept, and a file
   // that is not a JSON array gives empty option lists.
   try {
    val data = JSONArray(jsonData)
    val gson = Gson()
    for (i in 0 until data.length()) {
     val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
     jsonBean.add(entity)
    }
   } catch (e: Exception) {
    e.printStackTrace()
   }

   provinceBean.options1Items.addAll(jsonBean)//获取省级别数据

   // 循环遍历市级别数据
   for (p in jsonBean.indices) { //遍历省份
    val cityList = ArrayList<String>() //该省的城市列表（第二级）
    val province_AreaList = ArrayList<ArrayList<String>>() //该省的所有地区列表（第三级）
    //遍历该省份的所有城市
    for (c in jsonBean[p].cityList.indices) {
     val cityName = jsonBean[p].cityList[c].name
     //添加城市
     cityList.add(cityName)
     //该城市的所有地区列表
     val cityAreaList = ArrayList<String>()
     cityAreaList.addAll(jsonBean[p].cityList[c].area)
     //添加该省所有地区数据
     province_AreaList.add(cityAreaList)
    }
    provinceBean.options2Items.add(cityList)
    provinceBean.options3Items.add(province_AreaList)
   }

   return@launch2 provinceBean
  }, provinceData, LoadingConfig(false))
 }

 val provinceData by lazy { MutableLiveData<ProvinceBean>() }

 val resultData by lazy { MutableLiveData<Unit>() }

 /**
  * Starts at 0 before any upload has begun.
  */
 val uploadAvatarStateData by lazy { MutableLiveData<Int>().apply { value = 0}}

}
