/*
 * Base for bottom-sheet dialogs. onCreate inflates the subclass's ViewBinding by reflection, lets
 * outside touches cancel the dialog, and sizes the window to the full screen width at the bottom.
 * It then runs initData and initListener. onTouchEvent checks each touch against the window bounds
 * before the default handling.
 */
package com.rentetec.xkapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import java.lang.reflect.ParameterizedType

abstract class BaseSlidingUpDialog <VB : ViewBinding> : Dialog {

    constructor(context: Context) : super(context, R.style.Dialog_Bottom)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    lateinit var vb : VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actualTypeArguments = (this.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments
        // Uses the same reflection as BaseDialog but without catching exceptions, so a subclass
        // without a concrete binding type argument fails here.
        val clazz = actualTypeArguments[0] as Class<*>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        vb = method.invoke(null,this.layoutInflater) as VB
        setContentView(vb.root)
        setCanceledOnTouchOutside(true)
        this.window?.let { window ->
            val attributes = window .attributes
            attributes.width = ScreenUtils.getScreenWidth() // 横向占满屏幕
            attributes.x = 0
            attributes.y = -ScreenUtils.getScreenHeight() // 位于最底部
            attributes.gravity = Gravity.BOTTOM
            onWindowAttributesChanged(attributes)
        }
        initData()
        initListener()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isOutOfBounds(context, event)) onTouchOutside()
        return super.onTouchEvent(event)
    }

    protected fun onTouchOutside() {

    }
    /**
     * A touch counts as outside when it lies more than the scaled window touch slop beyond the
     * decor view. For example, with slop 16 and width 1080, x = -20 or x = 1100 is outside, while
     * x = -10 is not.
     */
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    protected abstract fun initData()
    protected abstract fun initListener()

}
