/*
 * Lets the user pick one of their own car clubs and sends its id back to the calling fragment. The
 * caller passes the current id through startActivityForResult. initData stores that id in
 * selectedCarClubId and asks the view model for the clubs. The observer in initVM then marks the
 * matching club, moves it to the top and hands the list to the adapter. Tapping the marked club
 * clears the choice and stays on the page. Tapping any other club stores its id and leaves. Every
 * exit goes through onBackPressed, which returns RESULT_OK with selectedCarClubId, where 0 means
 * no club.
 */
package com.rentetec.xkapp.ui.carclub

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.adapter.CarClubListAdapter
import com.rentetec.xkapp.ui.carclub.viewmodel.SelectCarClubViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar

/**
 * 选择车友会（单选）
 */
class SelectCarClubActivity : BaseActivity<SelectCarClubViewModel, ActivityListBinding>() {

    /**
     * EXTRA_SELECTED_CAR_CLUB_ID is the key for both the incoming id and the returned result, so
     * callers read the answer under the same name they used to send it.
     */
    companion object {
        /**已选择的车友会Id*/
        const val EXTRA_SELECTED_CAR_CLUB_ID = "extra_selected_car_club_id"

        /**
         * 跳转到车友会选择页
         * @param selectedCarClubId 已选择的车友会Id
         */
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            selectedCarClubId: Int = 0,
            requestCode: Int
        ) {
            val intent = Intent(fragment.context, SelectCarClubActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_CAR_CLUB_ID, selectedCarClubId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The adapter is built on this list, and tap handling looks up the tapped club in it by index.
     */
    val list: ArrayList<CarClub> by lazy { ArrayList() }
    val adapter: CarClubListAdapter by lazy { CarClubListAdapter(mContext, list) }

    /**
     * 0 means no club is chosen. The value comes from the intent, changes on taps and is returned
     * on every exit.
     */
    private var selectedCarClubId = 0

    override fun getViewBinding(): ActivityListBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        vm.myCarClubData.observe(this) {
            // When the id is 0, no club is marked. When the id is not among the received clubs,
            // the order stays as it arrived.
            if (selectedCarClubId != 0) {
                val selectedCarClub = it.firstOrNull { carClub ->
                    (carClub.id == selectedCarClubId)
                }
                if (selectedCarClub != null) {
                    selectedCarClub.selected = true
                    // The received list is reordered in place. For example, ids [3, 5, 7] with 5
                    // selected become [5, 3, 7], and 5 is flagged selected.
                    it.remove(selectedCarClub)
                    it.add(0, selectedCarClub)
                }
            }
            adapter.refreshData(it)
            // The list is hidden when there are no clubs, and shown again when a later emission
            // brings some.
            if (it.isNullOrEmpty()) {
                vb.includeRecyclerView.recyclerView.visibility = View.GONE
            } else {
                vb.includeRecyclerView.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecoration(
                ConvertUtils.dp2px(
                    15f
                ), true
            )
        )
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // Pull-to-refresh and load-more are both off, so the single getMyCarClub call below is the
        // only load.
        vb.includeRecyclerView.refreshLayout.setEnableRefresh(false)
        vb.includeRecyclerView.refreshLayout.setEnableLoadMore(false)

        vb.includeNavBar.tvTitle.text = "选择车友会"

        // The id is read before the request is made, so the observer in initVM already sees the
        // caller's id when it marks a club.
        selectedCarClubId = intent.getIntExtra(EXTRA_SELECTED_CAR_CLUB_ID, 0)

        vm.getMyCarClub()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }

        // Tapping the current choice clears its flag, resets the id to 0 and redraws the whole
        // list. Tapping a different club stores its id and finishes through onBackPressed, so that
        // id is returned.
        adapter.itemClick {
            val item = list[it]
            if (item.id == selectedCarClubId) {
                item.selected = false
                selectedCarClubId = 0
                adapter.notifyDataSetChanged()
            } else {
                selectedCarClubId = item.id
                onBackPressed()
            }
        }
    }

    /**
     * Both the nav-bar back button and the system back key come here, so the result is always
     * RESULT_OK, even when nothing changed. setResult has to run before super.onBackPressed
     * finishes the activity.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(EXTRA_SELECTED_CAR_CLUB_ID, selectedCarClubId)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
