/*
 * Loads club data through apiService, giving each kind of request its own lazily created
 * ControlledRunner. Banner loads use joinPreviousOrRun, while province/city resolution and list
 * loading use cancelPreviousThenRun. Province and city are picked by fuzzy name matching against
 * the device location, with placeholder entries coded "0" as fallback. Page 1 of the home list is
 * merged with page 2 into a single result.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.ClubLohasHomeList
import com.rentetec.xkapp.model.ClubLohasProvinceCity
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.model.body.AddressCodeBody
import com.rentetec.xkapp.model.body.BannerBody
import com.rentetec.xkapp.model.body.ClubLohasHomeListBody
import com.rentetec.xkapp.model.response.BaseResult

class ClubLohasRepository {

    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<ArrayList<BannerBean>>>() }
    suspend fun getBannerList(): BaseResult<ArrayList<BannerBean>> =
        controlledRunner1.joinPreviousOrRun {
            apiService.getBanner(BannerBody(2))
        }

    private val controlledRunner2 by lazy { ControlledRunner<ClubLohasProvinceCityPair>() }
    suspend fun getProvinceCityPair(locationProvince: String, locationCity: String): ClubLohasProvinceCityPair =
        controlledRunner2.cancelPreviousThenRun {
            var defaultProvince = ClubLohasProvinceCity("0", "全国")
            var defaultCity = ClubLohasProvinceCity("0", "全部")
            val provinceRsp = apiService.getClubLohasProvince()
            if (provinceRsp.isValid()) {
                val provinceList = provinceRsp.data
                if (!provinceList.isNullOrEmpty()) {
                    // A name matches if either string contains the other, so locationProvince
                    // "Guangdong Province" matches an entry named "Guangdong". The first match
                    // wins, otherwise the first entry is used.
                    defaultProvince =
                        provinceList.firstOrNull { it.name.contains(locationProvince) || locationProvince.contains(it.name) }
                            ?: provinceList[0]

                    // Cities are requested only for the chosen province's code. If that request is
                    // invalid or returns nothing, the city stays the placeholder while the
                    // province keeps its match.
                    val cityRsp =
                        apiService.getClubLohasCity(AddressCodeBody(defaultProvince.addressCode))
                    val cityList = cityRsp.data
                    if (cityRsp.isValid() && !cityList.isNullOrEmpty()) {
                        defaultCity =
                            cityList.firstOrNull { it.name.contains(locationCity) || locationCity.contains(it.name) }
                                ?: cityList[0]
                    }
                }
            }
            // If the province request is invalid or empty, both placeholders are returned.
            ClubLohasProvinceCityPair(defaultProvince, defaultCity)
        }

    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ClubLohasHomeList>>() }
    suspend fun getLohasList(body: ClubLohasHomeListBody): BaseResult<ClubLohasHomeList> =
        controlledRunner3.cancelPreviousThenRun {
            if (body.page != 1) {
                return@cancelPreviousThenRun apiService.getClubLohasHomeList(body)
            } else {
                // The first page also loads the following page and prepends the first page's items to it
                val result1 = apiService.getClubLohasHomeList(body)
                if (result1.isValid()) {
                    // The caller's body is mutated: page goes from 1 to 2, and stage and s_page
                    // are copied from the first response. The merged list is page 1's items
                    // followed by page 2's.
                    body.page += 1
                    body.stage = result1.data!!.stage
                    body.s_page = result1.data!!.sPage
                    val result2 = apiService.getClubLohasHomeList(body)
                    if (result2.isValid()) {
                        result2.data!!.list.addAll(0, result1.data!!.list)
                        return@cancelPreviousThenRun result2
                    }
                }
                // Reached when either call is invalid; if only the second failed, body.page has
                // already become 2.
                return@cancelPreviousThenRun result1
            }
        }
}
