/*
 * Feeds a ViewPager2 with three MyClubLohasFragment pages, one for each list type, all built up
 * front when the adapter is created. The type constants double as page positions, and getFragment
 * lets callers reach the page that is actually on screen.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.clublohas.fragment.MyClubLohasFragment

class MyClubLohasFragmentAdapter constructor(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    companion object {
        const val TYPE_PARTICIPATE_IN = 0
        const val TYPE_WANT_GO = 1
        const val TYPE_MY_COMMENT = 2
    }

    /**
     * Keys are the type constants 0 to 2, so a page's position equals the type its fragment was
     * built with, and getItemCount is 3.
     */
    private val fragments = SparseArray<Fragment>().apply {
        put(TYPE_PARTICIPATE_IN, MyClubLohasFragment.getInstance(TYPE_PARTICIPATE_IN))
        put(TYPE_WANT_GO, MyClubLohasFragment.getInstance(TYPE_WANT_GO))
        put(TYPE_MY_COMMENT, MyClubLohasFragment.getInstance(TYPE_MY_COMMENT))
    }

    /**
     * The same instance is returned on every call for a position, so the pager never gets a fresh
     * fragment for it.
     */
    override fun createFragment(position: Int) = fragments[position]!!

    override fun getItemCount() = fragments.size()

    // After the activity is recreated the pager shows the fragments it restored (tagged "f" plus
    // the item id), not the ones built here.
    fun getFragment(position: Int) =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]!!

}
