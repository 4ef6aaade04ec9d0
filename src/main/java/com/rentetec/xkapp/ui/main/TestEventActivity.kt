/*
 * Test screen with two buttons. One posts a REFRESH EventMessage on the default EventBus for
 * whatever subscribes, and the other opens WebViewActivity with a fixed page and title. Its
 * view-model and data hooks are left empty.
 */
package com.rentetec.xkapp.ui.main

import com.rentetec.xkapp.databinding.ActivityTestEventBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 测试
 */
class TestEventActivity : BaseActivity<BaseViewModel, ActivityTestEventBinding>() {

    override fun initListener() {
        vb.btn.onExecClick {
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH))
        }
        vb.btnWeb.onExecClick {
            WebViewActivity.startActivity(this, "https://www.sina.com.cn/", "打开网页")
        }
    }

    override fun getViewBinding(): ActivityTestEventBinding {
        return ActivityTestEventBinding.inflate(layoutInflater)
    }

    override fun initVM() {
    }

    override fun initData() {
    }

}
