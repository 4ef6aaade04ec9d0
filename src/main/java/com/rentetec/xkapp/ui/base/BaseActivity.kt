package com.rentetec.xkapp.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ui.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the screens: [vb] comes from [getViewBinding], [vm] is made from the first type argument
 * (BaseViewModel itself for screens without a view model of their own). The screen is registered
 * with EventBus while it exists and gets each [EventMessage] in [handleEvent]; the view model's
 * failures reach [errorResult] and its LoadingConfig shows and hides the loading dialog.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var vm: VM
    lateinit var vb: VB
    val mContext: AppCompatActivity @JvmName("mContextValue") get() = this

    /** [mContext] as some screens ask for it. */
    fun getMContext(): AppCompatActivity = this

    private var loadingDialog: LoadingDialog? = null

    abstract fun getViewBinding(): VB
    abstract fun initVM()
    abstract fun initData()
    abstract fun initListener()

    open fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = getViewBinding()
        setContentView(vb.root)
        vm = ViewModelProvider(this).get(typeArgumentOf<VM>(this, BaseActivity::class.java, 0))
        vm.loadingData.observe(this) { config ->
            if (config != null) showLoading(config.loadingText, config.loadingCancellable) else dismissLoading()
        }
        vm.errorData.observe(this) { errorResult(it) }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initImmersionBar()
        initData()
        initListener()
        initVM()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        dismissLoading()
        super.onDestroy()
    }

    /** A failed request of [vm]; by default its message is shown. */
    open fun errorResult(errorResult: ErrorResult) {
        if (!TextUtils.isEmpty(errorResult.errorMsg)) {
            Toast.makeText(this, errorResult.errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /** Each EventMessage posted on EventBus while the screen exists. */
    open fun handleEvent(msg: EventMessage) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventMessage) {
        handleEvent(msg)
    }

    /** A touch outside the focused text field closes the keyboard, where [isShouldHideInput] says so. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && isShouldHideInput(currentFocus, ev)) {
            KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /** Whether a touch at [event] closes the keyboard: the focus is in an EditText and the touch is outside it. */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean = v is EditText && !isEventInView(v, event)

    /** Whether [event]'s screen position lies within [view]. */
    fun isEventInView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX <= location[0] + view.width &&
            event.rawY >= location[1] && event.rawY <= location[1] + view.height
    }

    fun showLoading(text: String = "加载中", cancelable: Boolean = true) {
        if (isFinishing) return
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(this, text).apply {
            setCancelable(cancelable)
            show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Starts the location client, asking for the location permission first when needed. */
    fun requestLocation() {
        val granted = LOCATION_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            locationClient.start()
        } else {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            locationClient.start()
        }
    }

    /** Whether the app may post notifications. */
    fun checkNotifySetting(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system page of the app's notification settings. */
    fun startNotificationSetting(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        context.startActivity(intent)
    }

    companion object {
        private const val REQUEST_LOCATION = 1025
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
