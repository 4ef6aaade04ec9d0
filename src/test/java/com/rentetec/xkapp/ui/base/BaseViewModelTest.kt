/*
 * Checks that BaseViewModel.launch sends failures to errorData rather than to the caller's
 * LiveData. A thrown ConnectException becomes an error carrying the given apiIndex and the same
 * text ErrorUtil gives that exception. A BaseResult with code 20000 is also reported as an error
 * with that code. In both cases the data LiveData is never set, and since launch runs
 * asynchronously, each test polls errorData before asserting.
 */
package com.rentetec.xkapp.ui.base

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.waitFor
import java.net.ConnectException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    @Test
    fun aFailedCallReachesTheScreenWithItsApiIndex() {
        val vm = BaseViewModel()
        val data = MutableLiveData<String>()
        // The block throws before returning anything, so no value can reach data.
        vm.launch<String>({ throw ConnectException() }, data, apiIndex = 3)
        waitFor("the error") { vm.errorData.value != null }
        assertEquals(3, vm.errorData.value!!.apiIndex)
        assertEquals("网络连接超时，请稍后再试", vm.errorData.value!!.errorMsg)
        assertNull(data.value)
    }

    @Test
    fun aRefusedAnswerIsAnErrorNotData() {
        val vm = BaseViewModel()
        val data = MutableLiveData<String>()
        // The block returns normally, yet this result is expected on errorData with its code, not
        // on data.
        vm.launch<String>({ BaseResult(code = 20000, msg = "车主信息不一致") }, data, apiIndex = 2)
        waitFor("the error") { vm.errorData.value != null }
        assertEquals(20000, vm.errorData.value!!.errorCode)
        assertEquals(2, vm.errorData.value!!.apiIndex)
        assertNull(data.value)
    }
}
