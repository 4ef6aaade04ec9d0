/*
 * Holds the search screen's current text and label, and loads hot labels and guessed keywords from
 * SearchRepository through the BaseViewModel launch helper into LiveData the screen observes.
 */
package com.rentetec.xkapp.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.GuessKeywordResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.search.repository.SearchRepository
import java.util.ArrayList

class SearchViewModel : BaseViewModel() {
    private val repository: SearchRepository by lazy { SearchRepository() }
    /**
     * These initializers assign value through setValue, which LiveData only allows on the main
     * thread, so the first read of each field must happen there.
     */
    val searchContentData: MutableLiveData<String> by lazy { MutableLiveData<String>().apply { value = "" } }
    val searchLabelData: MutableLiveData<Label> by lazy { MutableLiveData<Label>().also { it.value = null } }
    val hotLabelData: MutableLiveData<ArrayList<Label>> by lazy { MutableLiveData<ArrayList<Label>>() }
    val guessKeywordData: MutableLiveData<GuessKeywordResponse> by lazy { MutableLiveData<GuessKeywordResponse>() }

    fun getHotLabelList() {
        launch({ repository.getLabel(LabelBody()) }, hotLabelData, LoadingConfig(false, false))
    }

    /**
     * The page number is wrapped in a PageBody, and every page's response lands in the same
     * guessKeywordData.
     */
    fun getGuessKeywordList(page: Int) {
        launch({ repository.getGuessKeyword(PageBody(page)) }, guessKeywordData, LoadingConfig(false, false))
    }
}
