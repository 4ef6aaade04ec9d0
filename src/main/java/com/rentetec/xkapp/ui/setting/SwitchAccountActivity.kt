/*
 * Shows the accounts saved in the local history store and lets the user switch the app to one of
 * them. initData seeds the history from the current login when it is empty, then refreshData
 * parses the stored records into listData and the adapter displays them. Tapping an account opens
 * a confirmation dialog. Confirming stores that account as current, posts a vehicle-reset event,
 * clears cookies, posts a token-refresh event and closes the screen. The edit button sends
 * listData as JSON to CompileAccountActivity, and a successful result reloads the list.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.databinding.ActivitySwitchAccountBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.SwitchAccountBean
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.setting.adapter.SwitchAccountAdapter
import com.rentetec.xkapp.utils.CookieUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class SwitchAccountActivity : BaseActivity<BaseViewModel, ActivitySwitchAccountBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SwitchAccountActivity::class.java)
            // Starting an activity from an Application context needs a new task, because that
            // context has no task of its own.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Rebuilt from the history store by refreshData. It is what the adapter is given and what is
     * serialized for the edit screen.
     */
    private val listData = ArrayList<SwitchAccountBean>()

    /**
     * Handed to the adapter when it is built, and both click handlers read the tapped account from
     * it by position. In this file it is only ever cleared.
     */
    private val list: ArrayList<SwitchAccountBean> by lazy {
        ArrayList()
    }

    private val adapter: SwitchAccountAdapter by lazy {
        // This listener confirms and switches without checking whether the tapped account is
        // already the current one.
        SwitchAccountAdapter(mContext as Activity, list, object : SwitchAccountAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                MessageDialog(mContext, "确定切换此账号吗？",
                    object : MessageDialog.ActionListener {
                        override fun onActionClick() {
                            val bean = list[position]
                            setNewAccountData(bean)
                            updateFmToken()
                            ToastUtils.showShort("切换成功")
                            finish()
                        }
                    }).setContentGravity(Gravity.CENTER).setActionText("确定").show()
            }
        })
    }

    /**
     * Reloads only when the result code is RESULT_OK and the boolean extra "result" is true. If
     * nothing was parsed, the adapter is just told to redraw instead of receiving listData.
     */
    private val actionViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val result = it.data?.getBooleanExtra("result", false)
            if (result!!) {
                refreshData()
                if (listData.size > 0) {
                    adapter.refreshData(listData)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    override fun initVM() {}

    override fun getViewBinding(): ActivitySwitchAccountBinding {
        return ActivitySwitchAccountBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }

            includeNavBar.btnAction.onExecClick {
                // The edit screen gets the accounts as a JSON string.
                // CompileAccountActivity.startActivity returns the Intent that the launcher
                // starts.
                val data = GsonUtils.toJson(listData)
                actionViewLauncher.launch(CompileAccountActivity.startActivity(mContext, data))
            }

            btnAddAccount.onExecClick {
                LoginActivity.startActivity(mContext)
            }
        }

        // Unlike the constructor listener, this handler refuses to switch to the account marked
        // selected and shows a long toast instead.
        adapter.itemClick {
            MessageDialog(mContext, "确定切换此账号吗？",
                object : MessageDialog.ActionListener {
                    override fun onActionClick() {
                        val bean = list[it]
                        if (!bean.selected) {
                            // The new account is stored and the vehicle event posted before
                            // cookies are cleared and the token refresh is requested. The screen
                            // closes only after both events are posted.
                            setNewAccountData(bean)
                            updateFmToken()
                            ToastUtils.showShort("切换成功")
                            finish()
                        } else {
                            ToastUtils.showLong("不能切换已登录账号")
                        }
                    }
                }).setContentGravity(Gravity.CENTER).setActionText("确定").show()
        }
    }

    /**
     * 账号切换：更新本地kv缓存数据
     * @param item 新的数据
     * */
    private fun setNewAccountData(item: SwitchAccountBean) {
        //设置新的账号信息至kv
        AppKV.instance.setSwitchAccountData(item)
        //通知更新车辆数据
        EventBus.getDefault().post(EventMessage(EventCode.EVENT_UPDATE_VEHICE, "REMOVE_VEHICLE_AND_LIFE", obj = 2))
    }

    /**
     * 清除cookie并通知重新请求token
     */
    private fun updateFmToken() {
        // Cookies are cleared before the token-refresh event is posted.
        CookieUtils.clearCookies()
        EventBus.getDefault()
            .post(EventMessage(EventCode.EVENT_UPDATE_FM_TOKEN))
    }

    /**
     * 刷新本地kv缓存账号数据
     */
    private fun refreshData() {
        list.clear()
        listData.clear()
        //所有登录的历史账号
        val historyUserInfo = AppKV.instance.getHistoryUserInfo()
        // History records are separated by "||", and blank pieces are skipped. For example,
        // "{A}||{B}||" splits into three pieces, the last one empty, which yields two accounts.
        val split = historyUserInfo.split("||")
        split.forEach {
            if (!TextUtils.isEmpty(it)) {
                val userInfo = jsonParser.parse(it).asJsonObject
                if (userInfo != null) {
                    // Every record must carry token, phone, id, city and partner. Gson returns
                    // null for a missing key, and reading a value from that null throws.
                    val token = userInfo.get("token").asString
                    val phone = userInfo.get("phone").asString
                    val id = userInfo.get("id").asInt
                    val city = userInfo.get("city").asString
                    val partner = userInfo.get("partner").asInt
                    // An account is marked current when its token equals the stored login token,
                    // so every record with that token is marked.
                    val selected = token == AppKV.instance.userToken

                    // The fourth constructor argument is always an empty string here.
                    listData.add(SwitchAccountBean(token, phone, id, "", city, partner, selected))
                }
            }
        }
    }

    override fun initData() {
        vb.includeNavBar.apply {
            btnAction.text = "编辑"
            btnAction.setTextColor(mContext.getColor(R.color.colorLevelBlue))
            btnAction.background = null
        }
        // When the history is empty but a token and a mobile number are stored, the current login
        // is saved as the first history record before parsing. Otherwise listData stays empty.
        if (TextUtils.isEmpty(AppKV.instance.getHistoryUserInfo())) {
            if (!TextUtils.isEmpty(AppKV.instance.userToken) && !TextUtils.isEmpty(AppKV.instance.userMobile)) {
                AppKV.instance.setHistoryUserInfo(saveUserInfo = AppKV.instance.loginUser)
                refreshData()
            }
        } else {
            refreshData()
        }

        // Only the last of the four spacing values is non-zero: 15dp converted to pixels.
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                0,
                0,
                0,
                ConvertUtils.dp2px(15f)
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        // The adapter is filled only when at least one account was parsed.
        if (listData.isNotEmpty() && listData.size > 0) {
            adapter.refreshData(listData)
        }

        vb.includeNavBar.apply {
            tvTitle.text = "切换账号"
        }
    }
}
