/*
 * Shows search results in a ViewPager2 with four tabs labelled by position (video, image-text,
 * user, topic), and is opened through start, which puts the query text and a topic flag into the
 * Intent extras. onCreate builds a TabLayoutMediator over tabLayout and viewPager, calls a() on
 * it, and for a topic search jumps straight to the last page. onDestroy calls b() on the same
 * mediator, so the nullable tabMediator field is the state shared between the two.
 */
package com.rentetec.xkapp.ui.community.search.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.common.app.ui.activity.ActionActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivitySearchResultBinding
import com.rentetec.xkapp.utils.viewModels
import com.google.android.material.tabs.TabLayoutMediator

class SearchResultActivity : ActionActivity<ActivitySearchResultBinding>(R.layout.activity_search_result) {
    val viewModel by viewModels<SearchResultViewModel>()
    val resultAdapter by lazy { SearchResultAdapter(this) }
    /**
     * Stays null when binding is null in onCreate, and then onDestroy makes no call on it.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        initViews(this)
        // 获取视图
        binding?.run {
            // 初始化伴随关系
            tabMediator = TabLayoutMediator(tabLayout, viewPager, false, true) { tab, position ->
                val text = when (position) {
                    // Positions 0, 1 and 2 get fixed labels and every other position falls to the
                    // topic label, so page 3 is the topic page that a topic search opens without
                    // animation.
                    0 -> {
                        "视频"
                    }
                    1 -> {
                        "图文"
                    }
                    2 -> {
                        "用户"
                    }
                    else -> {
                        "话题"
                    }
                }
                tab.q(text)
            }
            // 关联TabLayout与ViewPager2
            tabMediator?.a()
            // 是否是话题
            if (isTopicSearch(this@SearchResultActivity)) viewPager.setCurrentItem(3, false)
        }
    }

    /**
     * super runs first, then the mediator built in onCreate gets b().
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解除伴随关系
        tabMediator?.b()
    }

    companion object {
        /**
         * 跳转方法
         * @param content 搜索内容
         */
        fun start(context: Context, content: String, topic: Boolean) {
            // The extra keys are plain string literals, so any reader of this Intent must use
            // exactly the same spelling.
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("INTENT_TAG_CONTENT", content)
            intent.putExtra("INTENT_TAG_TOPIC", topic)
            context.startActivity(intent)
        }
    }
}
