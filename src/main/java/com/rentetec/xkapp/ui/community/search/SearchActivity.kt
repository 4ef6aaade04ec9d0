/*
 * Sets up the search screen by calling extension functions in a fixed order: immersive, view
 * setup, click handlers, then data loading. searchViewModel serves as the adapter for the history
 * list and topicAdapter for the topic grid, and both are created lazily on first use.
 */
package com.rentetec.xkapp.ui.community.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivitySearchBinding
import com.rentetec.xkapp.ui.common.adapter.GallerySelectionModel
import com.rentetec.xkapp.util.ActivityLauncher
import h.c.a.a.a.b

class SearchActivity : b<ActivitySearchBinding>(R.layout.activity_search) {

    val searchViewModel by lazy { SearchViewModel() }
    val topicAdapter by lazy { GallerySelectionModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        // initView attaches both adapters before initData asks them to show rows.
        initView()
        initClick()
        initData()
    }

    companion object {
        fun start(context: Context) {
            ActivityLauncher.launch(context, Intent(context, SearchActivity::class.java))
        }
    }
}
