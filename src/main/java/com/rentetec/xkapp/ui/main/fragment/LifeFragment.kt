/*
 * Shows a web page in the fragment's WebView, but only when a user token is stored. If a cached fm
 * token also exists, the page loads at once behind a loading indicator. Otherwise the view model
 * is asked for a token, and the fmTokenData observer caches it and then loads the page. The
 * indicator is dismissed when the page reports full progress. Page statistics start on resume and
 * end on pause.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.rentetec.xkapp.databinding.FragmentLifeBinding
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.viewmodel.LifeViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.SonicUtils
import com.gyf.immersionbar.ImmersionBar

class LifeFragment : BaseFragment<LifeViewModel, FragmentLifeBinding>() {

    override fun initVM() {
        // Caching the token in AppKV means later initData calls take the direct-load branch
        // instead of requesting a new token.
        vm.fmTokenData.observe(this) {
            AppKV.getInstance().fmToken=it
            SonicUtils.tenCentVasSonic("https://life.example/fanMoney",mContext,vb.webView)
        }
    }

    override fun initData() {
        // Without a user token nothing is loaded and no token is requested.
        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)){
            if (!TextUtils.isEmpty(AppKV.getInstance().fmToken))
            {
                showLoading()
                SonicUtils.tenCentVasSonic("https://life.example/fanMoney",mContext,vb.webView)
            }else{
                // The result arrives through the fmTokenData observer registered in initVM.
                vm.getFmToken(AppKV.getInstance().userMobile)
            }
        }

    }

    override fun initListener() {
        vb.webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only progress 100 dismisses the loading indicator shown in initData;
                // intermediate values are ignored.
                if (newProgress==100)dismissLoading()
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true,0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        vb.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same label, so the time between resume and
        // pause is recorded.
        BaiduStatisticsUtils.onPageStart(mContext,"车生活")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext,"车生活")
    }
}
