/*
 * Wraps three talent-recommendation repository calls. Each public method passes its repository
 * call to the inherited launch helper, along with the LiveData it targets, LoadingConfig(true) and
 * its own apiIndex.
 */
package com.rentetec.xkapp.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.NextBatchRecommenderList
import com.rentetec.xkapp.model.RecommenderList
import com.rentetec.xkapp.model.body.NextBatchRecommenderBody
import com.rentetec.xkapp.model.body.SystemRecommenderBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.login.repository.TalentRecommendationRepository
import okhttp3.RequestBody

class TalentRecommendationViewModel : BaseViewModel() {
    /**
     * Created lazily on first use and shared by all three requests.
     */
    private val repository: TalentRecommendationRepository by lazy { TalentRecommendationRepository() }
    /**
     * Typed as Any, so observers of the batch-follow result must cast whatever value arrives.
     */
    val userBatchRecommenderData by lazy { MutableLiveData<Any>() }
    val systemRecommendData by lazy { MutableLiveData<ArrayList<RecommenderList>>() }
    val nextBatchRecommendData by lazy { MutableLiveData<NextBatchRecommenderList>() }


    /**
     * Uses apiIndex 2, which keeps it apart from the system (0) and next-batch (1) requests passed
     * to launch.
     */
    fun userBatchConcerned(body: RequestBody) {
        launch({
            repository.userBatchConcerned(body)
        }, userBatchRecommenderData, LoadingConfig(true), apiIndex = 2)
    }

    fun getSystemRecommender(body: SystemRecommenderBody) {
        launch({
            repository.getSystemRecommender(body)
        }, systemRecommendData, LoadingConfig(true), apiIndex = 0)
    }

    fun getNextRecommender(body: NextBatchRecommenderBody) {
        launch({
            repository.getNextRecommender(body)
        }, nextBatchRecommendData, LoadingConfig(true), apiIndex = 1)
    }
}
