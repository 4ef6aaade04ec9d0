/*
 * Shows one trend post that is passed in whole through the intent as a Serializable, so no network
 * call is made. initData puts the avatar and nickname in the title bar. It then flattens the post
 * into ClubLohasTrendData rows: a type-1 text row for a non-empty description, followed by one
 * type-2 image row per photo in photoArr order. The adapter is attached only after the list is
 * filled. If there is neither a description nor any photo, the recycler view is hidden.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityClubLohasTrendDetailBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohasTrend
import com.rentetec.xkapp.model.ClubLohasTrendData
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasTrendDataAdapter
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar

class ClubLohasTrendDetailActivity : BaseActivity<BaseViewModel, ActivityClubLohasTrendDetailBinding>() {


    companion object {
        
        const val EXTRA_TREND_ITEM = "extra_trend_item"

        @JvmStatic
        fun startActivity(context: Context, trend: ClubLohasTrend) {
            val intent = Intent(context, ClubLohasTrendDetailActivity::class.java)
            // Without an Activity context there is no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TREND_ITEM, trend)
            context.startActivity(intent)
        }
    }

    
    /**
     * The safe cast turns a missing extra, or an object of another type, into null. initData
     * treats null as a reason to finish.
     */
    private val trendItem: ClubLohasTrend? by lazy { intent.getSerializableExtra(EXTRA_TREND_ITEM) as? ClubLohasTrend }
    /**
     * This is the same list object the adapter receives. It is filled only once, in initData.
     */
    private val list by lazy { ArrayList<ClubLohasTrendData>() }
    private val adapter by lazy { ClubLohasTrendDataAdapter(mContext, list) }

    override fun getViewBinding(): ActivityClubLohasTrendDetailBinding {
        return ActivityClubLohasTrendDetailBinding.inflate(layoutInflater)
    }

    /**
     * Nothing is loaded through the view model, because all the data comes from the intent.
     */
    override fun initVM() {}

    override fun initData() {
        if (null == trendItem) {
            finish()
            return
        }
        // The !! below relies on the isEmpty check just before it having ruled out null.
        trendItem?.let {
            GlideUtils.showImageCenterCrop(vb.includeNavBar.ivAvatar, R.drawable.ic_default_avatar, it.avatar)
            vb.includeNavBar.tvName.text = setEmptyToBlank(it.nickname)
            if (!TextUtils.isEmpty(it.description)) {
                // type 1: text item
                list.add(ClubLohasTrendData(it.description!!, 1))
            }
            // For example, description "hi" with two photos gives three rows: the text row first,
            // then the two image rows.
            if (!it.photoArr.isNullOrEmpty()) {
                it.photoArr.forEach {
                    // type 2: image item
                    list.add(ClubLohasTrendData(it, 2))
                }
            }
        }
        // An empty list hides the recycler view entirely instead of showing an empty area.
        vb.includeRecyclerView.recyclerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // 15dp is converted to pixels for the device density and passed as all four spacing values
        // of the decoration.
        val space = ConvertUtils.dp2px(15f)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(space, space, space, space)
        )
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The list is already complete when the adapter is attached, so the first layout shows
        // every row without any change notification.
        vb.includeRecyclerView.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
