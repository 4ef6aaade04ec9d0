package com.rentetec.xkapp.widget.vcedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.ConvertUtils

/**
 * A field for an SMS verification code: N digits, each shown in a box of its own (N is the
 * layout's `android:maxLength`, 4 when it gives none). When the last digit is in, the field reports
 * completion as the keyboard's Done action would (listeners set with setOnEditorActionListener hear
 * it; without one the keyboard closes). The value is read as plain text.
 */
open class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Digits when the layout sets no maxLength. */
    protected open val defaultFigures: Int get() = 4

    /** Whether each digit is drawn as a dot instead of itself. */
    protected open val masked: Boolean get() = false

    val figures: Int

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ConvertUtils.dp2px(1f).toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private val gap = ConvertUtils.dp2px(10f).toFloat()
    private val corner = ConvertUtils.dp2px(4f).toFloat()

    init {
        val lengthFilter = filters.firstOrNull { it is InputFilter.LengthFilter } as InputFilter.LengthFilter?
        figures = lengthFilter?.max ?: defaultFigures
        if (lengthFilter == null) filters = filters + InputFilter.LengthFilter(figures)
        inputType = if (masked) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        isCursorVisible = false
        isLongClickable = false
        setBackgroundColor(Color.TRANSPARENT)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) == figures) onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Unless the layout fixes the width, make room for square boxes of the field's height.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            val box = maxOf(measuredHeight - paddingTop - paddingBottom, ConvertUtils.dp2px(40f))
            val wanted = paddingLeft + paddingRight + figures * box + (gap * (figures - 1)).toInt()
            setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), measuredHeight)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // Digits are only typed or deleted at the end.
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val value = text?.toString() ?: ""
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val innerWidth = width - paddingLeft - paddingRight - gap * (figures - 1)
        val boxWidth = innerWidth / figures
        val boxHeight = (height - paddingTop - paddingBottom).toFloat()
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        val baseline = top + boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until figures) {
            val x = left + i * (boxWidth + gap)
            box.set(x, top, x + boxWidth, top + boxHeight)
            box.inset(boxPaint.strokeWidth / 2, boxPaint.strokeWidth / 2)
            // The box that takes the next digit is drawn in the text colour, the others in grey.
            boxPaint.color = if (i == value.length && isFocused) currentTextColor else Color.LTGRAY
            canvas.drawRoundRect(box, corner, corner, boxPaint)
            if (i < value.length) {
                if (masked) {
                    canvas.drawCircle(box.centerX(), box.centerY(), textSize / 4, textPaint)
                } else {
                    canvas.drawText(value[i].toString(), box.centerX(), baseline, textPaint)
                }
            }
        }
    }
}
