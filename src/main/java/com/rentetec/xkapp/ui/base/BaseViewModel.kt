package com.rentetec.xkapp.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.api.error.ErrorUtil
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.TagResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the screens' requests in viewModelScope. Each launch helper shows the loading dialog when
 * [LoadingConfig.show] is set and hides it at the end when [LoadingConfig.dismissWhenEnd] is set
 * (and after any failure it showed). A failure (an exception, or a BaseResult whose code is not
 * 0) reaches [errorData] with the call's apiIndex; the screen's base hands it to errorResult.
 * isListData: a successful answer without data is delivered as an empty list instead of null.
 */
open class BaseViewModel : ViewModel() {

    /** A LoadingConfig asks the screen to show the loading dialog; null asks it to hide it. */
    val loadingData = MutableLiveData<LoadingConfig?>()

    /** Failed calls, observed by the screen's base, which passes each to errorResult. */
    val errorData = MutableLiveData<ErrorResult>()

    /** A call answering BaseResult: on success its data goes to [liveData]. */
    fun <T> launch(
        block: suspend CoroutineScope.() -> BaseResult<out T>,
        liveData: MutableLiveData<T>,
        loadingConfig: LoadingConfig = LoadingConfig(),
        isListData: Boolean = false,
        apiIndex: Int = 0,
    ) {
        execute(block, loadingConfig, apiIndex, { !it.isSuccess() }) { result ->
            deliver(result, apiIndex) { liveData.value = orEmptyList(it, isListData) }
        }
    }

    /** As [launch], but the data goes to [liveData] paired with [tag] (for instance a row). */
    fun <V, T> launchWithTag(
        block: suspend CoroutineScope.() -> BaseResult<out T>,
        liveData: MutableLiveData<TagResult<V, T>>,
        tag: V,
        loadingConfig: LoadingConfig = LoadingConfig(),
        isListData: Boolean = false,
        apiIndex: Int = 0,
    ) {
        execute(block, loadingConfig, apiIndex, { !it.isSuccess() }) { result ->
            deliver(result, apiIndex) { liveData.value = TagResult(tag, orEmptyList(it, isListData)) }
        }
    }

    /** A block giving its value itself (no BaseResult): the value goes to [liveData]. */
    fun <T> launch2(
        block: suspend CoroutineScope.() -> T?,
        liveData: MutableLiveData<T>,
        loadingConfig: LoadingConfig = LoadingConfig(),
        isListData: Boolean = false,
        apiIndex: Int = 0,
    ) {
        execute(block, loadingConfig, apiIndex, { false }) { value ->
            liveData.value = orEmptyList(value, isListData)
        }
    }

    /** [launch] for a LiveData that takes null, whose observer handles an answer without data. */
    fun <T> launch3(
        block: suspend CoroutineScope.() -> BaseResult<out T>,
        liveData: MutableLiveData<T?>,
        loadingConfig: LoadingConfig = LoadingConfig(),
        isListData: Boolean = false,
        apiIndex: Int = 0,
    ) = launch(block, liveData, loadingConfig, isListData, apiIndex)

    /**
     * Runs [block], ends the loading dialog, then hands the value to [deliver]. A call cancelled
     * by a newer one (ControlledRunner) reports nothing.
     */
    private fun <R> execute(
        block: suspend CoroutineScope.() -> R,
        loadingConfig: LoadingConfig,
        apiIndex: Int,
        failed: (R) -> Boolean,
        deliver: (R) -> Unit,
    ) {
        viewModelScope.launch {
            if (loadingConfig.show) loadingData.value = loadingConfig
            val value = try {
                block()
            } catch (e: CancellationException) {
                endLoading(loadingConfig, true)
                throw e
            } catch (e: Throwable) {
                endLoading(loadingConfig, true)
                errorData.value = ErrorUtil.getError(apiIndex, e)
                return@launch
            }
            endLoading(loadingConfig, failed(value))
            deliver(value)
        }
    }

    private fun endLoading(loadingConfig: LoadingConfig, failed: Boolean) {
        if (loadingConfig.dismissWhenEnd || (failed && loadingConfig.show)) loadingData.value = null
    }

    /** Posts the data of a successful result, or reports the server's code and message. */
    private inline fun <T> deliver(result: BaseResult<out T>, apiIndex: Int, post: (T?) -> Unit) {
        if (result.isSuccess()) {
            post(result.data)
        } else {
            errorData.value = ErrorResult(result.code, result.msg, true, apiIndex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> orEmptyList(value: T?, isListData: Boolean): T =
        (value ?: if (isListData) ArrayList<Any>() else null) as T
}
