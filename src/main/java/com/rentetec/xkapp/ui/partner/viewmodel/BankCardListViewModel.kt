/*
 * Backs the bank card list screen, which can fetch the cards and unbind one. Each method passes
 * three things to the base class launch helper: a repository call, the LiveData meant for its
 * result, and a loading setting with show = true.
 */
package com.rentetec.xkapp.ui.partner.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.BankCardBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.UnBindBankCard
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.partner.repository.BankCardListRepository

class BankCardListViewModel : BaseViewModel() {

    private val repository: BankCardListRepository by lazy { BankCardListRepository() }

    val bankListData: MutableLiveData<ArrayList<BankCardBean>> by lazy { MutableLiveData() }

    val unBindBankCardData: MutableLiveData<Any> by lazy { MutableLiveData() }

    fun getBankCardList() {
        launch(
            { repository.getBankCardList() }, bankListData,
            LoadingConfig(
                show = true
            ), apiIndex = 0
        )
    }

    /**
     * The list fetch and the unbind both pass apiIndex = 0, so that value alone does not tell the
     * two requests apart.
     */
    fun unBindBankCard(body: UnBindBankCard) {
        launch(
            { repository.unBindBankCard(body) }, unBindBankCardData,
            LoadingConfig(
                show = true
            ), apiIndex = 0
        )
    }

}
