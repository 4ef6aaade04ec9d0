/*
 * Bottom-sheet dialog base like BaseSlidingUpDialog that also owns a ViewModel. The first type
 * argument is the ViewModel class, fetched from a ViewModelProvider with this dialog as store
 * owner. The second type argument is the binding, inflated by reflection. After the window is set
 * up, initVM, initData and initListener run in that order, so initVM can attach observers before
 * initData starts any loading.
 */
package com.rentetec.xkapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.ui.base.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Subclasses must provide viewModelStore. ViewModelProvider(this) keeps vm in that store, so the
 * store decides how long vm lives.
 */
abstract class BaseSlidingUpDialog2<VM: BaseViewModel,VB : ViewBinding> : Dialog,
    ViewModelStoreOwner {

    lateinit var vm: VM
    lateinit var vb : VB

    constructor(context: Context) : super(context, R.style.Dialog_Bottom)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Index 0 must be the ViewModel and index 1 the binding. Declaring them in the other order
        // in a subclass makes both casts fail.
        val actualTypeArguments = (this.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments
        //创建ViewModel
        vm = ViewModelProvider(this).get(
            actualTypeArguments[0] as Class<ViewModel>
        ) as VM
        //创建ViewBinding
        val clazz = actualTypeArguments[1] as Class<*>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        vb = method.invoke(null,this.layoutInflater) as VB

        setContentView(vb.root)
        setCanceledOnTouchOutside(true)
        this.window?.let { window ->
            val attributes = window.attributes
            attributes.width = ScreenUtils.getScreenWidth() // 横向占满屏幕
            attributes.x = 0
            attributes.y = -ScreenUtils.getScreenHeight() // 位于最底部
            attributes.gravity = Gravity.BOTTOM
            onWindowAttributesChanged(attributes)
        }
        initVM()
        initData()
        initListener()
    }

    protected abstract fun initVM()
    protected abstract fun initData()
    protected abstract fun initListener()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isOutOfBounds(context, event)) onTouchOutside()
        return super.onTouchEvent(event)
    }

    protected fun onTouchOutside() {

    }
    /**
     * Uses the same bounds test as BaseSlidingUpDialog: a touch more than the scaled window slop
     * outside the decor view counts as outside.
     */
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }
}
