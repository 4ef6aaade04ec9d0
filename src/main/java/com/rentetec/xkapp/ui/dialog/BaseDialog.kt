/*
 * Base for centered dialogs whose layout comes from the ViewBinding class named as the subclass's
 * type argument. onCreate inflates that binding by reflection and sets it as content. It then
 * turns off outside-touch cancelling, optionally pads the sides, and stretches the window to full
 * width. Last, it calls initData and then initListener.
 */
package com.rentetec.xkapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.rentetec.xkapp.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<VB : ViewBinding> : Dialog {
    lateinit var vb: VB
    private var hasPadding: Boolean = true

    protected constructor(context: Context) : super(context, R.style.Dialog)

    protected constructor(context: Context, themeResId: Int) : super(context, themeResId)

    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener)

    protected constructor(context: Context, hasPadding: Boolean) : super(context, R.style.Dialog) {
        this.hasPadding = hasPadding
    }

    /**
     * Returns this so the call can be chained after construction. hasPadding is read only in
     * onCreate, so this has effect only if it is called before the dialog is first shown.
     */
    fun setHasPadding(hasPadding: Boolean): BaseDialog<VB> {
        this.hasPadding = hasPadding
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type argument is read from the direct superclass, so the subclass must extend
        // BaseDialog directly with a concrete binding class, e.g. class X :
        // BaseDialog<DialogXBinding>. Otherwise this cast fails.
        val actualTypeArguments = (this.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments

        try {
            val clazz = (actualTypeArguments[0] as Class<*>)
            val declaredMethod = clazz.getMethod("inflate", LayoutInflater::class.java)
            // Calls the binding's static inflate(LayoutInflater), which is why null is passed as
            // the receiver.
            vb = declaredMethod.invoke(null, this.layoutInflater) as VB
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        setContentView(vb.root)
        setCanceledOnTouchOutside(false)
        if (hasPadding) {
            // Adds 40 dp on each side, converted to pixels for the device density.
            val paddingX = SizeUtils.dp2px(40f)
            this.window?.decorView?.setPadding(paddingX, 0, paddingX, 0)
        }
        window?.let {
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT//全屏宽
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT//自适应高度
            onWindowAttributesChanged(attributes)
        }
        initData()
        initListener()
    }

    protected abstract fun initData()
    protected abstract fun initListener()

}
