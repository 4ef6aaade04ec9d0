/*
 * Small Context, Int, Float and TextView helpers for toasts, dp/px conversion, resource lookup,
 * opening the dialer and setting compound drawables.
 */
package com.rentetec.xkapp.ext

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

fun Context.toast(str: String, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, str, length).show()
//dip转换px
fun Context.dip2px(dpValue: Float): Float {
    val density = resources.displayMetrics.density
    // The 0.5 makes a later toInt() round: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0.
    return dpValue * density + 0.5f
}

/**
 * Uses the system display metrics, not a context's, and truncates: 25 px at density 2.0 gives 12.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

//px转换dip
fun Context.px2dip(pxValue: Float): Float {
    val density = resources.displayMetrics.density
    return pxValue / density + 0.5f
}
//获取颜色
fun Context.AppColor (colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
//获取图片
fun Context.mipMap (drawable: Int): Drawable? =  ContextCompat.getDrawable(this, drawable)

fun Context.call(phoneNumber: String) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phoneNumber")
    startActivity(intent)
}

fun TextView.drawable(left: Drawable? = null, right: Drawable? = null, top: Drawable? = null, bottom: Drawable? = null, padding: Int = 0) {
    // setCompoundDrawables draws each drawable within its own bounds, so each one is sized to its
    // minimum width and height first.
    left?.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
    right?.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
    top?.setBounds(0, 0, top.minimumWidth, top.minimumHeight)
    bottom?.setBounds(0, 0, bottom.minimumWidth, bottom.minimumHeight)
    setCompoundDrawables(left,top, right, bottom)
    // Padding is given in dp: 4 at density 3.0 becomes 12.5 and is truncated to 12 px.
    compoundDrawablePadding = context.dip2px(padding.toFloat()).toInt()
}
