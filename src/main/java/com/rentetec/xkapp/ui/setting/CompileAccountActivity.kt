/*
 * Shows the saved accounts handed over as a JSON string in the launching Intent and lets the user
 * delete any of them except the one currently logged in. The companion only builds the Intent, so
 * the caller must launch it itself. initData decodes the JSON through setData and gives the rows
 * to the adapter, which shares the list instance. When the adapter reports a delete, a confirm
 * dialog runs. The account is then removed from the adapter and from AppKV, and the result is set
 * to RESULT_OK with RESULT=true. The result is set before finish runs.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCompileAccountBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.SwitchAccountBean
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.setting.adapter.CompileAccountAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

/**
 * 编辑账号
 */

class CompileAccountActivity : BaseActivity<BaseViewModel, ActivityCompileAccountBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, historicalAccountData: String): Intent {
            val intent = Intent(context, CompileAccountActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(HISTORICAL_ACCOUNT_DATA, historicalAccountData)
            return intent
        }

        /**
         * Extra set to true on the result Intent after a successful delete, so the caller can tell
         * that the stored accounts changed.
         */
        const val RESULT="result"
        const val HISTORICAL_ACCOUNT_DATA = "Historical_Account_Data"
    }

    /**
     * The same instance is handed to the adapter, so removeData and onRemove's position index
     * refer to the adapter's data.
     */
    internal val list by lazy { arrayListOf<SwitchAccountBean>() }

    /**
     * Lazily reads the JSON of the accounts to display; it is null if the launcher did not pass
     * the extra.
     */
    private val historicalAccountJsonData by lazy {
        intent.getStringExtra(HISTORICAL_ACCOUNT_DATA)
    }

    override fun getViewBinding(): ActivityCompileAccountBinding =
        ActivityCompileAccountBinding.inflate(layoutInflater)

    private val adapter by lazy {
        //编辑账号 适配器
        CompileAccountAdapter(
            this.mContext as Activity,
            list,
            object :
                CompileAccountAdapter.ActionListener {
                // position indexes list. The account is refused when its token equals the stored
                // userToken, so the logged-in account can never be deleted here.
                override fun onRemove(position: Int) {
                    MessageDialog(mContext, "确定删除此账号吗？", object : MessageDialog.ActionListener {
                        override fun onActionClick() {
                            val bean=list[position]
                            if (bean.token == AppKV.getInstance().userToken) {
                                ToastUtils.showShort("不能删除当前,已登录账号。")
                                return
                            }
                            removeData(bean)
                            AppKV.getInstance().removeUserInfo(bean)
                            // The Activity's own launch Intent is reused as the result data.
                            // Repeated deletes just set the same extra and result again.
                            intent.putExtra(RESULT,true)
                            setResult(Activity.RESULT_OK,intent)
                            ToastUtils.showShort("删除成功")
                        }
                    }).setContentGravity(Gravity.CENTER).setActionText("确定").show()
                }
            })
    }

    internal fun removeData(item:SwitchAccountBean){
        adapter.removeData(item)
    }

    private fun setData(): ArrayList<SwitchAccountBean> {
        // A TypeToken subclass keeps the generic element type, so Gson builds SwitchAccountBean
        // objects instead of untyped maps.
        val type = object : TypeToken<ArrayList<SwitchAccountBean>>() {}.type
        return GsonUtils.fromJson(historicalAccountJsonData, type)
    }

    override fun initVM() {

    }

    override fun initData() {
        vb.includeNavBar.btnAction.apply {
            text = "完成"
            setTextColor(mContext.getColor(R.color.colorLevelBlue))
            setBackground(null)
        }

        vb.includeNavBar.tvTitle.text = "切换账号"

        vb.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(0, 0, 0, ConvertUtils.dp2px(15f)))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        // The data is loaded only after the adapter is attached to the RecyclerView.
        adapter.refreshData(setData())
    }

    override fun initListener() {
        // Both nav buttons only finish. Any result set by a delete is already in place and goes
        // back to the caller.
        vb.includeNavBar.btnAction.onExecClick {
            finish()
        }
        vb.includeNavBar.btnBack.onExecClick {
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
