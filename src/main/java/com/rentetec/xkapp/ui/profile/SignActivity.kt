/*
 * Shows a daily sign-in page with a seven-day reward strip, a streak count, a sign button, the
 * fmbData count and six task rows. initData calls vm.getInitData(), and the initData observer in
 * initVM redraws the whole page each time a result arrives. A successful userSign() sign-in pushes
 * signData, whose observer shows a toast and requests the data again, so the page redraws from
 * fresh server state. Private helpers turn the today/yesterday streak records into a 1-based day
 * position, a reward per day and the seven strip entries. Separately, a scroll listener fades the
 * nav bar background in as the content scrolls.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivitySignBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.SignInfo
import com.rentetec.xkapp.model.SignReward
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.profile.viewmodel.SignViewModel
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.gyf.immersionbar.ImmersionBar

class SignActivity : BaseActivity<SignViewModel, ActivitySignBinding>() {

    override fun getViewBinding() = ActivitySignBinding.inflate(layoutInflater)

    /**
     * The three view lists are read in parallel by index 0..6. This matches getSignRewardList,
     * whose loop runs index..index+6 and so always yields exactly seven entries.
     */
    private val tvNumberList by lazy {
        arrayListOf(
            vb.tvNumber1,
            vb.tvNumber2,
            vb.tvNumber3,
            vb.tvNumber4,
            vb.tvNumber5,
            vb.tvNumber6,
            vb.tvNumber7
        )
    }

    private val ivStateList by lazy {
        arrayListOf(
            vb.ivState1,
            vb.ivState2,
            vb.ivState3,
            vb.ivState4,
            vb.ivState5,
            vb.ivState6,
            vb.ivState7
        )
    }

    private val tvDateList by lazy {
        arrayListOf(
            vb.tvDate1,
            vb.tvDate2,
            vb.tvDate3,
            vb.tvDate4,
            vb.tvDate5,
            vb.tvDate6,
            vb.tvDate7
        )
    }

    override fun initVM() {
        vm.initData.observe(this) {
            // todayPosition is the day number within the current streak. For example, if
            // yesterday's duration is 3 and today has not been signed yet, the position is 4. If
            // today is already signed, the position is today's duration.
            val todayPosition = getTodayPosition(it.signInfoData)

            // Tomorrow is position + 1. For example, position 6 looks up day 7, which
            // getRewardNumber maps to 10.
            val tomorrowSignReward = getRewardNumber(todayPosition + 1)
            vb.tvTomorrowSignReward.text =
                String.format(getString(R.string.format_tomorrow_sign_reward), tomorrowSignReward)

            // Fills the strip. Each entry sets the reward label, sets the state icon as selected
            // when that day counts as signed, and shows either "今天" or a relative date.
            getSignRewardList(
                todayPosition,
                isTodaySigned(it.signInfoData)
            ).forEachIndexed { index, signReward ->
                tvNumberList[index].text = "+${signReward.reward}"
                ivStateList[index].isSelected = signReward.signed
                tvDateList[index].text = signReward.date
            }

            val fmbCount = it.fmbData.toString()
            val fmbCountText =
                String.format(getString(R.string.format_fmb_count), it.fmbData)
            // Both the bare number and the full formatted sentence are passed in, so the helper
            // can apply size 50 to the number inside the sentence.
            vb.tvFmbCount.text =
                SpannableStringUtils.getSizeSpanString(50, fmbCount, fmbCountText)

            // When signInfoData is null, the streak text and the sign button are left as they
            // were, while the strip still renders using position 1.
            if (it.signInfoData != null) {
                val seriesSignCount = getSeriesSignCount(it.signInfoData)
                val seriesSignText =
                    String.format(getString(R.string.format_series_sign), seriesSignCount)
                vb.tvSeriesSign.text =
                    SpannableStringUtils.getSpanString(
                        this,
                        R.color.colorActiveBlue,
                        16,
                        seriesSignCount.toString(),
                        seriesSignText
                    )

                // A non-null today record means the user has already signed today. Disabling the
                // button prevents a second sign request.
                if (it.signInfoData!!.today != null) {
                    vb.btnSign.text = "已签到"
                    vb.btnSign.isEnabled = false
                } else {
                    // The button label offers the reward for the current position. With no records
                    // at all, that is day 1, which gives +1.
                    vb.btnSign.text = "签到 +${getRewardNumber(todayPosition)}"
                    vb.btnSign.isEnabled = true
                }
            }

            // Every task row follows the same rule: the button is enabled with "去完成" while num <
            // target, and disabled with "已完成" once num reaches or passes target.
            if (it.taskData != null) {
                // 签到
                if (it.taskData!!.sign.num < it.taskData!!.sign.target) {
                    vb.btnAction1.isEnabled = true
                    vb.btnAction1.text = "去完成"
                } else {
                    vb.btnAction1.isEnabled = false
                    vb.btnAction1.text = "已完成"
                }

                // The sign task label shows the streak day position, unlike the other tasks, which
                // show num/target progress.
                val taskSeriesSignText = String.format(
                    getString(R.string.format_task_series_sign), getTodayPosition(it.signInfoData)
                )
                val taskName = "每日签到$taskSeriesSignText"
                vb.tvTask1.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskName,
                    taskSeriesSignText
                )

                // The reward shown for the sign task is today's strip reward, which is the same
                // value the sign button offers.
                vb.tvTaskReward1.text =
                    "+${getRewardNumber(getTodayPosition(it.signInfoData))}"

                // 点赞
                if (it.taskData!!.like.num < it.taskData!!.like.target) {
                    vb.btnAction2.isEnabled = true
                    vb.btnAction2.text = "去完成"
                } else {
                    vb.btnAction2.isEnabled = false
                    vb.btnAction2.text = "已完成"
                }

                val taskProgressText = String.format(
                    getString(R.string.format_task_progress),
                    it.taskData!!.like.num,
                    it.taskData!!.like.target
                )
                val taskDetailItemName = "每日点赞$taskProgressText"
                vb.tvTask2.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskDetailItemName,
                    taskProgressText
                )

                // 分享
                if (it.taskData!!.share.num < it.taskData!!.share.target) {
                    vb.btnAction3.isEnabled = true
                    vb.btnAction3.text = "去完成"
                } else {
                    vb.btnAction3.isEnabled = false
                    vb.btnAction3.text = "已完成"
                }

                val taskProgressText2 = String.format(
                    getString(R.string.format_task_progress),
                    it.taskData!!.share.num,
                    it.taskData!!.share.target
                )
                val taskDetailItemName2 = "每日分享$taskProgressText2"
                vb.tvTask3.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskDetailItemName2,
                    taskProgressText2
                )

                // 评论
                if (it.taskData!!.comment.num < it.taskData!!.comment.target) {
                    vb.btnAction4.isEnabled = true
                    vb.btnAction4.text = "去完成"
                } else {
                    vb.btnAction4.isEnabled = false
                    vb.btnAction4.text = "已完成"
                }

                val taskProgressText3 = String.format(
                    getString(R.string.format_task_progress),
                    it.taskData!!.comment.num,
                    it.taskData!!.comment.target
                )
                val taskDetailItemName3 = "每日评论回复$taskProgressText3"
                vb.tvTask4.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskDetailItemName3,
                    taskProgressText3
                )

                // 完善信息
                if (it.taskData!!.finish.num < it.taskData!!.finish.target) {
                    vb.btnAction5.isEnabled = true
                    vb.btnAction5.text = "去完成"
                } else {
                    vb.btnAction5.isEnabled = false
                    vb.btnAction5.text = "已完成"
                }

                val taskProgressText4 = String.format(
                    getString(R.string.format_task_progress),
                    it.taskData!!.finish.num,
                    it.taskData!!.finish.target
                )
                val taskDetailItemName4 = "完善信息$taskProgressText4"
                vb.tvTask5.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskDetailItemName4,
                    taskProgressText4
                )

                // 集赞
                if (it.taskData!!.collectLike.num < it.taskData!!.collectLike.target) {
                    vb.btnAction6.isEnabled = true
                    vb.btnAction6.text = "去完成"
                } else {
                    vb.btnAction6.isEnabled = false
                    vb.btnAction6.text = "已完成"
                }

                val taskProgressText5 = String.format(
                    getString(R.string.format_task_progress),
                    it.taskData!!.collectLike.num,
                    it.taskData!!.collectLike.target
                )
                val taskDetailItemName5 = "集赞$taskProgressText5"
                vb.tvTask6.text = SpannableStringUtils.getSpanString(
                    this,
                    R.color.colorLight,
                    taskDetailItemName5,
                    taskProgressText5
                )

            }

            // The container stays hidden until the first data result arrives, so the default
            // layout values are never shown.
            vb.container.visibility = View.VISIBLE
        }

        // Reloading after signing makes today non-null, which disables the button and advances the
        // strip.
        vm.signData.observe(this) {
            ToastUtils.showShort("签到成功")
            vm.getInitData()
        }
    }

    /**
     * Loads the white back icon to suit the page top, and hides the title. The scroll listener
     * swaps the icon later.
     */
    override fun initData() {
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.tvTitle.visibility = View.GONE

        // Starts the first load. Nothing on the page is drawn until initData emits.
        vm.getInitData()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }

        // alpha is the scroll offset divided by the nav bar height. For example, with a height of
        // 100, scrollY 50 gives 0.5 with the white icon, while scrollY 95 gives 0.95, which is
        // clamped to 0.9 and switches to the black icon.
        vb.scrollView.setOnScrollChangeListener { _, _, scrollY: Int, _, _ ->
            var alpha: Float = scrollY.toFloat() / vb.includeNavBar.root.height
            if (alpha > 0.9f) {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                alpha = 0.9f
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
            }
            vb.includeNavBar.navBarBg.alpha = alpha
        }

        // btnSign and btnAction1 both call userSign(). The signData observer then refreshes both
        // buttons.
        vb.btnSign.onExecClick { vm.userSign() }
        vb.btnAction1.onExecClick { vm.userSign() }
        // Tasks 2–4 open MainActivity with 0 and close this page. The user has to reopen it to see
        // updated progress.
        vb.btnAction2.onExecClick {
            MainActivity.startActivity(mContext, 0)
            finish()
        }
        vb.btnAction3.onExecClick {
            MainActivity.startActivity(mContext, 0)
            finish()
        }
        vb.btnAction4.onExecClick {
            MainActivity.startActivity(mContext, 0)
            finish()
        }
        // Unlike the other task buttons, this one does not call finish(), so this page stays on
        // the back stack under the profile editor.
        vb.btnAction5.onExecClick {
            ProfileEditActivity.startActivity(this)
        }
        vb.btnAction6.onExecClick {
            PublishActivity.startActivity(mContext)
            finish()
        }
        // Opens MainActivity with 2 and closes this page.
        vb.btnFmMall.onExecClick {
            MainActivity.startActivity(mContext, 2)
            finish()
        }

    }

    /**
     * The streak count is today's duration if today is signed, otherwise yesterday's duration,
     * otherwise 0. It differs from getTodayPosition only before today's sign-in: with yesterday at
     * 3, this returns 3, while the position is 4.
     */
    private fun getSeriesSignCount(signInfo: SignInfo?): Int {
        return when {
            signInfo?.today != null -> signInfo.today.duration
            signInfo?.yesterday != null -> signInfo.yesterday.duration
            else -> 0
        }
    }

    /**
     * The result is 1-based and never below 1 when no records exist. It feeds the strip window,
     * the reward lookups and the sign task label.
     */
    private fun getTodayPosition(signInfo: SignInfo?): Int {
        return when {
            signInfo?.today != null -> signInfo.today.duration
            signInfo?.yesterday != null -> signInfo.yesterday.duration + 1
            else -> 1
        }
    }

    private fun isTodaySigned(signInfo: SignInfo?): Boolean {
        return signInfo?.today != null
    }

    /**
     * Days 1 to 5 earn their own day number, day 6 earns 7, day 7 and beyond earn 10, and zero or
     * negative days earn 0.
     */
    private fun getRewardNumber(day: Int): Int {

        return when {
            day <= 0 -> 0
            day == 1 -> 1
            day == 2 -> 2
            day == 3 -> 3
            day == 4 -> 4
            day == 5 -> 5
            day == 6 -> 7
            else -> 10
        }
    }

    /**
     * The window starts three days before today, clamped to day 1, and spans seven days. For
     * example, position 5 gives days 2..8 with today at index 3, and position 2 gives days 1..7
     * with today at index 1.
     */
    private fun getSignRewardList(
        todayPosition: Int,
        todaySigned: Boolean
    ): ArrayList<SignReward> {
        val signRewardList = ArrayList<SignReward>()
        var index = todayPosition - 3
        if (index < 1) index = 1

        for (i in index..index + 6) {
            val day = when (i) {
                // Every other day gets a date offset relative to today. For example, day 2 with
                // today at 5 passes -3.
                todayPosition -> "今天"
                else -> MyTimeUtils.getDateRelativeToday(i - todayPosition)
            }
            val reward = getRewardNumber(i)
            // If today is signed, days up to and including today show as signed. Otherwise, only
            // earlier days do, so today appears open until the sign-in succeeds.
            val signed = if (todaySigned) i <= todayPosition else i < todayPosition
            signRewardList.add(SignReward(reward, day, signed))
        }

        return signRewardList
    }

    /**
     * Shows the error message as a toast. The page keeps whatever state was last drawn.
     */
    override fun errorResult(errorResult: ErrorResult) {
        ToastUtils.showShort(errorResult.errorMsg)
    }


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SignActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the Application.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        // Makes the status bar transparent, uses the included statusBar view as its placeholder
        // height, and uses dark font, matching the black icon shown after scrolling.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onResume() {
        super.onResume()

        // The page name passed here must match the one in onPageEnd so the statistics library
        // pairs the start and end events.
        BaiduStatisticsUtils.onPageStart(
            this,
            "签到"
        )
    }

    override fun onPause() {
        super.onPause()

        // This is the end event for the same "签到" page name used in onResume.
        BaiduStatisticsUtils.onPageEnd(
            this,
            "签到"
        )
    }
}
