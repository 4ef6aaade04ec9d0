/*
 * Hosts a Flutter page inside a native screen. The caller passes a route and a JSON argument as
 * extras. initData points the cached engine at that route through FlutterUtils.goto2 and then
 * attaches a FlutterFragment bound to that engine. Share requests arrive as
 * EVENT_SHOW_SHARE_FLUTTER events: handleEvent copies seriesName, sideCover and id from the JSON
 * in getShareCarModelData into fields, and the share dialog reads those fields when the user picks
 * an action. Back either closes the screen or pops the Flutter route, depending on the finish
 * extra.
 */
package com.rentetec.xkapp.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.getShareCarModelData
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.config.hasLocationPermission
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.databinding.ActivityFlutterBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToValue
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.main.viewmodel.FlutterViewModel
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.FlutterUtils
import com.rentetec.xkapp.utils.LocationUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import kotlin.jvm.JvmStatic

class FlutterActivity : BaseActivity<FlutterViewModel, ActivityFlutterBinding>() {
    companion object {

        /**
         * An empty page makes the screen close at once in initData. finish set to true makes back
         * close the screen instead of popping a Flutter route. newTask forces
         * FLAG_ACTIVITY_NEW_TASK even when the caller is an Activity.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            page: String = "",
            arg: String = "{}",
            finish: Boolean = false,
            newTask: Boolean = false,
        ) {

            val intent = Intent(context, FlutterActivity::class.java)
            if (context is Application || newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_PAGE, page)
            intent.putExtra(EXTRA_ARG, arg)
            intent.putExtra(EXTRA_FINISH, finish)
            context.startActivity(intent)
        }

        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_ARG = "extra_arg"
        const val EXTRA_FINISH = "extra_finish"
    }

    /**
     * Read once from the launching intent on first use. initData treats an empty result as no
     * page.
     */
    private val page: String by lazy {
        intent.getStringExtra(EXTRA_PAGE).setEmptyToBlank()
    }

    /**
     * Passed unchanged, together with page, to FlutterUtils.goto2.
     */
    private val arg: String by lazy {
        intent.getStringExtra(EXTRA_ARG).setEmptyToValue("{}")
    }

    private val ifFinish: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_FINISH, false)
    }

    /**
     * These three fields are filled by handleEvent and read by the share dialog at click time.
     * clearShareCarModelData sets them to null after a mini-program share.
     */
    var seriesName: String? = ""
    var sideCover: String? = ""
    var seriesId: String? = ""
    /**
     * Created on the first share event and reused afterwards. Its listener reads the fields when
     * clicked, not when the dialog is built, so each click sees the latest values.
     */
    private val shareDialog by lazy {
        ShareDialog(mContext, true, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                when (actionType) {
                    1 -> {
                        // If any of the three values is missing, the H5 download page is shared
                        // instead. Otherwise the mini program is shared and the data is cleared,
                        // so the next share needs a fresh event with new data.
                        if (seriesName.isNullOrEmpty() ||
                            sideCover.isNullOrEmpty() ||
                            seriesId.isNullOrEmpty()
                        ) {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 0)
                            return
                        }
                        ShareUtils.shareMiniProgramToWeChat(
                            mContext,
                            seriesName!!,
                            sideCover!!,
                            seriesId!!,
                            0
                        )

                        clearShareCarModelData()
                    }
                    2 -> {
                        // seriesId is turned into an Int for the link, while the title and picture
                        // are passed as they are.
                        ShareUtils.shareURLToWeChat(
                            mContext,
                            seriesName!!,
                            sideCover!!,
                            seriesId.setEmptyAndNegativeToZero().toInt(),
                        )
                    }
                    3 -> {
                        // The app's share template has its host adjusted by
                        // DynamicDnsUtils.dynamicJointUrl, then format puts the numeric series id
                        // into it before the result is copied to the clipboard.
                        val clipboard = mContext.getString(R.string.text_share_car_model)
                        val shareUrl = DynamicDnsUtils.dynamicJointUrl(clipboard).format(
                            seriesId.setEmptyAndNegativeToZero().toInt()
                        )
                        ClipboardUtils.copyText(shareUrl)
                        ToastUtils.showShort("复制成功")
                    }
                }
            }
        })
    }

    override fun getViewBinding(): ActivityFlutterBinding =
        ActivityFlutterBinding.inflate(layoutInflater)

    override fun initData() {

        // Without a page there is nothing to route to, so the screen closes before starting
        // location or attaching the fragment.
        if (TextUtils.isEmpty(page)) {
            finish()
            return
        }

        // Location starts only when the system location service is on and the permission has been
        // granted.
        if (LocationUtils.isLocationServiceEnable(mContext) && hasLocationPermission()) {
            locationClient.start()
        }
        window.setFormat(PixelFormat.TRANSLUCENT)
        //路由到指定flutter页面
        FlutterUtils.goto2(page, arg)

        // The route is set on the cached engine before this point, so the fragment opens on that
        // page. withCachedEngine needs an engine already stored in FlutterEngineCache under this
        // id, or the fragment fails when it attaches.
        val fragment = FlutterFragment
            .withCachedEngine("my_engine_id_2")
            .renderMode(RenderMode.texture)
            .build<FlutterFragment>()

        // replace swaps out any fragment already in fl_content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commit()
    }

    override fun initListener() {

    }

    override fun initVM() {
    }

    /**
     * Clearing the shared value as well makes handleEvent ignore later share events until new data
     * is set.
     */
    fun clearShareCarModelData() {
        seriesName = null
        sideCover = null
        seriesId = null
        getShareCarModelData.value = null
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SHOW_SHARE_FLUTTER -> {
                // Without share data there is nothing to show.
                if (getShareCarModelData.value == null) return
                // The stored value is parsed as JSON text. All three keys must be present: Gson's
                // get returns null for a missing key, and calling asString on that null throws.
                val jsonObject = jsonParser.parse(getShareCarModelData.value.toString()).asJsonObject
                jsonObject?.apply {
                    seriesName = get("seriesName").asString.setEmptyToBlank()
                    sideCover = get("sideCover").asString.setEmptyToBlank()
                    seriesId = get("id").asString.setEmptyToBlank()
                }
                // Repeated events do not stack a second dialog.
                if (!shareDialog.isShowing) {
                    shareDialog.show()
                }
            }
            else -> {}
        }
    }

    /**
     * super is not called. If ifFinish is true, ActivityUtils closes FlutterActivity instances
     * with an animation; otherwise back goes to the Flutter side through FlutterUtils.goBack2, and
     * the screen stays open.
     */
    override fun onBackPressed() {
        if (ifFinish) {
            ActivityUtils.finishActivity(
                FlutterActivity::class.java,
                true
            )
        } else {
            FlutterUtils.goBack2()
        }
    }
}
