/*
 * Shows and stores the user's notification preferences as five switches backed by AppKV, and the
 * service-message switch also turns JPush on or off. initData fills the switches from AppKV, and
 * initListener writes each tap back to the matching setter. The recommend switch also posts an
 * EVENT_RECOMMEND message on the default EventBus for any subscriber. startActivity opens the
 * screen from any Context.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityMessageSwitchBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 *消息通知页面
 */
class MessageSwitchActivity:BaseActivity<BaseViewModel, ActivityMessageSwitchBinding>() {

    override fun getViewBinding(): ActivityMessageSwitchBinding = ActivityMessageSwitchBinding.inflate(layoutInflater)


    override fun initVM() {

    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "消息通知"
        // When isMessageSwitchAgreed is false, every switch is shown checked and smart push is
        // enabled. Only setMessageSwitch is called here, so the per-switch AppKV values are not
        // written on this path.
        if(!AppKV.getInstance().isMessageSwitchAgreed()){
            AppKV.getInstance().setMessageSwitch()
            vb.btnMessageSys.isChecked = true
            vb.btnMessageInteract.isChecked = true
            vb.btnMessageFans.isChecked = true
            vb.btnMessageService.isChecked = true
            vb.btnPushRecommend.isChecked = true
            JPushInterface.setSmartPushEnable(App.getInstance(), true);
        }else{
            vb.btnMessageSys.isChecked = AppKV.getInstance().isMessageSysAgreed()
            vb.btnMessageInteract.isChecked = AppKV.getInstance().isInteractMessageAgreed()
            vb.btnMessageFans.isChecked = AppKV.getInstance().isFansMessageAgreed()
            vb.btnPushRecommend.isChecked = AppKV.getInstance().isRecommendAgreed()
            // The stored service-message value decides the smart-push setting and whether push is
            // stopped or resumed, so JPush matches the switch each time the screen opens.
            val bol = AppKV.getInstance().isServiceMessageAgreed()
            JPushInterface.setSmartPushEnable(App.getInstance(), bol)
            if (!bol) {
                JPushInterface.stopPush(App.getInstance())
            } else {
                JPushInterface.resumePush(App.getInstance())
            }
            vb.btnMessageService.isChecked = bol
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        // The checked state at click time is saved before the event is posted, so a subscriber
        // that reads AppKV when it handles the event sees the new value.
        vb.btnPushRecommend.onExecClick {
            AppKV.getInstance().setRecommendAgreed(vb.btnPushRecommend.isChecked)
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_RECOMMEND))

        }

        // The same JPush steps as in initData run here, then the choice is saved, and a toast
        // reports whether push was opened or closed.
        vb.btnMessageService.onExecClick {
            val bol = vb.btnMessageService.isChecked
            JPushInterface.setSmartPushEnable(App.getInstance(), bol)
            if (!bol) {
                JPushInterface.stopPush(App.getInstance())
            } else {
                JPushInterface.resumePush(App.getInstance())
            }
            AppKV.getInstance().setServiceMessageAgreed(bol)
            ToastUtils.showLong(getString(if(bol) R.string.text_open_push_success else R.string.text_close_push_success))
        }
        vb.btnMessageSys.onExecClick {
            AppKV.getInstance().setMessageSysAgreed(vb.btnMessageSys.isChecked)
        }
        vb.btnMessageInteract.onExecClick {
            AppKV.getInstance().setInteractMessageAgreed(vb.btnMessageInteract.isChecked)
        }
        vb.btnMessageFans.onExecClick {
            AppKV.getInstance().setFansMessageAgreed(vb.btnMessageFans.isChecked)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MessageSwitchActivity::class.java)
            // An Application context has no task of its own, so the activity needs
            // FLAG_ACTIVITY_NEW_TASK to start from it. An Activity context starts it without the
            // flag.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
