/*
 * Shows the user's coin records in a pull-to-refresh list, along with a coin balance and an
 * empty-state view when there are no records. onCreate wires the list, the rule link and the
 * refresh listener, then calls autoRefresh, which runs loadCoins. loadCoins fetches the records
 * from CoinRepository and shows them newest first. tvCoin is written by two independent paths: the
 * network balance callback and the customer row read from the local database through the view
 * model's LiveData. Whichever of them writes last is what the user sees.
 */
package com.rentetec.xkapp.ui.mine.coin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityLauncher
import com.rentetec.xkapp.common.http.repository.CoinRepository
import com.rentetec.xkapp.common.launchSafely
import com.rentetec.xkapp.config.room.dao.AppDatabaseProvider
import com.rentetec.xkapp.databinding.ActivityCoinBinding
import com.rentetec.xkapp.ui.common.web.WebActivity
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.ViewUtils
import com.rentetec.xkapp.util.bindClick
import com.rentetec.xkapp.util.viewModels
import lib.common.base.ui.activity.BaseBindingActivity
import java.text.SimpleDateFormat

class CoinActivity : BaseBindingActivity<ActivityCoinBinding>(R.layout.activity_coin) {
    /**
     * A single adapter instance is shared by every refresh, and each successful load replaces its
     * data.
     */
    val adapter by lazy {
        CoinAdapter()
    }
    val viewModel by viewModels<CoinViewModel>()
    val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Starts the list request and the balance request in parallel. The callback reports only the
     * list request's result, so a refresh can finish before the balance arrives.
     */
    fun loadCoins(callback: (isOk: Boolean) -> Unit) {
        CoinRepository.fetchCoinList(lifecycleScope) { isOk, tip, data ->
            if (isOk && data != null) {
                for (i in data) {
                    // Converts the text date into epoch milliseconds in time, which then serves as
                    // the sort key below.
                    val date = dateFormat.parse(i.fmbDate)
                    i.time = date.time
                }
                // newest entries first
                adapter.setData(data.sortedByDescending { it.time })
            }
            // This runs even when the request fails. A failed first load shows the empty view,
            // while a failed later refresh keeps the earlier items visible.
            showEmptyView(adapter.itemCount == 0)
            callback.invoke(isOk)
        }
        CoinRepository.fetchCoinBalance(lifecycleScope) { isOk, balance ->
            if (isOk) {
                // If the call succeeds but balance is null, the text shows 0 rather than blank.
                getBinding()?.tvCoin?.text = "${balance?.toInt() ?: 0}"
            }
        }
    }

    /**
     * Sets the empty image and hint on every call before toggling visibility, so the layout's own
     * defaults are always overridden.
     */
    fun showEmptyView(isEmpty: Boolean) {
        getBinding()?.let { bind ->
            bind.layoutEmpty.run {
                findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.svg_empty_fengmi)
                findViewById<TextView>(R.id.tv_hint).text = "细水长流方成篇～"
            }
            if (isEmpty) {
                ViewUtils.show(bind.layoutEmpty)
            } else {
                ViewUtils.hide(bind.layoutEmpty)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // keep the header below a translucent status bar
        if (StatusBarUtils.isTranslucentStatusBar(this)) {
            getBinding()?.ivHeader?.let {
                ViewUtils.setPadding(
                    it,
                    top = StatusBarUtils.getStatusBarHeight()
                )
            }
        }
        getBinding()?.let { bind ->
            bind.recyclerview.adapter = adapter
            bind.recyclerview.layoutManager = LinearLayoutManager(this)
            bind.tvRule.bindClick {
                WebActivity.start(
                    this,
                    "https://api.carmaker.example/h5/#/rule/fengmi"
                )
            }
            // Both pull-to-refresh and the autoRefresh below go through this listener.
            // finishRefresh receives the list result to end the spinner.
            bind.refreshLayout.setOnRefreshListener {
                loadCoins { isOk ->
                    bind.refreshLayout.finishRefresh(isOk)
                }
            }
            bind.refreshLayout.autoRefresh()
        }
        // Shows the coin count from the locally stored customer. A null customer leaves the text
        // unchanged.
        viewModel.customerLiveData().observe(this, { customer ->
            customer?.let {
                getBinding()?.let { bind ->
                    bind.tvCoin.text = it.coin.toString()
                }
            }
        })
        // Reads the customer from the database inside a coroutine. Setting the LiveData value
        // triggers the observer above.
        lifecycleScope.launchSafely {
            viewModel.customerLiveData().value =
                AppDatabaseProvider.getCarClubMeetDao().getCustomer()
        }

    }

    companion object {
        /**
         * Entry point for other screens, routed through ActivityLauncher instead of calling
         * startActivity directly.
         */
        fun start(context: Context) {
            val intent = Intent(context, CoinActivity::class.java)
            ActivityLauncher.startActivity(context, intent)
        }
    }


}
