/*
 * Fetches hot question labels and associative-search suggestions for question search. Each fetch
 * passes a repository lambda and its target LiveData to BaseViewModel.launch. The two requests
 * share no state and can be called in any order.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.AssociativeSearchBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.QAHotLabel
import com.rentetec.xkapp.model.body.AssociativeSearchBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.QuestionsSearchRepository

class QuestionsSearchViewModel : BaseViewModel() {

    private val repository by lazy { QuestionsSearchRepository() }

    /**
     * 热门问题标签
     */
    val hotLabelData: MutableLiveData<ArrayList<QAHotLabel>> by lazy { MutableLiveData<ArrayList<QAHotLabel>>() }
    /**
     * This takes no input, so each call requests the same hot-label list again.
     */
    fun getHotLabelList() {
        launch(
            { repository.getQaHotQuestion() },
            hotLabelData,
            LoadingConfig(false, false)
        )
    }

    /**
     * 获取联想搜索
     */
    val associativeSearchData: MutableLiveData<ArrayList<AssociativeSearchBean>> by lazy { MutableLiveData<ArrayList<AssociativeSearchBean>>() }
    /**
     * Unlike the hot labels, the results depend on the body, so callers must pass the current
     * query on every call.
     */
    fun getAssociativeSearchData(body: AssociativeSearchBody) {
        launch(
            { repository.getAssociativeSearchData(body) },
            associativeSearchData,
            LoadingConfig(false, false)
        )
    }

}
