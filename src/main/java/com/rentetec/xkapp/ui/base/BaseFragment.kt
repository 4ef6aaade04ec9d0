package com.rentetec.xkapp.ui.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ui.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the fragments: [vb] is inflated from the second type argument, [vm] (scoped to the
 * fragment) is made from the first. [lazyLoadData] runs on the first resume, and again on the next
 * resume after [setFirstLoad] (true). Loading dialog, errors and EventBus work as in BaseActivity.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var vm: VM
    lateinit var vb: VB
    /** The host activity. */
    lateinit var mContext: AppCompatActivity

    private var isFirstLoad = true
    private var loadingDialog: LoadingDialog? = null

    abstract fun lazyLoadData()
    abstract fun initData()
    abstract fun initVM()
    abstract fun initListener()

    open fun initImmersionBar() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = requireActivity() as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(typeArgumentOf<VM>(this, BaseFragment::class.java, 0))
        vm.loadingData.observe(this) { config ->
            if (config != null) showLoading(config.loadingText, config.loadingCancellable) else dismissLoading()
        }
        vm.errorData.observe(this) { errorResult(it) }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bindingClass = typeArgumentOf<VB>(this, BaseFragment::class.java, 1)
        @Suppress("UNCHECKED_CAST")
        vb = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initData()
        initListener()
        initVM()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) initImmersionBar()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        dismissLoading()
        super.onDestroy()
    }

    /** With true, [lazyLoadData] runs again on the next resume. */
    fun setFirstLoad(firstLoad: Boolean) {
        isFirstLoad = firstLoad
    }

    /** A failed request of [vm]; by default its message is shown. */
    open fun errorResult(errorResult: ErrorResult) {
        if (!TextUtils.isEmpty(errorResult.errorMsg)) {
            Toast.makeText(mContext, errorResult.errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /** Each EventMessage posted on EventBus while the fragment exists. */
    open fun handleEvent(msg: EventMessage) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventMessage) {
        handleEvent(msg)
    }

    fun showLoading(text: String = "加载中", cancelable: Boolean = true) {
        if (mContext.isFinishing) return
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(mContext, text).apply {
            setCancelable(cancelable)
            show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
