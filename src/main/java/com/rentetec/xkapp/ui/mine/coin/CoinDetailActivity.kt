/*
 * Shows the same coin record list as CoinActivity, filled from CoinRepository and sorted newest
 * first. Unlike CoinActivity, it has no balance text and no empty view. onCreate sets the status
 * bar style, wires the list and refresh listener, then calls autoRefresh to trigger the first
 * load.
 */
package com.rentetec.xkapp.ui.mine.coin

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.http.repository.CoinRepository
import com.rentetec.xkapp.databinding.ActivityCoinDetailBinding
import com.rentetec.xkapp.util.StatusBarUtils
import lib.common.base.ui.activity.BaseBindingActivity
import java.text.SimpleDateFormat

class CoinDetailActivity : BaseBindingActivity<ActivityCoinDetailBinding>(R.layout.activity_fengmi_coin) {
    val adapter by lazy {
        CoinAdapter()
    }
    val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * On failure or null data the adapter keeps its previous items. Only the success flag reaches
     * the callback, which ends the refresh spinner.
     */
    fun loadCoins(callback: (isOk: Boolean) -> Unit) {
        CoinRepository.fetchCoinList(lifecycleScope) { isOk, tip, data ->
            if (isOk && data != null) {
                for (i in data) {
                    // The parsed epoch milliseconds become the sort key used just below.
                    val date = dateFormat.parse(i.fmbDate)
                    i.time = date.time
                }
                // newest entries first
                adapter.setData(data.sortedByDescending { it.time })
            }
            callback.invoke(isOk)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        getBinding()?.let { bind ->
            bind.recyclerview.adapter = adapter
            bind.recyclerview.layoutManager = LinearLayoutManager(this)
            bind.refreshLayout.setOnRefreshListener {
                loadCoins { isOk ->
                    bind.refreshLayout.finishRefresh(isOk)
                }
            }
            // Fires the refresh listener at once, so the first load uses the same path as a manual
            // pull.
            bind.refreshLayout.autoRefresh()
        }
    }


}
