/*
 * Shows one user's profile header and a two-column staggered grid of their works, with
 * pull-to-refresh and load-more paging. A refresh reloads the profile through refreshCustomer into
 * the view model's customer LiveData, whose observer fills the header, and reloads the first page
 * through loadMedia; load-more appends the next page. The follow button reads that same customer
 * object and, after the server call succeeds, flips its attentioned flag in place and updates the
 * button itself.
 */
package com.rentetec.xkapp.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.room.entity.Customer
import com.rentetec.xkapp.config.room.entity.medalOfSelect
import com.rentetec.xkapp.core.ActivityLauncher
import com.rentetec.xkapp.core.loadImage
import com.rentetec.xkapp.core.loadUrl
import com.rentetec.xkapp.core.net.api.CarAuthRepository
import com.rentetec.xkapp.core.net.api.loadUserWorks
import com.rentetec.xkapp.core.net.hasMore
import com.rentetec.xkapp.databinding.ActivityPersonalBinding
import com.rentetec.xkapp.ext.ClickBinder
import com.rentetec.xkapp.ext.RefreshFinisher
import com.rentetec.xkapp.ext.StatusBarUtils
import com.rentetec.xkapp.ext.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import lib.base.core.ui.activity.BaseBindingActivity
import org.jetbrains.anko.dip

class PersonalActivity : BaseBindingActivity<ActivityPersonalBinding>(R.layout.activity_personal) {

    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, PersonalActivity::class.java)
            intent.putExtra("INTENT_KEY_ID", id)
            ActivityLauncher.start(context, intent)
        }
    }

    /**
     * Lazy, so the dip-to-pixel conversion runs only when the item decoration first asks for it,
     * by which time the activity is attached to its resources.
     */
    val smallSpacing by lazy { dip(3) }
    val largeSpacing by lazy { dip(15) }
    val viewModel: PersonalViewModel by viewModels()
    val adapter: MineWorksAdapter by lazy { MineWorksAdapter("INTENT_ACTION_MINE_WORKS") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDarkText(this, false)
        // A null customer is ignored, so the header keeps whatever it showed last.
        viewModel.customer.observe(this, Observer {
            if (it != null) {
                binding?.apply {
                    ivHeader.loadUrl(it.portrait)
                    tvName.text = it.nickname
                    tvFansNum.text = it.follower.toString()
                    tvAttentionNum.text = it.attention.toString()
                    tvLikeNum.text = it.fav.toString()
                    ivGrade.loadImage(medalOfSelect(it.medal))
                    tvAttention.isChecked = it.attentioned
                    // Follow state drives both the checked look and the label; the click handler
                    // below sets the same two properties after a successful call.
                    tvAttention.text = if (it.attentioned) "已关注" else "+关注"
                }
            }
        })
        binding?.apply {
            recyclerview.adapter = adapter
            recyclerview.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    when (val holder = parent.getChildViewHolder(view)) {
                        is MineWorksViewHolder -> {
                            // Outer edges get the large spacing, the gap between the two columns the small one
                            val position = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                            // With two spans the index is 0 or 1. For example, an item in span 0
                            // gets 15dp on the left and 3dp on the right, and an item in span 1
                            // gets the mirror, so the gap between the columns totals 6dp.
                            when (position % 2) {
                                0 -> {
                                    outRect.left = largeSpacing
                                    outRect.right = smallSpacing
                                }
                                else -> {
                                    outRect.left = smallSpacing
                                    outRect.right = largeSpacing
                                }
                            }
                        }
                    }
                }
            })
            // Both callbacks pass success and whether more pages exist to RefreshFinisher, with
            // true for a refresh and false for load-more.
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The profile and the first page are requested independently, and only the
                    // page load's callback ends the refresh.
                    refreshCustomer()
                    loadMedia(true) { success, hasMore ->
                        RefreshFinisher.finish(refreshLayout, true, success, hasMore)
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMedia(false) { success, hasMore ->
                        RefreshFinisher.finish(refreshLayout, false, success, hasMore)
                    }
                }
            })
            // Runs onRefresh for the first load, so no separate initial request is made.
            refreshLayout.autoRefresh()
            ClickBinder.bind(tvAttention) {
                // Does nothing until the profile has loaded at least once.
                val customer: Customer = viewModel.customer.value ?: return@bind
                if (customer.attentioned) {
                    showLoading()
                    CarAuthRepository.cancelAttention(lifecycleScope, customer.id) { success, _ ->
                        hideLoading()
                        if (success) {
                            // The LiveData value is changed in place, not set again, so the
                            // observer does not run; the button is updated by hand instead.
                            customer.attentioned = false
                            tvAttention.isChecked = false
                            tvAttention.text = "+关注"
                        }
                    }
                } else {
                    showLoading()
                    CarAuthRepository.addAttention(lifecycleScope, customer.id) { success, _ ->
                        hideLoading()
                        if (success) {
                            customer.attentioned = true
                            tvAttention.isChecked = true
                            tvAttention.text = "已关注"
                        }
                    }
                }
            }
        }
    }

    fun refreshCustomer() {
        // On failure or a null customer the previous value is kept.
        CarAuthRepository.getCustomerInfo(lifecycleScope, userId(this)) { success, customer ->
            if (success && customer != null) {
                viewModel.customer.value = customer
            }
        }
    }

    fun loadMedia(isRefresh: Boolean, callback: (Boolean, Boolean) -> Unit) {
        // Paging continues from the id of the last loaded item
        val index = if (isRefresh || adapter.data.isEmpty()) 0 else adapter.data.last().id
        lifecycleScope.loadUserWorks(userId(this), index) { success, result ->
            if (success && result != null) {
                // Each item gets the user id as a string in obj1 before reaching the adapter.
                result.forEach { it.obj1 = userId(this@PersonalActivity).toString() }
                if (isRefresh) adapter.setList(result) else adapter.addData(result)
            }
            // Called whether or not the request succeeded, so the refresh layout is told to stop
            // either way.
            callback(success, result.hasMore())
        }
    }
}
