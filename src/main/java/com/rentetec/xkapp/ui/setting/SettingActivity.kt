/*
 * Builds the settings screen. initData fills in the title and the version label, and initListener
 * connects each row to one of four actions: opening another screen, clearing the cache, checking
 * for an update, or showing a confirm dialog that ends the session. The two session-ending rows
 * run the same steps: clear cookies and stored user info, open MainActivity in logout state, close
 * this screen, then show a toast. onResume and onPause report page start and end to statistics.
 * The companion launcher opens the screen from any Context.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.databinding.ActivitySettingBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.constant.LoginState
import com.rentetec.xkapp.ui.ControlActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.profile.ProfileEditActivity
import com.rentetec.xkapp.update.CustomUpdateParser2
import com.rentetec.xkapp.update.CustomUpdatePrompter2
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.CacheUtil
import com.rentetec.xkapp.utils.CookieUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.gyf.immersionbar.ImmersionBar
import com.xuexiang.xupdate.XUpdate

class SettingActivity : BaseActivity<BaseViewModel, ActivitySettingBinding>() {

	override fun getViewBinding() = ActivitySettingBinding.inflate(layoutInflater)

	override fun initData() {
		vb.includeNavBar.tvTitle.text = "设置"
		// The version name gets a "v" prefix, so 1.2.0 shows as v1.2.0.
		vb.tvVersion.text = "v${AppUtils.getAppVersionName()}"
	}

	override fun initListener() {
		vb.run {
			// 点击返回
			includeNavBar.btnBack.onExecClick {
				onBackPressed()
			}

			// 点击个人信息
			itemProfile.onExecClick {
				ProfileEditActivity.startActivity(mContext)
			}

			// 点击清除缓存
			itemClearCache.onExecClick {
				CacheUtil.clearAllCache(mContext)
				// The toast is shown as soon as clearAllCache returns.
				ToastUtils.showShort("已清除")
			}

			// 点击用户协议
			itemUserProtocol.onExecClick {
				// The relative path goes through DynamicDnsUtils.dynamicJointUrl to build the full
				// address, and the last argument is the page title.
				WebViewActivity.startActivity(
					mContext, DynamicDnsUtils.dynamicJointUrl("rule/user.html"), "用户协议"
				)
			}

			// 点击隐私政策
			itemPrivacy.onExecClick {
				WebViewActivity.startActivity(
					mContext, DynamicDnsUtils.dynamicJointUrl("rule/privacy.html"), "隐私政策"
				)
			}

			// 点击版本检查
			itemVersionCheck.onExecClick {
				try {
					// The custom parser reads the server response and the custom prompter shows
					// the result using this screen's context. Any Throwable raised while building
					// or running the check is caught and dropped, so the screen stays as it was.
					XUpdate.newBuild(mContext)
						.updateUrl("https://update.example/app/api/customer/appVersion")
						.updateParser(CustomUpdateParser2()) // 自定义解析器
						.updatePrompter(CustomUpdatePrompter2(mContext)) // 自定义提示
						.update()
				} catch (e: Throwable) {
				}
			}

			// 点击意见反馈
			itemFeedback.onExecClick {
				FeedbackActivity.startActivity(mContext)
			}

			// 点击注销
			itemLogout.onExecClick {
				MessageDialog(mContext, "确定要注销吗？", object : MessageDialog.ActionListener {
					override fun onActionClick() {
						// Session data is cleared before MainActivity starts, so the next screen
						// opens with no cookies or saved user info. finish() then takes settings
						// off the back stack.
						CookieUtils.clearCookies()
						AppKV.getInstance().clearUserInfo()
						MainActivity.startActivity(
							this@SettingActivity,
							0,
							LoginState.STATE_LOGOUT
						)
						finish()
						ToastUtils.showShort("注销成功")
					}
				}).setContentGravity(Gravity.CENTER).setActionText("确定注销").show()
			}

			// 点击退出登录
			itemLogoff.onExecClick {
				MessageDialog(mContext, "确定退出登录吗？", object : MessageDialog.ActionListener {
					override fun onActionClick() {
						// This is the same sequence as the itemLogout row; only the dialog text
						// and the toast differ.
						CookieUtils.clearCookies()
						AppKV.getInstance().clearUserInfo()
						MainActivity.startActivity(
							this@SettingActivity,
							0,
							LoginState.STATE_LOGOUT
						)
						finish()
						ToastUtils.showShort("退出登录成功")
					}
				}).setContentGravity(Gravity.CENTER).setActionText("确定退出").show()
			}

			// 点击控制
			itemControl.onExecClick {
				ControlActivity.startActivity(mContext)
			}

			// 点击流量控制
			itemFlowControl.onExecClick {
				FlowControlActivity.startActivity(mContext)
			}

			// 点击切换账号
			itemSwitchAccount.onExecClick {
				SwitchAccountActivity.startActivity(mContext)
			}

			// 点击推送消息
			itemPushMessage.onExecClick {
				MessageSwitchActivity.startActivity(mContext)
			}
		}
	}

	override fun initVM() {

	}

	override fun initImmersionBar() {
		// The stub view under the nav bar takes the status bar's place behind the transparent bar.
		// 0.2f is the status bar alpha used where dark icons are unsupported.
		ImmersionBar.with(this)
			.statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
			.statusBarDarkFont(true, 0.2f)
			.transparentStatusBar()
			.init()
	}

	override fun onResume() {
		super.onResume()
		// The same page name is passed to onPageEnd in onPause, so each start call pairs with an
		// end call.
		BaiduStatisticsUtils.onPageStart(this, "系统设置")
	}

	override fun onPause() {
		super.onPause()
		BaiduStatisticsUtils.onPageEnd(this, "系统设置")
	}

	companion object {
		@JvmStatic
		fun startActivity(context: Context) {
			val intent = Intent(context, SettingActivity::class.java)
			// An Application context has no task of its own, so Android requires
			// FLAG_ACTIVITY_NEW_TASK to start an activity from it. Any other context is used
			// without extra flags.
			if (context is Application) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
		}
	}
}
