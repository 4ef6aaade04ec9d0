/*
 * Supplies a ViewPager2 with two vote pages, an article-vote list and a topic-vote list. Both
 * fragments are built once in init and stored by page position, and the pager is handed those
 * stored instances.
 */
package com.rentetec.xkapp.ui.mine.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.mine.fragment.ArticleVoteFragment
import com.rentetec.xkapp.ui.mine.fragment.TopicVoteFragment

class VoteFragmentPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {


    /**
     * Keys are the page positions, ARTICLE_VOTE and TOPIC_VOTE. getItemCount reports the number of
     * entries stored here.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        const val ARTICLE_VOTE = 0
        const val TOPIC_VOTE = 1
    }

    init {
        // page positions and the request types of each page differ
        fragments.put(ARTICLE_VOTE, ArticleVoteFragment.getInstance(1))
        fragments.put(TOPIC_VOTE, TopicVoteFragment.getInstance(2))
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * Returns the same instance createFragment gives the pager, so callers can reach the page
     * fragment by its position.
     */
    fun getFragment(position: Int): Fragment {
        return fragments.get(position)
    }

}
