package com.rentetec.xkapp.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MyTimeUtils {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE

    /**
     * How long ago millis was, as a post or comment shows it: under a minute (or in the future)
     * "刚刚", under an hour "N分钟前", earlier today "N小时前", yesterday "昨天 HH:mm", earlier this
     * year "MM-dd", older "yyyy-MM-dd".
     */
    @JvmStatic
    fun getFriendlyTimeSpanByNow(millis: Long): String {
        val now = System.currentTimeMillis()
        val span = now - millis
        if (span < MINUTE) return "刚刚"
        if (span < HOUR) return "${span / MINUTE}分钟前"
        val todayStart = startOfDay(now)
        if (millis >= todayStart) return "${span / HOUR}小时前"
        if (millis >= todayStart - 24 * HOUR) return "昨天 " + format(millis, "HH:mm")
        val yearStart = Calendar.getInstance().apply {
            timeInMillis = todayStart
            set(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        return if (millis >= yearStart) format(millis, "MM-dd") else format(millis, "yyyy-MM-dd")
    }

    /** A duration in whole seconds as "mm:ss", or "H:mm:ss" from one hour on; e.g. 65 gives "01:05". */
    @JvmStatic
    fun getTimeStr2(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        val hours = s / 3600
        val minutes = s % 3600 / 60
        val secs = s % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /** The date days away from today (negative for past days) as "M.d", e.g. March 7 gives "3.7". */
    @JvmStatic
    fun getDateRelativeToday(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return format(calendar.timeInMillis, "M.d")
    }

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
