package com.rentetec.xkapp.common

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.rentetec.xkapp.model.OpenMenuBean
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.VehicleInfo

/**
 * Values shared by every screen for the life of the process. A view model posts into one of these
 * instead of a field of its own, so observers on other screens get the result too.
 */

/** The signed-in user's vehicles; AppKV clears it on logout. */
val vehicleInfoData = MutableLiveData<ArrayList<VehicleInfo>>()

/** The server's feature switches and settings (getOpenMenuData), looked up by paramCode. */
val getOpenMenuValue = MutableLiveData<ArrayList<OpenMenuBean>>()

/** Count of unread messages, shown as the badge on the Mine tab. */
val getUnreadMessagesData = MutableLiveData<Int>()

/** The car model a Flutter page asked to share; read by the share dialog, then cleared. */
val getShareCarModelData = MutableLiveData<JsonObject>()

/** The car club id from a shared link; the home screen opens that club once, then sets it to 0. */
val getShareCarClubIdData = MutableLiveData<Int>()

/** The signed-in user's profile. */
val userinfo = MutableLiveData<UserProfile>()
