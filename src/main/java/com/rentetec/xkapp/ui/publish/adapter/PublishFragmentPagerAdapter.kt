package com.rentetec.xkapp.ui.publish.adapter

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.ui.publish.fragment.PublishArticleFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishStatusFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishVideoFragment

class PublishFragmentPagerAdapter(private val activity: AppCompatActivity, presetTopic: Topic? = null, selectedCarClubId: Int) : FragmentStateAdapter(activity) {

    /**
     * All three fragments are built up front. After the activity is recreated the pager shows the
     * fragments it restored instead, so getFragment looks for those first.
     */
    private val fragments = SparseArray<Fragment>()

    //初始化fragment
    init {
        fragments.put(PAGE_STATUS, PublishStatusFragment.newInstance(presetTopic, selectedCarClubId))
        fragments.put(PAGE_ARTICLE, PublishArticleFragment.newInstance(presetTopic, selectedCarClubId))
        fragments.put(PAGE_VIDEO, PublishVideoFragment.newInstance(presetTopic, selectedCarClubId))
    }

    override fun createFragment(position: Int): Fragment {
        // Position is used directly as the key, so page indexes must run from 0 to size-1 without
        // gaps.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    //获取相应index的fragment
    fun getFragment(position: Int): Fragment {
        // The pager tags each fragment it adds "f" plus the item id.
        return activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
    }

    companion object {
        // 页面index
        const val PAGE_STATUS = 0
        const val PAGE_ARTICLE = 1
        const val PAGE_VIDEO = 2
    }
}
