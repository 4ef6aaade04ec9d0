/*
 * Draws a two-part switch whose halves are filled paths split by one slanted edge through the
 * horizontal centre. onMeasure fixes the height and halves the width for the labels. onLayout
 * rebuilds both paths and places the labels according to checkHot, and dispatchDraw fills the
 * paths under the labels. The selected half spans the full height in checkColor, while the other
 * starts dpMin lower in uncheckColor.
 */
package com.rentetec.xkapp.ui.mine.carclub.rank

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentetec.xkapp.R
import m.a.a.e_2
import kotlin.math.PI
import kotlin.math.tan

/*
 * 热度榜单的滑块
 */
class CarClubRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The initial true is stored without running this setter, so label colors are applied only
     * once checkHot is assigned. Each assignment then requests a layout so that the paths follow
     * the new state.
     */
    var checkHot: Boolean = true
        set(value) {
            field = value
            if (value) {
                hotText.setTextColor(checkTextColor)
                popularText.setTextColor(uncheckTextColor)
            } else {
                hotText.setTextColor(uncheckTextColor)
                popularText.setTextColor(checkTextColor)
            }
            requestLayout()
        }

    val hotText: TextView = TextView(context)
    val popularText: TextView = TextView(context)

    /**
     * dpMax becomes the measured height, dpMin is how far the unselected half is lowered, and
     * radius rounds that half's outer top corner.
     */
    val dpMax = e_2.b(context, 50)
    val dpMin = e_2.b(context, 5)
    val radius = e_2.b(context, 10).toFloat()

    val paint = Paint()
    val checkTextColor = Color.WHITE
    val uncheckTextColor = ContextCompat.getColor(context, R.color.color_black_333333)

    val checkColor = Color.parseColor("#d0b9ad")
    val uncheckColor = Color.parseColor("#f2f2f2")

    val hotPath = Path()
    val popularPath = Path()

    // 斜率角度
    val degree = 70

    init {
        setWillNotDraw(false)

        hotText.text = "热度榜"
        hotText.textSize = 14f
        popularText.text = "人气榜"
        popularText.textSize = 14f

        hotText.gravity = Gravity.CENTER
        popularText.gravity = Gravity.CENTER
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Paths are filled first so that super.dispatchDraw paints the labels on top. Exactly one
        // of the two paths gets checkColor.
        paint.color = if (checkHot) checkColor else uncheckColor
        canvas.drawPath(hotPath, paint)
        paint.color = if (!checkHot) checkColor else uncheckColor
        canvas.drawPath(popularPath, paint)

        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The labels are removed on detach, so a re-attach never passes addView a view that
        // already has this parent, which addView rejects.
        addView(hotText)
        addView(popularText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // degree 度的斜率
        val k = tan((90 - degree) / 180f * PI).toFloat() * measuredHeight
        // k and k2 are the slanted edge's horizontal run over the full height and over the height
        // below dpMin. The factor is tan(20°) ≈ 0.364, so a height of 150 with dpMin 15 gives k ≈
        // 54.6 and k2 ≈ 49.1.
        val k2 = tan((90 - degree) / 180f * PI).toFloat() * (measuredHeight - dpMin)

        when (checkHot) {
            // With width 1000, the hot edge runs from (472.7, 0) to (527.3, 150), and the popular
            // edge starts at (478.2, 15) on that same line, so the two shapes meet without a gap.
            true -> {
                hotPath.reset()
                hotPath.moveTo(0f, 0f)
                // The arc runs from (0, radius) to (radius, 0), and close() returns to its start,
                // so the top-left corner is rounded.
                hotPath.addArc(0f, 0f, radius * 2, radius * 2, -180f, 90f)
                hotPath.lineTo(measuredWidth / 2f - k / 2, 0f)
                hotPath.lineTo(measuredWidth / 2f + k / 2, measuredHeight.toFloat())
                hotPath.lineTo(0f, measuredHeight.toFloat())
                hotPath.close()

                popularPath.reset()
                popularPath.addArc(measuredWidth - radius * 2, dpMin.toFloat(), measuredWidth.toFloat(), dpMin + radius * 2, -90f, 90f)
                popularPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                popularPath.lineTo(measuredWidth / 2f + k / 2, measuredHeight.toFloat())
                popularPath.lineTo(measuredWidth / 2f + k / 2 - k2, dpMin + 0f)
                popularPath.close()

                // The selected label is centred over the full height and the other over the band
                // from dpMin down, each in one half of the width.
                hotText.layout(0, (measuredHeight - hotText.measuredHeight) / 2,
                        measuredWidth / 2, (measuredHeight - hotText.measuredHeight) / 2 + hotText.measuredHeight)
                popularText.layout(measuredWidth / 2, dpMin + ((measuredHeight - dpMin - popularText.measuredHeight) / 2),
                        measuredWidth, measuredHeight - ((measuredHeight - dpMin - popularText.measuredHeight) / 2))
            }
            false -> {
                hotPath.reset()
                hotPath.addArc(0f, dpMin.toFloat(), radius * 2, dpMin + radius * 2, -180f, 90f)
                hotPath.lineTo(measuredWidth / 2f + k / 2 - k2, dpMin.toFloat())
                hotPath.lineTo(measuredWidth / 2f + k / 2, measuredHeight.toFloat())
                hotPath.lineTo(0f, measuredHeight.toFloat())
                hotPath.close()

                popularPath.reset()
                popularPath.addArc(measuredWidth - radius * 2, 0f, measuredWidth.toFloat(), radius * 2, -90f, 90f)
                popularPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                popularPath.lineTo(measuredWidth / 2f + k / 2, measuredHeight.toFloat())
                popularPath.lineTo(measuredWidth / 2f - k / 2, 0f)
                popularPath.close()

                hotText.layout(0, dpMin + ((measuredHeight - dpMin - popularText.measuredHeight) / 2),
                        measuredWidth / 2, measuredHeight - ((measuredHeight - dpMin - popularText.measuredHeight) / 2))

                popularText.layout(measuredWidth / 2, (measuredHeight - hotText.measuredHeight) / 2,
                        measuredWidth, measuredHeight - ((measuredHeight - hotText.measuredHeight) / 2))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The width is taken from the spec size whatever its mode, and the height is always dpMax.
        // Each label is measured exactly half as wide and at most half the width tall.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dpMax)

        hotText.measure(MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.AT_MOST))
        popularText.measure(MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.AT_MOST))
    }
}
